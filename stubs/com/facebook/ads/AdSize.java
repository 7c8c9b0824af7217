package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's AdSize (ad service: not rebuilt here).
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
