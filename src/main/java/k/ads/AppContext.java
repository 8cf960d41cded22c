/*
 * Holds the application Context in a static field. init must run before getAppContext, which
 * throws a NullPointerException until then.
 */
package k.ads;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContext {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    public static int cacheMinutes = 60;
    /**
     * Computed once at class load as 60 * 60 = 3600; changing cacheMinutes later leaves it
     * unchanged.
     */
    public static int cacheSeconds = (60 * cacheMinutes);

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        if (appContext != null) {
            return appContext;
        }
        throw new NullPointerException("should be initialized in application");
    }
}
