/*
 * Holds one chord: its name, its notation, its category, and the Android resource IDs of its sound
 * and image. The constructor sets all of them, and no method changes them afterwards.
 */
package com.pellarex.acordesparacavaquinho.acordes;

public class Acorde {
    private String nome;
    private String nomenclatura;
    private String categoria;
    private int somResId;
    private int imagemResId; // Recurso de imagem

    public Acorde(String nome, String nomenclatura, String categoria, int somResId, int imagemResId) {
        this.nome = nome;
        this.nomenclatura = nomenclatura;
        this.categoria = categoria;
        this.somResId = somResId;
        this.imagemResId = imagemResId;
    }

    public String getNome() {
        return nome;
    }

    public String getNomenclatura() {
        return nomenclatura;
    }

    public String getCategoria() {
        return categoria;
    }

    public int getSomResId() {
        return somResId;
    }

    public int getImagemResId() {
        return imagemResId;
    }
}
