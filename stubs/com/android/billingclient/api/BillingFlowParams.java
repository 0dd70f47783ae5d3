// Stand-in for Play Billing's BillingFlowParams: the product and offer to buy.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {

    final ProductDetails produto;

    private BillingFlowParams(ProductDetails produto) {
        this.produto = produto;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> lista;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> lista) {
            this.lista = lista;
            return this;
        }

        /**
         * Keeps only the first product and drops offerToken, while the library keeps the whole
         * list. Here an unset list throws NullPointerException.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(lista.get(0).produto);
        }
    }

    public static class ProductDetailsParams {
        ProductDetails produto;
        String offerToken;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final ProductDetailsParams params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails produto) {
                params.produto = produto;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                params.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                return params;
            }
        }
    }
}
