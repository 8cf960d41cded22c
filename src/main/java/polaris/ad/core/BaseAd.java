/*
 * Supplies shared state and plumbing for single ads: identity, an impression counter, listener
 * notification and a load timeout. Subclasses implement getAdType and onTimeout; startTimeout
 * schedules onTimeout after timeoutMs unless cancelTimeout runs first. The notify methods call
 * adListener when set and then log. The static reportError turns a numeric error into a message,
 * choosing the code table by the network AdManager says the ad belongs to.
 */
package polaris.ad.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import polaris.ad.AdConfig;
import polaris.ad.AdLog;
import polaris.ad.DebugFlag;

public abstract class BaseAd implements AdInterface {

    protected AdListener loadListener;
    protected AdListener adListener;
    protected String adName;
    protected String adUnitId;

    /**
     * Starts at -1 and is only reported by this class.
     */
    protected long loadTime = -1;
    protected long minInterval = 0L;
    protected int impressions = 0;
    /**
     * Fifteen seconds by default; subclasses may change it in their constructors, and it is read
     * each time startTimeout posts.
     */
    protected long timeoutMs = 15 * 1000;
    /**
     * Bound to the constructing thread's looper, so an ad must be created on a thread that has
     * one, and onTimeout runs on that thread.
     */
    protected Handler handler = new Handler(Looper.myLooper());

    @Override
    public boolean isShown() {
        // Counts recordImpression calls; one call is enough to report the ad as shown.
        return impressions > 0;
    }

    @Override
    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public String getName() {
        return adName;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    public BaseAd(Context context, String unitId, String name) {
        this.adUnitId = unitId;
        this.adName = name;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    @Override
    public void show() {

    }

    @Override
    public View createView(Context context, AdConfig config) {
        return null;
    }

    @Override
    public abstract String getAdType();


    void notifyError(String msg) {
        // The listener is optional; each notify method skips it when null but still logs.
        if (adListener != null) {
            adListener.onError(msg);
        }
        AdLog.logInfo(adName + "_" + getAdType() + "_ERROR" + msg);
    }

    void notifyClick() {
        if (adListener != null) {
            adListener.onClick(this);
        }
        AdLog.logInfo(adName + "_" + getAdType() + "_CLICK");
    }

    void notifyLoaded() {
        if (adListener != null) {
            adListener.onLoaded(this);
        }
        AdLog.logInfo(adName + "_" + getAdType() + "_LOAD");
    }

    void logShow() {
        AdLog.logInfo(adName + "_" + getAdType() + "_SHOW");
    }

    void notifyReward() {
        if (adListener != null) {
            adListener.onReward(this);
        }
        AdLog.logInfo(adName + "_" + getAdType() + "_REWARD");
    }

    protected abstract void onTimeout();

    /**
     * A single Runnable instance lets removeCallbacks cancel exactly what startTimeout posted; two
     * startTimeout calls queue it twice, and one cancelTimeout removes both.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    protected void startTimeout() {
        handler.postDelayed(timeoutRunnable, timeoutMs);
    }

    protected void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    public void recordImpression(View v) {
        impressions++;
    }

    public static void reportError(final BaseAd ad, int error) {
        boolean toast = true, fatal = false;
        String errorMsg;
        // Code tables differ per network: here code 1 means invalid id and is fatal, while in the
        // second table only unlisted codes are fatal.
        if (AdManager.isAdLoaded(ad)) {
            switch (error) {
                case 0:
                case 4:
                    errorMsg = "internal error";
                    break;
                case 1:
                    errorMsg = "invalid id";
                    fatal = true;
                    break;
                case 2:
                    errorMsg = "network id";
                    break;
                case 3:
                    errorMsg = "no fill";
                    break;
                default:
                    errorMsg = "unknow error";
            }
        } else if (AdManager.isNetworkError(ad)) {
            switch (error) {
                case -1:
                case 1000:
                    errorMsg = "network error";
                    break;
                case 1001:
                    errorMsg = "no fill";
                    break;
                case 1002:
                    errorMsg = "too frequently";
                    break;
                case 2000:
                    errorMsg = "server error";
                    break;
                case 2001:
                    errorMsg = "internal error";
                    break;
                case 2002:
                    errorMsg = "cache error";
                    break;
                case 3001:
                    errorMsg = "mediation error";
                    break;
                default:
                    errorMsg = "unknow error";
                    fatal = true;
            }
        } else {
            // unknown source: only logged, no toast
            errorMsg = null;
            toast = false;
        }
        // String concatenation writes a null errorMsg as the text null, so unknown-source reports
        // end that way.
        final String message = ad.getName() + " " + ad.getAdType() + " " + errorMsg;
        if (DebugFlag.enabled) {
            if (fatal) {
                // In debug mode a fatal code throws with the code appended, for example the
                // message followed by 1, skipping both the toast and the warning log.
                throw new RuntimeException(message + error);
            } else if (toast) {
                // Posted to AdManager's handler so the toast is made on that handler's thread, not
                // the caller's.
                AdManager.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AdManager.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // Reached in every case except a debug-mode fatal throw.
        AdLog.logWarning(message);
    }
}
