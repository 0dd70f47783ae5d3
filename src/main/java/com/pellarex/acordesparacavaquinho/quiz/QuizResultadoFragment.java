/*
 * Shows the quiz result passed in through arguments: the score, the questions answered, and the
 * time formatted as mm:ss. It lets the user share a screenshot of the screen through the system
 * chooser. The screen is captured to a PNG in the external cache, exposed through a FileProvider
 * URI and sent with a summary text. onResume re-reads the Pro flag and shows the verified badge
 * for Pro users.
 */
package com.pellarex.acordesparacavaquinho.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QuizResultadoFragment extends Fragment {
    private TextView textViewPontuacao, textViewPerguntasRespondidas, textViewTempo;
    private Button shareButton;
    private ImageView imageViewVerificado;
    private boolean isPro;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_resultado, container, false);

        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("Quiz-Resultado", "QuizResultadoFragment");

        // Referência às views
        imageViewVerificado = view.findViewById(R.id.imageViewVerificado);
        textViewPontuacao = view.findViewById(R.id.textViewPontuacao);
        textViewPerguntasRespondidas = view.findViewById(R.id.textViewPerguntasRespondidas);
        textViewTempo = view.findViewById(R.id.textViewTempo);
        shareButton = view.findViewById(R.id.buttonCompartilhar);

        // With no arguments, the text views keep their layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // Example: 75 gives 1 minute and 15 seconds, shown as "01:15". A missing key gives
                // "00:00".
                int tempoTotal = bundle.getInt("TEMPO", 0);
                int minutos = tempoTotal / 60;
                int segundos = tempoTotal % 60;
                String tempoFormatado = String.format("%02d:%02d", minutos, segundos);
                textViewTempo.setText(tempoFormatado);

                int pontuacao = bundle.getInt("PONTUACAO", 0);
                int perguntasRespondidas = bundle.getInt("PERGUNTAS_RESPONDIDAS", 0);
                textViewPontuacao.setText(String.valueOf(pontuacao));
                textViewPerguntasRespondidas.setText(String.valueOf(perguntasRespondidas));

                Log.d("QuizResultado", "Pontuação: " + pontuacao + ", Perguntas: " + perguntasRespondidas + ", Tempo: " + tempoFormatado);
            } catch (Exception e) {
                Log.e("QuizResultado", "Erro ao carregar os dados", e);
            }
        }

        // The button is hidden before the capture so it is left out of the shared image.
        // shareScreenshot shows it again in its finally block.
        shareButton.setOnClickListener(v -> {
            shareButton.setVisibility(View.INVISIBLE);
            shareScreenshot(view);
        });

        return view;
    }


    /**
     * The drawing cache is copied into a new Bitmap before it is disabled, since disabling may
     * release the cached one.
     */
    private void shareScreenshot(View rootView) {
        // Captura a tela
        rootView.setDrawingCacheEnabled(true);
        Bitmap screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        // Salva o Bitmap em um arquivo temporário
        File file = new File(requireContext().getExternalCacheDir(), "quiz_result.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();

            // Obtém a URI do arquivo para compartilhamento
            Uri fileUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file);

            // Intenção de compartilhamento
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // The summary is read from the text views, so it repeats exactly what is on screen.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Confira meu resultado no quiz! Pontuação: " + textViewPontuacao.getText().toString() + " - Perguntas Respondidas: " + textViewPerguntasRespondidas.getText().toString());
            // Lets the chosen app read the content URI without file permissions.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Inicia a atividade de compartilhamento
            startActivity(Intent.createChooser(shareIntent, "Compartilhar com"));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(requireContext(), "Erro ao compartilhar o resultado. Tente novamente.", Toast.LENGTH_SHORT).show();
        } finally {
            // Runs on both success and an IOException, so the button never stays hidden.
            shareButton.setVisibility(View.VISIBLE);  // Restaura a visibilidade do botão
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same preferences file and key as QuizFragment. A missing key means not Pro, and the
        // badge is only ever set, never cleared.
        SharedPreferences preferences = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        isPro = preferences.getBoolean("isPro", false);

        if (isPro){
            imageViewVerificado.setImageResource(R.drawable.verificado_foto_perfil);
        }
    }
}
