/*
 * Stand-in for the ad service's InterstitialAd (Google Mobile Ads), which no registry here serves.
 * No ad is fetched: loadAd answers later on the main looper, as the real service does, with the
 * ad loaded and onAdLoaded called; show() opens a plain full-screen dialog naming the ad unit and
 * calls onAdOpened.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and the load always succeeds. The real service fetches over the
     * network and can call onAdFailedToLoad with an error code instead.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        TextView text = new TextView(context);
        text.setText(adUnitId);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(text);
        dialog.show();
        adListener.onAdOpened();
    }
}
