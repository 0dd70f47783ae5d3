package com.pellarex.acordesparacavaquinho.sequencias;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.login.PerfilFragment;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;
import com.pellarex.acordesparacavaquinho.login.loginFragment;

/**
 * Menu of fourteen key buttons, seven major and seven minor. Each click fills the four chord slots
 * with images and names for that key, then shows the sequence panel and the ad area.
 */
public class MenuSequenciasFragment extends Fragment {
    private Button buttonDoMaior, buttonReMaior, buttonMiMaior, buttonFamaior, buttonSolMaior, buttonLaMaior, buttonSiMaior, buttonDoMenor, buttonReMenor, buttonMiMenor, buttonFaMenor, buttonSolMenor, buttonLaMenor, buttonSiMenor;
    private ImageView imageAcorde1, imageAcorde2, imageAcorde3, imageAcorde4;
    private TextView textViewAcorde1, textViewAcorde2, textViewAcorde3, textViewAcorde4;
    private LinearLayout linearLayoutSequencias;
    private FrameLayout adContainerView;
    private ImageView imageViewVerificado;
    private AdView bannerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The screen view is recorded once per fragment creation, not each time the view is
        // rebuilt.
        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("Quadradinhos",
                "SequenciasFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_menu_sequencias, container, false);

        // Layout que exibe a sequência de acordes selecionada
        linearLayoutSequencias = view.findViewById(R.id.linearLayoutSequencias);

        //Carga da imagem
        ImageView profileImage = view.findViewById(R.id.imageViewFotoPerfil);
        // This loads the user photo into the header image as soon as the view is created.
        UsuarioUtils.carregarFotoUsuario(requireContext(), profileImage);
        imageViewVerificado = view.findViewById(R.id.imageViewVerificado);


        // The account is read once, when the view is created, and the header click captures this
        // value. Signing in or out afterwards is not seen until the view is created again.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireContext());

        // Abre o perfil se houver conta conectada, senão abre o login
        LinearLayout linearLayout = view.findViewById(R.id.LinearLayoutHeader);
        // Both branches replace the content of frameConteudo and push onto the back stack, so Back
        // returns to this menu.
        linearLayout.setOnClickListener(v -> {
            if (account != null) {

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frameConteudo, new PerfilFragment());
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frameConteudo, new loginFragment());
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });

        //localização dos botoes de acordes

        adContainerView = view.findViewById(R.id.frameAds);

        buttonDoMaior = view.findViewById(R.id.buttonDoMaior);
        buttonReMaior = view.findViewById(R.id.buttonReMaior);
        buttonMiMaior = view.findViewById(R.id.buttonMiMaior);
        buttonFamaior = view.findViewById(R.id.buttonFamaior);
        buttonSolMaior = view.findViewById(R.id.buttonSolMaior);
        buttonLaMaior = view.findViewById(R.id.buttonLaMaior);
        buttonSiMaior = view.findViewById(R.id.buttonSiMaior);

        buttonDoMenor = view.findViewById(R.id.buttonDoMenor);
        buttonReMenor = view.findViewById(R.id.buttonReMenor);
        buttonMiMenor = view.findViewById(R.id.buttonMiMenor);
        buttonFaMenor = view.findViewById(R.id.buttonFaMenor);
        buttonSolMenor = view.findViewById(R.id.buttonSolMenor);
        buttonLaMenor = view.findViewById(R.id.buttonLaMenor);
        buttonSiMenor = view.findViewById(R.id.buttonSiMenor);

        imageAcorde1 = view.findViewById(R.id.imageAcorde1);
        imageAcorde2 = view.findViewById(R.id.imageAcorde2);
        imageAcorde3 = view.findViewById(R.id.imageAcorde3);
        imageAcorde4 = view.findViewById(R.id.imageAcorde4);

        // The panel stays hidden until the first key button is pressed.
        linearLayoutSequencias.setVisibility(View.GONE); // Certifique-se de que está oculto inicialmente

        textViewAcorde1 = view.findViewById(R.id.textViewAcorde1);
        textViewAcorde2 = view.findViewById(R.id.textViewAcorde2);
        textViewAcorde3 = view.findViewById(R.id.textViewAcorde3);
        textViewAcorde4 = view.findViewById(R.id.textViewAcorde4);

        // Configurar o clique do botão
        buttonDoMaior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.acordedomaior, R.drawable.lacomsetima, R.drawable.remenor, R.drawable.solcomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                // The names must follow the same order as the images above, so that slot n shows
                // the name of image n.
                nomeAcordes("Dó maior", "Lá com sétima", "Ré menor", "Sol com sétima");
            }
        });

        // Configurar o clique do botão
        buttonReMaior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.acorderemaior, R.drawable.sicomsetima, R.drawable.mimenor, R.drawable.lacomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Ré maior", "Sí com sétima", "Mi menor", "Lá com sétima");
            }
        });

        // Configurar o clique do botão
        buttonMiMaior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.acordemimaior, R.drawable.dosustenidocomsetima, R.drawable.fasustenidomenor, R.drawable.sicomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Mi maior", "Dó sustenido com sétima", "Fá sustenido menor", "Sí com sétima");
            }
        });

        // Configurar o clique do botão
        buttonFamaior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.acordefamaior, R.drawable.recomsetima, R.drawable.solmenor, R.drawable.docomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Fá maior", "Ré com sétima", "Sol menor", "Dó com sétima");
            }
        });

        // Configurar o clique do botão
        buttonSolMaior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.acordesolmaior, R.drawable.micomsetima, R.drawable.lamenor, R.drawable.recomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Sol maior", "Mi com sétima", "Lá menor", "Ré com sétima");
            }
        });


        // Configurar o clique do botão
        buttonLaMaior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.acordelamaior, R.drawable.fasustenidocomsetima, R.drawable.simenor, R.drawable.micomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Lá maior", "Fá sustenido com sétima", "Sí menor", "Mi com sétima");
            }
        });


        // Configurar o clique do botão
        buttonSiMaior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.acordesimaior, R.drawable.solsustenidocomsetima, R.drawable.dosustenidomenor, R.drawable.fasustenidocomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Sí maior", "Sol sustenido com sétima", "Dó sustenido menor", "Fá sustenido com sétima");
            }
        });

        // Configurar o clique do botão
        buttonDoMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.domenor, R.drawable.docomsetima, R.drawable.famenor, R.drawable.solcomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Dó menor", "Dó com sétima", "Fá menor", "Sol com sétima");
            }
        });

        // Configurar o clique do botão
        buttonReMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.remenor, R.drawable.recomsetima, R.drawable.solmenor, R.drawable.lacomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Ré menor", "Ré com sétima", "Sol menor", "Lá com sétima");
            }
        });

        // Configurar o clique do botão
        buttonMiMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.mimenor, R.drawable.micomsetima, R.drawable.lamenor, R.drawable.sicomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Mi menor", "Mi com sétima", "Lá menor", "Sí com sétima");
            }
        });

        // Configurar o clique do botão
        buttonFaMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.famenor, R.drawable.facomsetima, R.drawable.sibemolmenor, R.drawable.docomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Fá menor", "Fá com sétima", "Sí bemol menor", "Dó com sétima");
            }
        });


        // Configurar o clique do botão
        buttonSolMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.solmenor, R.drawable.solcomsetima, R.drawable.domenor, R.drawable.recomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Sol menor", "Sol com sétima", "Dó menor", "Ré com sétima");
            }
        });


        // Configurar o clique do botão
        buttonLaMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.lamenor, R.drawable.lacomsetima, R.drawable.remenor, R.drawable.micomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Lá menor", "Lá com sétima", "Ré menor", "Mi com sétima");
            }
        });


        // Configurar o clique do botão
        buttonSiMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Atualizar as imagens com base nas fotos do Drawable
                atualizarImagensSequencia(R.drawable.simenor, R.drawable.sicomsetima, R.drawable.mimenor, R.drawable.fasustenidocomsetima);
                exibirSequenciasAbaixoDoBotao(v); // Exibir as sequências abaixo do botão
                nomeAcordes("Sí menor", "Sí com sétima", "Mi menor", "Fá sustenido com sétima");
            }
        });

        return view;
    }

    /**
     * Argument n goes to slot n. All four must be drawable resource ids, because setImageResource
     * takes a resource id.
     */
    private void atualizarImagensSequencia(int drawableAcorde1, int drawableAcorde2, int drawableAcorde3, int drawableAcorde4) {
        // Atualizar as ImageViews com as imagens fornecidas
        imageAcorde1.setImageResource(drawableAcorde1);
        imageAcorde2.setImageResource(drawableAcorde2);
        imageAcorde3.setImageResource(drawableAcorde3);
        imageAcorde4.setImageResource(drawableAcorde4);



    }

    private void exibirSequenciasAbaixoDoBotao(View view) {
        // Exibir as sequências e a área de anúncio
        linearLayoutSequencias.setVisibility(View.VISIBLE);
        // The ad area is shown together with the sequence panel.
        adContainerView.setVisibility(View.VISIBLE);
    }

    private void nomeAcordes(String acorde1, String acorde2, String acorde3, String acorde4) {
        // Exibir o nome de cada acorde no respectivo TextView
        textViewAcorde1.setText(""+acorde1);
        textViewAcorde2.setText(""+acorde2);
        textViewAcorde3.setText(""+acorde3);
        textViewAcorde4.setText(""+acorde4);
    }

    private void setupBannerAd() {
        // The adaptive height is computed for a fixed width of 320 dp in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getContext(), 320);
        bannerView = new AdView(getContext());
        bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        bannerView.setAdSize(adSize);


        // This clears the container first, so repeated resumes replace the previous banner instead
        // of stacking another one.
        adContainerView.removeAllViews();
        adContainerView.addView(bannerView);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so a failure of this request is reported.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                // Registra o erro do banner no Firebase
                RegistroFirebase registro = RegistroFirebase.getInstance(getContext());
                Bundle dados = new Bundle();
                // Message and code go into one string separated by a space, for example "No fill
                // 3".
                dados.putString("Erro", adError.getMessage() + " " + adError.getCode());
                registro.registrarEvento("Erro_banner_Sequencias", dados);


                // The failure is also written to the device log, apart from the analytics event.
                Log.e("BannerAd", "Erro ao carregar banner: " + adError.getMessage());
            }
        });
        bannerView.loadAd(adRequest);


    }

    @Override
    public void onResume() {
        super.onResume();

        // The Pro flag is read again on every resume, so a change saved elsewhere takes effect
        // when the user returns here. A missing key counts as not Pro.
        SharedPreferences preferences = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        boolean isPro = preferences.getBoolean("isPro", false);

        // Usuário Pro recebe o selo de verificado e não vê anúncios
        if (isPro) {

            // Only the Pro branch sets the verified badge; the non-Pro branch leaves this image as
            // it is.
            imageViewVerificado.setImageResource(R.drawable.verificado_foto_perfil);


        } else {

            // This runs on every resume for non-Pro users, so each return to the screen builds and
            // requests a fresh banner.
            setupBannerAd();

        }

    }


}
