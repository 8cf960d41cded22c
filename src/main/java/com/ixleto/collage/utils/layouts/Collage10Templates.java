/*
 * Produces twelve ten-cell templates. Each one creates a default template from its image name,
 * sets a unique id and adds ten cells, passing each cell's index and then its left, top, right and
 * bottom in unit coordinates. Indices follow the cells' top-left corners, ordered by top edge and
 * then by left edge. Layouts come in pairs: each odd-numbered layout is the even one before it
 * with x and y swapped, renumbered in that same order.
 */
package com.ixleto.collage.utils.layouts;

import static com.ixleto.collage.utils.layouts.CollageTemplates.addCell;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the ten-cell collage templates. In every layout here the cells tile the unit square with
 * no gap or overlap, and a border shared by two cells is written as the same literal in both,
 * because CollageCell links and moves edges by exact value.
 */
class Collage10Templates {

    /**
     * A grid of five columns and two rows.
     */
    static TemplateItem buildLayout10_0() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_0.png");
        // The id carries the layout number padded to four digits; layout 10 becomes
        // layout_10_0010.
        templateItem.setUniqueId("layout_10_0000");
        // Column edges step by 0.2 and the row edge is 0.5, so cells 0-4 form the top row and 5-9
        // the bottom, each 0.2 x 0.5.
        addCell(templateItem, 0, 0f, 0f, 0.2f, 0.5f);
        addCell(templateItem, 1, 0.2f, 0f, 0.4f, 0.5f);
        addCell(templateItem, 2, 0.4f, 0f, 0.6f, 0.5f);
        addCell(templateItem, 3, 0.6f, 0f, 0.8f, 0.5f);
        addCell(templateItem, 4, 0.8f, 0f, 1f, 0.5f);
        addCell(templateItem, 5, 0f, 0.5f, 0.2f, 1f);
        addCell(templateItem, 6, 0.2f, 0.5f, 0.4f, 1f);
        addCell(templateItem, 7, 0.4f, 0.5f, 0.6f, 1f);
        addCell(templateItem, 8, 0.6f, 0.5f, 0.8f, 1f);
        addCell(templateItem, 9, 0.8f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * A grid of two columns and five rows.
     */
    static TemplateItem buildLayout10_1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_1.png");
        templateItem.setUniqueId("layout_10_0001");
        // Even indices fill the left column and odd ones the right, each cell 0.5 x 0.2.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.2f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.2f);
        addCell(templateItem, 2, 0f, 0.2f, 0.5f, 0.4f);
        addCell(templateItem, 3, 0.5f, 0.2f, 1f, 0.4f);
        addCell(templateItem, 4, 0f, 0.4f, 0.5f, 0.6f);
        addCell(templateItem, 5, 0.5f, 0.4f, 1f, 0.6f);
        addCell(templateItem, 6, 0f, 0.6f, 0.5f, 0.8f);
        addCell(templateItem, 7, 0.5f, 0.6f, 1f, 0.8f);
        addCell(templateItem, 8, 0f, 0.8f, 0.5f, 1f);
        addCell(templateItem, 9, 0.5f, 0.8f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two equal columns (left: one cell; right: a 2x2 grid); bottom: five
     * equal columns).
     */
    static TemplateItem buildLayout10_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_2.png");
        templateItem.setUniqueId("layout_10_0002");
        // Cell 0 is the top-left quarter. Cells 1-4 split the top-right quarter at x = 0.75 and y
        // = 0.25, read row by row.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.5f, 0.25f, 0.75f, 0.5f);
        addCell(templateItem, 4, 0.75f, 0.25f, 1f, 0.5f);
        // The bottom row uses 0.2 steps, so its cells line up with the upper half only along the
        // shared 0.5 edge and the outer sides.
        addCell(templateItem, 5, 0f, 0.5f, 0.2f, 1f);
        addCell(templateItem, 6, 0.2f, 0.5f, 0.4f, 1f);
        addCell(templateItem, 7, 0.4f, 0.5f, 0.6f, 1f);
        addCell(templateItem, 8, 0.6f, 0.5f, 0.8f, 1f);
        addCell(templateItem, 9, 0.8f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two equal rows (top: one cell; bottom: a 2x2 grid); right: five
     * equal rows).
     */
    static TemplateItem buildLayout10_3() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_3.png");
        templateItem.setUniqueId("layout_10_0003");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        // Ordering by top edge interleaves the right column's cells 1-3, 6 and 9 with the small
        // grid's cells 4, 5, 7 and 8.
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.2f);
        addCell(templateItem, 2, 0.5f, 0.2f, 1f, 0.4f);
        addCell(templateItem, 3, 0.5f, 0.4f, 1f, 0.6f);
        addCell(templateItem, 4, 0f, 0.5f, 0.25f, 0.75f);
        addCell(templateItem, 5, 0.25f, 0.5f, 0.5f, 0.75f);
        addCell(templateItem, 6, 0.5f, 0.6f, 1f, 0.8f);
        addCell(templateItem, 7, 0f, 0.75f, 0.25f, 1f);
        addCell(templateItem, 8, 0.25f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 9, 0.5f, 0.8f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four equal rows (row 1: two equal columns; row 2: three equal columns; row 3: three equal
     * columns; row 4: two equal columns).
     */
    static TemplateItem buildLayout10_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_4.png");
        templateItem.setUniqueId("layout_10_0004");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.25f);
        // Thirds are written as 0.3333 and 0.6667 in every cell that touches them, so neighbours
        // match exactly; the widths come out as 0.3333, 0.3334 and 0.3333.
        addCell(templateItem, 2, 0f, 0.25f, 0.3333f, 0.5f);
        addCell(templateItem, 3, 0.3333f, 0.25f, 0.6667f, 0.5f);
        addCell(templateItem, 4, 0.6667f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 5, 0f, 0.5f, 0.3333f, 0.75f);
        addCell(templateItem, 6, 0.3333f, 0.5f, 0.6667f, 0.75f);
        addCell(templateItem, 7, 0.6667f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 8, 0f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 9, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four equal columns (column 1: two equal rows; column 2: three equal rows; column 3: three
     * equal rows; column 4: two equal rows).
     */
    static TemplateItem buildLayout10_5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_5.png");
        templateItem.setUniqueId("layout_10_0005");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.5f);
        // Columns two and three split in thirds and columns one and four in halves, so cells 4 and
        // 5 (top 0.3333) come before cells 6 and 7 (top 0.5).
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.3333f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.5f);
        addCell(templateItem, 4, 0.25f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 5, 0.5f, 0.3333f, 0.75f, 0.6667f);
        addCell(templateItem, 6, 0f, 0.5f, 0.25f, 1f);
        addCell(templateItem, 7, 0.75f, 0.5f, 1f, 1f);
        addCell(templateItem, 8, 0.25f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 9, 0.5f, 0.6667f, 0.75f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75 (top: four equal columns; middle: three columns split at x
     * = 0.25, 0.75; bottom: three equal columns).
     */
    static TemplateItem buildLayout10_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_6.png");
        templateItem.setUniqueId("layout_10_0006");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.25f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 4, 0f, 0.25f, 0.25f, 0.75f);
        // The centre cell spans 0.25 to 0.75 both ways, a 0.5 x 0.5 square, while the cells beside
        // it are 0.25 wide and 0.5 tall.
        addCell(templateItem, 5, 0.25f, 0.25f, 0.75f, 0.75f);
        addCell(templateItem, 6, 0.75f, 0.25f, 1f, 0.75f);
        // The bottom row uses thirds, so none of its inner edges continue the 0.25 or 0.75 lines
        // above.
        addCell(templateItem, 7, 0f, 0.75f, 0.3333f, 1f);
        addCell(templateItem, 8, 0.3333f, 0.75f, 0.6667f, 1f);
        addCell(templateItem, 9, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.25, 0.75 (left: four equal rows; middle: three rows split at y =
     * 0.25, 0.75; right: three equal rows).
     */
    static TemplateItem buildLayout10_7() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_7.png");
        templateItem.setUniqueId("layout_10_0007");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.25f);
        addCell(templateItem, 1, 0.25f, 0f, 0.75f, 0.25f);
        // The right column's thirds make cells 2, 5 and 7 start at y = 0, 0.3333 and 0.6667.
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0f, 0.25f, 0.25f, 0.5f);
        addCell(templateItem, 4, 0.25f, 0.25f, 0.75f, 0.75f);
        addCell(templateItem, 5, 0.75f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 6, 0f, 0.5f, 0.25f, 0.75f);
        addCell(templateItem, 7, 0.75f, 0.6667f, 1f, 1f);
        addCell(templateItem, 8, 0f, 0.75f, 0.25f, 1f);
        addCell(templateItem, 9, 0.25f, 0.75f, 0.75f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: three equal columns; middle: four equal columns; bottom: three equal
     * columns).
     */
    static TemplateItem buildLayout10_8() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_8.png");
        templateItem.setUniqueId("layout_10_0008");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.3333f);
        // The middle row's quarter splits at 0.25, 0.5 and 0.75 do not line up with the thirds
        // above and below, so no inner vertical edge runs the full height.
        addCell(templateItem, 3, 0f, 0.3333f, 0.25f, 0.6667f);
        addCell(templateItem, 4, 0.25f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 5, 0.5f, 0.3333f, 0.75f, 0.6667f);
        addCell(templateItem, 6, 0.75f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 7, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 8, 0.3333f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 9, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: three equal rows; middle: four equal rows; right: three equal
     * rows).
     */
    static TemplateItem buildLayout10_9() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_9.png");
        templateItem.setUniqueId("layout_10_0009");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        // The middle column's quarter-height cells 1, 3, 6 and 9 alternate in index order with the
        // side columns' thirds.
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.25f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0.3333f, 0.25f, 0.6667f, 0.5f);
        addCell(templateItem, 4, 0f, 0.3333f, 0.3333f, 0.6667f);
        addCell(templateItem, 5, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 6, 0.3333f, 0.5f, 0.6667f, 0.75f);
        addCell(templateItem, 7, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 8, 0.6667f, 0.6667f, 1f, 1f);
        addCell(templateItem, 9, 0.3333f, 0.75f, 0.6667f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.4 (top: one cell; bottom: two equal rows (top: four equal columns;
     * bottom: five equal columns)).
     */
    static TemplateItem buildLayout10_10() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_10.png");
        templateItem.setUniqueId("layout_10_0010");
        // Cell 0 spans the full width and 0.4 of the height. The remaining 0.6 splits at y = 0.7
        // into two rows 0.3 tall.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.4f);
        addCell(templateItem, 1, 0f, 0.4f, 0.25f, 0.7f);
        addCell(templateItem, 2, 0.25f, 0.4f, 0.5f, 0.7f);
        addCell(templateItem, 3, 0.5f, 0.4f, 0.75f, 0.7f);
        addCell(templateItem, 4, 0.75f, 0.4f, 1f, 0.7f);
        // The last row's 0.2 steps share only the outer edges 0 and 1 with the quarter row above.
        addCell(templateItem, 5, 0f, 0.7f, 0.2f, 1f);
        addCell(templateItem, 6, 0.2f, 0.7f, 0.4f, 1f);
        addCell(templateItem, 7, 0.4f, 0.7f, 0.6f, 1f);
        addCell(templateItem, 8, 0.6f, 0.7f, 0.8f, 1f);
        addCell(templateItem, 9, 0.8f, 0.7f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.4 (left: one cell; right: two equal columns (left: four equal
     * rows; right: five equal rows)).
     */
    static TemplateItem buildLayout10_11() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_10_11.png");
        templateItem.setUniqueId("layout_10_0011");
        // Cell 0 is a full-height left strip 0.4 wide. The rest splits at x = 0.7 into two
        // 0.3-wide columns with rows 0.25 and 0.2 tall.
        addCell(templateItem, 0, 0f, 0f, 0.4f, 1f);
        addCell(templateItem, 1, 0.4f, 0f, 0.7f, 0.25f);
        // Cells 1 and 2 both start at y = 0 and are ordered by left edge. After them the two
        // columns alternate as their tops interleave: 0.2, 0.25, 0.4, 0.5, 0.6, 0.75, 0.8.
        addCell(templateItem, 2, 0.7f, 0f, 1f, 0.2f);
        addCell(templateItem, 3, 0.7f, 0.2f, 1f, 0.4f);
        addCell(templateItem, 4, 0.4f, 0.25f, 0.7f, 0.5f);
        addCell(templateItem, 5, 0.7f, 0.4f, 1f, 0.6f);
        addCell(templateItem, 6, 0.4f, 0.5f, 0.7f, 0.75f);
        addCell(templateItem, 7, 0.7f, 0.6f, 1f, 0.8f);
        addCell(templateItem, 8, 0.4f, 0.75f, 0.7f, 1f);
        addCell(templateItem, 9, 0.7f, 0.8f, 1f, 1f);
        return templateItem;
    }

}
