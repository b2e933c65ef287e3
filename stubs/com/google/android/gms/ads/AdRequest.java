// Stand-in for Google Mobile Ads, which no registry here serves: no ad network, only what AdMob calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }

    }

}
