/*
 * Builds the four-cell layouts as TemplateItem objects. Each builder gets a template from
 * CollageTemplates.createDefaultTemplate using the layout's preview image name, sets a unique id,
 * registers four cells through addCell and returns the template. The four floats passed to addCell
 * are read as left, top, right and bottom fractions of the unit square, which is how the layout
 * descriptions interpret them. The builders keep no state of their own, so they can be called in
 * any order. Cell indexes run from 0 to 3 in order of each cell's top edge, then its left edge.
 */
package com.ixleto.collage.utils.layouts;

import static com.ixleto.collage.utils.layouts.CollageTemplates.addCell;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the four-cell collage templates. In every layout here the cells tile the unit square with
 * no gap or overlap, and a border shared by two cells is written as the same literal in both,
 * because CollageCell links and moves edges by exact value.
 */
class Collage4Templates {

    /**
     * A 2x2 grid.
     */
    static TemplateItem buildLayout4_0() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_0.png");
        // The id pads the layout number to four digits, and the image name carries the same
        // number. Keep the two in step whenever a layout is renumbered.
        templateItem.setUniqueId("layout_4_0000");
        // Every edge here is 0, 0.5 or 1, so both interior lines run the full width and height,
        // and cell 0 meets cell 3 only at the centre point.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 3, 0.5f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: one cell; right: three equal rows).
     */
    static TemplateItem buildLayout4_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_2.png");
        templateItem.setUniqueId("layout_4_0002");
        // Thirds are written to four places, so the right column's rows are 0.3333, 0.3334 and
        // 0.3333 tall, and the middle row absorbs the leftover 0.0001.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 1f);
        // As a float, 0.6667f is not exactly 0.6667, but every occurrence of the same literal
        // yields the same float, so the matching borders compare equal.
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: one cell; bottom: three equal columns).
     */
    static TemplateItem buildLayout4_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_4.png");
        templateItem.setUniqueId("layout_4_0004");
        // This is buildLayout4_2 with x and y swapped, which gives bottom cells 0.3333, 0.3334 and
        // 0.3333 wide under a 0.6667-tall top cell.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.6667f);
        addCell(templateItem, 1, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 2, 0.3333f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 3, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four equal columns.
     */
    static TemplateItem buildLayout4_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_6.png");
        templateItem.setUniqueId("layout_4_0006");
        // Quarters are exact in binary floating point, so these column edges carry no rounding,
        // and each column is exactly 0.25 wide.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 1f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 1f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 1f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four equal rows.
     */
    static TemplateItem buildLayout4_7() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_7.png");
        templateItem.setUniqueId("layout_4_0007");
        // These are the cuts of buildLayout4_6 applied to the y axis, so every cell spans the full
        // width from 0 to 1.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.25f);
        addCell(templateItem, 1, 0f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 3, 0f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.3333 (left: three equal rows; right: one cell).
     */
    static TemplateItem buildLayout4_8() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_8.png");
        templateItem.setUniqueId("layout_4_0008");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        // The tall right cell takes index 1, ahead of the lower left cells, because its top edge
        // is 0. Indexes follow top edge and then left edge, not the column grouping.
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.3333f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.6667f, 0.3333f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.3333 (top: three equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout4_9() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_9.png");
        templateItem.setUniqueId("layout_4_0009");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.3333f);
        // The bottom cell is 0.6667 tall against 0.3333 for the top row, and it comes last because
        // its top edge, 0.3333, is the lowest.
        addCell(templateItem, 3, 0f, 0.3333f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two rows split at y = 0.6667; right: two rows split at y = 0.3333).
     */
    static TemplateItem buildLayout4_10() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_10.png");
        templateItem.setUniqueId("layout_4_0010");
        // The columns are split at different heights, so no horizontal line crosses the square.
        // The left split at 0.6667 and the right split at 0.3333 each end on the x = 0.5 border.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.6667f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 1f);
        // Cell 3 is added after cell 2 even though it is on the left, because its top edge of
        // 0.6667 lies below cell 2's top edge of 0.3333.
        addCell(templateItem, 3, 0f, 0.6667f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two columns split at x = 0.6667; bottom: two columns split at x =
     * 0.3333).
     */
    static TemplateItem buildLayout4_11() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_11.png");
        templateItem.setUniqueId("layout_4_0011");
        // The top cells are 0.6667 and 0.3333 wide and the bottom cells 0.3333 and 0.6667, so each
        // vertical split ends on the y = 0.5 border.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 3, 0.3333f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: one cell; middle: two equal rows; right: one cell).
     */
    static TemplateItem buildLayout4_12() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_12.png");
        templateItem.setUniqueId("layout_4_0012");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 1f);
        // The middle column stacks cells 1 and 3 around y = 0.5. The right column becomes cell 2
        // because its top edge is 0, like cell 1's, but it lies further right.
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 1f);
        addCell(templateItem, 3, 0.3333f, 0.5f, 0.6667f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: one cell; middle: two equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout4_13() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_13.png");
        templateItem.setUniqueId("layout_4_0013");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3333f);
        // The middle row splits at x = 0.5, so cells 1 and 2 are each 0.5 wide and 0.3334 tall
        // between y = 0.3333 and 0.6667.
        addCell(templateItem, 1, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: one cell; right: two equal rows (top: one cell; bottom: two equal
     * columns)).
     */
    static TemplateItem buildLayout4_14() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_14.png");
        templateItem.setUniqueId("layout_4_0014");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.5f);
        // The bottom-right quarter is halved at x = 0.75, which makes cells 2 and 3 each 0.25 by
        // 0.5 under the 0.5 by 0.5 cell 1.
        addCell(templateItem, 2, 0.5f, 0.5f, 0.75f, 1f);
        addCell(templateItem, 3, 0.75f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: two equal columns (left: one cell; right: two equal
     * rows)).
     */
    static TemplateItem buildLayout4_15() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_15.png");
        templateItem.setUniqueId("layout_4_0015");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        addCell(templateItem, 1, 0f, 0.5f, 0.5f, 1f);
        // Cells 2 and 3 split the bottom-right quarter at y = 0.75, so each is 0.5 wide and 0.25
        // tall beside the 0.5 by 0.5 cell 1.
        addCell(templateItem, 2, 0.5f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 3, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: one cell; right: three equal rows).
     */
    static TemplateItem buildLayout4_16() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_16.png");
        templateItem.setUniqueId("layout_4_0016");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        // The right column's rows are 0.3333, 0.3334 and 0.3333 tall over a 0.5 width, next to a
        // full-height left half.
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: three equal columns).
     */
    static TemplateItem buildLayout4_17() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_17.png");
        templateItem.setUniqueId("layout_4_0017");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        // The bottom columns use the same thirds as the rows of buildLayout4_16, with x and y
        // swapped.
        addCell(templateItem, 1, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 2, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 3, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: two rows split at y = 0.6667; right: two rows split at
     * y = 0.6667).
     */
    static TemplateItem buildLayout4_18() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_18.png");
        templateItem.setUniqueId("layout_4_0018");
        // The grid lines sit at 0.6667 on both axes, so cell 0 is a 0.6667 square and cell 3 is a
        // 0.3333 square.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.6667f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.6667f);
        addCell(templateItem, 2, 0f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 3, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.3333 (left: two rows split at y = 0.3333; right: two rows split at
     * y = 0.3333).
     */
    static TemplateItem buildLayout4_19() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_19.png");
        templateItem.setUniqueId("layout_4_0019");
        // This is buildLayout4_18 turned half a turn: the lines sit at 0.3333, so cell 0 is the
        // 0.3333 square and cell 3 the 0.6667 square.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.3333f, 1f);
        addCell(templateItem, 3, 0.3333f, 0.3333f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75 (top: one cell; middle: two equal columns; bottom: one
     * cell).
     */
    static TemplateItem buildLayout4_20() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_20.png");
        templateItem.setUniqueId("layout_4_0020");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.25f);
        // The rows are 0.25, 0.5 and 0.25 tall, so the two middle cells are 0.5 by 0.5 squares.
        addCell(templateItem, 1, 0f, 0.25f, 0.5f, 0.75f);
        addCell(templateItem, 2, 0.5f, 0.25f, 1f, 0.75f);
        addCell(templateItem, 3, 0f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.25, 0.75 (left: one cell; middle: two equal rows; right: one
     * cell).
     */
    static TemplateItem buildLayout4_21() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_21.png");
        templateItem.setUniqueId("layout_4_0021");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 1f);
        // The split at y = 0.5 in the middle column ends on both x = 0.25 and x = 0.75. The right
        // column takes index 2 ahead of the lower middle cell.
        addCell(templateItem, 1, 0.25f, 0f, 0.75f, 0.5f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 1f);
        addCell(templateItem, 3, 0.25f, 0.5f, 0.75f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: two equal columns; bottom: two equal columns).
     */
    static TemplateItem buildLayout4_22() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_22.png");
        templateItem.setUniqueId("layout_4_0022");
        // Both rows split at x = 0.5, so that line runs the full height here, unlike in
        // buildLayout4_10.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.6667f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.6667f);
        addCell(templateItem, 2, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 3, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: two equal rows; right: two equal rows).
     */
    static TemplateItem buildLayout4_23() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_23.png");
        templateItem.setUniqueId("layout_4_0023");
        // Both rows split at x = 0.6667, so the vertical line crosses the whole square and cells 0
        // and 2 are each 0.6667 by 0.5.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 3, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four columns split at x = 0.2, 0.5, 0.8.
     */
    static TemplateItem buildLayout4_24() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_24.png");
        templateItem.setUniqueId("layout_4_0024");
        // The columns are 0.2, 0.3, 0.3 and 0.2 wide. Neither 0.2 nor 0.8 is exact in binary, so
        // equal edges depend on reusing the same literal in both neighbouring cells.
        addCell(templateItem, 0, 0f, 0f, 0.2f, 1f);
        addCell(templateItem, 1, 0.2f, 0f, 0.5f, 1f);
        addCell(templateItem, 2, 0.5f, 0f, 0.8f, 1f);
        addCell(templateItem, 3, 0.8f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four rows split at y = 0.2, 0.5, 0.8.
     */
    static TemplateItem buildLayout4_25() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_25.png");
        templateItem.setUniqueId("layout_4_0025");
        // The row heights repeat the column widths of buildLayout4_24: 0.2, 0.3, 0.3 and 0.2.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.2f);
        addCell(templateItem, 1, 0f, 0.2f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 1f, 0.8f);
        addCell(templateItem, 3, 0f, 0.8f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two rows split at y = 0.6667 (top: one cell; bottom: two equal
     * columns); right: one cell).
     */
    static TemplateItem buildLayout4_26() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_26.png");
        templateItem.setUniqueId("layout_4_0026");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.6667f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 1f);
        // The left column's bottom strip is halved at x = 0.25, so cells 2 and 3 are each 0.25
        // wide and 0.3333 tall beside the full-height cell 1.
        addCell(templateItem, 2, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 3, 0.25f, 0.6667f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.3333 (left: one cell; right: two equal rows (top: one cell;
     * bottom: two equal columns)).
     */
    static TemplateItem buildLayout4_27() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_27.png");
        templateItem.setUniqueId("layout_4_0027");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 1f);
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 0.5f);
        // The split at x = 0.6667 gives cells 2 and 3 widths of 0.3334 and 0.3333 within the
        // 0.6667-wide right part.
        addCell(templateItem, 2, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 3, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.3333 (top: one cell; bottom: two equal columns (left: two equal rows;
     * right: one cell)).
     */
    static TemplateItem buildLayout4_28() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_28.png");
        templateItem.setUniqueId("layout_4_0028");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3333f);
        addCell(templateItem, 1, 0f, 0.3333f, 0.5f, 0.6667f);
        // Cell 2, the right column below the top strip, spans y from 0.3333 to 1. Cell 3 follows
        // it because its top edge of 0.6667 is lower.
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 1f);
        addCell(templateItem, 3, 0f, 0.6667f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two equal rows (top: two equal columns; bottom: one cell); right:
     * one cell).
     */
    static TemplateItem buildLayout4_29() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_29.png");
        templateItem.setUniqueId("layout_4_0029");
        // Cells 0 and 1 split the top-left quarter at x = 0.25. Cell 3 below them is 0.5 by 0.5,
        // and cell 2 is the full-height right half.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.5f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 2, 0.5f, 0f, 1f, 1f);
        addCell(templateItem, 3, 0f, 0.5f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: two columns split at x = 0.3333; bottom: two columns split
     * at x = 0.6667).
     */
    static TemplateItem buildLayout4_30() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_30.png");
        templateItem.setUniqueId("layout_4_0030");
        // The split at x = 0.3333 above and the split at x = 0.6667 below both end on y = 0.6667,
        // so cells 1 and 2 are each 0.6667 wide.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.6667f);
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 0.6667f);
        addCell(templateItem, 2, 0f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 3, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.4 (left: three equal rows; right: one cell).
     */
    static TemplateItem buildLayout4_31() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_31.png");
        templateItem.setUniqueId("layout_4_0031");
        // The 0.4-wide left column is cut into thirds of height 0.3333, 0.3334 and 0.3333, and
        // cell 1 takes the remaining 0.6 width.
        addCell(templateItem, 0, 0f, 0f, 0.4f, 0.3333f);
        addCell(templateItem, 1, 0.4f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.4f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.6667f, 0.4f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.4 (top: three equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout4_32() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_4_32.png");
        templateItem.setUniqueId("layout_4_0032");
        // The top cells are 0.4 tall with widths 0.3333, 0.3334 and 0.3333, and cell 3 fills the
        // bottom 0.6.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.4f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.4f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.4f);
        addCell(templateItem, 3, 0f, 0.4f, 1f, 1f);
        return templateItem;
    }

}
