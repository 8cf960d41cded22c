/*
 * Describes one cell of a collage template using strings and flags, and createPhotoItem turns it
 * into a CollageCell. The cell rectangle comes from area, and its shape comes either from
 * pointList or, when that gives no points, from a path file that is read from assets or from a
 * template resource file and then parsed by parserPath. The class is Parcelable and has a copy
 * constructor, and writeToParcel and the Parcel constructor keep the same field order.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SizeF;

import androidx.core.graphics.PathParser;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.remoteconfig.ResConfigManager;
import com.ixleto.collage.remoteconfig.ResTemplateManager;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.ImageUtils2;

import java.util.List;

public class TemplateMask implements Parcelable {


    private String alpha;
    private String path;
    private String area;
    private String pathArea;
    private boolean centerH, centerV,
            alignRight, alignBottom,
            drag;
    private String pointList;
    private String bgColor;

    public TemplateMask() {
    }

    // Path data may hold several SVG path strings separated by '&'
    private Path parserPath(String pathData) {
        // Each '&'-separated segment is trimmed and parsed on its own, and a segment that fails to
        // parse is skipped without discarding the rest. Empty data, or data where every segment
        // fails, yields an empty Path. For example, "M0 0L1 1Z & M2 2L3 3Z" gives one Path holding
        // two subpaths.
        ResConfigManager.log(" parserPath " + pathData);
        Path path = new Path();
        if (!ConfigFileUtils.isEmpty(pathData)) {
            String[] paths = pathData.split("&");
            ResConfigManager.log(" split " + pathData);
            for (String segment : paths) {
                try {
                    path.addPath(PathParser.createPathFromPathData(segment.trim()));
                } catch (Exception ignored) {
                }
            }
        }
        return path;
    }


    /**
     * Reads every value from the templateMask argument, not from this instance. It returns null
     * when area can't be parsed into a rectangle; otherwise it returns a cell with at least rect,
     * scale, index and resourceId set.
     */
    public CollageCell createPhotoItem(String templateIdentify, int index, TemplateMask templateMask, boolean useAsset, SizeF originSize) {
        RectF rect = ImageUtils2.parseRect(templateMask.getArea());
        if (rect == null) {
            return null;
        }

        // The parsed rectangle goes through normalizeRect with originSize before it is stored in
        // the cell.
        rect = ImageUtils2.normalizeRect(rect, originSize);
        final CollageCell item = new CollageCell();
        // scale comes from the alpha string with 1f as the fallback, and resourceId comes from
        // bgColor with null as the fallback.
        item.scale = ImageUtils2.parseFloatOr(templateMask.getAlpha(), 1f);
        item.index = index;
        item.rect.set(rect);
        item.resourceId = ImageUtils2.parseColorOr(templateMask.getBgColor(), null);
        final List<PointF> points = ImageUtils2.parsePoints(templateMask.getPointList());
        // When points parse, they take precedence: the path fields are ignored, and drag only sets
        // adjustable on this branch.
        if (points != null) {
            item.points.clear();
            item.points.addAll(points);
            item.adjustable = templateMask.isDrag();
        } else {
            String path = templateMask.getPath();
            if (!ConfigFileUtils.isEmpty(path)) {
                RectF pathArea = ImageUtils2.parseRect(templateMask.getPathArea());
                // Without a parseable pathArea the path is ignored and the cell keeps only its
                // rectangle.
                if (pathArea != null) {
                    // The file type is judged by extension alone; for example, "mask.json" gives
                    // true and "mask.svg" gives false.
                    boolean isJson = path.endsWith(".json");
                    // useAsset chooses between the asset copy and the resource file for the same
                    // template and path.
                    if (useAsset) {
                        String pathData = ConfigFileUtils.readAssetFile(ResTemplateManager.getResourceFilePath(templateIdentify, path), isJson);
                        if (!ConfigFileUtils.isEmpty(pathData)) {
                            final Path p = parserPath(pathData);
                            item.clipPath = p;
                        }
                    } else {
                        String pathData = ConfigFileUtils.readFile(ResTemplateManager.getResourceFile(templateIdentify, path), isJson);
                        if (!ConfigFileUtils.isEmpty(pathData)) {
                            final Path p = parserPath(pathData);
                            item.clipPath = p;
                        }
                    }
                    // These are set whenever pathArea parses, even when the file read returned
                    // empty data and clipPath was left unset.
                    item.originalRect = pathArea;
                    // The four alignment flags are copied into these cell flags as they are.
                    item.flipped = templateMask.isCenterH();
                    item.locked = templateMask.isCenterV();
                    item.resizing = templateMask.isAlignRight();
                    item.dragging = templateMask.isAlignBottom();
                }
            }
        }
        return item;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPathArea() {
        return pathArea;
    }

    public void setPathArea(String pathArea) {
        this.pathArea = pathArea;
    }

    public boolean isCenterH() {
        return centerH;
    }

    public void setCenterH(boolean centerH) {
        this.centerH = centerH;
    }

    public boolean isCenterV() {
        return centerV;
    }

    public void setCenterV(boolean centerV) {
        this.centerV = centerV;
    }

    public boolean isAlignRight() {
        return alignRight;
    }

    public void setAlignRight(boolean alignRight) {
        this.alignRight = alignRight;
    }

    public boolean isAlignBottom() {
        return alignBottom;
    }

    public void setAlignBottom(boolean alignBottom) {
        this.alignBottom = alignBottom;
    }

    public void setPointList(String pointList) {
        this.pointList = pointList;
    }

    public String getPointList() {
        return pointList;
    }

    public boolean isDrag() {
        return drag;
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (four strings, four flag bytes, pointList, the drag byte, bgColor) must
        // match the Parcel constructor exactly; each boolean takes one byte, and any nonzero byte
        // reads back as true.
        dest.writeString(this.alpha);
        dest.writeString(this.path);
        dest.writeString(this.area);
        dest.writeString(this.pathArea);
        dest.writeByte(centerH ? (byte) 1 : (byte) 0);
        dest.writeByte(centerV ? (byte) 1 : (byte) 0);
        dest.writeByte(alignRight ? (byte) 1 : (byte) 0);
        dest.writeByte(alignBottom ? (byte) 1 : (byte) 0);
        dest.writeString(pointList);
        dest.writeByte(drag ? (byte) 1 : (byte) 0);
        dest.writeString(bgColor);
    }

    /**
     * Copies all eleven fields; the strings are shared rather than duplicated, since they are
     * immutable.
     */
    public TemplateMask(TemplateMask src) {
        this.alpha = src.alpha;
        this.path = src.path;
        this.area = src.area;
        this.pathArea = src.pathArea;
        this.centerH = src.centerH;
        this.centerV = src.centerV;
        this.alignRight = src.alignRight;
        this.alignBottom = src.alignBottom;
        this.pointList = src.pointList;
        this.drag = src.drag;
        this.bgColor = src.bgColor;
    }

    protected TemplateMask(Parcel in) {
        this.alpha = in.readString();
        this.path = in.readString();
        this.area = in.readString();
        this.pathArea = in.readString();
        this.centerH = in.readByte() != 0;
        this.centerV = in.readByte() != 0;
        this.alignRight = in.readByte() != 0;
        this.alignBottom = in.readByte() != 0;
        this.pointList = in.readString();
        this.drag = in.readByte() != 0;
        this.bgColor = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor, so it depends on the field order
     * writeToParcel uses.
     */
    public static final Creator<TemplateMask> CREATOR = new Creator<TemplateMask>() {
        @Override
        public TemplateMask createFromParcel(Parcel source) {
            return new TemplateMask(source);
        }

        @Override
        public TemplateMask[] newArray(int size) {
            return new TemplateMask[size];
        }
    };
}
