/*
 * Holds prices in memory, keyed by offer token, in one lazily created shared instance, so one
 * screen can store a price and another can read it later. An unknown token gives null, and nothing
 * is persisted.
 */
package com.pellarex.acordesparacavaquinho.PRO;

import java.util.HashMap;
import java.util.Map;

public class PriceManager {
    private static PriceManager instance;
    private Map<String, String> priceCache = new HashMap<>();

    private PriceManager() {}

    public static PriceManager getInstance() {
        if (instance == null) {
            instance = new PriceManager();
        }
        return instance;
    }

    public void savePrice(String offerToken, String price) {
        priceCache.put(offerToken, price);
    }

    public String getPrice(String offerToken) {
        return priceCache.get(offerToken);
    }
}
