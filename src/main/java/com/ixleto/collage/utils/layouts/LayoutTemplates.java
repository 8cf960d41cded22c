/*
 * Builds six fixed eleven-cell collage templates, one per static factory method. Each factory gets
 * a base TemplateItem from CollageTemplates.createDefaultTemplate, named after a preview image,
 * and sets a unique id on it. It then appends eleven CollageCell objects, with index 0 to 10, to
 * the list that getPhotoItemList returns. A cell's rect places it in fractions of the whole
 * collage, and its points always list the same four corners of a unit square. The factories share
 * no state and can run in any order; only the first sets pivots and angles, and only the last sets
 * border paths, bounds and a swapped flag.
 */
package com.ixleto.collage.utils.layouts;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * The class holds no fields, and its package-private factories are reached by their class name.
 * CollageCell's constructor must already create the rect and points objects, because every cell
 * here calls rect.set and points.add without assigning either. Each call builds new CollageCell
 * and PointF instances, so templates returned by separate calls never share a cell.
 */
public class LayoutTemplates {

    /**
     * Tiles the unit square with 11 upright cells, each slightly tilted. There are three thirds
     * across the top and three across the bottom, and a 0.5 by 0.5 centre cell with one
     * quarter-size cell on each side of it in the two middle bands. The areas sum to one: the top
     * row gives 3 × 0.3333 × 0.25 ≈ 0.25, the four side cells give 4 × 0.0625 = 0.25, the centre
     * gives 0.25 and the bottom row gives 0.25.
     */
    static TemplateItem createLayout0() {
        // The preview file name passed in here and the id set on the next line are the only two
        // strings that differ between the six factories, and the ids run 0000 to 0005 so that no
        // two templates share one.
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_11_0.png");
        templateItem.setUniqueId("layout_11_0000");

        // Every cell in this class uses the same four corner points in the order (0,0), (1,0),
        // (1,1), (0,1). The outline therefore does not depend on where rect places the cell or how
        // large it is.
        CollageCell photoItem = new CollageCell();
        photoItem.adjustable = true;
        photoItem.index = 0;
        // RectF.set takes left, top, right, bottom. This cell spans x 0 to 0.3333 and y 0 to 0.25,
        // a third of the width and a quarter of the height.
        photoItem.rect.set(0, 0, 0.3333f, 0.25f);
        photoItem.points.add(new PointF(0, 0));
        photoItem.points.add(new PointF(1, 0));
        photoItem.points.add(new PointF(1, 1));
        photoItem.points.add(new PointF(0, 1));
        // The pivot is given in the same whole-collage fractions as rect. Here pivotX is 1/6, the
        // horizontal middle of a cell 0.3333 wide, and pivotY 0.152 lies inside the cell's 0 to
        // 0.25 height.
        photoItem.pivotX = 0.16666667f;
        photoItem.pivotY = 0.15208334f;
        // Only this factory assigns angle. The values used are 0, 2, 4 and 6, plus 350, 354, 355
        // and 357, which lie just under 360. The other five factories leave angle and the pivots
        // at whatever CollageCell sets by default.
        photoItem.angle = 6.000000f;
        templateItem.getPhotoItemList().add(photoItem);

        CollageCell collageCell1 = new CollageCell();
        collageCell1.adjustable = true;
        collageCell1.index = 1;
        // The left edge 0.3333 matches cell 0's right edge, so the two cells meet without a gap or
        // an overlap.
        collageCell1.rect.set(0.3333f, 0, 0.6667f, 0.25f);
        collageCell1.points.add(new PointF(0, 0));
        collageCell1.points.add(new PointF(1, 0));
        collageCell1.points.add(new PointF(1, 1));
        collageCell1.points.add(new PointF(0, 1));
        // This pivot of 0.425 along x lies inside this cell's 0.3333 to 0.6667 span.
        collageCell1.pivotX = 0.42500001f;
        collageCell1.pivotY = 0.15625f;
        // An angle of zero leaves this cell as the one untilted cell in the top row.
        collageCell1.angle = 0.000000f;
        templateItem.getPhotoItemList().add(collageCell1);

        CollageCell collageCell2 = new CollageCell();
        collageCell2.adjustable = true;
        collageCell2.index = 2;
        // The right edge of 1.0 closes the top row. Its three widths, 0.3333 + 0.3334 + 0.3333,
        // add up to the full width.
        collageCell2.rect.set(0.6667f, 0, 1.0f, 0.25f);
        collageCell2.points.add(new PointF(0, 0));
        collageCell2.points.add(new PointF(1, 0));
        collageCell2.points.add(new PointF(1, 1));
        collageCell2.points.add(new PointF(0, 1));
        // A pivotX of 0.664 falls just under this cell's 0.6667 left edge, so the cell turns about
        // a point a little left of its own rect.
        collageCell2.pivotX = 0.66388890f;
        collageCell2.pivotY = 0.16041666f;
        collageCell2.angle = 354.000000f;
        templateItem.getPhotoItemList().add(collageCell2);

        CollageCell collageCell3 = new CollageCell();
        collageCell3.adjustable = true;
        collageCell3.index = 3;
        // This starts the second band, y 0.25 to 0.5. It holds only two cells, this left quarter
        // and the right quarter at index 5, because the centre cell takes the middle half of both
        // middle bands.
        collageCell3.rect.set(0, 0.25f, 0.25f, 0.5f);
        collageCell3.points.add(new PointF(0, 0));
        collageCell3.points.add(new PointF(1, 0));
        collageCell3.points.add(new PointF(1, 1));
        collageCell3.points.add(new PointF(0, 1));
        // The pivot values are not derived from rect. This pivotX of 0.864 lies outside this
        // cell's 0 to 0.25 x span, so moving a rect does not move its pivot.
        collageCell3.pivotX = 0.86388886f;
        collageCell3.pivotY = 0.19791667f;
        collageCell3.angle = 4.000000f;
        templateItem.getPhotoItemList().add(collageCell3);

        CollageCell collageCell4 = new CollageCell();
        collageCell4.adjustable = true;
        collageCell4.index = 4;
        // This is the centre cell, 0.5 on each side, spanning x and y from 0.25 to 0.75. Its area
        // of 0.25 equals the whole top row's.
        collageCell4.rect.set(0.25f, 0.25f, 0.75f, 0.75f);
        collageCell4.points.add(new PointF(0, 0));
        collageCell4.points.add(new PointF(1, 0));
        collageCell4.points.add(new PointF(1, 1));
        collageCell4.points.add(new PointF(0, 1));
        collageCell4.pivotX = 0.16388889f;
        collageCell4.pivotY = 0.39791667f;
        // An angle of 350 is the largest value just under 360 used in this layout.
        collageCell4.angle = 350.000000f;
        templateItem.getPhotoItemList().add(collageCell4);

        CollageCell collageCell5 = new CollageCell();
        collageCell5.adjustable = true;
        collageCell5.index = 5;
        // This is the right-hand partner of cell 3. Its left edge 0.75 is the centre cell's right
        // edge.
        collageCell5.rect.set(0.75f, 0.25f, 1.0f, 0.5f);
        collageCell5.points.add(new PointF(0, 0));
        collageCell5.points.add(new PointF(1, 0));
        collageCell5.points.add(new PointF(1, 1));
        collageCell5.points.add(new PointF(0, 1));
        collageCell5.pivotX = 0.43055555f;
        collageCell5.pivotY = 0.54791665f;
        collageCell5.angle = 4.000000f;
        templateItem.getPhotoItemList().add(collageCell5);

        CollageCell collageCell6 = new CollageCell();
        collageCell6.adjustable = true;
        collageCell6.index = 6;
        // The third band, y 0.5 to 0.75, repeats the second band's pattern on the left. Its top
        // edge 0.5 meets the bottom of cell 3 above it.
        collageCell6.rect.set(0, 0.5f, 0.25f, 0.75f);
        collageCell6.points.add(new PointF(0, 0));
        collageCell6.points.add(new PointF(1, 0));
        collageCell6.points.add(new PointF(1, 1));
        collageCell6.points.add(new PointF(0, 1));
        collageCell6.pivotX = 0.66944444f;
        collageCell6.pivotY = 0.43125000f;
        collageCell6.angle = 357.000000f;
        templateItem.getPhotoItemList().add(collageCell6);

        CollageCell collageCell7 = new CollageCell();
        collageCell7.adjustable = true;
        collageCell7.index = 7;
        // This cell completes the third band beside the centre cell. It sits directly below cell 5
        // and shares that cell's x range of 0.75 to 1.0.
        collageCell7.rect.set(0.75f, 0.5f, 1.0f, 0.75f);
        collageCell7.points.add(new PointF(0, 0));
        collageCell7.points.add(new PointF(1, 0));
        collageCell7.points.add(new PointF(1, 1));
        collageCell7.points.add(new PointF(0, 1));
        collageCell7.pivotX = 0.86388886f;
        collageCell7.pivotY = 0.50625f;
        collageCell7.angle = 4.000000f;
        templateItem.getPhotoItemList().add(collageCell7);

        CollageCell collageCell8 = new CollageCell();
        collageCell8.adjustable = true;
        collageCell8.index = 8;
        // The bottom row reuses the top row's thirds, with y shifted to 0.75 to 1.0, so the layout
        // is symmetric top to bottom in rects though not in pivots or angles.
        collageCell8.rect.set(0, 0.75f, 0.3333f, 1.0f);
        collageCell8.points.add(new PointF(0, 0));
        collageCell8.points.add(new PointF(1, 0));
        collageCell8.points.add(new PointF(1, 1));
        collageCell8.points.add(new PointF(0, 1));
        collageCell8.pivotX = 0.18333334f;
        collageCell8.pivotY = 0.71458334f;
        collageCell8.angle = 355.000000f;
        templateItem.getPhotoItemList().add(collageCell8);

        CollageCell collageCell9 = new CollageCell();
        collageCell9.adjustable = true;
        collageCell9.index = 9;
        // This is the middle third of the bottom row, directly under the centre cell's bottom edge
        // of 0.75.
        collageCell9.rect.set(0.3333f, 0.75f, 0.6667f, 1.0f);
        collageCell9.points.add(new PointF(0, 0));
        collageCell9.points.add(new PointF(1, 0));
        collageCell9.points.add(new PointF(1, 1));
        collageCell9.points.add(new PointF(0, 1));
        collageCell9.pivotX = 0.44444445f;
        collageCell9.pivotY = 0.86041665f;
        collageCell9.angle = 2.000000f;
        templateItem.getPhotoItemList().add(collageCell9);

        CollageCell collageCell10 = new CollageCell();
        collageCell10.adjustable = true;
        collageCell10.index = 10;
        // This is the last cell, and its bottom-right corner is (1.0, 1.0). No rect in this method
        // goes beyond the 0..1 range.
        collageCell10.rect.set(0.6667f, 0.75f, 1.0f, 1.0f);
        collageCell10.points.add(new PointF(0, 0));
        collageCell10.points.add(new PointF(1, 0));
        collageCell10.points.add(new PointF(1, 1));
        collageCell10.points.add(new PointF(0, 1));
        collageCell10.pivotX = 0.79722220f;
        collageCell10.pivotY = 0.83333331f;
        collageCell10.angle = 2.000000f;
        templateItem.getPhotoItemList().add(collageCell10);

        // Cells were appended in index order, so position i in the photo item list holds the cell
        // with index i.
        return templateItem;
    }

    /**
     * Starts from a 4 × 4 grid of quarter cells and merges some of them. The top-middle 2 × 2
     * block becomes one cell, and the middle two columns of each of the bottom two rows become one
     * wide cell apiece. That gives 16 − 3 − 1 − 1 = 11 cells. None of these cells sets a pivot or
     * an angle.
     */
    static TemplateItem createLayout1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_11_1.png");
        templateItem.setUniqueId("layout_11_0001");

        CollageCell collageCell0 = new CollageCell();
        collageCell0.adjustable = true;
        collageCell0.index = 0;
        // The right edge 0.250001 equals cell 1's left edge exactly. Shared edges in this method
        // keep equal values on both sides even where one side uses a value a millionth above the
        // quarter mark.
        collageCell0.rect.set(0, 0, 0.250001f, 0.25f);
        collageCell0.points.add(new PointF(0, 0));
        collageCell0.points.add(new PointF(1, 0));
        collageCell0.points.add(new PointF(1, 1));
        collageCell0.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell0);

        CollageCell collageCell1 = new CollageCell();
        collageCell1.adjustable = true;
        collageCell1.index = 1;
        // This is the merged top-middle cell, 0.5 wide and 0.5 tall, which spans the first two
        // rows. That is why those rows hold only four cells between them besides this one.
        collageCell1.rect.set(0.250001f, 0, 0.750001f, 0.5f);
        collageCell1.points.add(new PointF(0, 0));
        collageCell1.points.add(new PointF(1, 0));
        collageCell1.points.add(new PointF(1, 1));
        collageCell1.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell1);

        CollageCell collageCell2 = new CollageCell();
        collageCell2.adjustable = true;
        collageCell2.index = 2;
        // The left edge 0.750001 matches cell 1's right edge, so this top-right quarter meets the
        // merged cell without a gap.
        collageCell2.rect.set(0.750001f, 0, 1.0f, 0.25f);
        collageCell2.points.add(new PointF(0, 0));
        collageCell2.points.add(new PointF(1, 0));
        collageCell2.points.add(new PointF(1, 1));
        collageCell2.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell2);

        CollageCell collageCell3 = new CollageCell();
        collageCell3.adjustable = true;
        collageCell3.index = 3;
        // The bottom edge 0.500001 matches the top edge of cell 5 below it, while cell 4 on the
        // far right keeps the plain 0.5 boundary with cell 7.
        collageCell3.rect.set(0, 0.25f, 0.25f, 0.500001f);
        collageCell3.points.add(new PointF(0, 0));
        collageCell3.points.add(new PointF(1, 0));
        collageCell3.points.add(new PointF(1, 1));
        collageCell3.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell3);

        CollageCell collageCell4 = new CollageCell();
        collageCell4.adjustable = true;
        collageCell4.index = 4;
        // This is the right-hand quarter of the second row, beside the merged cell. Its left edge
        // 0.75 is used where the merged cell's edge is 0.750001.
        collageCell4.rect.set(0.75f, 0.25f, 1.0f, 0.5f);
        collageCell4.points.add(new PointF(0, 0));
        collageCell4.points.add(new PointF(1, 0));
        collageCell4.points.add(new PointF(1, 1));
        collageCell4.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell4);

        CollageCell collageCell5 = new CollageCell();
        collageCell5.adjustable = true;
        collageCell5.index = 5;
        collageCell5.rect.set(0, 0.500001f, 0.25f, 0.75f);
        collageCell5.points.add(new PointF(0, 0));
        collageCell5.points.add(new PointF(1, 0));
        collageCell5.points.add(new PointF(1, 1));
        collageCell5.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell5);

        CollageCell collageCell6 = new CollageCell();
        collageCell6.adjustable = true;
        collageCell6.index = 6;
        // This wide cell covers the middle two columns of the third row, x 0.25 to 0.75, which is
        // 0.5 wide and 0.25 tall.
        collageCell6.rect.set(0.25f, 0.5f, 0.75f, 0.75f);
        collageCell6.points.add(new PointF(0, 0));
        collageCell6.points.add(new PointF(1, 0));
        collageCell6.points.add(new PointF(1, 1));
        collageCell6.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell6);

        CollageCell collageCell7 = new CollageCell();
        collageCell7.adjustable = true;
        collageCell7.index = 7;
        collageCell7.rect.set(0.75f, 0.5f, 1.0f, 0.75f);
        collageCell7.points.add(new PointF(0, 0));
        collageCell7.points.add(new PointF(1, 0));
        collageCell7.points.add(new PointF(1, 1));
        collageCell7.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell7);

        CollageCell collageCell8 = new CollageCell();
        collageCell8.adjustable = true;
        collageCell8.index = 8;
        // The fourth row begins here. It has the same column pattern as the third row: a quarter,
        // a half-width cell, then a quarter.
        collageCell8.rect.set(0, 0.75f, 0.25f, 1.0f);
        collageCell8.points.add(new PointF(0, 0));
        collageCell8.points.add(new PointF(1, 0));
        collageCell8.points.add(new PointF(1, 1));
        collageCell8.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell8);

        CollageCell collageCell9 = new CollageCell();
        collageCell9.adjustable = true;
        collageCell9.index = 9;
        // This is the second wide cell, directly below cell 6. It has the same x range and
        // continues down to the bottom edge.
        collageCell9.rect.set(0.25f, 0.75f, 0.75f, 1.0f);
        collageCell9.points.add(new PointF(0, 0));
        collageCell9.points.add(new PointF(1, 0));
        collageCell9.points.add(new PointF(1, 1));
        collageCell9.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell9);

        CollageCell collageCell10 = new CollageCell();
        collageCell10.adjustable = true;
        collageCell10.index = 10;
        // This is the bottom-right quarter. Together with cells 2, 4 and 7 it forms an unbroken
        // right column of four quarters.
        collageCell10.rect.set(0.75f, 0.75f, 1.0f, 1.0f);
        collageCell10.points.add(new PointF(0, 0));
        collageCell10.points.add(new PointF(1, 0));
        collageCell10.points.add(new PointF(1, 1));
        collageCell10.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell10);

        return templateItem;
    }

    /**
     * Arranges three rows: three equal thirds across the top, then two rows of four quarters. The
     * middle and bottom rows each run from y 0.3333 to 0.6667 and from 0.6667 to 1.0, and none of
     * these cells is tilted.
     */
    static TemplateItem createLayout2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_11_2.png");
        templateItem.setUniqueId("layout_11_0002");

        CollageCell collageCell0 = new CollageCell();
        collageCell0.adjustable = true;
        collageCell0.index = 0;
        // The bottom edge uses 0.33333, one more digit than the 0.3333 used by its two neighbours.
        // Cell 3 below repeats the 0.33333 value.
        collageCell0.rect.set(0, 0, 0.3333f, 0.33333f);
        collageCell0.points.add(new PointF(0, 0));
        collageCell0.points.add(new PointF(1, 0));
        collageCell0.points.add(new PointF(1, 1));
        collageCell0.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell0);

        CollageCell collageCell1 = new CollageCell();
        collageCell1.adjustable = true;
        collageCell1.index = 1;
        // This is the middle third of the top row. Its x range, 0.3333 to 0.6667, does not line up
        // with the quarter columns below it.
        collageCell1.rect.set(0.3333f, 0, 0.6667f, 0.3333f);
        collageCell1.points.add(new PointF(0, 0));
        collageCell1.points.add(new PointF(1, 0));
        collageCell1.points.add(new PointF(1, 1));
        collageCell1.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell1);

        CollageCell collageCell2 = new CollageCell();
        collageCell2.adjustable = true;
        collageCell2.index = 2;
        collageCell2.rect.set(0.6667f, 0, 1.0f, 0.3333f);
        collageCell2.points.add(new PointF(0, 0));
        collageCell2.points.add(new PointF(1, 0));
        collageCell2.points.add(new PointF(1, 1));
        collageCell2.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell2);

        CollageCell collageCell3 = new CollageCell();
        collageCell3.adjustable = true;
        collageCell3.index = 3;
        // The middle row switches from thirds to quarters, so its seams do not meet those of the
        // top row. Take cell 4 next, at x 0.25 to 0.5: it sits below part of cell 0 (0.25 to
        // 0.3333) and part of cell 1 (0.3333 to 0.5).
        collageCell3.rect.set(0, 0.33333f, 0.25f, 0.6667f);
        collageCell3.points.add(new PointF(0, 0));
        collageCell3.points.add(new PointF(1, 0));
        collageCell3.points.add(new PointF(1, 1));
        collageCell3.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell3);

        CollageCell collageCell4 = new CollageCell();
        collageCell4.adjustable = true;
        collageCell4.index = 4;
        collageCell4.rect.set(0.25f, 0.3333f, 0.5f, 0.6667f);
        collageCell4.points.add(new PointF(0, 0));
        collageCell4.points.add(new PointF(1, 0));
        collageCell4.points.add(new PointF(1, 1));
        collageCell4.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell4);

        CollageCell collageCell5 = new CollageCell();
        collageCell5.adjustable = true;
        collageCell5.index = 5;
        // Likewise, x 0.5 to 0.75 lies under the end of cell 1 and the start of cell 2, across the
        // seam at 0.6667.
        collageCell5.rect.set(0.5f, 0.3333f, 0.75f, 0.6667f);
        collageCell5.points.add(new PointF(0, 0));
        collageCell5.points.add(new PointF(1, 0));
        collageCell5.points.add(new PointF(1, 1));
        collageCell5.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell5);

        CollageCell collageCell6 = new CollageCell();
        collageCell6.adjustable = true;
        collageCell6.index = 6;
        collageCell6.rect.set(0.75f, 0.3333f, 1.0f, 0.6667f);
        collageCell6.points.add(new PointF(0, 0));
        collageCell6.points.add(new PointF(1, 0));
        collageCell6.points.add(new PointF(1, 1));
        collageCell6.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell6);

        CollageCell collageCell7 = new CollageCell();
        collageCell7.adjustable = true;
        collageCell7.index = 7;
        // The bottom row repeats the middle row's four quarter columns, and its top edge 0.6667 is
        // the middle row's bottom edge.
        collageCell7.rect.set(0, 0.6667f, 0.25f, 1.0f);
        collageCell7.points.add(new PointF(0, 0));
        collageCell7.points.add(new PointF(1, 0));
        collageCell7.points.add(new PointF(1, 1));
        collageCell7.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell7);

        CollageCell collageCell8 = new CollageCell();
        collageCell8.adjustable = true;
        collageCell8.index = 8;
        collageCell8.rect.set(0.25f, 0.6667f, 0.5f, 1.0f);
        collageCell8.points.add(new PointF(0, 0));
        collageCell8.points.add(new PointF(1, 0));
        collageCell8.points.add(new PointF(1, 1));
        collageCell8.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell8);

        CollageCell collageCell9 = new CollageCell();
        collageCell9.adjustable = true;
        collageCell9.index = 9;
        collageCell9.rect.set(0.5f, 0.6667f, 0.75f, 1.0f);
        collageCell9.points.add(new PointF(0, 0));
        collageCell9.points.add(new PointF(1, 0));
        collageCell9.points.add(new PointF(1, 1));
        collageCell9.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell9);

        CollageCell collageCell10 = new CollageCell();
        collageCell10.adjustable = true;
        collageCell10.index = 10;
        // This is the final quarter, which closes both the bottom row and the right column at
        // (1.0, 1.0).
        collageCell10.rect.set(0.75f, 0.6667f, 1.0f, 1.0f);
        collageCell10.points.add(new PointF(0, 0));
        collageCell10.points.add(new PointF(1, 0));
        collageCell10.points.add(new PointF(1, 1));
        collageCell10.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell10);

        return templateItem;
    }

    /**
     * Splits the width into columns of unequal structure. The left quarter holds three cells of
     * one third each. The second quarter holds four quarter-height cells. The right half holds two
     * half-width cells of one third each, stacked, above a pair of quarter-width cells. Counting
     * gives 3 + 4 + 2 + 2 = 11.
     */
    static TemplateItem createLayout3() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_11_3.png");
        templateItem.setUniqueId("layout_11_0003");

        CollageCell collageCell0 = new CollageCell();
        collageCell0.adjustable = true;
        collageCell0.index = 0;
        // This is the top of the left column, which is divided into thirds at 0.33333 and 0.66667.
        // Those seams do not meet the quarter seams of the column beside it.
        collageCell0.rect.set(0, 0, 0.25f, 0.33333f);
        collageCell0.points.add(new PointF(0, 0));
        collageCell0.points.add(new PointF(1, 0));
        collageCell0.points.add(new PointF(1, 1));
        collageCell0.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell0);

        CollageCell collageCell1 = new CollageCell();
        collageCell1.adjustable = true;
        collageCell1.index = 1;
        // The second column steps in quarters, 0 to 0.25 here, so its cells are square fractions,
        // 0.25 by 0.25.
        collageCell1.rect.set(0.25f, 0, 0.5f, 0.25f);
        collageCell1.points.add(new PointF(0, 0));
        collageCell1.points.add(new PointF(1, 0));
        collageCell1.points.add(new PointF(1, 1));
        collageCell1.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell1);

        CollageCell collageCell2 = new CollageCell();
        collageCell2.adjustable = true;
        collageCell2.index = 2;
        // This right-half cell is 0.5 wide and one third tall, twice the width of any cell to its
        // left.
        collageCell2.rect.set(0.5f, 0, 1.0f, 0.3333f);
        collageCell2.points.add(new PointF(0, 0));
        collageCell2.points.add(new PointF(1, 0));
        collageCell2.points.add(new PointF(1, 1));
        collageCell2.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell2);

        CollageCell collageCell3 = new CollageCell();
        collageCell3.adjustable = true;
        collageCell3.index = 3;
        // This is the middle third of the left column. Cells 4 and 6 sit beside it at quarter
        // heights, across the 0.5 seam.
        collageCell3.rect.set(0, 0.33333f, 0.25f, 0.66667f);
        collageCell3.points.add(new PointF(0, 0));
        collageCell3.points.add(new PointF(1, 0));
        collageCell3.points.add(new PointF(1, 1));
        collageCell3.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell3);

        CollageCell collageCell4 = new CollageCell();
        collageCell4.adjustable = true;
        collageCell4.index = 4;
        // This is the second quarter of the second column, y 0.25 to 0.5. It lies beside parts of
        // both cell 0 and cell 3.
        collageCell4.rect.set(0.25f, 0.25f, 0.5f, 0.5f);
        collageCell4.points.add(new PointF(0, 0));
        collageCell4.points.add(new PointF(1, 0));
        collageCell4.points.add(new PointF(1, 1));
        collageCell4.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell4);

        CollageCell collageCell5 = new CollageCell();
        collageCell5.adjustable = true;
        collageCell5.index = 5;
        // This is the second wide cell of the right half, directly under cell 2. It ends at
        // 0.6667, where the right half splits into two columns.
        collageCell5.rect.set(0.5f, 0.3333f, 1.0f, 0.6667f);
        collageCell5.points.add(new PointF(0, 0));
        collageCell5.points.add(new PointF(1, 0));
        collageCell5.points.add(new PointF(1, 1));
        collageCell5.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell5);

        CollageCell collageCell6 = new CollageCell();
        collageCell6.adjustable = true;
        collageCell6.index = 6;
        // This is the third quarter of the second column, y 0.5 to 0.75.
        collageCell6.rect.set(0.25f, 0.5f, 0.5f, 0.75f);
        collageCell6.points.add(new PointF(0, 0));
        collageCell6.points.add(new PointF(1, 0));
        collageCell6.points.add(new PointF(1, 1));
        collageCell6.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell6);

        CollageCell collageCell7 = new CollageCell();
        collageCell7.adjustable = true;
        collageCell7.index = 7;
        // The bottom third of the left column ends at 1.0 and matches the 0.66667 edge of cell 3
        // above it.
        collageCell7.rect.set(0, 0.66667f, 0.25f, 1.0f);
        collageCell7.points.add(new PointF(0, 0));
        collageCell7.points.add(new PointF(1, 0));
        collageCell7.points.add(new PointF(1, 1));
        collageCell7.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell7);

        CollageCell collageCell8 = new CollageCell();
        collageCell8.adjustable = true;
        collageCell8.index = 8;
        // This is the last quarter of the second column, completing its four-cell stack from 0 to
        // 1.0.
        collageCell8.rect.set(0.25f, 0.75f, 0.5f, 1.0f);
        collageCell8.points.add(new PointF(0, 0));
        collageCell8.points.add(new PointF(1, 0));
        collageCell8.points.add(new PointF(1, 1));
        collageCell8.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell8);

        CollageCell collageCell9 = new CollageCell();
        collageCell9.adjustable = true;
        collageCell9.index = 9;
        // The bottom part of the right half divides into two quarter-width columns here. This one
        // is x 0.5 to 0.75, beneath the wide cell 5.
        collageCell9.rect.set(0.5f, 0.6667f, 0.75f, 1.0f);
        collageCell9.points.add(new PointF(0, 0));
        collageCell9.points.add(new PointF(1, 0));
        collageCell9.points.add(new PointF(1, 1));
        collageCell9.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell9);

        CollageCell collageCell10 = new CollageCell();
        collageCell10.adjustable = true;
        collageCell10.index = 10;
        // This is the bottom-right cell, 0.25 wide and one third tall.
        collageCell10.rect.set(0.75f, 0.6667f, 1.0f, 1.0f);
        collageCell10.points.add(new PointF(0, 0));
        collageCell10.points.add(new PointF(1, 0));
        collageCell10.points.add(new PointF(1, 1));
        collageCell10.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell10);

        return templateItem;
    }

    /**
     * Uses three columns of one third each. The outer columns are cut into thirds, while the
     * middle column is cut into five rows of 0.2, giving 3 + 5 + 3 = 11. Indices alternate between
     * the columns roughly by top edge, so the list order does not follow any single column.
     */
    static TemplateItem createLayout4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_11_4.png");
        templateItem.setUniqueId("layout_11_0004");

        CollageCell collageCell0 = new CollageCell();
        collageCell0.adjustable = true;
        collageCell0.index = 0;
        // This is the top of the left column. Its thirds run 0 to 0.33333, 0.33333 to 0.66667, and
        // 0.66667 to 1.0.
        collageCell0.rect.set(0, 0, 0.3333f, 0.33333f);
        collageCell0.points.add(new PointF(0, 0));
        collageCell0.points.add(new PointF(1, 0));
        collageCell0.points.add(new PointF(1, 1));
        collageCell0.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell0);

        CollageCell collageCell1 = new CollageCell();
        collageCell1.adjustable = true;
        collageCell1.index = 1;
        // The middle column advances by 0.2. This cell's bottom edge 0.2 becomes cell 3's top,
        // then 0.4, 0.6 and 0.8 follow for cells 5, 7 and 9.
        collageCell1.rect.set(0.3333f, 0, 0.6667f, 0.2f);
        collageCell1.points.add(new PointF(0, 0));
        collageCell1.points.add(new PointF(1, 0));
        collageCell1.points.add(new PointF(1, 1));
        collageCell1.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell1);

        CollageCell collageCell2 = new CollageCell();
        collageCell2.adjustable = true;
        collageCell2.index = 2;
        // This is the top third of the right column, which uses 0.3333 and 0.6667 as its seams.
        collageCell2.rect.set(0.6667f, 0, 1.0f, 0.3333f);
        collageCell2.points.add(new PointF(0, 0));
        collageCell2.points.add(new PointF(1, 0));
        collageCell2.points.add(new PointF(1, 1));
        collageCell2.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell2);

        CollageCell collageCell3 = new CollageCell();
        collageCell3.adjustable = true;
        collageCell3.index = 3;
        // This is the second fifth of the middle column. It sits beside the seam at 0.3333 on both
        // sides.
        collageCell3.rect.set(0.3333f, 0.2f, 0.6667f, 0.4f);
        collageCell3.points.add(new PointF(0, 0));
        collageCell3.points.add(new PointF(1, 0));
        collageCell3.points.add(new PointF(1, 1));
        collageCell3.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell3);

        CollageCell collageCell4 = new CollageCell();
        collageCell4.adjustable = true;
        collageCell4.index = 4;
        // This is the middle third of the left column, y 0.33333 to 0.66667. The middle-column
        // cells 3, 5 and 7 all lie beside it.
        collageCell4.rect.set(0, 0.33333f, 0.3333f, 0.66667f);
        collageCell4.points.add(new PointF(0, 0));
        collageCell4.points.add(new PointF(1, 0));
        collageCell4.points.add(new PointF(1, 1));
        collageCell4.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell4);

        CollageCell collageCell5 = new CollageCell();
        collageCell5.adjustable = true;
        collageCell5.index = 5;
        // The middle fifth, y 0.4 to 0.6, is centred vertically in the collage.
        collageCell5.rect.set(0.3333f, 0.4f, 0.6667f, 0.6f);
        collageCell5.points.add(new PointF(0, 0));
        collageCell5.points.add(new PointF(1, 0));
        collageCell5.points.add(new PointF(1, 1));
        collageCell5.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell5);

        CollageCell collageCell6 = new CollageCell();
        collageCell6.adjustable = true;
        collageCell6.index = 6;
        // This is the middle third of the right column. It is the mirror of cell 4 across x 0.5.
        collageCell6.rect.set(0.6667f, 0.3333f, 1.0f, 0.6667f);
        collageCell6.points.add(new PointF(0, 0));
        collageCell6.points.add(new PointF(1, 0));
        collageCell6.points.add(new PointF(1, 1));
        collageCell6.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell6);

        CollageCell collageCell7 = new CollageCell();
        collageCell7.adjustable = true;
        collageCell7.index = 7;
        // The fourth fifth is y 0.6 to 0.8.
        collageCell7.rect.set(0.3333f, 0.6f, 0.6667f, 0.8f);
        collageCell7.points.add(new PointF(0, 0));
        collageCell7.points.add(new PointF(1, 0));
        collageCell7.points.add(new PointF(1, 1));
        collageCell7.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell7);

        CollageCell collageCell8 = new CollageCell();
        collageCell8.adjustable = true;
        collageCell8.index = 8;
        // This is the bottom third of the left column, which closes at 1.0.
        collageCell8.rect.set(0, 0.66667f, 0.3333f, 1.0f);
        collageCell8.points.add(new PointF(0, 0));
        collageCell8.points.add(new PointF(1, 0));
        collageCell8.points.add(new PointF(1, 1));
        collageCell8.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell8);

        CollageCell collageCell9 = new CollageCell();
        collageCell9.adjustable = true;
        collageCell9.index = 9;
        // The last fifth of the middle column is y 0.8 to 1.0. Its five heights sum to 5 × 0.2 =
        // 1.0.
        collageCell9.rect.set(0.3333f, 0.8f, 0.6667f, 1.0f);
        collageCell9.points.add(new PointF(0, 0));
        collageCell9.points.add(new PointF(1, 0));
        collageCell9.points.add(new PointF(1, 1));
        collageCell9.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell9);

        CollageCell collageCell10 = new CollageCell();
        collageCell10.adjustable = true;
        collageCell10.index = 10;
        // This is the bottom third of the right column, the last of the eleven cells.
        collageCell10.rect.set(0.6667f, 0.6667f, 1.0f, 1.0f);
        collageCell10.points.add(new PointF(0, 0));
        collageCell10.points.add(new PointF(1, 0));
        collageCell10.points.add(new PointF(1, 1));
        collageCell10.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell10);

        return templateItem;
    }

    /**
     * Lays out a top band and a bottom band, each with four quarter-width cells half the collage
     * tall, plus three centre cells that straddle the seam between the bands. None of the cells
     * here sets adjustable, so all of them keep CollageCell's default. The eight band cells also
     * get a border path, a bounds rectangle and swapped set to true; the three centre cells get
     * none of these.
     */
    static TemplateItem createLayout5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_11_5.png");
        templateItem.setUniqueId("layout_11_0005");

        CollageCell collageCell0 = new CollageCell();
        collageCell0.index = 0;
        collageCell0.rect.set(0, 0, 0.25f, 0.5f);
        collageCell0.points.add(new PointF(0, 0));
        collageCell0.points.add(new PointF(1, 0));
        collageCell0.points.add(new PointF(1, 1));
        collageCell0.points.add(new PointF(0, 1));
        // This 512 by 512 square border, wound counter-clockwise, is the same for every band cell.
        // Path.addRect takes left, top, right and bottom followed by the direction.
        collageCell0.borderPath = new Path();
        collageCell0.borderPath.addRect(0, 0, 512, 512, Path.Direction.CCW);
        // These bounds go outside the 0..1 range of rect on both axes. Left edges run from 0.5
        // down to −2.25 in the top band, and the top band uses y 0.75 to 1.25 while the bottom
        // band uses −0.25 to 0.25.
        collageCell0.bounds = new RectF(0.5f, 0.75f, 3.5f, 1.25f);
        // Only cells with a borderPath and bounds have swapped set in this method, so these three
        // fields appear together on cells 0 to 3 and 7 to 10.
        collageCell0.swapped = true;
        templateItem.getPhotoItemList().add(collageCell0);

        CollageCell collageCell1 = new CollageCell();
        collageCell1.index = 1;
        collageCell1.rect.set(0.25f, 0, 0.5f, 0.5f);
        collageCell1.points.add(new PointF(0, 0));
        collageCell1.points.add(new PointF(1, 0));
        collageCell1.points.add(new PointF(1, 1));
        collageCell1.points.add(new PointF(0, 1));
        collageCell1.borderPath = new Path();
        collageCell1.borderPath.addRect(0, 0, 512, 512, Path.Direction.CCW);
        // Compared with cell 0, this left edge moves from 0.5 to −0.5 while the y range stays 0.75
        // to 1.25 for the whole top band.
        collageCell1.bounds = new RectF(-0.5f, 0.75f, 2.5f, 1.25f);
        collageCell1.swapped = true;
        templateItem.getPhotoItemList().add(collageCell1);

        CollageCell collageCell2 = new CollageCell();
        collageCell2.index = 2;
        collageCell2.rect.set(0.5f, 0, 0.75f, 0.5f);
        collageCell2.points.add(new PointF(0, 0));
        collageCell2.points.add(new PointF(1, 0));
        collageCell2.points.add(new PointF(1, 1));
        collageCell2.points.add(new PointF(0, 1));
        collageCell2.borderPath = new Path();
        collageCell2.borderPath.addRect(0, 0, 512, 512, Path.Direction.CCW);
        // This is the third top-band cell. Its bounds run from −1.25 to 1.5 on x.
        collageCell2.bounds = new RectF(-1.25f, 0.75f, 1.5f, 1.25f);
        collageCell2.swapped = true;
        templateItem.getPhotoItemList().add(collageCell2);

        CollageCell collageCell3 = new CollageCell();
        collageCell3.index = 3;
        collageCell3.rect.set(0.75f, 0, 1.0f, 0.5f);
        collageCell3.points.add(new PointF(0, 0));
        collageCell3.points.add(new PointF(1, 0));
        collageCell3.points.add(new PointF(1, 1));
        collageCell3.points.add(new PointF(0, 1));
        collageCell3.borderPath = new Path();
        collageCell3.borderPath.addRect(0, 0, 512, 512, Path.Direction.CCW);
        // This is the last top-band cell, x 0.75 to 1.0 in rect, with bounds ending at x 0.5.
        collageCell3.bounds = new RectF(-2.25f, 0.75f, 0.5f, 1.25f);
        collageCell3.swapped = true;
        templateItem.getPhotoItemList().add(collageCell3);

        CollageCell collageCell4 = new CollageCell();
        collageCell4.index = 4;
        // The centre cells overlap the band cells. This one, x 0.125 to 0.375 and y 0.375 to
        // 0.625, crosses the x seam at 0.25 and the y seam at 0.5, so it covers parts of cells 0,
        // 1, 7 and 8.
        collageCell4.rect.set(0.125f, 0.375f, 0.375f, 0.625f);
        collageCell4.points.add(new PointF(0, 0));
        collageCell4.points.add(new PointF(1, 0));
        collageCell4.points.add(new PointF(1, 1));
        collageCell4.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell4);

        CollageCell collageCell5 = new CollageCell();
        collageCell5.index = 5;
        // This centre cell is centred on (0.5, 0.5) and covers corners of cells 1, 2, 8 and 9.
        collageCell5.rect.set(0.375f, 0.375f, 0.625f, 0.625f);
        collageCell5.points.add(new PointF(0, 0));
        collageCell5.points.add(new PointF(1, 0));
        collageCell5.points.add(new PointF(1, 1));
        collageCell5.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell5);

        CollageCell collageCell6 = new CollageCell();
        collageCell6.index = 6;
        // This is the last centre cell, x 0.625 to 0.875, over cells 2, 3, 9 and 10. Its left edge
        // touches cell 5's right edge at 0.625.
        collageCell6.rect.set(0.625f, 0.375f, 0.875f, 0.625f);
        collageCell6.points.add(new PointF(0, 0));
        collageCell6.points.add(new PointF(1, 0));
        collageCell6.points.add(new PointF(1, 1));
        collageCell6.points.add(new PointF(0, 1));
        templateItem.getPhotoItemList().add(collageCell6);

        CollageCell collageCell7 = new CollageCell();
        collageCell7.index = 7;
        // The bottom band starts at y 0.5 and reuses the top band's four quarter columns. Its
        // bounds therefore change only in y compared with the top band.
        collageCell7.rect.set(0, 0.5f, 0.25f, 1.0f);
        collageCell7.points.add(new PointF(0, 0));
        collageCell7.points.add(new PointF(1, 0));
        collageCell7.points.add(new PointF(1, 1));
        collageCell7.points.add(new PointF(0, 1));
        collageCell7.borderPath = new Path();
        collageCell7.borderPath.addRect(0, 0, 512, 512, Path.Direction.CCW);
        // This bounds keeps the x range of cell 0's, 0.5 to 3.5, but its y range is −0.25 to 0.25.
        collageCell7.bounds = new RectF(0.5f, -0.25f, 3.5f, 0.25f);
        collageCell7.swapped = true;
        templateItem.getPhotoItemList().add(collageCell7);

        CollageCell collageCell8 = new CollageCell();
        collageCell8.index = 8;
        collageCell8.rect.set(0.25f, 0.5f, 0.5f, 1.0f);
        collageCell8.points.add(new PointF(0, 0));
        collageCell8.points.add(new PointF(1, 0));
        collageCell8.points.add(new PointF(1, 1));
        collageCell8.points.add(new PointF(0, 1));
        collageCell8.borderPath = new Path();
        collageCell8.borderPath.addRect(0, 0, 512, 512, Path.Direction.CCW);
        collageCell8.bounds = new RectF(-0.5f, -0.25f, 2.5f, 0.25f);
        collageCell8.swapped = true;
        templateItem.getPhotoItemList().add(collageCell8);

        CollageCell collageCell9 = new CollageCell();
        collageCell9.index = 9;
        collageCell9.rect.set(0.5f, 0.5f, 0.75f, 1.0f);
        collageCell9.points.add(new PointF(0, 0));
        collageCell9.points.add(new PointF(1, 0));
        collageCell9.points.add(new PointF(1, 1));
        collageCell9.points.add(new PointF(0, 1));
        collageCell9.borderPath = new Path();
        collageCell9.borderPath.addRect(0, 0, 512, 512, Path.Direction.CCW);
        // This bounds runs from −1.5 to 1.5 on x, while cell 2 above it uses −1.25 to 1.5.
        collageCell9.bounds = new RectF(-1.5f, -0.25f, 1.5f, 0.25f);
        collageCell9.swapped = true;
        templateItem.getPhotoItemList().add(collageCell9);

        CollageCell collageCell10 = new CollageCell();
        collageCell10.index = 10;
        collageCell10.rect.set(0.75f, 0.5f, 1.0f, 1.0f);
        collageCell10.points.add(new PointF(0, 0));
        collageCell10.points.add(new PointF(1, 0));
        collageCell10.points.add(new PointF(1, 1));
        collageCell10.points.add(new PointF(0, 1));
        collageCell10.borderPath = new Path();
        collageCell10.borderPath.addRect(0, 0, 512, 512, Path.Direction.CCW);
        // This is the last band cell, with bounds x −2.5 to 0.5. Like cell 3, it ends at x 0.5 in
        // its bounds.
        collageCell10.bounds = new RectF(-2.5f, -0.25f, 0.5f, 0.25f);
        collageCell10.swapped = true;
        templateItem.getPhotoItemList().add(collageCell10);

        // This returns the list filled in index order 0 to 10. The centre cells sit at indices 4
        // to 6, between the two bands.
        return templateItem;
    }
}
