package com.elnono.wordpuzzle.Utils;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Facebook placement ids, and the banner that stands in when the AdMob banner gets no ad.
 */
public class Advertisement {

    public static final String FB_FULL = "YOUR_PLACEMENT_ID_FULL";
    public static final String FB_BANNER = "YOUR_PLACEMENT_ID_BANNER";

    public static void loadFB_BANNER(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity, FB_BANNER, AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        adView.loadAd();
    }
}
