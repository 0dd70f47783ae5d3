/*
 * Bottom sheet that lets a user request a song by artist and title. Each request is stored as a
 * new Firestore document together with the user's name and email. The send button trims both
 * fields and rejects the request when either is empty. Otherwise it writes under a random UUID. On
 * success the fields are cleared and the sheet closes; on failure only a toast appears.
 */
package com.pellarex.acordesparacavaquinho.cifras;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PedidosBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and used by saveReportToFirestore, so sending depends on the view having
     * been created.
     */
    private FirebaseFirestore firestore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("Pedido_Musica", "PedidosBottomSheet");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pedidos, container, false);
        firestore = FirebaseFirestore.getInstance();

        EditText artistEditText = view.findViewById(R.id.artist_edit_text);
        EditText musicEditText = view.findViewById(R.id.nomeMusica_edit_text);

        Button sendButton = view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(v -> {
            String artist = artistEditText.getText().toString().trim();
            String music = musicEditText.getText().toString().trim();


            // Trimming first means a field holding only spaces counts as empty and is rejected.
            if (!artist.isEmpty() && !music.isEmpty()) {
                // A fresh random ID for each tap means two taps before the first write succeeds
                // store two separate requests.
                String uniqueID = UUID.randomUUID().toString();
                saveReportToFirestore(UsuarioUtils.getNomeUsuario(requireContext()), UsuarioUtils.getEmailUsuario(requireContext()), artist, music, uniqueID, artistEditText, musicEditText);
                // This toast appears as soon as the write starts. The outcome arrives later
                // through the listeners.
                Toast.makeText(getContext(), "Enviando...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Por favor, preencha todos os campos", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    /**
     * The edit texts are passed in so that the success callback can clear the same fields the
     * values were read from.
     */
    private void saveReportToFirestore(String nome, String email, String artista, String musica, String uniqueID, EditText artistEditText, EditText musicEditText) {
        Map<String, Object> pedidos = new HashMap<>();

        pedidos.put("nome", nome);
        pedidos.put("email", email);
        pedidos.put("artista", artista);
        pedidos.put("musica", musica);
        // Taken now: the write may end after the sheet is closed and the fragment detached.
        Context contexto = requireContext().getApplicationContext();

        // set() on a newly generated document ID creates a new document each time.
        firestore.collection("pedidosCifras").document(uniqueID)
                .set(pedidos)
                .addOnSuccessListener(unused -> {
                    Toast.makeText(contexto, "Enviado com sucesso.", Toast.LENGTH_SHORT).show();
                    artistEditText.setText("");
                    musicEditText.setText("");
                    dismiss(); // Closes the bottom sheet after saving
                })
                .addOnFailureListener(e -> {
                    // On failure the fields are left filled and the sheet stays open, so the same
                    // request can be sent again.
                    Toast.makeText(contexto, "Falha ao registrar pedido", Toast.LENGTH_SHORT).show();
                });
    }
}
