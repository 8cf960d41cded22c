/*
 * Holds the generic callback an adapter calls with an item and its position.
 */
package com.ixleto.collage.action;

/**
 * Callbacks that list adapters hand their items to.
 */
public class ItemActions {
    public interface ItemCallback<T> {
        void onValueChanged(T item, int position);
    }
}
