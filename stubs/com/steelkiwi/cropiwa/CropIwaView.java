// Stand-in for CropIwa's CropIwaView (the library is not served here): shows a photo fitted to the
// view under a crop frame that is moved by dragging and, when dynamic, resized by its corners;
// crop() cuts the framed part of the photo and writes it as a PNG.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.steelkiwi.cropiwa.config.CropIwaImageViewConfig;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropIwaView extends View {
    private static final int MAX_DECODE_SIZE = 2048;

    public interface CropSaveCompleteListener {
        /** imageRect is the whole source photo and cropRect the cropped part, in its pixels. */
        void onCroppedRegionSaved(Uri bitmapUri, Rect imageRect, Rect cropRect);
    }

    public interface ErrorListener {
        void onError(Throwable e);
    }

    private final CropIwaImageViewConfig imageConfig = new CropIwaImageViewConfig();
    private final CropIwaOverlayConfig overlayConfig = new CropIwaOverlayConfig();
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageBounds = new RectF();
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private Bitmap bitmap;
    private int sampleSize = 1;
    private CropIwaShape appliedShape;
    private AspectRatio appliedRatio;
    private CropSaveCompleteListener saveListener;
    private ErrorListener errorListener;

    private static final int TOUCH_NONE = 0, TOUCH_MOVE = 1, TOUCH_RESIZE = 2;
    private int touchMode = TOUCH_NONE;
    private float lastX, lastY;
    private float anchorX, anchorY;

    public CropIwaView(Context context) {
        this(context, null);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(dp(1.5f));
        dimPaint.setColor(0x99000000);
        overlayConfig.setCropShape(new CropIwaRectShape(overlayConfig));
        overlayConfig.addConfigChangeListener(() -> {
            if (overlayConfig.getCropShape() != appliedShape || overlayConfig.getAspectRatio() != appliedRatio) {
                resetFrame();
            }
            invalidate();
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor());
                return true;
            }
        });
    }

    public CropIwaImageViewConfig configureImage() {
        return imageConfig;
    }

    public CropIwaOverlayConfig configureOverlay() {
        return overlayConfig;
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        this.saveListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setImageUri(Uri uri) {
        // Decodes on the calling thread before returning, unlike CropIwa, which loads the image in
        // a background task.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = open(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
        } catch (IOException e) {
            bitmap = null;
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
        fitImage();
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContext().getContentResolver().openInputStream(uri);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float inset = dp(16);
        imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(inset, inset, getWidth() - inset, getHeight() - inset), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        updateImageBounds();
        resetFrame();
    }

    private void updateImageBounds() {
        imageBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageBounds);
    }

    /** The ratio the frame keeps: the shape's, else the overlay's unless free; 0 for none. */
    private float frameRatio() {
        CropIwaShape shape = overlayConfig.getCropShape();
        if (shape != null && shape.getAspectRatio() > 0) {
            return shape.getAspectRatio();
        }
        AspectRatio ratio = overlayConfig.getAspectRatio();
        return ratio != null && !ratio.isFree() ? ratio.getRatio() : 0;
    }

    private void resetFrame() {
        appliedShape = overlayConfig.getCropShape();
        appliedRatio = overlayConfig.getAspectRatio();
        if (bitmap == null || imageBounds.isEmpty()) {
            return;
        }
        fitFrame(imageBounds);
        invalidate();
    }

    /** Puts the largest frame of the current ratio in the middle of the given area. */
    private void fitFrame(RectF area) {
        float ratio = frameRatio();
        float w = area.width();
        float h = area.height();
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        frame.set(area.centerX() - w / 2, area.centerY() - h / 2, area.centerX() + w / 2, area.centerY() + h / 2);
    }

    private void zoom(float factor) {
        if (bitmap == null) {
            return;
        }
        float newScale = Math.max(1f, Math.min(imageConfig.getMaxScale(), scale * factor));
        factor = newScale / scale;
        scale = newScale;
        imageMatrix.postScale(factor, factor, frame.centerX(), frame.centerY());
        updateImageBounds();
        // Keep the photo under the frame; a frame larger than the photo shrinks to fit it.
        float dx = 0, dy = 0;
        if (imageBounds.left > frame.left) dx = frame.left - imageBounds.left;
        else if (imageBounds.right < frame.right) dx = frame.right - imageBounds.right;
        if (imageBounds.top > frame.top) dy = frame.top - imageBounds.top;
        else if (imageBounds.bottom < frame.bottom) dy = frame.bottom - imageBounds.bottom;
        imageMatrix.postTranslate(dx, dy);
        updateImageBounds();
        if (!imageBounds.contains(frame)) {
            RectF area = new RectF(frame);
            area.intersect(imageBounds);
            fitFrame(area);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (imageConfig.isImageScaleEnabled()) {
            scaleDetector.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = TOUCH_NONE;
                float handle = dp(24);
                float[][] corners = {{frame.left, frame.top, frame.right, frame.bottom},
                        {frame.right, frame.top, frame.left, frame.bottom},
                        {frame.left, frame.bottom, frame.right, frame.top},
                        {frame.right, frame.bottom, frame.left, frame.top}};
                if (overlayConfig.isDynamicCrop()) {
                    for (float[] c : corners) {
                        if (Math.abs(x - c[0]) < handle && Math.abs(y - c[1]) < handle) {
                            touchMode = TOUCH_RESIZE;
                            anchorX = c[2];
                            anchorY = c[3];
                        }
                    }
                }
                if (touchMode == TOUCH_NONE && frame.contains(x, y)) {
                    touchMode = TOUCH_MOVE;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = TOUCH_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchMode == TOUCH_RESIZE) {
                    resizeFrame(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = TOUCH_NONE;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageBounds.left - frame.left, Math.min(imageBounds.right - frame.right, dx));
        dy = Math.max(imageBounds.top - frame.top, Math.min(imageBounds.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    private void resizeFrame(float x, float y) {
        float minSize = dp(48);
        // Room from the fixed corner to the photo's edge on the side being dragged.
        float maxW = x < anchorX ? anchorX - imageBounds.left : imageBounds.right - anchorX;
        float maxH = y < anchorY ? anchorY - imageBounds.top : imageBounds.bottom - anchorY;
        float w = Math.max(minSize, Math.min(maxW, Math.abs(x - anchorX)));
        float h = Math.max(minSize, Math.min(maxH, Math.abs(y - anchorY)));
        float ratio = frameRatio();
        if (ratio > 0) {
            w = Math.max(w, h * ratio);
            h = w / ratio;
            if (w > maxW) {
                w = maxW;
                h = w / ratio;
            }
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        float left = x < anchorX ? anchorX - w : anchorX;
        float top = y < anchorY ? anchorY - h : anchorY;
        frame.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, null);
        CropIwaShape shape = overlayConfig.getCropShape();
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addPath(shape.getPath(frame));
        canvas.drawPath(outside, dimPaint);
        shape.draw(canvas, frame, framePaint);
        // No grid is drawn even when the overlay config asks for one, unlike CropIwa, which draws
        // grid lines inside the frame.
        if (overlayConfig.shouldDrawCorners()) {
            float len = dp(16);
            Paint cornerPaint = new Paint(framePaint);
            cornerPaint.setStrokeWidth(dp(3));
            canvas.drawLine(frame.left, frame.top, frame.left + len, frame.top, cornerPaint);
            canvas.drawLine(frame.left, frame.top, frame.left, frame.top + len, cornerPaint);
            canvas.drawLine(frame.right, frame.top, frame.right - len, frame.top, cornerPaint);
            canvas.drawLine(frame.right, frame.top, frame.right, frame.top + len, cornerPaint);
            canvas.drawLine(frame.left, frame.bottom, frame.left + len, frame.bottom, cornerPaint);
            canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - len, cornerPaint);
            canvas.drawLine(frame.right, frame.bottom, frame.right - len, frame.bottom, cornerPaint);
            canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - len, cornerPaint);
        }
    }

    /** Cuts the framed part of the photo, masks it by the shape and writes it to the config's Uri. */
    public void crop(CropIwaSaveConfig config) {
        // Cuts, writes and calls the listeners on the calling thread before returning, unlike
        // CropIwa, which crops and saves in a background task.
        if (bitmap == null || frame.isEmpty()) {
            if (errorListener != null) {
                errorListener.onError(new IllegalStateException("No image to crop"));
            }
            return;
        }
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF area = new RectF(frame);
        inverse.mapRect(area);
        Rect cut = new Rect(Math.round(area.left), Math.round(area.top), Math.round(area.right), Math.round(area.bottom));
        if (!cut.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || cut.isEmpty()) {
            if (errorListener != null) {
                errorListener.onError(new IllegalStateException("Empty crop"));
            }
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, cut.left, cut.top, cut.width(), cut.height());
        if (config.getWidth() > 0 && config.getHeight() > 0
                && (cropped.getWidth() > config.getWidth() || cropped.getHeight() > config.getHeight())) {
            float fit = Math.min((float) config.getWidth() / cropped.getWidth(), (float) config.getHeight() / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * fit)),
                    Math.max(1, Math.round(cropped.getHeight() * fit)), true);
        }
        cropped = overlayConfig.getCropShape().mask(cropped);
        Uri dst = config.getDstUri();
        try (OutputStream out = "file".equals(dst.getScheme()) ? new FileOutputStream(dst.getPath())
                : getContext().getContentResolver().openOutputStream(dst)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onError(e);
            }
            return;
        }
        if (saveListener != null) {
            Rect imageRect = new Rect(0, 0, bitmap.getWidth() * sampleSize, bitmap.getHeight() * sampleSize);
            Rect cropRect = new Rect(cut.left * sampleSize, cut.top * sampleSize, cut.right * sampleSize, cut.bottom * sampleSize);
            saveListener.onCroppedRegionSaved(dst, imageRect, cropRect);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
