package com.pellarex.acordesparacavaquinho;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.CompraDeTeste;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pellarex.acordesparacavaquinho.conexao.ConnectivityService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The host's part under Robolectric, for the start command and the tests: media info for
 * MediaPlayer, SoundPool loads reported complete, ConnectivityService's binder, activities that
 * the app starts are started, taps, typing, the texts on screen, the sounds playing and a PNG of it.
 */
public class Anfitriao {

    /** SoundPool whose loads complete, as on a device. */
    @Implements(SoundPool.class)
    public static class SoundPoolCarregado extends ShadowSoundPool {
        /** Each pool that loaded sounds, with the resource of each sound id; a new host empties it. */
        static final Map<SoundPoolCarregado, SparseIntArray> SONS = new LinkedHashMap<>();

        @Implementation
        @Override
        protected int load(Context context, int resId, int priority) {
            int id = super.load(context, resId, priority);
            SONS.computeIfAbsent(this, p -> new SparseIntArray()).put(id, resId);
            new Handler(Looper.getMainLooper()).post(() -> notifyResourceLoaded(resId, true));
            return id;
        }
    }

    /** TabHost and its TabSpec as on a device (Robolectric's own shadows fake their tabs). */
    @Implements(TabHost.class)
    public static class TabHostReal extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecReal {
    }

    private final List<ActivityController<? extends Activity>> pilha = new ArrayList<>();
    private final List<MediaPlayer> players = new ArrayList<>();
    /** The Google account that the sign-in screen answers with ("Nome <email>"); null: cancelled. */
    public String contaGoogle;
    public final Application app = RuntimeEnvironment.getApplication();

    public Anfitriao() {
        ShadowMediaPlayer.setMediaInfoProvider(this::midia);
        ShadowMediaPlayer.setCreateListener((player, sombra) -> players.add(player));
        SoundPoolCarregado.SONS.clear();
        // Frames come with the host's clock, so an animation takes its time as on a device.
        ShadowChoreographer.setPaused(true);
        ConnectivityService servico = Robolectric.setupService(ConnectivityService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ConnectivityService.class), servico.onBind(new Intent()));
    }

    /**
     * A raw WAV lasts as long as its data (any other media 300 ms). At its end a looping player
     * starts over once: Robolectric's own end event schedules the next pass twice, so a loop's
     * pending events would double with each pass.
     */
    private ShadowMediaPlayer.MediaInfo midia(DataSource ds) {
        int ms = 300;
        int res = recurso(ds);
        if (res != 0) {
            try (InputStream in = app.getResources().openRawResource(res)) {
                byte[] cabecalho = new byte[44];
                if (in.read(cabecalho) == 44) {
                    ByteBuffer wav = ByteBuffer.wrap(cabecalho).order(ByteOrder.LITTLE_ENDIAN);
                    ms = (int) (wav.getInt(40) * 1000L / wav.getInt(28));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(ms, 0);
        info.events.clear();
        info.scheduleEventAtOffset(ms, (mp, sombra) -> {
            sombra.doStop();
            if (mp.isLooping()) {
                sombra.setCurrentPosition(0);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (sombra.getState() == ShadowMediaPlayer.State.STARTED && !sombra.isReallyPlaying()) {
                        sombra.doStart();
                    }
                });
            } else {
                sombra.invokeCompletionListener();
            }
        });
        return info;
    }

    /** The raw resource that MediaPlayer.create gave as data source, or 0. */
    private static int recurso(DataSource ds) {
        Uri uri = Uri.parse(ReflectionHelpers.getField(ds, "dataSource"));
        return "android.resource".equals(uri.getScheme()) ? Integer.parseInt(uri.getLastPathSegment()) : 0;
    }

    /** Drops the stand-ins' process-wide state between tests: store, accounts, test purchases. */
    public static void limpar(Context context) {
        FirebaseFirestore.resetForTests();
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        FirebaseAuth.getInstance().signOut();
        CompraDeTeste.limpar();
    }

    /** Starts the named activity (null: the manifest's launcher). */
    @SuppressWarnings("unchecked")
    public Activity iniciar(String classe) throws ClassNotFoundException {
        Intent intent = classe == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setClassName(app,
                        classe.startsWith(".") ? app.getPackageName() + classe : classe);
        return abrir(intent);
    }

    @SuppressWarnings("unchecked")
    private Activity abrir(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        pilha.add(controller);
        passarTempo(100);
        return controller.get();
    }

    /** A returning start (onboarding seen) of MainActivity, up to the menu. */
    public void abrirMenu() throws ClassNotFoundException {
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("visto", true).commit();
        iniciar(null);
        passarTempo(3000);
    }

    /** The screen in MainActivity's content area. */
    public Fragment tela() {
        return ((FragmentActivity) atual()).getSupportFragmentManager().findFragmentById(R.id.frameConteudo);
    }

    public Activity atual() {
        return pilha.get(pilha.size() - 1).get();
    }

    /** The current activity's controller, to pause, stop, resume or recreate it as the system does. */
    public ActivityController<? extends Activity> controle() {
        return pilha.get(pilha.size() - 1);
    }

    /** Lets time pass, then starts what the app asked the system to start. */
    public void passarTempo(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        Intent proxima = shadowOf(app).getNextStartedActivity();
        boolean respondeu = proxima != null;
        while (proxima != null) {
            if (GoogleSignIn.ACTION_SIGN_IN.equals(proxima.getAction())) {
                Intent resposta = new Intent();
                if (contaGoogle != null) {
                    resposta.putExtra(GoogleSignIn.EXTRA_NAME, contaGoogle.replaceAll(" *<.*", ""))
                            .putExtra(GoogleSignIn.EXTRA_EMAIL, contaGoogle.replaceAll(".*<|>.*", ""));
                }
                System.out.println("Tela de login do Google: " + (contaGoogle != null ? contaGoogle : "cancelada"));
                shadowOf(atual()).receiveResult(proxima, contaGoogle != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, resposta);
            } else if (proxima.getComponent() != null && proxima.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("Atividade aberta: " + proxima.getComponent().getShortClassName());
                try {
                    abrir(proxima);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                System.out.println("Intent: " + proxima);
            }
            proxima = shadowOf(app).getNextStartedActivity();
        }
        for (int i = pilha.size() - 1; i >= 0 && pilha.size() > 1; i--) {
            if (pilha.get(i).get().isFinishing()) {
                pilha.remove(i).pause().stop().destroy();
                respondeu = true;
            }
        }
        if (respondeu) {
            passarTempo(300);
        }
    }

    /** The system recreates the current activity with its saved state, as on a rotation. */
    public void recriar() {
        // Robolectric's recreate needs the new window's first frame at once.
        ShadowChoreographer.setPaused(false);
        pilha.get(pilha.size() - 1).recreate();
        ShadowChoreographer.setPaused(true);
        passarTempo(300);
    }

    public void voltar() {
        atual().onBackPressed();
        passarTempo(300);
    }

    /** The windows, bottom to top: the activity, then dialogs and sheets. */
    public List<View> janelas() {
        List<View> janelas = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isShown()) {
                janelas.add(v);
            }
        }
        return janelas;
    }

    /** A view by its id name or by the text it shows, topmost window first. */
    public View achar(String nomeOuTexto) {
        int id = app.getResources().getIdentifier(nomeOuTexto, "id", app.getPackageName());
        List<View> janelas = janelas();
        for (int i = janelas.size() - 1; i >= 0; i--) {
            View v = id != 0 ? janelas.get(i).findViewById(id) : null;
            if (v != null && v.isShown()) {
                return v;
            }
            v = acharTexto(janelas.get(i), nomeOuTexto);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException("Nada na tela com id ou texto: " + nomeOuTexto);
    }

    private View acharTexto(View v, String texto) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && texto.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View achado = acharTexto(((ViewGroup) v).getChildAt(i), texto);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    /** A tap (or a long press) on the view, or on its nearest ancestor that takes it. */
    public void tocar(String nomeOuTexto, boolean longo) {
        View v = achar(nomeOuTexto);
        while (!(longo ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (longo) {
            v.performLongClick();
        } else {
            v.performClick();
        }
        passarTempo(300);
    }

    public void digitar(String nome, String texto) {
        View v = achar(nome);
        if (v instanceof SearchView) {
            ((SearchView) v).setQuery(texto, false);
        } else {
            ((EditText) v).setText(texto);
        }
        passarTempo(300);
    }

    /** Every text shown (and each image's resource name), window by window. */
    public String textos() {
        StringBuilder sb = new StringBuilder();
        for (View janela : janelas()) {
            sb.append("--- janela ").append(janela.getClass().getSimpleName()).append('\n');
            listar(janela, sb);
        }
        return sb.toString();
    }

    private void listar(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            int res = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            if (res > 0) {
                sb.append("[imagem ").append(app.getResources().getResourceEntryName(res)).append("]\n");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                listar(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * What is heard: each MediaPlayer playing (its raw resource, and whether it loops), the
     * SoundPool sounds played since the last call with their count, and each shown VideoView's URI.
     */
    public String sons() {
        StringBuilder sb = new StringBuilder();
        for (MediaPlayer player : players) {
            ShadowMediaPlayer sombra = shadowOf(player);
            if (sombra.getState() == ShadowMediaPlayer.State.STARTED) {
                int res = recurso(sombra.getDataSource());
                sb.append("Som: ").append(res != 0 ? app.getResources().getResourceEntryName(res)
                        : ReflectionHelpers.getField(sombra.getDataSource(), "dataSource"))
                        .append(player.isLooping() ? " (repete)" : "").append('\n');
            }
        }
        for (Map.Entry<SoundPoolCarregado, SparseIntArray> pool : SoundPoolCarregado.SONS.entrySet()) {
            SparseIntArray recursos = pool.getValue();
            for (int i = 0; i < recursos.size(); i++) {
                int vezes = pool.getKey().getResourcePlaybacks(recursos.valueAt(i)).size();
                if (vezes > 0 && recursos.indexOfValue(recursos.valueAt(i)) == i) {
                    sb.append("Som curto: ").append(app.getResources().getResourceEntryName(recursos.valueAt(i)))
                            .append(", ").append(vezes).append(vezes == 1 ? " vez\n" : " vezes\n");
                }
            }
            pool.getKey().clearPlayed();
        }
        for (View janela : janelas()) {
            videos(janela, sb);
        }
        return sb.toString();
    }

    private void videos(View v, StringBuilder sb) {
        if (v instanceof VideoView && v.isShown() && shadowOf((VideoView) v).getVideoURIString() != null) {
            sb.append("Vídeo: ").append(shadowOf((VideoView) v).getVideoURIString()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                videos(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Draws every window where the system puts it, dimming behind dialogs, into a PNG. */
    public void salvarTela(File arquivo) throws IOException {
        View base = atual().getWindow().getDecorView();
        int w = base.getWidth();
        int h = base.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View janela : janelas()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) janela.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect onde = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity,
                    janela.getWidth(), janela.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, onde);
            canvas.save();
            canvas.translate(onde.left, onde.top);
            janela.draw(canvas);
            canvas.restore();
        }
        arquivo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
