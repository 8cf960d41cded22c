/*
 * Builds the five-cell layouts as TemplateItem objects. Each builder gets a template from
 * CollageTemplates.createDefaultTemplate using the layout's preview image name, sets a unique id,
 * registers five cells through addCell and returns the template. The four floats passed to addCell
 * are read as left, top, right and bottom fractions of the unit square, matching the layout
 * descriptions. The builders keep no state of their own, so call order does not matter. Cell
 * indexes run from 0 to 4 in order of each cell's top edge, then its left edge, so cells from
 * different columns can interleave.
 */
package com.ixleto.collage.utils.layouts;

import static com.ixleto.collage.utils.layouts.CollageTemplates.addCell;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the five-cell collage templates. In every layout here the cells tile the unit square with
 * no gap or overlap, and a border shared by two cells is written as the same literal in both,
 * because CollageCell links and moves edges by exact value.
 */
class Collage5Templates {

    /**
     * Two equal rows (top: two equal columns; bottom: three equal columns).
     */
    static TemplateItem buildLayout5_0() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_0.png");
        // The id pads the layout number to four digits, while the image name uses the bare number.
        // Renumbering a layout means changing both.
        templateItem.setUniqueId("layout_5_0000");
        // The top cells are halves and the bottom cells thirds, so the x = 0.5 split ends on y =
        // 0.5 and lines up with neither bottom split at 0.3333 or 0.6667.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 3, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 4, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: three equal columns; bottom: two equal columns).
     */
    static TemplateItem buildLayout5_1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_1.png");
        templateItem.setUniqueId("layout_5_0001");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.5f);
        // The bottom row of halves starts at index 3 because all three top cells, whose top edge
        // is 0, come first.
        addCell(templateItem, 3, 0f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 4, 0.5f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two equal rows; right: three equal rows).
     */
    static TemplateItem buildLayout5_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_2.png");
        templateItem.setUniqueId("layout_5_0002");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        // The right column is cut at 0.3333 and 0.6667 while the left is halved at 0.5, so cell 3
        // (top 0.5) is numbered between cell 2 (top 0.3333) and cell 4 (top 0.6667).
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 4, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: three equal rows; right: two equal rows).
     */
    static TemplateItem buildLayout5_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_4.png");
        templateItem.setUniqueId("layout_5_0004");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        // This mirrors buildLayout5_2 left to right. Ordering by top edge makes indexes 0 to 4
        // alternate left, right, left, right, left.
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 3, 0.5f, 0.5f, 1f, 1f);
        addCell(templateItem, 4, 0f, 0.6667f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * A pinwheel: four cells turn clockwise around a centre square from 0.3333 to 0.6667 on both
     * axes.
     */
    static TemplateItem buildLayout5_5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_5.png");
        templateItem.setUniqueId("layout_5_0005");
        // No line crosses the square, because each cell's inner edge stops on a neighbour. Cell 0
        // ends at x = 0.6667 against cell 1, and cell 1 ends at y = 0.6667 against cell 4.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.6667f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.3333f, 1f);
        // Cell 3 is the centre square, 0.3334 on each side, and it shares one edge with each of
        // the four surrounding cells.
        addCell(templateItem, 3, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 4, 0.3333f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: one cell; right: a 2x2 grid).
     */
    static TemplateItem buildLayout5_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_6.png");
        templateItem.setUniqueId("layout_5_0006");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        // The right half is a grid of 0.25 by 0.5 cells split at x = 0.75 and y = 0.5.
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 0.5f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.5f);
        addCell(templateItem, 3, 0.5f, 0.5f, 0.75f, 1f);
        addCell(templateItem, 4, 0.75f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: a 2x2 grid).
     */
    static TemplateItem buildLayout5_7() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_7.png");
        templateItem.setUniqueId("layout_5_0007");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        // The bottom half is a grid of 0.5 by 0.25 cells. Cells 1 and 2 share the top edge 0.5,
        // and cells 3 and 4 share the top edge 0.75.
        addCell(templateItem, 1, 0f, 0.5f, 0.5f, 0.75f);
        addCell(templateItem, 2, 0.5f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 3, 0f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 4, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Five equal columns.
     */
    static TemplateItem buildLayout5_8() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_8.png");
        templateItem.setUniqueId("layout_5_0008");
        // Each column is 0.2 wide. None of 0.2, 0.4, 0.6 or 0.8 is exact in binary, so the same
        // literal on both sides of every border is what makes those edges equal.
        addCell(templateItem, 0, 0f, 0f, 0.2f, 1f);
        addCell(templateItem, 1, 0.2f, 0f, 0.4f, 1f);
        addCell(templateItem, 2, 0.4f, 0f, 0.6f, 1f);
        addCell(templateItem, 3, 0.6f, 0f, 0.8f, 1f);
        addCell(templateItem, 4, 0.8f, 0f, 1f, 1f);
        return templateItem;
    }

    /**
     * Five equal rows.
     */
    static TemplateItem buildLayout5_9() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_9.png");
        templateItem.setUniqueId("layout_5_0009");
        // This uses the five cut values of buildLayout5_8 on the y axis, so every row spans the
        // full width.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.2f);
        addCell(templateItem, 1, 0f, 0.2f, 1f, 0.4f);
        addCell(templateItem, 2, 0f, 0.4f, 1f, 0.6f);
        addCell(templateItem, 3, 0f, 0.6f, 1f, 0.8f);
        addCell(templateItem, 4, 0f, 0.8f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6 (top: one cell; bottom: four equal columns).
     */
    static TemplateItem buildLayout5_10() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_10.png");
        templateItem.setUniqueId("layout_5_0010");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.6f);
        // The bottom 0.4 band holds four cells of 0.25 by 0.4 each, under a 1 by 0.6 top cell.
        addCell(templateItem, 1, 0f, 0.6f, 0.25f, 1f);
        addCell(templateItem, 2, 0.25f, 0.6f, 0.5f, 1f);
        addCell(templateItem, 3, 0.5f, 0.6f, 0.75f, 1f);
        addCell(templateItem, 4, 0.75f, 0.6f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6 (left: one cell; right: four equal rows).
     */
    static TemplateItem buildLayout5_11() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_11.png");
        templateItem.setUniqueId("layout_5_0011");
        addCell(templateItem, 0, 0f, 0f, 0.6f, 1f);
        // This is buildLayout5_10 with x and y swapped: the right 0.4 band holds four cells of 0.4
        // by 0.25.
        addCell(templateItem, 1, 0.6f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0.6f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 3, 0.6f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 4, 0.6f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.25, 0.75 (left: two equal rows; middle: one cell; right: two
     * equal rows).
     */
    static TemplateItem buildLayout5_12() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_12.png");
        templateItem.setUniqueId("layout_5_0012");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.5f);
        // The middle column is 0.5 wide and full height, so it takes index 1 between the two top
        // corner cells. The 0.25-wide outer columns are halved at y = 0.5.
        addCell(templateItem, 1, 0.25f, 0f, 0.75f, 1f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.5f, 0.25f, 1f);
        addCell(templateItem, 4, 0.75f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75 (top: two equal columns; middle: one cell; bottom: two
     * equal columns).
     */
    static TemplateItem buildLayout5_13() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_13.png");
        templateItem.setUniqueId("layout_5_0013");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.25f);
        // The full-width middle cell is index 2, after both top cells and before both bottom
        // cells, since indexes follow the top edge.
        addCell(templateItem, 2, 0f, 0.25f, 1f, 0.75f);
        addCell(templateItem, 3, 0f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 4, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: one cell; middle: three equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout5_14() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_14.png");
        templateItem.setUniqueId("layout_5_0014");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3333f);
        // The middle band is cut into thirds along x, with widths 0.3333, 0.3334 and 0.3333 at a
        // height of 0.3334, so cell 2 is the widest of the three by 0.0001.
        addCell(templateItem, 1, 0f, 0.3333f, 0.3333f, 0.6667f);
        addCell(templateItem, 2, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 3, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 4, 0f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: one cell; middle: three equal rows; right: one cell).
     */
    static TemplateItem buildLayout5_15() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_15.png");
        templateItem.setUniqueId("layout_5_0015");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 1f);
        // The right column is cell 2 because its top edge is 0. The middle column's cells 1, 3 and
        // 4 are numbered around it.
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 1f);
        addCell(templateItem, 3, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 4, 0.3333f, 0.6667f, 0.6667f, 1f);
        return templateItem;
    }

    /**
     * A pinwheel: four cells turn anticlockwise around a centre square from 0.3333 to 0.6667 on
     * both axes.
     */
    static TemplateItem buildLayout5_16() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_16.png");
        templateItem.setUniqueId("layout_5_0016");
        // This mirrors buildLayout5_5 left to right, with the 0.3333 to 0.6667 centre cell now at
        // index 2. Cell 0 runs down the left side to 0.6667, and cell 4 runs along the bottom.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.6667f);
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 3, 0.6667f, 0.3333f, 1f, 1f);
        addCell(templateItem, 4, 0f, 0.6667f, 0.6667f, 1f);
        return templateItem;
    }

    /**
     * A pinwheel with a large centre: four cells turn clockwise around a centre square from 0.25 to
     * 0.75 on both axes.
     */
    static TemplateItem buildLayout5_17() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_17.png");
        templateItem.setUniqueId("layout_5_0017");
        addCell(templateItem, 0, 0f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 1, 0.75f, 0f, 1f, 0.75f);
        addCell(templateItem, 2, 0f, 0.25f, 0.25f, 1f);
        // Centre cell 3 is a 0.5 square, and the four outer cells are 0.75 by 0.25 strips, so the
        // end of each strip meets the side of the next one.
        addCell(templateItem, 3, 0.25f, 0.25f, 0.75f, 0.75f);
        addCell(templateItem, 4, 0.25f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: a 2x2 grid; bottom: one cell).
     */
    static TemplateItem buildLayout5_18() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_18.png");
        templateItem.setUniqueId("layout_5_0018");
        // The 0.6667-tall top area is halved at y = 0.3333, which gives four cells 0.5 wide with
        // heights of 0.3333 and 0.3334.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 3, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 4, 0f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.3333 (top: one cell; bottom: a 2x2 grid).
     */
    static TemplateItem buildLayout5_19() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_19.png");
        templateItem.setUniqueId("layout_5_0019");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3333f);
        // The lower 0.6667 area is split at y = 0.6667 into two rows of 0.5-wide cells, 0.3334 and
        // 0.3333 tall.
        addCell(templateItem, 1, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 4, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.3333 (left: one cell; right: a 2x2 grid).
     */
    static TemplateItem buildLayout5_20() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_20.png");
        templateItem.setUniqueId("layout_5_0020");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 1f);
        // The grid on the right is cut at x = 0.6667 and y = 0.5, making cells 0.3334 or 0.3333
        // wide and 0.5 tall.
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.5f);
        addCell(templateItem, 3, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 4, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: a 2x2 grid; right: one cell).
     */
    static TemplateItem buildLayout5_21() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_21.png");
        templateItem.setUniqueId("layout_5_0021");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        // The right column is cell 2, numbered before the lower grid cells 3 and 4 because its top
        // edge is 0.
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 1f);
        addCell(templateItem, 3, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 4, 0.3333f, 0.5f, 0.6667f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.4 (left: four equal rows; right: one cell).
     */
    static TemplateItem buildLayout5_22() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_22.png");
        templateItem.setUniqueId("layout_5_0022");
        addCell(templateItem, 0, 0f, 0f, 0.4f, 0.25f);
        // Cell 1, the 0.6-wide right column, sits at index 1 between the first and second cells of
        // the left column.
        addCell(templateItem, 1, 0.4f, 0f, 1f, 1f);
        addCell(templateItem, 2, 0f, 0.25f, 0.4f, 0.5f);
        addCell(templateItem, 3, 0f, 0.5f, 0.4f, 0.75f);
        addCell(templateItem, 4, 0f, 0.75f, 0.4f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.4 (top: four equal columns; bottom: one cell).
     */
    static TemplateItem buildLayout5_23() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_23.png");
        templateItem.setUniqueId("layout_5_0023");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.4f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.4f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.4f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.4f);
        // The top band holds cells of 0.25 by 0.4, and the single bottom cell is 1 by 0.6.
        addCell(templateItem, 4, 0f, 0.4f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two columns split at x = 0.6667 (left: one cell; right: two equal rows);
     * bottom: two columns split at x = 0.3333).
     */
    static TemplateItem buildLayout5_24() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_24.png");
        templateItem.setUniqueId("layout_5_0024");
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.5f);
        // The right part of the top half is halved at y = 0.25, making cells 1 and 2 each 0.3333
        // by 0.25. The bottom split at x = 0.3333 ends on y = 0.5.
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0.6667f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 4, 0.3333f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two rows split at y = 0.6667 (top: one cell; bottom: two equal
     * columns); right: two rows split at y = 0.3333).
     */
    static TemplateItem buildLayout5_25() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_25.png");
        templateItem.setUniqueId("layout_5_0025");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.6667f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 1f);
        // Cells 3 and 4 halve the left column's bottom strip at x = 0.25, each 0.25 by 0.3333, and
        // they follow cell 2 because their top edge is 0.6667.
        addCell(templateItem, 3, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 4, 0.25f, 0.6667f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.4 (top: two equal columns; bottom: three equal columns).
     */
    static TemplateItem buildLayout5_26() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_26.png");
        templateItem.setUniqueId("layout_5_0026");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.4f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.4f);
        // This uses the column splits of buildLayout5_0, but the rows are cut at 0.4, so the
        // bottom thirds are 0.6 tall.
        addCell(templateItem, 2, 0f, 0.4f, 0.3333f, 1f);
        addCell(templateItem, 3, 0.3333f, 0.4f, 0.6667f, 1f);
        addCell(templateItem, 4, 0.6667f, 0.4f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6 (left: two equal rows; right: three equal rows).
     */
    static TemplateItem buildLayout5_27() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_27.png");
        templateItem.setUniqueId("layout_5_0027");
        addCell(templateItem, 0, 0f, 0f, 0.6f, 0.5f);
        // The 0.4-wide right column is in thirds while the 0.6-wide left column is halved, so
        // indexes interleave by top edge as in buildLayout5_2.
        addCell(templateItem, 1, 0.6f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.6f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.5f, 0.6f, 1f);
        addCell(templateItem, 4, 0.6f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: two equal columns; middle: one cell; bottom: two equal columns).
     */
    static TemplateItem buildLayout5_28() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_28.png");
        templateItem.setUniqueId("layout_5_0028");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        // The middle band spans the full width, so the x = 0.5 splits above and below it are
        // separate edges that never meet.
        addCell(templateItem, 2, 0f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 4, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: two equal rows; middle: one cell; right: two equal rows).
     */
    static TemplateItem buildLayout5_29() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_29.png");
        templateItem.setUniqueId("layout_5_0029");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        // The middle column, cell 1, is full height. Numbering then goes to the upper right cell 2
        // before the lower corner cells 3 and 4.
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 1f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 4, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: two columns split at x = 0.6667 (left: one cell; right:
     * two equal rows); bottom: two equal columns).
     */
    static TemplateItem buildLayout5_30() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_30.png");
        templateItem.setUniqueId("layout_5_0030");
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.6667f);
        // The right strip of the top area is halved at y = 0.3333. The bottom row splits at x =
        // 0.5, which lines up with no vertical edge above it.
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 4, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: two rows split at y = 0.6667 (top: one cell; bottom:
     * two equal columns); right: two equal rows).
     */
    static TemplateItem buildLayout5_31() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_31.png");
        templateItem.setUniqueId("layout_5_0031");
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.6667f);
        // The 0.3333-wide right column is halved at y = 0.5, and cells 3 and 4 split the
        // lower-left strip at x = 0.3333, giving widths of 0.3333 and 0.3334.
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0.6667f, 0.5f, 1f, 1f);
        addCell(templateItem, 3, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 4, 0.3333f, 0.6667f, 0.6667f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: four equal columns).
     */
    static TemplateItem buildLayout5_32() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_32.png");
        templateItem.setUniqueId("layout_5_0032");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        // The bottom half holds four cells of 0.25 by 0.5, the same columns as buildLayout5_10 but
        // 0.5 tall instead of 0.4.
        addCell(templateItem, 1, 0f, 0.5f, 0.25f, 1f);
        addCell(templateItem, 2, 0.25f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 3, 0.5f, 0.5f, 0.75f, 1f);
        addCell(templateItem, 4, 0.75f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: one cell; right: four equal rows).
     */
    static TemplateItem buildLayout5_33() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_33.png");
        templateItem.setUniqueId("layout_5_0033");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        // This is buildLayout5_32 with x and y swapped: four cells of 0.5 by 0.25 stacked on the
        // right.
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 3, 0.5f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 4, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * An off-centre pinwheel: four cells turn clockwise around a centre square from 0.4 to 0.8 on
     * both axes.
     */
    static TemplateItem buildLayout5_34() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_34.png");
        templateItem.setUniqueId("layout_5_0034");
        // Cuts at 0.4 and 0.8 push the centre square towards the lower right, so cell 0 is 0.8 by
        // 0.4 and cell 1 is 0.2 by 0.8.
        addCell(templateItem, 0, 0f, 0f, 0.8f, 0.4f);
        addCell(templateItem, 1, 0.8f, 0f, 1f, 0.8f);
        addCell(templateItem, 2, 0f, 0.4f, 0.4f, 1f);
        // Centre cell 3 is a 0.4 square from 0.4 to 0.8 on both axes. Cell 4 along the bottom is
        // 0.6 by 0.2, and cell 2 on the left is 0.4 by 0.6.
        addCell(templateItem, 3, 0.4f, 0.4f, 0.8f, 0.8f);
        addCell(templateItem, 4, 0.4f, 0.8f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two columns split at x = 0.6667; bottom: three equal columns).
     */
    static TemplateItem buildLayout5_35() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_5_35.png");
        templateItem.setUniqueId("layout_5_0035");
        // The top split at x = 0.6667 uses the same literal as the bottom border between cells 3
        // and 4, so the two vertical edges meet end to end at y = 0.5.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 3, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 4, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

}
