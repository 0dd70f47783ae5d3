package com.pellarex.acordesparacavaquinho.moedas;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

/**
 * Keeps the coin balance as a single int in its own SharedPreferences file.
 */
public class GerenciadorDeMoedas {

    private static final String TAG = "GerenciadorDeMoedas";
    private static final String NOME_PREFS = "preferencias_moedas_usuario";
    private static final String CONTAGEM_MOEDAS = "contagem_moedas";

    private SharedPreferences preferencias;
    private Context contexto;

    public GerenciadorDeMoedas(Context contexto) {
        this.contexto = contexto;
        this.preferencias = contexto.getSharedPreferences(NOME_PREFS, Context.MODE_PRIVATE);
        // Runs on every construction, before any read, so later getInt calls do not meet a boolean
        // stored under the same key.
        migrarDadosAntigos();
    }

    /**
     * Migra dados antigos para evitar problemas com tipos de dados
     */
    private void migrarDadosAntigos() {
        try {
            // Verifica se o valor atual é um booleano
            Object valorAtual = preferencias.getAll().get(CONTAGEM_MOEDAS);
            // Only a boolean is replaced, and it becomes 0. Any other non-int type is left for
            // obterQuantidadeMoedas to reset.
            if (valorAtual instanceof Boolean) {
                // Cria um novo valor como int
                preferencias.edit()
                        .remove(CONTAGEM_MOEDAS)
                        .putInt(CONTAGEM_MOEDAS, 0)
                        .apply();
            }
        } catch (Exception e) {
            Log.e(TAG, "Erro durante migração de dados", e);
        }
    }

    /**
     * Adiciona moedas ao saldo do usuário
     * @param quantidade Quantidade de moedas a serem adicionadas
     */
    public void adicionarMoedas(int quantidade) {
        // The new total is the stored balance plus quantidade, e.g. 40 + 15 stores 55.
        int moedasAtuais = obterQuantidadeMoedas();
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putInt(CONTAGEM_MOEDAS, moedasAtuais + quantidade).apply();
        Log.d(TAG, "Moedas adicionadas: " + quantidade + ". Total: " + (moedasAtuais + quantidade));
    }

    /**
     * Gasta moedas do saldo do usuário, verificando se há saldo suficiente
     * @param quantidade Quantidade de moedas a gastar
     */
    public void gastarMoedas(int quantidade) {
        try {
            int moedasAtuais = obterQuantidadeMoedas();
            // Spending the whole balance is allowed and leaves 0, e.g. 20 of 20.
            if (moedasAtuais >= quantidade) {
                SharedPreferences.Editor editor = preferencias.edit();
                editor.putInt(CONTAGEM_MOEDAS, moedasAtuais - quantidade).apply();
                Log.d(TAG, "Moedas gastas: " + quantidade + ". Restantes: " + (moedasAtuais - quantidade));
            } else {
                // Thrown only to reach the catch below. An insufficient balance shows the same
                // toast as any other error and leaves the balance unchanged.
                throw new IllegalArgumentException("Moedas insuficientes");
            }
        } catch (Exception e) {
            Log.e(TAG, "Erro ao gastar moedas: ", e);
            Toast.makeText(contexto, "Erro ao gastar moedas. Tente novamente.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Obtém a quantidade atual de moedas
     * @return Quantidade de moedas do usuário
     */
    public int obterQuantidadeMoedas() {
        try {
            // Defaults to 0 when nothing has been stored yet.
            return preferencias.getInt(CONTAGEM_MOEDAS, 0);
        } catch (ClassCastException e) {
            // A non-int value under the key is overwritten with 0, so the next read succeeds.
            Log.e(TAG, "Erro ao ler moedas, retornando 0", e);
            // Corrige o valor para evitar erros futuros
            preferencias.edit().putInt(CONTAGEM_MOEDAS, 0).apply();
            return 0;
        }
    }

    /**
     * Define a quantidade de moedas diretamente
     * @param quantidade Nova quantidade de moedas
     */
    public void definirQuantidadeMoedas(int quantidade) {
        // Overwrites the balance without the balance check in gastarMoedas.
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putInt(CONTAGEM_MOEDAS, quantidade).apply();
        Log.d(TAG, "Quantidade de moedas definida para: " + quantidade);
    }
}
