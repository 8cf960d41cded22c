/*
 * Places template elements on a target view and loads fonts for them. Both apply methods read an
 * element's location, angle and scale, map its centre from the template's original size to the
 * expected size, then rotate, translate and scale the view. They share setViewScale, which
 * counter-scales certain children so that those keep their on-screen size. applyElementWithBitmap
 * also resizes the child with id kh to fit the bitmap. loadTypeface tries fonts already held by
 * FontManager, then bundled assets, then downloaded resource files, checking .ttf before .otf at
 * each step.
 */
package com.ixleto.collage.utils.layouts;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Size;
import android.util.SizeF;
import android.view.View;

import com.ixleto.collage.model.FontItem;
import com.ixleto.collage.remoteconfig.LocalAssetFinder;
import com.ixleto.collage.remoteconfig.FontManager;
import com.ixleto.collage.remoteconfig.ResTemplateManager;
import com.ixleto.collage.remoteconfig.entry.TemplateElement;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.ImageUtils2;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.io.File;

/**
 * Element view helpers for template layouts.
 */
public class ElementViewUtils {

    /**
    * 设置图片
    */
    public static void applyElementWithBitmap(View viewParent, TemplateElement element, Bitmap bitmap, SizeF origin, SizeF expect) {
        // A null or recycled bitmap, or a location that cannot be parsed, leaves the view
        // untouched.
        if (bitmap == null || bitmap.isRecycled()) return;
        RectF rect = ImageUtils2.parseRect(element.getLocation());
        if (rect == null) {
            return;
        }
        // The x and y of this centre are used below as fractions of the target width and height.
        PointF centerPerc = ImageUtils2.normalizeCenter(rect, origin);
        // The element's width is the larger of its own width or height (held in the rect's left and
        // top) as a fraction of the source width; for example width 100, height 50, source width
        // 1000 gives 0.1, which is 72 px on a 720 px target.
        float percent = Math.max(rect.left, rect.top) / origin.getWidth();
        float scale = ImageUtils2.parseFloatOr(element.getScale(), 1f);
        float rotate = ImageUtils2.parseFloatOr(element.getAngle(), 0f);

        float width1 = expect.getWidth();
        float height1 = expect.getHeight();
        float width = width1 * percent;
        // Both bounds equal width, which gives a square box for ImageUtils2.scaleBitmapSize; from
        // here on the returned size is used, not the box.
        Size scaleSize = ImageUtils2.scaleBitmapSize(bitmap, width, width);
        width = scaleSize.getWidth();
        float height = scaleSize.getHeight();
        // Example: a centre fraction of 0.25 on a 720 px target gives x = 180 and a translation of
        // 180 − 360 = −180. The offset is measured from the middle of the target, so the centre
        // lands at x when the view starts centred there.
        float x = centerPerc.x * width1;
        float y = centerPerc.y * height1;
        View view = viewParent.findViewById(R.id.kh);
        ImageUtils2.setViewSize(view, (int) width, (int) height);
        // The angle adds to the current rotation, so applying the same element twice rotates it
        // twice. For example, 350 + 20 gives 10; Java's % keeps the sign of the dividend, so −30
        // stays −30.
        viewParent.setRotation((viewParent.getRotation() + rotate) % 360);
        viewParent.setTranslationX(x - width1 / 2);
        viewParent.setTranslationY(y - height1 / 2);
        setViewScale(viewParent, scale);
        viewParent.postInvalidate();
    }

    /**
     * 设置角度
     */
    public static void applyElementLayout(View view, TemplateElement element, SizeF origin, SizeF expect) {
        // Places the view the same way as applyElementWithBitmap, without resizing any child.
        RectF rect = ImageUtils2.parseRect(element.getLocation());
        if (rect == null) {
            return;
        }
        PointF centerPerc = ImageUtils2.normalizeCenter(rect, origin);
        float rotate = ImageUtils2.parseFloatOr(element.getAngle(), 0f);
        float scale = ImageUtils2.parseFloatOr(element.getScale(), 1f);
        float width1 = expect.getWidth();
        float height1 = expect.getHeight();
        float x = centerPerc.x * width1;
        float y = centerPerc.y * height1;
        view.setRotation((view.getRotation() + rotate) % 360);
        view.setTranslationX(x - width1 / 2);
        view.setTranslationY(y - height1 / 2);
        setViewScale(view, scale);
        view.postInvalidate();
    }

    /**
     * 加载字体
     */
    public static FontItem loadTypeface(String categoryFont, String fontName) {
        try {
            // A null or empty name gives null.
            if (ConfigFileUtils.isEmpty(fontName)) {
                return null;
            }

            //先按名称查找已有的字体
            FontItem item = FontManager.findFont(FontManager.getInstance().getFontList(), fontName);
            if (item != null) {
                return item;
            }

            String localFont_ttf = fontName + ".ttf";
            String localFont_otf = fontName + ".otf";
            String localFolderPath = ResTemplateManager.getResourceRelativePath(categoryFont);
            //兼容本地 assets中的字体
            if (LocalAssetFinder.getInstance().containsAsset(localFolderPath, localFont_ttf)) {
                String localFontPath = localFolderPath + File.separator + localFont_ttf;
                return new FontItem(fontName, localFontPath);
            } else if (LocalAssetFinder.getInstance().containsAsset(localFolderPath, localFont_otf)) {
                String localFontPath = localFolderPath + File.separator + localFont_otf;
                return new FontItem(fontName, localFontPath);
            }
            // Downloaded files are checked the same way, .ttf first, then .otf.
            File font = ResTemplateManager.getResourceFile(categoryFont, localFont_ttf);
            if (!font.exists()) {
                font = ResTemplateManager.getResourceFile(categoryFont, localFont_otf);
            }
            if (!font.exists()) {
                return null;
            }

            FontItem fontItem = new FontItem();
            try {
                // The name is set before the Typeface, so if createFromFile throws, the item is
                // still returned with its name and no typeface.
                fontItem.setName(fontName);
                fontItem.setTypeface(Typeface.createFromFile(font));
            } catch (Exception e) {
            }
            return fontItem;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 设置整个组件的缩放倍数
     */
    public static void setViewScale(View view, float scale) {
        // A null view is ignored.
        if (view == null) return;
        view.setScaleX(scale);
        view.setScaleY(scale);
        View kf = view.findViewById(R.id.kf);
        if (kf != null) {
            // Children kf, ke and kg get the inverse scale, so the parent's scaling cancels out
            // for them. For example, a scale of 2 gives them 0.5, which keeps them at their normal
            // on-screen size.
            float normal = 1f / scale;
            kf.setScaleX(normal);
            kf.setScaleY(normal);
        }
        View ke = view.findViewById(R.id.ke);
        if (ke != null) {
            float normal = 1f / scale;
            ke.setScaleX(normal);
            ke.setScaleY(normal);
        }
        View kg = view.findViewById(R.id.kg);
        if (kg != null) {
            float normal = 1f / scale;
            kg.setScaleX(normal);
            kg.setScaleY(normal);
        }
    }

}
