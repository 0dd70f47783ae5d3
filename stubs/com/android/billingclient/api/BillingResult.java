// Stand-in for Play Billing's BillingResult: response code and debug message of a billing call.
package com.android.billingclient.api;

public class BillingResult {

    private int responseCode;
    private String debugMessage = "";

    private BillingResult() {
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingResult resultado = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            resultado.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            resultado.debugMessage = debugMessage;
            return this;
        }

        /**
         * Returns one shared instance, so later setters alter results already built; the library
         * builds a new one.
         */
        public BillingResult build() {
            return resultado;
        }
    }
}
