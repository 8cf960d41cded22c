/*
 * These tests save a red bitmap through ImageFiles and check the written file, its MediaStore
 * registration and the save counter. They then open ResultActivity on that file and check the
 * preview, share intents, rating dialog and navigation buttons. A second test presses the editor's
 * save button and reads the JPEG it writes from disk. A third follows a low rating into the
 * feedback dialog. PrefUtils values set at the start of each test (format, size, download
 * location) decide the file's extension, pixel size and folder, so they must be set before
 * anything is saved.
 */
package com.ixleto.collage.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.dialog.DialogHelper;
import com.ixleto.collage.utils.ImageFiles;
import com.ixleto.collage.utils.ImageSource;
import com.ixleto.collage.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** Save writes the collage, the result screen shows it, share sends it, the rating and feedback dialogs follow. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultActivityTest {

    @Test
    public void savesShowsAndSharesTheCollage() throws Exception {
        // saveBitmapToFile reads these preferences at save time; the upper-case ".PNG" format
        // still yields a file name ending in lower-case ".png", as asserted below.
        PrefUtils.setPictureFormat(".PNG");
        PrefUtils.setPictureSize("Regular Resolution");
        // The source is 600x600 but the PNG on disk is 1024x1024, so "Regular Resolution" scales
        // this source up to 1024 px.
        Bitmap collage = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        collage.eraseColor(Color.RED);
        File file = ImageFiles.saveBitmapToFile(collage);

        assertEquals(new File(PrefUtils.getDownloadLocation()), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        // ImageIO decodes the file on the JVM side, apart from Android's decoder, so the size
        // check covers the bytes actually on disk.
        BufferedImage png = ImageIO.read(file);
        assertEquals(1024, png.getWidth());
        assertEquals(1024, png.getHeight());
        // Robolectric's content resolver shadow records each insert; the last one must be the
        // save's registration under the external images URI, with the DATA column holding the
        // file's absolute path.
        List<ShadowContentResolver.InsertStatement> rows =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.get(rows.size() - 1).getUri());
        assertEquals(file.getAbsolutePath(), rows.get(rows.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        // Each test gets fresh preferences in Robolectric's sandbox, so the counter goes from 0 to
        // 1 with this one save.
        assertEquals(1, PrefUtils.getStickerCreateCount());

        // a download folder that cannot be written: no file is returned, registered or counted
        File notAFolder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not-a-folder");
        // createNewFile returns false when the file already exists, so the OR accepts either case;
        // what matters is that a plain file sits where a folder is expected.
        assertTrue(notAFolder.createNewFile() || notAFolder.isFile());
        // Kept so the download location can be put back once the failing save has been checked.
        String location = PrefUtils.getDownloadLocation();
        PrefUtils.setDownloadLocation(notAFolder.getPath() + File.separator);
        // The insert count before the failing save; it must not grow, so nothing is registered for
        // a save that wrote no file.
        int registered = rows.size();
        assertNull(ImageFiles.saveBitmapToFile(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        assertEquals(registered, shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().size());
        // Still 1: a failed save does not bump the counter.
        assertEquals(1, PrefUtils.getStickerCreateCount());
        PrefUtils.setDownloadLocation(location);

        // as BasePhotoActivity.openResultScreen starts it
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra(ResultActivity.LAYOUT_MODE_KEY, 0)
                .putExtra(ResultActivity.RESULT_IMAGE_URI_KEY, uri);
        // setup() runs create, start and resume, so the image has been read from the URI by the
        // time the view is checked; its 1024-px width matches the saved file.
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        ImageView shown = activity.findViewById(R.id.pt);
        assertNotNull(shown.getDrawable());
        assertEquals(1024, shown.getDrawable().getIntrinsicWidth());

        // share: the first target is Twitter, the last the chooser
        RecyclerView targets = activity.findViewById(R.id.ri);
        // Runs posted main-thread work so the share list is bound and laid out; without it the
        // view holder lookup can return null.
        ShadowLooper.idleMainLooper();
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Each call pops the oldest recorded start, so the next call below returns the chooser,
        // not this one.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        assertEquals("com.twitter.android", sent.intent.getPackage());
        assertEquals(uri, sent.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        // This request code is what receiveResult feeds back below, which is what makes the rating
        // dialog appear.
        assertEquals(ResultActivity.REQUEST_CODE, sent.requestCode);
        targets.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertEquals(uri, inner.getParcelableExtra(Intent.EXTRA_STREAM));

        // back from the share: the rating dialog is due (one save, never shown); 5 stars open the store
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
        // The latest AlertDialog is the one the share result just showed.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        ((MaterialRatingBar) rate.findViewById(R.id.rate)).setRating(5);
        // The rating is set before the tap; with 5 stars the tap starts a VIEW intent whose data
        // string ends with this app's package name.
        rate.findViewById(R.id.ratenow).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith(activity.getPackageName()));

        // create new goes back to the picker, home to HomeActivity
        activity.findViewById(R.id.fz).performClick();
        Intent createNew = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), createNew.getComponent().getClassName());
        assertTrue(createNew.getBooleanExtra("enterCollage", false));
        activity.findViewById(R.id.ps).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the path that opens the screen first and delivers the Uri over EventBus
        ResultActivity later = Robolectric.buildActivity(ResultActivity.class,
                new Intent(activity, ResultActivity.class).putExtra(ResultActivity.LAYOUT_MODE_KEY, 0)).setup().get();
        // No looper idle follows the post, so the drawable must already be set by the time post
        // returns.
        EventBus.getDefault().post(new ImageSource(ResultActivity.IMAGE_URI_KEY, uri));
        assertNotNull(((ImageView) later.findViewById(R.id.pt)).getDrawable());
    }

    /** The editor's save button writes the collage at the chosen size and format and opens the result. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a canvas wider than 1024 px, as on a phone
    public void saveButtonWritesTheCollageAsJpegAtHighResolution() throws Exception {
        // JPG with "High Resolution" is checked below as a JPEG file whose longer side is 2048 px.
        PrefUtils.setPictureFormat(".JPG");
        PrefUtils.setPictureSize("High Resolution");
        // An 80x80 red photo; it fills the single-photo layout, so the collage's centre pixel
        // should come out red.
        File photo = PhotoEditActivityTest.writePng("photo.png", 80, 80, Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra("layoutMode", 0).putExtra("imagePaths", new ArrayList<>(Collections.singletonList(photo.getPath())));
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        // Lets the editor finish loading and laying out its photo before save is pressed.
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.hx).performClick();
        Intent result = null;
        // Up to 200 rounds: the real sleep gives the pool thread time to write, and 100 ms of
        // looper time runs the delayed and posted main-thread work, so the whole wait is bounded.
        for (int i = 0; i < 200 && result == null; i++) { // 500 ms delay, then the pool thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            result = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull("the result screen opens", result);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The saved file is found through the URI extra the result screen is started with.
        File file = new File(((Uri) result.getParcelableExtra(ResultActivity.RESULT_IMAGE_URI_KEY)).getPath());
        assertEquals(new File(PrefUtils.getDownloadLocation()), file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            // read must return 2, or the file is shorter than the two header bytes compared next.
            assertEquals(2, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head); // a JPEG
        BufferedImage jpeg = ImageIO.read(file);
        // The canvas from the wide-screen qualifier is wider than 1024 px; the longer side of the
        // output comes out at 2048.
        assertEquals(2048, Math.max(jpeg.getWidth(), jpeg.getHeight()));
        int centre = jpeg.getRGB(jpeg.getWidth() / 2, jpeg.getHeight() / 2); // the red photo
        // The thresholds leave room for JPEG compression shifting the colour channels slightly.
        assertTrue(Color.red(centre) > 240 && Color.green(centre) < 16 && Color.blue(centre) < 16);
    }

    /** 1-4 stars open the feedback dialog; sent empty, the code logs the empty text and thanks all the same. */
    @Test
    public void lowRatingOpensFeedbackAndAnEmptyTextIsSentAsIs() {
        // Started without an image URI; only the dialogs are under test here.
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), ResultActivity.class).putExtra(ResultActivity.LAYOUT_MODE_KEY, 0)).setup().get();
        // Shows the rating dialog directly with a count of 1, without going through a save.
        DialogHelper.showRatingStars(activity, R.string.cg, 1); // as showRateUsIfDue shows it after a save
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        ((MaterialRatingBar) rate.findViewById(R.id.rate)).setRating(3);
        rate.findViewById(R.id.ratenow).performClick();
        // The feedback dialog is an AppCompat dialog, not a framework AlertDialog, so it is read
        // through ShadowDialog.
        androidx.appcompat.app.AlertDialog feedback = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        // Nothing is typed, so the positive button sends an empty text.
        assertEquals("", ((EditText) feedback.findViewById(R.id.tm)).getText().toString());
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismiss and the toast that the click posts before they are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(feedback.isShowing());
        assertEquals(activity.getString(R.string.dm), ShadowToast.getTextOfLatestToast());
        // The analytics event is logged under its log tag with an empty msg value in the bundle,
        // which shows the empty text went out unchanged.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("event rateus_collage_feedback Bundle[{msg=}]")));
    }
}
