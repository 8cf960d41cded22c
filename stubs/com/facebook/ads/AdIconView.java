// Stand-in for Facebook Audience Network's AdIconView: no ad service here. A plain view that a
// native ad layout holds for the ad's icon.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
