/*
 * Checks that GpuFilterUtils.createFilter turns a command string into a filter. The first token
 * picks the filter class, with case ignored and only a whole-word match counting, and the
 * remaining tokens fill its settings. Results are read back by reflection from private fields on
 * the filter or its superclasses. Bad or missing arguments keep a field's default, and an unknown,
 * blank or failing command falls back to the plain ImageFilter. Nothing needs a GL context,
 * because only construction and setters run.
 */
package com.ixleto.collage.gpuimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.ixleto.collage.gpuimage.filter.AlphaBlendFilter;
import com.ixleto.collage.gpuimage.filter.BrightnessFilter;
import com.ixleto.collage.gpuimage.filter.ChannelLookupFilter;
import com.ixleto.collage.gpuimage.filter.Convolution3x3Filter;
import com.ixleto.collage.gpuimage.filter.Glitch2Filter;
import com.ixleto.collage.gpuimage.filter.Glitch3Filter;
import com.ixleto.collage.gpuimage.filter.GlitchFilter;
import com.ixleto.collage.gpuimage.filter.HueFilter;
import com.ixleto.collage.gpuimage.filter.ImageFilter;
import com.ixleto.collage.gpuimage.filter.MonochromeFilter;
import com.ixleto.collage.gpuimage.filter.MotionBlurFilter;
import com.ixleto.collage.gpuimage.filter.NormalBlendFilter;
import com.ixleto.collage.gpuimage.filter.SepiaToneFilter;
import com.ixleto.collage.gpuimage.filter.VignetteFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * createFilter only builds filter objects and stores their settings; nothing here needs GL (that
 * starts at init(), inside the offscreen render). A plain Application keeps the app's start-up out
 * of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class GpuFilterUtilsTest {

    /** Reads a setting that the filter (or its GPUImage base class) keeps in a private field. */
    private static Object field(Object target, String name) throws Exception {
        // Walks from the concrete class up through each superclass, because a setting may be
        // declared on a GPUImage base class rather than the subclass.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // Returns the boxed value, so a float field arrives as Float and an int field as
                // Integer; the casts and integer comparisons in the tests depend on that.
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    @Test
    public void namedFiltersTakeTheirArguments() throws Exception {
        GPUImageFilter f = GpuFilterUtils.createFilter("brightness 1");
        assertSame(BrightnessFilter.class, f.getClass());
        assertEquals(1f, (Float) field(f, "brightness"), 0f);

        // Runs of spaces between tokens are tolerated, and the name matches regardless of case.
        f = GpuFilterUtils.createFilter("Hue   90");
        assertSame(HueFilter.class, f.getClass());
        assertEquals(90f, (Float) field(f, "hue"), 0f);

        f = GpuFilterUtils.createFilter("sepiaTone 0.4");
        assertSame(SepiaToneFilter.class, f.getClass());
        // A tolerance is used here because 0.4 cannot be held exactly in a float.
        assertEquals(0.4f, (Float) field(f, "intensity"), 1e-6f);

        // The nine numbers are expected to reach the kernel unchanged and in the order given.
        f = GpuFilterUtils.createFilter("convolution3x3 0 -1 0 -1 5 -1 0 -1 0");
        assertSame(Convolution3x3Filter.class, f.getClass());
        assertArrayEquals(new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, (float[]) field(f, "convolutionKernel"), 0f);

        // Two arguments, in order: blur size, then angle.
        f = GpuFilterUtils.createFilter("motionBlur 3.5 45");
        assertSame(MotionBlurFilter.class, f.getClass());
        assertEquals(3.5f, (Float) field(f, "blurSize"), 0f);
        assertEquals(45f, (Float) field(f, "angle"), 0f);
    }

    @Test
    public void glitchNamesMatchWholeAndIgnoreCase() throws Exception {
        GPUImageFilter f = GpuFilterUtils.createFilter("glitch 7 20");
        assertSame(GlitchFilter.class, f.getClass());
        // Compared as boxed Integers, so seed and strength must be int fields, not floats.
        assertEquals(7, field(f, "seed"));
        assertEquals(20, field(f, "strength"));

        f = GpuFilterUtils.createFilter("GLITCH2 3 40");
        assertSame(Glitch2Filter.class, f.getClass());
        assertEquals(3, field(f, "seed"));
        assertEquals(40, field(f, "strength"));

        // glitch3 has no seed: its one argument is the strength.
        f = GpuFilterUtils.createFilter("glitch3 15");
        assertSame(Glitch3Filter.class, f.getClass());
        assertEquals(15, field(f, "strength"));
    }

    @Test
    public void badArgumentKeepsTheDefault() throws Exception {
        // brightness is parsed as a whole number, so "0.5" is rejected and 0 stays.
        GPUImageFilter f = GpuFilterUtils.createFilter("brightness 0.5");
        assertSame(BrightnessFilter.class, f.getClass());
        assertEquals(0f, (Float) field(f, "brightness"), 0f);

        // monochrome with too few colour values keeps the intensity and the default colour.
        f = GpuFilterUtils.createFilter("monochrome 0.8 0.5 0.5");
        assertSame(MonochromeFilter.class, f.getClass());
        assertEquals(0.8f, (Float) field(f, "intensity"), 0f);
        // This is the filter's own default colour, which stays in place because the colour
        // arguments are discarded.
        assertArrayEquals(new float[]{0.6f, 0.45f, 0.3f, 1.0f}, (float[]) field(f, "color"), 1e-6f);
    }

    @Test
    public void vignetteAndChannelLookup() throws Exception {
        // Seven numbers, read in order as centre x and y, colour r, g and b, then vignette start
        // and end.
        GPUImageFilter f = GpuFilterUtils.createFilter("vignette 0.3 0.4 0.1 0.2 0.3 0.2 0.9");
        assertSame(VignetteFilter.class, f.getClass());
        PointF center = (PointF) field(f, "vignetteCenter");
        assertEquals(0.3f, center.x, 0f);
        assertEquals(0.4f, center.y, 0f);
        assertArrayEquals(new float[]{0.1f, 0.2f, 0.3f}, (float[]) field(f, "vignetteColor"), 0f);
        assertEquals(0.2f, (Float) field(f, "vignetteStart"), 0f);
        assertEquals(0.9f, (Float) field(f, "vignetteEnd"), 0f);

        // Sixteen numbers in four groups of four; the blue table is expected to be the third group
        // (the 9th to 12th numbers).
        f = GpuFilterUtils.createFilter("channelLookup 0 0.3 0.7 1 0 0.2 0.8 1 0.1 0.4 0.6 0.9 1 1 1 1");
        assertSame(ChannelLookupFilter.class, f.getClass());
        assertArrayEquals(new float[]{0.1f, 0.4f, 0.6f, 0.9f}, (float[]) field(f, "blueLookup"), 0f);

        // Fewer than 16 numbers: the exception is caught and the plain filter comes back.
        assertSame(ImageFilter.class, GpuFilterUtils.createFilter("channelLookup 0 0.3 0.7").getClass());
    }

    @Test
    public void blendsTakeTheirSecondImageAndMix() throws Exception {
        // Token 1 is the second image's path (Robolectric decodes any path); token 2 is the mix.
        GPUImageFilter f = GpuFilterUtils.createFilter("alphaBlend /no/such/file.png 0.25");
        assertSame(AlphaBlendFilter.class, f.getClass());
        assertEquals(0.25f, (Float) field(f, "mix"), 0f);

        f = GpuFilterUtils.createFilter("normalBlendColor #ff0000 0.5");
        assertSame(NormalBlendFilter.class, f.getClass());
        Bitmap colour = ((NormalBlendFilter) f).getBitmap();
        // ORing in full alpha leaves only the RGB part to compare with opaque red.
        assertEquals(Color.RED, colour.getPixel(0, 0) | 0xff000000);
        // A mix of 0.5 is expected to give alpha 128, which is half of 255 rounded up.
        assertEquals(128, Color.alpha(colour.getPixel(0, 0)));
    }

    @Test
    public void unknownOrEmptyCommandGivesThePlainFilter() {
        // Unknown names fall back to the plain filter, and their arguments are ignored.
        assertSame(ImageFilter.class, GpuFilterUtils.createFilter("noSuchFilter 1 2").getClass());
        // A command made only of spaces has no name token, so it takes the same fallback.
        assertSame(ImageFilter.class, GpuFilterUtils.createFilter("   ").getClass());
        // A name must match whole: "glitch2x" is no glitch.
        assertSame(ImageFilter.class, GpuFilterUtils.createFilter("glitch2x 1 2").getClass());
    }
}
