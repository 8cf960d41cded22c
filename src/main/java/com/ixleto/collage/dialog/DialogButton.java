/*
 * Holds the settings of one button for TwoButtonDialog. That dialog picks the label, runs the
 * action and sets the colour once the dialog is shown.
 */
package com.ixleto.collage.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One dialog button: its text (or, when text is null, the string textRes), text colour, and the
 * action run on click.
 */
public class DialogButton {
    public final CharSequence text;
    public final int color;
    /**
     * Used only when text is null.
     */
    public final int textRes;
    public final Function0<Unit> onClick;

    public DialogButton(CharSequence text, int color, int textRes, Function0<Unit> onClick) {
        this.text = text;
        this.color = color;
        this.textRes = textRes;
        this.onClick = onClick;
    }
}
