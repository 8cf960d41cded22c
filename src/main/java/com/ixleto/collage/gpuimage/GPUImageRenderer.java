/*
 * Draws a bitmap, uploaded as a GL texture, through a GPUImageFilter, and serves as both a
 * GLSurfaceView and a GLTextureView renderer. Callers on other threads change the image, the
 * filter or the texture by queueing runnables in runOnDraw. onDrawFrame drains that queue on the
 * GL thread before drawing, so those GL calls run where the context is current. The vertex and
 * texture coordinate buffers are shared state. adjustImageScaling rewrites them whenever the
 * surface size, the image size or the rotation changes, either cropping the texture coordinates or
 * shrinking the quad. onSurfaceChanged records the output size and then wakes any thread waiting
 * on syncObject.
 */
package com.ixleto.collage.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.GLTextureView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUImageRenderer implements GLSurfaceView.Renderer, GLTextureView.Renderer {
    /**
     * Full-viewport quad in normalized device coordinates, ordered bottom-left, bottom-right,
     * top-left, top-right. adjustImageScaling either copies it or scales it down.
     */
    public static final float CUBE[] = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    private GPUImageFilter filter;

    /**
     * onSurfaceChanged notifies this monitor once the viewport and output size are applied, so a
     * thread waiting on it can go on after the surface has a size.
     */
    public final Object syncObject = new Object();

    /**
     * Tasks may be added from any thread and are drained on the GL thread at the start of each
     * frame. The queue object is the lock for both adding and draining.
     */
    private final Queue<Runnable> runOnDraw;
    /**
     * Drained after the filter has drawn, under its own lock.
     */
    private final Queue<Runnable> runOnDrawEnd;
    private Rotation rotation;
    private boolean flipHorizontal;
    private boolean flipVertical;
    /**
     * Set to 1 when setImage padded an odd width, otherwise 0.
     */
    private int addedPadding;
    /**
     * Size of the bitmap last passed to setImage, before any padding. It is zero until the first
     * upload.
     */
    private int imageWidth;
    private int imageHeight;

    private final FloatBuffer glCubeBuffer;
    private final FloatBuffer glTextureBuffer;

    private int outputWidth;
    private int outputHeight;
    /**
     * -1 means no texture is loaded. The current id is passed back to the loader on each upload,
     * and deleteImage resets it.
     */
    private int textureId = -1;
    private SurfaceTexture surfaceTexture = null;
    private ScaleType scaleType = ScaleType.CENTER_CROP;

    private float backgroundRed = 0;
    private float backgroundGreen = 0;
    private float backgroundBlue = 0;

    public GPUImageRenderer(final GPUImageFilter filter) {
        this.filter = filter;
        runOnDraw = new LinkedList<Runnable>();
        runOnDrawEnd = new LinkedList<Runnable>();

        // GL reads vertex data from direct buffers in native byte order. At 4 bytes per float, the
        // 8 floats take 32 bytes, and position(0) rewinds the buffer after the put.
        glCubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        glCubeBuffer.put(CUBE).position(0);
        glTextureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // At this point the image and output sizes are still zero, so the ratios come out NaN.
        // Float division does not throw, and the values are recomputed once a size and an image
        // arrive.
        setRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Queued tasks run first, so a texture or filter set since the last frame is in place
        // before the draw.
        runAll(runOnDraw);
        filter.onDraw(textureId, glCubeBuffer, glTextureBuffer);
        runAll(runOnDrawEnd);
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        // The filter's program is made current before onOutputSizeChanged, so any uniforms the
        // filter sets there apply to that program.
        GLES20.glUseProgram(filter.getProgram());
        filter.onOutputSizeChanged(width, height);
        // The output size changed, so the crop or fit must be recomputed.
        adjustImageScaling();
        synchronized (syncObject) {
            syncObject.notifyAll();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The background is always fully opaque. With depth testing off, each draw simply
        // overwrites the viewport.
        GLES20.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // Initialises the filter's program now that a GL context exists.
        filter.ifNeedInit();
    }

    private void adjustImageScaling() {
        float outputWidth = this.outputWidth;
        float outputHeight = this.outputHeight;
        // For quarter turns the image appears sideways, so the output width and height swap before
        // the ratios are taken.
        if (this.rotation == Rotation.ROTATION_270 || this.rotation == Rotation.ROTATION_90) {
            outputWidth = this.outputHeight;
            outputHeight = this.outputWidth;
        }

        float ratio1 = outputWidth / imageWidth;
        float ratio2 = outputHeight / imageHeight;
        // The larger ratio makes the scaled image cover the output. Example: an output of 1000x500
        // and an image of 500x500 give ratios 2 and 1, so the image becomes 1000x1000, with
        // ratioWidth=1 and ratioHeight=2.
        float ratioMax = Math.max(ratio1, ratio2);
        int imageWidthNew = Math.round(imageWidth * ratioMax);
        int imageHeightNew = Math.round(imageHeight * ratioMax);

        float ratioWidth = imageWidthNew / outputWidth;
        float ratioHeight = imageHeightNew / outputHeight;

        float[] cube = CUBE;
        float[] textureCords = TextureRotationUtil.getRotation(this.rotation, this.flipHorizontal, this.flipVertical);
        if (this.scaleType == ScaleType.CENTER_CROP) {
            // Crop by moving the texture coordinates inwards.
            float distHorizontal = (1 - 1 / ratioWidth) / 2;
            // Continuing the example, distHorizontal=(1-1/1)/2=0 and distVertical=(1-1/2)/2=0.25.
            // The texture is then sampled only from 0.25 to 0.75 vertically.
            float distVertical = (1 - 1 / ratioHeight) / 2;
            textureCords = new float[]{
                    getAdjustedScale(textureCords[0], distHorizontal), getAdjustedScale(textureCords[1], distVertical),
                    getAdjustedScale(textureCords[2], distHorizontal), getAdjustedScale(textureCords[3], distVertical),
                    getAdjustedScale(textureCords[4], distHorizontal), getAdjustedScale(textureCords[5], distVertical),
                    getAdjustedScale(textureCords[6], distHorizontal), getAdjustedScale(textureCords[7], distVertical),
            };
        } else {
            // Otherwise the quad shrinks: x is divided by ratioHeight and y by ratioWidth. With
            // the example, x spans -0.5..0.5 and y stays at -1..1.
            cube = new float[]{
                    CUBE[0] / ratioHeight, CUBE[1] / ratioWidth,
                    CUBE[2] / ratioHeight, CUBE[3] / ratioWidth,
                    CUBE[4] / ratioHeight, CUBE[5] / ratioWidth,
                    CUBE[6] / ratioHeight, CUBE[7] / ratioWidth,
            };
        }

        // clear resets position and limit so the whole array is written, then position(0) rewinds
        // the buffer for the draw.
        glCubeBuffer.clear();
        glCubeBuffer.put(cube).position(0);
        glTextureBuffer.clear();
        glTextureBuffer.put(textureCords).position(0);
    }

    /**
     * Moves an edge coordinate inward by scale2. A 0 becomes scale2 and any non-zero value becomes
     * 1-scale2, so with 0.25 the coordinates 0 and 1 map to 0.25 and 0.75.
     */
    private float getAdjustedScale(float scale1, float scale2) {
        if (scale1 == 0) {
            return scale2;
        } else {
            return 1 - scale2;
        }
    }

    /**
     * The queue lock is held while every task runs, so runOnDraw calls from other threads block
     * until draining ends. A task that queues another task on this thread has it run in the same
     * pass.
     */
    private void runAll(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    /**
     * Deferred to the GL thread. The old filter is destroyed before the new one is initialised,
     * and the new one is given the current output size directly.
     */
    public void setFilter(final GPUImageFilter filter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                final GPUImageFilter oldFilter = GPUImageRenderer.this.filter;
                GPUImageRenderer.this.filter = filter;
                if (oldFilter != null) {
                    oldFilter.destroy();
                }
                GPUImageRenderer.this.filter.ifNeedInit();
                GLES20.glUseProgram(GPUImageRenderer.this.filter.getProgram());
                GPUImageRenderer.this.filter.onOutputSizeChanged(outputWidth, outputHeight);
            }
        });
    }

    /**
     * Queued, so the texture is deleted on the next drawn frame. Afterwards, -1 marks that no
     * texture is loaded.
     */
    public void deleteImage() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glDeleteTextures(1, new int[]{
                        textureId
                }, 0);
                textureId = -1;
            }
        });
    }

    /**
     * A null image is ignored without queueing anything. Otherwise the upload runs on the GL
     * thread at the next frame.
     */
    public void setImage(final Bitmap image, final boolean recycle) {
        if (image == null) {
            return;
        }

        runOnDraw(new Runnable() {
            @Override
            public void run() {
                Bitmap resizedBitmap = null;

                // Odd widths are padded by one transparent column before the texture is uploaded.
                if (image.getWidth() % 2 == 1) {
                    // Example: a 101x80 image becomes 102x80, with the image at the left and a
                    // transparent extra column.
                    resizedBitmap = Bitmap.createBitmap(image.getWidth() + 1, image.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas can = new Canvas(resizedBitmap);
                    can.drawARGB(0x00, 0x00, 0x00, 0x00);
                    can.drawBitmap(image, 0, 0, null);
                    addedPadding = 1;
                } else {
                    addedPadding = 0;
                }

                // The recycle flag goes to the loader with whichever bitmap is uploaded. A padded
                // copy is recycled here afterwards in any case.
                textureId = OpenGlUtils.loadTexture(resizedBitmap != null ? resizedBitmap : image, textureId, recycle);
                if (resizedBitmap != null) {
                    resizedBitmap.recycle();
                }
                // Scaling uses the original bitmap's unpadded size.
                imageWidth = image.getWidth();
                imageHeight = image.getHeight();
                adjustImageScaling();
            }
        });
    }

    /**
     * Runs on the calling thread, not queued, and rewrites both coordinate buffers at once.
     */
    public void setRotation(final Rotation rotation) {
        this.rotation = rotation;
        adjustImageScaling();
    }

    /**
     * The flips are stored first so the recalculation inside setRotation uses them.
     */
    public void setRotation(final Rotation rotation, final boolean flipHorizontal, final boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        setRotation(rotation);
    }

    /**
     * Tasks run in insertion order on the next onDrawFrame.
     */
    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }
}
