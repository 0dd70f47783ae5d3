/*
 * Builds the home screen from a song list passed in the fragment arguments: a greeting header,
 * shortcuts to the quiz, chord dictionary, full song list, tools and song requests, and a list of
 * the ten most recently added songs. onResume reads the coin balance and the PRO flag, and those
 * two values decide what a tap on a listed song does. PRO users open the song directly; others
 * spend one coin, or, with none left, must watch a rewarded interstitial that is preloaded while
 * the balance is two or less. Non-PRO users also get an adaptive banner and a random upsell label,
 * and signed-in users who registered four to six days earlier are asked once for an in-app Play
 * review.
 */
package com.pellarex.acordesparacavaquinho.inicializacao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.Timestamp;
import com.pellarex.acordesparacavaquinho.FavoritosFragment;
import com.pellarex.acordesparacavaquinho.PRO.sejaProFragment;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.acordes.DicionarioAcordesFragment;
import com.pellarex.acordesparacavaquinho.cifras.Musica;
import com.pellarex.acordesparacavaquinho.cifras.MusicaAdapterMenu;
import com.pellarex.acordesparacavaquinho.cifras.MusicaDetalhesFragment;
import com.pellarex.acordesparacavaquinho.cifras.MusicasFragment;
import com.pellarex.acordesparacavaquinho.cifras.PedidosBottomSheet;
import com.pellarex.acordesparacavaquinho.ferramentas.FerramentasFragment;
import com.pellarex.acordesparacavaquinho.login.PerfilFragment;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;
import com.pellarex.acordesparacavaquinho.login.loginFragment;
import com.pellarex.acordesparacavaquinho.moedas.GerenciadorDeMoedas;
import com.pellarex.acordesparacavaquinho.quiz.QuizFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

public class MenuFragment extends Fragment{
    /**
     * Tag used only by the rewarded-interstitial log lines.
     */
    private static final String TAG = "ContentValues";
    /**
     * Filled only from the arguments in onCreate, while onCreateView calls size() on it and hands
     * it to other screens, so the fragment has to be created through newInstance.
     */
    private List<Musica> musicasList;
    private LinearLayout LinearLayoutHeader;
    private Button buttonSejaPRO;
    private FrameLayout adContainerView;
    private AdView adView;
    private TextView textViewQuantidadeMusicas;
    /**
     * Set from the "isPro" preference in onResume; the click handlers read it at click time, so
     * they follow the value from the last resume.
     */
    private boolean isPro;
    private TextView textViewTituloBotao;
    /**
     * One Bundle shared by every rewarded-ad analytics event, so a key put by an earlier event
     * ("Erro" or "Activity") is still present when later events are sent.
     */
    Bundle parametros = new Bundle();
    /**
     * Cached coin balance, refreshed in onResume and again at the start of each song tap.
     */
    private int quantidadeMoedas;
    /**
     * Created anew in every onResume; the song-tap handler and the reward callback both go through
     * it.
     */
    private GerenciadorDeMoedas gerenciadorDeMoedas;
    /**
     * The preloaded ad, or null when none is ready; it is cleared after dismissal or a failure,
     * and showRewardedInterstitialAd tests it to choose between showing and reloading.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;
    private ImageView imageViewVerificado;
    /**
     * Upsell labels for non-PRO users; onResume picks one at random on each resume.
     */
    private final String[] frasesPro = {
            "🔥 Veja a oferta Especial e vire PRO",
            "Ativar o plano PRO agora 🔥",
            "✨ Vire PRO e toque sem limites!",
            "💎 Desbloqueie recursos exclusivos"
    };
    private static final String ARG_MUSICAS_LIST = "musicas_list";

    /**
     * The list is copied into an ArrayList because putSerializable needs a Serializable type,
     * which the List interface is not.
     */
    public static MenuFragment newInstance(List<Musica> musicasList) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        ArrayList<Musica> arrayListMusicas = new ArrayList<>(musicasList);
        args.putSerializable(ARG_MUSICAS_LIST, arrayListMusicas);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast; the Bundle holds the ArrayList stored by newInstance under the same
            // key.
            musicasList = (List<Musica>) getArguments().getSerializable(ARG_MUSICAS_LIST);
        }
        // Registrar visualização da tela
        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("Menu_principal", "MenuFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        textViewTituloBotao = view.findViewById(R.id.textViewTituloBotao);
        buttonSejaPRO = view.findViewById(R.id.buttonSejaPROFavoritos);
        adContainerView = view.findViewById(R.id.ad_view_container);
        textViewQuantidadeMusicas = view.findViewById(R.id.textViewQuantidadeMusicas);
        RecyclerView recyclerViewCifras = view.findViewById(R.id.recyclerViewCifras);
        // Last Google sign-in account, or null; it picks the greeting text and the header
        // destination, and it decides whether the review prompt is considered at all.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireContext());
        TextView textViewNomeUser = view.findViewById(R.id.textViewNomeUser);
        TextView txtDescricao = view.findViewById(R.id.txtDescricao);
        ImageView imageViewFotoPerfil = view.findViewById(R.id.imageViewFotoPerfil);

        imageViewVerificado = view.findViewById(R.id.imageViewVerificado);
        textViewNomeUser.setText("Olá, " + UsuarioUtils.getNomeUsuario(requireContext()) + "!");
        UsuarioUtils.carregarFotoUsuario(requireContext(), imageViewFotoPerfil);

        if (account != null) {
            txtDescricao.setText("Seja bem vindo de volta");
        } else {
            txtDescricao.setText("Bem vindo ao Acordes para Cavaquinho. Faça login");
        }

        //ver meu progresso quiz
        LinearLayout LinearLayoutQuiz = view.findViewById(R.id.LinearLayoutQuiz);
        LinearLayoutQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mudarParaTela(new QuizFragment());
            }
        });

        //header
        LinearLayoutHeader = view.findViewById(R.id.LinearLayoutHeader);
        LinearLayoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the account captured when the view was built, so signing in elsewhere
                // changes the destination only after onCreateView runs again.
                if (account != null) {
                    mudarParaTela(new PerfilFragment());
                } else {
                    mudarParaTela(new loginFragment());
                }
            }
        });

        // Configurar o layout manager da lista de cifras
        recyclerViewCifras.setLayoutManager(new LinearLayoutManager(getContext()));

        // Atualizar o adaptador da lista de músicas original
        displayLatestCifras(view, musicasList);

        // The count uses the full list, not the ten rows shown by displayLatestCifras.
        textViewQuantidadeMusicas.setText(musicasList.size() + " cifras disponíveis pra você tocar");

        //Dicionario de acordes
        LinearLayout linearLayoutDicionarioAcordes = view.findViewById(R.id.LinearLayoutDicionarioAcordes);
        linearLayoutDicionarioAcordes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mudarParaTela(new DicionarioAcordesFragment());
            }
        });

        //Todas as cifras
        LinearLayout linearlayoutTodasCifras = view.findViewById(R.id.LinearLayoutCifrasSimplificadas);
        linearlayoutTodasCifras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Navegar até a lista de cifras
                MusicasFragment cifraFragment = new MusicasFragment(musicasList);
                // Uses the same container and back-stack handling as mudarParaTela, so Back
                // returns to the menu; the list reaches MusicasFragment through its constructor
                // instead of arguments.
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.frameConteudo, cifraFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

        Button buttonPedirCifra = view.findViewById(R.id.buttonPedirCifra);
        buttonPedirCifra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads isPro as set by the last onResume.
                if (isPro) {
                    PedidosBottomSheet bottomSheet = new PedidosBottomSheet();
                    // Shown as a bottom sheet over the menu, so it neither replaces the menu nor
                    // adds a fragment back-stack entry.
                    bottomSheet.show(getParentFragmentManager(), "PedidosBottomSheet");
                } else {
                    // Usuário NÃO PRO vai para a tela de planos
                    mudarParaTela(new sejaProFragment());
                }
            }
        });

        //ferramentas
        LinearLayout LinearLayoutFerramentas = view.findViewById(R.id.LinearLayoutFerramentas);
        LinearLayoutFerramentas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Navegar até a tela de ferramentas
                FerramentasFragment ferramentas = new FerramentasFragment(musicasList);
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.frameConteudo, ferramentas)
                        .addToBackStack(null)
                        .commit();
            }
        });

// pedir review
        SharedPreferences prefs = requireContext().getSharedPreferences("avaliacao_pref", Context.MODE_PRIVATE);
        // The flag is written only after a launched review flow completes, so a failed request or
        // a launch that never completes leaves it false and the attempt repeats on later visits
        // inside the day window.
        boolean jaExibido = prefs.getBoolean("review_exibido", false);

        if (!jaExibido && account != null) {
            // Loads the user record asynchronously to read the registration timestamp; the rest of
            // the review logic runs in this callback.
            UsuarioUtils.carregarUsuario(getContext(), new UsuarioUtils.UsuarioCallback() {
                @Override
                public void onSuccess(UsuarioUtils.Usuario usuario) {

                    Timestamp cadastro = usuario.getCadastro();

                    if (cadastro != null) {
                        long dataCadastroMillis = cadastro.toDate().getTime();
                        long agoraMillis = System.currentTimeMillis();
                        long diferencaMillis = agoraMillis - dataCadastroMillis;
                        // Whole days since registration, rounded down by integer division by
                        // 86,400,000 ms; for example, a difference of 400,000,000 ms gives 4.
                        long dias = diferencaMillis / (1000 * 60 * 60 * 24);

                        // Inclusive range: the prompt can appear from the fourth full day until
                        // just before the seventh.
                        if (dias >= 4 && dias <= 6) {   // ⭐ Aparecer apenas entre 4 e 6 dias
                            ReviewManager manager = ReviewManagerFactory.create(getContext());
                            Task<ReviewInfo> request = manager.requestReviewFlow();

                            request.addOnCompleteListener(task -> {
                                // On success the flow is launched, and its completion listener
                                // marks the prompt as shown whatever the outcome, so at most one
                                // launch is completed per install.
                                if (task.isSuccessful()) {
                                    ReviewInfo reviewInfo = task.getResult();

                                    manager.launchReviewFlow(requireActivity(), reviewInfo)
                                            .addOnCompleteListener(task2 -> {
                                                // Marca como exibido
                                                prefs.edit().putBoolean("review_exibido", true).apply();
                                            });
                                } else {
                                    // The cast expects the request failure to be a
                                    // ReviewException.
                                    int errorCode = ((ReviewException) task.getException()).getErrorCode();
                                    Log.e("Review", "Erro ao iniciar review flow: " + errorCode);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) { }
            });
        }

        return view;
    }

    /**
     * Sorts by the added timestamp, newest first, and keeps at most ten; the stream API is only
     * used from API level N up, and below that latest stays null and is passed to the adapter as
     * null.
     */
    private void displayLatestCifras(View view, List<Musica> musicas) {
        List<Musica> latest = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            latest = musicas.stream()
                    .sorted((c1, c2) -> Long.compare(c2.getAdicionado(), c1.getAdicionado()))
                    .limit(10)
                    .collect(Collectors.toList());
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewCifras);
        // The balance is re-read on every tap, so coins spent or earned since onResume count.
        recyclerView.setAdapter(new MusicaAdapterMenu(latest, musica -> {
            // Atualiza a variável quantidadeMoedas diretamente
            quantidadeMoedas = gerenciadorDeMoedas.obterQuantidadeMoedas();
            if(!isPro){
                // Uses "<= 0" rather than "== 0", so a balance below zero also goes to the ad
                // path.
                if (quantidadeMoedas <= 0) {
                    // Exibir anúncio de vídeo se não houver moedas
                    showRewardedInterstitialAd(getActivity(), musica);
                } else {
                    // Abrir detalhes da música se tiver moedas suficientes
                    MusicaDetalhesFragment detalhesFragment = MusicaDetalhesFragment.newInstance(musica);
                    // The fragment transaction is committed before the coin is spent; each song
                    // opened this way costs exactly one coin.
                    getParentFragmentManager().beginTransaction()
                            .replace(R.id.frameConteudo, detalhesFragment)
                            .addToBackStack(null)
                            .commit();
                    gerenciadorDeMoedas.gastarMoedas(1);
                }
            }
            else{
                // PRO users open the song with no coin check and no ad.
                MusicaDetalhesFragment detalhesFragment = MusicaDetalhesFragment.newInstance(musica);
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.frameConteudo, detalhesFragment)
                        .addToBackStack(null)
                        .commit();
            }

        }));
    }

    /**
     * Replaces the content of frameConteudo and adds the transaction to the back stack, so Back
     * returns to the screen that called it; most menu shortcuts go through here.
     */
    public void mudarParaTela(Fragment fragment){
        FragmentManager manager = getFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.frameConteudo, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Called from onResume for non-PRO users only. Each call destroys the previous AdView and puts
     * a new one in adContainerView in its place.
     */
    public void bannerAd() {
        if (adView != null) adView.destroy();
        // Create a new ad view.
        adView = new AdView(requireContext());
        adView.setAdUnitId("ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID");
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the ad size for the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The listener is attached before loadAd, so a failure to load is always logged to
        // analytics.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                RegistroFirebase instance = RegistroFirebase.getInstance(getContext());
                Bundle bundle = new Bundle();
                // Sends the error message and code together in a single "Erro" value.
                bundle.putString("Erro", adError.getMessage() + " " + adError.getCode());
                instance.registrarEvento("Erro_banner_menuPrincipal", bundle);

                // Log a mensagem de erro
                Log.e("BannerAd", "Erro ao carregar banner: " + adError.getMessage());
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.625 gives 411.43, which truncates to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The int cast truncates the fraction rather than rounding.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

    /**
     * Loads asynchronously; on success it stores the ad and attaches callbacks that clear it and
     * load a new one after dismissal or a failed show. A load failure only clears and logs, and no
     * retry is made until the next onResume with two coins or fewer, or the next tap that finds no
     * ad ready.
     */
    public void loadRewardedInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(getContext(), "ca-app-pub-0000000000000000/REWARDED_INTERSTITIAL_AD_UNIT_ID",
                adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        Log.d(TAG, "Rewarded Interstitial ad loaded.");
                        // The callback is attached when the ad is stored, before any show, so
                        // dismissal and show failures are always handled.
                        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Log.d(TAG, "");
                                // Clearing the reference stops the same ad from being shown twice;
                                // the reload that follows provides the next one.
                                rewardedInterstitialAd = null;
                                // Load a new rewarded interstitial ad when one is dismissed
                                loadRewardedInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e(TAG, "Failed to show rewarded interstitial: " + adError.getMessage());
                                // Cleared so the next tap does not retry this ad.
                                rewardedInterstitialAd = null;

                                RegistroFirebase instance = RegistroFirebase.getInstance(getActivity().getApplicationContext());
                                // Writes into the shared parametros Bundle, which can still carry
                                // an "Activity" key from an earlier reward.
                                parametros.putString("Erro", adError.getMessage() + " " + adError.getCode());
                                instance.registrarEvento("Intersticial_Reward_cifras_erro", parametros);

                                // Load a new rewarded interstitial ad when the current ad fails to show
                                loadRewardedInterstitialAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "Failed to load rewarded interstitial: " + loadAdError.getMessage());
                        RegistroFirebase instance = RegistroFirebase.getInstance(getActivity().getApplicationContext());
                        parametros.putString("Erro", loadAdError.getMessage() + " " + loadAdError.getCode());
                        instance.registrarEvento("Intersticial_Reward_cifras_erro", parametros);
                        // A null ad sends the next song tap to the not-ready branch of
                        // showRewardedInterstitialAd.
                        rewardedInterstitialAd = null;
                    }
                });

    }

    /**
     * If an ad is ready it is shown, and earning the reward opens the song, adds one coin and
     * starts loading the next ad. If none is ready, the song does not open; the miss is logged and
     * a load starts, so a later tap can show an ad.
     */
    public void showRewardedInterstitialAd(Activity activityContext, Musica musica) {
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(activityContext, rewardItem -> {
                // Handle the reward.
                MusicaDetalhesFragment detalhesFragment = MusicaDetalhesFragment.newInstance(musica);
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.frameConteudo, detalhesFragment)
                        .addToBackStack(null)
                        .commit();

                // The reward adds a coin and nothing is spent on this path, so a user with a
                // balance of 0 opens the song and is left with 1 coin for the next tap.
                gerenciadorDeMoedas.adicionarMoedas(1);
                RegistroFirebase instance = RegistroFirebase.getInstance(activityContext.getApplicationContext());
                // Adds an "Activity" key to the shared Bundle, and that key is sent again with
                // later error events.
                parametros.putString("Activity", activityContext.getLocalClassName());
                instance.registrarEvento("Intersticial_Reward_cifras_carregado", parametros);

                // Load a new rewarded interstitial ad
                loadRewardedInterstitialAd();
            });
        } else {
            RegistroFirebase instance = RegistroFirebase.getInstance(activityContext.getApplicationContext());
            parametros.putString("Erro", "The rewarded interstitial ad wasn't ready yet");
            instance.registrarEvento("Intersticial_Reward_cifras_erro", parametros);
            // Load a new rewarded interstitial ad when the current ad isn't ready yet
            loadRewardedInterstitialAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new coin manager is created on each resume and replaces the one the tap handlers use.
        gerenciadorDeMoedas = new GerenciadorDeMoedas(getContext());
        quantidadeMoedas = gerenciadorDeMoedas.obterQuantidadeMoedas();
        Log.d("GerenciadorDeMoedas", "menuFragment - Quandidade de moedas disponíveis: " + quantidadeMoedas);
        // Preloads only at two coins or fewer; at 3 no ad is loaded, and if taps later bring the
        // balance to 0, the first tap with no ad ready starts the load.
        if(quantidadeMoedas <= 2){
            loadRewardedInterstitialAd();
        }

        SharedPreferences preferences = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // Defaults to non-PRO when the preference has never been written.
        isPro = preferences.getBoolean("isPro", false);

        // PRO users get the button repointed to their favorites and no banner; the random label is
        // not shown to them.
        if(isPro) {
            textViewTituloBotao.setText("Seus favoritos");
            buttonSejaPRO.setText("Ver minhas músicas favoritas");
            buttonSejaPRO.setOnClickListener(view -> mudarParaTela(new FavoritosFragment()));
            imageViewVerificado.setImageResource(R.drawable.verificado_foto_perfil);
        } else {
            textViewTituloBotao.setText("Seja PRO");
            // Banner
            bannerAd();
            // Botão com frase aleatória
            Random random = new Random();
            // nextInt(frasesPro.length) gives an index from 0 to 3 for the four labels.
            int indice = random.nextInt(frasesPro.length);
            buttonSejaPRO.setText(frasesPro[indice]);
            buttonSejaPRO.setOnClickListener(view -> mudarParaTela(new sejaProFragment()));
        }
    }
}
