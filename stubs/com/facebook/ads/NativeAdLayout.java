// Stand-in for Facebook Audience Network's NativeAdLayout: no ad service here. The frame a native
// ad's views are put in.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
