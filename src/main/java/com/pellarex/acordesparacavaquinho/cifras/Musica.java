/*
 * Holds one song's nomeMusica, artista, curtidas, cifra and adicionado as a mutable Serializable
 * value, with a getter and setter for each field. adicionado is kept as a plain long and becomes a
 * Firebase Timestamp only when getAdicionadoAsTimestamp is called.
 */
package com.pellarex.acordesparacavaquinho.cifras;

import com.google.firebase.Timestamp;

import java.io.Serializable;

public class Musica implements Serializable {

    private String nomeMusica;
    private String artista;
    private int curtidas;
    private String cifra;
    /**
     * getAdicionadoAsTimestamp reads this as whole seconds since the Unix epoch. The empty
     * constructor leaves it at 0.
     */
    private long adicionado; // Armazenar o timestamp como um long

    // Construtor vazio
    public Musica() {
    }

    // Construtor com todos os campos
    public Musica(String nomeMusica, String artista, int curtidas, String cifra, long adicionado) {
        this.nomeMusica = nomeMusica;
        this.artista = artista;
        this.curtidas = curtidas;
        this.cifra = cifra;
        this.adicionado = adicionado;
    }

    // Getters e Setters
    public String getNomeMusica() {
        return nomeMusica;
    }

    public void setNomeMusica(String nomeMusica) {
        this.nomeMusica = nomeMusica;
    }

    public String getArtista() {
        return artista;
    }

    public void setArtista(String artista) {
        this.artista = artista;
    }

    public int getCurtidas() {
        return curtidas;
    }

    public void setCurtidas(int curtidas) {
        this.curtidas = curtidas;
    }

    public String getCifra() {
        return cifra;
    }

    public void setCifra(String cifra) {
        this.cifra = cifra;
    }

    public long getAdicionado() {
        return adicionado;
    }

    public void setAdicionado(long adicionado) {
        this.adicionado = adicionado;
    }

    // GetAdicionado para retornar um Timestamp
    public Timestamp getAdicionadoAsTimestamp() {
        // Passes adicionado as seconds with zero nanoseconds, so a value of 1000 becomes one
        // thousand seconds after the epoch.
        return new Timestamp(adicionado, 0);
    }

}
