/*
 * Reads the accent colour from a context's theme.
 */
package polaris.downloader.fivestar;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours of the context's theme.
 */
public class ThemeColors {

    public static int getAccentColor(Context context) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows a reference to its final value. If the attribute is not found,
        // data keeps the new TypedValue's 0.
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }
}
