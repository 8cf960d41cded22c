/*
 * Builds the eighteen six-cell collage layouts, one static method each, with no state shared
 * between them, so the methods can be called in any order. Every method follows the same three
 * steps. CollageTemplates.createDefaultTemplate starts a template from an image name, setUniqueId
 * labels it with a four-digit id that repeats the method's number, and six addCell calls add cells
 * 0 to 5 as fractions of the square, giving left, top, right and bottom in that order. Thirds are
 * written as the literals 0.3333 and 0.6667 and are never computed.
 */
package com.ixleto.collage.utils.layouts;

import static com.ixleto.collage.utils.layouts.CollageTemplates.addCell;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the six-cell collage templates. In every layout here the cells tile the unit square with
 * no gap or overlap, and a border shared by two cells is written as the same literal in both,
 * because CollageCell links and moves edges by exact value.
 */
class Collage6Templates {

    /**
     * A grid of three columns and two rows.
     */
    static TemplateItem buildLayout6_0() {
        // The image name collage_6_0.png and the id suffix 0000 both carry the layout number 0, a
        // pairing that every method below keeps.
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_0.png");
        templateItem.setUniqueId("layout_6_0000");
        // In every layout here, cell indices run in reading order: sorted by top edge, with ties
        // broken by left edge. Because thirds are rounded to 0.3333 and 0.6667, the columns here
        // are 0.3333, 0.3334 and 0.3333 wide, so the middle one is slightly wider.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 4, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 5, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * A grid of two columns and three rows.
     */
    static TemplateItem buildLayout6_1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_1.png");
        templateItem.setUniqueId("layout_6_0001");
        // The same rounding applies on the y axis: rows are 0.3333, 0.3334 and 0.3333 tall, and
        // each column is exactly 0.5 wide.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 3, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 4, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 5, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: two rows split at y = 0.6667 (top: one cell; bottom:
     * two equal columns); right: three equal rows).
     */
    static TemplateItem buildLayout6_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_2.png");
        templateItem.setUniqueId("layout_6_0002");
        // Cell 0 covers 0.6667 by 0.6667 of the square. Cell 5 at the bottom-right corner is both
        // the third row of the right column and the third column of the bottom strip, and reading
        // order puts it last, after cells 3 and 4.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.6667f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 4, 0.3333f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 5, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6 (top: one cell; bottom: five equal columns).
     */
    static TemplateItem buildLayout6_3() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_3.png");
        templateItem.setUniqueId("layout_6_0003");
        // The sizes add up to the full square: the top cell is 1 by 0.6 (area 0.6) and each of the
        // five bottom cells is 0.2 by 0.4 (area 0.08), so 0.6 + 5 × 0.08 = 1.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.6f);
        addCell(templateItem, 1, 0f, 0.6f, 0.2f, 1f);
        addCell(templateItem, 2, 0.2f, 0.6f, 0.4f, 1f);
        addCell(templateItem, 3, 0.4f, 0.6f, 0.6f, 1f);
        addCell(templateItem, 4, 0.6f, 0.6f, 0.8f, 1f);
        addCell(templateItem, 5, 0.8f, 0.6f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: one cell; middle: two equal columns; bottom: three equal columns).
     */
    static TemplateItem buildLayout6_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_4.png");
        templateItem.setUniqueId("layout_6_0004");
        // The rows hold one, two and three cells, giving six in all; the middle row splits at
        // exactly 0.5, while the bottom row uses the rounded thirds 0.3333 and 0.6667.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.3333f);
        addCell(templateItem, 1, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 3, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 4, 0.3333f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 5, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: one cell; middle: two equal rows; right: three equal rows).
     */
    static TemplateItem buildLayout6_5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_5.png");
        templateItem.setUniqueId("layout_6_0005");
        // The middle column splits at y = 0.5 and the right column at 0.3333 and 0.6667, so
        // reading order interleaves them: index 3 (top 0.3333) comes before index 4 (top 0.5),
        // which comes before index 5 (top 0.6667).
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 1f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 4, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 5, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.25, 0.75 (left: three equal rows; middle: one cell; right: two
     * equal rows).
     */
    static TemplateItem buildLayout6_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_6.png");
        templateItem.setUniqueId("layout_6_0006");
        // The middle column is 0.5 wide and each side column 0.25. Sorting by top edge puts the
        // tall middle cell at index 1, and the remaining left and right cells alternate by their
        // tops of 0.3333, 0.5 and 0.6667.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.3333f);
        addCell(templateItem, 1, 0.25f, 0f, 0.75f, 1f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.25f, 0.6667f);
        addCell(templateItem, 4, 0.75f, 0.5f, 1f, 1f);
        addCell(templateItem, 5, 0f, 0.6667f, 0.25f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two equal columns; bottom: four equal columns).
     */
    static TemplateItem buildLayout6_7() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_7.png");
        templateItem.setUniqueId("layout_6_0007");
        // Top cells are 0.5 by 0.5 and bottom cells 0.25 by 0.5, so the areas sum to 2 × 0.25 + 4
        // × 0.125 = 1; the top border at x = 0.5 lines up with the border between cells 3 and 4.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.5f);
        addCell(templateItem, 2, 0f, 0.5f, 0.25f, 1f);
        addCell(templateItem, 3, 0.25f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 4, 0.5f, 0.5f, 0.75f, 1f);
        addCell(templateItem, 5, 0.75f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two equal rows; right: four equal rows).
     */
    static TemplateItem buildLayout6_8() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_8.png");
        templateItem.setUniqueId("layout_6_0008");
        // The shape is layout 7 turned on its side, but the indices differ: reading order puts
        // right-hand cell 1 (top 0) and cell 2 (top 0.25) before left-hand cell 3 (top 0.5).
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 4, 0.5f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 5, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75 (top: one cell; middle: a 2x2 grid; bottom: one cell).
     */
    static TemplateItem buildLayout6_9() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_9.png");
        templateItem.setUniqueId("layout_6_0009");
        // The top and bottom bands are full width and 0.25 tall; the 0.5-tall middle band holds
        // four cells of 0.5 by 0.25, with its inner row border at y = 0.5.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.25f);
        addCell(templateItem, 1, 0f, 0.25f, 0.5f, 0.5f);
        addCell(templateItem, 2, 0.5f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.5f, 0.5f, 0.75f);
        addCell(templateItem, 4, 0.5f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 5, 0f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * A pinwheel: four cells turn clockwise around a centre square from 0.3333 to 0.6667, and the
     * centre is split into two rows at 0.5.
     */
    static TemplateItem buildLayout6_10() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_10.png");
        templateItem.setUniqueId("layout_6_0010");
        // Each outer cell measures 0.6667 by 0.3333, while the two centre cells are 0.3333 wide
        // and 0.1667 tall each (0.5 − 0.3333 and 0.6667 − 0.5), which makes them the smallest
        // cells in this layout.
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.6667f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.3333f, 1f);
        addCell(templateItem, 3, 0.3333f, 0.3333f, 0.6667f, 0.5f);
        addCell(templateItem, 4, 0.3333f, 0.5f, 0.6667f, 0.6667f);
        addCell(templateItem, 5, 0.3333f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: one cell; right: three equal rows (top: two equal columns; middle:
     * one cell; bottom: two equal columns)).
     */
    static TemplateItem buildLayout6_11() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_11.png");
        templateItem.setUniqueId("layout_6_0011");
        // On the right, cells 1, 2, 4 and 5 are 0.25 by 0.3333, and cell 3 spans the whole half at
        // 0.5 by 0.3334.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 0.3333f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 4, 0.5f, 0.6667f, 0.75f, 1f);
        addCell(templateItem, 5, 0.75f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.3333 (left: three equal rows; right: two rows split at y = 0.3333
     * (top: two equal columns; bottom: one cell)).
     */
    static TemplateItem buildLayout6_12() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_12.png");
        templateItem.setUniqueId("layout_6_0012");
        // The right part splits its top row at x = 0.6667, so cells 0, 1 and 2 line up as a top
        // row of thirds, and cell 4 fills the remaining 0.6667 by 0.6667 block at the lower right.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.3333f, 0.6667f);
        addCell(templateItem, 4, 0.3333f, 0.3333f, 1f, 1f);
        addCell(templateItem, 5, 0f, 0.6667f, 0.3333f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: three equal columns; middle: one cell; bottom: two equal columns).
     */
    static TemplateItem buildLayout6_13() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_13.png");
        templateItem.setUniqueId("layout_6_0013");
        // Cell 3 spans the full width and is 0.3334 tall; the top row uses thirds and the bottom
        // row splits at 0.5, so no vertical border runs across the middle band.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 4, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 5, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: two columns split at x = 0.3333; middle: two columns split at x =
     * 0.6667; bottom: two columns split at x = 0.3333).
     */
    static TemplateItem buildLayout6_14() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_14.png");
        templateItem.setUniqueId("layout_6_0014");
        // The vertical border moves from 0.3333 to 0.6667 and back from row to row, so cells 1, 2
        // and 5 are each 0.6667 wide and cells 0, 3 and 4 are each 0.3333 wide; no vertical border
        // runs through two rows.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 3, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 4, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 5, 0.3333f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: two rows split at y = 0.6667; middle: two rows split at y =
     * 0.3333; right: two rows split at y = 0.6667).
     */
    static TemplateItem buildLayout6_15() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_15.png");
        templateItem.setUniqueId("layout_6_0015");
        // The same staggering on the y axis: cells 0, 2 and 3 are 0.6667 tall and cells 1, 4 and 5
        // are 0.3333 tall, and the middle column's lower cell (index 3, top 0.3333) comes before
        // the side columns' lower cells.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.6667f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.6667f);
        addCell(templateItem, 3, 0.3333f, 0.3333f, 0.6667f, 1f);
        addCell(templateItem, 4, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 5, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: three equal columns (left: two equal rows; middle: one
     * cell; right: two equal rows)).
     */
    static TemplateItem buildLayout6_16() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_16.png");
        templateItem.setUniqueId("layout_6_0016");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        // The middle cell of the bottom half, cell 2, runs the full 0.5 height, while the four
        // side cells are 0.3333 by 0.25, split at y = 0.75.
        addCell(templateItem, 1, 0f, 0.5f, 0.3333f, 0.75f);
        addCell(templateItem, 2, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 3, 0.6667f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 4, 0f, 0.75f, 0.3333f, 1f);
        addCell(templateItem, 5, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two equal rows (top: two equal columns; bottom: one cell); right:
     * two equal rows (top: one cell; bottom: two equal columns)).
     */
    static TemplateItem buildLayout6_17() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_6_17.png");
        templateItem.setUniqueId("layout_6_0017");
        // The halves mirror each other: on the left the two narrow 0.25-wide cells sit above a 0.5
        // by 0.5 cell, and on the right a 0.5 by 0.5 cell sits above the narrow pair. The narrow
        // pairs split at x = 0.25 and 0.75.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.5f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 2, 0.5f, 0f, 1f, 0.5f);
        addCell(templateItem, 3, 0f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 4, 0.5f, 0.5f, 0.75f, 1f);
        addCell(templateItem, 5, 0.75f, 0.5f, 1f, 1f);
        return templateItem;
    }

}
