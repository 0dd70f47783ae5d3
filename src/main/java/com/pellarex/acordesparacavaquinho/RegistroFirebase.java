package com.pellarex.acordesparacavaquinho;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Registra no Firebase Analytics as telas vistas e os eventos do app.
 */
public class RegistroFirebase {
    private static RegistroFirebase instance;
    private FirebaseAnalytics firebaseAnalytics;

    private RegistroFirebase() {}

    // O contexto pode ser null (fragment já desanexado): o Analytics é criado com o primeiro contexto recebido
    public static RegistroFirebase getInstance(Context context) {
        if (instance == null) {
            instance = new RegistroFirebase();
        }
        if (instance.firebaseAnalytics == null && context != null) {
            instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        }
        return instance;
    }

    // Registrar a visualização de uma tela
    public void registrarVisualizacaoTela(String tela, String classe) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, tela);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, classe);
        registrarEvento(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    // Registrar um evento com seus parâmetros (ignorado enquanto não houver contexto)
    public void registrarEvento(String evento, Bundle parametros) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(evento, parametros);
        }
    }
}
