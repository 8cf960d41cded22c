/*
 * Builds twenty nine-photo templates, each in a static builder that takes a default TemplateItem
 * from CollageTemplates, gives it an id and a preview image name that carry the builder's number,
 * and appends nine cells through addCell. Each addCell call passes the cell index and then four
 * fractions of the unit square. Every layout's description fits reading these as left, top, right
 * and bottom. In every layout the indexes 0 to 8 follow reading order, sorted by top edge and then
 * by left edge, so a tall cell can take an index between cells of another column. The builders
 * share no state and may be called in any order.
 */
package com.ixleto.collage.utils.layouts;

import static com.ixleto.collage.utils.layouts.CollageTemplates.addCell;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the nine-cell collage templates. In every layout here the cells tile the unit square with
 * no gap or overlap, and a border shared by two cells is written as the same literal in both,
 * because CollageCell links and moves edges by exact value.
 */
class Collage9Templates {

    /**
     * A 3x3 grid.
     */
    static TemplateItem buildLayout9_0() {
        // The template comes first because every later line adds cells to the item it returns; its
        // image name and its id both carry this builder's number.
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_0.png");
        // Ids in this file run from layout_9_0000 to layout_9_0019, one per builder, with the
        // number zero-padded to four digits.
        templateItem.setUniqueId("layout_9_0000");
        // Thirds are written as 0.3333 and 0.6667, so the middle column is 0.6667 - 0.3333 =
        // 0.3334 wide and the outer columns are 0.3333. The nine areas still sum to 1 because the
        // rows split the same way.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.3333f, 0.6667f);
        addCell(templateItem, 4, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 5, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 6, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 7, 0.3333f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 8, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two equal columns (left: one cell; right: a 2x2 grid); bottom: four
     * equal columns).
     */
    static TemplateItem buildLayout9_1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_1.png");
        templateItem.setUniqueId("layout_9_0001");
        // Cell 0 is the left half of the top row, 0.5 by 0.5. Cells 1 to 4 split the right half
        // into 0.25 squares, indexed by row so that 1 and 2 come before 3 and 4.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.5f, 0.25f, 0.75f, 0.5f);
        addCell(templateItem, 4, 0.75f, 0.25f, 1f, 0.5f);
        // The bottom row starts at y = 0.5, where cells 0, 3 and 4 end, and its columns are 0.25
        // wide. Its borders at 0.5 and 0.75 line up with borders above, while 0.25 occurs only in
        // this row.
        addCell(templateItem, 5, 0f, 0.5f, 0.25f, 1f);
        addCell(templateItem, 6, 0.25f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 7, 0.5f, 0.5f, 0.75f, 1f);
        addCell(templateItem, 8, 0.75f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two equal rows (top: one cell; bottom: a 2x2 grid); right: four
     * equal rows).
     */
    static TemplateItem buildLayout9_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_2.png");
        templateItem.setUniqueId("layout_9_0002");
        // Swapping x and y in every cell of buildLayout9_1 gives this layout, with the indexes
        // reassigned in reading order. Cell 1 here is the right column's top quarter, 0.5 wide by
        // 0.25 high.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0.25f, 1f, 0.5f);
        // The 2x2 grid under cell 0 and the right column both break at y = 0.75, so cells 3, 4 and
        // 5 share top 0.5 and bottom 0.75 and are indexed together.
        addCell(templateItem, 3, 0f, 0.5f, 0.25f, 0.75f);
        addCell(templateItem, 4, 0.25f, 0.5f, 0.5f, 0.75f);
        addCell(templateItem, 5, 0.5f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 6, 0f, 0.75f, 0.25f, 1f);
        addCell(templateItem, 7, 0.25f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 8, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: two equal columns; middle: three equal columns; bottom: four equal
     * columns).
     */
    static TemplateItem buildLayout9_3() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_3.png");
        templateItem.setUniqueId("layout_9_0003");
        // Rows are thirds, and each row has one more column than the row above: widths of 0.5,
        // then about 0.3333, then 0.25. That gives 2 + 3 + 4 = 9 cells.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.3333f, 0.6667f);
        addCell(templateItem, 3, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 4, 0.6667f, 0.3333f, 1f, 0.6667f);
        // Only x = 0.5 lines up across rows, between cells 0 and 1 and between cells 6 and 7. The
        // middle row's cell 3 spans it; every other vertical border belongs to one row.
        addCell(templateItem, 5, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 6, 0.25f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 7, 0.5f, 0.6667f, 0.75f, 1f);
        addCell(templateItem, 8, 0.75f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: two equal rows; middle: three equal rows; right: four equal rows).
     */
    static TemplateItem buildLayout9_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_4.png");
        templateItem.setUniqueId("layout_9_0004");
        // This is buildLayout9_3 with x and y swapped: column heights are 0.5 on the left, about
        // 0.3333 in the middle and 0.25 on the right. Indexes follow top edge, not column, so the
        // right column's second cell (top 0.25) is index 3, before the middle cell at top 0.3333.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.6667f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 4, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        // Only y = 0.5 is shared between columns: it runs between cells 0 and 5 on the left and
        // between cells 3 and 6 on the right.
        addCell(templateItem, 5, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 6, 0.6667f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 7, 0.3333f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 8, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75 (top: four equal columns; middle: three columns split at x
     * = 0.25, 0.75; bottom: two equal columns).
     */
    static TemplateItem buildLayout9_5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_5.png");
        templateItem.setUniqueId("layout_9_0005");
        // The top row holds four 0.25 squares and the middle row, 0.5 high, a 0.5 by 0.5 centre
        // cell 5 between 0.25-wide cells 4 and 6. The bottom row, 0.25 high, is two halves. Areas:
        // 0.25 + (0.125 + 0.25 + 0.125) + 0.25 = 1.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.25f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 4, 0f, 0.25f, 0.25f, 0.75f);
        // Cell 5's left and right edges, 0.25 and 0.75, line up with borders in the top row. The
        // bottom row's split at 0.5 falls under the middle of cell 5.
        addCell(templateItem, 5, 0.25f, 0.25f, 0.75f, 0.75f);
        addCell(templateItem, 6, 0.75f, 0.25f, 1f, 0.75f);
        addCell(templateItem, 7, 0f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 8, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: three columns split at x = 0.25, 0.75; middle: three equal columns;
     * bottom: three columns split at x = 0.25, 0.75).
     */
    static TemplateItem buildLayout9_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_6.png");
        templateItem.setUniqueId("layout_9_0006");
        // The top and bottom rows split at 0.25 and 0.75, giving widths 0.25, 0.5 and 0.25. The
        // middle row uses thirds, so adjacent rows never share a vertical border.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.3333f);
        addCell(templateItem, 1, 0.25f, 0f, 0.75f, 0.3333f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.3333f, 0.6667f);
        addCell(templateItem, 4, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 5, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 6, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 7, 0.25f, 0.6667f, 0.75f, 1f);
        addCell(templateItem, 8, 0.75f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: three rows split at y = 0.25, 0.75; middle: three equal rows;
     * right: three rows split at y = 0.25, 0.75).
     */
    static TemplateItem buildLayout9_7() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_7.png");
        templateItem.setUniqueId("layout_9_0007");
        // This is buildLayout9_6 with x and y swapped. Sorting by top edge puts the middle
        // column's cell 1 (top 0) before the side cells at top 0.25, and its cell 5 (top 0.3333)
        // after them.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.25f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0f, 0.25f, 0.3333f, 0.75f);
        addCell(templateItem, 4, 0.6667f, 0.25f, 1f, 0.75f);
        addCell(templateItem, 5, 0.3333f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 6, 0.3333f, 0.6667f, 0.6667f, 1f);
        // Cells 7 and 8 start at 0.75, below the middle column's cell 6 at 0.6667, which is why 6
        // is indexed first.
        addCell(templateItem, 7, 0f, 0.75f, 0.3333f, 1f);
        addCell(templateItem, 8, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: a grid of four columns and two rows).
     */
    static TemplateItem buildLayout9_8() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_8.png");
        templateItem.setUniqueId("layout_9_0008");
        // Cell 0 spans the full width, 1 by 0.5. The eight cells below are 0.25 squares in two
        // rows of four, indexed left to right.
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        addCell(templateItem, 1, 0f, 0.5f, 0.25f, 0.75f);
        addCell(templateItem, 2, 0.25f, 0.5f, 0.5f, 0.75f);
        addCell(templateItem, 3, 0.5f, 0.5f, 0.75f, 0.75f);
        addCell(templateItem, 4, 0.75f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 5, 0f, 0.75f, 0.25f, 1f);
        addCell(templateItem, 6, 0.25f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 7, 0.5f, 0.75f, 0.75f, 1f);
        addCell(templateItem, 8, 0.75f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: one cell; right: a grid of two columns and four rows).
     */
    static TemplateItem buildLayout9_9() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_9.png");
        templateItem.setUniqueId("layout_9_0009");
        // This is buildLayout9_8 with x and y swapped. Cell 0 is the full-height left half, 0.5 by
        // 1. The right half is a grid two squares wide and four high, indexed by row, so pairs
        // 1-2, 3-4, 5-6 and 7-8 each share a top edge.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.5f, 0.25f, 0.75f, 0.5f);
        addCell(templateItem, 4, 0.75f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 5, 0.5f, 0.5f, 0.75f, 0.75f);
        addCell(templateItem, 6, 0.75f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 7, 0.5f, 0.75f, 0.75f, 1f);
        addCell(templateItem, 8, 0.75f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.4 (top: four equal columns; bottom: five equal columns).
     */
    static TemplateItem buildLayout9_10() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_10.png");
        templateItem.setUniqueId("layout_9_0010");
        // Top cells are 0.25 by 0.4 (area 0.1) and bottom cells 0.2 by 0.6 (area 0.12). Four of
        // the first and five of the second sum to 0.4 + 0.6 = 1.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.4f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.4f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.4f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.4f);
        // The bottom row's borders at 0.2, 0.4, 0.6 and 0.8 match none of the top row's 0.25, 0.5
        // and 0.75, so every vertical border stays inside one row.
        addCell(templateItem, 4, 0f, 0.4f, 0.2f, 1f);
        addCell(templateItem, 5, 0.2f, 0.4f, 0.4f, 1f);
        addCell(templateItem, 6, 0.4f, 0.4f, 0.6f, 1f);
        addCell(templateItem, 7, 0.6f, 0.4f, 0.8f, 1f);
        addCell(templateItem, 8, 0.8f, 0.4f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.4 (left: four equal rows; right: five equal rows).
     */
    static TemplateItem buildLayout9_11() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_11.png");
        templateItem.setUniqueId("layout_9_0011");
        // This is buildLayout9_10 with x and y swapped. The left column breaks at 0.25, 0.5 and
        // 0.75 and the right column at 0.2, 0.4, 0.6 and 0.8. Sorting by top edge interleaves
        // them: left, right, right, left, right, left, right, left, right.
        addCell(templateItem, 0, 0f, 0f, 0.4f, 0.25f);
        addCell(templateItem, 1, 0.4f, 0f, 1f, 0.2f);
        addCell(templateItem, 2, 0.4f, 0.2f, 1f, 0.4f);
        addCell(templateItem, 3, 0f, 0.25f, 0.4f, 0.5f);
        addCell(templateItem, 4, 0.4f, 0.4f, 1f, 0.6f);
        addCell(templateItem, 5, 0f, 0.5f, 0.4f, 0.75f);
        addCell(templateItem, 6, 0.4f, 0.6f, 1f, 0.8f);
        addCell(templateItem, 7, 0f, 0.75f, 0.4f, 1f);
        addCell(templateItem, 8, 0.4f, 0.8f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.25, 0.75 (left: three equal rows; middle: three equal rows;
     * right: three equal rows).
     */
    static TemplateItem buildLayout9_12() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_12.png");
        templateItem.setUniqueId("layout_9_0012");
        // Every column splits at the same heights, so this is a full grid: column widths 0.25, 0.5
        // and 0.25 by row heights of a third. The centre cell 4 is 0.5 by 0.3334.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.3333f);
        addCell(templateItem, 1, 0.25f, 0f, 0.75f, 0.3333f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.25f, 0.6667f);
        addCell(templateItem, 4, 0.25f, 0.3333f, 0.75f, 0.6667f);
        addCell(templateItem, 5, 0.75f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 6, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 7, 0.25f, 0.6667f, 0.75f, 1f);
        addCell(templateItem, 8, 0.75f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75 (top: three equal columns; middle: three equal columns;
     * bottom: three equal columns).
     */
    static TemplateItem buildLayout9_13() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_13.png");
        templateItem.setUniqueId("layout_9_0013");
        // This is buildLayout9_12 with x and y swapped, again a full grid: column widths of a
        // third and row heights of 0.25, 0.5 and 0.25. The centre cell 4 is 0.3334 by 0.5.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.25f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.25f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0f, 0.25f, 0.3333f, 0.75f);
        addCell(templateItem, 4, 0.3333f, 0.25f, 0.6667f, 0.75f);
        addCell(templateItem, 5, 0.6667f, 0.25f, 1f, 0.75f);
        addCell(templateItem, 6, 0f, 0.75f, 0.3333f, 1f);
        addCell(templateItem, 7, 0.3333f, 0.75f, 0.6667f, 1f);
        addCell(templateItem, 8, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: three columns split at x = 0.2, 0.6; middle: three columns split at x
     * = 0.4, 0.8; bottom: three columns split at x = 0.2, 0.6).
     */
    static TemplateItem buildLayout9_14() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_14.png");
        templateItem.setUniqueId("layout_9_0014");
        // The top and bottom rows have widths 0.2, 0.4 and 0.4; the middle row has 0.4, 0.4 and
        // 0.2, the same run shifted by 0.2. The middle row's borders at 0.4 and 0.8 therefore fall
        // between those at 0.2 and 0.6, like brickwork.
        addCell(templateItem, 0, 0f, 0f, 0.2f, 0.3333f);
        addCell(templateItem, 1, 0.2f, 0f, 0.6f, 0.3333f);
        addCell(templateItem, 2, 0.6f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.4f, 0.6667f);
        addCell(templateItem, 4, 0.4f, 0.3333f, 0.8f, 0.6667f);
        addCell(templateItem, 5, 0.8f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 6, 0f, 0.6667f, 0.2f, 1f);
        addCell(templateItem, 7, 0.2f, 0.6667f, 0.6f, 1f);
        addCell(templateItem, 8, 0.6f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: three rows split at y = 0.2, 0.6; middle: three rows split at y =
     * 0.4, 0.8; right: three rows split at y = 0.2, 0.6).
     */
    static TemplateItem buildLayout9_15() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_15.png");
        templateItem.setUniqueId("layout_9_0015");
        // This is buildLayout9_14 with x and y swapped. Sorting by top edge gives indexes 0, 1 and
        // 2 at top 0, then 3 and 4 at 0.2, 5 at 0.4, 6 and 7 at 0.6, and 8 at 0.8.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.2f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.4f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.2f);
        addCell(templateItem, 3, 0f, 0.2f, 0.3333f, 0.6f);
        addCell(templateItem, 4, 0.6667f, 0.2f, 1f, 0.6f);
        addCell(templateItem, 5, 0.3333f, 0.4f, 0.6667f, 0.8f);
        addCell(templateItem, 6, 0f, 0.6f, 0.3333f, 1f);
        addCell(templateItem, 7, 0.6667f, 0.6f, 1f, 1f);
        addCell(templateItem, 8, 0.3333f, 0.8f, 0.6667f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: a grid of four columns and two rows; bottom: one cell).
     */
    static TemplateItem buildLayout9_16() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_16.png");
        templateItem.setUniqueId("layout_9_0016");
        // This is buildLayout9_8 flipped top to bottom: eight 0.25 squares in rows at y = 0 and
        // 0.25, then one full-width cell of 1 by 0.5. That cell is indexed 8 because its top edge,
        // 0.5, is the lowest.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.25f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 4, 0f, 0.25f, 0.25f, 0.5f);
        addCell(templateItem, 5, 0.25f, 0.25f, 0.5f, 0.5f);
        addCell(templateItem, 6, 0.5f, 0.25f, 0.75f, 0.5f);
        addCell(templateItem, 7, 0.75f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 8, 0f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: a grid of two columns and four rows; right: one cell).
     */
    static TemplateItem buildLayout9_17() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_17.png");
        templateItem.setUniqueId("layout_9_0017");
        // This is buildLayout9_9 flipped left to right. The right half, 0.5 by 1, takes index 2
        // because its top edge is 0 and its left edge, 0.5, comes after the two top-left squares.
        // The left grid's remaining squares run 3 to 8 by row.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.25f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0f, 1f, 1f);
        addCell(templateItem, 3, 0f, 0.25f, 0.25f, 0.5f);
        addCell(templateItem, 4, 0.25f, 0.25f, 0.5f, 0.5f);
        addCell(templateItem, 5, 0f, 0.5f, 0.25f, 0.75f);
        addCell(templateItem, 6, 0.25f, 0.5f, 0.5f, 0.75f);
        addCell(templateItem, 7, 0f, 0.75f, 0.25f, 1f);
        addCell(templateItem, 8, 0.25f, 0.75f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * A pinwheel around a centre square from 0.25 to 0.75, with each of the four arms split into
     * two cells.
     */
    static TemplateItem buildLayout9_18() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_18.png");
        templateItem.setUniqueId("layout_9_0018");
        // The top arm is cells 0 and 1, spanning x = 0 to 0.75 and y = 0 to 0.25, split at 0.375.
        // The arms turn in one direction: the right arm (cells 2 and 5) covers y = 0 to 0.75 split
        // at 0.375; the bottom arm (7 and 8) covers x = 0.25 to 1 split at 0.625; the left arm (3
        // and 6) covers y = 0.25 to 1 split at 0.625.
        addCell(templateItem, 0, 0f, 0f, 0.375f, 0.25f);
        addCell(templateItem, 1, 0.375f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.375f);
        addCell(templateItem, 3, 0f, 0.25f, 0.25f, 0.625f);
        // Each arm is 0.75 by 0.25, area 0.1875, so the four arms (0.75) plus this 0.5 by 0.5
        // centre (0.25) cover exactly 1.
        addCell(templateItem, 4, 0.25f, 0.25f, 0.75f, 0.75f);
        addCell(templateItem, 5, 0.75f, 0.375f, 1f, 0.75f);
        addCell(templateItem, 6, 0f, 0.625f, 0.25f, 1f);
        addCell(templateItem, 7, 0.25f, 0.75f, 0.625f, 1f);
        addCell(templateItem, 8, 0.625f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: two equal columns; middle: five equal columns; bottom: two equal
     * columns).
     */
    static TemplateItem buildLayout9_19() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_9_19.png");
        templateItem.setUniqueId("layout_9_0019");
        // Rows are thirds, and the middle row's five cells are each 0.2 wide. The outer rows'
        // split at 0.5 falls inside middle cell 4, which spans 0.4 to 0.6.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.2f, 0.6667f);
        addCell(templateItem, 3, 0.2f, 0.3333f, 0.4f, 0.6667f);
        addCell(templateItem, 4, 0.4f, 0.3333f, 0.6f, 0.6667f);
        addCell(templateItem, 5, 0.6f, 0.3333f, 0.8f, 0.6667f);
        addCell(templateItem, 6, 0.8f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 7, 0f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 8, 0.5f, 0.6667f, 1f, 1f);
        return templateItem;
    }

}
