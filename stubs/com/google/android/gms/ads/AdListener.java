// Stand-in for the ad SDK's listener (not served from the registries here): the stand-in ads
// never load or close, so these are never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}
}
