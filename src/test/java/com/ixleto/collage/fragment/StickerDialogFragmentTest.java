/*
 * Tests the sticker dialog in an editor opened on one blank photo. The first test stores a
 * downloaded pack in a database made here, writes its sticker file and points ResStickerManager at
 * that DAO. It then clicks the first preset text and the first sticker and looks for the um and kh
 * views under fo. The second runs a local material server, syncs from it, downloads a pack from
 * its page, adds the free sticker, and checks that the premium one starts an activity for a
 * result. firstItemOnPage reopens the dialog each time and forces a layout so the lists have
 * children.
 */
package com.ixleto.collage.fragment;

import static com.ixleto.collage.activity.PhotoEditActivityTest.startOnBlankPhotos;
import static com.ixleto.collage.activity.PhotoEditActivityTest.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixleto.collage.activity.PhotoEditActivity;
import com.ixleto.collage.remoteconfig.CollageDbOpenHelper;
import com.ixleto.collage.remoteconfig.MaterialSyncTest;
import com.ixleto.collage.remoteconfig.ResStickerManager;
import com.ixleto.collage.remoteconfig.entry.RemoteConfigDaoMaster;
import com.ixleto.collage.remoteconfig.entry.StickerEntry;
import com.ixleto.collage.remoteconfig.entry.StickerPack;
import com.ixleto.collage.remoteconfig.entry.StickerPackDao;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import materials.server.MaterialServer;

/** A preset text and a sticker from a downloaded pack, chosen in the sticker dialog, land on the collage. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerDialogFragmentTest {

    /** Shows the sticker dialog, lays it out and returns the first item of the list with this id on the given page. */
    private static View firstItemOnPage(PhotoEditActivity editor, int page, int listId) {
        editor.showStickerDialog();
        // Idling the main looper commits the fragment transaction, so findFragmentByTag can find
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        StickerDialogFragment dialog = (StickerDialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(StickerDialogFragment.TAG);
        View root = dialog.getDialog().getWindow().getDecorView();
        ((ViewPager2) root.findViewById(R.id.vt)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The explicit 1080x1920 measure and layout makes the RecyclerView create its children;
        // without it getChildAt(0) could be null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = root.findViewById(listId);
        return list.getChildAt(0);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match, or
     * null if no view has the id.
     */
    private static View findItem(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findItem(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void presetTextAndLocalPackStickerAppearOnTheCollage() throws Exception {
        PhotoEditActivity editor = startOnBlankPhotos(1);

        // A downloaded pack with one sticker, its file where a pack download unzips it.
        StickerEntry sticker = new StickerEntry();
        sticker.setStickerName("decoration_testpack_1");
        sticker.setPackUniqueName("testpack");
        sticker.setType(2);
        StickerPack pack = new StickerPack("testpack");
        pack.setPackDownloaded(true);
        pack.setStickerList(new ArrayList<>(Collections.singletonList(sticker)));
        StickerPackDao dao = new RemoteConfigDaoMaster(new CollageDbOpenHelper(editor, "sticker-test-db")
                .getWritableDb()).newSession().getStickerPackDao();
        // insertOrReplace overwrites any existing row for the same pack instead of adding a second
        // one.
        dao.insertOrReplace(pack);
        writePng(sticker.getStickerFile(), Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        // init is called only after the pack row and its file exist, and its handler runs on the
        // main looper, so the idles below run its callbacks.
        ResStickerManager.getInstance().init(editor, dao, new Handler(Looper.getMainLooper()));

        View textCell = firstItemOnPage(editor, 0, R.id.g7);
        String text = ((TextView) textCell.findViewById(R.id.ky)).getText().toString();
        // A non-empty preset text lets the later text match prove that this item is the one that
        // landed.
        assertFalse(text.isEmpty());
        textCell.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Page 1 is the first page after the text page; its first sticker is clicked.
        firstItemOnPage(editor, 1, R.id.g8).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View collage = editor.findViewById(R.id.fo);
        TextView textItem = (TextView) findItem(collage, R.id.um);
        assertNotNull(textItem);
        // The collage's um view must hold exactly the preset text that was clicked.
        assertEquals(text, textItem.getText().toString());
        ImageView stickerItem = (ImageView) findItem(collage, R.id.kh);
        assertNotNull(stickerItem);
        // A drawable on the kh view shows that the sticker file was decoded onto the collage.
        assertNotNull(stickerItem.getDrawable());
    }

    /** A pack the sync brought from the server downloads from its page; a free sticker lands, a premium one asks for VIP. */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server (see MaterialSyncTest)
    public void serverPackDownloadsInTheDialogAndItsStickersAddOrAskForVip() throws Exception {
        // The server is stopped in finally, so a failed assertion does not leave it running for
        // later tests.
        MaterialServer server = MaterialSyncTest.startServer();
        try {
            PhotoEditActivity editor = startOnBlankPhotos(1);
            MaterialSyncTest.sync(MaterialSyncTest.freshConfigManager(editor.getApplication()));
            List<StickerPack> packs = ResStickerManager.getInstance().getFitStickerPackList();
            // indexOf finds the synced pack from a new StickerPack("love"), so it depends on
            // StickerPack equality by name.
            int page = packs.indexOf(new StickerPack("love")) + 1; // page 0 is the text page
            // Before download the pack is only listed, so its page offers the gu download control.
            assertFalse(packs.get(page - 1).isPackDownloaded());

            // The returned item is ignored; this call only opens the dialog on the pack's page so
            // gu can be clicked.
            firstItemOnPage(editor, page, R.id.g8);
            View root = ((StickerDialogFragment) editor.getSupportFragmentManager().findFragmentByTag(StickerDialogFragment.TAG))
                    .getDialog().getWindow().getDecorView();
            root.findViewById(R.id.gu).performClick(); // download
            // The download finishes asynchronously, so waitFor polls until the manager's list
            // marks the pack as downloaded.
            MaterialSyncTest.waitFor("sticker pack", () -> ResStickerManager.getInstance().getFitStickerPackList()
                    .get(page - 1).isPackDownloaded());
            // The pack's files are unpacked into the shared resource directory under their sticker
            // names.
            assertTrue(new File(ResStickerManager.getResourceDir(), "decoration_love_1.webp").exists());
            View sticker = firstItemOnPage(editor, page, R.id.g8);
            // The pack holds two stickers: item 0 is the free one clicked next, and item 1 is the
            // premium one.
            assertEquals(2, ((RecyclerView) sticker.getParent()).getAdapter().getItemCount());
            sticker.performClick(); // decoration_love_1, free
            MaterialSyncTest.waitFor("sticker on the collage", () -> findItem(editor.findViewById(R.id.fo), R.id.kh) != null);
            assertNotNull(((ImageView) findItem(editor.findViewById(R.id.fo), R.id.kh)).getDrawable());

            ((RecyclerView) firstItemOnPage(editor, page, R.id.g8).getParent()).getChildAt(1).performClick(); // premium
            MaterialSyncTest.waitFor("VIP screen", () -> shadowOf(editor).peekNextStartedActivityForResult() != null);
            // peekNextStartedActivityForResult in the wait leaves the start queued, so
            // getNextStartedActivityForResult here still returns it.
            assertEquals(10008, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        } finally {
            MaterialSyncTest.stopServer(server);
        }
    }
}
