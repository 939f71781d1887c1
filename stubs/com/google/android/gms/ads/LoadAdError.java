/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ad and loads none. */
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    /**
     * Keeps code and message but, unlike the SDK's, offers no getCode or getMessage.
     */
    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
