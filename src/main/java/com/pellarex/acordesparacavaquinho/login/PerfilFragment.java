/*
 * Shows the signed-in user's profile and lets PRO users send a request for a song. onCreateView
 * fills in the name and photo from UsuarioUtils and wires the send button. When both fields are
 * non-empty and the "isPro" flag in AppPreferences is true, the send button writes a document
 * keyed by a random UUID to "pedidosCifras"; otherwise it offers a bottom sheet that leads to
 * sejaProFragment. The logout button asks for confirmation, then calls LoginGoogle.signOut; on
 * success it swaps in loginFragment and removes "isPro". onResume rereads the flag every time the
 * screen becomes visible and sets the badges.
 */
package com.pellarex.acordesparacavaquinho.login;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pellarex.acordesparacavaquinho.PRO.sejaProFragment;
import com.pellarex.acordesparacavaquinho.R;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PerfilFragment extends Fragment {

    /**
     * Rebuilt on every onCreateView and used here only for signOut.
     */
    private LoginGoogle loginGoogle;
    private FirebaseFirestore firestore;
    /**
     * Local copy of the "isPro" preference. It is written both in onResume and on each send click;
     * the click rereads the preference instead of trusting the onResume value.
     */
    private boolean isPro;
    /**
     * Set in onCreateView and read in onResume, which runs after the view exists, so they are
     * assigned by then.
     */
    private ImageView imageViewVerificado, imgPerfil,imageViewSeloPro;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perfil, container, false);


        // Passing server_client_id makes the Google client also request an ID token and a server
        // auth code.
        loginGoogle = new LoginGoogle(requireContext(), this, getString(R.string.server_client_id));
        firestore = FirebaseFirestore.getInstance();

        // Referenciar as views do perfil
        TextView textViewNomeUser = view.findViewById(R.id.textViewNomeUser);
        ImageView imageViewFotoPerfil = view.findViewById(R.id.imageViewFotoPerfil);

        imageViewVerificado = view.findViewById(R.id.imageViewVerificado);
        imageViewSeloPro = view.findViewById(R.id.imageViewSeloPro);

        // Read once when the view is built; a later name change shows only after the view is
        // recreated.
        textViewNomeUser.setText("Ol\u00e1, " + UsuarioUtils.getNomeUsuario(requireContext()) + "!");

        UsuarioUtils.carregarFotoUsuario(requireContext(), imageViewFotoPerfil);

        Button buttonLogout = view.findViewById(R.id.buttonLogout);
        buttonLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarBottomSheetLogout();
            }
        });

        // Referenciar os EditText
        EditText artist_edit_text = view.findViewById(R.id.artist_edit_text);
        EditText nomeMusica_edit_text = view.findViewById(R.id.nomeMusica_edit_text);

        // Referenciar o botão de enviar
        Button sendButton = view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Obter dados do usuário
                String nome = UsuarioUtils.getNomeUsuario(requireContext());
                String email = UsuarioUtils.getEmailUsuario(requireContext());

                // Coletar os dados dos EditText
                String artistaMusica = artist_edit_text.getText().toString().trim();
                String nomeMusica = nomeMusica_edit_text.getText().toString().trim();

                // Validar os dados
                if (!artistaMusica.isEmpty() && !nomeMusica.isEmpty()) {

                    // Read at click time, so PRO status granted on another screen applies without
                    // waiting for onResume.
                    SharedPreferences sharedPreferences = requireContext().getSharedPreferences("AppPreferences", MODE_PRIVATE);
                    isPro = sharedPreferences.getBoolean("isPro", false);

                    // Only PRO users reach the Firestore write. The "Enviando..." toast appears as
                    // soon as the write is issued, and the success or failure toast follows later
                    // from saveReportToFirestore.
                    if (isPro) {
                        // Gera um código exclusivo (UUID)
                        String uniqueID = UUID.randomUUID().toString();
                        // Salvar no Firestore
                        saveReportToFirestore(nome, email, artistaMusica, nomeMusica, uniqueID);

                        // Mostrar um Toast de envio
                        Toast.makeText(getContext(), "Enviando...", Toast.LENGTH_SHORT).show();
                    } else {
                        // Exibir o BottomSheetDialog
                        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_pedido_pro, null);
                        // Non-PRO users get this sheet instead, and the typed fields keep their
                        // text.
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
                        bottomSheetDialog.setContentView(bottomSheetView);


                        Button buttonOk = bottomSheetView.findViewById(R.id.buttonOk);
                        buttonOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Fechar o BottomSheetDialog
                                bottomSheetDialog.dismiss();
                                // Abrir o sejaProFragment
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                // Added to the back stack so Back from sejaProFragment returns to
                                // this profile screen.
                                transaction.replace(R.id.frameConteudo, new sejaProFragment());
                                transaction.addToBackStack(null);
                                transaction.commit();
                            }
                        });

                        bottomSheetDialog.show();
                    }

                } else {
                    // Mostrar um Toast de erro caso os dados estejam incompletos
                    Toast.makeText(getContext(), "Por favor, preencha todos os campos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    // Método para salvar o pedido no Firestore
    private void saveReportToFirestore(String nome, String email, String artistaMusica, String nomeMusica, String uniqueID) {
        // Criar um documento para o Firestore
        Map<String, Object> reportData = new HashMap<>();
        // Name and email come from UsuarioUtils at click time. Artist and song arrive trimmed and
        // already checked as non-empty.
        reportData.put("nome", nome);
        reportData.put("email", email);
        reportData.put("artista", artistaMusica);
        reportData.put("musica", nomeMusica);
        // Taken now: the write may end after the user has left this screen and its view is gone.
        Context contexto = requireContext().getApplicationContext();
        // The view is captured before the write so the success listener can clear the fields
        // without calling back into the fragment.
        View view = getView();

        // Salvar o pedido no Firestore
        firestore.collection("pedidosCifras").document(uniqueID)
                .set(reportData)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Toast de Sucesso
                        Toast.makeText(contexto, "Enviado com sucesso.", Toast.LENGTH_SHORT).show();

                        // Limpar os EditTexts
                        EditText artistEditText = view.findViewById(R.id.artist_edit_text);
                        EditText musicEditText = view.findViewById(R.id.nomeMusica_edit_text);
                        // Fields are cleared only after the write is confirmed, so a failed write
                        // leaves the text in place for another try.
                        artistEditText.setText("");
                        musicEditText.setText("");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    // On failure nothing else changes: the fields keep their text and no retry is
                    // made.
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Toast de Erro
                        Toast.makeText(contexto, "Falha ao registrar pedido", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void mostrarBottomSheetLogout() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_dialog_informativo_logout, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        // Obter os botões dentro do BottomSheet
        Button buttonCancelar = bottomSheetView.findViewById(R.id.buttonCancelar);
        Button buttonLogout = bottomSheetView.findViewById(R.id.buttonLogout);

        // O que acontece ao clicar no botão Logout
        buttonLogout.setOnClickListener(v -> {
            // The sheet is dismissed as soon as sign-out starts, not when it finishes; the result
            // comes back through the callbacks in realizarLogout.
            realizarLogout();
            bottomSheetDialog.dismiss();  // Fecha o BottomSheet após realizar o logout
        });

        // O que acontece ao clicar no botão Cancelar
        buttonCancelar.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();  // Fecha o BottomSheet
        });

        bottomSheetDialog.show();
    }

    private void realizarLogout() {
        // Executa o logout usando LoginGoogle
        loginGoogle.signOut(new LoginGoogle.LogoutCallback() {
            @Override
            public void onSuccess() {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // No addToBackStack here, so Back does not return to the profile after logging
                // out.
                transaction.replace(R.id.frameConteudo, new loginFragment());
                transaction.commit();

                SharedPreferences sharedPreferences = requireContext().getSharedPreferences("AppPreferences", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Cleared only after Google sign-out succeeds. Later reads then default to false.
                // Only the local flag changes; no Firestore document is touched.
                editor.remove("isPro");
                editor.apply();
                
            }

            @Override
            public void onFailure(String errorMessage) {
                // The user stays signed in; says so instead of closing in silence.
                Toast.makeText(requireContext(), "Falha ao sair: " + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Atualiza o estado do Pro ao voltar para a tela
        SharedPreferences sharedPreferences1 = requireContext().getSharedPreferences("AppPreferences", MODE_PRIVATE);
        // Rereading on every resume picks up a change made elsewhere, for example after returning
        // from sejaProFragment.
        isPro = sharedPreferences1.getBoolean("isPro", false);


        // PRO sets both the verified mark and the PRO seal. The other branch changes only the seal
        // to the free version.
        if (isPro) {
            // Se o usuario for PRO
            imageViewVerificado.setImageResource(R.drawable.verificado_foto_perfil);  // Exibe o verificado
            imageViewSeloPro.setImageResource(R.drawable.tag_user_pro);  // Exibe o selo pro

        } else {
            // Se o usuario não for PRO
            imageViewSeloPro.setImageResource(R.drawable.tag_user_free);  // Exibe o selo free
        }
    }
}
