/*
 * Helpers for a full-screen ad and a short toast. fullAds both loads and shows the ad, so a single
 * call puts it on screen once loading completes.
 */
package com.privitra.tictactoe.pack.utils;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class UtilHandler {

    /**
     * Loads a full-screen ad and shows it as soon as it has loaded.
     */
    public void fullAds(Context context) {
        // Each call makes a new ad. It is final so the listener below can show it.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Showing waits for the load callback, so an ad is never shown before it has
                // loaded.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
