/*
 * Shows a searchable list of songs and controls opening a song's detail screen through a coin
 * balance, a rewarded interstitial ad or a pro flag. onResume builds the coin manager, reads the
 * balance and the pro flag, preloads a rewarded ad when the balance is at most 1, and sets up a
 * banner for non-pro users. The adapter's tap callback then reads those fields. A non-pro tap with
 * coins spends one and opens the details. With no coins it shows the preloaded ad, and the details
 * open only once the reward is earned. Search text goes to the adapter's filter, and onPause
 * refills the shared list from the copy taken at creation.
 */
package com.pellarex.acordesparacavaquinho.cifras;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.gerenciadorAd.BannerManager;
import com.pellarex.acordesparacavaquinho.login.PerfilFragment;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;
import com.pellarex.acordesparacavaquinho.login.loginFragment;
import com.pellarex.acordesparacavaquinho.moedas.GerenciadorDeMoedas;

import java.util.ArrayList;
import java.util.List;

public class MusicasFragment extends Fragment {
    private RecyclerView recyclerViewMusicas;
    private MusicaAdapter musicaAdapter;
    private SearchView searchViewMusicas;
    /**
     * Same list object given to the adapter. onPause replaces its contents with
     * musicasListOriginal, so any changes it received while shown are undone on leaving.
     */
    private List<Musica> musicasList;
    /**
     * Snapshot taken either in the list constructor or in onCreate. It is never changed afterwards
     * and is the source for each restore.
     */
    private List<Musica> musicasListOriginal;
    private FrameLayout adContainerView;
    private AdView bannerView;
    /**
     * One Bundle is reused by every rewarded-ad event. Keys put for one event ("Erro", "Activity")
     * stay in it and go out with later events too.
     */
    Bundle parametros = new Bundle();
    private ImageView imageViewVerificado;
    private GerenciadorDeMoedas gerenciadorDeMoedas;
    /**
     * Cached balance, read again in onResume and at every tap before the coin check.
     */
    private int quantidadeMoedas;
    /**
     * Read from shared preferences in each onResume. It defaults to false when the key is absent.
     */
    private boolean isPro;
    /**
     * Non-null only between a successful load and the ad's dismissal or failed show.
     * showRewardedInterstitialAd checks this to decide whether to show or to load.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;
    private InterstitialAd interstitialAd;
    private String TAG = "MainActivity";


    /**
     * Used when the system recreates the fragment; onCreate takes the list from the arguments.
     */
    public MusicasFragment() {
    }

    /**
     * The list is kept by reference and a copy is taken here. onPause refills the referenced list
     * from that copy, so the caller's list object is changed as well. A copy also goes into the
     * arguments, for a recreated fragment.
     */
    public MusicasFragment(List<Musica> musicasList) {
        this.musicasList = musicasList;
        this.musicasListOriginal = new ArrayList<>(musicasList);
        Bundle args = new Bundle();
        args.putSerializable("musicas", new ArrayList<>(musicasList));
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // musicasList is null only when the no-argument constructor ran. The unchecked cast relies
        // on the ArrayList stored under "musicas" by the list constructor.
        if (musicasList == null) {
            musicasList = (List<Musica>) requireArguments().getSerializable("musicas");
            musicasListOriginal = new ArrayList<>(musicasList);
        }
        // Logged in onCreate, so a return from the back stack that only recreates the view does
        // not log the screen again.
        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("Lista_Musicas", "MusicasFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_musicas, container, false);
        TextView textViewNomeUser = view.findViewById(R.id.textViewNomeUser);

        textViewNomeUser.setText("Cifras simplificadas, " + UsuarioUtils.getNomeUsuario(requireContext()) + " \uD83C\uDF40");

        ImageView imageViewFotoPerfil = view.findViewById(R.id.imageViewFotoPerfil);
        UsuarioUtils.carregarFotoUsuario(requireContext(), imageViewFotoPerfil);
        imageViewVerificado = view.findViewById(R.id.imageViewVerificado);
        // The account is read once per view creation and captured by the listener. A sign-in made
        // later changes the header's target only after the view is rebuilt.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireContext());
        LinearLayout headerLayout = view.findViewById(R.id.LinearLayoutHeader);
        // Both branches run the same replace-and-back-stack transaction on frameConteudo. They
        // differ only in the target: the profile when an account exists, otherwise the login
        // screen.
        headerLayout.setOnClickListener(v -> {
            if (account != null) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                PerfilFragment perfilFragment = new PerfilFragment();
                transaction.replace(R.id.frameConteudo, perfilFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                loginFragment loginFragment = new loginFragment();
                transaction.replace(R.id.frameConteudo, loginFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }


        });
        recyclerViewMusicas = view.findViewById(R.id.recyclerViewMusicas);
        searchViewMusicas = view.findViewById(R.id.searchViewMusicas);

        adContainerView = view.findViewById(R.id.ad_container_view);

        FrameLayout adViewContainer = view.findViewById(R.id.ad_view_container);
        // This banner goes into ad_view_container through the shared manager. The banner built in
        // setupBannerAd goes into a separate container, adContainerView.
        BannerManager.getInstance().loadBanner(requireContext(), adViewContainer);
        recyclerViewMusicas.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first callback handles a song tap. The second callback is left empty, so that action
        // does nothing here.
        musicaAdapter = new MusicaAdapter(musicasList,
                musica -> {

                    // gerenciadorDeMoedas is created in onResume, so this read depends on onResume
                    // having run before the first tap.
                    quantidadeMoedas = gerenciadorDeMoedas.obterQuantidadeMoedas();

                    if (!isPro) {
                        // A zero or negative balance takes the ad path and spends nothing. With 3
                        // coins, the details open and the balance drops to 2.
                        if (quantidadeMoedas <= 0) {
                            showRewardedInterstitialAd(getActivity(), musica);
                            return;
                        } else {
                            // Abra a tela de detalhes
                            MusicaDetalhesFragment fragment = MusicaDetalhesFragment.newInstance(musica);
                            getParentFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.frameConteudo, fragment)
                                    .addToBackStack(null)
                                    .commit();
                            // commit only schedules the transaction, so the coin is spent while
                            // the screen change is still pending.
                            gerenciadorDeMoedas.gastarMoedas(1);
                        }

                    } else {
                        // Pro users open the details directly. The balance was read above but is
                        // left unchanged.
                        MusicaDetalhesFragment fragment = MusicaDetalhesFragment.newInstance(musica);
                        getParentFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frameConteudo, fragment)
                                .addToBackStack(null)
                                .commit();
                    }
                },

                musica -> {
                });
        recyclerViewMusicas.setAdapter(musicaAdapter);
        // Tapping anywhere on the collapsed search view expands it. Without this, only the icon
        // would open the text field.
        searchViewMusicas.setOnClickListener(v -> {
            searchViewMusicas.setIconified(false);
            searchViewMusicas.requestFocusFromTouch(); // Garante que o campo de texto será o único a receber o foco
        });


        searchViewMusicas.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView run its default submit handling.
                return false; // Não é necessário implementar
            }

            // Every keystroke, including clearing the text, re-filters through the adapter. The
            // adapter holds the same list object that onPause restores.
            @Override
            public boolean onQueryTextChange(String newText) {
                // Atualiza a filtragem da lista conforme o texto digitado
                musicaAdapter.filter(newText);
                return false;
            }

        });
        return view;
    }

    /**
     * Loads one rewarded interstitial into rewardedInterstitialAd. A loaded ad can be shown only
     * once, so the reference is cleared after dismissal or a failed show, and a new load starts. A
     * failed load is only logged. The next attempt comes from onResume or from a tap while no ad
     * is ready. The callbacks may come after the fragment is detached, so they log through
     * getContext(), which RegistroFirebase accepts as null.
     */
    public void loadRewardedInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String AD_UNIT_ID_INTERSTICIAL = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
        RewardedInterstitialAd.load(
                getContext(),
                AD_UNIT_ID_INTERSTICIAL,
                adRequest,
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        // Storing the ad here is what lets the next zero-coin tap show it instead
                        // of starting another load.
                        rewardedInterstitialAd = ad;
                        Log.d(TAG, "Rewarded Interstitial ad loaded.");

                        // The callback is attached at load time, so it is already in place for
                        // whichever show uses this ad.
                        rewardedInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d(TAG, "Rewarded Interstitial ad was dismissed.");
                                        // An ad can be shown only once, so the reference is
                                        // dropped before the reload and the old ad is not shown
                                        // again.
                                        rewardedInterstitialAd = null;
                                        // Recarrega o anúncio após ser dispensado
                                        loadRewardedInterstitialAd();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.e(
                                                TAG,
                                                "Failed to show rewarded interstitial: " + adError.getMessage());
                                        rewardedInterstitialAd = null;
                                        RegistroFirebase registroFirebase = RegistroFirebase.getInstance(getContext());

                                        // The "Erro" value joins the message and the numeric code
                                        // with a space, for example "No fill 3".
                                        parametros.putString("Erro", adError.getMessage() + " " + adError.getCode());
                                        registroFirebase.registrarEvento("Intersticial_Reward_cifras_erro", parametros);
                                        loadRewardedInterstitialAd();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d(TAG, "Rewarded Interstitial ad showed fullscreen content.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e(TAG, "Failed to load rewarded interstitial: " + adError.getMessage());
                        RegistroFirebase registroFirebase = RegistroFirebase.getInstance(getContext());

                        parametros.putString("Erro", adError.getMessage() + " " + adError.getCode());
                        registroFirebase.registrarEvento("Intersticial_Reward_cifras_erro", parametros);
                        // No retry starts here. The next load comes from onResume with a balance
                        // of 1 or less, or from a tap that finds no ad.
                        rewardedInterstitialAd = null;
                    }
                });
    }


    /**
     * When an ad is ready, the details open only inside the reward callback. Closing the ad before
     * the reward leaves the user on the list with no coin spent. When no ad is ready, the tap
     * gives no visible result apart from logging and starting a load, so a later tap may find the
     * ad ready.
     */
    public void showRewardedInterstitialAd(Activity activity, Musica musica) {
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(
                    activity,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            MusicaDetalhesFragment fragment = MusicaDetalhesFragment.newInstance(musica);
                            getParentFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.frameConteudo, fragment)
                                    .addToBackStack(null)
                                    // The reward can come while the ad covers the stopped activity.
                                    .commitAllowingStateLoss();
                            // The reward adds a coin without spending one for this opening. A
                            // balance of 0 therefore becomes 1, and the next tap opens a song by
                            // spending that coin.
                            gerenciadorDeMoedas.adicionarMoedas(1);
                            RegistroFirebase registroFirebase = RegistroFirebase.getInstance(activity.getApplicationContext());
                            // Adds the activity's class name to the shared bundle, so later error
                            // events also carry it.
                            parametros.putString("Activity", activity.getLocalClassName());
                            registroFirebase.registrarEvento("Intersticial_Reward_cifras_carregado", parametros);
                            // The dismissal callback set at load also starts a load after this ad
                            // closes.
                            loadRewardedInterstitialAd();
                        }
                    });
        } else {
            RegistroFirebase registroFirebase = RegistroFirebase.getInstance(activity.getApplicationContext());
            parametros.putString("Erro", "The rewarded interstitial ad wasn't ready yet");
            registroFirebase.registrarEvento("Intersticial_Reward_cifras_erro", parametros);
            // A load starts so that a later tap can find an ad. This tap opens nothing.
            loadRewardedInterstitialAd();
        }

    }

    /**
     * Runs the same transaction as the header tap for any fragment. It goes through
     * getFragmentManager, while the song taps use getParentFragmentManager.
     */
    public void mudarParaTela(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameConteudo, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Builds a new banner on each call, destroying the previous one. 320 is the requested width in
     * dp for the adaptive size.
     */
    private void setupBannerAd() {
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getContext(), 320);
        // onResume calls this on every resume for non-pro users. The previous AdView is destroyed
        // before a new one replaces it.
        if (bannerView != null) bannerView.destroy();
        // Cria o AdView para o banner
        bannerView = new AdView(getContext());
        bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID"); // ID do bloco de anúncio do AdMob
        bannerView.setAdSize(adSize);

        // Adiciona o AdView ao container
        adContainerView.removeAllViews(); // Remove banners antigos se houver
        // Removing all views first keeps the container at a single banner across repeated resumes.
        adContainerView.addView(bannerView);

        // Solicita o anúncio
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is set before loadAd, so a failure from this request reaches it.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                RegistroFirebase registroFirebase = RegistroFirebase.getInstance(getContext());
                // A fresh Bundle is used here, unlike the shared parametros, so banner errors
                // carry only their own "Erro" key.
                Bundle parametro = new Bundle();
                parametro.putString("Erro", adError.getMessage() + " " + adError.getCode());
                registroFirebase.registrarEvento("Erro_banner_Menu_Cifras", parametro);
                Log.e("BannerAd", "Erro ao carregar banner: " + adError.getMessage());
            }
        });
        bannerView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clear and refill act on the same object the adapter holds. For example, if the list
        // holds 3 entries and the snapshot 40 when leaving, it ends with the 40 in their original
        // order.
        musicasList.clear();
        musicasList.addAll(musicasListOriginal);
    }

    @Override
    public void onResume() {
        // A new coin manager is built on each resume, and the balance is read from it right away.
        gerenciadorDeMoedas = new GerenciadorDeMoedas(getContext());

        quantidadeMoedas = gerenciadorDeMoedas.obterQuantidadeMoedas();
        // Preloading at 1 as well as at 0 means that the tap spending the last coin is followed by
        // a tap that can already find an ad loaded.
        if (quantidadeMoedas <= 1) {
            loadRewardedInterstitialAd();
        }
        super.onResume();
        // Recupera o valor de 'isPro' do SharedPreferences
        SharedPreferences preferences = requireContext().getSharedPreferences("AppPreferences", getContext().MODE_PRIVATE);
        isPro = preferences.getBoolean("isPro", false);

        if (!isPro) {
            // Non-pro users get a rebuilt banner on each resume. Pro users get the verified badge,
            // and no banner is set up for them here.
            setupBannerAd();
        } else {
            imageViewVerificado.setImageResource(R.drawable.verificado_foto_perfil);
        }


        Log.d("isPROtesteShared", "Valor recuperado do isPro: " + isPro);

    }

}
