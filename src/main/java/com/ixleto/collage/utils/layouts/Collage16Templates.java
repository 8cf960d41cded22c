/*
 * Seven static builders each build one sixteen-cell TemplateItem and return it. Each starts from
 * CollageTemplates.createDefaultTemplate with an image name, sets an id, then adds cells through
 * the statically imported addCell. Every call passes the cell index followed by left, top, right
 * and bottom as fractions of the unit square. Builders share no state, so they can be called in
 * any order. Indices run 0 to 15 in order of each cell's top edge, then its left edge, so cell 0
 * is always the top-left cell.
 */
package com.ixleto.collage.utils.layouts;

import static com.ixleto.collage.utils.layouts.CollageTemplates.addCell;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the sixteen-cell collage templates. In every layout here the cells tile the unit square
 * with no gap or overlap, and a border shared by two cells is written as the same literal in both,
 * because CollageCell links and moves edges by exact value.
 */
class Collage16Templates {

    /**
     * A 4x4 grid.
     */
    static TemplateItem buildLayout16_0() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_16_0.png");
        // The id carries the same layout number as the image name above, padded to four digits, so
        // layout 0 becomes 0000.
        templateItem.setUniqueId("layout_16_0000");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.25f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 4, 0f, 0.25f, 0.25f, 0.5f);
        addCell(templateItem, 5, 0.25f, 0.25f, 0.5f, 0.5f);
        addCell(templateItem, 6, 0.5f, 0.25f, 0.75f, 0.5f);
        addCell(templateItem, 7, 0.75f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 8, 0f, 0.5f, 0.25f, 0.75f);
        addCell(templateItem, 9, 0.25f, 0.5f, 0.5f, 0.75f);
        addCell(templateItem, 10, 0.5f, 0.5f, 0.75f, 0.75f);
        addCell(templateItem, 11, 0.75f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 12, 0f, 0.75f, 0.25f, 1f);
        addCell(templateItem, 13, 0.25f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 14, 0.5f, 0.75f, 0.75f, 1f);
        addCell(templateItem, 15, 0.75f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four equal rows (row 1: three equal columns; row 2: five equal columns; row 3: three equal
     * columns; row 4: five equal columns).
     */
    static TemplateItem buildLayout16_1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_16_1.png");
        templateItem.setUniqueId("layout_16_0001");
        // Thirds are written to four places. The widths come out 0.3333, 0.3334 and 0.3333,
        // because the last cell runs from 0.6667f to 1f and the rounding falls on the middle cell.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.25f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.25f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.25f);
        // The fifths at 0.2, 0.4, 0.6 and 0.8 never coincide with the thirds at 0.3333 and 0.6667
        // above. Each of these cells therefore meets cells 0 to 2 along only part of the y = 0.25
        // border.
        addCell(templateItem, 3, 0f, 0.25f, 0.2f, 0.5f);
        addCell(templateItem, 4, 0.2f, 0.25f, 0.4f, 0.5f);
        addCell(templateItem, 5, 0.4f, 0.25f, 0.6f, 0.5f);
        addCell(templateItem, 6, 0.6f, 0.25f, 0.8f, 0.5f);
        addCell(templateItem, 7, 0.8f, 0.25f, 1f, 0.5f);
        // This row repeats the first row's x literals, so cells 8, 9 and 10 line up under cells 0,
        // 1 and 2 even though they do not touch.
        addCell(templateItem, 8, 0f, 0.5f, 0.3333f, 0.75f);
        addCell(templateItem, 9, 0.3333f, 0.5f, 0.6667f, 0.75f);
        addCell(templateItem, 10, 0.6667f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 11, 0f, 0.75f, 0.2f, 1f);
        addCell(templateItem, 12, 0.2f, 0.75f, 0.4f, 1f);
        addCell(templateItem, 13, 0.4f, 0.75f, 0.6f, 1f);
        addCell(templateItem, 14, 0.6f, 0.75f, 0.8f, 1f);
        addCell(templateItem, 15, 0.8f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four equal columns (column 1: three equal rows; column 2: five equal rows; column 3: three
     * equal rows; column 4: five equal rows).
     */
    static TemplateItem buildLayout16_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_16_2.png");
        templateItem.setUniqueId("layout_16_0002");
        // Cells are numbered by top edge across all four columns, not column by column. Cell 1
        // (top 0) is added before cell 4 in the same column, and cell 6 (top 0.3333) before cell 8
        // (top 0.4).
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.3333f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.2f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.3333f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.2f);
        addCell(templateItem, 4, 0.25f, 0.2f, 0.5f, 0.4f);
        addCell(templateItem, 5, 0.75f, 0.2f, 1f, 0.4f);
        // The three-row columns get heights 0.3333, 0.3334 and 0.3333, while the five-row columns
        // get 0.2 each.
        addCell(templateItem, 6, 0f, 0.3333f, 0.25f, 0.6667f);
        addCell(templateItem, 7, 0.5f, 0.3333f, 0.75f, 0.6667f);
        addCell(templateItem, 8, 0.25f, 0.4f, 0.5f, 0.6f);
        addCell(templateItem, 9, 0.75f, 0.4f, 1f, 0.6f);
        addCell(templateItem, 10, 0.25f, 0.6f, 0.5f, 0.8f);
        addCell(templateItem, 11, 0.75f, 0.6f, 1f, 0.8f);
        addCell(templateItem, 12, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 13, 0.5f, 0.6667f, 0.75f, 1f);
        addCell(templateItem, 14, 0.25f, 0.8f, 0.5f, 1f);
        addCell(templateItem, 15, 0.75f, 0.8f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75 (top: four equal columns; middle: three columns split at x
     * = 0.25, 0.75 (left: three equal rows; middle: one cell; right: three equal rows); bottom:
     * five equal columns).
     */
    static TemplateItem buildLayout16_3() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_16_3.png");
        templateItem.setUniqueId("layout_16_0003");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.25f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.25f);
        // The side strips from y = 0.25 to 0.75 are cut into thirds of that 0.5 span. Adding 0.5/3
        // ≈ 0.1667 to 0.25 gives 0.4167, and adding it again gives 0.5833, for heights 0.1667,
        // 0.1666 and 0.1667.
        addCell(templateItem, 4, 0f, 0.25f, 0.25f, 0.4167f);
        // Cell 5 is the 0.5 by 0.5 centre square, area 0.25. It takes index 5 because its top is
        // also 0.25 and its left edge, 0.25, falls between those of cells 4 and 6.
        addCell(templateItem, 5, 0.25f, 0.25f, 0.75f, 0.75f);
        addCell(templateItem, 6, 0.75f, 0.25f, 1f, 0.4167f);
        addCell(templateItem, 7, 0f, 0.4167f, 0.25f, 0.5833f);
        addCell(templateItem, 8, 0.75f, 0.4167f, 1f, 0.5833f);
        addCell(templateItem, 9, 0f, 0.5833f, 0.25f, 0.75f);
        addCell(templateItem, 10, 0.75f, 0.5833f, 1f, 0.75f);
        // The bottom row uses fifths, so none of its inner borders continue the 0.25 and 0.75
        // lines above it.
        addCell(templateItem, 11, 0f, 0.75f, 0.2f, 1f);
        addCell(templateItem, 12, 0.2f, 0.75f, 0.4f, 1f);
        addCell(templateItem, 13, 0.4f, 0.75f, 0.6f, 1f);
        addCell(templateItem, 14, 0.6f, 0.75f, 0.8f, 1f);
        addCell(templateItem, 15, 0.8f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: five equal columns; middle: six equal columns; bottom: five equal
     * columns).
     */
    static TemplateItem buildLayout16_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_16_4.png");
        templateItem.setUniqueId("layout_16_0004");
        addCell(templateItem, 0, 0f, 0f, 0.2f, 0.3333f);
        addCell(templateItem, 1, 0.2f, 0f, 0.4f, 0.3333f);
        addCell(templateItem, 2, 0.4f, 0f, 0.6f, 0.3333f);
        addCell(templateItem, 3, 0.6f, 0f, 0.8f, 0.3333f);
        addCell(templateItem, 4, 0.8f, 0f, 1f, 0.3333f);
        // Sixths written to four places give widths 0.1667, 0.1666, 0.1667, 0.1667, 0.1666 and
        // 0.1667, which still add to 1.
        addCell(templateItem, 5, 0f, 0.3333f, 0.1667f, 0.6667f);
        addCell(templateItem, 6, 0.1667f, 0.3333f, 0.3333f, 0.6667f);
        addCell(templateItem, 7, 0.3333f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 8, 0.5f, 0.3333f, 0.6667f, 0.6667f);
        addCell(templateItem, 9, 0.6667f, 0.3333f, 0.8333f, 0.6667f);
        addCell(templateItem, 10, 0.8333f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 11, 0f, 0.6667f, 0.2f, 1f);
        addCell(templateItem, 12, 0.2f, 0.6667f, 0.4f, 1f);
        addCell(templateItem, 13, 0.4f, 0.6667f, 0.6f, 1f);
        addCell(templateItem, 14, 0.6f, 0.6667f, 0.8f, 1f);
        addCell(templateItem, 15, 0.8f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: five equal rows; middle: six equal rows; right: five equal rows).
     */
    static TemplateItem buildLayout16_5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_16_5.png");
        templateItem.setUniqueId("layout_16_0005");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.2f);
        // The middle column's cells take indices 1, 3, 6, 9, 12 and 15, because they interleave by
        // top edge with the side columns. Their heights are 0.1667, 0.1666, 0.1667, 0.1667, 0.1666
        // and 0.1667.
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.1667f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.2f);
        addCell(templateItem, 3, 0.3333f, 0.1667f, 0.6667f, 0.3333f);
        addCell(templateItem, 4, 0f, 0.2f, 0.3333f, 0.4f);
        addCell(templateItem, 5, 0.6667f, 0.2f, 1f, 0.4f);
        addCell(templateItem, 6, 0.3333f, 0.3333f, 0.6667f, 0.5f);
        addCell(templateItem, 7, 0f, 0.4f, 0.3333f, 0.6f);
        addCell(templateItem, 8, 0.6667f, 0.4f, 1f, 0.6f);
        addCell(templateItem, 9, 0.3333f, 0.5f, 0.6667f, 0.6667f);
        addCell(templateItem, 10, 0f, 0.6f, 0.3333f, 0.8f);
        addCell(templateItem, 11, 0.6667f, 0.6f, 1f, 0.8f);
        addCell(templateItem, 12, 0.3333f, 0.6667f, 0.6667f, 0.8333f);
        addCell(templateItem, 13, 0f, 0.8f, 0.3333f, 1f);
        addCell(templateItem, 14, 0.6667f, 0.8f, 1f, 1f);
        addCell(templateItem, 15, 0.3333f, 0.8333f, 0.6667f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two equal columns (left: one cell; right: a 2x2 grid); bottom: two equal
     * rows (top: five equal columns; bottom: six equal columns)).
     */
    static TemplateItem buildLayout16_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_16_6.png");
        templateItem.setUniqueId("layout_16_0006");
        // Cell 0 fills the top-left quarter, area 0.25, as large as the four right-hand cells 1 to
        // 4 together.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.5f, 0.25f, 0.75f, 0.5f);
        addCell(templateItem, 4, 0.75f, 0.25f, 1f, 0.5f);
        // The two lower rows are 0.25 high each. The x = 0.5 line survives only in the sixths row,
        // at the border of cells 12 and 13, because 0.5 is a sixth boundary but not a fifth
        // boundary.
        addCell(templateItem, 5, 0f, 0.5f, 0.2f, 0.75f);
        addCell(templateItem, 6, 0.2f, 0.5f, 0.4f, 0.75f);
        addCell(templateItem, 7, 0.4f, 0.5f, 0.6f, 0.75f);
        addCell(templateItem, 8, 0.6f, 0.5f, 0.8f, 0.75f);
        addCell(templateItem, 9, 0.8f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 10, 0f, 0.75f, 0.1667f, 1f);
        addCell(templateItem, 11, 0.1667f, 0.75f, 0.3333f, 1f);
        addCell(templateItem, 12, 0.3333f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 13, 0.5f, 0.75f, 0.6667f, 1f);
        addCell(templateItem, 14, 0.6667f, 0.75f, 0.8333f, 1f);
        // The last cell ends at 1f on both axes and closes the square.
        addCell(templateItem, 15, 0.8333f, 0.75f, 1f, 1f);
        return templateItem;
    }

}
