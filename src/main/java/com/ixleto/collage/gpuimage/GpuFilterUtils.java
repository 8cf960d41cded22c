/*
 * Turns a text description into a configured GPUImage filter, and renders a bitmap through a
 * filter offscreen. createFilter splits the text into tokens and picks a filter class by the first
 * token, compared case-insensitively. It passes later tokens to that filter's setters by position,
 * and prints and skips any that fail to parse. Empty, unknown or failed descriptions yield a plain
 * ImageFilter. processImage attaches a GPUImageRenderer to a PixelBuffer sized to the bitmap,
 * queues the image and filter on it, and reads back the rendered pixels.
 */
package com.ixleto.collage.gpuimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.gpuimage.filter.AddBlendFilter;
import com.ixleto.collage.gpuimage.filter.AlphaBlendFilter;
import com.ixleto.collage.gpuimage.filter.BilateralBlurFilter;
import com.ixleto.collage.gpuimage.filter.BlendFilter;
import com.ixleto.collage.gpuimage.filter.BoxBlurFilter;
import com.ixleto.collage.gpuimage.filter.BrightnessFilter;
import com.ixleto.collage.gpuimage.filter.ChannelLookupFilter;
import com.ixleto.collage.gpuimage.filter.Convolution3x3Filter;
import com.ixleto.collage.gpuimage.filter.DestOverBlendFilter;
import com.ixleto.collage.gpuimage.filter.DilationFilter;
import com.ixleto.collage.gpuimage.filter.EmbossFilter;
import com.ixleto.collage.gpuimage.filter.Glitch2Filter;
import com.ixleto.collage.gpuimage.filter.Glitch3Filter;
import com.ixleto.collage.gpuimage.filter.GlitchFilter;
import com.ixleto.collage.gpuimage.filter.GammaFilter;
import com.ixleto.collage.gpuimage.filter.GrayscaleFilter;
import com.ixleto.collage.gpuimage.filter.HalftoneFilter;
import com.ixleto.collage.gpuimage.filter.HueFilter;
import com.ixleto.collage.gpuimage.filter.ImageFilter;
import com.ixleto.collage.gpuimage.filter.KuwaharaFilter;
import com.ixleto.collage.gpuimage.filter.LookupFilter;
import com.ixleto.collage.gpuimage.filter.MonochromeFilter;
import com.ixleto.collage.gpuimage.filter.MotionBlurFilter;
import com.ixleto.collage.gpuimage.filter.NormalBlendFilter;
import com.ixleto.collage.gpuimage.filter.OdLookupFilter;
import com.ixleto.collage.gpuimage.filter.OpacityFilter;
import com.ixleto.collage.gpuimage.filter.OverlayBlendFilter;
import com.ixleto.collage.gpuimage.filter.Screen2BlendFilter;
import com.ixleto.collage.gpuimage.filter.ScreenBlendFilter;
import com.ixleto.collage.gpuimage.filter.SaturationFilter;
import com.ixleto.collage.gpuimage.filter.SepiaToneFilter;
import com.ixleto.collage.gpuimage.filter.SketchFilter;
import com.ixleto.collage.gpuimage.filter.SmoothToonFilter;
import com.ixleto.collage.gpuimage.filter.SourceOverBlendFilter;
import com.ixleto.collage.gpuimage.filter.ToneCurveFilter;
import com.ixleto.collage.gpuimage.filter.VignetteFilter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class GpuFilterUtils {
    /**
     * Being static synchronized, all calls share the class lock, so renders happen one at a time.
     * A null bitmap gives null, and a null filter returns the input bitmap itself, unfiltered. The
     * output has the input bitmap's width and height.
     */
    public static synchronized Bitmap processImage(Bitmap bitmap, GPUImageFilter filter) {
        if (bitmap == null) return null;
        if (filter == null) return bitmap;
        GPUImageRenderer renderer = new GPUImageRenderer(filter);
        PixelBuffer pixelBuffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
        // The renderer is attached before anything is queued. The image upload and the filter
        // setup run as draw tasks when getBitmap renders.
        pixelBuffer.setRenderer(renderer);
        renderer.setImage(bitmap, false);
        // The renderer already holds this filter, so the queued task destroys it and initialises
        // it again on the GL thread, then applies the output size.
        renderer.setFilter(filter);
        Bitmap result = pixelBuffer.getBitmap();
        // After the capture, the filter's GL resources are released, the texture deletion is
        // queued, and the pixel buffer is torn down.
        filter.destroy();
        renderer.deleteImage();
        pixelBuffer.destroy();
        return result;
    }

    /**
     * Builds a filter from a space separated description: the filter name followed by its parameters.
     */
    public static GPUImageFilter createFilter(final String parameter) {
        // A null parameter throws at trim. Splitting on single spaces leaves empty tokens for runs
        // of spaces, and those are dropped below. For example, '  motionBlur   2.0 45 ' gives
        // [motionBlur, 2.0, 45]. Only the space character separates tokens, so a tab stays inside
        // a token.
        ArrayList<String> values = new ArrayList<String>();
        String[] comp = parameter.trim().split("\\ ");
        if (comp.length > 0) {
            for (String c : comp) {
                String z = c.trim();
                if (z.length() > 0) {
                    values.add(z);
                }
            }
        }

        // Empty or blank input skips every branch and reaches the ImageFilter fallback.
        if (values.size() > 0) {
            String firstToken = values.get(0);
            // Each branch first builds its filter with defaults, then applies tokens by position.
            // A token that fails to parse is printed and skipped, leaving that setting at its
            // default. Tokens beyond those a branch reads are ignored.
            if (firstToken.equalsIgnoreCase("convolution3x3")) {
                Convolution3x3Filter f = new Convolution3x3Filter();
                // The kernel is applied only when exactly nine numbers follow the name; any other
                // count keeps the default kernel. A bad number throws before setConvolutionKernel,
                // so no partial kernel is ever set.
                if (values.size() == 10) {
                    try {
                        float[] kernel = new float[9];
                        for (int i = 1; i < 10; i++) {
                            kernel[i - 1] = Float.parseFloat(values.get(i));
                        }
                        f.setConvolutionKernel(kernel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("glitch")) {
                GlitchFilter f = new GlitchFilter();
                // Token 1 is an integer seed and token 2 an integer strength, each parsed on its
                // own. So 'glitch 7 x' sets seed 7 and keeps the default strength.
                if (values.size() > 1) {
                    try {
                        f.setSeed(Integer.parseInt(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (values.size() > 2) {
                    try {
                        f.setStrength(Integer.parseInt(values.get(2)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("glitch2")) {
                Glitch2Filter f = new Glitch2Filter();
                // Same layout as glitch: an integer seed, then an integer strength.
                if (values.size() > 1) {
                    try {
                        f.setSeed(Integer.parseInt(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (values.size() > 2) {
                    try {
                        f.setStrength(Integer.parseInt(values.get(2)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("brightness")) {
                BrightnessFilter f = new BrightnessFilter();
                if (values.size() > 1) {
                    try {
                        // Parsed with Integer.parseInt, so a value such as 0.5 fails and the
                        // default brightness stays.
                        f.setBrightness(Integer.parseInt(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("bilateralBlur")) {
                BilateralBlurFilter f = new BilateralBlurFilter();
                if (values.size() > 1) {
                    try {
                        // The blur size is read as an integer.
                        f.setBlurSize(Integer.parseInt(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("glitch3")) {
                Glitch3Filter f = new Glitch3Filter();
                // glitch3 takes only a strength, as token 1.
                if (values.size() > 1) {
                    try {
                        f.setStrength(Integer.parseInt(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("boxBlur")) {
                // boxBlur reads no parameters.
                BoxBlurFilter f = new BoxBlurFilter();
                return f;
            } else if (firstToken.equalsIgnoreCase("motionBlur")) {
                MotionBlurFilter f = new MotionBlurFilter();
                // Takes a float blur size, then a float angle, each parsed separately.
                if (values.size() > 1) {
                    try {
                        f.setBlurSize(Float.parseFloat(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (values.size() > 2) {
                    try {
                        f.setAngle(Float.parseFloat(values.get(2)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("Hue")) {
                HueFilter f = new HueFilter();
                // The hue is read as a float.
                if (values.size() > 1) {
                    try {
                        f.setHue(Float.parseFloat(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("gamma")) {
                GammaFilter f = new GammaFilter();
                // The gamma is read as a float.
                if (values.size() > 1) {
                    try {
                        f.setGamma(Float.parseFloat(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("sepiaTone")) {
                // Typed as the library's colour-matrix filter, which provides setIntensity.
                GPUImageColorMatrixFilter f = new SepiaToneFilter();
                if (values.size() > 1) {
                    try {
                        f.setIntensity(Float.parseFloat(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("Emboss")) {
                EmbossFilter f = new EmbossFilter();
                // Token 1 is a float intensity.
                if (values.size() > 1) {
                    try {
                        f.setIntensity(Float.parseFloat(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("sketch")) {
                SketchFilter f = new SketchFilter();
                // Token 1 is a float edge strength.
                if (values.size() > 1) {
                    try {
                        f.setEdgeStrength(Float.parseFloat(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("kuwahara")) {
                KuwaharaFilter f = new KuwaharaFilter();
                // The radius is read as an integer.
                if (values.size() > 1) {
                    try {
                        f.setRadius(Integer.parseInt(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("dilation")) {
                // The radius goes to the constructor, so a missing or failed parse falls through
                // to the no-argument constructor.
                if (values.size() > 1) {
                    try {
                        int value = Integer.parseInt(values.get(1));
                        return new DilationFilter(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return new DilationFilter();
            } else if (firstToken.equalsIgnoreCase("smoothToon")) {
                SmoothToonFilter f = new SmoothToonFilter();
                // Tokens 2 to 5 are read only inside this block, so they count only when token 1
                // is present. The order is blur radius, threshold, quantization levels, intensity,
                // sharpness, each parsed separately.
                if (values.size() > 1) {
                    try {
                        f.setBlurRadius(Float.parseFloat(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (values.size() > 2) {
                        try {
                            f.setThreshold(Float.parseFloat(values.get(2)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (values.size() > 3) {
                        try {
                            f.setQuantizationLevels(Float.parseFloat(values.get(3)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (values.size() > 4) {
                        try {
                            f.setIntensity(Float.parseFloat(values.get(4)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (values.size() > 5) {
                        try {
                            f.setSharpness(Float.parseFloat(values.get(5)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("normalBlendColor")) {
                NormalBlendFilter f = new NormalBlendFilter();
                // Both the colour token and the float must be present. The colour token is passed
                // to setImageAsset as written, without parsing.
                if (values.size() > 2) {
                    try {
                        String color = values.get(1);
                        f.setImageAsset(color, Float.parseFloat(values.get(2)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("halftone")) {
                HalftoneFilter f = new HalftoneFilter();
                // Token 1 is the fractional width. The angle at token 2 is read only inside this
                // block, so it needs token 1.
                if (values.size() > 1) {
                    try {
                        f.setFractionalWidth(Float.parseFloat(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (values.size() > 2) {
                        try {
                            f.setAngle(Float.parseFloat(values.get(2)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("saturation")) {
                SaturationFilter f = new SaturationFilter();
                // Token 1 is a float saturation.
                if (values.size() > 1) {
                    try {
                        f.setSaturation(Float.parseFloat(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("monochrome")) {
                MonochromeFilter f = new MonochromeFilter();
                // Token 1 is the intensity, applied before the colour is attempted.
                if (values.size() > 1) {
                    try {
                        f.setIntensity(Float.parseFloat(values.get(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The colour needs tokens 2, 3 and 4. With fewer, values.get throws before
                // setColor runs; the exception is caught, the colour keeps its default, and the
                // intensity already set stays.
                if (values.size() > 2) {
                    try {
                        f.setColor(
                                Float.parseFloat(values.get(2)),
                                Float.parseFloat(values.get(3)),
                                Float.parseFloat(values.get(4)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("vignette")) {
                // Defaults: centre (0.5, 0.5), black, start 0.25, end 0.75.
                PointF center = new PointF(0.5f, 0.5f);
                float[] color = new float[3];
                float start = 0.25f;
                float end = 0.75f;
                // One try covers all the parsing, so the first failure stops the rest, but values
                // already assigned are kept. For example, 'vignette 0.3 0.4 1 x' sets the centre
                // to (0.3, 0.4) and red to 1. The bad green then leaves green, blue, start and end
                // at their defaults.
                try {
                    if (values.size() > 1) {
                        // A centre needs two tokens. 'vignette 0.3' alone throws at get(2) and
                        // keeps every default.
                        center = new PointF(Float.parseFloat(values.get(1)), Float.parseFloat(values.get(2)));
                    }

                    if (values.size() > 3) {
                        color[0] = Float.parseFloat(values.get(3));
                        color[1] = Float.parseFloat(values.get(4));
                        color[2] = Float.parseFloat(values.get(5));
                    }

                    if (values.size() > 6) {
                        start = Float.parseFloat(values.get(6));
                    }

                    if (values.size() > 7) {
                        end = Float.parseFloat(values.get(7));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Built after the try, so a vignette filter is returned even when parsing fails.
                return new VignetteFilter(center, color, start, end);
            } else if (firstToken.equalsIgnoreCase("opacity")) {
                OpacityFilter f = new OpacityFilter();
                try {
                    if (values.size() > 1) {
                        // Token 1 is a float opacity.
                        f.setOpacity(Float.parseFloat(values.get(1)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("toneCurve")) {
                ToneCurveFilter f = new ToneCurveFilter();
                if (values.size() > 1) {
                    if (values.get(1).startsWith("assets://")) {
                        try {
                            InputStream is = PhotoCollageApp.getAppContext().getAssets()
                                    .open(values.get(1).substring(9));
                            f.setCurveFromStream(is);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            InputStream is = new FileInputStream(values.get(1));
                            f.setCurveFromStream(is);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return f;
            } else if (firstToken.equalsIgnoreCase("channelLookup")) {
                try {
                    // Needs sixteen numbers, four each for red, green, blue and alpha in that
                    // order. A missing or bad token throws and the exception is printed. Control
                    // then leaves the chain and reaches the ImageFilter fallback instead of
                    // returning a lookup filter.
                    float[] redLookup = new float[4];
                    float[] greenLookup = new float[4];
                    float[] blueLookup = new float[4];
                    float[] alphaLookup = new float[4];
                    redLookup[0] = Float.parseFloat(values.get(1));
                    redLookup[1] = Float.parseFloat(values.get(2));
                    redLookup[2] = Float.parseFloat(values.get(3));
                    redLookup[3] = Float.parseFloat(values.get(4));
                    greenLookup[0] = Float.parseFloat(values.get(5));
                    greenLookup[1] = Float.parseFloat(values.get(6));
                    greenLookup[2] = Float.parseFloat(values.get(7));
                    greenLookup[3] = Float.parseFloat(values.get(8));
                    blueLookup[0] = Float.parseFloat(values.get(9));
                    blueLookup[1] = Float.parseFloat(values.get(10));
                    blueLookup[2] = Float.parseFloat(values.get(11));
                    blueLookup[3] = Float.parseFloat(values.get(12));
                    alphaLookup[0] = Float.parseFloat(values.get(13));
                    alphaLookup[1] = Float.parseFloat(values.get(14));
                    alphaLookup[2] = Float.parseFloat(values.get(15));
                    alphaLookup[3] = Float.parseFloat(values.get(16));
                    return new ChannelLookupFilter(redLookup, greenLookup, blueLookup, alphaLookup);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (firstToken.equalsIgnoreCase("grayscale")) {
                // grayscale reads no parameters.
                return new GrayscaleFilter();
            } else if (firstToken.equalsIgnoreCase("odLookup") || firstToken.equalsIgnoreCase("lookup")
                    || firstToken.equalsIgnoreCase("alphaBlend") || firstToken.equalsIgnoreCase("sourceOverBlend")
                    || firstToken.equalsIgnoreCase("destOverBlend") || firstToken.equalsIgnoreCase("screen")
                    || firstToken.equalsIgnoreCase("screen2") || firstToken.equalsIgnoreCase("overlayBlend")
                    || firstToken.equalsIgnoreCase("addBlend")) {
                // These names share one branch because each builds a two-input filter whose second
                // image comes from token 1. Token 2 sets the mix for alphaBlend and screen2 and
                // the intensity for lookup; the others read nothing past token 1.
                GPUImageTwoInputFilter f = null;
                if (firstToken.equalsIgnoreCase("addBlend")) {
                    f = new AddBlendFilter();
                } else if (firstToken.equalsIgnoreCase("odLookup")) {
                    f = new OdLookupFilter();
                } else if (firstToken.equalsIgnoreCase("screen")) {
                    f = new ScreenBlendFilter();
                } else if (firstToken.equalsIgnoreCase("alphaBlend")) {
                    f = new AlphaBlendFilter();
                    if (values.size() > 2) {
                        try {
                            ((AlphaBlendFilter)f).setMix(Float.parseFloat(values.get(2)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (firstToken.equalsIgnoreCase("screen2")) {
                    f = new Screen2BlendFilter();
                    if (values.size() > 2) {
                        try {
                            ((Screen2BlendFilter)f).setMix(Float.parseFloat(values.get(2)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (firstToken.equalsIgnoreCase("lookup")) {
                    f = new LookupFilter();
                    if (values.size() > 2) {
                        try {
                            ((LookupFilter) f).setIntensity(Float.parseFloat(values.get(2)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (firstToken.equalsIgnoreCase("destOverBlend")) {
                    f = new DestOverBlendFilter();
                } else if (firstToken.equalsIgnoreCase("sourceOverBlend")) {
                    f = new SourceOverBlendFilter();
                } else if (firstToken.equalsIgnoreCase("overlayBlend")) {
                    f = new OverlayBlendFilter();
                } else {
                    f = new BlendFilter();
                }

                // The second input image comes either from the app assets or from a file path.
                if (values.size() > 1) {
                    if (values.get(1).startsWith("assets://")) {
                        try {
                            InputStream is = PhotoCollageApp.getAppContext().getAssets()
                                    .open(values.get(1).substring(9));
                            f.setBitmap(BitmapFactory.decodeStream(is));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            f.setBitmap(BitmapFactory.decodeFile(values.get(1)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return f;
            }
        }

        // Reached for an empty description, an unknown name, or a channelLookup whose values
        // failed to parse.
        return new ImageFilter();
    }
}
