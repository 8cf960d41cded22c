/*
 * Global debug switch, false unless set; gates logging and error-reporting behaviour.
 */
package polaris.ad;

public class DebugFlag {
    public static boolean enabled;
}
