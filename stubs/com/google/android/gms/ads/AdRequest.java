// Stand-in for the AdMob SDK: an ad request; it carries nothing, every request is served.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
