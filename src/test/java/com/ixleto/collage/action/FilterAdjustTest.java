package com.ixleto.collage.action;

import static com.ixleto.collage.activity.PhotoEditActivityTest.settle;
import static com.ixleto.collage.activity.PhotoEditActivityTest.startOnBlankPhotos;
import static com.ixleto.collage.remoteconfig.MaterialSyncTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.action.editor.CollageEditor;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.activity.EditToolRegistry;
import com.ixleto.collage.activity.PhotoEditActivity;
import com.ixleto.collage.gpuimage.filter.GrayscaleFilter;
import com.ixleto.collage.gpuimage.filter.LookupFilter;
import com.ixleto.collage.gpuimage.filter.SepiaToneFilter;
import com.ixleto.collage.remoteconfig.CollageDbOpenHelper;
import com.ixleto.collage.remoteconfig.FilterManager;
import com.ixleto.collage.remoteconfig.MaterialSyncTest;
import com.ixleto.collage.remoteconfig.entry.FilterEntry;
import com.ixleto.collage.remoteconfig.entry.FilterEntryDao;
import com.ixleto.collage.remoteconfig.entry.RemoteConfigDaoMaster;
import com.ixleto.collage.view.frame.FrameContainer;
import com.ixleto.collage.view.frame.FramePhotoLayout;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.List;

import materials.server.MaterialServer;

/**
 * The filter and adjust tools from the editor, up to the GPU render (which needs a real GPU, see
 * README): the filter tool lists and applies filters (downloading one from the stand-in server,
 * holding a premium one behind the VIP screen), and the adjust sliders change values that back
 * undoes and apply keeps.
 * The JDK's TLS, not Conscrypt, so the trust store set here is read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FilterAdjustTest {

    /** Lays a list out wide enough for all its rows and returns the row at position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int indexOf(List<ActionItem> items, int actionType) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getActionType() == actionType) {
                return i;
            }
        }
        throw new AssertionError("no tool " + actionType);
    }

    private static FilterEntry entry(String name, String label, boolean downloaded, String command, boolean premium) {
        FilterEntry entry = new FilterEntry(name);
        entry.setFilterLabel(label);
        entry.setFilterUrl("https://remote-config.example/filter/pack/" + name + ".zip");
        entry.setFilterCommand(command);
        entry.setDownloaded(downloaded);
        entry.setFilterPremium(premium);
        return entry;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding: a missing lookup image decodes to null
    public void filterToolListsAppliesDownloadsAndGatesPremium() throws Exception {
        MaterialServer server = MaterialSyncTest.startServer();
        try {
            PhotoEditActivity editor = startOnBlankPhotos(2);
            CollageEditor state = editor.getCollageEditor();

            // FILTER_ENTRY: "film" not downloaded yet (its pack is on the server), "gold" premium.
            FilterEntryDao dao = new RemoteConfigDaoMaster(new CollageDbOpenHelper(editor, "collage-db")
                    .getWritableDb()).newSession().getFilterEntryDao();
            dao.deleteAll();
            dao.insert(entry("film", "Film", false, null, false));
            dao.insert(entry("gold", "Gold", true, "sepiaTone 0.5", true));
            // The manager reads the table as ResConfigManager's start-up does (init is package-private).
            Method init = FilterManager.class.getDeclaredMethod("init", android.content.Context.class,
                    FilterEntryDao.class, Handler.class);
            init.setAccessible(true);
            init.invoke(FilterManager.getInstance(), RuntimeEnvironment.getApplication(), dao,
                    new Handler(Looper.getMainLooper()));

            // 209: Normal, the four built-in filters, then the table's rows.
            RecyclerView tools = editor.findViewById(R.id.uc);
            tapRow(tools, indexOf(EditToolRegistry.getLayoutTools(), 209));
            RecyclerView filters = editor.findViewById(R.id.filter_list);
            assertEquals(7, filters.getAdapter().getItemCount());
            View film = row(filters, 5);
            View gold = row(filters, 6);
            assertEquals("Film", ((TextView) film.findViewById(R.id.filter_name)).getText().toString());
            assertEquals(View.VISIBLE, film.findViewById(R.id.filter_download).getVisibility());
            assertEquals(View.VISIBLE, gold.findViewById(R.id.filter_premium).getVisibility());

            // A built-in filter goes to every photo.
            tapRow(filters, 2);
            assertEquals("Sepia", state.getFilterInfo().getUniqueName());
            assertSame(SepiaToneFilter.class, state.getFilterInfo().getImageFilter().getClass());
            assertEquals(0, state.getFilterMap().size());

            // Premium without purchase: the VIP screen with 10007, the filter stays as it was.
            tapRow(filters, 6);
            assertEquals(10007, shadowOf(editor).getNextStartedActivityForResult().requestCode);
            assertEquals("Sepia", state.getFilterInfo().getUniqueName());

            // Not downloaded: fetched, then applied with the filter its pack's command builds.
            tapRow(filters, 5);
            waitFor("film download", () -> state.getFilterInfo().getUniqueName().equals("film"));
            assertTrue(dao.queryBuilder().where(FilterEntryDao.Properties.FilterUniqueName.eq("film"))
                    .unique().getDownloaded());
            assertSame(LookupFilter.class, state.getFilterInfo().getImageFilter().getClass());
            assertNotNull("the pack's lookup.png", ((LookupFilter) state.getFilterInfo().getImageFilter()).getBitmap());

            // 244: with a photo tapped, the filter is kept for that photo alone.
            FramePhotoLayout layout = findLayout(editor.findViewById(R.id.fo));
            FrameContainer frame = layout.getFirstFrame();
            frame.onTap(frame.getFrameView());
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView photoTools = editor.findViewById(R.id.h8);
            tapRow(photoTools, indexOf(EditToolRegistry.getSwapTools(), 244));
            tapRow(editor.findViewById(R.id.filter_list), 1);
            int order = frame.getFrameView().getItem().photo.order;
            assertEquals("Mono", state.getFilterMap().get(order).getUniqueName());
            assertSame(GrayscaleFilter.class, state.getFilterMap().get(order).getImageFilter().getClass());
            assertEquals("film", state.getFilterInfo().getUniqueName());
        } finally {
            MaterialSyncTest.stopServer(server);
        }
    }

    private static FramePhotoLayout findLayout(View view) {
        if (view instanceof FramePhotoLayout) {
            return (FramePhotoLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FramePhotoLayout found = findLayout(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger on the slider's track at this fraction of it, sent to the window; the value is sent when it lifts. */
    private static void drag(SeekBar bar, float fraction) throws Exception {
        settle();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float x = at[0] + bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = at[1] + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adjustSlidersChangeValuesBackRestoresApplyKeeps() throws Exception {
        PhotoEditActivity editor = startOnBlankPhotos(2);
        CollageEditor state = editor.getCollageEditor();
        RecyclerView tools = editor.findViewById(R.id.uc);
        int adjust = indexOf(EditToolRegistry.getLayoutTools(), 210);

        // Brightness (first slider) and exposure (a GPU one), then back: both as they were.
        tapRow(tools, adjust);
        drag(editor.findViewById(R.id.bx), 0.8f);
        assertEquals(80f, state.getValue(225), 1f);
        tapRow(editor.findViewById(R.id.bw), indexOf(EditToolRegistry.getAdjustTools(), 229));
        drag(editor.findViewById(R.id.bx), 1f);
        assertEquals(1.1f, state.getValue(229), 0.05f);
        editor.onBackPressed();
        assertEquals(50f, state.getValue(225), 0f);
        assertEquals(0f, state.getValue(229), 0f);
        assertNull(editor.findViewById(R.id.bx));

        // Apply keeps the new value, and a later back goes back to it, not to the default.
        tapRow(tools, adjust);
        tapRow(editor.findViewById(R.id.bw), 0);
        drag(editor.findViewById(R.id.bx), 0.2f);
        editor.findViewById(R.id.c0).performClick();
        assertEquals(20f, state.getValue(225), 1f);
        tapRow(tools, adjust);
        drag(editor.findViewById(R.id.bx), 0.9f);
        assertNotEquals(20f, state.getValue(225), 1f);
        editor.onBackPressed();
        assertEquals(20f, state.getValue(225), 1f);

        // A tool half out of sight scrolls fully into view when it is tapped.
        tapRow(tools, adjust);
        RecyclerView adjustTools = editor.findViewById(R.id.bw);
        LinearLayoutManager shown = (LinearLayoutManager) adjustTools.getLayoutManager();
        settle();
        adjustTools.scrollBy(shown.findViewByPosition(0).getWidth() / 2, 0);
        settle();
        int half = shown.findLastVisibleItemPosition();
        assertTrue(half > shown.findLastCompletelyVisibleItemPosition());
        adjustTools.findViewHolderForAdapterPosition(half).itemView.performClick();
        settle();
        assertEquals(half, shown.findLastCompletelyVisibleItemPosition());
    }
}
