package k.ads;

/**
 * Loading this class throws NullPointerException unless AppContext.init has already run.
 */
public class AdConstants {
    static {
        // Fails early if the application context has not been set.
        AppContext.getAppContext();
    }

    public static String adBaseUrl = "https://storage.example/ads/";
}
