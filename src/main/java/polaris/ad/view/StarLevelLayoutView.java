/*
 * Shows a star rating by making the first level child views visible and hiding the rest.
 */
package polaris.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of star views (its children); shows as many as the level.
 */
public class StarLevelLayoutView extends LinearLayout {

    public StarLevelLayoutView(Context context) {
        super(context);
    }

    public StarLevelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int level) {
        for (int i = 0; i < getChildCount(); i++) {
            // Example with 5 children and level 3: children 0 to 2 are VISIBLE and 3 to 4 are
            // GONE. A level of 0 or less hides all of them, and a level of 5 or more shows all of
            // them.
            getChildAt(i).setVisibility(i < level ? View.VISIBLE : View.GONE);
        }
    }
}
