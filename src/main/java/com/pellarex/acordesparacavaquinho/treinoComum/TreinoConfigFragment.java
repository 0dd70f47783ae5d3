/*
 * Builds the training setup screen in two steps: the user first picks a total training time and a
 * chord change interval, then switches to a panel of chord-type toggles and starts the session.
 * The two int fields hold the chosen times and are changed only by the plus and minus click
 * handlers, which redraw their labels through the two update helpers. Starting requires at least
 * one checked toggle. startTraining then copies every toggle state and both times into a Bundle
 * and swaps in a new TreinoFragment. onResume always returns the screen to the time panel.
 */
package com.pellarex.acordesparacavaquinho.treinoComum;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;

public class TreinoConfigFragment extends Fragment {

    /**
     * Each toggle stands for one chord category and is read only when training starts. A new
     * toggle must be bound in onCreateView, added to isAnyToggleButtonSelected and given a Bundle
     * key in startTraining, or it will be ignored.
     */
    private ToggleButton toggleMaiores, toggleMenores, toggleComSetima, toggleMenorComSetima, toggleComSetimaMaior;
    private ToggleButton toggleSustenido, toggleSustenidoMenor, toggleComNona, toggleMenorComNona, toggleMaiorComQuarta;
    private ToggleButton toggleMaiorComSexta, toggleMenorComSexta, toggleComQuintaAumentada, toggleMenorComQuintaAumentada;
    private ToggleButton toggleDiminuta, toggleButtonmenorcomsetimameiodiminuto, toggleButtonBemol, toggleButtonBemolmenor, toggleButtonBemolcomsetima, toggleButtonBemolmenorcomsetima, toggleButtonBemolcomsetimamaior;

    private Button btnTempoSelecionado, btnAlterarTempo;
    /**
     * Only one of these two panels is visible at a time: the time panel first, and the chord panel
     * after btnTempoSelecionado is pressed.
     */
    private LinearLayout linearLayoutAcordesConfig, linearLayoutTempoConfig;
    /**
     * Kept as a field because onResume, not onCreateView, sets its image from the stored pro flag.
     */
    private ImageView imageViewVerificado;

    // Variáveis para os tempos de treino e mudança de acorde
    private int trainingTime = 60; // Tempo inicial do treino em segundos
    /**
     * trainingTime only moves in steps of 60 so its label, which divides by 60, stays exact.
     * chordChangeTime moves in steps of 1 and the minus button never takes it below 4.
     */
    private int chordChangeTime = 4; // Tempo inicial para mudança de acorde em segundos

    public TreinoConfigFragment() {
        // Construtor público vazio
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, so coming back from the back stack does not repeat this
        // call unless the fragment itself was recreated.
        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("Configuração_de_Treino", "TreinoConfigFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_treino_config, container, false);

        // Carregar o nome do usuário e a foto de perfil
        TextView txtNomeUsuario = view.findViewById(R.id.textViewNomeUser);
        // The name is read again each time the view is rebuilt, so a changed name shows up after
        // returning from training.
        txtNomeUsuario.setText("Hora do treino, " + UsuarioUtils.getNomeUsuario(requireContext()) + " 🔥");

        ImageView imageViewFotoPerfil = view.findViewById(R.id.imageViewFotoPerfil);
        UsuarioUtils.carregarFotoUsuario(requireContext(), imageViewFotoPerfil);
        imageViewVerificado = view.findViewById(R.id.imageViewVerificado);

        // Inicializar ToggleButttons
        toggleMaiores = view.findViewById(R.id.toggleMaiores);
        toggleMenores = view.findViewById(R.id.toggleMenores);
        toggleComSetima = view.findViewById(R.id.toggleComSetima);
        toggleMenorComSetima = view.findViewById(R.id.toggleMenorComSétima);
        toggleComSetimaMaior = view.findViewById(R.id.toggleComSetimaMaior);
        toggleSustenido = view.findViewById(R.id.toggleSustenido);
        toggleSustenidoMenor = view.findViewById(R.id.toggleSustenidoMenor);
        toggleComNona = view.findViewById(R.id.toggleComNona);
        toggleMenorComNona = view.findViewById(R.id.toggleMenorComNona);
        toggleMaiorComQuarta = view.findViewById(R.id.toggleMaiorComQuarta);
        toggleMaiorComSexta = view.findViewById(R.id.toggleMaiorComSexta);
        toggleMenorComSexta = view.findViewById(R.id.toggleMenorComSexta);
        toggleComQuintaAumentada = view.findViewById(R.id.toggleComQuintaAumentada);
        toggleMenorComQuintaAumentada = view.findViewById(R.id.toggleMenorComQuintaAumentada);
        toggleDiminuta = view.findViewById(R.id.toggleDiminuta);
        toggleButtonmenorcomsetimameiodiminuto = view.findViewById(R.id.toggleButtonmenorcomsetimameiodiminuto);
        toggleButtonBemol = view.findViewById(R.id.toggleBemol);
        toggleButtonBemolmenor = view.findViewById(R.id.toggleBemolmenor);
        toggleButtonBemolcomsetima = view.findViewById(R.id.toggleBemolcomsetima);
        toggleButtonBemolmenorcomsetima = view.findViewById(R.id.toggleBemolmenorcomsetima);
        toggleButtonBemolcomsetimamaior = view.findViewById(R.id.togglebemolcomsetimamaior);

        // Inicializar LinearLayouts
        linearLayoutAcordesConfig = view.findViewById(R.id.linearLayoutAcordesConfig);
        // Start on the time panel; the chord panel stays hidden until the user confirms the time.
        linearLayoutAcordesConfig.setVisibility(View.GONE);
        linearLayoutTempoConfig = view.findViewById(R.id.linearLayoutTempoConfig);
        linearLayoutTempoConfig.setVisibility(View.VISIBLE);

        // Inicializar e configurar botões
        btnTempoSelecionado = view.findViewById(R.id.btnTempoSelecionado);
        btnTempoSelecionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward from time selection to chord selection; the toggles keep whatever
                // state they already had.
                linearLayoutTempoConfig.setVisibility(View.GONE);
                linearLayoutAcordesConfig.setVisibility(View.VISIBLE);
            }
        });

        btnAlterarTempo = view.findViewById(R.id.btnAlterarTempo);
        btnAlterarTempo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the time panel without clearing any toggle, so chord choices
                // survive a change of time.
                linearLayoutTempoConfig.setVisibility(View.VISIBLE);
                linearLayoutAcordesConfig.setVisibility(View.GONE);
            }
        });

        // Inicializar TextViews para tempo de treino e mudança de acorde
        TextView txtTrainingTime = view.findViewById(R.id.txtTrainingTime);
        TextView txtChordChangeTime = view.findViewById(R.id.txtChordChangeTime);

        // Atualizar exibição inicial
        updateTrainingTimeText(txtTrainingTime);
        updateChordChangeTimeText(txtChordChangeTime);

        // Configurar botões para ajustar tempo de treino
        Button btnMinusTrainingTime = view.findViewById(R.id.btnMinusTrainingTime);
        btnMinusTrainingTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trainingTime > 60) { // Mínimo de 1 minuto (60 segundos)
                    // The guard keeps the value at 60 or more: from 120 a click gives 60, and at
                    // 60 the click does nothing.
                    trainingTime -= 60;
                    updateTrainingTimeText(txtTrainingTime);
                }
            }
        });

        Button btnPlusTrainingTime = view.findViewById(R.id.btnPlusTrainingTime);
        btnPlusTrainingTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit; from 60 one click gives 120, shown as "2 min".
                trainingTime += 60;
                updateTrainingTimeText(txtTrainingTime);
            }
        });

        // Configurar botões para ajustar tempo de mudança de acorde
        Button btnMinusChordChangeTime = view.findViewById(R.id.btnMinusChordChangeTime);
        btnMinusChordChangeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor is 4 seconds: from 5 a click gives 4, and at 4 the click is ignored
                // and the label left unchanged.
                if (chordChangeTime > 4) {
                    chordChangeTime -= 1;
                    updateChordChangeTimeText(txtChordChangeTime);
                }
            }
        });

        Button btnPlusChordChangeTime = view.findViewById(R.id.btnPlusChordChangeTime);
        btnPlusChordChangeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit; from 4 one click gives 5, shown as "5 seg".
                chordChangeTime += 1;
                updateChordChangeTimeText(txtChordChangeTime);
            }
        });

        // Inicializar e configurar o botão de iniciar treino
        Button btnStartTraining = view.findViewById(R.id.btnStartTraining);
        btnStartTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The times need no check here because the buttons already keep them within their
                // lower bounds.
                boolean anySelected = isAnyToggleButtonSelected();

                if (!anySelected) {
                    // Training does not start, and the user stays on the chord panel to pick an
                    // option.
                    Toast.makeText(getActivity(), "Selecione pelo menos uma opção", Toast.LENGTH_SHORT).show();
                } else {
                    // Training starts straight away from here; the bottom sheet below is not shown
                    // on this path.
                    startTraining();
                }
            }
        });

        return view;
    }

    // Método para atualizar o texto do tempo de treino
    private void updateTrainingTimeText(TextView txtTrainingTime) {
        // Integer division turns seconds into whole minutes, e.g. 180 becomes "3 min". This is
        // exact only because the value always changes in steps of 60.
        txtTrainingTime.setText(trainingTime / 60 + " min");
    }

    // Método para atualizar o texto do tempo de mudança de acorde
    private void updateChordChangeTimeText(TextView txtChordChangeTime) {
        txtChordChangeTime.setText(chordChangeTime + " seg");
    }

    // Método auxiliar para verificar se algum ToggleButton está selecionado
    private boolean isAnyToggleButtonSelected() {
        // Stops at the first checked toggle, so the order has no effect on the result. It covers
        // the same 21 toggles whose states startTraining writes to the Bundle.
        return toggleMaiores.isChecked() || toggleMenores.isChecked() ||
                toggleSustenido.isChecked() || toggleSustenidoMenor.isChecked() || toggleComSetima.isChecked() ||
                toggleMenorComSetima.isChecked() || toggleComSetimaMaior.isChecked() ||
                toggleMenorComSexta.isChecked() || toggleComQuintaAumentada.isChecked() ||
                toggleMenorComQuintaAumentada.isChecked() || toggleComNona.isChecked() ||
                toggleMenorComNona.isChecked() || toggleMaiorComQuarta.isChecked() ||
                toggleMaiorComSexta.isChecked() || toggleDiminuta.isChecked() ||
                toggleButtonBemol.isChecked() || toggleButtonBemolmenor.isChecked() || toggleButtonBemolcomsetima.isChecked() ||
                toggleButtonBemolmenorcomsetima.isChecked() || toggleButtonBemolcomsetimamaior.isChecked() ||
                toggleButtonmenorcomsetimameiodiminuto.isChecked();
    }

    /**
     * Inflates the sheet layout with no parent, wraps it in a BottomSheetDialog and sets a fixed
     * cost message. Accept calls startTraining, and cancel dismisses the sheet.
     */
    private void showBottomSheetDialog(SharedPreferences prefs) {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_moedas, null);
        TextView textViewInformativo = view.findViewById(R.id.textViewInformativo);
        CheckBox checkBoxNaoMostrar = view.findViewById(R.id.checkBoxNaoMostrar);
        Button buttonAceitar = view.findViewById(R.id.buttonAceitar);
        Button buttonCancelar = view.findViewById(R.id.buttonCancelar);

        // requireContext throws if the fragment is no longer attached, so this must run while the
        // fragment is on screen.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(view);

        textViewInformativo.setText("Este treino custa 4 moedas. Deseja continuar?");

        buttonAceitar.setOnClickListener(v -> {
            startTraining();
        });

        buttonCancelar.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    private void startTraining() {
        // Each key string must match the one TreinoFragment reads. The two quinta aumentada keys
        // are all lowercase and lack the Selecionado suffix used by most others.
        Bundle bundle = new Bundle();
        bundle.putBoolean("maioresSelecionados", toggleMaiores.isChecked());
        bundle.putBoolean("menoresSelecionados", toggleMenores.isChecked());
        bundle.putBoolean("comSetimaSelecionado", toggleComSetima.isChecked());
        bundle.putBoolean("menorComSetimaSelecionado", toggleMenorComSetima.isChecked());
        bundle.putBoolean("comSetimaMaiorSelecionado", toggleComSetimaMaior.isChecked());
        bundle.putBoolean("sustenidoSelecionado", toggleSustenido.isChecked());
        bundle.putBoolean("sustenidoMenorSelecionado", toggleSustenidoMenor.isChecked());
        bundle.putBoolean("comNonaSelecionado", toggleComNona.isChecked());
        bundle.putBoolean("menorComNonaSelecionado", toggleMenorComNona.isChecked());
        bundle.putBoolean("maiorComQuartaSelecionado", toggleMaiorComQuarta.isChecked());
        bundle.putBoolean("maiorComSextaSelecionado", toggleMaiorComSexta.isChecked());
        bundle.putBoolean("menorComSextaSelecionado", toggleMenorComSexta.isChecked());
        bundle.putBoolean("comquintaaumentada", toggleComQuintaAumentada.isChecked());
        bundle.putBoolean("menorcomquintaaumentada", toggleMenorComQuintaAumentada.isChecked());
        bundle.putBoolean("diminutaSelecionado", toggleDiminuta.isChecked());
        bundle.putBoolean("menorcomsetimameiodiminutaselecionado", toggleButtonmenorcomsetimameiodiminuto.isChecked());
        bundle.putBoolean("bemolSelecionado", toggleButtonBemol.isChecked());
        bundle.putBoolean("bemolmenorSelecionado", toggleButtonBemolmenor.isChecked());
        bundle.putBoolean("bemolcomsetimaSelecionado", toggleButtonBemolcomsetima.isChecked());
        bundle.putBoolean("bemolmenorcomsetimaSelecionado", toggleButtonBemolmenorcomsetima.isChecked());
        bundle.putBoolean("bemolcomsetimamaiorSelecionado", toggleButtonBemolcomsetimamaior.isChecked());
        // Both times go over in seconds, not minutes; for example, 3 minutes and 6 seconds are
        // stored as 180 and 6.
        bundle.putInt("trainingTime", trainingTime); // Tempo total do treino em segundos
        bundle.putInt("chordChangeTime", chordChangeTime); // Tempo para mudança de acordes em segundos

        // A new instance is created on each start, so the arguments always reflect the current
        // toggles and times.
        TreinoFragment treinoFragment = new TreinoFragment();
        treinoFragment.setArguments(bundle);

        // replace plus addToBackStack lets the back button return here. This fragment's view is
        // destroyed and rebuilt, but its fields keep the chosen times.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameConteudo, treinoFragment)
                .addToBackStack(null)
                .commit();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Verificar se o usuário é "pro" e atualizar a imageViewVerificado
        SharedPreferences prefs = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        boolean isPro = prefs.getBoolean("isPro", false);

        // When the flag is false, the image is left as the layout or an earlier resume set it.
        if (isPro) {
            imageViewVerificado.setImageResource(R.drawable.verificado_foto_perfil);
        }
        // Returning from training or from the background always shows the time panel first, even
        // if the user left from the chord panel.
        linearLayoutAcordesConfig.setVisibility(View.GONE);
        linearLayoutTempoConfig.setVisibility(View.VISIBLE);
    }

}
