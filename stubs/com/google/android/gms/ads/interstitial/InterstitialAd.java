/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ad and loads none. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** Every request answers that no ad is to be had. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        // Fails inside the call itself, before load returns. The SDK answers later, after a
        // network request, so here the callback runs before any code that follows load.
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad: the ads service is a stand-in"));
    }

    public abstract void show(Activity activity);
}
