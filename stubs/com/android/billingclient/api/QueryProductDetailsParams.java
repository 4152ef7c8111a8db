// Stand-in for Play Billing's QueryProductDetailsParams, its Builder and its Product (with its
// Builder): the products to query, each an id and a type.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public final List<Product> productList;

    @SuppressWarnings("unchecked")
    public QueryProductDetailsParams(Builder builder) {
        productList = builder.productList;
    }

    public static final class Builder {
        public List productList;
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(Builder builder) {
            productId = builder.productId;
            productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;
        }
    }
}
