/*
 * Builds twenty seven-cell collage templates, one per static factory, each returning a
 * TemplateItem whose cells tile the unit square. Every factory runs the same three steps: it takes
 * a base item from CollageTemplates.createDefaultTemplate for its preview image, sets its unique
 * id, then adds seven cells through the statically imported CollageTemplates.addCell. The class
 * has no fields, so no factory depends on another having run and they can be called in any order.
 * Cells are indexed 0 to 6 in order of top edge, then left edge, and the splits are limited to
 * halves, thirds, quarters and a few tenths.
 */
package com.ixleto.collage.utils.layouts;

import static com.ixleto.collage.utils.layouts.CollageTemplates.addCell;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the seven-cell collage templates. In every layout here the cells tile the unit square with
 * no gap or overlap, and a border shared by two cells is written as the same literal in both,
 * because CollageCell links and moves edges by exact value.
 */
class Collage7Templates {

    /**
     * Two equal rows (top: three equal columns; bottom: four equal columns).
     */
    static TemplateItem buildLayout7_0() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_0.png");
        // Ids pad the layout number to four digits, so buildLayout7_0 gives layout_7_0000 and
        // buildLayout7_19 gives layout_7_0019, while the image name carries the same number
        // unpadded.
        templateItem.setUniqueId("layout_7_0000");
        // After the item come the cell index, then left, top, right and bottom as fractions of the
        // unit square; cell 0 spans x 0 to 0.3333 and y 0 to 0.5, the left third of the top row.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        // Thirds are written 0.3333 and 0.6667, so the middle column is 0.3334 wide and the three
        // widths add to exactly 1; the literal 0.3333f matches cell 0's right edge, and a computed
        // 1f / 3 would give 0.33333334f instead.
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.5f);
        // The bottom row uses quarters, so its borders at 0.25, 0.5 and 0.75 never meet the top
        // row's borders at 0.3333 and 0.6667; the only border crossing the whole width is y = 0.5.
        addCell(templateItem, 3, 0f, 0.5f, 0.25f, 1f);
        addCell(templateItem, 4, 0.25f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 5, 0.5f, 0.5f, 0.75f, 1f);
        addCell(templateItem, 6, 0.75f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: three equal rows; right: four equal rows).
     */
    static TemplateItem buildLayout7_1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_1.png");
        templateItem.setUniqueId("layout_7_0001");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        // Right cell 1 (top 0) precedes right cell 2 (top 0.25), which precedes left cell 3 (top
        // 0.3333), so the indices zigzag between the two columns.
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 4, 0.5f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 5, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 6, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: one cell; right: a grid of two columns and three rows).
     */
    static TemplateItem buildLayout7_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_2.png");
        templateItem.setUniqueId("layout_7_0002");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        // The right grid splits at x = 0.75 into columns 0.25 wide and at y = 0.3333 and 0.6667
        // into rows, and its six cells are numbered row by row.
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 0.3333f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0.5f, 0.3333f, 0.75f, 0.6667f);
        addCell(templateItem, 4, 0.75f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 5, 0.5f, 0.6667f, 0.75f, 1f);
        addCell(templateItem, 6, 0.75f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: a grid of three columns and two rows).
     */
    static TemplateItem buildLayout7_3() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_3.png");
        templateItem.setUniqueId("layout_7_0003");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        // Below the full-width top cell, the lower half is cut at y = 0.75 and at x = 0.3333 and
        // 0.6667, so each small cell is 0.25 tall and 0.3333 or 0.3334 wide.
        addCell(templateItem, 1, 0f, 0.5f, 0.3333f, 0.75f);
        addCell(templateItem, 2, 0.3333f, 0.5f, 0.6667f, 0.75f);
        addCell(templateItem, 3, 0.6667f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 4, 0f, 0.75f, 0.3333f, 1f);
        addCell(templateItem, 5, 0.3333f, 0.75f, 0.6667f, 1f);
        addCell(templateItem, 6, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.25, 0.75 (left: three equal rows; middle: one cell; right: three
     * equal rows).
     */
    static TemplateItem buildLayout7_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_4.png");
        templateItem.setUniqueId("layout_7_0004");
        // The outer columns are 0.25 wide and the middle one is 0.5 (0.75 minus 0.25), and both
        // outer columns split at the same thirds, 0.3333 and 0.6667.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.3333f);
        // The middle cell comes second because its top edge is also 0; after it the side stacks
        // pair up by row as 0 and 2, 3 and 4, 5 and 6.
        addCell(templateItem, 1, 0.25f, 0f, 0.75f, 1f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.25f, 0.6667f);
        addCell(templateItem, 4, 0.75f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 5, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 6, 0.75f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75 (top: three equal columns; middle: one cell; bottom: three
     * equal columns).
     */
    static TemplateItem buildLayout7_5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_5.png");
        templateItem.setUniqueId("layout_7_0005");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.25f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.25f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.25f);
        // The full-width band is 0.5 tall, between y = 0.25 and 0.75, with three-column strips
        // 0.25 tall above and below; this is buildLayout7_4 with x and y swapped.
        addCell(templateItem, 3, 0f, 0.25f, 1f, 0.75f);
        addCell(templateItem, 4, 0f, 0.75f, 0.3333f, 1f);
        addCell(templateItem, 5, 0.3333f, 0.75f, 0.6667f, 1f);
        addCell(templateItem, 6, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: one cell; middle: two equal columns; bottom: four equal columns).
     */
    static TemplateItem buildLayout7_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_6.png");
        templateItem.setUniqueId("layout_7_0006");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3333f);
        // The rows grow finer going down, from one cell to halves to quarters; the middle row
        // spans 0.3333 to 0.6667 and is 0.3334 tall, while the other two are 0.3333.
        addCell(templateItem, 1, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 4, 0.25f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 5, 0.5f, 0.6667f, 0.75f, 1f);
        addCell(templateItem, 6, 0.75f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: one cell; middle: two equal rows; right: four equal rows).
     */
    static TemplateItem buildLayout7_7() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_7.png");
        templateItem.setUniqueId("layout_7_0007");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 1f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.6667f, 0.25f, 1f, 0.5f);
        // Numbering by top edge interleaves the columns: indices 2 and 3 are the right column's
        // first two quarters, then 4 is the middle column's lower half starting at y = 0.5, level
        // with right cell 5.
        addCell(templateItem, 4, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 5, 0.6667f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 6, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: a 2x2 grid; bottom: three equal columns).
     */
    static TemplateItem buildLayout7_8() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_8.png");
        templateItem.setUniqueId("layout_7_0008");
        // The 2x2 grid fills the top 0.6667, so its cells are 0.5 wide and 0.3333 or 0.3334 tall,
        // over a bottom strip 0.3333 tall cut into thirds.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 3, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 4, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 5, 0.3333f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 6, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: a 2x2 grid; right: three equal rows).
     */
    static TemplateItem buildLayout7_9() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_9.png");
        templateItem.setUniqueId("layout_7_0009");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        // The right column splits at y = 0.3333 and 0.6667 while the left grid splits at 0.5, so
        // no horizontal border continues across x = 0.6667.
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 4, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 5, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 6, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two equal columns (left: one cell; right: two equal rows); bottom: two
     * equal columns (left: two equal columns; right: two equal rows)).
     */
    static TemplateItem buildLayout7_10() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_10.png");
        templateItem.setUniqueId("layout_7_0010");
        // Each quadrant is divided on its own: the top-left is whole, the top-right splits at y =
        // 0.25, the bottom-left at x = 0.25 and the bottom-right at y = 0.75.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.5f, 0.25f, 1f);
        addCell(templateItem, 4, 0.25f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 5, 0.5f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 6, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * A pinwheel: the top and bottom arms are split into two cells each around a centre square from
     * 0.3333 to 0.6667.
     */
    static TemplateItem buildLayout7_11() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_11.png");
        templateItem.setUniqueId("layout_7_0011");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        // Each of the four arms runs two thirds of a side: cells 0 and 1 along the top to x =
        // 0.6667, cell 2 down the right to y = 0.6667, cells 5 and 6 along the bottom from x =
        // 0.3333, and cell 3 up the left from y = 0.3333.
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.3333f, 1f);
        // Cell 4 is the centre square, 0.3334 on a side, with exactly one neighbour per side: 1
        // above, 2 to the right, 5 below and 3 to the left.
        addCell(templateItem, 4, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 5, 0.3333f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 6, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: two equal columns; middle: three equal columns; bottom: two equal
     * columns).
     */
    static TemplateItem buildLayout7_12() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_12.png");
        templateItem.setUniqueId("layout_7_0012");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        // The top and bottom rows split at x = 0.5 and the middle row at thirds, so no vertical
        // border runs through all three rows.
        addCell(templateItem, 2, 0f, 0.3333f, 0.3333f, 0.6667f);
        addCell(templateItem, 3, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 4, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 5, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 6, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: two equal rows; middle: three equal rows; right: two equal rows).
     */
    static TemplateItem buildLayout7_13() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_13.png");
        templateItem.setUniqueId("layout_7_0013");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.5f);
        // The middle column's borders at y = 0.3333 and 0.6667 fall on either side of the side
        // columns' split at 0.5, which gives it indices 1, 3 and 6.
        addCell(templateItem, 3, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 4, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 5, 0.6667f, 0.5f, 1f, 1f);
        addCell(templateItem, 6, 0.3333f, 0.6667f, 0.6667f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: a grid of three columns and two rows; bottom: one cell).
     */
    static TemplateItem buildLayout7_14() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_14.png");
        templateItem.setUniqueId("layout_7_0014");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.25f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.25f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0f, 0.25f, 0.3333f, 0.5f);
        addCell(templateItem, 4, 0.3333f, 0.25f, 0.6667f, 0.5f);
        addCell(templateItem, 5, 0.6667f, 0.25f, 1f, 0.5f);
        // Cell 6, the last index, is the full-width lower half; the grid above it splits at y =
        // 0.25, so this is buildLayout7_3 turned upside down.
        addCell(templateItem, 6, 0f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: a grid of two columns and three rows; right: one cell).
     */
    static TemplateItem buildLayout7_15() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_15.png");
        templateItem.setUniqueId("layout_7_0015");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.3333f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.3333f);
        // The whole right half gets index 2 because its top edge of 0 sorts it before the second
        // grid row at y = 0.3333.
        addCell(templateItem, 2, 0.5f, 0f, 1f, 1f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.25f, 0.6667f);
        addCell(templateItem, 4, 0.25f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 5, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 6, 0.25f, 0.6667f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6 (top: two columns split at x = 0.6667 (left: one cell; right: two
     * equal rows); bottom: four equal columns).
     */
    static TemplateItem buildLayout7_16() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_16.png");
        templateItem.setUniqueId("layout_7_0016");
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.6f);
        // The top row is 0.6 tall; its right column, 0.3333 wide from x = 0.6667, is halved at y =
        // 0.3 into two cells 0.3 tall, and the bottom row is 0.4 tall in quarters.
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.3f);
        addCell(templateItem, 2, 0.6667f, 0.3f, 1f, 0.6f);
        addCell(templateItem, 3, 0f, 0.6f, 0.25f, 1f);
        addCell(templateItem, 4, 0.25f, 0.6f, 0.5f, 1f);
        addCell(templateItem, 5, 0.5f, 0.6f, 0.75f, 1f);
        addCell(templateItem, 6, 0.75f, 0.6f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6 (left: two rows split at y = 0.6667 (top: one cell; bottom: two
     * equal columns); right: four equal rows).
     */
    static TemplateItem buildLayout7_17() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_17.png");
        templateItem.setUniqueId("layout_7_0017");
        // This is buildLayout7_16 with its axes swapped: the left part is 0.6 wide, with its big
        // cell ending at y = 0.6667, which leaves two cells 0.3 wide and 0.3333 tall below it.
        addCell(templateItem, 0, 0f, 0f, 0.6f, 0.6667f);
        addCell(templateItem, 1, 0.6f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0.6f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 3, 0.6f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 4, 0f, 0.6667f, 0.3f, 1f);
        addCell(templateItem, 5, 0.3f, 0.6667f, 0.6f, 1f);
        addCell(templateItem, 6, 0.6f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: two equal columns; middle: three columns split at x = 0.25, 0.75;
     * bottom: two equal columns).
     */
    static TemplateItem buildLayout7_18() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_18.png");
        templateItem.setUniqueId("layout_7_0018");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.25f, 0.6667f);
        // The middle row splits at x = 0.25 and 0.75 instead of thirds, making the centre cell 0.5
        // wide, so the outer rows' split at x = 0.5 lands inside it.
        addCell(templateItem, 3, 0.25f, 0.3333f, 0.75f, 0.6667f);
        addCell(templateItem, 4, 0.75f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 5, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 6, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four equal rows (row 1: one cell; row 2: two equal columns; row 3: three equal columns; row
     * 4: one cell).
     */
    static TemplateItem buildLayout7_19() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_7_19.png");
        templateItem.setUniqueId("layout_7_0019");
        // The four rows are each 0.25 tall and hold one, two, three and one cells; only the two
        // middle rows have vertical borders.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.25f);
        addCell(templateItem, 1, 0f, 0.25f, 0.5f, 0.5f);
        addCell(templateItem, 2, 0.5f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.5f, 0.3333f, 0.75f);
        addCell(templateItem, 4, 0.3333f, 0.5f, 0.6667f, 0.75f);
        addCell(templateItem, 5, 0.6667f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 6, 0f, 0.75f, 1f, 1f);
        return templateItem;
    }

}
