package com.ixvotor.viralmyvideo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class adss {

    static void ba(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
