// Stand-in for the mobile-ads library's banner AdView: a solid band with the word "Ad". With no ad network,
// a load always succeeds and is reported to the listener on the main thread after loadAd returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    AdListener mListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * The request is ignored and no ad size or unit ID is checked; the library's AdView throws
     * when either is unset at loadAd.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdLoaded();
                }
            }
        });
    }
}
