/*
 * Pair of no-argument callbacks reporting whether an action was dismissed or applied.
 */
package com.ixleto.collage.listener;

public interface ActionCallback {
    void onDismiss();

    void onApply();
}
