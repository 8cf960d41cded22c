// Stand-in for Facebook Audience Network's AdOptionsView: no ad service here. An empty view put in
// the native ad's "ad choices" corner.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
