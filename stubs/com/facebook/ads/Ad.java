package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's Ad (ad service: not rebuilt here).
 */
public interface Ad {
}
