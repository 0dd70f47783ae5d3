/*
 * Builds the tools menu: a header with the user's name and photo that opens the profile or login
 * screen, and tiles that open each tool by replacing frameConteudo with a back-stack entry. Every
 * onResume reads Pro status from SharedPreferences into isPro, and the tile click handlers check
 * that value. Pro users get crown badges and a verified mark. Other users get a new banner and an
 * interstitial preload on each resume, plus an interstitial call before most tools open. The song
 * list comes from the constructor or, after recreation, from the arguments, and it is passed on to
 * the pout-pourri selection.
 */
package com.pellarex.acordesparacavaquinho.ferramentas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.pellarex.acordesparacavaquinho.PRO.sejaProFragment;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.AfinadorActivity;
import com.pellarex.acordesparacavaquinho.cifras.Musica;
import com.pellarex.acordesparacavaquinho.gerenciadorAd.InterstitialManager;
import com.pellarex.acordesparacavaquinho.login.PerfilFragment;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;
import com.pellarex.acordesparacavaquinho.login.loginFragment;
import com.pellarex.acordesparacavaquinho.poutpourri.SelecionarPoutPourriFragment;
import com.pellarex.acordesparacavaquinho.sampler.SamplerFragment;
import com.pellarex.acordesparacavaquinho.sequencias.MenuSequenciasFragment;
import com.pellarex.acordesparacavaquinho.treinoComum.TreinoConfigFragment;

import java.util.ArrayList;
import java.util.List;

public class FerramentasFragment extends Fragment {
    /**
     * Bound in onCreateView and restyled in onResume, which runs after the view exists.
     */
    private ImageView ImageRewardAfinador, ImageRewardAcompanhamentos, ImageRewardSampler, ImageRewardPoutPourri, ImageRewardTreino, imageViewVerificado;
    private String TAG = "MainActivity";
    /**
     * False until the first onResume and read again on every resume, so a Pro change made on
     * another screen shows up once the user comes back here.
     */
    private boolean isPro;
    /**
     * Only created by setupBannerAd, which runs only when the user is not Pro.
     */
    private AdView bannerView;
    private FrameLayout adContainerView;
    private InterstitialAd interstitialAd;
    /**
     * One Bundle is reused for every banner failure, so each failure overwrites the previous
     * "Erro" value before the event is sent.
     */
    Bundle parametros = new Bundle();
    private List<Musica> musicasList;
    private List<Musica> musicasListOriginal;

    /**
     * The framework uses this constructor when it recreates the fragment; musicasList then comes
     * back from the arguments in onCreate, and musicasListOriginal stays null.
     */
    public FerramentasFragment() {

    }
    /**
     * Keeps the caller's list as musicasList and a separate ArrayList copy in musicasListOriginal,
     * so adding or removing items in the caller's list does not reach the copy. A copy also goes
     * into the arguments, which the framework keeps when it recreates the fragment.
     */
    public FerramentasFragment(List<Musica> musicasList) {
        this.musicasList = musicasList;
        this.musicasListOriginal = new ArrayList<>(musicasList);
        Bundle args = new Bundle();
        args.putSerializable("musicasList", new ArrayList<>(musicasList));
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged on every creation, including when the framework recreates the fragment.
        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("FerramentasFragment", "FerramentasFragment");
        // The field is null only after the no-argument constructor, which makes this the
        // recreation path; when arguments exist they hold the ArrayList that the list constructor
        // stored.
        if (musicasList == null && getArguments() != null) {
            musicasList = (List<Musica>) getArguments().getSerializable("musicasList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Infla o layout do fragmento
        View fragmentView = inflater.inflate(R.layout.fragment_ferramentas, container, false);

        ImageRewardAfinador = fragmentView.findViewById(R.id.ImageRewardAfinador);
        ImageRewardAcompanhamentos = fragmentView.findViewById(R.id.ImageRewardAcompanhamentos);
        ImageRewardSampler = fragmentView.findViewById(R.id.ImageRewardSampler);
        ImageRewardPoutPourri = fragmentView.findViewById(R.id.ImageRewardPoutPourri);
        ImageRewardTreino = fragmentView.findViewById(R.id.ImageRewardTreino);
        imageViewVerificado = fragmentView.findViewById(R.id.imageViewVerificado);
        adContainerView = fragmentView.findViewById(R.id.ad_container_view);

        TextView textViewNomeUser = fragmentView.findViewById(R.id.textViewNomeUser);
        String nomeUsuario = UsuarioUtils.getNomeUsuario(requireContext());
        textViewNomeUser.setText("Suas ferramentas, " + nomeUsuario + " \uD83D\uDCAA");

        ImageView imageFotoPerfil = fragmentView.findViewById(R.id.imageViewFotoPerfil);
        UsuarioUtils.carregarFotoUsuario(requireContext(), imageFotoPerfil);

        // Read once per view creation and captured by the header click, so a sign-in or sign-out
        // made elsewhere only takes effect after the view is rebuilt.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireContext());

        LinearLayout linearLayoutHeader = fragmentView.findViewById(R.id.LinearLayoutHeader);
        linearLayoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null account means a Google sign-in is remembered, so the profile opens;
                // without one, the login screen opens.
                if(account != null) {
                    mudarParaTela(new PerfilFragment());
                } else {
                    mudarParaTela(new loginFragment());
                }
            }
        });

        FrameLayout frameLayoutMetronomo = fragmentView.findViewById(R.id.frameLayoutMetronomo);

        // The metronome tile has no Pro check and no interstitial.
        frameLayoutMetronomo.setOnClickListener(v -> mudarParaTela(new MetronomoFragment()));

        FrameLayout frameLayoutAfinador = fragmentView.findViewById(R.id.frameLayoutAfinador);

        frameLayoutAfinador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches start the same activity; the only difference is the interstitial
                // call that non-Pro users get first. isPro holds the value read at the last
                // onResume.
                if (isPro) {
                    startActivity(new Intent(requireContext(), AfinadorActivity.class));
                } else {
                    InterstitialManager.getInstance().showInterstitialFerramentas(getActivity());
                    startActivity(new Intent(requireContext(), AfinadorActivity.class));
                }
            }
        });

        FrameLayout frameLayoutAcompanhamentos = fragmentView.findViewById(R.id.frameLayoutAcompanhamentos);

        frameLayoutAcompanhamentos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the tuner tile: the interstitial call is the only difference
                // between the two branches.
                if (isPro) {
                    mudarParaTela(new PercussaoFragment());
                } else {
                    InterstitialManager.getInstance().showInterstitialFerramentas(getActivity());
                    mudarParaTela(new PercussaoFragment());
                }
            }
        });

        FrameLayout frameLayoutSampler = fragmentView.findViewById(R.id.frameLayoutSampler);

        frameLayoutSampler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPro) {
                    mudarParaTela(new SamplerFragment());
                } else {
                    InterstitialManager.getInstance().showInterstitialFerramentas(getActivity());
                    mudarParaTela(new SamplerFragment());
                }
            }
        });

        FrameLayout frameLayoutPoutPourri = fragmentView.findViewById(R.id.frameLayoutPoutPourri);
        frameLayoutPoutPourri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pout-pourri is Pro-only; everyone else is sent to sejaProFragment.
                if (isPro) {
                    // Aqui você deve passar a lista de músicas para o SelecionarPoutPourriFragment
                    SelecionarPoutPourriFragment selecionarPoutPourriFragment = new SelecionarPoutPourriFragment(musicasList);
                    // getParentFragmentManager returns the same manager that mudarParaTela uses,
                    // so this is the same replace-and-back-stack navigation, with a fragment built
                    // from musicasList.
                    getParentFragmentManager().beginTransaction()
                            .replace(R.id.frameConteudo, selecionarPoutPourriFragment)
                            .addToBackStack(null)
                            .commit();
                } else {
                    mudarParaTela(new sejaProFragment());
                }
            }
        });

        FrameLayout frameLayoutQuadradinhos = fragmentView.findViewById(R.id.frameLayoutQuadradinhos);

        // Sequences open for everyone, like the metronome.
        frameLayoutQuadradinhos.setOnClickListener(v -> {
            mudarParaTela(new MenuSequenciasFragment());
        });

        FrameLayout frameLayoutTreino = fragmentView.findViewById(R.id.frameLayoutTreino);

        frameLayoutTreino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same Pro and non-Pro pattern as the tuner tile.
                if (isPro) {
                    mudarParaTela(new TreinoConfigFragment());
                } else {
                    InterstitialManager.getInstance().showInterstitialFerramentas(getActivity());
                    mudarParaTela(new TreinoConfigFragment());
                }
            }
        });

        return fragmentView;
    }

    public void mudarParaTela(Fragment fragmento) {
        // Must run while the fragment is attached, because getFragmentManager returns null
        // otherwise. This fragment's view is destroyed but the instance stays on the back stack,
        // so Back shows the menu again and onResume reads Pro status once more.
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transicao = manager.beginTransaction();
        transicao.replace(R.id.frameConteudo, fragmento);
        transicao.addToBackStack(null);
        transicao.commit();
    }

    private void setupBannerAd() {
        // Asks for an adaptive banner 320 dp wide whose height suits the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getContext(), 320);

        // IDs de unidade de anúncio AdMob
        String adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

        // A new AdView is created on every call, which means on every non-Pro resume; the one it
        // replaces is destroyed.
        if (bannerView != null) bannerView.destroy();
        // getContext must be non-null here, which holds because this method is only called from
        // onResume.
        bannerView = new AdView(getContext());
        bannerView.setAdUnitId(adId);
        bannerView.setAdSize(adSize);

        // Clearing the container first keeps at most one banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(bannerView);

        AdRequest adRequest = new AdRequest.Builder().build();

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Log de falha
                Log.e("BannerAd", "Erro ao carregar banner: " + adError.getMessage());
                // Stores the message, a space and the numeric code; for a failure with code 3, the
                // value is the message followed by " 3".
                parametros.putString("Erro", adError.getMessage() + " " + adError.getCode());
                RegistroFirebase.getInstance(getContext()).registrarEvento("Erro_banner_Ferramentas", parametros);
            }
        });

        // Loading is asynchronous, and only failures are acted on, through the listener above.
        bannerView.loadAd(adRequest);
    }

    //--------------------ANÚNCIOS-----------------------------//
    @Override
    public void onResume() {
        super.onResume();

        // A missing "isPro" key in the AppPreferences file counts as not Pro.
        SharedPreferences prefs = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);

        isPro = prefs.getBoolean("isPro", false);

        if(isPro) {
            ImageRewardAfinador.setBackgroundResource(R.drawable.coroa_vip);
            ImageRewardAcompanhamentos.setBackgroundResource(R.drawable.coroa_vip);
            ImageRewardSampler.setBackgroundResource(R.drawable.coroa_vip);
            ImageRewardPoutPourri.setBackgroundResource(R.drawable.coroa_vip);
            ImageRewardTreino.setBackgroundResource(R.drawable.coroa_vip);
            // One tint is built and shared by all five badges.
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.Laranja));
            ImageRewardAfinador.setBackgroundTintList(colorStateList);
            ImageRewardAcompanhamentos.setBackgroundTintList(colorStateList);
            ImageRewardSampler.setBackgroundTintList(colorStateList);
            ImageRewardPoutPourri.setBackgroundTintList(colorStateList);
            ImageRewardTreino.setBackgroundTintList(colorStateList);
            // The verified mark is set only here; the non-Pro path leaves imageViewVerificado as
            // it is.
            imageViewVerificado.setImageResource(R.drawable.verificado_foto_perfil);

        } else {
            // Each non-Pro resume builds a new banner and asks InterstitialManager to preload the
            // interstitial that the tile clicks later try to show.
            setupBannerAd();

            InterstitialManager.getInstance().loadInterstitialFerramentas(getActivity());

        }

    }
}
