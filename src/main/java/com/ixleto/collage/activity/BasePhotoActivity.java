/*
 * Launches the editor's helper screens with fixed request codes and routes their results back by
 * code. A picker result becomes a path or Uri for one of the hook methods, and a crop result
 * becomes the cropped file's path. Subclasses override only the hooks they need; all of them are
 * empty here. A callback registered for a request code takes priority over this routing, and a
 * cancelled crop calls onReset2.
 */
package com.ixleto.collage.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.ixleto.collage.crop.CropActivity;
import com.ixleto.collage.remoteconfig.entry.TemplateEntry;

/**
 * Base of the editor screen: opens the photo picker (SelectPhotoActivity) to add, replace or set
 * a background photo, the crop screens and the result screen, and hands each result to a hook.
 */
public abstract class BasePhotoActivity extends BaseActivity {
    /**
     * Picker codes run from 1001 to 1004 and crop codes from 1011 to 1013; onActivityResult tells
     * a cancelled crop from a cancelled pick by these crop codes.
     */
    private static final int REQUEST_SELECT_BG = 1001;
    private static final int REQUEST_COLLAGE_ADD = 1002;
    private static final int REQUEST_FREESTYLE_ADD = 1003;
    private static final int REQUEST_REPLACE = 1004;
    private static final int REQUEST_PHOTO_CROP = 1011;
    private static final int REQUEST_FRAME_CROP = 1012;
    private static final int REQUEST_FREESTYLE_CROP = 1013;

    /**
     * Holds at most one callback per request code: put replaces an earlier one, and
     * onActivityResult removes it before it runs, so each fires once.
     */
    private final SparseArray<ActivityResultCallback> resultCallbacks = new SparseArray<>();

    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Opens the VIP screen for a result; the callback runs when that screen returns.
     */
    public void registerResultCallback(int requestCode, ActivityResultCallback callback) {
        // The callback is stored before the VIP screen starts, so it is in place whenever the
        // result arrives. A code equal to one of the constants above would divert that code's
        // results away from the switch.
        resultCallbacks.put(requestCode, callback);
        startVipForResult(this, requestCode);
    }

    public boolean isFragmentAdded(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // False both when no fragment has the tag and when one is found but is not added.
        return fragment != null && fragment.isAdded();
    }

    public void launchSelectBgPicker() {
        launchPicker("enterSelectBg", REQUEST_SELECT_BG);
    }

    public void launchCollageAddPicker() {
        launchPicker("enterCollageAdd", REQUEST_COLLAGE_ADD);
    }

    public void launchFreestyleAddPicker() {
        launchPicker("enterFreestyleAdd", REQUEST_FREESTYLE_ADD);
    }

    public void launchReplacePicker() {
        launchPicker("enterSelectReplace", REQUEST_REPLACE);
    }

    private void launchPicker(String extra, int requestCode) {
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        // The boolean extra tells SelectPhotoActivity which pick this is; its answer comes back
        // under the matching request code.
        intent.putExtra(extra, true);
        startActivityForResult(intent, requestCode);
    }

    /** Crops the single photo (action 275). */
    public void openPhotoPicker(Uri uri) {
        openCropper(uri, REQUEST_PHOTO_CROP);
    }

    /** Crops the selected collage frame's photo (action 245). */
    public void openFrameCropper(Uri uri) {
        openCropper(uri, REQUEST_FRAME_CROP);
    }

    /** Crops the selected freestyle photo (action 262). */
    public void openFreestyleCropper(Uri uri) {
        openCropper(uri, REQUEST_FREESTYLE_CROP);
    }

    /**
     * Starts the crop screen for the photo at uri; it returns the cropped file as the result
     * Intent's data.
     */
    protected void openCropper(Uri uri, int requestCode) {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra(CropActivity.EXTRA_IMAGE_URI, uri);
        startActivityForResult(intent, requestCode);
    }

    public void openResultScreen(Uri imageUri, int layoutMode, TemplateEntry templateEntry) {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra(ResultActivity.LAYOUT_MODE_KEY, layoutMode);
        intent.putExtra(ResultActivity.RESULT_IMAGE_URI_KEY, imageUri);
        // The template entry goes under the raw key template_entry, beside the two ResultActivity
        // keys.
        intent.putExtra("template_entry", templateEntry);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the call, so a callback that registers again for the same code is not
            // lost.
            resultCallbacks.remove(requestCode);
            callback.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Registered callbacks were already served above with any result code; from here on, a
        // cancelled or empty result matters only for the crop codes.
        if (resultCode != RESULT_OK || data == null) {
            if (requestCode == REQUEST_PHOTO_CROP || requestCode == REQUEST_FRAME_CROP
                    || requestCode == REQUEST_FREESTYLE_CROP) {
                // A cancelled picker calls no hook; only the crop screens report the cancel.
                onReset2();
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_BG:
                Uri bgUri = data.getParcelableExtra("enterSelectBgUri");
                if (bgUri != null) {
                    onBackgroundImagePicked(bgUri);
                }
                break;
            case REQUEST_COLLAGE_ADD:
                // The add, freestyle-add and replace results carry a Uri extra that is turned into
                // its path, unlike the background pick, which passes the Uri itself. A missing Uri
                // means no hook call.
                String addPath = getPath(data.getParcelableExtra("imagePath"));
                if (addPath != null) {
                    onCollageImageSelected(addPath);
                }
                break;
            case REQUEST_FREESTYLE_ADD:
                String freestylePath = getPath(data.getParcelableExtra("imagePath"));
                if (freestylePath != null) {
                    onTextureRemoved2(freestylePath);
                }
                break;
            case REQUEST_REPLACE:
                String replacePath = getPath(data.getParcelableExtra("enterSelectReplaceUri"));
                if (replacePath != null) {
                    onFreestyleCropped(replacePath);
                }
                break;
            case REQUEST_PHOTO_CROP:
                // onStickerLoaded2, like onCropResult below, receives null when the result has no
                // data Uri; the freestyle crop hook is skipped in that case instead.
                onStickerLoaded2(getPath(data.getData()));
                break;
            case REQUEST_FRAME_CROP:
                onCropResult(data, getPath(data.getData()));
                break;
            case REQUEST_FREESTYLE_CROP:
                String croppedPath = getPath(data.getData());
                if (croppedPath != null) {
                    onImageCropped(croppedPath);
                }
                break;
        }
    }

    private static String getPath(Uri uri) {
        return uri != null ? uri.getPath() : null;
    }

    /** A photo picked as the background. */
    protected void onBackgroundImagePicked(Uri imagePath) {
    }

    /** A photo that replaces the selected frame's photo. */
    protected void onFreestyleCropped(String imagePath) {
    }

    /** A photo added to the collage. */
    public void onCollageImageSelected(String imagePath) {
    }

    /** A photo added to the freestyle canvas. */
    public void onTextureRemoved2(String path) {
    }

    /** The single photo, cropped. */
    public void onStickerLoaded2(String filePath) {
    }

    /** The selected frame's photo, cropped; the Intent carries the image and crop rectangles. */
    public void onCropResult(Intent intent, String path) {
    }

    /** The selected freestyle photo, cropped. */
    public void onImageCropped(String imagePath) {
    }

    /** A photo that replaces the first photo of the layout. */
    public void onExtraImageSelected(String imagePath) {
    }

    /** A crop screen returned without a photo. */
    public void onReset2() {
    }
}
