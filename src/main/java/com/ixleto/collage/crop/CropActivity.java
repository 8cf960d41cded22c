/*
 * Crops one photo through CropIwaView and hands the outcome back to the caller. It reports back
 * only through two listeners on the view. A failure toasts the error and closes the screen, and a
 * finished save sets RESULT_OK with the data. Cancel, a missing Uri or an error leave the default
 * cancelled result.
 */
package com.ixleto.collage.crop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.steelkiwi.cropiwa.CropIwaView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

/**
 * The crop screen: shows the photo from EXTRA_IMAGE_URI under a crop frame with the ratio list of
 * CropController. Done writes the crop to cropDir and returns its Uri as the result data, with the
 * photo's and the crop's rectangles as extras.
 */
public class CropActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URI = "crop_image_uri";

    private CropIwaView cropView;
    private CropController cropController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri imageUri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        // Without a Uri there is nothing to crop, so the screen closes before a layout is set and
        // no result is sent.
        if (imageUri == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_crop);
        cropView = findViewById(R.id.crop_view);
        // On error the screen closes without setResult, so the caller sees a cancel, not a partial
        // crop.
        cropView.setErrorListener(e -> {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        });
        // Runs once the view has saved the crop. The caller reads the rectangles under the keys
        // extra_rect_image and extra_rect_crop.
        cropView.setCropSaveCompleteListener((bitmapUri, imageRect, cropRect) -> {
            Intent data = new Intent();
            data.setData(bitmapUri);
            data.putExtra("extra_rect_image", imageRect);
            data.putExtra("extra_rect_crop", cropRect);
            setResult(RESULT_OK, data);
            finish();
        });
        cropView.setImageUri(imageUri);
        cropController = new CropController(cropView, findViewById(R.id.crop_ratio_list));

        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        // crop only starts the save with the controller's current settings. The result arrives
        // later through the save listener above.
        findViewById(R.id.crop_confirm).setOnClickListener(v -> cropView.crop(cropController.getState()));
    }
}
