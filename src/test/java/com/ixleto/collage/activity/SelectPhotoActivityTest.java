package com.ixleto.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

/** J1/J2: the picker lists the device's albums and photos, and 3 picked photos offer the 3-photo layouts. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SelectPhotoActivityTest {

    /** MediaStore's images as a provider: rows inserted as ContentValues, queried by bucket. */
    public static class FakeMediaStore extends ContentProvider {
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return Uri.withAppendedPath(uri, String.valueOf(rows.size())); }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                if (args != null && !args[0].equals(row.getAsString(MediaStore.Images.Media.BUCKET_ID))) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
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
        waitFor(() -> albums.getAdapter().getItemCount() == 3 && photos.getAdapter().getItemCount() == 4);
        List<AlbumEntry> listed = AlbumLoader.getInstance().getAlbums();
        assertEquals(context.getString(R.string.b0), listed.get(0).getName());
        assertEquals(4, listed.get(0).getCount());
        assertEquals("Camera", listed.get(1).getName());
        assertEquals(3, listed.get(1).getCount());

        for (int i = 0; i < 3; i++) {
            View item = photos.findViewHolderForAdapterPosition(i).itemView;
            item.performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.getSelectedPaths().size());

        ArrayList<TemplateItem> expected = CollageTemplates.getTemplatesWithPhotoCount(context, 3);
        CollageTemplates.filterLayoutsByPhotos(activity.getSelectedPaths(), expected);
        RecyclerView layouts = activity.findViewById(R.id.ra);
        assertTrue(expected.size() > 0);
        assertEquals(expected.size(), layouts.getAdapter().getItemCount());
        Field shown = SelectPhotoActivity.class.getDeclaredField("collageTemplates");
        shown.setAccessible(true);
        List<?> offered = (List<?>) shown.get(activity);
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).getTitle(), ((TemplateItem) offered.get(i)).getTitle());
            assertEquals(3, ((TemplateItem) offered.get(i)).getPhotoItemList().size());
        }

        // a new photo in MediaStore reloads the albums (MediaObserver)
        FakeMediaStore.rows.add(new ContentValues(FakeMediaStore.rows.get(3)));
        context.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        waitFor(() -> AlbumLoader.getInstance().getAlbums().get(0).getCount() == 5);
        controller.pause().stop().destroy();
    }

    /** Lets the picker's background loads finish: runs the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
