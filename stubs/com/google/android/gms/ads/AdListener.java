// Stand-in for Google Mobile Ads, which no registry here serves: no ad network, only what AdMob calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

}
