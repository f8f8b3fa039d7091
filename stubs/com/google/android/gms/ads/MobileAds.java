/*
 * Plain stand-in for the mobile ads SDK (com.google.android.gms.ads), which is not rebuilt here:
 * initializing does nothing, and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
