package com.pellarex.acordesparacavaquinho.poutpourri;

/**
 * Um pout-pourri salvo, identificado pelo nome.
 */
public class Poutpourri {

    private final String nome;

    public Poutpourri(String nome) {
        this.nome = nome;
    }

    public String getNome() {
        return nome;
    }
}
