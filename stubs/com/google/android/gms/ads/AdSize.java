package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's AdSize (ad service: not rebuilt here).
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
