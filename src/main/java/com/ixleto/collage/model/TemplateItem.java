/*
 * A template entry for a collage picker list. It extends ImageTemplate with corner and spacing
 * values, section-header data, a VIP flag, a unique id and the list of collage cells. The copying
 * constructor takes over the base fields, then builds the cell list by parsing the template's
 * child string.
 */
package com.ixleto.collage.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TemplateItem extends ImageTemplate {
    private float corner;
    private String mHeader;
    private boolean mIsHeader = false;
    private boolean mIsVip = false;
    private int mSectionFirstPosition;
    private int mSectionManager;
    /**
     * Starts empty, so the no-argument constructor yields an empty list rather than null.
     */
    private List<CollageCell> mPhotoItemList = new ArrayList<>();
    private float space;
    private String uniqueId;

    /**
     * The child string holds records separated by ';', each with ',' fields: index, paddingLeft,
     * paddingTop and a fourth field. For example, "1,10,20,a;0,5,5,b" gives a cell with index 1
     * and paddings 10 and 20, then a cell with index 0 and paddings 5 and 5. Any exception ends
     * the parse and returns the cells built so far, unsorted. A null child therefore yields an
     * empty list.
     */
    public static List<CollageCell> parseImageTemplate(ImageTemplate imageTemplate) {
        List<CollageCell> cells = new ArrayList<>();
        try {
            String[] cellSrts = imageTemplate.getChild().split(";");
            if (cellSrts != null) {
                for (String str : cellSrts) {
                    String[] paramStr = str.split(",");
                    if(paramStr == null){
                        continue;
                    }
                    CollageCell cell = new CollageCell();
                    // parseInt accepts only whole numbers without spaces. A decimal, blank field
                    // or empty record between two ';' throws, and parsing stops.
                    cell.index = Integer.parseInt(paramStr[0]);
                    cell.paddingLeft = Integer.parseInt(paramStr[1]);
                    cell.paddingTop = Integer.parseInt(paramStr[2]);
                    // the fourth field must be present, though its value is not used
                    String extraParam = paramStr[3];
                    cells.add(cell);
                }
                    // Sorts by index in descending order, so the highest index comes first in the
                    // list.
                    Collections.sort(cells, new Comparator<CollageCell>() {
                        @Override
                        public int compare(CollageCell o1, CollageCell o2) {
                            return o2.index - o1.index;
                        }
                    });
            }
        } catch (Exception e) {
            // The exception is only printed, so the caller receives a partial list with no other
            // signal.
            e.printStackTrace();
        }
        return cells;
    }

    public float getCorner() {
        return this.corner;
    }

    public String getHeader() {
        return this.mHeader;
    }

    public List<CollageCell> getPhotoItemList() {
        return this.mPhotoItemList;
    }

    public int getSectionFirstPosition() {
        return this.mSectionFirstPosition;
    }

    public int getSectionManager() {
        return this.mSectionManager;
    }

    public float getSpace() {
        return this.space;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public boolean isHeader() {
        return this.mIsHeader;
    }

    public boolean isVip() {
        return this.mIsVip;
    }

    public void setCorner(float f) {
        this.corner = f;
    }

    public void setHeader(String str) {
        this.mHeader = str;
    }

    public void setIsHeader(boolean z) {
        this.mIsHeader = z;
    }

    public void setIsVip(boolean z) {
        this.mIsVip = z;
    }

    public void setSectionFirstPosition(int i) {
        this.mSectionFirstPosition = i;
    }

    public void setSectionManager(int i) {
        this.mSectionManager = i;
    }

    public void setSpace(float f) {
        this.space = f;
    }

    public void setUniqueId(String str) {
        this.uniqueId = str;
    }

    public TemplateItem() {
    }

    public TemplateItem(ImageTemplate imageTemplate) {
        setLanguages(imageTemplate.getLanguages());
        setPackageId(imageTemplate.getPackageId());
        setPreview(imageTemplate.getPreview());
        setTemplate(imageTemplate.getTemplate());
        setChild(imageTemplate.getChild());
        setTitle(imageTemplate.getTitle());
        setThumbnail(imageTemplate.getThumbnail());
        setSelectedThumbnail(imageTemplate.getSelectedThumbnail());
        setSelected(imageTemplate.isSelected());
        setShowingType(imageTemplate.getShowingType());
        setLastModified(imageTemplate.getLastModified());
        setStatus(imageTemplate.getStatus());
        setId(imageTemplate.getId());
        // corner, space, header and the other fields of this class keep their defaults. Only the
        // base fields and the parsed cells come from the source template.
        this.mPhotoItemList = parseImageTemplate(imageTemplate);
    }
}
