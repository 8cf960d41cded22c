/*
 * Wraps a static FirebaseRemoteConfig that fetchRemoteConfig creates; getVipTestGroup and
 * parseAdConfigs read values through it. Before that call, or if setup threw, the readers see a
 * null config and fall back to 0 or an empty string. These fallbacks give the control group and an
 * empty ad list.
 */
package com.ixleto.collage.analytics;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import polaris.ad.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteConfigManager {
    private static FirebaseRemoteConfig remoteConfig;

    /**
     * The long value stored under this key picks the purchase test group; the three strings below
     * are the group names returned.
     */
    public static String inappPurchaseKey = "inapp_purchase";
    public static String vipControlValue = "vip_purchase_test_control";
    public static String vipTestAValue = "vip_purchase_test_A";
    public static String vipTestBValue = "vip_purchase_test_B";

    private static long getRemoteLong() {
        if (remoteConfig == null) {
            return 0;
        }

        return remoteConfig.getLong(inappPurchaseKey);
    }

    /**
     * Maps 1, 2 and 3 to the control, A and B groups; any other value, including the 0 returned
     * before a fetch, gives control.
     */
    public static String getVipTestGroup() {
        long testValue = getRemoteLong();
        if (testValue == 1) {
            return vipControlValue;
        } else if (testValue == 2) {
            return vipTestAValue;
        } else if (testValue == 3) {
            return vipTestBValue;
        }

        return vipControlValue;
    }

    /**
     * Applies default settings and the XML defaults, then fetches with a minimum interval of 7200
     * seconds and runs fetchAndActivate again on success. A separate fetchAndActivate starts at
     * once without waiting, and failures and exceptions are ignored.
     */
    public static void fetchRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            remoteConfig.fetch(60 * 60 * 2).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    remoteConfig.fetchAndActivate();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                }
            });
            remoteConfig.fetchAndActivate();
        } catch (Exception ex) {

        }
    }

    // Entries are separated by ';', fields by ':' (two required, optional cache time and size).
    public static List<AdInfo> parseAdConfigs(String id) {
        String adConfigStr = getRemoteString(id);
        if (TextUtils.isEmpty(adConfigStr)) {
            return new ArrayList<>();
        }

        List<AdInfo> adInfos = new ArrayList<>();
        String[] cfgs = adConfigStr.split(";");
        for (String adConfig : cfgs) {
            String[] adConfigArr = adConfig.split(":");
            // Entries with fewer than two fields, such as an empty entry between two semicolons,
            // are skipped.
            if (adConfigArr == null || adConfigArr.length < 2) {
                continue;
            }

            int cacheTime = 0;
            // Cache time is read when there are three or four fields.
            if (adConfigArr.length == 3 || adConfigArr.length == 4) {
                try {
                    cacheTime = Integer.valueOf(adConfigArr[2]);
                } catch (Exception ex) {

                }
            }

            // A cache time that is missing, unparsable, zero or negative becomes 3600. With five
            // or more fields nothing past the second is read, so p:q:60:1:x gets 3600 and size -1.
            if (cacheTime <= 0) {
                cacheTime = 3600;
            }

            int adSize = -1;
            if (adConfigArr.length == 4) {
                try {
                    adSize = Integer.valueOf(adConfigArr[3]);
                } catch (Exception ex) {

                }
            }

            // A size of -1 selects the three-argument AdInfo; for example, p:q:120:2 gives cache
            // 120 and size 2, while p:q gives cache 3600 with no size.
            if (adSize == -1) {
                adInfos.add(new AdInfo(adConfigArr[0], adConfigArr[1], cacheTime));
            } else {
                adInfos.add(new AdInfo(adConfigArr[0], adConfigArr[1], cacheTime, adSize));
            }
        }


        return adInfos;
    }


    public static String getRemoteString(String key) {
        // Returns an empty string until fetchRemoteConfig has set the config.
        if (remoteConfig == null) {
            return "";
        }

        String value = remoteConfig.getString(key);
        return value;
    }
}
