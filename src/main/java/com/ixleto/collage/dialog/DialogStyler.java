/*
 * Recolours the positive and negative buttons of an alert dialog to the colour resource
 * R.color.b_.
 */
package com.ixleto.collage.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

/**
 * Gives a shown alert dialog the app's button colour.
 */
public class DialogStyler {

    public static void style(Context context, AlertDialog dialog) {
        // Call this after the dialog is shown. The null checks skip any button the dialog has no
        // view for, so a one-button dialog is left as it is.
        int color = ContextCompat.getColor(context, R.color.b_);
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setTextColor(color);
        }
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setTextColor(color);
        }
    }
}
