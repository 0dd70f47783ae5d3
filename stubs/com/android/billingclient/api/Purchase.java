// Stand-in for Play Billing's Purchase, built from its JSON as the real one: "productId" (or the array
// "productIds"), "purchaseState" (a Purchase.PurchaseState value), "purchaseToken", "acknowledged".
// Only tests build purchases (see BillingClient.testPurchases).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final List<String> produtos = new ArrayList<>();
    private final int estado;
    private final String token;
    boolean acknowledged;

    public Purchase(String json, String signature) throws JSONException {
        JSONObject dados = new JSONObject(json);
        JSONArray ids = dados.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            produtos.add(ids.getString(i));
        }
        if (ids == null) {
            produtos.add(dados.getString("productId"));
        }
        estado = dados.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
        token = dados.getString("purchaseToken");
        acknowledged = dados.optBoolean("acknowledged");
    }

    public List<String> getProducts() {
        return produtos;
    }

    public int getPurchaseState() {
        return estado;
    }

    public String getPurchaseToken() {
        return token;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
