// Stand-in for the ad SDK's banner view: there is no ad network here, so it loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.g.b.b.a.e_2;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Load
    public void a(e_2 request) {}
}
