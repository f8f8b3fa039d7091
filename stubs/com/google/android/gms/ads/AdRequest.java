/*
 * Plain stand-in for the mobile ads SDK (com.google.android.gms.ads), which is not rebuilt here:
 * a request that asks for nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
