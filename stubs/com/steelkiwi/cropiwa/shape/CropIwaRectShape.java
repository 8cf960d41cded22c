// Stand-in for CropIwa's CropIwaRectShape (the library is not served here): a rectangular frame.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

public class CropIwaRectShape extends CropIwaShape {

    public CropIwaRectShape(CropIwaOverlayConfig config) {
        super(config);
    }

    @Override
    public Path getPath(RectF frame) {
        Path path = new Path();
        path.addRect(frame, Path.Direction.CW);
        return path;
    }
}
