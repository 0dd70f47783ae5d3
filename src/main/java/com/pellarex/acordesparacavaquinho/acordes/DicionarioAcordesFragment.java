/*
 * Shows a chord dictionary screen. Seven root-note buttons and a set of modifier buttons build a
 * chord name, which is looked up in a GerenciadorDeAcordes to choose the drawable shown in a
 * single ImageView. A banner ad loads below unless a stored flag says otherwise. Root handlers
 * write both acordeAtual and categoria, while every modifier handler writes only categoria and
 * reuses the last root, so each lookup key is the concatenation of those two shared fields. Root
 * handlers also choose which sharp and flat buttons the horizontal strip offers. onCreate logs the
 * screen view, onCreateView wires all listeners, and onResume decides on the banner each time the
 * fragment resumes.
 */
package com.pellarex.acordesparacavaquinho.acordes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;

import java.util.Set;

/**
 * Keeps the current selection as two strings on the fragment, so the anonymous listeners created
 * in onCreateView can read and update the same state long after that method returns.
 */
public class DicionarioAcordesFragment extends Fragment {

    /**
     * Created anew in each onCreateView. Every handler queries it with the full chord name and
     * reads getImagemResId from each match.
     */
    private GerenciadorDeAcordes gerenciadorDeAcordes;
    /**
     * Root part of the lookup key, including its trailing space (for example "Dó "). It starts
     * empty, so a modifier pressed before any root looks up the category string alone, such as
     * "menor".
     */
    private String acordeAtual = "";

    /**
     * Suffix part of the key. Each handler overwrites it, so modifiers never combine. Pressing
     * menor and then sétima yields "Dó com sétima", not "Dó menor com sétima"; a separate button
     * covers that chord.
     */
    private String categoria = "";

    /**
     * Kept as fields rather than locals because AcordesVisible, which lives outside onCreateView,
     * changes their visibility.
     */
    private Button buttonDo, buttonRe, buttonMi, buttonFa, buttonSol, buttonLa, buttonSi;
    /**
     * The banner currently placed in the container. bannerAd reassigns it on every call.
     */
    private AdView adView;
    /**
     * Looked up in onCreateView, then emptied and refilled by each bannerAd call.
     */
    private FrameLayout adContainerView;
    /**
     * Sent as the parameter bundle of the banner-failure event. Nothing in this class puts values
     * into it, so every failure event carries the same bundle.
     */
    Bundle parametros = new Bundle();

    /**
     * Runs once per fragment instance, before any view exists. The screen view is therefore
     * recorded once here, even if the fragment's view is later destroyed and inflated again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Log de Contexto Básico
        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela(
                "Dicionario_Acordes",    // Nome da tela para as estatísticas
                "DicionarioAcordesFragment" // Nome real do Fragment para controle interno
        );
    }

    /**
     * Inflates the layout without attaching it to the container, since the fragment manager adds
     * the returned view itself. It then registers one listener per button. The listeners capture
     * view, textViewNomeAcorde, sustenido_bemol and the local sharp and flat buttons, which Java
     * requires to be effectively final; none of them is reassigned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dicionario_acordes, container, false);

        adContainerView = view.findViewById(R.id.ad_view_container);

        // One manager per inflated view, shared through the field by every listener below.
        gerenciadorDeAcordes = new GerenciadorDeAcordes();

        TextView textViewNomeAcorde = view.findViewById(R.id.textViewNomeAcorde);
        HorizontalScrollView sustenido_bemol = view.findViewById(R.id.scrollViewExtensao);
        // INVISIBLE keeps the strip's space in the layout while it is hidden. It only becomes
        // VISIBLE inside a root handler, after that root's lookup returns at least one chord.
        sustenido_bemol.setVisibility(View.INVISIBLE);
        buttonDo = view.findViewById(R.id.buttonDo);
        buttonRe = view.findViewById(R.id.buttonRe);
        buttonMi = view.findViewById(R.id.buttonMi);
        buttonFa = view.findViewById(R.id.buttonFa);
        buttonSol = view.findViewById(R.id.buttonSol);
        buttonLa = view.findViewById(R.id.buttonLa);
        buttonSi = view.findViewById(R.id.buttonSi);

        // The flat and sharp variant buttons stay local. Only the root handlers change their
        // visibility, and their own handlers read nothing but the shared fields.
        Button buttonBemol = view.findViewById(R.id.buttonBemol);
        Button buttonBemolMenor = view.findViewById(R.id.buttonBemolMenor);
        Button buttonBemolComSetima = view.findViewById(R.id.buttonBemolComSetima);
        Button buttonBemolMenorComSetima = view.findViewById(R.id.buttonBemolMenorComSetima);
        Button buttonBemolComSetimaMaior = view.findViewById(R.id.buttonBemolComSetimaMaior);
        Button buttonSustenido = view.findViewById(R.id.buttonSustenido);
        Button buttonSustenidoMenor = view.findViewById(R.id.buttonSustenidoMenor);
        Button buttonSustenidocomsetima = view.findViewById(R.id.buttonSustenidocomsetima);
        // The sharp row has four buttons and the flat row has five; buttonBemolComSetimaMaior has
        // no sharp counterpart.
        Button buttonSustenidoMenorcomsetima = view.findViewById(R.id.buttonSustenidomenorcomsetima);


//DO----------------------------------------------------------------------------------------------------------------------------
        buttonDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trailing space matters: "Dó " + "maior" gives the key "Dó maior" and the
                // label "Exibindo o acorde de Dó maior".
                acordeAtual = "Dó ";
                // Each root handler resets the category to maior, so changing the root always
                // shows its major chord first instead of keeping an earlier modifier.
                categoria = "maior";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                // The label is set before the lookup, so it changes even when nothing matches.
                // With an empty result the loop body never runs, and both the image and all button
                // visibility stay as they were.
                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                // If several chords share the name, each one overwrites the image in turn. The
                // last one iterated stays on screen, which depends on the Set's iteration order.
                for (Acorde acorde : resultados) {
                    // Looked up again on every pass instead of once before the loop; it resolves
                    // to the same ImageView each time.
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();

                    // For Dó only sharp variants are offered: the five flat buttons are set to
                    // GONE, which also frees their space, and the four sharp buttons are shown.
                    buttonBemol.setVisibility(View.GONE);
                    buttonBemolMenor.setVisibility(View.GONE);
                    buttonBemolComSetima.setVisibility(View.GONE);
                    buttonBemolMenorComSetima.setVisibility(View.GONE);
                    buttonBemolComSetimaMaior.setVisibility(View.GONE);

                    // Configura o HorizontalScrollView
                    sustenido_bemol.setVisibility(View.VISIBLE);
                    buttonSustenido.setVisibility(View.VISIBLE);
                    buttonSustenidoMenor.setVisibility(View.VISIBLE);
                    buttonSustenidocomsetima.setVisibility(View.VISIBLE);
                    buttonSustenidoMenorcomsetima.setVisibility(View.VISIBLE);
                }
            }
        });

//RE----------------------------------------------------------------------------------------------------------------------------
        buttonRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acordeAtual = "Ré ";
                categoria = "maior";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();

                    // Ré offers both rows, so all five flat buttons and all four sharp buttons
                    // become visible.
                    buttonBemol.setVisibility(View.VISIBLE);
                    buttonBemolMenor.setVisibility(View.VISIBLE);
                    buttonBemolComSetima.setVisibility(View.VISIBLE);
                    buttonBemolMenorComSetima.setVisibility(View.VISIBLE);
                    buttonBemolComSetimaMaior.setVisibility(View.VISIBLE);

                    // Configura o HorizontalScrollView
                    sustenido_bemol.setVisibility(View.VISIBLE);
                    buttonSustenido.setVisibility(View.VISIBLE);
                    buttonSustenidoMenor.setVisibility(View.VISIBLE);
                    buttonSustenidocomsetima.setVisibility(View.VISIBLE);
                    buttonSustenidoMenorcomsetima.setVisibility(View.VISIBLE);
                }
            }
        });

//MI----------------------------------------------------------------------------------------------------------------------------
        buttonMi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acordeAtual = "Mi ";
                categoria = "maior";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();

                    // Mi is the mirror image of Dó: the flat row is shown and the four sharp
                    // buttons are set to GONE. The strip is still made visible so the flat row can
                    // be used.
                    buttonBemol.setVisibility(View.VISIBLE);
                    buttonBemolMenor.setVisibility(View.VISIBLE);
                    buttonBemolComSetima.setVisibility(View.VISIBLE);
                    buttonBemolMenorComSetima.setVisibility(View.VISIBLE);
                    buttonBemolComSetimaMaior.setVisibility(View.VISIBLE);

                    // Configura o HorizontalScrollView
                    buttonSustenido.setVisibility(View.GONE);
                    buttonSustenidoMenor.setVisibility(View.GONE);
                    sustenido_bemol.setVisibility(View.VISIBLE);
                    buttonSustenidocomsetima.setVisibility(View.GONE);
                    buttonSustenidoMenorcomsetima.setVisibility(View.GONE);
                }
            }
        });

//FA----------------------------------------------------------------------------------------------------------------------------
        buttonFa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acordeAtual = "Fá ";
                categoria = "maior";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();

                    // Same visibility as Dó: flats removed, sharps shown.
                    buttonBemol.setVisibility(View.GONE);
                    buttonBemolMenor.setVisibility(View.GONE);
                    buttonBemolComSetima.setVisibility(View.GONE);
                    buttonBemolMenorComSetima.setVisibility(View.GONE);
                    buttonBemolComSetimaMaior.setVisibility(View.GONE);

                    // Configura o HorizontalScrollView
                    sustenido_bemol.setVisibility(View.VISIBLE);
                    buttonSustenido.setVisibility(View.VISIBLE);
                    buttonSustenidoMenor.setVisibility(View.VISIBLE);
                    buttonSustenidocomsetima.setVisibility(View.VISIBLE);
                    buttonSustenidoMenorcomsetima.setVisibility(View.VISIBLE);
                }
            }
        });

//SOL----------------------------------------------------------------------------------------------------------------------------
        buttonSol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acordeAtual = "Sol ";
                categoria = "maior";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();

                    // Both rows offered, as for Ré.
                    buttonBemol.setVisibility(View.VISIBLE);
                    buttonBemolMenor.setVisibility(View.VISIBLE);
                    buttonBemolComSetima.setVisibility(View.VISIBLE);
                    buttonBemolMenorComSetima.setVisibility(View.VISIBLE);
                    buttonBemolComSetimaMaior.setVisibility(View.VISIBLE);

                    // Configura o HorizontalScrollView
                    sustenido_bemol.setVisibility(View.VISIBLE);
                    buttonSustenido.setVisibility(View.VISIBLE);
                    buttonSustenidoMenor.setVisibility(View.VISIBLE);
                    buttonSustenidocomsetima.setVisibility(View.VISIBLE);
                    buttonSustenidoMenorcomsetima.setVisibility(View.VISIBLE);
                }
            }
        });

//LA----------------------------------------------------------------------------------------------------------------------------
        buttonLa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acordeAtual = "Lá ";
                categoria = "maior";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();

                    // Both rows offered, as for Ré and Sol.
                    buttonBemol.setVisibility(View.VISIBLE);
                    buttonBemolMenor.setVisibility(View.VISIBLE);
                    buttonBemolComSetima.setVisibility(View.VISIBLE);
                    buttonBemolMenorComSetima.setVisibility(View.VISIBLE);
                    buttonBemolComSetimaMaior.setVisibility(View.VISIBLE);

                    // Configura o HorizontalScrollView
                    sustenido_bemol.setVisibility(View.VISIBLE);
                    buttonSustenido.setVisibility(View.VISIBLE);
                    buttonSustenidoMenor.setVisibility(View.VISIBLE);
                    buttonSustenidocomsetima.setVisibility(View.VISIBLE);
                    buttonSustenidoMenorcomsetima.setVisibility(View.VISIBLE);
                }
            }
        });

//SI----------------------------------------------------------------------------------------------------------------------------
        buttonSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accented spelling "Sí " becomes part of every key built until another root
                // is chosen, for example "Sí maior" here.
                acordeAtual = "Sí ";
                categoria = "maior";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();

                    // Same visibility as Mi: flats shown, the four sharps set to GONE.
                    buttonBemol.setVisibility(View.VISIBLE);
                    buttonBemolMenor.setVisibility(View.VISIBLE);
                    buttonBemolComSetima.setVisibility(View.VISIBLE);
                    buttonBemolMenorComSetima.setVisibility(View.VISIBLE);
                    buttonBemolComSetimaMaior.setVisibility(View.VISIBLE);

                    // Configura o HorizontalScrollView
                    sustenido_bemol.setVisibility(View.VISIBLE);
                    buttonSustenido.setVisibility(View.GONE);
                    buttonSustenidoMenor.setVisibility(View.GONE);
                    buttonSustenidocomsetima.setVisibility(View.GONE);
                    buttonSustenidoMenorcomsetima.setVisibility(View.GONE);
                }
            }
        });

//MENOR
        Button buttonMenor = view.findViewById(R.id.buttonMenor);
        buttonMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modifier handlers keep acordeAtual from the last root, so after Ré this builds
                // "Ré menor". Before any root it builds just "menor".
                categoria = "menor";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    // Makes the seven root buttons visible again after a match. Unlike the root
                    // handlers, it leaves the sharp and flat strip exactly as the last root set
                    // it.
                    AcordesVisible();
                }
            }
        });

//SETIMA
        Button buttonSetima = view.findViewById(R.id.buttonSetima);
        buttonSetima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the category rather than extending it. After Lá the key is "Lá com
                // sétima", whatever modifier was pressed before.
                categoria = "com sétima";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

//MENOR COM SETIMA
        Button buttonMenorSetima = view.findViewById(R.id.buttonMenorSetima);
        buttonMenorSetima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One combined suffix. With Sol selected the key is "Sol menor com sétima".
                categoria = "menor com sétima";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });


//SEtIMA MAIOR
        Button buttonSetimaMaior = view.findViewById(R.id.buttonSetimaMaior);
        buttonSetimaMaior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key ends in "maior", but this is one category string. It is not combined
                // with the "maior" that the root handler stored, which it overwrites.
                categoria = "com sétima maior";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

//SUSTENIDO
        buttonSustenido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharp chords are keyed as the natural root followed by the sharp word: after Dó
                // this builds "Dó sustenido". The accidental lives in the suffix, not in
                // acordeAtual.
                categoria = "sustenido";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                // This handler only swaps the image. It does not call AcordesVisible or change any
                // button's visibility.
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());
                }
            }
        });

//SUSTENIDO MENOR
        buttonSustenidoMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After Fá the key is "Fá sustenido menor".
                categoria = "sustenido menor";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());
                }
            }
        });

//SUSTENIDO COM SETIMA
        buttonSustenidocomsetima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable from the screen only while the sharp row is shown, that is after Dó,
                // Ré, Fá, Sol or Lá found a match. After Dó the key is "Dó sustenido com sétima".
                categoria = "sustenido com sétima";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());
                }
            }
        });

//SUSTENIDO MENOR COM SETIMA
        buttonSustenidoMenorcomsetima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After Sol the key is "Sol sustenido menor com sétima".
                categoria = "sustenido menor com sétima";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());
                }
            }
        });

//NONA
        Button buttonNona = view.findViewById(R.id.buttonNona);
        buttonNona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain modifier. Like menor and sétima, it calls AcordesVisible when a chord
                // matches.
                categoria = "com nona";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

//MENOR COM NONA
        Button buttonMenorComNona = view.findViewById(R.id.buttonMenorComNona);
        buttonMenorComNona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After Ré the key is "Ré menor com nona".
                categoria = "menor com nona";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

//BEMOL
        buttonBemol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flat chords follow the same scheme as sharps: after Mi the key is "Mi bemol". As
                // with the sharp handlers, visibility is left alone.
                categoria = "bemol";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());
                }
            }
        });

//BEMOL MENOR
        buttonBemolMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only after Ré, Mi, Sol, Lá or Sí, the roots whose handlers show the
                // flat row.
                categoria = "bemol menor";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());
                }
            }
        });

//BEMOL COM SETIMA
        buttonBemolComSetima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After Sí the key is "Sí bemol com sétima".
                categoria = "bemol com sétima";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());
                }
            }
        });

//BEMOL MENOR COM SETIMA
        buttonBemolMenorComSetima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After Lá the key is "Lá bemol menor com sétima".
                categoria = "bemol menor com sétima";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());
                }
            }
        });

//BEMOL COM SETIMA MAIOR
        buttonBemolComSetimaMaior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After Mi this builds "Mi bemol com sétima maior", a key that no sharp button can
                // produce.
                categoria = "bemol com sétima maior";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());
                }
            }
        });

//QUARTA
        Button buttonQuarta = view.findViewById(R.id.buttonQuarta);
        buttonQuarta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain modifier; only the suffix changes, for example "Sol com quarta".
                categoria = "com quarta";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

//SEXTA
        Button buttonSexta = view.findViewById(R.id.buttonSexta);
        buttonSexta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Produces keys such as "Dó com sexta"; the minor sixth uses a different button.
                categoria = "com sexta";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

//MENOR COM SEXTA
        Button buttonComSexta = view.findViewById(R.id.buttonComSexta);
        // Despite its id, buttonComSexta sends the minor-sixth category. The plain "com sexta"
        // belongs to buttonSexta.
        buttonComSexta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoria = "menor com sexta";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

//MAIOR COM QUINTA AUMENTADA
        Button buttonMaiorComQuintaAumentada = view.findViewById(R.id.buttonMaiorComQuintaAumentada);
        buttonMaiorComQuintaAumentada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After Dó the key is "Dó com quinta aumentada".
                categoria = "com quinta aumentada";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

//MENOR COM QUINTA AUMENTADA
        Button buttonMenorComQuintaAumentada = view.findViewById(R.id.buttonMenorComQuintaAumentada);
        buttonMenorComQuintaAumentada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After Lá the key is "Lá menor com quinta aumentada".
                categoria = "menor com quinta aumentada";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

//DIMINUTA
        Button buttonDiminuta = view.findViewById(R.id.buttonDiminuta);
        buttonDiminuta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole suffix is the single word "diminuta", for example "Ré diminuta".
                categoria = "diminuta";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

//MEIO DIMINUTA
        Button buttonMeioDiminuta = view.findViewById(R.id.buttonMeioDiminuta);
        buttonMeioDiminuta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button named after meio diminuta sends the longer suffix shown. After Ré the
                // key is "Ré menor com sétima meio diminuto".
                categoria = "menor com sétima meio diminuto";
                textViewNomeAcorde.setText("Exibindo o acorde de " + acordeAtual + categoria);
                String nome = acordeAtual + categoria;

                Set<Acorde> resultados = gerenciadorDeAcordes.pesquisarPorNome(nome);
                for (Acorde acorde : resultados) {
                    ImageView imageView = view.findViewById(R.id.imageViewAcorde);
                    imageView.setImageResource(acorde.getImagemResId());

                    AcordesVisible();
                }
            }
        });

        // Returned with every listener attached. The banner is not built here but in onResume,
        // which runs after the view exists.
        return view;
    }

    /**
     * Sets all seven root buttons to VISIBLE. Root handlers and plain modifier handlers call it
     * after each successful lookup; sharp and flat handlers do not.
     */
    private void AcordesVisible() {
        buttonDo.setVisibility(View.VISIBLE);
        buttonRe.setVisibility(View.VISIBLE);
        buttonMi.setVisibility(View.VISIBLE);
        buttonFa.setVisibility(View.VISIBLE);
        buttonSol.setVisibility(View.VISIBLE);
        buttonLa.setVisibility(View.VISIBLE);
        buttonSi.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new banner and replaces whatever the container held before, destroying the previous
     * banner. Because onResume calls it on every resume for non-Pro users, it reloads the ad each
     * time.
     */
    private void bannerAd() {
        // Width 300 is in density-independent pixels. The adaptive helper picks a matching height
        // for the current orientation, and it is recomputed on every call.
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getContext(), 300);
        if (adView != null) adView.destroy();
        adView = new AdView(getContext());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(adSize);
        // Clears every child of the container, not only the previous banner, so the new AdView is
        // its only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The listener is attached before loadAd so that a failure of this request reaches it.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                Log.e("BannerAd", "Erro ao carregar banner: " + adError.getMessage());

                // The error message goes only to logcat above. The analytics event sends the
                // shared parametros bundle, not the error details.
                RegistroFirebase.getInstance(getContext()).registrarEvento("Erro_banner_Dicionario", parametros);
            }
        });
        // Carrega o anúncio
        adView.loadAd(adRequest);
    }

    /**
     * The Pro check runs here rather than in onCreateView, so a change to the stored flag takes
     * effect at the next resume without inflating the view again.
     */
    @Override
    public void onResume() {
        super.onResume();

        // requireContext is usable here because a resumed fragment is attached.
        SharedPreferences prefs = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // A missing key reads as false, so the banner is shown until the flag is stored as true.
        boolean isPro = prefs.getBoolean("isPro", false);

        // Se for Pro, não exibe o banner
        if (isPro) {
            // Returning early skips bannerAd entirely, so a banner added by an earlier resume
            // stays in the container unchanged.
            return;
        }

        // Se chegou aqui, processa o banner (carrega ou atualiza)
        bannerAd();
    }
}
