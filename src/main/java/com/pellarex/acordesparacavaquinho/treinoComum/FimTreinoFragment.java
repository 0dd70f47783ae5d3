/*
 * End-of-training screen. Its button replaces the content area with a new TreinoConfigFragment and
 * adds that change to the back stack, so Back returns to this screen.
 */
package com.pellarex.acordesparacavaquinho.treinoComum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pellarex.acordesparacavaquinho.R;

/**
 * Tela de fim do treino. O botão volta para a configuração do treino.
 */
public class FimTreinoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fim_treino, container, false);

        Button buttonTreinarNovamente = view.findViewById(R.id.buttonTreinarNovamente);
        buttonTreinarNovamente.setOnClickListener(v -> {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            // A new config screen with no arguments.
            transaction.replace(R.id.frameConteudo, new TreinoConfigFragment());
            transaction.addToBackStack(null);
            transaction.commit();
        });

        return view;
    }
}
