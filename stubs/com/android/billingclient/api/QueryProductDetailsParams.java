// Stand-in for Play Billing's QueryProductDetailsParams: the products (id and type) to look up.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {

    final List<Product> produtos;

    private QueryProductDetailsParams(List<Product> produtos) {
        this.produtos = produtos;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> produtos;

        public Builder setProductList(List<Product> produtos) {
            this.produtos = produtos;
            return this;
        }

        /**
         * This build checks nothing; the library's build throws on an empty list or mixed product
         * types.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(produtos);
        }
    }

    public static class Product {
        String productId;
        String productType;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final Product produto = new Product();

            public Builder setProductId(String productId) {
                produto.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                produto.productType = productType;
                return this;
            }

            /**
             * The library throws here when the id or type is unset.
             */
            public Product build() {
                return produto;
            }
        }
    }
}
