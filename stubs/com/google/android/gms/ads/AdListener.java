// Stand-in for the ads service's listener, which is not served.
package com.google.android.gms.ads;

/**
 * This stub has only onAdLoaded, while the real listener also has onAdFailedToLoad and onAdClosed.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
