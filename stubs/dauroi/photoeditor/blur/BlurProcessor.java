// Stand-in for the dauroi photo editor's blur (not on Maven Central): a box blur run three
// times over the pixels, which comes close to a Gaussian blur of the given radius.
package dauroi.photoeditor.blur;

import android.graphics.Bitmap;

public class BlurProcessor {
    private final Bitmap source;

    public BlurProcessor(Bitmap source) {
        this.source = source;
    }

    /**
     * A blurred copy of the source; a radius below 1 gives an unblurred copy.
     */
    public Bitmap blur(int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius >= 1) {
            int[] buffer = new int[pixels.length];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    // One running-sum pass along rows (horizontal) or columns, edges clamped.
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[index(line, clamp(i, length), horizontal, width)];
                a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, horizontal, width)] = (int) ((a / window) << 24 | (r / window) << 16
                        | (g / window) << 8 | (b / window));
                int add = in[index(line, clamp(i + radius + 1, length), horizontal, width)];
                int remove = in[index(line, clamp(i - radius, length), horizontal, width)];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, boolean horizontal, int width) {
        return horizontal ? line * width + i : i * width + line;
    }
}
