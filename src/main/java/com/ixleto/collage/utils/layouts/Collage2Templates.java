/*
 * Twenty-one static builders each return a two-cell TemplateItem. Each one takes a template from
 * CollageTemplates.createDefaultTemplate with its image name, gives it an id, and cuts the unit
 * square with one straight line through two addCell calls. Only the split literal changes from one
 * builder to the next. For columns it is cell 0's right edge and cell 1's left edge; for rows it
 * is cell 0's bottom and cell 1's top. Cell 0 is always the left or top piece, so its width or
 * height equals the split value and cell 1 gets one minus it.
 */
package com.ixleto.collage.utils.layouts;

import static com.ixleto.collage.utils.layouts.CollageTemplates.addCell;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the two-cell collage templates. In every layout here the cells tile the unit square with
 * no gap or overlap, and a border shared by two cells is written as the same literal in both,
 * because CollageCell links and moves edges by exact value.
 */
class Collage2Templates {

    /**
     * Two equal columns.
     */
    static TemplateItem buildLayout2_0() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_0.png");
        // The id pads the layout number to four digits while the image name keeps it bare, so 0
        // becomes layout_2_0000.
        templateItem.setUniqueId("layout_2_0000");
        // Both cells are 0.5 by 1, area 0.5 each.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.3333.
     */
    static TemplateItem buildLayout2_1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_1.png");
        templateItem.setUniqueId("layout_2_0001");
        // 0.3333f is not exactly one third, so cell 1 is 0.6667 wide and the two widths still add
        // to 1.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 1f);
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.4. It is one of the stacked layouts that reorderTemplates puts first
     * for landscape photos.
     */
    static TemplateItem buildLayout2_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_2.png");
        templateItem.setUniqueId("layout_2_0002");
        // Cell 0 is 0.4 high and cell 1 is 0.6 high, so cell 1 is one and a half times as tall.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.4f);
        addCell(templateItem, 1, 0f, 0.4f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows. It is one of the stacked layouts that reorderTemplates puts first for
     * landscape photos.
     */
    static TemplateItem buildLayout2_3() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_3.png");
        templateItem.setUniqueId("layout_2_0003");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        addCell(templateItem, 1, 0f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6. It is one of the stacked layouts that reorderTemplates puts first
     * for landscape photos.
     */
    static TemplateItem buildLayout2_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_4.png");
        templateItem.setUniqueId("layout_2_0004");
        // This mirrors buildLayout2_2: the heights 0.6 and 0.4 are swapped.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.6f);
        addCell(templateItem, 1, 0f, 0.6f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.4.
     */
    static TemplateItem buildLayout2_5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_5.png");
        templateItem.setUniqueId("layout_2_0005");
        // Cell 0 is 0.4 wide and cell 1 is 0.6 wide. buildLayout2_8 swaps them.
        addCell(templateItem, 0, 0f, 0f, 0.4f, 1f);
        addCell(templateItem, 1, 0.4f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.3333.
     */
    static TemplateItem buildLayout2_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_6.png");
        templateItem.setUniqueId("layout_2_0006");
        // Heights are 0.3333 and 0.6667, the row form of buildLayout2_1.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3333f);
        addCell(templateItem, 1, 0f, 0.3333f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667.
     */
    static TemplateItem buildLayout2_7() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_7.png");
        templateItem.setUniqueId("layout_2_0007");
        // Heights are 0.6667 and 0.3333, the reverse of buildLayout2_6.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.6667f);
        addCell(templateItem, 1, 0f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6.
     */
    static TemplateItem buildLayout2_8() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_8.png");
        templateItem.setUniqueId("layout_2_0008");
        // Cell 0 is 0.6 wide, mirroring buildLayout2_5's 0.4.
        addCell(templateItem, 0, 0f, 0f, 0.6f, 1f);
        addCell(templateItem, 1, 0.6f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.25.
     */
    static TemplateItem buildLayout2_9() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_9.png");
        templateItem.setUniqueId("layout_2_0009");
        // A 0.25-wide strip beside a 0.75-wide cell, so cell 1 is three times the size of cell 0.
        // buildLayout2_10 reverses the pair.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 1f);
        addCell(templateItem, 1, 0.25f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.75.
     */
    static TemplateItem buildLayout2_10() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_10.png");
        templateItem.setUniqueId("layout_2_0010");
        addCell(templateItem, 0, 0f, 0f, 0.75f, 1f);
        addCell(templateItem, 1, 0.75f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.25.
     */
    static TemplateItem buildLayout2_11() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_11.png");
        templateItem.setUniqueId("layout_2_0011");
        // Cell 0 is a quarter-height band, area 0.25, over cell 1, area 0.75.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.25f);
        addCell(templateItem, 1, 0f, 0.25f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.75.
     */
    static TemplateItem buildLayout2_12() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_12.png");
        templateItem.setUniqueId("layout_2_0012");
        // This mirrors buildLayout2_11, with the area split 0.75 over 0.25.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.75f);
        addCell(templateItem, 1, 0f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.3.
     */
    static TemplateItem buildLayout2_13() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_13.png");
        templateItem.setUniqueId("layout_2_0013");
        // Widths are 0.3 and 0.7 in float approximation, and both cells use the same 0.3f literal
        // at their border.
        addCell(templateItem, 0, 0f, 0f, 0.3f, 1f);
        addCell(templateItem, 1, 0.3f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.7.
     */
    static TemplateItem buildLayout2_14() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_14.png");
        templateItem.setUniqueId("layout_2_0014");
        // Widths 0.7 and 0.3 mirror buildLayout2_13.
        addCell(templateItem, 0, 0f, 0f, 0.7f, 1f);
        addCell(templateItem, 1, 0.7f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.3.
     */
    static TemplateItem buildLayout2_15() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_15.png");
        templateItem.setUniqueId("layout_2_0015");
        // Heights 0.3 and 0.7; buildLayout2_16 uses the reverse.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3f);
        addCell(templateItem, 1, 0f, 0.3f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.7.
     */
    static TemplateItem buildLayout2_16() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_16.png");
        templateItem.setUniqueId("layout_2_0016");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.7f);
        addCell(templateItem, 1, 0f, 0.7f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.35.
     */
    static TemplateItem buildLayout2_17() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_17.png");
        templateItem.setUniqueId("layout_2_0017");
        // Widths 0.35 and 0.65. buildLayout2_18 gives the mirror image.
        addCell(templateItem, 0, 0f, 0f, 0.35f, 1f);
        addCell(templateItem, 1, 0.35f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.65.
     */
    static TemplateItem buildLayout2_18() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_18.png");
        templateItem.setUniqueId("layout_2_0018");
        addCell(templateItem, 0, 0f, 0f, 0.65f, 1f);
        addCell(templateItem, 1, 0.65f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.35.
     */
    static TemplateItem buildLayout2_19() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_19.png");
        templateItem.setUniqueId("layout_2_0019");
        // Heights 0.35 and 0.65. Unlike the other row splits, this one has no mirrored 0.65 row
        // layout in this class.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.35f);
        addCell(templateItem, 1, 0f, 0.35f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667.
     */
    static TemplateItem buildLayout2_20() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_2_20.png");
        templateItem.setUniqueId("layout_2_0020");
        // Widths 0.6667 and 0.3333, the mirror of buildLayout2_1.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 1f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 1f);
        return templateItem;
    }

}
