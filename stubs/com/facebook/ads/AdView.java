package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Audience Network SDK's banner view. There is no ad service here: every load
 * reports AdError.NO_FILL to the listener on the main thread and the view stays empty.
 */
public class AdView extends RelativeLayout implements Ad {
    private AdListener adListener;

    /**
     * Placement id and size are ignored; the real AdView requests that placement at that size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onError(this, AdError.NO_FILL);
        });
    }
}
