/*
 * Builds, shows and returns an alert dialog from two DialogButton settings and a dismiss action.
 * Each button gets its label from text, or from textRes when text is null. The colours go on after
 * show, and the dialog is returned so the caller can dismiss it.
 */
package com.ixleto.collage.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two-button dialog with a title and a custom view.
 */
public class TwoButtonDialog {

    /**
     * Shows the dialog; each button runs its action and closes the dialog, and onDismiss runs
     * whenever the dialog closes.
     */
    public static AlertDialog show(Activity activity, int titleRes, View view, final DialogButton positive,
                                   final DialogButton negative, final Function0<Unit> onDismiss) {
        // The labels are resolved here from text, or from textRes when text is null. Both buttons
        // and onDismiss must be non-null, because they are dereferenced while the dialog is built
        // or when it is used.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setView(view)
                .setPositiveButton(positive.text != null ? positive.text : activity.getString(positive.textRes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // AlertDialog closes itself after a button click, so the dismiss
                                // listener runs after this action too.
                                positive.onClick.invoke();
                            }
                        })
                .setNegativeButton(negative.text != null ? negative.text : activity.getString(negative.textRes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                negative.onClick.invoke();
                            }
                        })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every close, whether by either button, by back or by a touch
                        // outside, so it follows a button's own action.
                        onDismiss.invoke();
                    }
                })
                .create();
        dialog.show();
        // The buttons exist only once the dialog is shown. That is why the colours are set after
        // show and not on the builder.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positive.color);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negative.color);
        return dialog;
    }
}
