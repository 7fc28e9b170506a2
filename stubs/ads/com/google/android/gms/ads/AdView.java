// Stand-in for Google Mobile Ads' AdView, which no registry here serves. An ad service is not
// rebuilt: this view shows no ad and fetches nothing; it only takes the calls the app makes.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request and loads nothing. */
    public void loadAd(AdRequest request) {
    }
}
