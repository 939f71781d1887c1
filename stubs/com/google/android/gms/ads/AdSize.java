/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ad and loads none. */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Holds no size; the SDK's LARGE_BANNER is 320x100 dp.
     */
    public static final AdSize LARGE_BANNER = new AdSize();
}
