/*
 * Draws a small preview for an aspect ratio: a rounded frame fitted to the ratio at the bottom of
 * a square view, with a 14×14 vector icon for the ratio type scaled and centred inside it.
 * setRatio posts the work so measured sizes are known, then rebuilds the icon path, the frame
 * outline and the transformed icon, in that order, since updateIcon reads the frameSize that
 * updateFrame stores. onDraw only fills the two cached paths.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.PathParser;

public class RatioPathsView extends View {
    /**
     * Icon path for the current ratio type, in a 14x14 box
     */
    private Path ratioIconPath = new Path();
    /**
     * Frame outline path and the icon path scaled into the frame
     */
    private Path frameOutlinePath = new Path(), scaledIconPath = new Path();

    /**
     * Matrix used to transform the icon into the frame size
     */
    private Matrix transformMatrix = new Matrix();

    private Paint frameOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Selects the icon in buildIconPath; -1 makes updateIcon skip the icon step.
     */
    private int ratioType = 0;
    private float ratio = 1;

    /**
     * Both are replaced in initPaints by 2dp and 1dp.
     */
    private float padding = 8, margin = 4;
    private PointF frameSize = new PointF();

    /**
     * Only compared in setFrameColor; the paint starts with the colour set in initPaints.
     */
    private int frameColor = -1414878550;


    public RatioPathsView(Context context) {
        super(context);
        initPaints();
    }

    public RatioPathsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RatioPathsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // The frame and icon colours are fixed ARGB ints, both filled rather than stroked.
        frameOutlinePaint.setColor(1308622847);
        frameOutlinePaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(-14671840);
        iconPaint.setStyle(Paint.Style.FILL);
        padding = 2 * getResources().getDisplayMetrics().density;
        margin = 1 * getResources().getDisplayMetrics().density;
    }

    /**
     * Set the ratio and notify the view of an icon path change
     *
     * @param newRatio
     */
    public void setRatio(float newRatio, int newRatioType) {

        post(() -> {
            float viewWidth = getMeasuredWidth(), viewHeight = getMeasuredHeight();

            // Runs only for a square, measured view; any other size leaves the paths as they were.
            if (viewHeight != viewWidth || viewHeight <= 0) return;

            if (this.ratio != newRatio || this.ratioType != newRatioType) {
                this.ratio = newRatio;
                this.ratioType = newRatioType;
            }
            // Paths are rebuilt and drawn even when the ratio is unchanged, since the view size may
            // have changed.
            buildIconPath(ratioType);
            updateFrame(viewWidth, viewHeight, ratio);
            updateIcon(viewWidth, viewHeight);
            postInvalidate();
        });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint outline and icon
        canvas.drawPath(frameOutlinePath, frameOutlinePaint);
        canvas.drawPath(scaledIconPath, iconPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Each case appends one or more subpaths in 14×14 units; any other type leaves the path empty.
     */
    private void buildIconPath(int ratioType) {
        ratioIconPath.rewind();
        switch (ratioType) {
            case 2: {
                ratioIconPath.addPath(PathParser.createPathFromPathData("M10,0H4C1.8,0,0,1.8,0,4V10c0,2.2,1.8,4,4,4h6c2.2,0,4-1.8,4-4V4C14,1.8,12.2,0,10,0z M12.7,10 c0,1.5-1.2,2.7-2.7,2.7H4c-1.5,0-2.7-1.2-2.7-2.7V4c0-1.5,1.2-2.7,2.7-2.7h6c1.5,0,2.7,1.2,2.7,2.7V10z"));
                ratioIconPath.addPath(PathParser.createPathFromPathData("M7,3.4C5,3.4,3.3,5,3.3,7.1S5,10.8,7,10.8c2,0,3.7-1.7,3.7-3.7S9.1,3.4,7,3.4z M7,9.5c-1.3,0-2.4-1.1-2.4-2.4 S5.7,4.7,7,4.7c1.3,0,2.4,1.1,2.4,2.4S8.3,9.5,7,9.5z"));
                ratioIconPath.addPath(PathParser.createPathFromPathData("M 10.7 2.4 C 11.1970562748 2.4 11.6 2.80294372515 11.6 3.3 C 11.6 3.79705627485 11.1970562748 4.2 10.7 4.2 C 10.2029437252 4.2 9.8 3.79705627485 9.8 3.3 C 9.8 2.80294372515 10.2029437252 2.4 10.7 2.4 Z"));
                break;
            }
            case 4: {
                ratioIconPath.addPath(PathParser.createPathFromPathData("M13.9,4.2c0,0-0.1-1-0.6-1.4c-0.5-0.6-1.1-0.6-1.4-0.6C9.9,2,7,2,7,2h0c0,0-2.9,0-4.9,0.1 c-0.3,0-0.9,0-1.4,0.6C0.3,3.2,0.1,4.2,0.1,4.2S0,5.3,0,6.5v1.1c0,1.1,0.1,2.3,0.1,2.3s0.1,1,0.6,1.4c0.5,0.6,1.2,0.5,1.5,0.6 C3.4,11.9,7,12,7,12s2.9,0,4.9-0.1c0.3,0,0.9,0,1.4-0.6c0.4-0.4,0.6-1.4,0.6-1.4S14,8.7,14,7.5V6.5C14,5.3,13.9,4.2,13.9,4.2z M5.6,8.8l0-4l3.8,2L5.6,8.8z"));
                break;
            }
            case 5: {
                ratioIconPath.addPath(PathParser.createPathFromPathData("M7,0C3.1,0,0,3.1,0,7c0,2.9,1.7,5.3,4.2,6.4c0-0.5,0-1.1,0.1-1.6C4.4,11.2,5.2,8,5.2,8S5,7.5,5,6.9 c0-1,0.6-1.8,1.4-1.8c0.6,0,0.9,0.5,0.9,1.1c0,0.6-0.4,1.6-0.6,2.5C6.5,9.3,7,10,7.8,10C9.1,10,10,8.3,10,6.2c0-1.5-1-2.7-2.9-2.7 C5,3.5,3.6,5.1,3.6,6.9c0,0.6,0.2,1,0.5,1.4c0.1,0.2,0.1,0.2,0.1,0.4c0,0.1-0.1,0.4-0.1,0.6c0,0.2-0.2,0.2-0.3,0.2 C2.7,9,2.3,7.9,2.3,6.7c0-2,1.7-4.4,5-4.4c2.7,0,4.4,1.9,4.4,4c0,2.7-1.5,4.8-3.8,4.8c-0.8,0-1.5-0.4-1.7-0.9c0,0-0.4,1.6-0.5,1.9 c-0.1,0.5-0.4,1.1-0.7,1.5C5.6,13.9,6.3,14,7,14c3.9,0,7-3.1,7-7C14,3.1,10.9,0,7,0"));
                break;
            }
            case 3: {
                ratioIconPath.addPath(PathParser.createPathFromPathData("M12.6,4.1c0,0.1,0,0.2,0,0.4c0,3.8-2.9,8.2-8.2,8.2c-1.6,0-3.1-0.5-4.4-1.3c0.2,0,0.5,0,0.7,0 c1.3,0,2.6-0.5,3.6-1.2c-1.3,0-2.3-0.9-2.7-2c0.2,0,0.4,0.1,0.5,0.1c0.3,0,0.5,0,0.8-0.1C1.6,7.9,0.6,6.7,0.6,5.3v0 c0.4,0.2,0.8,0.3,1.3,0.4C1.1,5.2,0.6,4.3,0.6,3.3c0-0.5,0.1-1,0.4-1.4c1.4,1.7,3.5,2.9,5.9,3c0-0.2-0.1-0.4-0.1-0.7 c0-1.6,1.3-2.9,2.9-2.9c0.8,0,1.6,0.3,2.1,0.9c0.7-0.1,1.3-0.4,1.8-0.7c-0.2,0.7-0.7,1.2-1.3,1.6C12.9,3,13.5,2.9,14,2.7 C13.6,3.2,13.1,3.7,12.6,4.1z"));
                break;
            }
            case 1: {
                ratioIconPath.addPath(PathParser.createPathFromPathData("M10.5,2.3l-1.3,0C8.2,2.3,8,2.8,8,3.5v1.6h2.4l-0.3,2.5H8V14H5.6V7.6H3.5V5.1h2.1V3.3C5.6,1.2,6.8,0,8.7,0 c0.9,0,1.6,0.1,1.8,0.1V2.3z"));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Updates the frame size and outline according to the view size and ratio
     */

    private void updateFrame(float viewWidth, float viewHeight, float frameRatio) {
        float iconFrameHeight;
        float iconFrameWidth;
        // The frame takes the largest size of the given ratio that fits the view: in a 100×100
        // view a ratio of 0.5 gives 50×100, and 2 gives 100×50.
        if (frameRatio == 1) {
            // if square ratio
            iconFrameHeight = iconFrameWidth = (viewWidth > viewHeight ? viewHeight : viewWidth);
        } else if (viewWidth / viewHeight >= frameRatio) {
            // if wider view than image
            iconFrameWidth = viewHeight * frameRatio;
            iconFrameHeight = viewHeight;
        } else {
            // higher view than image
            iconFrameHeight = viewWidth / frameRatio;
            iconFrameWidth = viewWidth;
        }
        // The frame sits at the bottom of the view, so any leftover height stays above it.
        float startTop = viewHeight - iconFrameHeight;
        // 8 leaves room for the two 4-unit corner curves, which sit outside the straight edges.
        float innerFrameWidth = iconFrameWidth - 8f - 2 * margin,
                innerFrameHeight = iconFrameHeight - 8f - 2 * margin;

        frameOutlinePath.rewind();
        // Builds path data for a rounded rectangle: for a 100×100 view, ratio 0.5 and margin 2, it
        // starts at (31,0), runs 38 wide and 88 tall between the curves, and spans x 27–73 and y
        // 0–96.
        frameOutlinePath.addPath(PathParser.createPathFromPathData(
                "M" + (viewWidth - innerFrameWidth) / 2f + "," + startTop
                        + " h" + innerFrameWidth + " q4,0 4,4"
                        + " v" + innerFrameHeight + " q0,4 -4,4"
                        + " h-" + innerFrameWidth + " q-4,0 -4,-4"
                        + " v-" + innerFrameHeight + " q0,-4 4,-4"
        ));

        // Stores the inner width but the full frame height; updateIcon centres against these.
        frameSize.set(innerFrameWidth, iconFrameHeight);
    }

    /**
     * Scales and centers the icon inside the frame
     */
    private void updateIcon(float viewWidth, float viewHeight) {
        if (this.ratioType == -1) return;
        float frameWidth = frameSize.x, frameHeight = frameSize.y;
        float startTop = viewHeight - frameHeight - margin;

        scaledIconPath.rewind();
        transformMatrix.reset();
        float iconSize = 14f;
        // The icon is scaled uniformly to fit inside the padding; with frameSize 38×100 and
        // padding 4, scale = min(30/14, 92/14) ≈ 2.14 and the icon becomes 30 units.
        float scale = Math.min((frameWidth - 2 * padding) / iconSize, (frameHeight - 2 * padding) / iconSize);
        float newIconSize = iconSize * scale;
        transformMatrix.postScale(scale, scale);
        // Continuing that example: x = 0 + 4 + (100−38)/2 = 35 and y = 31 + 4 − 2 = 33, which
        // centres the 30-unit icon on (50,48).
        transformMatrix.postTranslate((frameWidth - 2 * padding - newIconSize) / 2 + padding + (viewWidth - frameWidth) / 2,
                (frameHeight - 2 * padding - newIconSize) / 2 + padding + startTop);

        // transform the icon
        ratioIconPath.transform(transformMatrix, scaledIconPath);
    }

    /**
     * Repaints only when the colour actually changes.
     */
    public void setFrameColor(int frameColor) {
        if (this.frameColor != frameColor) {
            frameOutlinePaint.setColor(frameColor);
            this.frameColor = frameColor;
            postInvalidate();
        }
    }
}
