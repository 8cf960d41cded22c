/*
 * Follows a synced template from Home to the editor through the UI. It reuses MaterialSyncTest's
 * server, its singleton reset and one sync, then taps Home's template list, once to download and
 * once to open. The photo picker is seeded through a fake MediaStore provider, and the picker and
 * editor are built from the intents each screen started, so their extras carry the template
 * forward. Its own waitFor advances the main-looper clock as it polls, so delayed posts in these
 * activities run.
 */
package com.ixleto.collage.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.activity.BaseActivity;
import com.ixleto.collage.activity.HomeActivity;
import com.ixleto.collage.activity.PhotoEditActivity;
import com.ixleto.collage.activity.PhotoEditActivityTest;
import com.ixleto.collage.activity.SelectPhotoActivity;
import com.ixleto.collage.activity.SelectPhotoActivityTest;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.remoteconfig.entry.TemplateEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;
import materials.server.MaterialServer;

/**
 * A template synced from the materials server stand-in is listed on Home; a tap downloads and
 * unzips it, a tap on the downloaded one opens the picker for as many photos as it has masks, and
 * picking them opens the editor in template mode (3) with the template's cells, background and
 * elements. Needs the hosts file and port 443 as MaterialSyncTest does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteTemplateTest {

    @Test
    public void syncedTemplateDownloadsAndOpensTheEditorInTemplateMode() throws Exception {
        // May skip the test if the hosts file or port 443 is not available; the finally block
        // always restores the TLS settings.
        MaterialServer server = MaterialSyncTest.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // One sync on a freshly reset manager fills the template table that Home reads.
            MaterialSyncTest.sync(MaterialSyncTest.freshConfigManager(app));

            // Home lists the synced template; a tap downloads it
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // home_templates is the list that Home shows the synced templates in.
            RecyclerView list = home.findViewById(R.id.home_templates);
            // Idles so the adapter has been filled and its rows laid out before the test counts
            // and taps them.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, list.getAdapter().getItemCount());
            // the premium one, not bought, opens the VIP screen
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            // Only the component is compared, so extras on the VIP intent do not matter.
            assertEquals(BaseActivity.createVipIntent(home).getComponent(), shadowOf(home).getNextStartedActivity().getComponent());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Waits until the first template reports itself downloaded; index 0 is expected to be
            // two_up.
            waitFor("download", () -> ResTemplateManager.getInstance().getTemplates().get(0).isDownloaded());
            // mask_left.json existing shows the pack was unzipped into the template's resource
            // folder.
            assertTrue(ResTemplateManager.getResourceFile("two_up", "mask_left.json").exists());

            // a tap on the downloaded template opens the picker for its two masks
            shadowOf(Looper.getMainLooper()).idle();
            // The same row again, now downloaded, so this tap opens the picker instead of
            // downloading.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // getNextStartedActivity removes the intent from the queue, so each started intent is
            // read once.
            Intent picker = shadowOf(home).getNextStartedActivity();
            assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());
            assertTrue(picker.getBooleanExtra("enterTemplate", false));
            // 2 matches the two masks in the template.
            assertEquals(2, picker.getIntExtra("templateImageCount", 0));
            TemplateEntry entry = picker.getParcelableExtra("template_entry");
            assertEquals("two_up", entry.getIdentify());

            // two photos picked, next: the editor in template mode
            addPhotos(app, 2);
            // Built from the picker intent, so its template extras reach the activity.
            SelectPhotoActivity select = Robolectric.buildActivity(SelectPhotoActivity.class, picker).setup().get();
            RecyclerView grid = select.findViewById(R.id.ph);
            // The grid fills asynchronously from MediaStore, so the test waits until there are at
            // least two rows.
            waitFor("photos listed", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
            for (int i = 0; i < 2; i++) {
                // Idles after each click so each selection is recorded before the next one.
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Copies the selection, so its order is fixed for the comparison with the cell paths.
            List<String> photos = new ArrayList<>(select.getSelectedPaths());
            assertEquals(2, photos.size());
            // u6 moves on from the picker, and the next started intent is expected to be the
            // editor.
            select.findViewById(R.id.u6).performClick();
            Intent edit = shadowOf(select).getNextStartedActivity();
            assertNotNull("next opens the editor", edit);
            assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
            // -1 as the default makes a missing extra fail here instead of matching.
            assertEquals(3, edit.getIntExtra("layoutMode", -1));

            // Built from the started intent, so layoutMode and the template extras reach the
            // editor.
            PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, edit).setup().get();
            // the template: its masks as cells, its background image, its sticker and text elements
            waitFor("template built", () -> editor.getCollageEditor().getTemplateItem() != null
                    && editor.getBackgroundManager().getBitmap() != null
                    && !views(editor.getWindow().getDecorView(), R.id.um).isEmpty());
            // Still open means the editor accepted the template and photos it was given.
            assertFalse(editor.isFinishing());
            List<CollageCell> cells = editor.getCollageEditor().getTemplateItem().getPhotoItemList();
            assertEquals(2, cells.size());
            List<String> paths = new ArrayList<>();
            for (CollageCell cell : cells) {
                paths.add(cell.photo.path);
            }
            // Cells are expected to take the photos in the order they were picked.
            assertEquals(photos, paths);
            assertEquals("background.png", editor.getBackgroundManager().getTemplateBackground().getFileName());
            // Text elements are counted by id um across the whole window, so exactly one means the
            // template supplied one text.
            List<View> texts = views(editor.getWindow().getDecorView(), R.id.um);
            assertEquals(1, texts.size());
            assertEquals("Hello", ((TextView) texts.get(0)).getText().toString());
            List<View> stickers = views(editor.getWindow().getDecorView(), R.id.kh);
            assertEquals(1, stickers.size());
            // A non-null drawable shows the sticker image was actually loaded, not just its view
            // placed.
            assertNotNull(((ImageView) stickers.get(0)).getDrawable());
        } finally {
            MaterialSyncTest.stopServer(server);
        }
    }

    /** Photos in MediaStore (SelectPhotoActivityTest's provider), as the picker lists them. */
    private static void addPhotos(Application app, int count) throws Exception {
        // Registers SelectPhotoActivityTest's provider under the MediaStore authority, so the
        // resolver's inserts and the picker's queries both reach it.
        Robolectric.setupContentProvider(SelectPhotoActivityTest.FakeMediaStore.class, MediaStore.AUTHORITY);
        for (int i = 0; i < count; i++) {
            // Each photo is a 40 × 60 black PNG with its own file name.
            File file = PhotoEditActivityTest.writePng("template_photo" + i + ".png", 40, 60, Color.BLACK);
            ContentValues values = new ContentValues();
            // IDs start at 1, and the same bucket ID and name put every photo in a single album.
            values.put(MediaStore.Images.Media._ID, (long) i + 1);
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.BUCKET_ID, 7L);
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Collects every view with the id, in pre-order and including the root itself; an empty list
     * means none were found.
     */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1500; i++) {
            // Moves the looper clock 50 ms each round, so delayed main-thread posts also run; 1500
            // rounds give 75 s of looper time and about 30 s of real sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
