// Stand-in for Firebase Analytics: logEvent() writes each event to the log (tag "FirebaseAnalytics").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instancia;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instancia == null) {
            instancia = new FirebaseAnalytics();
        }
        return instancia;
    }

    /**
     * Only logs the event here; Firebase Analytics queues it and sends it to its servers.
     */
    public void logEvent(String nome, Bundle parametros) {
        Log.i("FirebaseAnalytics", "Evento: " + nome + (parametros != null ? " " + parametros : ""));
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }
}
