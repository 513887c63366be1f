// Stand-in for the mobile-ads library's full-screen InterstitialAd. It loads as the banner stand-in does, and
// show() opens AdActivity, a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {
    Context mContext;
    AdView mAd;

    public InterstitialAd(Context context) {
        mContext = context;
        mAd = new AdView(context, null);
    }

    public void setAdListener(AdListener listener) {
        mAd.setAdListener(listener);
    }

    /**
     * Needs no ad unit ID, which the library requires before loadAd.
     */
    public void loadAd(AdRequest request) {
        mAd.loadAd(request);
    }

    public void show() {
        mContext.startActivity(new Intent(mContext, AdActivity.class));
    }
}
