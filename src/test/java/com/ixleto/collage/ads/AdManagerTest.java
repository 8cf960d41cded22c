/*
 * Checks the ad layer from the activities that drive it rather than by calling loaders directly.
 * Opening the picker starts the loads; each source then either shows an error toast (DebugFlag on)
 * or is logged as skipped under the adengine tag, and no slot ends up loaded. The same test opens
 * the result screen with nothing loaded, then repeats with the bought flag set, expecting no
 * toasts, no log lines and a null requestAd. Loader state in AdManager is static, so clearLoaders
 * runs before each opening.
 */
package com.ixleto.collage.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.ixleto.collage.activity.ResultActivity;
import com.ixleto.collage.activity.SelectPhotoActivity;
import com.ixleto.collage.utils.ImageFiles;
import com.ixleto.collage.utils.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;
import polaris.ad.DebugFlag;
import polaris.ad.core.AdManager;

/**
 * The picker starts the ad layer (PhotoCollageApp.initAds) with the slots and sources of
 * res/xml/remote_config_defaults.xml (Remote Config stand-in) and preloads its slots; each AdMob and
 * Facebook source reaches its stand-in, which answers a network error that the app's error path takes
 * (BaseAd.reportError toasts it with DebugFlag on) before the next source; sources with no ad class
 * here are skipped (logged). The result screen works with no ad loaded. A paid user requests none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdManagerTest {

    @After
    public void tearDown() {
        // DebugFlag is a static toggle the test turns on; switching it off keeps ad toasts out of
        // later tests.
        DebugFlag.enabled = false;
    }

    @Test
    public void slotsFromDefaultsReachTheStandInsAndFailQuietly() throws Exception {
        clearLoaders();
        DebugFlag.enabled = true;
        PrefUtils.setStickerCreateCount(3);

        openPicker();
        // Exactly three error toasts, each written as slot, source, then message: one from the
        // native slot and two from the interstitial slot.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("result_center_native fb_native_banner network error"));
        assertTrue(ShadowToast.showedToast("save_image_InterstitialAd ab_interstitial_h network id"));
        assertTrue(ShadowToast.showedToast("save_image_InterstitialAd ab_interstitial_m network id"));
        List<String> skipped = adLog();
        // Every skipped line starts with slot, "skipped source:", the source name and a space. The
        // trailing space stops fb from matching fb_native_banner.
        for (String source : new String[]{"fb_interstitial", "mp_interstitial"}) {
            assertTrue(skipped.toString(), skipped.stream().anyMatch(
                    m -> m.startsWith("save_image_InterstitialAd skipped source: " + source + " ")));
        }
        for (String source : new String[]{"adm_h", "fb", "adm_m", "mp"}) {
            assertTrue(skipped.toString(), skipped.stream().anyMatch(
                    m -> m.startsWith("result_center_native skipped source: " + source + " ")));
        }
        // Loaders are fetched by slot name; after every source has failed or been skipped, neither
        // reports loaded.
        assertFalse(AdManager.getLoader("save_image_InterstitialAd", RuntimeEnvironment.getApplication()).isLoaded());
        assertFalse(AdManager.getLoader("result_center_native", RuntimeEnvironment.getApplication()).isLoaded());

        // the result screen with nothing loaded: no interstitial, no native ad, the collage shown
        ResultActivity result = openResult();
        // With nothing loaded showNativeAd returns null, yet R.id.pt still holds the collage and
        // the screen stays open.
        assertNull(result.showNativeAd());
        assertNotNull(((ImageView) result.findViewById(R.id.pt)).getDrawable());
        assertFalse(result.isFinishing());

        // a paid user (the pref BillingManager sets on a purchase; VipPurchaseTest covers that path)
        PrefUtils.setAlreadyBought(true);
        // Loaders, toasts and logs are cleared so the paid run's counts start from zero.
        clearLoaders();
        ShadowToast.reset();
        ShadowLog.clear();
        openPicker();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(adLog().isEmpty());
        // Even with sources and slots named explicitly, a paid user gets null.
        assertNull(AdManager.requestAd(RuntimeEnvironment.getApplication(),
                Arrays.asList("ab_interstitial_h", "fb", "adm_h"),
                new String[]{"save_image_InterstitialAd", "result_center_native"}));
        assertNull(openResult().showNativeAd());
    }

    private static void openPicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPhotoActivity.class)
                .putExtra("enterCollage", true);
        Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup();
        // Runs the work the picker posted, so the loads have reported before anything is counted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ResultActivity openResult() {
        // A green 100x100 bitmap saved through ImageFiles; its file Uri and layout mode 0 are the
        // result screen's inputs.
        Bitmap collage = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        collage.eraseColor(Color.GREEN);
        Uri uri = Uri.fromFile(ImageFiles.saveBitmapToFile(collage));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra(ResultActivity.LAYOUT_MODE_KEY, 0)
                .putExtra(ResultActivity.RESULT_IMAGE_URI_KEY, uri);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        // Keeps only messages logged under the adengine tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("adengine")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** AdManager's loaders are static and outlive a test in Robolectric's sandbox: start from none. */
    private static void clearLoaders() throws Exception {
        // Clearing the map in place empties the same map object AdManager holds.
        java.lang.reflect.Field field = AdManager.class.getDeclaredField("loaders");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }
}
