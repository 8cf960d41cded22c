/*
 * Describes one element placed on a collage template, either a sticker or a text block, with
 * nearly every property kept as a raw string and textSize the only numeric field.
 * createEditTextInfo turns the text-related strings into typed values through ImageUtils2 parsers
 * and fills a new EditorTextInfo. The copy constructor and Parcel transfer both handle all sixteen
 * fields, and writeToParcel must stay in step with the Parcel constructor.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixleto.collage.model.EditorTextInfo;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.ImageUtils2;

public class TemplateElement implements Parcelable {
    public static final String TYPE_STICKER = "sticker";
    public static final String TYPE_TEXT = "text";
    private String angle;
    private String bgColor;
    private String bgRadius;
    private String borderColor;
    private String borderWidth;
    private String content;
    private String fontName;
    private String letterSpace;
    private String lineSpace;
    private String location;
    private String scale;
    private String stickerName;
    private String textAlign;
    private String textColor;
    /**
     * The only field stored as a number; the other sizes, spacings, colors and the angle stay
     * strings here, and several of them are parsed only inside createEditTextInfo.
     */
    private int textSize;
    private String type;

    public static final Parcelable.Creator<TemplateElement> CREATOR = new Parcelable.Creator<TemplateElement>() {
        @Override
        public TemplateElement createFromParcel(Parcel source) {
            return new TemplateElement(source);
        }

        @Override
        public TemplateElement[] newArray(int size) {
            return new TemplateElement[size];
        }
    };

    /**
     * Copies all sixteen fields one by one; since they are Strings or an int, the copy shares no
     * mutable state with the source.
     */
    public TemplateElement(TemplateElement copy) {
        this.type = copy.type;
        this.stickerName = copy.stickerName;
        this.location = copy.location;
        this.fontName = copy.fontName;
        this.content = copy.content;
        this.textAlign = copy.textAlign;
        this.textColor = copy.textColor;
        this.bgColor = copy.bgColor;
        this.bgRadius = copy.bgRadius;
        this.textSize = copy.textSize;
        this.letterSpace = copy.letterSpace;
        this.lineSpace = copy.lineSpace;
        this.angle = copy.angle;
        this.borderColor = copy.borderColor;
        this.borderWidth = copy.borderWidth;
        this.scale = copy.scale;
    }

    /**
     * Builds a fresh EditorTextInfo on every call. Each color or numeric string goes to an
     * ImageUtils2 parser together with a default argument: -16777216 for text color, 0 for
     * background color, 4 for radius, 0.0f for both spacings, 2.0f for border width and -1 for
     * border color. content and textSize are passed through unchanged.
     */
    public EditorTextInfo createEditTextInfo() {
        EditorTextInfo info = new EditorTextInfo();
        int textColor = ImageUtils2.parseColorIntOr(getTextColor(), -16777216);
        int bgColor = ImageUtils2.parseColorIntOr(getBgColor(), 0);
        int bgRadius = ImageUtils2.parseIntOr(getBgRadius(), 4);
        float letterSpace = ImageUtils2.parseFloatOr(getLetterSpace(), 0.0f);
        float lineSpace = ImageUtils2.parseFloatOr(getLineSpace(), 0.0f);
        float borderWidth = ImageUtils2.parseFloatOr(getBorderWidth(), 2.0f);
        info.setTextColor(textColor);
        info.setInputText(getContent());
        // textAlign is handed over as the raw string; no mapping to gravity constants happens
        // here.
        info.setGravity(getTextAlign());
        info.setTextSize(getTextSize());
        info.setBackgroundColor(bgColor);
        info.setBackgroundRadius(bgRadius);
        info.setLetterSpace(letterSpace);
        info.setLineSpace(lineSpace);
        // The border is switched on only when ConfigFileUtils.isEmpty reports borderColor as
        // non-empty. Border width and border color are still set on the next lines even when the
        // border is off, so a template with no border color still carries both values.
        info.setBorderEnable(!ConfigFileUtils.isEmpty(this.borderColor));
        info.setBorderWidth(borderWidth);
        info.setBorderColor(ImageUtils2.parseColorIntOr(getBorderColor(), -1));
        return info;
    }

    public String getAngle() {
        return this.angle;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getBgRadius() {
        return this.bgRadius;
    }

    public String getBorderColor() {
        return this.borderColor;
    }

    public String getBorderWidth() {
        return this.borderWidth;
    }

    public String getContent() {
        return this.content;
    }

    public String getFontName() {
        return this.fontName;
    }

    public String getLetterSpace() {
        return this.letterSpace;
    }

    public String getLineSpace() {
        return this.lineSpace;
    }

    public String getLocation() {
        return this.location;
    }

    public String getScale() {
        return this.scale;
    }

    public String getStickerName() {
        return this.stickerName;
    }

    public String getTextAlign() {
        return this.textAlign;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public String getType() {
        return this.type;
    }

    /**
     * The constant is compared first, so a null type gives false rather than a
     * NullPointerException. isText below does the same with the literal "text", which is the same
     * string as TYPE_TEXT.
     */
    public boolean isSticker() {
        return TYPE_STICKER.equals(this.type);
    }

    public boolean isText() {
        return "text".equals(this.type);
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgRadius(String bgRadius) {
        this.bgRadius = bgRadius;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setLetterSpace(String letterSpace) {
        this.letterSpace = letterSpace;
    }

    public void setLineSpace(String lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
        parcel.writeString(this.stickerName);
        parcel.writeString(this.location);
        parcel.writeString(this.fontName);
        parcel.writeString(this.content);
        parcel.writeString(this.textAlign);
        parcel.writeString(this.textColor);
        parcel.writeString(this.bgColor);
        parcel.writeString(this.bgRadius);
        parcel.writeInt(this.textSize);
        parcel.writeString(this.letterSpace);
        parcel.writeString(this.lineSpace);
        parcel.writeString(this.angle);
        parcel.writeString(this.borderColor);
        parcel.writeString(this.borderWidth);
        parcel.writeString(this.scale);
    }

    /**
     * Reads the sixteen values back in writeToParcel order; CREATOR calls this to rebuild an
     * element from a Parcel.
     */
    protected TemplateElement(Parcel parcel) {
        this.type = parcel.readString();
        this.stickerName = parcel.readString();
        this.location = parcel.readString();
        this.fontName = parcel.readString();
        this.content = parcel.readString();
        this.textAlign = parcel.readString();
        this.textColor = parcel.readString();
        this.bgColor = parcel.readString();
        this.bgRadius = parcel.readString();
        this.textSize = parcel.readInt();
        this.letterSpace = parcel.readString();
        this.lineSpace = parcel.readString();
        this.angle = parcel.readString();
        this.borderColor = parcel.readString();
        this.borderWidth = parcel.readString();
        this.scale = parcel.readString();
    }
}
