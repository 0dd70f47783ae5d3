/*
 * Receives broadcasts carrying the subscription-status action and passes their boolean extra to
 * the listener given at construction. Broadcasts with any other action are ignored.
 */
package com.pellarex.acordesparacavaquinho.assinaturas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SubscriptionStatusReceiver extends BroadcastReceiver {
    public static final String ACTION_SUBSCRIPTION_STATUS_CHANGED = "com.pellarex.acordesparacavaquinho.SUBSCRIPTION_STATUS_CHANGED";
    /**
     * Read with a default of false, so a broadcast without this extra counts as not subscribed.
     */
    public static final String EXTRA_IS_SUBSCRIBED = "isSubscribed";

    private SubscriptionStatusListener listener;

    public interface SubscriptionStatusListener {
        void onSubscriptionStatusChanged(boolean isSubscribed);
    }

    public SubscriptionStatusReceiver(SubscriptionStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant's side makes a null action simply fail the check.
        if (ACTION_SUBSCRIPTION_STATUS_CHANGED.equals(intent.getAction())) {
            boolean isSubscribed = intent.getBooleanExtra(EXTRA_IS_SUBSCRIBED, false);

            Log.d("estadoAssinaturaEmTempoReal", "Estado: " + isSubscribed);

            // Notifica o listener sobre o novo estado
            if (listener != null) {
                listener.onSubscriptionStatusChanged(isSubscribed);
            }
        }
    }
}
