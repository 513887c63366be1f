/*
 * Compound view that inflates an ad layout, finds its AdView and immediately loads a banner
 * request into it. Both constructors call init, which loads the ad and attaches a listener. The
 * listener shows the AdView when an ad arrives and hides it with GONE when loading fails, so a
 * failed ad takes no space.
 */
package com.privitra.tictactoe.pack.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.privitra.tictactoe.R;

public class ADview extends RelativeLayout {
    Context context;
    AdView mAdView;
    Handler handler;
    Runnable runnable;
    AdRequest adRequest;

    public ADview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    public ADview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public void init() {
        // Inflated with no parent, so the root's layout params from the XML are not applied; the
        // result is added to this view only after any existing children are removed.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_ads_layout, null);
        mAdView=v.findViewById(R.id.ad_view);
        System.out.println("==========inside "  );
        // Must follow the findViewById above, because initAdView dereferences mAdView.
        initAdView();
        requestLayout();
        removeAllViews();
        addView(v);
    }

    private void initBannerView() {
    }

    private void initAdView() {
        adRequest  = new AdRequest.Builder().build();
        System.out.println("==========inside "  + adRequest);
        mAdView.loadAd(adRequest);
        loadAdMobAdd();
    }

    /**
     * Runs controlAds at once, then reposts the same runnable every 30000 ms, so it keeps setting
     * the AdView visible until the handler's callbacks are removed.
     */
    private void iniHandler() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                controlAds();
                handler.postDelayed(runnable, 30000);
            }
        };
        runnable.run();
    }

    private void controlAds() {
        mAdView.setVisibility(View.VISIBLE);
    }

    private void loadAdMobAdd() {
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                System.out.println("==========inside closed" + adRequest);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                System.out.println("==========inside onloaded" + adRequest);
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // GONE rather than INVISIBLE, so the empty banner gives up its space in the
                // layout.
                mAdView.setVisibility(View.GONE);
                System.out.println("==========inside failr=ed" + adRequest);
            }
        });

    }
}
