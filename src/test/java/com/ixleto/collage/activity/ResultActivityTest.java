package com.ixleto.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** J21-J24: save writes the collage, the result screen shows it, share sends it, the rating dialog follows. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultActivityTest {

    @Test
    public void savesShowsAndSharesTheCollage() throws Exception {
        PrefUtils.setPictureFormat(".PNG");
        PrefUtils.setPictureSize("Regular Resolution");
        Bitmap collage = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        collage.eraseColor(Color.RED);
        File file = ImageFiles.saveBitmapToFile(collage);

        assertEquals(new File(PrefUtils.getDownloadLocation()), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        BufferedImage png = ImageIO.read(file);
        assertEquals(1024, png.getWidth());
        assertEquals(1024, png.getHeight());
        List<ShadowContentResolver.InsertStatement> rows =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.get(rows.size() - 1).getUri());
        assertEquals(file.getAbsolutePath(), rows.get(rows.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(1, PrefUtils.getStickerCreateCount());

        // as BasePhotoActivity.openResultScreen starts it
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra(ResultActivity.LAYOUT_MODE_KEY, 0)
                .putExtra(ResultActivity.RESULT_IMAGE_URI_KEY, uri);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        ImageView shown = activity.findViewById(R.id.pt);
        assertNotNull(shown.getDrawable());
        assertEquals(1024, shown.getDrawable().getIntrinsicWidth());

        // share: the first target is Twitter, the last the chooser
        RecyclerView targets = activity.findViewById(R.id.ri);
        ShadowLooper.idleMainLooper();
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        assertEquals("com.twitter.android", sent.intent.getPackage());
        assertEquals(uri, sent.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(ResultActivity.REQUEST_CODE, sent.requestCode);
        targets.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertEquals(uri, inner.getParcelableExtra(Intent.EXTRA_STREAM));

        // back from the share: the rating dialog is due (one save, never shown); 5 stars open the store
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        ((MaterialRatingBar) rate.findViewById(R.id.rate)).setRating(5);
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
        EventBus.getDefault().post(new ImageSource(ResultActivity.IMAGE_URI_KEY, uri));
        assertNotNull(((ImageView) later.findViewById(R.id.pt)).getDrawable());
    }
}
