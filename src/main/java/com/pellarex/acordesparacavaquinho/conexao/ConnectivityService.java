/*
 * Watches network connectivity while the service exists and reports each change as a boolean to
 * one listener that a bound client sets. onCreate gets the ConnectivityManager and registers a
 * default-network callback on API 24 and above, or a CONNECTIVITY_ACTION broadcast receiver below
 * it. onDestroy removes whichever one the same version check chose. Clients bind, take the
 * instance from LocalBinder and call setConnectivityChangeListener; changes that arrive while no
 * listener is set are only logged.
 */
package com.pellarex.acordesparacavaquinho.conexao;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

public class ConnectivityService extends Service {

    private static final String TAG = "ConnectivityService";
    /**
     * Null until a client sets it; every callback checks it, so changes reported before that are
     * dropped.
     */
    private ConnectivityChangeListener listener;
    /**
     * Kept so unregisterConnectivityReceiver can pass the same instance; it is only assigned on
     * API 24 and above.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public class LocalBinder extends Binder {
        public ConnectivityService getService() {
            return ConnectivityService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private ConnectivityManager connectivityManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before the registration below, because the API 24+ path registers through
        // this field.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Registrar o receptor de conectividade
        registerConnectivityReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setConnectivityChangeListener(ConnectivityChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Inside this class the simple name resolves to this nested interface, not to the
     * package-level one of the same name, so setConnectivityChangeListener takes this type.
     */
    public interface ConnectivityChangeListener {
        void onConnectivityChanged(boolean isConnected);
    }

    /**
     * Used only below API 24; on each broadcast it reads the current active network rather than
     * anything in the intent.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            Log.d(TAG, "BroadcastReceiver recebeu uma mudança de conectividade");
            // A network that is still connecting counts as connected, and having no active network
            // counts as disconnected.
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                // Conectado à internet
                Log.d(TAG, "Conectado: " + activeNetwork.getTypeName());
                if (listener != null) {
                    listener.onConnectivityChanged(true);
                }
            } else {
                // Não conectado à internet
                Log.d(TAG, "Não conectado");
                if (listener != null) {
                    listener.onConnectivityChanged(false);
                }
            }
        }
    };


    private void registerConnectivityReceiver() {
        // This version check must stay identical to the one in unregisterConnectivityReceiver, or
        // the wrong kind of registration is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Usar NetworkCallback para Android N (API 24) e superior
            networkCallback = new ConnectivityManager.NetworkCallback() {
                // Fires for the system default network, including once right after registration
                // when one is already up.
                @Override
                public void onAvailable(Network network) {
                    // Conexão restaurada
                    Log.d(TAG, "Conexão disponível");
                    if (listener != null) {
                        listener.onConnectivityChanged(true);
                    }
                }

                // When the default network switches, this loss is followed by onAvailable for the
                // new network, so the listener can see false and then true.
                @Override
                public void onLost(Network network) {
                    // Conexão perdida
                    Log.d(TAG, "Conexão perdida");
                    if (listener != null) {
                        listener.onConnectivityChanged(false);
                    }
                }
            };

            // Registrar o NetworkCallback
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            Log.d(TAG, "NetworkCallback registrado");
        } else {
            // Usar BroadcastReceiver para versões anteriores
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
            Log.d(TAG, "BroadcastReceiver registrado");
        }
    }

    private void unregisterConnectivityReceiver() {
        // Must run only after registerConnectivityReceiver, since both unregister calls expect the
        // object they remove to be registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Desregistrar o NetworkCallback
            connectivityManager.unregisterNetworkCallback(networkCallback);
            Log.d(TAG, "NetworkCallback desregistrado");
        } else {
            // Desregistrar o BroadcastReceiver
            unregisterReceiver(connectivityReceiver);
            Log.d(TAG, "BroadcastReceiver desregistrado");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Desregistrar o receptor ao destruir o serviço
        unregisterConnectivityReceiver();
    }

}
