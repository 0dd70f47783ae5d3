// Stand-in for Google Sign-In's GoogleSignInOptions: only requestIdToken() changes the result (the
// account then carries an id token for that server client id).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);

    final String clienteIdToken;

    private GoogleSignInOptions(String clienteIdToken) {
        this.clienteIdToken = clienteIdToken;
    }

    public static final class Builder {

        private String clienteIdToken;

        public Builder(GoogleSignInOptions base) {
            clienteIdToken = base.clienteIdToken;
        }

        /**
         * This is a no-op here, as are the other request methods except requestIdToken; Google
         * Sign-In adds the email only when asked.
         */
        public Builder requestEmail() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public Builder requestId() {
            return this;
        }

        public Builder requestIdToken(String clienteId) {
            clienteIdToken = clienteId;
            return this;
        }

        public Builder requestServerAuthCode(String clienteId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(clienteIdToken);
        }
    }
}
