/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ad and loads none. */
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdFailedToLoad and onAdImpression; this one has only these four.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
