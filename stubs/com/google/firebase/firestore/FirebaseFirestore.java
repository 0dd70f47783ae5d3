// Stand-in for Cloud Firestore: a small in-memory store (collections of documents) answering with
// real Tasks on the main thread. Sample documents come from /firestore-sample.json (stubs/).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public class FirebaseFirestore {

    private static FirebaseFirestore instancia;

    // coleção -> (id do documento -> campos), documentos em ordem de id como no Firestore
    final Map<String, TreeMap<String, Map<String, Object>>> colecoes = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instancia == null) {
            instancia = new FirebaseFirestore();
            instancia.carregarAmostra();
        }
        return instancia;
    }

    /** Only for tests: drops every document; the next getInstance() reloads the sample data. */
    public static synchronized void resetForTests() {
        instancia = null;
    }

    public CollectionReference collection(String caminho) {
        return new CollectionReference(this, caminho);
    }

    public DocumentReference document(String caminho) {
        int barra = caminho.indexOf('/');
        return new DocumentReference(this, caminho.substring(0, barra), caminho.substring(barra + 1));
    }

    TreeMap<String, Map<String, Object>> documentos(String colecao) {
        TreeMap<String, Map<String, Object>> docs = colecoes.get(colecao);
        if (docs == null) {
            docs = new TreeMap<>();
            colecoes.put(colecao, docs);
        }
        return docs;
    }

    // Roda a operação depois que o chamador retorna, na thread principal, como o SDK real
    static <T> Task<T> responder(Callable<T> operacao) {
        TaskCompletionSource<T> fonte = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                fonte.setResult(operacao.call());
            } catch (Exception e) {
                fonte.setException(e);
            }
        });
        return fonte.getTask();
    }

    // Cópia do valor como fica gravado: mapas e listas copiados, serverTimestamp() vira a hora atual
    static Object copiar(Object valor) {
        if (valor instanceof FieldValue) return Timestamp.now();
        if (valor instanceof Integer) return ((Integer) valor).longValue();
        if (valor instanceof Map) {
            Map<String, Object> copia = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) valor).entrySet()) {
                copia.put((String) e.getKey(), copiar(e.getValue()));
            }
            return copia;
        }
        if (valor instanceof List) {
            List<Object> copia = new ArrayList<>();
            for (Object item : (List<?>) valor) copia.add(copiar(item));
            return copia;
        }
        return valor;
    }

    // Amostra: {"colecao": {"id": {campo: valor}}}; {"seconds": n} vira Timestamp
    private void carregarAmostra() {
        try (Reader leitor = new InputStreamReader(
                FirebaseFirestore.class.getResourceAsStream("/firestore-sample.json"), StandardCharsets.UTF_8)) {
            Map<String, Map<String, Map<String, Object>>> amostra = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(leitor, new TypeToken<Map<String, Map<String, Map<String, Object>>>>() {}.getType());
            for (Map.Entry<String, Map<String, Map<String, Object>>> colecao : amostra.entrySet()) {
                for (Map.Entry<String, Map<String, Object>> doc : colecao.getValue().entrySet()) {
                    Map<String, Object> campos = new HashMap<>();
                    for (Map.Entry<String, Object> campo : doc.getValue().entrySet()) {
                        Object v = campo.getValue();
                        if (v instanceof Map && ((Map<?, ?>) v).containsKey("seconds")) {
                            v = new Timestamp((Long) ((Map<?, ?>) v).get("seconds"), 0);
                        }
                        campos.put(campo.getKey(), v);
                    }
                    documentos(colecao.getKey()).put(doc.getKey(), campos);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("firestore-sample.json ilegível", e);
        }
    }
}
