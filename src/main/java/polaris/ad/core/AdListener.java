/*
 * Ad callbacks: AdManager's loader implements this interface to cache a loaded ad or to move on to
 * the next config on error. The loader ignores clicks, plain loads and rewards.
 */
package polaris.ad.core;

/**
 * Callbacks of one ad. BaseAd reports to it twice: as the load listener given to load()
 * (onAdLoaded, onAdClicked, onError) and as the ad's own listener (onLoaded, onClick, onReward,
 * onError).
 */
public interface AdListener {

    void onError(String error);

    void onClick(AdInterface ad);

    void onLoaded(AdInterface ad);

    void onReward(AdInterface ad);

    void onAdLoaded(AdInterface ad);

    void onAdClicked(AdInterface ad);
}
