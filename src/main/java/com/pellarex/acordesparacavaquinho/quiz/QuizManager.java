package com.pellarex.acordesparacavaquinho.quiz;

import com.pellarex.acordesparacavaquinho.acordes.Acorde;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds random multiple-choice questions from a chord list: one correct name plus three other
 * distinct names, shuffled.
 */
public class QuizManager {
    private List<Acorde> acordes;
    private Random random;

    public QuizManager(List<Acorde> acordes) {
        this.acordes = acordes;
        this.random = new Random();
    }

    // Gerar uma nova pergunta com imagem e alternativas
    public QuizQuestion gerarPergunta() {
        // Selecionar um acorde aleatório da lista
        Acorde acordeCorreto = acordes.get(random.nextInt(acordes.size()));

        // Criar uma lista para as opções de resposta, incluindo o acorde correto
        List<String> alternativas = new ArrayList<>();
        alternativas.add(acordeCorreto.getNome()); // Adiciona o acorde correto

        // Adicionar acordes incorretos
        while (alternativas.size() < 4) {
            // acordes needs at least four distinct names; with fewer, this loop never ends. An
            // empty list makes nextInt throw.
            String alternativaErrada = acordes.get(random.nextInt(acordes.size())).getNome();
            // Options are compared by name, so two chords that share a name count as one option.
            if (!alternativas.contains(alternativaErrada)) {
                alternativas.add(alternativaErrada); // Evitar duplicatas
            }
        }

        // Embaralhar as alternativas
        Collections.shuffle(alternativas);

        // Retornar a nova pergunta com imagem e alternativas
        return new QuizQuestion(acordeCorreto.getImagemResId(), alternativas, acordeCorreto.getNome());
    }

    // Validar a resposta do usuário
    public boolean validarResposta(QuizQuestion pergunta, String respostaUsuario) {
        // Exact, case-sensitive match against the correct chord name.
        return pergunta.getRespostaCorreta().equals(respostaUsuario);
    }

    // Classe interna para armazenar a pergunta do quiz com imagem, alternativas e a resposta correta
    public static class QuizQuestion {
        private int imagemResId;
        private List<String> alternativas;
        private String respostaCorreta;

        public QuizQuestion(int imagemResId, List<String> alternativas, String respostaCorreta) {
            this.imagemResId = imagemResId;
            this.alternativas = alternativas;
            this.respostaCorreta = respostaCorreta;
        }

        public int getImagemResId() {
            return imagemResId;
        }

        public List<String> getAlternativas() {
            return alternativas;
        }

        public String getRespostaCorreta() {
            return respostaCorreta;
        }
    }
}
