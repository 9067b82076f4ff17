/*
 * Requests an ad with default settings and loads it into the given banner.
 */
package com.ixvotor.viralmyvideo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class Ads {

    static void banner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
