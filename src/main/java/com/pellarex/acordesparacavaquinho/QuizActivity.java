/*
 * Runs a chord-recognition quiz with one question per screen instance. onCreate draws a random
 * index into a 38-entry array of chord symbols. The switch branch for that symbol shows the
 * chord's diagram, writes four answer labels and gives each button a click listener. In each
 * branch one listener swaps the diagram for the success image and the other three swap it for the
 * error image. All four then call RestartarLayout, which opens a fresh instance of this screen and
 * closes the current one, so no score or other state carries between rounds. Pressing back leaves
 * the quiz for the main menu screen.
 */
package com.pellarex.acordesparacavaquinho;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * Each instance handles exactly one question. Its only state is the five views below, and every
 * new instance looks them up again from its own layout in onCreate.
 */
public class QuizActivity extends AppCompatActivity {

    /**
     * Shows the drawn chord's diagram when the round starts; after any click it shows the right or
     * wrong image instead.
     */
    ImageView imageAcorde;
    /**
     * Its text is set once in onCreate and is the same for every chord.
     */
    TextView textPergunta;
    /**
     * The four answer buttons. Their labels and listeners come only from the switch branch picked
     * in onCreate, so a button's meaning changes every round: button 1 is right for "D" but wrong
     * for "C".
     */
    Button buttonResposta1, buttonResposta2, buttonResposta3, buttonResposta4;

    /**
     * Builds the whole round in one pass: inflate the layout, look up the views, set the fixed
     * question, draw a chord, then let one switch branch fill in the image, the labels and the
     * listeners. The views must be looked up before the switch runs, because every branch writes
     * to all five of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because the Activity contract requires the superclass onCreate to run
        // before this instance uses its window or views.
        super.onCreate(savedInstanceState);
        // Has to run before the findViewById calls below; without the inflated layout those
        // lookups find no views.
        setContentView(R.layout.activity_quiz);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Mantém a tela ligada durante o quiz

        // These five lookups depend on the ids in activity_quiz. If an id is renamed there, the
        // lookup here has to change with it or the later setText and setImageResource calls fail
        // on a missing view.
        imageAcorde = findViewById(R.id.imageAcorde);
        textPergunta = findViewById(R.id.textPergunta);
        // Only the image and the button labels vary from chord to chord; this prompt never
        // changes.
        textPergunta.setText("Que acorde é esse?");
        buttonResposta1 = findViewById(R.id.buttonResposta1);
        buttonResposta2 = findViewById(R.id.buttonResposta2);
        buttonResposta3 = findViewById(R.id.buttonResposta3);
        buttonResposta4 = findViewById(R.id.buttonResposta4);

        // A new unseeded Random is made for each round, so rounds draw independently and the same
        // chord can come up twice in a row.
        Random random = new Random();
        // nextInt(38) returns 0 to 37 inclusive, which matches the 38 entries of acordeArray: 7
        // majors, 7 minors, 7 sevenths, 7 minor sevenths, 5 sharps and 5 sharp minors. If entries
        // are added, this bound must grow with them or the new ones are never drawn; if entries
        // are removed, the index can run past the end and throw. Examples: 0 gives "C", 28 gives
        // "C#", 37 gives "A#m".
        int randomAcorde = random.nextInt(38);

        // Array order only decides which index maps to which symbol. The draw is uniform, so each
        // symbol has a 1 in 38 chance per round, and every symbol listed here has its own case in
        // the switch below.
        String[] acordeArray = { "C", "D", "E", "F", "G", "A", "B", // Variáveis que vão sortear as imageViews e os Textos das respostas
                                 "Cm", "Dm", "Em", "Fm", "Gm", "Am", "Bm",
                                 "C7", "D7", "E7", "F7", "G7", "A7", "B7",
                                 "Cm7", "Dm7", "Em7", "Fm7", "Gm7", "Am7", "Bm7",
                                 "C#", "D#", "F#", "G#", "A#",
                                 "C#m", "D#m", "F#m", "G#m", "A#m"};

        // A switch on a String compares with equals, so each symbol must match its case label
        // exactly, including "#" and the lower-case "m". There is no default branch, so a symbol
        // without a case would leave the image, the labels and the listeners as the layout defines
        // them. Every branch has the same shape: diagram, four labels, four listeners, then break.
        switch (acordeArray[randomAcorde]){
            // "C" (index 0): the right answer is on button 3, "Dó maior". Buttons 1, 2 and 4 show
            // distractors and lead to the error image.
            case "C":
                imageAcorde.setImageResource(R.drawable.acordedomaior);
                buttonResposta1.setText("Si menor");
                buttonResposta2.setText("Lá com sétima");
                buttonResposta3.setText("Dó maior");
                buttonResposta4.setText("Sol sustenido");
                // Every branch installs a new listener on each button, replacing any listener the
                // button had before. A right listener and a wrong listener differ only in which
                // drawable they put in imageAcorde before calling RestartarLayout.
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A wrong answer replaces the diagram with the error image and then
                        // restarts with a newly drawn chord, so there is no second try at the same
                        // chord.
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                // Buttons 2 and 4 here repeat the pattern of button 1. Each listener is its own
                // anonymous object, so changing one button's outcome means editing only that
                // button's listener.
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The only success listener in this branch. It makes the same calls as the
                        // wrong ones, only with the success drawable.
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        // The next round begins whether the answer was right or wrong; nothing
                        // here counts correct answers.
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                // Without this break, control would fall into the "D" branch and overwrite the
                // image, labels and listeners just set.
                break;
            // "D" (index 1): right on button 1, "Ré maior". The "D7" branch keeps "Ré maior" on
            // button 1 but as a distractor, reuses slots 3 and 4, and puts its right answer on
            // button 2.
            case "D":
                imageAcorde.setImageResource(R.drawable.acorderemaior);
                buttonResposta1.setText("Ré maior");
                buttonResposta2.setText("Lá com sétima");
                buttonResposta3.setText("Sí com sexta");
                buttonResposta4.setText("Dó menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "E" (index 2): right on button 1, "Mí maior". The "E7" branch shows exactly these
            // four labels but marks button 3, "Mi com sétima", as right. The listeners, not the
            // label text, decide which button is correct.
            case "E":
                imageAcorde.setImageResource(R.drawable.acordemimaior);
                buttonResposta1.setText("Mí maior");
                buttonResposta2.setText("Fá diminuta");
                buttonResposta3.setText("Mi com sétima");
                buttonResposta4.setText("Sí menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "F" (index 3): right on button 4, "Fá maior", while "Fá com sétima" on button 3 is
            // wrong here. The "F7" branch reuses these four labels with those two roles reversed.
            case "F":
                imageAcorde.setImageResource(R.drawable.acordefamaior);
                buttonResposta1.setText("Sí com nona");
                buttonResposta2.setText("Ré menor");
                buttonResposta3.setText("Fá com sétima");
                buttonResposta4.setText("Fá maior");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                break;
            // "G" (index 4): right on button 3, "Sol maior". Slots 1, 2 and 4 hold the distractors
            // that "Gm", "G7" and "Gm7" also use, and all four branches keep the right answer on
            // button 3.
            case "G":
                imageAcorde.setImageResource(R.drawable.acordesolmaior);
                buttonResposta1.setText("Ré diminuta");
                buttonResposta2.setText("Dó com quinta aumentada");
                buttonResposta3.setText("Sol maior");
                buttonResposta4.setText("Mi sustenido menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "A" (index 5): right on button 2, "Lá maior". Slots 1, 3 and 4 carry the same
            // distractors as "Am", "A7" and "A#", which also keep the right answer on button 2.
            case "A":
                imageAcorde.setImageResource(R.drawable.acordelamaior);
                buttonResposta1.setText("Fá com sétima maior");
                buttonResposta2.setText("Lá maior");
                buttonResposta3.setText("Ré menor");
                buttonResposta4.setText("Sí com nona");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "B" (index 6): right on button 3, "Sí maior". "Sol maior" on button 4 is a
            // distractor here, though it is the right answer in the "G" branch. "B7" keeps slots
            // 1, 2 and 4 and changes only the slot-3 label.
            case "B":
                imageAcorde.setImageResource(R.drawable.acordesimaior);
                buttonResposta1.setText("Dó com sétima");
                buttonResposta2.setText("Lá menor");
                buttonResposta3.setText("Sí maior");
                buttonResposta4.setText("Sol maior");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "Cm" (index 7, first of the minor row): right on button 3, "Dó menor". "Sol
            // sustenido" on button 4 is a distractor here but is the right label, on button 1, in
            // the "G#" branch. A label's correctness depends only on the branch that shows it.
            case "Cm":
                imageAcorde.setImageResource(R.drawable.domenor);
                buttonResposta1.setText("Ré menor");
                buttonResposta2.setText("Fá com sétima");
                buttonResposta3.setText("Dó menor");
                buttonResposta4.setText("Sol sustenido");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "Dm" (index 8): right on button 4, "Ré menor". Button 1, "Ré maior", is wrong here
            // although it is the right label in the "D" branch.
            case "Dm":
                imageAcorde.setImageResource(R.drawable.remenor);
                buttonResposta1.setText("Ré maior");
                buttonResposta2.setText("Sí com sétima");
                buttonResposta3.setText("Sol com sexta");
                buttonResposta4.setText("Ré menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                break;
            // "Em" (index 9): right on button 3, "Mi menor". "Sí maior" and "Lá diminuta" in slots
            // 1 and 2 come back in the "Em7" branch, where the right answer moves to button 4.
            case "Em":
                imageAcorde.setImageResource(R.drawable.mimenor);
                buttonResposta1.setText("Sí maior");
                buttonResposta2.setText("Lá diminuta");
                buttonResposta3.setText("Mi menor");
                buttonResposta4.setText("Dó menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "Fm" (index 10): right on button 4, "Fá menor". Slots 1 to 3 repeat the "F" and "F7"
            // branches, so here "Fá com sétima" on button 3 leads to the error image.
            case "Fm":
                imageAcorde.setImageResource(R.drawable.famenor);
                buttonResposta1.setText("Sí com nona");
                buttonResposta2.setText("Ré menor");
                buttonResposta3.setText("Fá com sétima");
                buttonResposta4.setText("Fá menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                break;
            // "Gm" (index 11): right on button 3, "Sol menor", the same slot as "G". Only the
            // diagram and the slot-3 label differ between the two branches.
            case "Gm":
                imageAcorde.setImageResource(R.drawable.solmenor);
                buttonResposta1.setText("Ré diminuta");
                buttonResposta2.setText("Dó com quinta aumentada");
                buttonResposta3.setText("Sol menor");
                buttonResposta4.setText("Mi sustenido menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "Am" (index 12): right on button 2, "Lá menor". This branch differs from "A" only in
            // the diagram and the slot-2 label; only button 2 shows the success image in both.
            case "Am":
                imageAcorde.setImageResource(R.drawable.lamenor);
                buttonResposta1.setText("Fá com sétima maior");
                buttonResposta2.setText("Lá menor");
                buttonResposta3.setText("Ré menor");
                buttonResposta4.setText("Sí com nona");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "Bm" (index 13, last of the minor row): right on button 3, "Sí menor". "Sol com
            // sétima" on button 4 is wrong here but is the right label in "G7". "Bm7" keeps all
            // three distractors.
            case "Bm":
                imageAcorde.setImageResource(R.drawable.simenor);
                buttonResposta1.setText("Dó com nona");
                buttonResposta2.setText("Lá com sexta");
                buttonResposta3.setText("Sí menor");
                buttonResposta4.setText("Sol com sétima");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "C7" (index 14, first of the seventh row): right on button 1, "Dó com sétima".
            // Button 3, "Dó maior", is wrong here though it is right for "C". Button 1's text is a
            // distractor in the "B" and "B7" branches.
            case "C7":
                imageAcorde.setImageResource(R.drawable.docomsetima);
                buttonResposta1.setText("Dó com sétima");
                buttonResposta2.setText("Lá com sétima");
                buttonResposta3.setText("Dó maior");
                buttonResposta4.setText("Sol sustenido");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "D7" (index 15): right on button 2, "Ré com sétima". Slots 1, 3 and 4 reuse the "D"
            // labels, so "Ré maior" on button 1 leads to the error image here.
            case "D7":
                imageAcorde.setImageResource(R.drawable.recomsetima);
                buttonResposta1.setText("Ré maior");
                buttonResposta2.setText("Ré com sétima");
                buttonResposta3.setText("Sí com sexta");
                buttonResposta4.setText("Dó menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "E7" (index 16): right on button 3, "Mi com sétima". The labels match the "E"
            // branch, whose right slot is button 1. Editing one branch's labels or listeners does
            // not change the other.
            case "E7":
                imageAcorde.setImageResource(R.drawable.micomsetima);
                buttonResposta1.setText("Mí maior");
                buttonResposta2.setText("Fá diminuta");
                buttonResposta3.setText("Mi com sétima");
                buttonResposta4.setText("Sí menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "F7" (index 17): right on button 3, "Fá com sétima". Button 4, "Fá maior", is wrong
            // here, the reverse of the "F" branch with the same four labels.
            case "F7":
                imageAcorde.setImageResource(R.drawable.facomsetima);
                buttonResposta1.setText("Sí com nona");
                buttonResposta2.setText("Ré menor");
                buttonResposta3.setText("Fá com sétima");
                buttonResposta4.setText("Fá maior");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "G7" (index 18): right on button 3, "Sol com sétima", with the slot and distractors
            // of "G". For example, a click on button 1, "Ré diminuta", sets the error image and
            // calls RestartarLayout.
            case "G7":
                imageAcorde.setImageResource(R.drawable.solcomsetima);
                buttonResposta1.setText("Ré diminuta");
                buttonResposta2.setText("Dó com quinta aumentada");
                buttonResposta3.setText("Sol com sétima");
                buttonResposta4.setText("Mi sustenido menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "A7" (index 19): right on button 2, "Lá com sétima". The same text is the button-2
            // distractor in "C", "D", "C#", "C#m" and "A#m", and it is correct only in this
            // branch.
            case "A7":
                imageAcorde.setImageResource(R.drawable.lacomsetima);
                buttonResposta1.setText("Fá com sétima maior");
                buttonResposta2.setText("Lá com sétima");
                buttonResposta3.setText("Ré menor");
                buttonResposta4.setText("Sí com nona");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "B7" (index 20, last of the seventh row): right on button 3, "Sí com sétima". Slots
            // 1, 2 and 4 repeat "B", so only the diagram and the slot-3 label tell the two
            // branches apart.
            case "B7":
                imageAcorde.setImageResource(R.drawable.sicomsetima);
                buttonResposta1.setText("Dó com sétima");
                buttonResposta2.setText("Lá menor");
                buttonResposta3.setText("Sí com sétima");
                buttonResposta4.setText("Sol maior");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "Cm7" (index 21, first of the minor-seventh row): right on button 2, "Dó menor com
            // sétima". "Sí menor" on button 3 is wrong here though it is the right label in "Bm".
            case "Cm7":
                imageAcorde.setImageResource(R.drawable.domenorcomsetima);
                buttonResposta1.setText("Ré menor");
                buttonResposta2.setText("Dó menor com sétima");
                buttonResposta3.setText("Sí menor");
                buttonResposta4.setText("Sol sustenido");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "Dm7" (index 22): right on button 1, "Ré menor com sétima". "Mi menor" on button 4
            // is a distractor here but the right label for "Em", and "Sol com sexta" on button 3
            // is also a distractor in "Dm".
            case "Dm7":
                imageAcorde.setImageResource(R.drawable.remenorcomsetima);
                buttonResposta1.setText("Ré menor com sétima");
                buttonResposta2.setText("Sí com sétima");
                buttonResposta3.setText("Sol com sexta");
                buttonResposta4.setText("Mi menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "Em7" (index 23): right on button 4, "Mi menor com sétima". "Fá menor" on button 3
            // is a distractor here and the right label in the "Fm" branch.
            case "Em7":
                imageAcorde.setImageResource(R.drawable.mimenorcomsetima);
                buttonResposta1.setText("Sí maior");
                buttonResposta2.setText("Lá diminuta");
                buttonResposta3.setText("Fá menor");
                buttonResposta4.setText("Mi menor com sétima");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                break;
            // "Fm7" (index 24): right on button 4, "Fá menor com sétima". "Dó com sétima" on
            // button 3 is wrong here but is the right answer for "C7".
            case "Fm7":
                imageAcorde.setImageResource(R.drawable.famenorcomsetima);
                buttonResposta1.setText("Sí com nona");
                buttonResposta2.setText("Ré menor");
                buttonResposta3.setText("Dó com sétima");
                buttonResposta4.setText("Fá menor com sétima");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                break;
            // "Gm7" (index 25): right on button 3, "Sol menor com sétima". "G", "Gm", "G7" and
            // this branch all use "Ré diminuta", "Dó com quinta aumentada" and "Mi sustenido
            // menor" as distractors; "G#" and "G#m" use the last two.
            case "Gm7":
                imageAcorde.setImageResource(R.drawable.solmenorcomsetima);
                buttonResposta1.setText("Ré diminuta");
                buttonResposta2.setText("Dó com quinta aumentada");
                buttonResposta3.setText("Sol menor com sétima");
                buttonResposta4.setText("Mi sustenido menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "Am7" (index 26): right on button 1, "Lá menor com sétima". "Dó menor" on button 2
            // is a distractor here and the right label, on button 3, for "Cm".
            case "Am7":
                imageAcorde.setImageResource(R.drawable.lamenorcomsetima);
                buttonResposta1.setText("Lá menor com sétima");
                buttonResposta2.setText("Dó menor");
                buttonResposta3.setText("Ré menor");
                buttonResposta4.setText("Sí com nona");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "Bm7" (index 27, last of the minor-seventh row): right on button 3, "Sí menor com
            // sétima". Slots 1, 2 and 4 match the "Bm" branch exactly.
            case "Bm7":
                imageAcorde.setImageResource(R.drawable.simenorcomsetima);
                buttonResposta1.setText("Dó com nona");
                buttonResposta2.setText("Lá com sexta");
                buttonResposta3.setText("Sí menor com sétima");
                buttonResposta4.setText("Sol com sétima");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "C#" (index 28, first of the five sharps): right on button 1, "Dó sustenido". In
            // "C#m" the same label is a distractor on button 1, and the right answer moves to
            // button 3.
            case "C#":
                imageAcorde.setImageResource(R.drawable.dosustenido);
                buttonResposta1.setText("Dó sustenido");
                buttonResposta2.setText("Lá com sétima");
                buttonResposta3.setText("Sí com quarta");
                buttonResposta4.setText("Sol menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "D#" (index 29): right on button 4, "Ré sustenido". "Fá sustenido maior" and "Sí com
            // quarta" on buttons 1 and 3 come back in "D#m", where button 4 keeps "Ré sustenido"
            // as a distractor.
            case "D#":
                imageAcorde.setImageResource(R.drawable.resustenido);
                buttonResposta1.setText("Fá sustenido maior");
                buttonResposta2.setText("Lá com sexta");
                buttonResposta3.setText("Sí com quarta");
                buttonResposta4.setText("Ré sustenido");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                break;
            // "F#" (index 30): right on button 4, "Fá sustenido". The sharp row of the array has
            // no "E#" entry, so the five sharp indices run 28 to 32 with no gap.
            case "F#":
                imageAcorde.setImageResource(R.drawable.fasustenido);
                buttonResposta1.setText("Sí com quarta");
                buttonResposta2.setText("Ré diminuta");
                buttonResposta3.setText("Fá com sétima menor");
                buttonResposta4.setText("Fá sustenido");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                break;
            // "G#" (index 31): right on button 1, "Sol sustenido". The same label is a button-4
            // distractor in "C", "Cm" and "F#m", and "Sol com sexta" on button 3 is also a
            // distractor in "Dm" and "Dm7".
            case "G#":
                imageAcorde.setImageResource(R.drawable.solsustenido);
                buttonResposta1.setText("Sol sustenido");
                buttonResposta2.setText("Dó com quinta aumentada");
                buttonResposta3.setText("Sol com sexta");
                buttonResposta4.setText("Mi sustenido menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "A#" (index 32, last of the sharps): right on button 2, "Lá sustenido". Its other
            // three labels are the "A" family's distractors, and "Lá sustenido" is a button-1
            // distractor in "G#m".
            case "A#":
                imageAcorde.setImageResource(R.drawable.lasustenido);
                buttonResposta1.setText("Fá com sétima maior");
                buttonResposta2.setText("Lá sustenido");
                buttonResposta3.setText("Ré menor");
                buttonResposta4.setText("Sí com nona");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "C#m" (index 33, first of the sharp minors): right on button 3, "Dó sustenido
            // menor". Button 1, "Dó sustenido", is wrong here although it is right in the "C#"
            // branch.
            case "C#m":
                imageAcorde.setImageResource(R.drawable.dosustenidomenor);
                buttonResposta1.setText("Dó sustenido");
                buttonResposta2.setText("Lá com sétima");
                buttonResposta3.setText("Dó sustenido menor");
                buttonResposta4.setText("Sol menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "D#m" (index 34): right on button 2, "Ré sustenido menor". "Ré sustenido" on button
            // 4 leads to the error image here, the reverse of the "D#" branch.
            case "D#m":
                imageAcorde.setImageResource(R.drawable.resustenidomenor);
                buttonResposta1.setText("Fá sustenido maior");
                buttonResposta2.setText("Ré sustenido menor");
                buttonResposta3.setText("Sí com quarta");
                buttonResposta4.setText("Ré sustenido");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "F#m" (index 35): right on button 1, "Fá sustenido menor". "Ré diminuta" on button 2
            // is the same distractor used in "F#" and the G-family branches.
            case "F#m":
                imageAcorde.setImageResource(R.drawable.fasustenidomenor);
                buttonResposta1.setText("Fá sustenido menor");
                buttonResposta2.setText("Ré diminuta");
                buttonResposta3.setText("Mi com sétima menor");
                buttonResposta4.setText("Sol sustenido");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "G#m" (index 36): right on button 3, "Sol sustenido menor". "Lá sustenido" on button
            // 1 is wrong here but is the right label in "A#".
            case "G#m":
                imageAcorde.setImageResource(R.drawable.solsustenidomenor);
                buttonResposta1.setText("Lá sustenido");
                buttonResposta2.setText("Dó com quinta aumentada");
                buttonResposta3.setText("Sol sustenido menor");
                buttonResposta4.setText("Mi sustenido menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                break;
            // "A#m" (index 37, the highest index nextInt(38) can return): right on button 4, "Lá
            // sustenido menor". Slots 1 and 3 carry the "A" family's distractors, and slot 2 holds
            // "Lá com sétima".
            case "A#m":
                imageAcorde.setImageResource(R.drawable.lasustenidomenor);
                buttonResposta1.setText("Fá com sétima maior");
                buttonResposta2.setText("Lá com sétima");
                buttonResposta3.setText("Ré menor");
                buttonResposta4.setText("Lá sustenido menor");
                buttonResposta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imageerrado);
                        RestartarLayout();
                    }
                });
                buttonResposta4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAcorde.setImageResource(R.drawable.imagecerto);
                        RestartarLayout();
                    }
                });
                // No branch follows this one, but the break keeps the shape uniform, so a chord
                // appended after it will not be reached by fall-through.
                break;
        }
    }

    /**
     * Every one of the answer listeners ends here. The new QuizActivity draws its own chord in its
     * own onCreate, so no state passes from this round to the next. This method does not touch the
     * current screen's views, so the feedback image set just before the call belongs to this
     * instance. This round's screen then closes, so rounds do not pile up under the next one.
     */
    public void RestartarLayout(){
        // Targets this same class, so each round is a new instance that runs onCreate from
        // scratch, with a new draw and new listeners.
        Intent voltar = new Intent(QuizActivity.this, QuizActivity.class);
        // startActivity only queues the launch; the new instance's onCreate runs later, not inside
        // this call.
        startActivity(voltar);
        // Closes this round so rounds do not pile up in the back stack, however many questions are
        // answered.
        finish();
    }

    /**
     * Back leaves the quiz by starting MenuPrincipalActivity directly, so that screen is where the
     * user lands, whatever sits under the quiz in the back stack.
     */
    @Override
    public void onBackPressed(){
        // Runs the default back handling first; the explicit launch and finish below then send the
        // user to the menu.
        super.onBackPressed();
        Intent telaAnterior = new Intent(QuizActivity.this, MenuPrincipalActivity.class);
        startActivity(telaAnterior);
        // Closes this round's screen so it does not stay behind the menu.
        finish();
    }
}
