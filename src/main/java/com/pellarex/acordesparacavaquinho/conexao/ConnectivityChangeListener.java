/*
 * Declares a one-method callback that is told whether a network connection is now present.
 */
package com.pellarex.acordesparacavaquinho.conexao;

public interface ConnectivityChangeListener {
    void onConnectivityChanged(boolean isConnected);
}
