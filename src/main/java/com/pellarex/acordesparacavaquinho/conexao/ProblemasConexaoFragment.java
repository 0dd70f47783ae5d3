/*
 * Offline screen whose only button asks the hosting activity to run its connection test again.
 */
package com.pellarex.acordesparacavaquinho.conexao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.inicializacao.MainActivity;

/**
 * Tela mostrada sem conexão para quem não é PRO. O botão testa a conexão de novo.
 */
public class ProblemasConexaoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_problemas_conexao, container, false);

        Button buttonTentarNovamente = view.findViewById(R.id.buttonTentarNovamente);
        buttonTentarNovamente.setOnClickListener(v -> {
            // The retry only runs when the host is a MainActivity. Under another host, or when
            // detached and getActivity is null, a tap does nothing.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).TesteDeConexao2();
            }
        });

        return view;
    }
}
