/*
 * An ImageView that starts fit-centred and, from its first touch once it is over 5px on each side,
 * switches to matrix scaling. A MultiTouchHandler then receives each event and the matrix it
 * returns is set as the image matrix.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PinchableImageView extends ImageView {
	private MultiTouchHandler touchHandler;

	public PinchableImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		// 最初はFIT_CENTERのほうが都合がいいのでここで設定。
		setScaleType(ScaleType.FIT_CENTER);
	}

	public PinchableImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		setScaleType(ScaleType.FIT_CENTER);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The size check keeps the handler from being created before layout; until then touches
		// fall through to the default handling.
		if(touchHandler == null && getWidth() > 5 && getHeight() > 5) {
			setScaleType(ScaleType.MATRIX);

			touchHandler = new MultiTouchHandler();
			// The handler is given the image matrix read right after the switch to MATRIX, with
			// rotation enabled.
			touchHandler.setMatrix(getImageMatrix());
			touchHandler.setEnableRotation(true);
		}

		if(touchHandler != null) {
			touchHandler.touch(event);
			setImageMatrix(touchHandler.getMatrix());

			// Once the handler exists, every event is consumed here.
			return true;
		} else return super.onTouchEvent(event);
	}
}
