/*
 * Single callback that reports a new float value to the listener.
 */
package com.ixleto.collage.listener;

public interface ValueListener {

    void onValueChanged(float value);
}
