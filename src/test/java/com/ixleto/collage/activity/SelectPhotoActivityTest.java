/*
 * These tests drive the photo picker against a MediaStore provider registered under MediaStore's
 * authority, whose rows the tests insert, remove and count directly. The picker loads albums and
 * photos off the main thread, so waitFor runs the main looper until the lists reach the expected
 * sizes. One test picks three photos and checks the offered layouts against CollageTemplates
 * filtered the same way, then deletes a picked photo and follows the reload down to two. The other
 * goes from the home screen through a layout to the editor, refusing an undecodable file and
 * capping picks at 16, or 12 in freestyle. Before each test the AlbumLoader singleton is cleared
 * by reflection so it reads this test's provider.
 */
package com.ixleto.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.model.AlbumEntry;
import com.ixleto.collage.model.TemplateItem;
import com.ixleto.collage.utils.AlbumLoader;
import com.ixleto.collage.utils.layouts.CollageTemplates;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

/** The picker lists the device's albums and photos, and 3 picked photos offer the 3-photo layouts. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SelectPhotoActivityTest {

    /**
     * MediaStore's images as a provider: rows inserted as ContentValues, queried by bucket. The rows
     * outlive a test in Robolectric's sandbox, so each test's setupContentProvider starts it empty.
     */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so the tests can count and remove rows without a provider instance; onCreate
         * clears it when each test registers the provider.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { rows.clear(); return true; }
        /**
         * The new URI ends in the row count, so the third insert returns the images URI followed
         * by "/3".
         */
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return Uri.withAppendedPath(uri, String.valueOf(rows.size())); }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                // Only the first selection argument is used, matched as a string against each
                // row's BUCKET_ID; a Long 7 reads back as "7", so args of {"7"} keep the Camera
                // rows. The selection text itself is ignored, and null args return every row.
                if (args != null && !args[0].equals(row.getAsString(MediaStore.Images.Media.BUCKET_ID))) continue;
                Object[] values = new Object[projection.length];
                // A projected column the row lacks comes back as null from ContentValues.get.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
        /**
         * Type, delete and update do nothing; the tests change rows by editing the static list
         * directly.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The album loader is a singleton that outlives a test in Robolectric's sandbox: start from none. */
    @Before
    public void freshAlbumLoader() throws Exception {
        // Setting the static field to null makes the next getInstance build a new loader, so
        // albums from an earlier test's provider are not reused.
        Field instance = AlbumLoader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void listsPhotosAndOffersThreePhotoLayouts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            File file = new File(context.getCacheDir(), "photo" + i + ".png");
            ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", file);
            ContentValues values = new ContentValues();
            // Ids run 1 to 4; the first three rows go into bucket 7, "Camera", and the fourth into
            // bucket 8, "Downloads".
            values.put(MediaStore.Images.Media._ID, (long) i + 1);
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.BUCKET_ID, i < 3 ? 7L : 8L);
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, i < 3 ? "Camera" : "Downloads");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            paths.add(file.getPath());
        }

        Intent intent = new Intent(context, SelectPhotoActivity.class).putExtra("enterCollage", true);
        ActivityController<SelectPhotoActivity> controller = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup();
        SelectPhotoActivity activity = controller.get();
        RecyclerView albums = activity.findViewById(R.id.r0);
        RecyclerView photos = activity.findViewById(R.id.ph);
        // Three albums are the all-photos entry plus Camera and Downloads; four photos are every
        // row in the store.
        waitFor(() -> albums.getAdapter().getItemCount() == 3 && photos.getAdapter().getItemCount() == 4);
        List<AlbumEntry> listed = AlbumLoader.getInstance().getAlbums();
        // The first album carries the app's own name string and holds all four photos; Camera
        // follows with its three.
        assertEquals(context.getString(R.string.b0), listed.get(0).getName());
        assertEquals(4, listed.get(0).getCount());
        assertEquals("Camera", listed.get(1).getName());
        assertEquals(3, listed.get(1).getCount());

        // Clicking the first three rows selects those three photos in list order.
        for (int i = 0; i < 3; i++) {
            View item = photos.findViewHolderForAdapterPosition(i).itemView;
            item.performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.getSelectedPaths().size());

        // The expected list is built as the picker builds it, 3-photo templates filtered by the
        // picked paths, so the size and titles must match what the picker shows.
        ArrayList<TemplateItem> expected = CollageTemplates.getTemplatesWithPhotoCount(context, 3);
        CollageTemplates.filterLayoutsByPhotos(activity.getSelectedPaths(), expected);
        RecyclerView layouts = activity.findViewById(R.id.ra);
        assertTrue(expected.size() > 0);
        assertEquals(expected.size(), layouts.getAdapter().getItemCount());
        // The private list behind the layout adapter is read by reflection and kept; it is read
        // again after the reload, when it holds the 2-photo templates, so the reload refills this
        // same list object.
        Field shown = SelectPhotoActivity.class.getDeclaredField("collageTemplates");
        shown.setAccessible(true);
        List<?> offered = (List<?>) shown.get(activity);
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).getTitle(), ((TemplateItem) offered.get(i)).getTitle());
            assertEquals(3, ((TemplateItem) offered.get(i)).getPhotoItemList().size());
        }

        // a picked photo deleted from the device reloads the albums (MediaObserver): 2 left, 2-photo layouts
        String gone = activity.getSelectedPaths().get(1);
        // The row and the file both go, then notifyChange makes the picker reload and drop the
        // missing path from its selection.
        FakeMediaStore.rows.removeIf(row -> gone.equals(row.getAsString(MediaStore.Images.Media.DATA)));
        assertTrue(new File(gone).delete());
        context.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        waitFor(() -> activity.getSelectedPaths().size() == 2);
        // the list read before the reload is not cleared and refilled under its reader
        assertEquals(3, listed.get(1).getCount());
        // A copy, so the later comparison does not see the selection change under it.
        ArrayList<String> left = new ArrayList<>(activity.getSelectedPaths());
        expected = CollageTemplates.getTemplatesWithPhotoCount(context, 2);
        CollageTemplates.filterLayoutsByPhotos(left, expected);
        assertEquals(expected.size(), layouts.getAdapter().getItemCount());
        // The kept list object now holds 2-photo templates, which shows it was updated rather than
        // replaced.
        assertEquals(2, ((TemplateItem) offered.get(0)).getPhotoItemList().size());
        // Tapping the layout row's vv child starts the editor with the two photos that are left.
        tap(layouts, 0, R.id.vv);
        assertEquals(left, shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("imagePaths"));
        // Takes the picker through pause, stop and destroy so its lifecycle ends before the test
        // does.
        controller.pause().stop().destroy();
    }

    /** Puts a 40x20 PNG, or bytes that are no image, into the fake MediaStore. */
    private static String addPhoto(Context context, String name, boolean decodable) throws Exception {
        File file = new File(context.getCacheDir(), name);
        // A 40x20 PNG when decodable; otherwise a few text bytes under the given name, which do
        // not decode as an image.
        if (decodable) ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", file);
        else try (FileOutputStream out = new FileOutputStream(file)) { out.write("no image".getBytes()); }
        ContentValues values = new ContentValues();
        // The id is the current row count plus one, so ids follow insert order; every row goes
        // into bucket 7, "Camera".
        values.put(MediaStore.Images.Media._ID, (long) FakeMediaStore.rows.size() + 1);
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.BUCKET_ID, 7L);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    private static SelectPhotoActivity startPicker(Intent intent) throws InterruptedException {
        SelectPhotoActivity activity = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();
        RecyclerView photos = activity.findViewById(R.id.ph);
        // Returns only once every row in the store is listed, the undecodable one included, so
        // later taps by position find their rows.
        waitFor(() -> photos.getAdapter().getItemCount() == FakeMediaStore.rows.size());
        return activity;
    }

    /** Taps the item at the position in the list, as a person would. */
    private static void tap(RecyclerView list, int position, int part) {
        // Scrolling first makes sure the position is bound; the idle lays it out so the view
        // holder lookup is not null. A part of 0 clicks the whole row, any other value the child
        // with that id.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (part == 0 ? item : item.findViewById(part)).performClick();
        // Runs whatever the click posted, such as toasts or list updates, before the caller checks
        // it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void homeCollageEntryLeadsThroughLayoutToEditorAndRefusesBadPicks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        List<String> paths = new ArrayList<>();
        // Three decodable photos at positions 0 to 2, then the broken file at position 3.
        for (int i = 0; i < 3; i++) paths.add(addPhoto(context, "pick" + i + ".png", true));
        addPhoto(context, "broken.jpg", false);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_collage).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("enterCollage", false));
        // Opens the picker with the exact intent the home screen started.
        SelectPhotoActivity picker = startPicker(started);
        RecyclerView photos = picker.findViewById(R.id.ph);

        tap(photos, 3, 0); // does not decode: refused with its toast
        assertEquals(0, picker.getSelectedPaths().size());
        assertEquals(context.getString(R.string.fx), ShadowToast.getTextOfLatestToast());
        // Picked in list order, so the selection equals the paths list element by element.
        for (int i = 0; i < 3; i++) tap(photos, i, 0);
        assertEquals(paths, picker.getSelectedPaths());
        RecyclerView layouts = picker.findViewById(R.id.ra);
        // Position 1 when there are at least two layouts, else 0, so the tap never goes past the
        // end.
        int index = Math.min(1, layouts.getAdapter().getItemCount() - 1);
        tap(layouts, index, R.id.vv);
        Intent toEditor = shadowOf(picker).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), toEditor.getComponent().getClassName());
        assertEquals(paths, toEditor.getStringArrayListExtra("imagePaths"));
        // Layout mode 0 and the tapped position are passed as extras, alongside the picked paths.
        assertEquals(0, toEditor.getIntExtra("layoutMode", -1));
        assertEquals(index, toEditor.getIntExtra("selectedTemplateIndex", -1));
        Field shown = SelectPhotoActivity.class.getDeclaredField("collageTemplates");
        shown.setAccessible(true);
        // The title at that index is compared with the editor's template, which shows the index
        // leads the editor to the same template.
        String chosen = ((List<TemplateItem>) shown.get(picker)).get(index).getTitle();
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, toEditor).setup().get();
        assertEquals(0, editor.getCollageEditor().getEditMode());
        assertEquals(chosen, editor.getCollageEditor().getTemplateItem().getTitle());

        // Three photos are already picked; 14 more taps on photo 0 make 17 attempts, so the
        // selection stops at 16 and the last tap shows the limit toast.
        for (int i = 3; i < 17; i++) tap(photos, 0, 0); // a photo may be picked again; 16 at most
        assertEquals(16, picker.getSelectedPaths().size());
        assertEquals(context.getString(R.string.bs), ShadowToast.getTextOfLatestToast());
        // Cleared so the next toast check can only see a toast from the freestyle picker.
        ShadowToast.reset();
        SelectPhotoActivity free = startPicker(new Intent(context, SelectPhotoActivity.class).putExtra("enterFreestyle", true));
        // Thirteen taps on one photo: the selection stops at 12 and the thirteenth tap shows the
        // same limit toast.
        for (int i = 0; i < 13; i++) tap(free.findViewById(R.id.ph), 0, 0); // freestyle: 12 at most
        assertEquals(12, free.getSelectedPaths().size());
        assertEquals(context.getString(R.string.bs), ShadowToast.getTextOfLatestToast());
    }

    /** Lets the picker's background loads finish: runs the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds, each running 200 ms of main looper time and sleeping 20 ms of real
        // time for the loader threads; if the condition never holds, the assertion below fails the
        // test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
