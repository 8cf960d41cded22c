// Stand-in for SuperSLiM (com.tonicartos.superslim, not on Maven Central). The app only fills in
// the section layout params of its items (which section layout an item uses, the position of its
// section's first item) and lays its template strip out with a LinearLayoutManager, so this holds
// just those params, kept with the item's size and margins.
package com.tonicartos.superslim;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only a holder for section params: unlike SuperSLiM's LayoutManager, which extends
 * RecyclerView.LayoutManager, this class lays nothing out.
 */
public class LayoutManager {

    public static class LayoutParams extends RecyclerView.LayoutParams {
        private int slm;
        private int firstPosition;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
                setMarginStart(margins.getMarginStart());
                setMarginEnd(margins.getMarginEnd());
            }
            if (source instanceof LayoutParams) {
                slm = ((LayoutParams) source).slm;
                firstPosition = ((LayoutParams) source).firstPosition;
            }
        }

        public void setSlm(int id) {
            slm = id;
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }
    }
}
