package com.pellarex.acordesparacavaquinho.poutpourri;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pellarex.acordesparacavaquinho.PRO.sejaProFragment;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;

/**
 * Shows a promotional video whose URL is read from Firestore. The button opens sejaProFragment.
 */
public class VideoFragment extends Fragment {

    private VideoView videoView;
    private ProgressBar progressBar;
    private FirebaseFirestore firestore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegistroFirebase registroFirebase = RegistroFirebase.getInstance(getContext());
        registroFirebase.registrarVisualizacaoTela("Vídeo_PoutPourri", "VideoFragment");

        firestore = FirebaseFirestore.getInstance(); // Inicializa o Firestore
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate o layout para este fragmento
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        videoView = view.findViewById(R.id.videoView);
        progressBar = view.findViewById(R.id.progressBar); // Vamos usar uma ProgressBar para indicar o carregamento

        // Mostra o ProgressBar inicialmente
        progressBar.setVisibility(View.VISIBLE);

        // Carrega a URL do vídeo do Firestore
        firestore.collection("videopromoferramentapoutpourri")
                .document("videourl")
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    // A missing document or null URL is ignored without any message.
                    if (documentSnapshot.exists()) {
                        String urlVideo = documentSnapshot.getString("url");
                        if (urlVideo != null) {
                            // Configura o vídeo com a URL recebida
                            Uri videoUri = Uri.parse(urlVideo);
                            videoView.setVideoURI(videoUri);

                            // Configurar o OnPreparedListener para detectar quando o vídeo estiver pronto
                            videoView.setOnPreparedListener(mp -> {
                                // Quando o vídeo estiver pronto, oculte o ProgressBar e inicie a reprodução
                                progressBar.setVisibility(View.GONE);
                                // Playback starts only once the video is prepared, since starting
                                // earlier would have nothing buffered.
                                videoView.start();
                            });
                        }
                    }
                });

        //registra o evento no Firebase
        RegistroFirebase registroFirebaseEvento = RegistroFirebase.getInstance(getContext());
        Bundle eventoParams = new Bundle();
        registroFirebaseEvento.registrarEvento("vendo_vídeo_poutPourri", eventoParams);

        // Botão PRO
        Button buttonPRO = view.findViewById(R.id.buttonPRO);
        buttonPRO.setOnClickListener(v -> {
            // Abre o fragmento "seja pro"
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            sejaProFragment sejaPro = new sejaProFragment();
            // Added to the back stack, so back from sejaProFragment returns to this video screen.
            transaction.addToBackStack(null);
            transaction.replace(R.id.frameConteudo, sejaPro);
            transaction.commit();
        });
        return view;
    }
}
