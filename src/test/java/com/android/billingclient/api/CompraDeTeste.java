package com.android.billingclient.api;

/** Test code alone makes the billing stand-in report a purchase. */
public class CompraDeTeste {

    /** The store reports a purchase of the product in the given state (Purchase.PurchaseState). */
    public static void comprar(String produto, int estado) throws org.json.JSONException {
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"" + produto + "\",\"purchaseState\":" + estado
                + ",\"purchaseToken\":\"token-" + produto + "\"}", "assinatura"));
    }

    public static void limpar() {
        BillingClient.testPurchases.clear();
    }
}
