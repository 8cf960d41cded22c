/*
 * Holds one ad source's name, key and cache time, optionally with a banner size chosen from a
 * small integer code.
 */
package polaris.ad;

import com.google.android.gms.ads.AdSize;

public class AdInfo {
    public long cacheTime;
    public String key;
    public String source;
    public AdSize adSize;

    @Override
    public String toString() {
        // cacheTime prints as a raw long, and adSize is left out of the text.
        return "source: " + source + " key:" + key + " cache_time:" + cacheTime;
    }

    public AdInfo(String source, String key, long cacheTime) {
        this.key = key;
        this.source = source;
        this.cacheTime = cacheTime;
    }

    public AdInfo(String source, String key, long cacheTime, int adSize) {
        this.key = key;
        this.source = source;
        this.cacheTime = cacheTime;
        // Codes 0 to 3 map to BANNER, LARGE_BANNER, MEDIUM_RECTANGLE and SMART_BANNER; any other
        // code, or the three-argument constructor, leaves adSize null.
        switch (adSize) {
            case 0:
                this.adSize = AdSize.BANNER;
                break;
            case 1:
                this.adSize = AdSize.LARGE_BANNER;
                break;
            case 2:
                this.adSize = AdSize.MEDIUM_RECTANGLE;
                break;
            case 3:
                this.adSize = AdSize.SMART_BANNER;
                break;
        }
    }
}
