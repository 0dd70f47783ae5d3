/*
 * Google sign-in screen. The button starts LoginGoogle's sign-in, and the result comes back in
 * onActivityResult, which hands it to LoginGoogle with a Google callback and a Firebase callback.
 * After Firebase sign-in, the user is saved through UsuarioUtils and the profile screen opens. A
 * failure at any step is shown as a toast.
 */
package com.pellarex.acordesparacavaquinho.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.pellarex.acordesparacavaquinho.R;

/**
 * Tela de login com a conta Google. Depois do login no Firebase, salva o usuário e abre o perfil.
 */
public class loginFragment extends Fragment {

    private LoginGoogle loginGoogle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // The server client id from the resources is passed to LoginGoogle.
        loginGoogle = new LoginGoogle(requireContext(), this, getString(R.string.server_client_id));

        Button buttonLoginGoogle = view.findViewById(R.id.buttonLoginGoogle);
        buttonLoginGoogle.setOnClickListener(v -> loginGoogle.signIn());

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass call above.
        if (requestCode != LoginGoogle.RC_SIGN_IN) return;

        // The Google success callback does nothing: navigation waits for the Firebase callback.
        loginGoogle.handleSignInResultWithFirebase(data, new LoginGoogle.LoginCallback() {
            @Override
            public void onSuccess(GoogleSignInAccount account) {
            }

            @Override
            public void onFailure(String errorMessage, Exception error) {
                mostrarErro(errorMessage);
            }
        }, new LoginGoogle.FirebaseLoginCallback() {
            @Override
            public void onFirebaseSuccess(GoogleSignInAccount account) {
                // The user is saved only while the fragment still has a context.
                if (getContext() == null) return;
                UsuarioUtils.salvarUsuarioFirestore(requireContext(), new UsuarioUtils.UsuarioCallback() {
                    @Override
                    public void onSuccess(UsuarioUtils.Usuario usuario) {
                        // The save finishes later, so the fragment is checked again before using
                        // its parent fragment manager.
                        if (!isAdded()) return;
                        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                        // The profile is put on the back stack, so Back returns to the login
                        // screen.
                        transaction.replace(R.id.frameConteudo, new PerfilFragment());
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A null exception gets a fixed message.
                        mostrarErro(e != null ? e.getMessage() : "Erro ao salvar usuário");
                    }
                });
            }

            @Override
            public void onFirebaseFailure(String errorMessage) {
                mostrarErro(errorMessage);
            }
        });
    }

    private void mostrarErro(String mensagem) {
        // Without a context the error is dropped silently.
        if (getContext() != null) {
            Toast.makeText(getContext(), mensagem, Toast.LENGTH_LONG).show();
        }
    }
}
