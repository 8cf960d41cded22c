/*
 * Generic selection callbacks typed by the item class T, including a change of selection given as
 * an explicit flag.
 */
package com.ixleto.collage.listener;

public interface ItemListener<T> {
    void onSelected(T item);

    void onSelectionChanged(T item, boolean selected);

    void onDeselected(T item);
}
