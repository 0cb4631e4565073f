package com.quanovia.wallpaper.gmacc.uniquepstr;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class FullAdListener extends AdListener {

	private Context mContext;

	/**
	 * The stored context lives as long as this listener does.
	 */
	public FullAdListener(Context context) {
		mContext = context;
	}

	@Override
	public void onAdLoaded() {
		// Code to be executed when an ad finishes loading.
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// An error code outside these four cases, or any matched case, leaves the listener state
		// unchanged.
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			break;
		}
	}

	@Override
	public void onAdOpened() {
		// Code to be executed when the ad is displayed.

	}

	@Override
	public void onAdClosed() {
		// Code to be executed when the interstitial ad is closed.
	
	}

	@Override
	public void onAdLeftApplication() {
		// Code to be executed when the user has left the app.

	}
}
