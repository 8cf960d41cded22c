/*
 * Holds one text's editor state in mutable fields and moves it between components as a Parcelable.
 * The parcel constructor reads fields in exactly the order writeToParcel writes them. Any field
 * added, removed or reordered must change in both places, or every later read shifts. getText
 * picks the spannable over the plain string, and setText pushes that choice into a TextView. The
 * defaults (white text and border, border width 2.0, radius 4, centred) apply only to the
 * no-argument constructor; a copy read from a parcel takes whatever was written.
 */
package com.ixleto.collage.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Everything the text editor knows about one text on the collage: the typed text (plain and with
 * highlight spans), its colours, gradient, border, spacing, alignment, curve and the editor tab
 * that was last open.
 */
public class EditorTextInfo implements Parcelable {

    /**
     * Android looks up this CREATOR field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<EditorTextInfo> CREATOR = new Parcelable.Creator<EditorTextInfo>() {
        @Override
        public EditorTextInfo createFromParcel(Parcel source) {
            return new EditorTextInfo(source);
        }

        @Override
        public EditorTextInfo[] newArray(int size) {
            return new EditorTextInfo[size];
        }
    };

    /**
     * Starts empty rather than null, so getText has a string when no spannable is set.
     */
    private String inputText = "";
    /**
     * Null means no highlight spans; getText then falls back to inputText.
     */
    private Spannable spannableString;
    private int textAreaWidth;
    private int curveProgress;
    private ShaderEntry shaderEntry;
    private int textSize;
    private int textColor = Color.WHITE;
    private int borderColor = Color.WHITE;
    private boolean borderEnable;
    private float borderWidth = 2.0f;
    private int backgroundColor;
    private int backgroundRadius = 4;
    private float letterSpace;
    private float lineSpace;
    /**
     * A Gravity constant, CENTER by default; setGravity(String) also sets it from template
     * strings.
     */
    private int gravity = Gravity.CENTER;
    private int optIndex;
    private int textIndex;

    public EditorTextInfo() {
    }

    protected EditorTextInfo(Parcel in) {
        inputText = in.readString();
        // TextUtils' creator reads the kind marker and any spans that TextUtils.writeToParcel
        // wrote. A null written there comes back as null, hence the check.
        CharSequence spanned = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        // The creator returns a CharSequence, but the field needs a Spannable, so the text is
        // wrapped in a SpannableString.
        spannableString = spanned == null ? null : new SpannableString(spanned);
        textAreaWidth = in.readInt();
        curveProgress = in.readInt();
        // The class loader lets the nested ShaderEntry be found when it is read back.
        shaderEntry = in.readParcelable(ShaderEntry.class.getClassLoader());
        textSize = in.readInt();
        textColor = in.readInt();
        borderColor = in.readInt();
        // The boolean is stored as one byte, 1 for true, matching writeToParcel.
        borderEnable = in.readByte() != 0;
        borderWidth = in.readFloat();
        backgroundColor = in.readInt();
        backgroundRadius = in.readInt();
        letterSpace = in.readFloat();
        lineSpace = in.readFloat();
        gravity = in.readInt();
        optIndex = in.readInt();
        textIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inputText);
        // Must stay second, right after inputText, to match the read order in the parcel
        // constructor.
        TextUtils.writeToParcel(spannableString, dest, flags);
        dest.writeInt(textAreaWidth);
        dest.writeInt(curveProgress);
        // A null shaderEntry is written as null and read back as null.
        dest.writeParcelable(shaderEntry, flags);
        dest.writeInt(textSize);
        dest.writeInt(textColor);
        dest.writeInt(borderColor);
        dest.writeByte((byte) (borderEnable ? 1 : 0));
        dest.writeFloat(borderWidth);
        dest.writeInt(backgroundColor);
        dest.writeInt(backgroundRadius);
        dest.writeFloat(letterSpace);
        dest.writeFloat(lineSpace);
        dest.writeInt(gravity);
        dest.writeInt(optIndex);
        dest.writeInt(textIndex);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The text to show: the highlighted spannable when there is one, else the plain input text.
     */
    public CharSequence getText() {
        // The spannable wins even when its text differs from inputText, so edits must keep both in
        // step.
        return spannableString != null ? spannableString : inputText;
    }

    /**
     * Shows this text in the given view.
     */
    public void setText(TextView textView) {
        // A null view is ignored.
        if (textView != null) {
            textView.setText(getText());
        }
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public Spannable getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(Spannable spannableString) {
        this.spannableString = spannableString;
    }

    public int getTextAreaWidth() {
        return textAreaWidth;
    }

    public void setTextAreaWidth(int textAreaWidth) {
        this.textAreaWidth = textAreaWidth;
    }

    public int getCurveProgress() {
        return curveProgress;
    }

    public void setCurveProgress(int curveProgress) {
        this.curveProgress = curveProgress;
    }

    public ShaderEntry getShaderEntry() {
        return shaderEntry;
    }

    public void setShaderEntry(ShaderEntry shaderEntry) {
        this.shaderEntry = shaderEntry;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public boolean isBorderEnable() {
        return borderEnable;
    }

    public void setBorderEnable(boolean borderEnable) {
        this.borderEnable = borderEnable;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundRadius() {
        return backgroundRadius;
    }

    public void setBackgroundRadius(int backgroundRadius) {
        this.backgroundRadius = backgroundRadius;
    }

    public float getLetterSpace() {
        return letterSpace;
    }

    public void setLetterSpace(float letterSpace) {
        this.letterSpace = letterSpace;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Template alignment: "left"/"start", "right"/"end" or a numeric Gravity value; anything else
     * (including null) centres the text.
     */
    public void setGravity(String align) {
        // Matching ignores case and accepts null, because equalsIgnoreCase on a literal returns
        // false for null. For example, "Left" gives START, "17" gives 17, and both "middle" and
        // null make parseInt throw, so they give CENTER.
        if ("left".equalsIgnoreCase(align) || "start".equalsIgnoreCase(align)) {
            this.gravity = Gravity.START;
        } else if ("right".equalsIgnoreCase(align) || "end".equalsIgnoreCase(align)) {
            this.gravity = Gravity.END;
        } else {
            try {
                // Any integer is taken as is, with no check that it is a valid Gravity
                // combination.
                this.gravity = Integer.parseInt(align);
            } catch (Exception e) {
                this.gravity = Gravity.CENTER;
            }
        }
    }

    public int getOptIndex() {
        return optIndex;
    }

    public void setOptIndex(int optIndex) {
        this.optIndex = optIndex;
    }

    public int getTextIndex() {
        return textIndex;
    }

    public void setTextIndex(int textIndex) {
        this.textIndex = textIndex;
    }
}
