package com.pellarex.acordesparacavaquinho.poutpourri;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pellarex.acordesparacavaquinho.R;

/**
 * Asks for a poutpourri name. The result only leaves through the listener.
 */
public class PoutPourriNameBottomSheet extends BottomSheetDialogFragment {

    public interface OnPoutPourriNameSaveListener {
        void onSave(String nomePoutpourri);
    }

    /**
     * Set by the caller before showing. While it is null, the save button does nothing.
     */
    private OnPoutPourriNameSaveListener listener;

    private EditText editTextNomePoutPourri;
    private Button buttonSalvar;

    // Método para definir o callback a ser executado quando o nome for salvo
    public void setOnPoutPourriNameSaveListener(OnPoutPourriNameSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Infla o layout XML do Bottom Sheet
        View view = inflater.inflate(R.layout.bottom_sheet_poutpourri_name, container, false);

        // Inicializa os componentes
        editTextNomePoutPourri = view.findViewById(R.id.editTextNomePoutPourri);
        buttonSalvar = view.findViewById(R.id.buttonSalvarPoutPourri);

        // Configura o botão de salvar para acionar o callback e fechar o Bottom Sheet
        buttonSalvar.setOnClickListener(v -> {
            if (listener != null) {
                // Trimmed, so input of only spaces counts as empty and shows the error instead of
                // calling onSave.
                String nomePoutpourri = editTextNomePoutPourri.getText().toString().trim();
                if (!nomePoutpourri.isEmpty()) {
                    listener.onSave(nomePoutpourri); // Passa o nome inserido para o listener
                    // Closed only after the listener received a non-empty name. On empty input the
                    // sheet stays open.
                    dismiss(); // Fecha o Bottom Sheet
                } else {
                    editTextNomePoutPourri.setError("Insira um nome");
                }
            }
        });

        return view;
    }
}
