/*
 * Fifty-three static builders each return a three-cell TemplateItem, built the same way every
 * time. Each takes a template from CollageTemplates.createDefaultTemplate with its image name,
 * sets an id, and makes three addCell calls with the index, left, top, right and bottom in
 * unit-square fractions. A layout is either three parallel strips, or one full-length cell beside
 * a strip cut in two. Indices follow each cell's top edge, then its left edge. So in the second
 * kind the full-length cell can be index 0, 1 or 2, depending on where its top-left corner falls.
 * Builders share no state.
 */
package com.ixleto.collage.utils.layouts;

import static com.ixleto.collage.utils.layouts.CollageTemplates.addCell;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the three-cell collage templates. In every layout here the cells tile the unit square with
 * no gap or overlap, and a border shared by two cells is written as the same literal in both,
 * because CollageCell links and moves edges by exact value.
 */
class Collage3Templates {

    /**
     * Two equal columns (left: one cell; right: two equal rows).
     */
    static TemplateItem buildLayout3_0() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_0.png");
        // The id pads the layout number to four digits while the image name keeps it bare, so
        // buildLayout3_7 pairs collage_3_7.png with layout_3_0007.
        templateItem.setUniqueId("layout_3_0000");
        // Cell 0 has area 0.5, and cells 1 and 2 are 0.5 by 0.5 each, area 0.25.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0.5f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: two equal columns).
     */
    static TemplateItem buildLayout3_1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_1.png");
        templateItem.setUniqueId("layout_3_0001");
        // Here the full-width top cell is index 0 and the two bottom quarters follow left to
        // right.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        addCell(templateItem, 1, 0f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 2, 0.5f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two equal rows; right: one cell).
     */
    static TemplateItem buildLayout3_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_2.png");
        templateItem.setUniqueId("layout_3_0002");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        // The full-height right cell is index 1, not 2, because its corner (0.5, 0) comes before
        // the lower-left corner (0, 0.5) in top-then-left order.
        addCell(templateItem, 1, 0.5f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.5f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout3_3() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_3.png");
        templateItem.setUniqueId("layout_3_0003");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.5f);
        // The full-width bottom cell comes last, as index 2, because its top at 0.5 is below both
        // upper cells.
        addCell(templateItem, 2, 0f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns. Its tall cells suit portrait photos, so reorderTemplates puts it first
     * for them.
     */
    static TemplateItem buildLayout3_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_4.png");
        templateItem.setUniqueId("layout_3_0004");
        // The widths come out 0.3333, 0.3334 and 0.3333. The middle cell absorbs the rounding
        // because the last cell runs from 0.6667f to 1f.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 1f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 1f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows. Its wide cells suit landscape photos, so reorderTemplates puts it first for
     * them.
     */
    static TemplateItem buildLayout3_5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_5.png");
        templateItem.setUniqueId("layout_3_0005");
        // Heights are 0.3333, 0.3334 and 0.3333, the row form of buildLayout3_4.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3333f);
        addCell(templateItem, 1, 0f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 2, 0f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: one cell; right: two equal rows).
     */
    static TemplateItem buildLayout3_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_6.png");
        templateItem.setUniqueId("layout_3_0006");
        // Cell 0 is 0.6667 wide, about twice the right strip. Each right cell is 0.3333 by 0.5,
        // area about 0.167.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 1f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.25, 0.75. Its tall cells suit portrait photos, so
     * reorderTemplates puts it first for them.
     */
    static TemplateItem buildLayout3_7() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_7.png");
        templateItem.setUniqueId("layout_3_0007");
        // The middle strip is 0.5 wide, twice either 0.25 side strip.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 1f);
        addCell(templateItem, 1, 0.25f, 0f, 0.75f, 1f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75. Its wide cells suit landscape photos, so reorderTemplates
     * puts it first for them.
     */
    static TemplateItem buildLayout3_8() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_8.png");
        templateItem.setUniqueId("layout_3_0008");
        // Heights 0.25, 0.5 and 0.25, so the middle band holds half the area.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.25f);
        addCell(templateItem, 1, 0f, 0.25f, 1f, 0.75f);
        addCell(templateItem, 2, 0f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: one cell; bottom: two equal columns).
     */
    static TemplateItem buildLayout3_9() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_9.png");
        templateItem.setUniqueId("layout_3_0009");
        // The top cell has area 0.6667, and each bottom cell is 0.5 by 0.3333.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.6667f);
        addCell(templateItem, 1, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 2, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.3333 (left: two equal rows; right: one cell).
     */
    static TemplateItem buildLayout3_10() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_10.png");
        templateItem.setUniqueId("layout_3_0010");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        // The full-height cell again takes index 1, since its corner (0.3333, 0) comes before (0,
        // 0.5).
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.5f, 0.3333f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.3333 (top: two equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout3_11() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_11.png");
        templateItem.setUniqueId("layout_3_0011");
        // Each top cell is 0.5 by 0.3333, over a 1 by 0.6667 bottom cell.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.5, 0.75.
     */
    static TemplateItem buildLayout3_12() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_12.png");
        templateItem.setUniqueId("layout_3_0012");
        // Widths 0.5, 0.25 and 0.25, so one half-width cell sits beside two quarter strips.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 1f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.5, 0.75.
     */
    static TemplateItem buildLayout3_13() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_13.png");
        templateItem.setUniqueId("layout_3_0013");
        // Heights 0.5, 0.25 and 0.25.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        addCell(templateItem, 1, 0f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 2, 0f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.25, 0.5.
     */
    static TemplateItem buildLayout3_14() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_14.png");
        templateItem.setUniqueId("layout_3_0014");
        // Widths 0.25, 0.25 and 0.5, the mirror of buildLayout3_12.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 1f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 1f);
        addCell(templateItem, 2, 0.5f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.5.
     */
    static TemplateItem buildLayout3_15() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_15.png");
        templateItem.setUniqueId("layout_3_0015");
        // Heights 0.25, 0.25 and 0.5, the mirror of buildLayout3_13.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.25f);
        addCell(templateItem, 1, 0f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: one cell; right: two rows split at y = 0.3333).
     */
    static TemplateItem buildLayout3_16() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_16.png");
        templateItem.setUniqueId("layout_3_0016");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        // The right half is cut into heights 0.3333 and 0.6667, so cell 2 has twice cell 1's area.
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: one cell; right: two rows split at y = 0.6667).
     */
    static TemplateItem buildLayout3_17() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_17.png");
        templateItem.setUniqueId("layout_3_0017");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        // This is buildLayout3_16 flipped top to bottom: the right cells are 0.6667 and 0.3333
        // high.
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.6667f);
        addCell(templateItem, 2, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: two columns split at x = 0.3333).
     */
    static TemplateItem buildLayout3_18() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_18.png");
        templateItem.setUniqueId("layout_3_0018");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        // The bottom half is cut into widths 0.3333 and 0.6667.
        addCell(templateItem, 1, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 2, 0.3333f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: two columns split at x = 0.6667).
     */
    static TemplateItem buildLayout3_19() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_19.png");
        templateItem.setUniqueId("layout_3_0019");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        // Bottom widths 0.6667 and 0.3333, the reverse of buildLayout3_18.
        addCell(templateItem, 1, 0f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 2, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two rows split at y = 0.3333; right: one cell).
     */
    static TemplateItem buildLayout3_20() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_20.png");
        templateItem.setUniqueId("layout_3_0020");
        // The full-height right cell is index 1, and the left half is cut at 0.3333 into cells 0
        // and 2.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two rows split at y = 0.6667; right: one cell).
     */
    static TemplateItem buildLayout3_21() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_21.png");
        templateItem.setUniqueId("layout_3_0021");
        // The left half is cut at 0.6667, so cell 0 is twice the height of cell 2.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.6667f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.6667f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two columns split at x = 0.3333; bottom: one cell).
     */
    static TemplateItem buildLayout3_22() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_22.png");
        templateItem.setUniqueId("layout_3_0022");
        // Top widths 0.3333 and 0.6667 over a full-width bottom cell, which is index 2.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two columns split at x = 0.6667; bottom: one cell).
     */
    static TemplateItem buildLayout3_23() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_23.png");
        templateItem.setUniqueId("layout_3_0023");
        // Top widths 0.6667 and 0.3333, the mirror of buildLayout3_22.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6 (left: one cell; right: two equal rows).
     */
    static TemplateItem buildLayout3_24() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_24.png");
        templateItem.setUniqueId("layout_3_0024");
        // Cell 0 has area 0.6, and each right cell is 0.4 by 0.5, area 0.2.
        addCell(templateItem, 0, 0f, 0f, 0.6f, 1f);
        addCell(templateItem, 1, 0.6f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0.6f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6 (top: one cell; bottom: two equal columns).
     */
    static TemplateItem buildLayout3_25() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_25.png");
        templateItem.setUniqueId("layout_3_0025");
        // The top cell has area 0.6, and the bottom cells are 0.5 by 0.4 each.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.6f);
        addCell(templateItem, 1, 0f, 0.6f, 0.5f, 1f);
        addCell(templateItem, 2, 0.5f, 0.6f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.4 (left: two equal rows; right: one cell).
     */
    static TemplateItem buildLayout3_26() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_26.png");
        templateItem.setUniqueId("layout_3_0026");
        // The full-height right cell is index 1 with area 0.6, and the left cells are 0.4 by 0.5.
        addCell(templateItem, 0, 0f, 0f, 0.4f, 0.5f);
        addCell(templateItem, 1, 0.4f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.5f, 0.4f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.4 (top: two equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout3_27() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_27.png");
        templateItem.setUniqueId("layout_3_0027");
        // Top cells are 0.5 by 0.4 each, and the bottom cell, area 0.6, is index 2.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.4f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.4f);
        addCell(templateItem, 2, 0f, 0.4f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.4 (left: one cell; right: two equal rows).
     */
    static TemplateItem buildLayout3_28() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_28.png");
        templateItem.setUniqueId("layout_3_0028");
        // The split value is the same as in buildLayout3_26, but the single cell is on the left,
        // so it is index 0 here and only 0.4 wide.
        addCell(templateItem, 0, 0f, 0f, 0.4f, 1f);
        addCell(templateItem, 1, 0.4f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0.4f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.4 (top: one cell; bottom: two equal columns).
     */
    static TemplateItem buildLayout3_29() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_29.png");
        templateItem.setUniqueId("layout_3_0029");
        // The single cell is on top with height 0.4, and the bottom pair each gets 0.5 by 0.6.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.4f);
        addCell(templateItem, 1, 0f, 0.4f, 0.5f, 1f);
        addCell(templateItem, 2, 0.5f, 0.4f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6 (left: two equal rows; right: one cell).
     */
    static TemplateItem buildLayout3_30() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_30.png");
        templateItem.setUniqueId("layout_3_0030");
        // The full-height right cell is index 1, 0.4 wide. The left cells are 0.6 by 0.5.
        addCell(templateItem, 0, 0f, 0f, 0.6f, 0.5f);
        addCell(templateItem, 1, 0.6f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.5f, 0.6f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6 (top: two equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout3_31() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_31.png");
        templateItem.setUniqueId("layout_3_0031");
        // The top cells are 0.5 by 0.6, and the bottom cell takes the remaining 0.4 height as
        // index 2.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.6f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.6f);
        addCell(templateItem, 2, 0f, 0.6f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.3, 0.7.
     */
    static TemplateItem buildLayout3_32() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_32.png");
        templateItem.setUniqueId("layout_3_0032");
        // Widths about 0.3, 0.4 and 0.3, symmetric about x = 0.5.
        addCell(templateItem, 0, 0f, 0f, 0.3f, 1f);
        addCell(templateItem, 1, 0.3f, 0f, 0.7f, 1f);
        addCell(templateItem, 2, 0.7f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.3, 0.7.
     */
    static TemplateItem buildLayout3_33() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_33.png");
        templateItem.setUniqueId("layout_3_0033");
        // Heights about 0.3, 0.4 and 0.3.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3f);
        addCell(templateItem, 1, 0f, 0.3f, 1f, 0.7f);
        addCell(templateItem, 2, 0f, 0.7f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.4, 0.8.
     */
    static TemplateItem buildLayout3_34() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_34.png");
        templateItem.setUniqueId("layout_3_0034");
        // Widths 0.4, 0.4 and 0.2, so the last strip is half as wide as the others.
        addCell(templateItem, 0, 0f, 0f, 0.4f, 1f);
        addCell(templateItem, 1, 0.4f, 0f, 0.8f, 1f);
        addCell(templateItem, 2, 0.8f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.4, 0.8.
     */
    static TemplateItem buildLayout3_35() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_35.png");
        templateItem.setUniqueId("layout_3_0035");
        // Heights 0.4, 0.4 and 0.2.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.4f);
        addCell(templateItem, 1, 0f, 0.4f, 1f, 0.8f);
        addCell(templateItem, 2, 0f, 0.8f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.2, 0.6.
     */
    static TemplateItem buildLayout3_36() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_36.png");
        templateItem.setUniqueId("layout_3_0036");
        // Widths 0.2, 0.4 and 0.4, the reverse of buildLayout3_34.
        addCell(templateItem, 0, 0f, 0f, 0.2f, 1f);
        addCell(templateItem, 1, 0.2f, 0f, 0.6f, 1f);
        addCell(templateItem, 2, 0.6f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.2, 0.6.
     */
    static TemplateItem buildLayout3_37() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_37.png");
        templateItem.setUniqueId("layout_3_0037");
        // Heights 0.2, 0.4 and 0.4.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.2f);
        addCell(templateItem, 1, 0f, 0.2f, 1f, 0.6f);
        addCell(templateItem, 2, 0f, 0.6f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: one cell; right: two rows split at y = 0.6667).
     */
    static TemplateItem buildLayout3_38() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_38.png");
        templateItem.setUniqueId("layout_3_0038");
        // Cell 2 is a 0.3333 by 0.3333 corner, area about 0.111. Both of its borders use 0.6667f,
        // the same literal as the column split.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 1f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.6667f);
        addCell(templateItem, 2, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: one cell; bottom: two columns split at x = 0.6667).
     */
    static TemplateItem buildLayout3_39() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_39.png");
        templateItem.setUniqueId("layout_3_0039");
        // Cell 2 is again the 0.3333 square in the bottom-right corner, here below a full-width
        // top cell.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.6667f);
        addCell(templateItem, 1, 0f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 2, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.3333 (left: two rows split at y = 0.3333; right: one cell).
     */
    static TemplateItem buildLayout3_40() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_40.png");
        templateItem.setUniqueId("layout_3_0040");
        // Cell 0 is the 0.3333 square at the top-left. The literal 0.3333f serves both as the
        // column split and as the row split inside the left column.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.3333f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.3333 (top: two columns split at x = 0.3333; bottom: one cell).
     */
    static TemplateItem buildLayout3_41() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_41.png");
        templateItem.setUniqueId("layout_3_0041");
        // Cell 0 is again the small top-left square, and cell 2 spans the full width below it.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.75 (left: one cell; right: two equal rows).
     */
    static TemplateItem buildLayout3_42() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_42.png");
        templateItem.setUniqueId("layout_3_0042");
        // Cell 0 has area 0.75. The right strip's cells are 0.25 by 0.5, area 0.125 each.
        addCell(templateItem, 0, 0f, 0f, 0.75f, 1f);
        addCell(templateItem, 1, 0.75f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0.75f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.75 (top: one cell; bottom: two equal columns).
     */
    static TemplateItem buildLayout3_43() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_43.png");
        templateItem.setUniqueId("layout_3_0043");
        // The top cell has area 0.75, and the two bottom cells are 0.5 by 0.25.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.75f);
        addCell(templateItem, 1, 0f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 2, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.25 (left: two equal rows; right: one cell).
     */
    static TemplateItem buildLayout3_44() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_44.png");
        templateItem.setUniqueId("layout_3_0044");
        // The full-height right cell is index 1 with area 0.75. The left cells are 0.25 by 0.5.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.5f);
        addCell(templateItem, 1, 0.25f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.5f, 0.25f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.25 (top: two equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout3_45() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_45.png");
        templateItem.setUniqueId("layout_3_0045");
        // The top cells are 0.5 by 0.25, and the bottom cell, area 0.75, is index 2.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0f, 0.25f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.3333 (left: one cell; right: two equal rows).
     */
    static TemplateItem buildLayout3_46() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_46.png");
        templateItem.setUniqueId("layout_3_0046");
        // Cell 0 is a 0.3333 strip, and the right part is 0.6667 wide, cut at y = 0.5.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 1f);
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0.3333f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.3333 (top: one cell; bottom: two equal columns).
     */
    static TemplateItem buildLayout3_47() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_47.png");
        templateItem.setUniqueId("layout_3_0047");
        // The top band is 0.3333 high, and each bottom cell is 0.5 by 0.6667.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3333f);
        addCell(templateItem, 1, 0f, 0.3333f, 0.5f, 1f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: two equal rows; right: one cell).
     */
    static TemplateItem buildLayout3_48() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_48.png");
        templateItem.setUniqueId("layout_3_0048");
        // The full-height right cell is index 1, 0.3333 wide. The left cells are 0.6667 by 0.5.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.5f, 0.6667f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: two equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout3_49() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_49.png");
        templateItem.setUniqueId("layout_3_0049");
        // The top cells are 0.5 by 0.6667, over a full-width bottom cell 0.3333 high.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.6667f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.6667f);
        addCell(templateItem, 2, 0f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.35, 0.65.
     */
    static TemplateItem buildLayout3_50() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_50.png");
        templateItem.setUniqueId("layout_3_0050");
        // Widths about 0.35, 0.3 and 0.35, so the centre strip is the narrowest.
        addCell(templateItem, 0, 0f, 0f, 0.35f, 1f);
        addCell(templateItem, 1, 0.35f, 0f, 0.65f, 1f);
        addCell(templateItem, 2, 0.65f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.35, 0.65.
     */
    static TemplateItem buildLayout3_51() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_51.png");
        templateItem.setUniqueId("layout_3_0051");
        // Heights about 0.35, 0.3 and 0.35.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.35f);
        addCell(templateItem, 1, 0f, 0.35f, 1f, 0.65f);
        addCell(templateItem, 2, 0f, 0.65f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6 (left: one cell; right: two rows split at y = 0.4).
     */
    static TemplateItem buildLayout3_52() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_3_52.png");
        templateItem.setUniqueId("layout_3_0052");
        // Cell 1 is 0.4 by 0.4 and cell 2 is 0.4 by 0.6, so the right strip is cut unevenly beside
        // the 0.6-wide cell 0.
        addCell(templateItem, 0, 0f, 0f, 0.6f, 1f);
        addCell(templateItem, 1, 0.6f, 0f, 1f, 0.4f);
        addCell(templateItem, 2, 0.6f, 0.4f, 1f, 1f);
        return templateItem;
    }

}
