/*
 * Plain stand-in for the mobile ads SDK (com.google.android.gms.ads), which is not rebuilt here:
 * its callbacks are never called, since no ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
