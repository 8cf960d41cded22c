/*
 * Builds nine fixed collage templates, each a TemplateItem holding thirteen rectangular photo
 * cells that together cover the unit square with no gap or overlap. Every builder follows the same
 * path. It gets a base template from CollageTemplates.createDefaultTemplate using a per-layout
 * asset name and stamps an id on it. It then appends thirteen CollageCell objects, each with a
 * rect in 0..1 coordinates and the four corners of the unit square as its points. The builders
 * share no state and may be called in any order. Inside each builder, cells are appended in index
 * order 0 through 12, so a cell's list position equals its index field.
 */
package com.ixleto.collage.utils.layouts;

import android.graphics.PointF;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Has no fields and only static builders, so there is nothing to construct or initialise before
 * calling them. The class and its methods have package-private access, so only code in
 * com.ixleto.collage.utils.layouts can call them.
 */
class Collage13Layouts {
    /**
     * Lays out a 4 by 4 grid of 0.25 steps whose middle 2 by 2 block is merged into one cell,
     * leaving a ring of twelve small squares around one large square. Area check: 12 cells of 0.25
     * × 0.25 = 0.0625 give 0.75, and the centre cell of 0.5 × 0.5 adds 0.25, for a total of
     * exactly 1.0.
     */
    static TemplateItem buildLayout13_0() {
        // The asset name is the only argument that differs between builders at this step.
        // Everything specific to the layout is applied to the returned template afterwards: the id
        // and then the thirteen cells.
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_13_0.png");
        // The numeric suffix tracks the builder's own number, 0000 here for 13_0. Copying a
        // builder without editing this line would give two templates the same id string.
        templateItem.setUniqueId("layout_13_0000");
        // part_1
        {
            // Each part sits in its own brace block so the local name photoItem can be declared
            // afresh thirteen times in one method. Removing the braces would make the repeated
            // declarations a compile error.
            CollageCell photoItem = new CollageCell();
            // Every cell in every builder in this file is marked adjustable. No layout here has a
            // fixed cell.
            photoItem.adjustable = true;
            // The index runs 0 to 12 in the same order the cells are added. So in each builder,
            // position i in getPhotoItemList() holds the cell whose index is i. Reordering the
            // blocks without renumbering would break that match.
            photoItem.index = 0;
            // The four values read as left, top, right and bottom edges in the unit square. Here 0
            // to 0.25 on both axes is the top-left corner square, and each 0.25 step is one grid
            // column or row.
            photoItem.rect.set(0f, 0f, 0.25f, 0.25f);
            // Every cell in this file gets the same four corners, (0,0), (1,0), (1,1) and (0,1),
            // walked in that order around the unit square. Cells therefore differ only through
            // rect, and each fills its whole rectangle.
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            // Appending block by block is what keeps list order equal to index order.
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_2
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 1;
            // Second cell of the top row. Its left edge 0.25 is the same literal as the right edge
            // of index 0, so the two cells share an exact seam.
            photoItem.rect.set(0.25f, 0f, 0.5f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_3
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 2;
            photoItem.rect.set(0.5f, 0f, 0.75f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_4
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 3;
            photoItem.rect.set(0.75f, 0f, 1f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_5
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 4;
            // The second row band (0.25 to 0.5) starts here with the left border cell. The row is
            // then split by the large centre cell, so this band holds only index 4, the centre and
            // index 6.
            photoItem.rect.set(0f, 0.25f, 0.25f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_6
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 5;
            // The merged centre spans 0.25 to 0.75 on both axes, two grid steps each way. It is
            // numbered 5 because it is met in the first band it touches, between the left border
            // cell 4 and the right border cell 6.
            photoItem.rect.set(0.25f, 0.25f, 0.75f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_7
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 6;
            // Right border cell of the second band. It has the same x range, 0.75 to 1, as index 3
            // above it and index 8 below it.
            photoItem.rect.set(0.75f, 0.25f, 1f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_8
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 7;
            // Third band (0.5 to 0.75). Only the left and right border cells, 7 and 8, belong to
            // it, because the centre cell already covers 0.25 to 0.75 across.
            photoItem.rect.set(0f, 0.5f, 0.25f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_9
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 8;
            photoItem.rect.set(0.75f, 0.5f, 1f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_10
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 9;
            // The bottom band returns to four full 0.25-wide cells, 9 to 12, mirroring the top
            // row.
            photoItem.rect.set(0f, 0.75f, 0.25f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_11
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 10;
            photoItem.rect.set(0.25f, 0.75f, 0.5f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_12
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 11;
            photoItem.rect.set(0.5f, 0.75f, 0.75f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_13
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 12;
            photoItem.rect.set(0.75f, 0.75f, 1f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // The returned template now carries thirteen cells. Changing any rect above means
        // re-checking that the areas still total 1.0 and that neighbouring edges still use
        // identical values.
        return templateItem;
    }

    /**
     * Four 0.25-wide columns with mixed row splits. The columns at x 0 to 0.25, 0.5 to 0.75 and
     * 0.75 to 1 are cut into three bands at 0.3333 and 0.6667. The column at 0.25 to 0.5 is cut
     * into four bands at 0.25, 0.5 and 0.75. That gives 3 + 4 + 3 + 3 = 13 cells.
     */
    static TemplateItem buildLayout13_1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_13_1.png");
        // Suffix 0001 follows the builder number 13_1.
        templateItem.setUniqueId("layout_13_0001");
        // part_1
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 0;
            // The bottom edge is 0.3333. The band heights come out as 0.3333, 0.3334 (0.6667 −
            // 0.3333) and 0.3333. Because every edge is written as an absolute coordinate repeated
            // by the neighbouring cell, rounding leaves no sliver.
            photoItem.rect.set(0f, 0f, 0.25f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_2
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 1;
            // The second column uses 0.25 steps, so its horizontal seams at 0.25, 0.5 and 0.75
            // never meet the 0.3333 and 0.6667 seams beside it. Editing a band boundary here only
            // needs matching within this column.
            photoItem.rect.set(0.25f, 0f, 0.5f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_3
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 2;
            // The third column starts at x 0.5, which is the right edge of the second column, and
            // repeats the first column's band heights.
            photoItem.rect.set(0.5f, 0f, 0.75f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_4
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 3;
            photoItem.rect.set(0.75f, 0f, 1f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_5
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 4;
            // Middle band of the first column, from 0.3333 to 0.6667. Its top must equal the
            // bottom of index 0 above it.
            photoItem.rect.set(0f, 0.3333f, 0.25f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_6
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 5;
            // Index 5 is the second-column cell from 0.25 to 0.5. Its top, 0.25, lies above index
            // 4's top of 0.3333, so in this layout the indices do not follow ascending top edges.
            photoItem.rect.set(0.25f, 0.25f, 0.5f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_7
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 6;
            // Middle bands of the third and fourth columns (indices 6 and 7) share both edges
            // 0.3333 and 0.6667, so they sit level with index 4.
            photoItem.rect.set(0.5f, 0.3333f, 0.75f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_8
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 7;
            photoItem.rect.set(0.75f, 0.3333f, 1f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_9
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 8;
            // Third quarter of the second column, 0.5 to 0.75. It is numbered between the middle
            // band (indices 4 to 7) and the bottom band (indices 9, 11 and 12).
            photoItem.rect.set(0.25f, 0.5f, 0.5f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_10
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 9;
            // Bottom band of the first column, 0.6667 to 1.
            photoItem.rect.set(0f, 0.6667f, 0.25f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_11
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 10;
            // Last quarter of the second column, 0.75 to 1. Together with indices 1, 5 and 8 it
            // stacks 4 × 0.25 = 1.0 in height.
            photoItem.rect.set(0.25f, 0.75f, 0.5f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_12
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 11;
            photoItem.rect.set(0.5f, 0.6667f, 0.75f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_13
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 12;
            // Closes the fourth column. Area check: nine cells of 0.25 × 0.3333… plus four of 0.25
            // × 0.25 make up the full square.
            photoItem.rect.set(0.75f, 0.6667f, 1f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // Returns the template with its thirteen cells in index order.
        return templateItem;
    }

    /**
     * One large top-left cell of 0.5 by 0.5 plus twelve 0.25 squares. Four of the squares fill the
     * top-right quadrant, and eight fill the lower half as two rows of four. Area check: 0.25 + 12
     * × 0.0625 = 1.0.
     */
    static TemplateItem buildLayout13_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_13_2.png");
        // Suffix 0002 follows the builder number 13_2.
        templateItem.setUniqueId("layout_13_0002");
        // part_1
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 0;
            // Index 0 covers 0 to 0.5 on both axes, the same area as four of the small squares.
            // Its right edge 0.5 is the left edge of indices 1 and 3, and its bottom 0.5 is the
            // top of indices 5 and 6.
            photoItem.rect.set(0f, 0f, 0.5f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_2
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 1;
            // Indices 1 to 4 fill the top-right quadrant two by two in reading order: 1 and 2 at
            // top 0, then 3 and 4 at top 0.25.
            photoItem.rect.set(0.5f, 0f, 0.75f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_3
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 2;
            photoItem.rect.set(0.75f, 0f, 1f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_4
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 3;
            // Second row of the top-right quadrant. Its bottom edge 0.5 lines up with the bottom
            // of the large cell, so the lower half starts on one straight seam.
            photoItem.rect.set(0.5f, 0.25f, 0.75f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_5
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 4;
            photoItem.rect.set(0.75f, 0.25f, 1f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_6
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 5;
            // From y 0.5 down, the layout is two full-width rows of four 0.25 cells: indices 5 to
            // 8, then 9 to 12.
            photoItem.rect.set(0f, 0.5f, 0.25f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_7
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 6;
            photoItem.rect.set(0.25f, 0.5f, 0.5f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_8
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 7;
            photoItem.rect.set(0.5f, 0.5f, 0.75f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_9
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 8;
            photoItem.rect.set(0.75f, 0.5f, 1f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_10
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 9;
            // Last row, from 0.75 to 1. Its column edges 0.25, 0.5 and 0.75 repeat those of the
            // row above.
            photoItem.rect.set(0f, 0.75f, 0.25f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_11
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 10;
            photoItem.rect.set(0.25f, 0.75f, 0.5f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_12
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 11;
            photoItem.rect.set(0.5f, 0.75f, 0.75f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_13
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 12;
            photoItem.rect.set(0.75f, 0.75f, 1f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // Returns the template. Cell 0 is the only one of its size here.
        return templateItem;
    }

    /**
     * Three bands split at 0.3333 and 0.6667. The top band holds three cells, with a wide centre
     * from 0.2 to 0.8 between two 0.2-wide side cells. The middle and bottom bands each hold five
     * 0.2-wide cells, for 3 + 5 + 5 = 13.
     */
    static TemplateItem buildLayout13_3() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_13_3.png");
        // Suffix 0003 follows the builder number 13_3.
        templateItem.setUniqueId("layout_13_0003");
        // part_1
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 0;
            // Left cell of the top band, 0.2 wide and 0.3333 tall.
            photoItem.rect.set(0f, 0f, 0.2f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_2
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 1;
            // The centre is 0.8 − 0.2 = 0.6 wide, three times each side cell. Its edges at 0.2 and
            // 0.8 line up with seams in the bands below. The lower seams at 0.4 and 0.6 stop at y
            // 0.3333 instead of continuing upward.
            photoItem.rect.set(0.2f, 0f, 0.8f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_3
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 2;
            // Right cell of the top band, mirroring index 0 with x from 0.8 to 1.
            photoItem.rect.set(0.8f, 0f, 1f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_4
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 3;
            // The middle band, from 0.3333 to 0.6667, starts here with five equal columns stepping
            // 0.2 across: indices 3 to 7.
            photoItem.rect.set(0f, 0.3333f, 0.2f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_5
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 4;
            // Its x edges 0.2 and 0.4 are the same literals the bottom band uses, so the vertical
            // seams run straight through both lower bands.
            photoItem.rect.set(0.2f, 0.3333f, 0.4f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_6
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 5;
            photoItem.rect.set(0.4f, 0.3333f, 0.6f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_7
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 6;
            photoItem.rect.set(0.6f, 0.3333f, 0.8f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_8
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 7;
            photoItem.rect.set(0.8f, 0.3333f, 1f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_9
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 8;
            // The bottom band, from 0.6667 to 1, repeats the middle band's five columns as indices
            // 8 to 12.
            photoItem.rect.set(0f, 0.6667f, 0.2f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_10
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 9;
            photoItem.rect.set(0.2f, 0.6667f, 0.4f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_11
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 10;
            photoItem.rect.set(0.4f, 0.6667f, 0.6f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_12
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 11;
            photoItem.rect.set(0.6f, 0.6667f, 0.8f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_13
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 12;
            // Last cell. It shares x 0.8 to 1 with indices 2 and 7, forming an unbroken right
            // column of three.
            photoItem.rect.set(0.8f, 0.6667f, 1f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // Returns the finished template.
        return templateItem;
    }

    /**
     * Three bands split at 0.3333 and 0.6667. The top and bottom bands each hold five 0.2-wide
     * cells. The middle band holds three wider cells with seams at 0.3333 and 0.6667. That gives 5
     * + 3 + 5 = 13.
     */
    static TemplateItem buildLayout13_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_13_4.png");
        // Suffix 0004 follows the builder number 13_4.
        templateItem.setUniqueId("layout_13_0004");
        // part_1
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 0;
            // Top band, indices 0 to 4, from left to right in 0.2 steps.
            photoItem.rect.set(0f, 0f, 0.2f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_2
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 1;
            photoItem.rect.set(0.2f, 0f, 0.4f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_3
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 2;
            photoItem.rect.set(0.4f, 0f, 0.6f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_4
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 3;
            photoItem.rect.set(0.6f, 0f, 0.8f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_5
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 4;
            // Last top-band cell, ending at x 1, so the five widths total 5 × 0.2 = 1.0.
            photoItem.rect.set(0.8f, 0f, 1f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_6
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 5;
            // The middle band reuses 0.3333 and 0.6667 as x coordinates as well as y. None of its
            // vertical seams meets the 0.2-step seams above or below, so each vertical seam stays
            // within its own band.
            photoItem.rect.set(0f, 0.3333f, 0.3333f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_7
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 6;
            // The centre cell spans 0.3333 to 0.6667 on both axes, so it is as wide as it is tall
            // in unit-square terms.
            photoItem.rect.set(0.3333f, 0.3333f, 0.6667f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_8
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 7;
            // The right cell of the middle band ends at x 1. The three widths come out as 0.3333,
            // 0.3334 and 0.3333.
            photoItem.rect.set(0.6667f, 0.3333f, 1f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_9
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 8;
            // The bottom band repeats the top band's x edges for indices 8 to 12. A change to one
            // of those columns does not force a change in the other band, since the middle band
            // separates them.
            photoItem.rect.set(0f, 0.6667f, 0.2f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_10
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 9;
            photoItem.rect.set(0.2f, 0.6667f, 0.4f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_11
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 10;
            photoItem.rect.set(0.4f, 0.6667f, 0.6f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_12
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 11;
            photoItem.rect.set(0.6f, 0.6667f, 0.8f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_13
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 12;
            // Final cell, at 0.8 to 1 on x and 0.6667 to 1 on y.
            photoItem.rect.set(0.8f, 0.6667f, 1f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // Returns the template with thirteen cells.
        return templateItem;
    }

    /**
     * Four bands from top to bottom: two halves from 0 to 0.3333, two thin bands of three cells
     * each (0.3333 to 0.5 and 0.5 to 0.6667), then five 0.2-wide cells from 0.6667 to 1. That
     * gives 2 + 3 + 3 + 5 = 13.
     */
    static TemplateItem buildLayout13_5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_13_5.png");
        // Suffix 0005 follows the builder number 13_5.
        templateItem.setUniqueId("layout_13_0005");
        // part_1
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 0;
            // Top band, split once at x 0.5 into indices 0 and 1, each 0.5 wide and 0.3333 tall.
            photoItem.rect.set(0f, 0f, 0.5f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_2
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 1;
            photoItem.rect.set(0.5f, 0f, 1f, 0.3333f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_3
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 2;
            // The first thin band is 0.5 − 0.3333 = 0.1667 tall. Its columns break at 0.3333 and
            // 0.6667, which match no seam in the top band.
            photoItem.rect.set(0f, 0.3333f, 0.3333f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_4
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 3;
            photoItem.rect.set(0.3333f, 0.3333f, 0.6667f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_5
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 4;
            // Right cell of the first thin band. Its bottom edge 0.5 is the top of index 7.
            photoItem.rect.set(0.6667f, 0.3333f, 1f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_6
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 5;
            // The second thin band, 0.5 to 0.6667, is also 0.1667 tall. It uses the same column
            // edges as the band above, so indices 2 and 5, 3 and 6, and 4 and 7 stack in columns.
            photoItem.rect.set(0f, 0.5f, 0.3333f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_7
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 6;
            photoItem.rect.set(0.3333f, 0.5f, 0.6667f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_8
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 7;
            photoItem.rect.set(0.6667f, 0.5f, 1f, 0.6667f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_9
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 8;
            // The bottom band switches to 0.2-wide columns, indices 8 to 12. None of its inner
            // seams meets the 0.3333 and 0.6667 seams above it.
            photoItem.rect.set(0f, 0.6667f, 0.2f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_10
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 9;
            photoItem.rect.set(0.2f, 0.6667f, 0.4f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_11
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 10;
            photoItem.rect.set(0.4f, 0.6667f, 0.6f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_12
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 11;
            photoItem.rect.set(0.6f, 0.6667f, 0.8f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_13
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 12;
            // Last cell, at 0.8 to 1 on x and 0.6667 to 1 on y.
            photoItem.rect.set(0.8f, 0.6667f, 1f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // Returns the template.
        return templateItem;
    }

    /**
     * Irregular layout. A top band from 0 to 0.3 holds five cells, one of them split in two
     * vertically. Below 0.3 there are three vertical blocks whose seams do not line up with the
     * top band's seams: a left block from 0 to 0.4, a middle column from 0.4 to 0.6388, and a
     * right column from 0.6388 to 1.
     */
    static TemplateItem buildLayout13_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_13_6.png");
        // Suffix 0006 follows the builder number 13_6.
        templateItem.setUniqueId("layout_13_0006");
        // part_1
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 0;
            // The top band runs from 0 to 0.3, with vertical seams at 0.25, 0.4444 and 0.75. Index
            // 0 is its leftmost cell, 0.25 wide.
            photoItem.rect.set(0f, 0f, 0.25f, 0.3f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_2
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 1;
            // Index 1 is 0.4444 − 0.25 = 0.1944 wide.
            photoItem.rect.set(0.25f, 0f, 0.4444f, 0.3f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_3
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 2;
            // The slot from 0.4444 to 0.75 is cut at y 0.15 into index 2 above and index 3 below,
            // each 0.15 tall. Index 3 is numbered before index 4 even though index 4's top is 0,
            // so indices here do not follow ascending top edges.
            photoItem.rect.set(0.4444f, 0f, 0.75f, 0.15f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_4
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 3;
            photoItem.rect.set(0.4444f, 0.15f, 0.75f, 0.3f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_5
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 4;
            // Right cell of the top band. It is 0.25 wide and has the full band height of 0.3.
            photoItem.rect.set(0.75f, 0f, 1f, 0.3f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_6
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 5;
            // Below 0.3, the left block from 0 to 0.4 holds two 0.2-wide cells (indices 5 and 6)
            // from 0.3 to 0.6. Index 10 fills the rest of the block from 0.6 to 1.
            photoItem.rect.set(0f, 0.3f, 0.2f, 0.6f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_7
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 6;
            photoItem.rect.set(0.2f, 0.3f, 0.4f, 0.6f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_8
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 7;
            // The middle column, 0.4 to 0.6388, is cut at y 0.65. Index 7 takes 0.3 to 0.65 and
            // index 11 takes 0.65 to 1. This seam matches none of the neighbours' seams at 0.5,
            // 0.6 or 0.75.
            photoItem.rect.set(0.4f, 0.3f, 0.6388f, 0.65f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_9
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 8;
            // The right column, 0.6388 to 1, is cut at 0.5 and 0.75 into indices 8, 9 and 12,
            // which are 0.2, 0.25 and 0.25 tall.
            photoItem.rect.set(0.6388f, 0.3f, 1f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_10
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 9;
            photoItem.rect.set(0.6388f, 0.5f, 1f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_11
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 10;
            // Index 10 spans 0 to 0.4 by 0.6 to 1, a 0.4 by 0.4 square under both 0.2-wide cells.
            // Its top edge must stay equal to their bottom edge, 0.6.
            photoItem.rect.set(0f, 0.6f, 0.4f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_12
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 11;
            // Lower part of the middle column. Its left and right edges repeat index 7's x values,
            // 0.4 and 0.6388, so any change to that column must be made in both cells.
            photoItem.rect.set(0.4f, 0.65f, 0.6388f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_13
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 12;
            // Bottom of the right column. Below y 0.3, the indices follow ascending top edges: 0.3
            // for indices 5 to 8, 0.5 for 9, 0.6 for 10, 0.65 for 11 and 0.75 for 12.
            photoItem.rect.set(0.6388f, 0.75f, 1f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // Returns the template. The cell widths in each band still total 1.0, for example 0.25 +
        // 0.1944 + 0.3056 + 0.25 across the top.
        return templateItem;
    }

    /**
     * The upper half combines a tall 0.25-wide column from x 0.5 to 0.75 with smaller cells on
     * either side. The lower half is two 0.25-tall rows, split unevenly into three and then four
     * cells.
     */
    static TemplateItem buildLayout13_7() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_13_7.png");
        // Suffix 0007 follows the builder number 13_7.
        templateItem.setUniqueId("layout_13_0007");
        // part_1
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 0;
            // Index 0 spans the left half from 0 to 0.5 at the top, 0.25 tall. Indices 3 and 4 sit
            // under it as two 0.25 squares.
            photoItem.rect.set(0f, 0f, 0.5f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_2
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 1;
            // Index 1 is 0.25 wide and 0.5 tall, reaching from the top down to the start of the
            // lower half. It is the only cell here taller than 0.25.
            photoItem.rect.set(0.5f, 0f, 0.75f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_3
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 2;
            // The right column from 0.75 to 1 holds index 2 from 0 to 0.25 and index 5 from 0.25
            // to 0.5.
            photoItem.rect.set(0.75f, 0f, 1f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_4
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 3;
            // The two squares under index 0 split its 0.5 width at x 0.25.
            photoItem.rect.set(0f, 0.25f, 0.25f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_5
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 4;
            photoItem.rect.set(0.25f, 0.25f, 0.5f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_6
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 5;
            photoItem.rect.set(0.75f, 0.25f, 1f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_7
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 6;
            // The third row, 0.5 to 0.75, has widths 0.5444, 0.1556 (0.7 − 0.5444) and 0.3, which
            // sum to 1.0. None of its seams matches the upper half's seams at 0.25, 0.5 or 0.75.
            photoItem.rect.set(0f, 0.5f, 0.5444f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_8
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 7;
            // Middle cell of the third row. Its edges are shared with index 6 on the left and
            // index 8 on the right, so both neighbours must move if it is resized.
            photoItem.rect.set(0.5444f, 0.5f, 0.7f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_9
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 8;
            photoItem.rect.set(0.7f, 0.5f, 1f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_10
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 9;
            // The bottom row, 0.75 to 1, has widths 0.1666, 0.4056, 0.1222 and 0.3056. Each
            // follows from the next shared edge, for example 0.5722 − 0.1666 = 0.4056, and they
            // sum to 1.0.
            photoItem.rect.set(0f, 0.75f, 0.1666f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_11
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 10;
            photoItem.rect.set(0.1666f, 0.75f, 0.5722f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_12
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 11;
            // Narrowest cell of the bottom row, 0.6944 − 0.5722 = 0.1222 wide.
            photoItem.rect.set(0.5722f, 0.75f, 0.6944f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_13
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 12;
            // Last cell, at 0.6944 to 1 on x and 0.75 to 1 on y.
            photoItem.rect.set(0.6944f, 0.75f, 1f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // Returns the template.
        return templateItem;
    }

    /**
     * Four rows of 0.25 height, each with a vertical seam at x 0.55. Left of that seam every row
     * has two cells. Right of it, row two has two cells and the other rows have one. That gives 3
     * + 4 + 3 + 3 = 13.
     */
    static TemplateItem buildLayout13_8() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_13_8.png");
        // Suffix 0008 follows the builder number 13_8.
        templateItem.setUniqueId("layout_13_0008");
        // part_1
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 0;
            // The first row, 0 to 0.25, has widths 0.2777, 0.2723 (0.55 − 0.2777) and 0.45.
            photoItem.rect.set(0f, 0f, 0.2777f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_2
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 1;
            photoItem.rect.set(0.2777f, 0f, 0.55f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_3
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 2;
            // Right cell of the first row, from the shared seam 0.55 to 1. Rows one, three and
            // four all end in a cell of this width.
            photoItem.rect.set(0.55f, 0f, 1f, 0.25f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_4
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 3;
            // The second row, 0.25 to 0.5, has widths 0.3, 0.25, 0.2222 (0.7722 − 0.55) and 0.2278
            // (1 − 0.7722), which sum to 1.0.
            photoItem.rect.set(0f, 0.25f, 0.3f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_5
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 4;
            photoItem.rect.set(0.3f, 0.25f, 0.55f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_6
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 5;
            // Index 5 starts at the common 0.55 seam. Its right edge 0.7722 is shared only with
            // index 6.
            photoItem.rect.set(0.55f, 0.25f, 0.7722f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_7
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 6;
            photoItem.rect.set(0.7722f, 0.25f, 1f, 0.5f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_8
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 7;
            // The third row, 0.5 to 0.75, has widths 0.3888, 0.1612 (0.55 − 0.3888) and 0.45.
            photoItem.rect.set(0f, 0.5f, 0.3888f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_9
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 8;
            photoItem.rect.set(0.3888f, 0.5f, 0.55f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_10
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 9;
            // Right cell of the third row, again 0.55 to 1.
            photoItem.rect.set(0.55f, 0.5f, 1f, 0.75f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_11
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 10;
            // The fourth row, 0.75 to 1, has widths 0.1666, 0.3834 (0.55 − 0.1666) and 0.45.
            photoItem.rect.set(0f, 0.75f, 0.1666f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_12
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 11;
            // Index 11 ends on the 0.55 seam. Moving that seam means changing it in every row, in
            // eight rect calls in this method.
            photoItem.rect.set(0.1666f, 0.75f, 0.55f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // part_13
        {
            CollageCell photoItem = new CollageCell();
            photoItem.adjustable = true;
            photoItem.index = 12;
            // Last cell, at 0.55 to 1 on x and 0.75 to 1 on y.
            photoItem.rect.set(0.55f, 0.75f, 1f, 1f);
            photoItem.points.add(new PointF(0f, 0f));
            photoItem.points.add(new PointF(1f, 0f));
            photoItem.points.add(new PointF(1f, 1f));
            photoItem.points.add(new PointF(0f, 1f));
            templateItem.getPhotoItemList().add(photoItem);
        }
        // Returns the template with its cells in row order, top to bottom and left to right.
        return templateItem;
    }
}
