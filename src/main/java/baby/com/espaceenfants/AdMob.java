/*
 * Drives interstitial ads from a shared point counter: callers add points, and each time the total
 * reaches 100 it resets and, once an ad has been shown, a fresh interstitial is created and
 * loaded.
 */
package baby.com.espaceenfants;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMob {

    public static boolean showAdmob;
    public static boolean showAdmobdone;
    public static int mainCounter = 0;
    public static boolean firstTime;
    public static InterstitialAd mInterstitialAd;


    public static void show() {
        // Shows only when an ad has finished loading; otherwise the call does nothing and the
        // shown flag keeps its value.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            showAdmobdone = true;
        }
    }


    public static void Anas() {
        mInterstitialAd = new InterstitialAd(ActivityNavigation.context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts loading the next ad as soon as the current one is closed.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public static void AdmobSystem(int counter) {
        mainCounter += counter;
        if (mainCounter >= 100) {
            mainCounter = 0;
            if (showAdmobdone) {
                Anas();
                showAdmobdone = false;
            }
        }
        if (!showAdmobdone) show();
    }

}
