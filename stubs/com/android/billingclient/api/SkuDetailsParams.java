// Stand-in for Play billing's sku query: the skus asked for and their type.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    final List<String> skus;

    private SkuDetailsParams(List<String> skus) {
        this.skus = skus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<String> skus = new ArrayList<>();

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            skus.clear();
            skus.addAll(skusList);
            return this;
        }

        /**
         * The type is dropped in this stub, while Play billing's builder keeps it for the query.
         */
        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(new ArrayList<>(skus));
        }
    }
}
