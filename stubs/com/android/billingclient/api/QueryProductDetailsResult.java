// Stand-in for Play Billing's QueryProductDetailsResult: the products found by queryProductDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsResult {

    private final List<ProductDetails> produtos;

    QueryProductDetailsResult(List<ProductDetails> produtos) {
        this.produtos = produtos;
    }

    public List<ProductDetails> getProductDetailsList() {
        return produtos;
    }
}
