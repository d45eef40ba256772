// Stand-in for the ad SDK's view of a native ad's media.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.g.b.b.e.a.bb2;

public class MediaView extends View {

    public bb2 mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(bb2 mediaContent) {
        // Only kept in the field and nothing is drawn, unlike the ad SDK's MediaView, which
        // displays the media it is given.
        this.mediaContent = mediaContent;
    }
}
