/*
 * Exposes GPUImage's .acv curve parsing under a shorter method name; the stream goes to the
 * library unchanged.
 */
package com.ixleto.collage.gpuimage.filter;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * GPUImage's tone curve, token {@code toneCurve}: the curves come from a Photoshop .acv stream.
 */
public class ToneCurveFilter extends GPUImageToneCurveFilter {
    public void setCurveFromStream(InputStream input) {
        setFromCurveFileInputStream(input);
    }
}
