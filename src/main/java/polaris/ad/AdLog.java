package polaris.ad;

import android.util.Log;

/**
 * Logging wrapper gated by DebugFlag; only the error methods actually write to the Android log.
 */
public class AdLog {

    public static void logInfo(String tag, Object msg) {
        if (DebugFlag.enabled) {
            // the message is formatted but not written out
            String.valueOf(msg);
        }
    }

    public static void logError(String tag, Object msg) {
        if (DebugFlag.enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logWarning(String tag, Object msg) {
        if (DebugFlag.enabled) {
            // the message is formatted but not written out
            String.valueOf(msg);
        }
    }

    public static void logInfo(Object msg) {
        if (DebugFlag.enabled) {
            // the message is formatted but not written out
            String.valueOf(msg);
        }
    }

    /**
     * Tag-less variants route through the tagged ones with the fixed tag "adengine".
     */
    public static void logError(Object msg) {
        if (DebugFlag.enabled) {
            logError("adengine", msg);
        }
    }

    public static void logWarning(Object msg) {
        if (DebugFlag.enabled) {
            logWarning("adengine", msg);
        }
    }

}
