/*
 * Exercises the settings screen and the folder picker through real clicks on preferences, dialogs
 * and buttons. Each test checks that a choice is stored in PrefUtils and shows up where it is read
 * back. Preferences are seeded through PrefUtils before the activity is built, so results don't
 * depend on what an earlier test stored. The fragment is found under R.id.set_fragment, and
 * dialogs through ShadowDialog's latest dialog. The language test follows the restart into
 * HomeActivity, and the watermark test carries a VipActivity result back into the settings
 * activity.
 */
package com.ixleto.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.utils.SizeFormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsActivityTest {

    @Test
    public void formatDialogStoresTheChosenFormat() {
        // Seeding .PNG makes the switch to .JPG a visible change.
        PrefUtils.setPictureFormat(".PNG");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.set_fragment);
        Preference format = fragment.findPreference("picture_format");
        format.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking R.id.l_ and then R.id.qw must store .JPG, update the summary and close the
        // dialog, all without rebuilding the screen.
        dialog.findViewById(R.id.l_).performClick();
        dialog.findViewById(R.id.qw).performClick();
        assertEquals(".JPG", PrefUtils.getPictureFormat());
        assertEquals(".JPG", format.getSummary().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void watermarkSwitchAsksANonBuyerForVipAndTurnsOnAfterThePurchase() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.set_fragment);
        TwoStatePreference watermark = fragment.findPreference("watermark");
        // A user who hasn't bought gets no change to the switch; the click starts VipActivity for
        // a result instead.
        watermark.performClick();
        assertFalse(watermark.isChecked());
        ShadowActivity.IntentForResult vip = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), vip.intent.getComponent().getClassName());
        // A RESULT_OK with no data still leaves the switch off, so the result code alone does not
        // turn it on.
        Shadows.shadowOf(activity).receiveResult(vip.intent, Activity.RESULT_OK, null); // back without buying
        assertFalse(watermark.isChecked());

        watermark.performClick();
        vip = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The VIP screen is built from the captured intent so its own result can be forwarded to
        // the settings activity afterwards.
        VipActivity screen = Robolectric.buildActivity(VipActivity.class, vip.intent).setup().get();
        try {
            // A purchase of subscription_yearly is recorded before the R.id.e7 click and cleared
            // in finally, so it can't reach later tests even if the click throws.
            BillingClient.recordPurchase(new Purchase("subscription_yearly", "test-token", true));
            screen.findViewById(R.id.e7).performClick();
        } finally {
            BillingClient.reset();
        }
        // Only the fragment's request 1006 turns the switch on.
        Shadows.shadowOf(activity).receiveResult(vip.intent, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
        assertTrue(watermark.isChecked());
        watermark.performClick(); // a buyer switches it directly
        assertFalse(watermark.isChecked());
        // Null shows that no new VIP screen was requested for a buyer.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void chosenFolderIsStoredAndShownInSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // A real folder under getRootPath(context, true), created so the picker can accept it.
        File folder = new File(SizeFormatUtils.getRootPath(context, true), "Pictures");
        folder.mkdirs();
        // Stored without a trailing separator. After the R.id.ob click it reads back with one
        // appended: .../Pictures becomes .../Pictures/.
        PrefUtils.setDownloadLocation(folder.getPath());
        LocationSelectionActivity location = Robolectric.buildActivity(LocationSelectionActivity.class).setup().get();
        location.findViewById(R.id.ob).performClick();
        assertTrue(location.isFinishing());
        assertEquals(folder.getPath() + File.separator, PrefUtils.getDownloadLocation());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.set_fragment);
        // A settings screen built afterwards shows the stored path as the storage summary.
        assertEquals(folder.getPath() + File.separator, fragment.findPreference("storage").getSummary().toString());
    }

    @Test
    public void folderThatCannotBeWrittenShowsTheError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File plainFile = new File(SizeFormatUtils.getRootPath(context, true), "not_a_folder");
        plainFile.getParentFile().mkdirs();
        // A regular file, so the stored not_a_folder/sub/ can't be created beneath it.
        plainFile.createNewFile();
        String stored = plainFile.getPath() + "/sub/";
        PrefUtils.setDownloadLocation(stored);
        LocationSelectionActivity activity = Robolectric.buildActivity(LocationSelectionActivity.class).setup().get();
        activity.findViewById(R.id.ob).performClick();
        // The error dialog is shown, the activity stays open, and the stored preference is left as
        // it was.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(stored, PrefUtils.getDownloadLocation());
    }

    @Test
    public void languageChoiceIsStoredAndRestartsHomeInThatLanguage() {
        PrefUtils.setLanguageSelect("default");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.set_fragment);
        fragment.findPreference("language").performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Checking index 1 and pressing the positive button stores "de".
        DialogSingleChoiceExtKt.checkItem(dialog, 1);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertEquals("de", PrefUtils.getLanguageSelect(activity));
        // The restart is recorded on the application's shadow, not the settings activity's.
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        assertEquals("de", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // "Collage" is the German word too; the editor button tells German from English.
        assertEquals("Collage", ((Button) home.findViewById(R.id.home_collage)).getText().toString());
        assertEquals("Bearbeiten", ((Button) home.findViewById(R.id.home_editor)).getText().toString());
    }

    @Test
    public void savedLanguageAppliesWhenHomeStarts() {
        // The saved value alone sets the locale when home starts, with no settings dialog
        // involved.
        PrefUtils.setLanguageSelect("de");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("de", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Bearbeiten", ((Button) home.findViewById(R.id.home_editor)).getText().toString());
    }
}
