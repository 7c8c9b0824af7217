package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's AdListener (ad service: not rebuilt here).
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
