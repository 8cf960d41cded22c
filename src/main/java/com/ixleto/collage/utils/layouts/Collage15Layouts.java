/*
 * Builds nine fixed collage templates, each holding fifteen photo cells. Each static method gets a
 * starting template from CollageTemplates.createDefaultTemplate for one preview image name and
 * stamps a layout id on it. It then creates fifteen CollageCell objects, indexed 0 to 14, and
 * appends them to the template's photo item list in that order. Each cell gets a rectangle in
 * fractions of the collage frame and the same four-corner outline, and is marked adjustable. The
 * methods share no state: the startX, endX, startY and endY locals are scratch cursors inside each
 * method, and each call builds new cells.
 */
package com.ixleto.collage.utils.layouts;

import android.graphics.PointF;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Package-private holder of static factories, with no fields, so only callers in this package can
 * reach the layouts and nothing persists between calls.
 */
class Collage15Layouts {

    /**
     * Builds layout 0. The top half has three parts: a left column split at y 0.1666, a wide
     * centre cell from x 0.3 to 0.7444, and a right column split at y 0.3333. The bottom half is
     * two rows of five equal cells, each 0.2 wide and 0.25 tall. Cells are added in index order
     * rather than strict reading order, since cell 3 sits under cell 0 but comes after cell 2.
     */
    static TemplateItem buildCollage15Layout0(){
        // Only the image name passed here differs between the nine methods. Whatever else the
        // returned template carries comes from createDefaultTemplate, and this method changes only
        // the id and the cell list.
        TemplateItem template = CollageTemplates.createDefaultTemplate(
                                                          "collage_15_0.png");
        // The ids run layout_15_0000 to layout_15_0008 across this file, one per method, so each
        // layout can be told apart by id alone.
        template.setUniqueId("layout_15_0000");

        CollageCell photoItem0 = new CollageCell();
        // Every cell in this file is built with adjustable set to true.
        photoItem0.adjustable = true;
        photoItem0.index = 0;
        // The rect arguments go left, top, right, bottom in frame fractions, as the stacked cells
        // below show: cell 3 starts at y 0.1666, where this cell ends. So this cell is 30% of the
        // width and about one sixth of the height.
        photoItem0.rect.set(0,0, 0.3f, 0.1666f);
        // The four points trace the corners of the cell's own unit square in turn: top-left,
        // top-right, bottom-right, bottom-left. The outline therefore fills the whole rect. Every
        // cell in this file uses this same list.
        photoItem0.points.add(new PointF(0,0));
        photoItem0.points.add(new PointF(1,0));
        photoItem0.points.add(new PointF(1,1));
        photoItem0.points.add(new PointF(0,1));
        // Cells are appended in index order, so position in the list follows the index values 0 to
        // 14 assigned here.
        template.getPhotoItemList().add(photoItem0);

        CollageCell photoItem1 = new CollageCell();
        photoItem1.adjustable = true;
        photoItem1.index = 1;
        // The right edge is the sum 0.3 + 0.4444, about 0.7444, so the centre cell starts where
        // the left column ends and spans the full top half, y 0 to 0.5.
        photoItem1.rect.set(0.3f, 0, (0.3f + 0.4444f), 0.5f);
        photoItem1.points.add(new PointF(0, 0));
        photoItem1.points.add(new PointF(1,0));
        photoItem1.points.add(new PointF(1,1));
        photoItem1.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem1);

        CollageCell photoItem2 = new CollageCell();
        photoItem2.adjustable = true;
        photoItem2.index = 2;
        // The same expression 0.3f + 0.4444f is reused as this left edge, so it evaluates to the
        // same float as cell 1's right edge and the two cells meet without a gap.
        photoItem2.rect.set((0.3f + 0.4444f), 0, 1f, 0.3333f);
        photoItem2.points.add(new PointF(0,0));
        photoItem2.points.add(new PointF(1,0));
        photoItem2.points.add(new PointF(1,1));
        photoItem2.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem2);


        // startY and endY hold the vertical band of the next cell. Here that is 0.1666 to 0.5,
        // which fills the space under cell 0 in the left column.
        float startY = 0.1666f;
        float endY = 0.5f;

        CollageCell photoItem3 = new CollageCell();
        photoItem3.adjustable = true;
        photoItem3.index = 3;
        photoItem3.rect.set(0, startY, 0.3f, endY);
        photoItem3.points.add(new PointF(0,0));
        photoItem3.points.add(new PointF(1,0));
        photoItem3.points.add(new PointF(1,1));
        photoItem3.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem3);

        CollageCell photoItem4 = new CollageCell();
        photoItem4.adjustable = true;
        photoItem4.index = 4;
        // Cell 4 closes the right column under cell 2, from y 0.3333 to 0.5. After it, every
        // column of the top half reaches y 0.5.
        photoItem4.rect.set((0.3f + 0.4444f), 0.3333f, 1, 0.5f);
        photoItem4.points.add(new PointF(0,0));
        photoItem4.points.add(new PointF(1,0));
        photoItem4.points.add(new PointF(1,1));
        photoItem4.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem4);



        // The cursors move to the first lower row, y 0.5 to 0.75. The five cells below reuse the
        // pair and change only their x edges.
        startY = 0.5f;
        endY = 0.75f;

        CollageCell photoItem5 = new CollageCell();
        photoItem5.adjustable = true;
        photoItem5.index = 5;
        // The x edges 0, 0.2, 0.4, 0.6, 0.8 and 1 are written as literals rather than accumulated,
        // so each column edge is exact and the last cell ends at 1f.
        photoItem5.rect.set(0, startY, 0.2f, endY);
        photoItem5.points.add(new PointF(0,0));
        photoItem5.points.add(new PointF(1,0));
        photoItem5.points.add(new PointF(1,1));
        photoItem5.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem5);

        CollageCell photoItem6 = new CollageCell();
        photoItem6.adjustable = true;
        photoItem6.index = 6;
        photoItem6.rect.set(0.2f, startY, 0.4f, endY);
        photoItem6.points.add(new PointF(0,0));
        photoItem6.points.add(new PointF(1,0));
        photoItem6.points.add(new PointF(1,1));
        photoItem6.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem6);

        CollageCell photoItem7 = new CollageCell();
        photoItem7.adjustable = true;
        photoItem7.index = 7;
        photoItem7.rect.set(0.4f, startY, 0.6f, endY);
        photoItem7.points.add(new PointF(0,0));
        photoItem7.points.add(new PointF(1,0));
        photoItem7.points.add(new PointF(1,1));
        photoItem7.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem7);

        CollageCell photoItem8 = new CollageCell();
        photoItem8.adjustable = true;
        photoItem8.index = 8;
        photoItem8.rect.set(0.6f, startY, 0.8f, endY);
        photoItem8.points.add(new PointF(0,0));
        photoItem8.points.add(new PointF(1,0));
        photoItem8.points.add(new PointF(1,1));
        photoItem8.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem8);

        CollageCell photoItem9 = new CollageCell();
        photoItem9.adjustable = true;
        photoItem9.index = 9;
        photoItem9.rect.set(0.8f, startY, 1f, endY);
        photoItem9.points.add(new PointF(0,0));
        photoItem9.points.add(new PointF(1,0));
        photoItem9.points.add(new PointF(1,1));
        photoItem9.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem9);



        // The cursors move to the last row, y 0.75 to 1. The five columns repeat the row above, so
        // each cell lines up under the one in that row.
        startY = 0.75f;
        endY = 1;

        CollageCell photoItem10 = new CollageCell();
        photoItem10.adjustable = true;
        photoItem10.index = 10;
        photoItem10.rect.set(0, startY, 0.2f, endY);
        photoItem10.points.add(new PointF(0,0));
        photoItem10.points.add(new PointF(1,0));
        photoItem10.points.add(new PointF(1,1));
        photoItem10.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem10);

        CollageCell photoItem11 = new CollageCell();
        photoItem11.adjustable = true;
        photoItem11.index = 11;
        photoItem11.rect.set(0.2f, startY, 0.4f, endY);
        photoItem11.points.add(new PointF(0,0));
        photoItem11.points.add(new PointF(1,0));
        photoItem11.points.add(new PointF(1,1));
        photoItem11.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem11);

        CollageCell photoItem12 = new CollageCell();
        photoItem12.adjustable = true;
        photoItem12.index = 12;
        photoItem12.rect.set(0.4f, startY, 0.6f, endY);
        photoItem12.points.add(new PointF(0,0));
        photoItem12.points.add(new PointF(1,0));
        photoItem12.points.add(new PointF(1,1));
        photoItem12.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem12);

        CollageCell photoItem13 = new CollageCell();
        photoItem13.adjustable = true;
        photoItem13.index = 13;
        photoItem13.rect.set(0.6f, startY, 0.8f, endY);
        photoItem13.points.add(new PointF(0,0));
        photoItem13.points.add(new PointF(1,0));
        photoItem13.points.add(new PointF(1,1));
        photoItem13.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem13);

        CollageCell photoItem14 = new CollageCell();
        photoItem14.adjustable = true;
        photoItem14.index = 14;
        photoItem14.rect.set(0.8f, startY, 1f, endY);
        photoItem14.points.add(new PointF(0,0));
        photoItem14.points.add(new PointF(1,0));
        photoItem14.points.add(new PointF(1,1));
        photoItem14.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem14);

        // The template now holds cells 0 to 14 in index order, added after whatever
        // createDefaultTemplate had already placed in the list.
        return template;
    }

    /**
     * Builds layout 1, a plain grid of three rows by five columns. Each cell is 0.2 wide and one
     * third tall, and the row edges are y 0.3333 and 0.6667.
     */
    static TemplateItem buildCollage15Layout1(){
        TemplateItem template = CollageTemplates.createDefaultTemplate(
                                                              "collage_15_1.png");
        template.setUniqueId("layout_15_0001");

        // startX and endX act as a moving column cursor: each new cell starts at the previous
        // cell's right edge.
        float startX = 0;
        float endX = 0.2f;

        CollageCell photoItem0 = new CollageCell();
        photoItem0.adjustable = true;
        photoItem0.index = 0;
        photoItem0.rect.set(startX, 0, endX,0.3333f);
        photoItem0.points.add(new PointF(0,0));
        photoItem0.points.add(new PointF(1,0));
        photoItem0.points.add(new PointF(1,1));
        photoItem0.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem0);

        // The cursor advances by copying endX into startX and then adding 0.2f. Cell 1 therefore
        // spans x 0.2 to 0.4 and shares its left edge exactly with cell 0.
        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem1 = new CollageCell();
        photoItem1.adjustable = true;
        photoItem1.index = 1;
        photoItem1.rect.set(startX, 0, endX,0.3333f);
        photoItem1.points.add(new PointF(0,0));
        photoItem1.points.add(new PointF(1,0));
        photoItem1.points.add(new PointF(1,1));
        photoItem1.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem1);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem2 = new CollageCell();
        photoItem2.adjustable = true;
        photoItem2.index = 2;
        photoItem2.rect.set(startX, 0, endX,0.3333f);
        photoItem2.points.add(new PointF(0,0));
        photoItem2.points.add(new PointF(1,0));
        photoItem2.points.add(new PointF(1,1));
        photoItem2.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem2);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem3 = new CollageCell();
        photoItem3.adjustable = true;
        photoItem3.index = 3;
        photoItem3.rect.set(startX, 0, endX,0.3333f);
        photoItem3.points.add(new PointF(0,0));
        photoItem3.points.add(new PointF(1,0));
        photoItem3.points.add(new PointF(1,1));
        photoItem3.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem3);

        startX = endX;
        // After four additions of 0.2f, endX can be off from 0.8 by float rounding. The last
        // column is set straight to 1f so the row always reaches the right frame edge; it starts
        // wherever the fourth column ended.
        endX = 1f;
        CollageCell photoItem4 = new CollageCell();
        photoItem4.adjustable = true;
        photoItem4.index = 4;
        photoItem4.rect.set(startX, 0, endX,0.3333f);
        photoItem4.points.add(new PointF(0,0));
        photoItem4.points.add(new PointF(1,0));
        photoItem4.points.add(new PointF(1,1));
        photoItem4.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem4);

        // savedStartX and savedEndX keep the first column's edges, 0 to 0.2, so each later row can
        // restart the cursor from the same values as row one.
        float savedStartX = 0;
        float savedEndX = 0.2f;
        startX = savedStartX;
        endX = savedEndX;

        CollageCell photoItem5 = new CollageCell();
        photoItem5.adjustable = true;
        photoItem5.index = 5;
        // The middle row spans y 0.3333 to 0.6667. Its five cells repeat the column walk of the
        // top row, so their x edges come out from the same float sums and line up with the row
        // above.
        photoItem5.rect.set(startX, 0.3333f, endX ,0.6667f);
        photoItem5.points.add(new PointF(0,0));
        photoItem5.points.add(new PointF(1,0));
        photoItem5.points.add(new PointF(1,1));
        photoItem5.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem5);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem6 = new CollageCell();
        photoItem6.adjustable = true;
        photoItem6.index = 6;
        photoItem6.rect.set(startX, 0.3333f, endX ,0.6667f);
        photoItem6.points.add(new PointF(0,0));
        photoItem6.points.add(new PointF(1,0));
        photoItem6.points.add(new PointF(1,1));
        photoItem6.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem6);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem7 = new CollageCell();
        photoItem7.adjustable = true;
        photoItem7.index = 7;
        photoItem7.rect.set(startX, 0.3333f, endX ,0.6667f);
        photoItem7.points.add(new PointF(0,0));
        photoItem7.points.add(new PointF(1,0));
        photoItem7.points.add(new PointF(1,1));
        photoItem7.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem7);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem8 = new CollageCell();
        photoItem8.adjustable = true;
        photoItem8.index = 8;
        photoItem8.rect.set(startX, 0.3333f, endX ,0.6667f);
        photoItem8.points.add(new PointF(0,0));
        photoItem8.points.add(new PointF(1,0));
        photoItem8.points.add(new PointF(1,1));
        photoItem8.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem8);

        startX = endX;
        endX = 1;
        CollageCell photoItem9 = new CollageCell();
        photoItem9.adjustable = true;
        photoItem9.index = 9;
        photoItem9.rect.set(startX, 0.3333f, endX ,0.6667f);
        photoItem9.points.add(new PointF(0,0));
        photoItem9.points.add(new PointF(1,0));
        photoItem9.points.add(new PointF(1,1));
        photoItem9.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem9);



        // The cursor is rewound again for the bottom row, which reuses the same
        // accumulate-then-snap column steps.
        startX = savedStartX;
        endX = savedEndX;

        CollageCell photoItem10 = new CollageCell();
        photoItem10.adjustable = true;
        photoItem10.index = 10;
        // The bottom row runs from y 0.6667 to 1, closing the grid at the bottom frame edge.
        photoItem10.rect.set(startX, 0.6667f, endX ,1);
        photoItem10.points.add(new PointF(0,0));
        photoItem10.points.add(new PointF(1,0));
        photoItem10.points.add(new PointF(1,1));
        photoItem10.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem10);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem11 = new CollageCell();
        photoItem11.adjustable = true;
        photoItem11.index = 11;
        photoItem11.rect.set(startX, 0.6667f, endX ,1);
        photoItem11.points.add(new PointF(0,0));
        photoItem11.points.add(new PointF(1,0));
        photoItem11.points.add(new PointF(1,1));
        photoItem11.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem11);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem12 = new CollageCell();
        photoItem12.adjustable = true;
        photoItem12.index = 12;
        photoItem12.rect.set(startX, 0.6667f, endX ,1);
        photoItem12.points.add(new PointF(0,0));
        photoItem12.points.add(new PointF(1,0));
        photoItem12.points.add(new PointF(1,1));
        photoItem12.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem12);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem13 = new CollageCell();
        photoItem13.adjustable = true;
        photoItem13.index = 13;
        photoItem13.rect.set(startX, 0.6667f, endX ,1);
        photoItem13.points.add(new PointF(0,0));
        photoItem13.points.add(new PointF(1,0));
        photoItem13.points.add(new PointF(1,1));
        photoItem13.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem13);

        startX = endX;
        endX = 1;
        CollageCell photoItem14 = new CollageCell();
        photoItem14.adjustable = true;
        photoItem14.index = 14;
        photoItem14.rect.set(startX, 0.6667f, endX ,1);
        photoItem14.points.add(new PointF(0,0));
        photoItem14.points.add(new PointF(1,0));
        photoItem14.points.add(new PointF(1,1));
        photoItem14.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem14);

        return template;
    }

    /**
     * Builds layout 2, split down the middle at x 0.5. On the left, one large cell covers y 0 to
     * 0.4, then three rows of two quarter-width cells run from y 0.4 to 0.6667, 0.6667 to 0.8332,
     * and 0.8332 to 1. On the right, four rows of two quarter-width cells each take 0.25 of the
     * height.
     */
    static TemplateItem buildCollage15Layout2(){
        TemplateItem template = CollageTemplates.createDefaultTemplate(
                                                              "collage_15_2.png");
        template.setUniqueId("layout_15_0002");

        float startX = 0;
        float endX = 0.5f;

        CollageCell photoItem0 = new CollageCell();
        photoItem0.adjustable = true;
        photoItem0.index = 0;
        // Cell 0 covers the left half from the top down to y 0.4, above the left-side rows.
        photoItem0.rect.set(startX, 0, endX,0.4f);
        photoItem0.points.add(new PointF(0,0));
        photoItem0.points.add(new PointF(1,0));
        photoItem0.points.add(new PointF(1,1));
        photoItem0.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem0);

        // The cursor moves to the right half: cell 1 spans x 0.5 to 0.75 in the first right-hand
        // row, which is 0.25 tall.
        startX = endX;
        endX = 0.75f;
        CollageCell photoItem1 = new CollageCell();
        photoItem1.adjustable = true;
        photoItem1.index = 1;
        photoItem1.rect.set(startX, 0, endX,0.25f);
        photoItem1.points.add(new PointF(0,0));
        photoItem1.points.add(new PointF(1,0));
        photoItem1.points.add(new PointF(1,1));
        photoItem1.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem1);

        startX = endX;
        endX = 1;
        CollageCell photoItem2 = new CollageCell();
        photoItem2.adjustable = true;
        photoItem2.index = 2;
        photoItem2.rect.set(startX, 0, endX,0.25f);
        photoItem2.points.add(new PointF(0,0));
        photoItem2.points.add(new PointF(1,0));
        photoItem2.points.add(new PointF(1,1));
        photoItem2.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem2);



        // startX still holds 1 from cell 2 at this point, so cell 3's left edge is written as the
        // literal 0.5f and only endX is reset to 0.75.
        endX = 0.75f;

        CollageCell photoItem3 = new CollageCell();
        photoItem3.adjustable = true;
        photoItem3.index = 3;
        photoItem3.rect.set(0.5f, 0.25f, endX ,0.5f);
        photoItem3.points.add(new PointF(0,0));
        photoItem3.points.add(new PointF(1,0));
        photoItem3.points.add(new PointF(1,1));
        photoItem3.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem3);


        // Chaining from endX gives cell 4 the span 0.75 to 1, completing the second right-hand row
        // at y 0.25 to 0.5.
        startX = endX;
        endX = 1;
        CollageCell photoItem4 = new CollageCell();
        photoItem4.adjustable = true;
        photoItem4.index = 4;
        photoItem4.rect.set(startX, 0.25f, endX ,0.5f);
        photoItem4.points.add(new PointF(0,0));
        photoItem4.points.add(new PointF(1,0));
        photoItem4.points.add(new PointF(1,1));
        photoItem4.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem4);


        // The cursor jumps back to the left half, under cell 0. Cells 5 and 6 split it into
        // quarters, x 0 to 0.25 and 0.25 to 0.5.
        startX = 0;
        endX = 0.25f;

        CollageCell photoItem5 = new CollageCell();
        photoItem5.adjustable = true;
        photoItem5.index = 5;
        // The left-hand rows start at y 0.4, where cell 0 ends, not on the 0.25 grid used on the
        // right. The two halves therefore have row edges at different heights.
        photoItem5.rect.set(startX, 0.4f, endX ,0.6667f);
        photoItem5.points.add(new PointF(0,0));
        photoItem5.points.add(new PointF(1,0));
        photoItem5.points.add(new PointF(1,1));
        photoItem5.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem5);


        startX = endX;
        endX = 0.5f;
        CollageCell photoItem6 = new CollageCell();
        photoItem6.adjustable = true;
        photoItem6.index = 6;
        photoItem6.rect.set(startX, 0.4f, endX ,0.6667f);
        photoItem6.points.add(new PointF(0,0));
        photoItem6.points.add(new PointF(1,0));
        photoItem6.points.add(new PointF(1,1));
        photoItem6.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem6);

        // The cursor returns to the right half for the third right-hand row, y 0.5 to 0.75,
        // directly below cells 3 and 4.
        startX = 0.5f;
        endX = 0.75f;

        CollageCell photoItem7 = new CollageCell();
        photoItem7.adjustable = true;
        photoItem7.index = 7;
        photoItem7.rect.set(startX, 0.5f, endX ,0.75f);
        photoItem7.points.add(new PointF(0,0));
        photoItem7.points.add(new PointF(1,0));
        photoItem7.points.add(new PointF(1,1));
        photoItem7.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem7);


        startX = endX;
        endX = 1;
        CollageCell photoItem8 = new CollageCell();
        photoItem8.adjustable = true;
        photoItem8.index = 8;
        photoItem8.rect.set(startX, 0.5f, endX , 0.75f);
        photoItem8.points.add(new PointF(0,0));
        photoItem8.points.add(new PointF(1,0));
        photoItem8.points.add(new PointF(1,1));
        photoItem8.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem8);


        // The cursor returns to the left half for the second left-hand row, y 0.6667 to 0.8332,
        // with the same quarter columns as cells 5 and 6.
        startX = 0;
        endX = 0.25f;

        CollageCell photoItem9 = new CollageCell();
        photoItem9.adjustable = true;
        photoItem9.index = 9;
        photoItem9.rect.set(startX, 0.6667f, endX , 0.8332f);
        photoItem9.points.add(new PointF(0,0));
        photoItem9.points.add(new PointF(1,0));
        photoItem9.points.add(new PointF(1,1));
        photoItem9.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem9);


        startX = endX;
        endX = 0.5f;
        CollageCell photoItem10 = new CollageCell();
        photoItem10.adjustable = true;
        photoItem10.index = 10;
        photoItem10.rect.set(startX, 0.6667f, endX , 0.8332f);
        photoItem10.points.add(new PointF(0,0));
        photoItem10.points.add(new PointF(1,0));
        photoItem10.points.add(new PointF(1,1));
        photoItem10.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem10);


        // The left-hand column restarts at x 0 for its last row, which runs from 0.8332 to the
        // bottom edge.
        startX = 0;
        endX = 0.25f;

        CollageCell photoItem11 = new CollageCell();
        photoItem11.adjustable = true;
        photoItem11.index = 11;
        photoItem11.rect.set(startX, 0.8332f, endX , 1);
        photoItem11.points.add(new PointF(0,0));
        photoItem11.points.add(new PointF(1,0));
        photoItem11.points.add(new PointF(1,1));
        photoItem11.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem11);


        startX = endX;
        endX = 0.5f;
        CollageCell photoItem12 = new CollageCell();
        photoItem12.adjustable = true;
        photoItem12.index = 12;
        photoItem12.rect.set(startX, 0.8332f, endX , 1);
        photoItem12.points.add(new PointF(0,0));
        photoItem12.points.add(new PointF(1,0));
        photoItem12.points.add(new PointF(1,1));
        photoItem12.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem12);



        // The last right-hand row, y 0.75 to 1, finishes the right half with cells 13 and 14.
        startX = 0.5f;
        endX = 0.75f;

        CollageCell photoItem13 = new CollageCell();
        photoItem13.adjustable = true;
        photoItem13.index = 13;
        photoItem13.rect.set(startX, 0.75f, endX, 1);
        photoItem13.points.add(new PointF(0,0));
        photoItem13.points.add(new PointF(1,0));
        photoItem13.points.add(new PointF(1,1));
        photoItem13.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem13);


        startX = endX;
        endX = 1f;
        CollageCell photoItem14 = new CollageCell();
        photoItem14.adjustable = true;
        photoItem14.index = 14;
        photoItem14.rect.set(startX, 0.75f, endX, 1);
        photoItem14.points.add(new PointF(0,0));
        photoItem14.points.add(new PointF(1,0));
        photoItem14.points.add(new PointF(1,1));
        photoItem14.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem14);


        // The cells alternate between halves in index order, so neighbouring indexes are not
        // always neighbouring on screen.
        return template;
    }

    /**
     * Builds layout 3 in three bands. A top row of five 0.2-wide cells runs from y 0 to 0.3, and a
     * bottom row of five runs from 0.7 to 1. The middle band, 0.3 to 0.7, has a left third and a
     * right third each split at y 0.5, with a single tall centre cell between them.
     */
    static TemplateItem buildCollage15Layout3(){
        TemplateItem template = CollageTemplates.createDefaultTemplate(
                                                               "collage_15_3.png");
        template.setUniqueId("layout_15_0003");

        float startX = 0;
        float endX = 0.2f;

        CollageCell photoItem0 = new CollageCell();
        photoItem0.adjustable = true;
        photoItem0.index = 0;
        // The top row is 0.3 tall, and each cell's width comes from the accumulating 0.2f cursor.
        photoItem0.rect.set(startX, 0, endX,0.3f);
        photoItem0.points.add(new PointF(0,0));
        photoItem0.points.add(new PointF(1,0));
        photoItem0.points.add(new PointF(1,1));
        photoItem0.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem0);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem1 = new CollageCell();
        photoItem1.adjustable = true;
        photoItem1.index = 1;
        photoItem1.rect.set(startX, 0, endX,0.3f);
        photoItem1.points.add(new PointF(0,0));
        photoItem1.points.add(new PointF(1,0));
        photoItem1.points.add(new PointF(1,1));
        photoItem1.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem1);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem2 = new CollageCell();
        photoItem2.adjustable = true;
        photoItem2.index = 2;
        photoItem2.rect.set(startX, 0, endX,0.3f);
        photoItem2.points.add(new PointF(0,0));
        photoItem2.points.add(new PointF(1,0));
        photoItem2.points.add(new PointF(1,1));
        photoItem2.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem2);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem3 = new CollageCell();
        photoItem3.adjustable = true;
        photoItem3.index = 3;
        photoItem3.rect.set(startX, 0, endX,0.3f);
        photoItem3.points.add(new PointF(0,0));
        photoItem3.points.add(new PointF(1,0));
        photoItem3.points.add(new PointF(1,1));
        photoItem3.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem3);

        // The fifth column is snapped to 1f instead of adding a fifth 0.2f, which keeps the row
        // flush with the right edge despite float rounding.
        startX = endX;
        endX = 1f;
        CollageCell photoItem4 = new CollageCell();
        photoItem4.adjustable = true;
        photoItem4.index = 4;
        photoItem4.rect.set(startX, 0f, endX,0.3f);
        photoItem4.points.add(new PointF(0,0));
        photoItem4.points.add(new PointF(1,0));
        photoItem4.points.add(new PointF(1,1));
        photoItem4.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem4);

        // New cursors for the middle band. The x pair selects the left third, 0 to 0.3333, and
        // startY and endY begin at the band's upper half, 0.3 to 0.5.
        float savedStartX = 0;
        float savedEndX = 0.3333f;
        float startY = 0.3f;
        float endY = 0.5f;

        startX = savedStartX;
        endX = savedEndX;

        CollageCell photoItem5 = new CollageCell();
        photoItem5.adjustable = true;
        photoItem5.index = 5;
        photoItem5.rect.set(startX, startY, endX , endY);
        photoItem5.points.add(new PointF(0,0));
        photoItem5.points.add(new PointF(1,0));
        photoItem5.points.add(new PointF(1,1));
        photoItem5.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem5);

        // Only the y cursor moves for cell 6. startX and endX keep 0 and 0.3333, so it stacks
        // directly under cell 5 from 0.5 to 0.7.
        startY = endY;
        endY = 0.7f;
        CollageCell photoItem6 = new CollageCell();
        photoItem6.adjustable = true;
        photoItem6.index = 6;
        photoItem6.rect.set(startX, startY, endX , endY);
        photoItem6.points.add(new PointF(0,0));
        photoItem6.points.add(new PointF(1,0));
        photoItem6.points.add(new PointF(1,1));
        photoItem6.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem6);

        // The centre cell starts at the left third's right edge, 0.3333, by chaining, and ends at
        // 0.6667. The y cursor is reset so it covers the whole band, 0.3 to 0.7.
        startX = endX;
        endX = 0.6667f;
        startY = 0.3f;
        endY = 0.7f;

        CollageCell photoItem7 = new CollageCell();
        photoItem7.adjustable = true;
        photoItem7.index = 7;
        photoItem7.rect.set(startX, startY, endX , endY);
        photoItem7.points.add(new PointF(0,0));
        photoItem7.points.add(new PointF(1,0));
        photoItem7.points.add(new PointF(1,1));
        photoItem7.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem7);


        // The right third chains from the centre's right edge, 0.6667, to 1. The y cursor is reset
        // to the upper half of the band.
        startX = endX;
        endX = 1;
        startY = 0.3f;
        endY = 0.5f;
        CollageCell photoItem8 = new CollageCell();
        photoItem8.adjustable = true;
        photoItem8.index = 8;
        photoItem8.rect.set(startX, startY, endX , endY);
        photoItem8.points.add(new PointF(0,0));
        photoItem8.points.add(new PointF(1,0));
        photoItem8.points.add(new PointF(1,1));
        photoItem8.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem8);


        // As in the left third, cell 9 keeps the x pair and moves only in y, filling 0.5 to 0.7
        // under cell 8.
        startY = endY;
        endY = 0.7f;
        CollageCell photoItem9 = new CollageCell();
        photoItem9.adjustable = true;
        photoItem9.index = 9;
        photoItem9.rect.set(startX, startY, endX , endY);
        photoItem9.points.add(new PointF(0,0));
        photoItem9.points.add(new PointF(1,0));
        photoItem9.points.add(new PointF(1,1));
        photoItem9.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem9);

        // The bottom band, 0.7 to 1, repeats the top row's five-column walk from x 0, this time
        // with both y values held in startY and endY.
        startX = 0;
        endX = 0.2f;
        startY = 0.7f;
        endY = 1f;

        CollageCell photoItem10 = new CollageCell();
        photoItem10.adjustable = true;
        photoItem10.index = 10;
        photoItem10.rect.set(startX, startY, endX , endY);
        photoItem10.points.add(new PointF(0,0));
        photoItem10.points.add(new PointF(1,0));
        photoItem10.points.add(new PointF(1,1));
        photoItem10.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem10);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem11 = new CollageCell();
        photoItem11.adjustable = true;
        photoItem11.index = 11;
        photoItem11.rect.set(startX, startY, endX , endY);
        photoItem11.points.add(new PointF(0,0));
        photoItem11.points.add(new PointF(1,0));
        photoItem11.points.add(new PointF(1,1));
        photoItem11.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem11);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem12 = new CollageCell();
        photoItem12.adjustable = true;
        photoItem12.index = 12;
        photoItem12.rect.set(startX, startY, endX , endY);
        photoItem12.points.add(new PointF(0,0));
        photoItem12.points.add(new PointF(1,0));
        photoItem12.points.add(new PointF(1,1));
        photoItem12.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem12);

        startX = endX;
        endX = endX + 0.2f;
        CollageCell photoItem13 = new CollageCell();
        photoItem13.adjustable = true;
        photoItem13.index = 13;
        photoItem13.rect.set(startX, startY, endX , endY);
        photoItem13.points.add(new PointF(0,0));
        photoItem13.points.add(new PointF(1,0));
        photoItem13.points.add(new PointF(1,1));
        photoItem13.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem13);

        // The snap to 1f closes the bottom row the same way as the top row.
        startX = endX;
        endX = 1f;
        CollageCell photoItem14 = new CollageCell();
        photoItem14.adjustable = true;
        photoItem14.index = 14;
        photoItem14.rect.set(startX, startY, endX , endY);
        photoItem14.points.add(new PointF(0,0));
        photoItem14.points.add(new PointF(1,0));
        photoItem14.points.add(new PointF(1,1));
        photoItem14.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem14);
        return template;
    }

    /**
     * Builds layout 4, whose column edges change from band to band. The top row splits at x
     * 0.3055, 0.5277 and 0.75. A left column at x 0 to 0.3055 is cut at y 0.3611 and 0.75. A wide
     * cell and a two-cell right stack fill y 0.2 to 0.4722. The lower right region is cut at x
     * 0.5833 and 0.8333.
     */
    static TemplateItem buildCollage15Layout4(){
        TemplateItem template = CollageTemplates.createDefaultTemplate(
                                                            "collage_15_4.png");
        template.setUniqueId("layout_15_0004");

        float startX = 0;
        // The top row widths come out as 0.3055, 0.2222, 0.2223 and 0.25, with every row 0.2 tall.
        float endX = 0.3055f;

        CollageCell photoItem0 = new CollageCell();
        photoItem0.adjustable = true;
        photoItem0.index = 0;
        photoItem0.rect.set(startX, 0, endX,0.2f);
        photoItem0.points.add(new PointF(0,0));
        photoItem0.points.add(new PointF(1,0));
        photoItem0.points.add(new PointF(1,1));
        photoItem0.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem0);

        startX = endX;
        endX = 0.5277f;
        CollageCell photoItem1 = new CollageCell();
        photoItem1.adjustable = true;
        photoItem1.index = 1;
        photoItem1.rect.set(startX, 0, endX,0.2f);
        photoItem1.points.add(new PointF(0,0));
        photoItem1.points.add(new PointF(1,0));
        photoItem1.points.add(new PointF(1,1));
        photoItem1.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem1);

        startX = endX;
        endX = 0.75f;
        CollageCell photoItem2 = new CollageCell();
        photoItem2.adjustable = true;
        photoItem2.index = 2;
        photoItem2.rect.set(startX, 0, endX,0.2f);
        photoItem2.points.add(new PointF(0,0));
        photoItem2.points.add(new PointF(1,0));
        photoItem2.points.add(new PointF(1,1));
        photoItem2.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem2);

        startX = endX;
        endX = 1;
        CollageCell photoItem3 = new CollageCell();
        photoItem3.adjustable = true;
        photoItem3.index = 3;
        photoItem3.rect.set(startX, 0, endX,0.2f);
        photoItem3.points.add(new PointF(0,0));
        photoItem3.points.add(new PointF(1,0));
        photoItem3.points.add(new PointF(1,1));
        photoItem3.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem3);

        // startY and endY first appear here. The left column's first cell runs from y 0.2 to
        // 0.3611 and is followed later by cells 8 and 12, which share its x span.
        startX = 0;
        endX = 0.3055f;
        float startY = 0.2f;
        float endY = 0.3611f;

        CollageCell photoItem4 = new CollageCell();
        photoItem4.adjustable = true;
        photoItem4.index = 4;
        photoItem4.rect.set(startX, startY, endX,endY);
        photoItem4.points.add(new PointF(0,0));
        photoItem4.points.add(new PointF(1,0));
        photoItem4.points.add(new PointF(1,1));
        photoItem4.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem4);

        // Cell 5 chains from x 0.3055 and stretches to 0.75, dropping to y 0.4722. It spans the
        // width of top cells 1 and 2.
        startX = endX;
        endX = 0.75f;
        startY = 0.2f;
        endY = 0.4722f;

        CollageCell photoItem5 = new CollageCell();
        photoItem5.adjustable = true;
        photoItem5.index = 5;
        photoItem5.rect.set(startX, startY, endX,endY);
        photoItem5.points.add(new PointF(0,0));
        photoItem5.points.add(new PointF(1,0));
        photoItem5.points.add(new PointF(1,1));
        photoItem5.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem5);

        // The right strip, x 0.75 to 1, is split at y 0.3361. Both of its cells end at 0.4722,
        // matching cell 5's bottom edge.
        startX = endX;
        endX = 1;
        startY = 0.2f;
        endY = 0.3361f;
        CollageCell photoItem6 = new CollageCell();
        photoItem6.adjustable = true;
        photoItem6.index = 6;
        photoItem6.rect.set(startX, startY, endX,endY);
        photoItem6.points.add(new PointF(0,0));
        photoItem6.points.add(new PointF(1,0));
        photoItem6.points.add(new PointF(1,1));
        photoItem6.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem6);

        // Chaining startY from endY puts cell 7 directly under cell 6, from 0.3361 to 0.4722.
        startY = endY;
        endY = 0.4722f;
        CollageCell photoItem7 = new CollageCell();
        photoItem7.adjustable = true;
        photoItem7.index = 7;
        photoItem7.rect.set(startX, startY, endX,endY);
        photoItem7.points.add(new PointF(0,0));
        photoItem7.points.add(new PointF(1,0));
        photoItem7.points.add(new PointF(1,1));
        photoItem7.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem7);

        // Cell 8 continues the left column from 0.3611, where cell 4 ends, down to 0.75.
        startX = 0;
        endX = 0.3055f;
        startY = 0.3611f;
        endY = 0.75f;
        CollageCell photoItem8 = new CollageCell();
        photoItem8.adjustable = true;
        photoItem8.index = 8;
        photoItem8.rect.set(startX, startY, endX,endY);
        photoItem8.points.add(new PointF(0,0));
        photoItem8.points.add(new PointF(1,0));
        photoItem8.points.add(new PointF(1,1));
        photoItem8.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem8);


        // Cells 9 and 13 use literal y values, so the startY and endY left over from cell 8
        // (0.3611 and 0.75) play no part in them. Together they stack at x 0.3055 to 0.5833, split
        // at y 0.6666.
        startX = 0.3055f;
        endX = 0.5833f;

        CollageCell photoItem9 = new CollageCell();
        photoItem9.adjustable = true;
        photoItem9.index = 9;
        photoItem9.rect.set(startX, 0.4722f, endX,0.6666f);
        photoItem9.points.add(new PointF(0,0));
        photoItem9.points.add(new PointF(1,0));
        photoItem9.points.add(new PointF(1,1));
        photoItem9.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem9);

        // Cells 10 and 11 both run from y 0.4722 to 0.8333. Chaining gives their x spans as 0.5833
        // to 0.8333 and 0.8333 to 1.
        startX = endX;
        endX = 0.8333f;
        CollageCell photoItem10 = new CollageCell();
        photoItem10.adjustable = true;
        photoItem10.index = 10;
        photoItem10.rect.set(startX, 0.4722f, endX,0.8333f);
        photoItem10.points.add(new PointF(0,0));
        photoItem10.points.add(new PointF(1,0));
        photoItem10.points.add(new PointF(1,1));
        photoItem10.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem10);

        startX = endX;
        endX = 1;
        CollageCell photoItem11 = new CollageCell();
        photoItem11.adjustable = true;
        photoItem11.index = 11;
        photoItem11.rect.set(startX, 0.4722f, endX,0.8333f);
        photoItem11.points.add(new PointF(0,0));
        photoItem11.points.add(new PointF(1,0));
        photoItem11.points.add(new PointF(1,1));
        photoItem11.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem11);

        // Cell 12 ends the left column, from y 0.75 to the bottom edge, with the same x span as
        // cells 4 and 8.
        startX = 0;
        endX = 0.3055f;
        startY = 0.75f;
        endY = 1f;
        CollageCell photoItem12 = new CollageCell();
        photoItem12.adjustable = true;
        photoItem12.index = 12;
        photoItem12.rect.set(startX, startY, endX,endY);
        photoItem12.points.add(new PointF(0,0));
        photoItem12.points.add(new PointF(1,0));
        photoItem12.points.add(new PointF(1,1));
        photoItem12.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem12);

        // Cell 13 fills under cell 9, from y 0.6666 to 1.
        startX = 0.3055f;
        endX = 0.5833f;
        CollageCell photoItem13 = new CollageCell();
        photoItem13.adjustable = true;
        photoItem13.index = 13;
        photoItem13.rect.set(startX, 0.6666f, endX,1f);
        photoItem13.points.add(new PointF(0,0));
        photoItem13.points.add(new PointF(1,0));
        photoItem13.points.add(new PointF(1,1));
        photoItem13.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem13);

        // Cell 14 spans under both cells 10 and 11, x 0.5833 to 1, and fills the last strip from y
        // 0.8333 to 1.
        startX = 0.5833f;
        endX = 1;
        CollageCell photoItem14 = new CollageCell();
        photoItem14.adjustable = true;
        photoItem14.index = 14;
        photoItem14.rect.set(startX, 0.8333f, endX,1f);
        photoItem14.points.add(new PointF(0,0));
        photoItem14.points.add(new PointF(1,0));
        photoItem14.points.add(new PointF(1,1));
        photoItem14.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem14);
        return template;
    }

    /**
     * Builds layout 5 as four horizontal bands with different cell counts. There are four quarters
     * from y 0 to 0.3, three thirds from 0.3 to 0.5, three thirds again from 0.5 to 0.7, and five
     * fifths from 0.7 to 1, giving 4 + 3 + 3 + 5 = 15 cells.
     */
    static TemplateItem buildCollage15Layout5(){
        TemplateItem template = CollageTemplates.createDefaultTemplate(
                                                              "collage_15_5.png");
        template.setUniqueId("layout_15_0005");

        float startX = 0;
        float endX = 0.25f;

        CollageCell photoItem0 = new CollageCell();
        photoItem0.adjustable = true;
        photoItem0.index = 0;
        // The first band is 0.3 tall, and the quarter edges 0.25, 0.5 and 0.75 are set directly
        // instead of being accumulated.
        photoItem0.rect.set(startX, 0, endX,0.3f);
        photoItem0.points.add(new PointF(0,0));
        photoItem0.points.add(new PointF(1,0));
        photoItem0.points.add(new PointF(1,1));
        photoItem0.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem0);

        startX = endX;
        endX = 0.5f;
        CollageCell photoItem1 = new CollageCell();
        photoItem1.adjustable = true;
        photoItem1.index = 1;
        photoItem1.rect.set(startX, 0, endX,0.3f);
        photoItem1.points.add(new PointF(0,0));
        photoItem1.points.add(new PointF(1,0));
        photoItem1.points.add(new PointF(1,1));
        photoItem1.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem1);


        startX = endX;
        endX = 0.75f;
        CollageCell photoItem2 = new CollageCell();
        photoItem2.adjustable = true;
        photoItem2.index = 2;
        photoItem2.rect.set(startX, 0, endX,0.3f);
        photoItem2.points.add(new PointF(0,0));
        photoItem2.points.add(new PointF(1,0));
        photoItem2.points.add(new PointF(1,1));
        photoItem2.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem2);


        startX = endX;
        endX = 1;
        CollageCell photoItem3 = new CollageCell();
        photoItem3.adjustable = true;
        photoItem3.index = 3;
        photoItem3.rect.set(startX, 0, endX,0.3f);
        photoItem3.points.add(new PointF(0,0));
        photoItem3.points.add(new PointF(1,0));
        photoItem3.points.add(new PointF(1,1));
        photoItem3.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem3);

        // The second band uses third edges 0.3333 and 0.6667, with y written inline as 0.3 to 0.5.
        // startY and endY are never declared in this method.
        startX = 0;
        endX = 0.3333f;

        CollageCell photoItem4 = new CollageCell();
        photoItem4.adjustable = true;
        photoItem4.index = 4;
        photoItem4.rect.set(startX, 0.3f, endX, 0.5f);
        photoItem4.points.add(new PointF(0,0));
        photoItem4.points.add(new PointF(1,0));
        photoItem4.points.add(new PointF(1,1));
        photoItem4.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem4);

        startX = 0.3333f;
        endX = 0.6667f;
        CollageCell photoItem5 = new CollageCell();
        photoItem5.adjustable = true;
        photoItem5.index = 5;
        photoItem5.rect.set(startX, 0.3f, endX, 0.5f);
        photoItem5.points.add(new PointF(0,0));
        photoItem5.points.add(new PointF(1,0));
        photoItem5.points.add(new PointF(1,1));
        photoItem5.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem5);

        startX = 0.6667f;
        endX = 1f;
        CollageCell photoItem6 = new CollageCell();
        photoItem6.adjustable = true;
        photoItem6.index = 6;
        photoItem6.rect.set(startX, 0.3f, endX, 0.5f);
        photoItem6.points.add(new PointF(0,0));
        photoItem6.points.add(new PointF(1,0));
        photoItem6.points.add(new PointF(1,1));
        photoItem6.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem6);

        // The third band repeats the same thirds, one row lower at y 0.5 to 0.7, so its cells line
        // up under cells 4 to 6.
        startX = 0;
        endX = 0.3333f;
        CollageCell photoItem7 = new CollageCell();
        photoItem7.adjustable = true;
        photoItem7.index = 7;
        photoItem7.rect.set(startX, 0.5f, endX, 0.7f);
        photoItem7.points.add(new PointF(0,0));
        photoItem7.points.add(new PointF(1,0));
        photoItem7.points.add(new PointF(1,1));
        photoItem7.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem7);

        startX = 0.3333f;
        endX = 0.6667f;
        CollageCell photoItem8 = new CollageCell();
        photoItem8.adjustable = true;
        photoItem8.index = 8;
        photoItem8.rect.set(startX, 0.5f, endX, 0.7f);
        photoItem8.points.add(new PointF(0,0));
        photoItem8.points.add(new PointF(1,0));
        photoItem8.points.add(new PointF(1,1));
        photoItem8.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem8);

        startX = 0.6667f;
        endX = 1;
        CollageCell photoItem9 = new CollageCell();
        photoItem9.adjustable = true;
        photoItem9.index = 9;
        photoItem9.rect.set(startX, 0.5f, endX, 0.7f);
        photoItem9.points.add(new PointF(0,0));
        photoItem9.points.add(new PointF(1,0));
        photoItem9.points.add(new PointF(1,1));
        photoItem9.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem9);

        // The last band uses literal fifth edges 0.2, 0.4, 0.6 and 0.8, so the bottom row has no
        // accumulated rounding. Each cell is 0.3 tall.
        startX = 0;
        endX = 0.2f;
        CollageCell photoItem10 = new CollageCell();
        photoItem10.adjustable = true;
        photoItem10.index = 10;
        photoItem10.rect.set(startX, 0.7f, endX, 1f);
        photoItem10.points.add(new PointF(0,0));
        photoItem10.points.add(new PointF(1,0));
        photoItem10.points.add(new PointF(1,1));
        photoItem10.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem10);

        startX = 0.2f;
        endX = 0.4f;
        CollageCell photoItem11 = new CollageCell();
        photoItem11.adjustable = true;
        photoItem11.index = 11;
        photoItem11.rect.set(startX, 0.7f, endX, 1f);
        photoItem11.points.add(new PointF(0,0));
        photoItem11.points.add(new PointF(1,0));
        photoItem11.points.add(new PointF(1,1));
        photoItem11.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem11);

        startX = 0.4f;
        endX = 0.6f;
        CollageCell photoItem12 = new CollageCell();
        photoItem12.adjustable = true;
        photoItem12.index = 12;
        photoItem12.rect.set(startX, 0.7f, endX, 1f);
        photoItem12.points.add(new PointF(0,0));
        photoItem12.points.add(new PointF(1,0));
        photoItem12.points.add(new PointF(1,1));
        photoItem12.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem12);

        startX = 0.6f;
        endX = 0.8f;
        CollageCell photoItem13 = new CollageCell();
        photoItem13.adjustable = true;
        photoItem13.index = 13;
        photoItem13.rect.set(startX, 0.7f, endX, 1f);
        photoItem13.points.add(new PointF(0,0));
        photoItem13.points.add(new PointF(1,0));
        photoItem13.points.add(new PointF(1,1));
        photoItem13.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem13);

        startX = 0.8f;
        endX = 1;
        CollageCell photoItem14 = new CollageCell();
        photoItem14.adjustable = true;
        photoItem14.index = 14;
        photoItem14.rect.set(startX, 0.7f, endX, 1f);
        photoItem14.points.add(new PointF(0,0));
        photoItem14.points.add(new PointF(1,0));
        photoItem14.points.add(new PointF(1,1));
        photoItem14.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem14);
        return template;
    }

    /**
     * Builds layout 6. The first two rows each hold three cells plus a tall cell 2 that spans both
     * rows, at x 0.4722 to 0.6944 and y 0 to 0.4444. A middle band from y 0.4444 to 0.75 holds two
     * wide cells and a right stack split at 0.6111. A bottom row of four cells runs from 0.75 to
     * 1.
     */
    static TemplateItem buildCollage15Layout6(){
        TemplateItem template = CollageTemplates.createDefaultTemplate(
                                                             "collage_15_6.png");
        template.setUniqueId("layout_15_0006");

        float startX = 0;
        float endX = 0.2222f;

        CollageCell photoItem0 = new CollageCell();
        photoItem0.adjustable = true;
        photoItem0.index = 0;
        photoItem0.rect.set(startX, 0, endX,0.25f);
        photoItem0.points.add(new PointF(0,0));
        photoItem0.points.add(new PointF(1,0));
        photoItem0.points.add(new PointF(1,1));
        photoItem0.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem0);

        startX = endX;
        endX = 0.4722f;
        CollageCell photoItem1 = new CollageCell();
        photoItem1.adjustable = true;
        photoItem1.index = 1;
        photoItem1.rect.set(startX, 0, endX, 0.25f);
        photoItem1.points.add(new PointF(0,0));
        photoItem1.points.add(new PointF(1,0));
        photoItem1.points.add(new PointF(1,1));
        photoItem1.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem1);

        startX = endX;
        endX = 0.6944f;
        CollageCell photoItem2 = new CollageCell();
        photoItem2.adjustable = true;
        photoItem2.index = 2;
        // Cell 2 runs down to 0.4444 instead of 0.25, so it occupies its column in the second row
        // too.
        photoItem2.rect.set(startX, 0, endX, 0.4444f);
        photoItem2.points.add(new PointF(0,0));
        photoItem2.points.add(new PointF(1,0));
        photoItem2.points.add(new PointF(1,1));
        photoItem2.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem2);

        startX = endX;
        endX = 1;
        CollageCell photoItem3 = new CollageCell();
        photoItem3.adjustable = true;
        photoItem3.index = 3;
        photoItem3.rect.set(startX, 0, endX, 0.25f);
        photoItem3.points.add(new PointF(0,0));
        photoItem3.points.add(new PointF(1,0));
        photoItem3.points.add(new PointF(1,1));
        photoItem3.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem3);

        // The second row, y 0.25 to 0.4444, restarts at x 0 and reuses the top row's edges 0.2222
        // and 0.4722, so cells 4 and 5 sit under cells 0 and 1.
        startX = 0;
        endX = 0.2222f;
        float startY = 0.25f;
        float endY = 0.4444f;

        CollageCell photoItem4 = new CollageCell();
        photoItem4.adjustable = true;
        photoItem4.index = 4;
        photoItem4.rect.set(startX, startY, endX, endY);
        photoItem4.points.add(new PointF(0,0));
        photoItem4.points.add(new PointF(1,0));
        photoItem4.points.add(new PointF(1,1));
        photoItem4.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem4);

        startX = endX;
        endX = 0.4722f;
        CollageCell photoItem5 = new CollageCell();
        photoItem5.adjustable = true;
        photoItem5.index = 5;
        photoItem5.rect.set(startX, startY, endX, endY);
        photoItem5.points.add(new PointF(0,0));
        photoItem5.points.add(new PointF(1,0));
        photoItem5.points.add(new PointF(1,1));
        photoItem5.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem5);

        // The cursor jumps past cell 2's column to 0.6944 instead of chaining, so cell 6 lands
        // under cell 3.
        startX = 0.6944f;
        endX = 1;
        CollageCell photoItem6 = new CollageCell();
        photoItem6.adjustable = true;
        photoItem6.index = 6;
        photoItem6.rect.set(startX, startY, endX, endY);
        photoItem6.points.add(new PointF(0,0));
        photoItem6.points.add(new PointF(1,0));
        photoItem6.points.add(new PointF(1,1));
        photoItem6.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem6);

        CollageCell photoItem7 = new CollageCell();
        photoItem7.adjustable = true;
        photoItem7.index = 7;
        // This cell is given all literal values. startX and endX still hold 0.6944 and 1 from cell
        // 6, and are reset only for cell 8.
        photoItem7.rect.set(0, 0.4444f, 0.3333f, 0.75f);
        photoItem7.points.add(new PointF(0,0));
        photoItem7.points.add(new PointF(1,0));
        photoItem7.points.add(new PointF(1,1));
        photoItem7.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem7);

        // Cell 8 runs from x 0.3333 to 0.75 across the full middle band. Its edges do not line up
        // with the column edges above it.
        startX = 0.3333f;
        endX = 0.75f;
        CollageCell photoItem8 = new CollageCell();
        photoItem8.adjustable = true;
        photoItem8.index = 8;
        photoItem8.rect.set(startX, 0.4444f, endX, 0.75f);
        photoItem8.points.add(new PointF(0,0));
        photoItem8.points.add(new PointF(1,0));
        photoItem8.points.add(new PointF(1,1));
        photoItem8.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem8);

        // The right strip of the middle band, x 0.75 to 1, is split at y 0.6111. Cell 9 takes the
        // upper part and cell 10 the lower.
        startX = 0.75f;
        endX = 1;
        CollageCell photoItem9 = new CollageCell();
        photoItem9.adjustable = true;
        photoItem9.index = 9;
        photoItem9.rect.set(startX, 0.4444f, endX, 0.6111f);
        photoItem9.points.add(new PointF(0,0));
        photoItem9.points.add(new PointF(1,0));
        photoItem9.points.add(new PointF(1,1));
        photoItem9.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem9);


        startX = 0.75f;
        endX = 1;
        CollageCell photoItem10 = new CollageCell();
        photoItem10.adjustable = true;
        photoItem10.index = 10;
        photoItem10.rect.set(startX, 0.6111f, endX, 0.75f);
        photoItem10.points.add(new PointF(0,0));
        photoItem10.points.add(new PointF(1,0));
        photoItem10.points.add(new PointF(1,1));
        photoItem10.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem10);


        // startY and endY are reset for the bottom row, 0.75 to 1. Its x edges are 0.3333, 0.5277
        // and 0.7777.
        startX = 0;
        endX = 0.3333f;
        startY = 0.75f;
        endY = 1;
        CollageCell photoItem11 = new CollageCell();
        photoItem11.adjustable = true;
        photoItem11.index = 11;
        photoItem11.rect.set(startX, startY, endX, endY);
        photoItem11.points.add(new PointF(0,0));
        photoItem11.points.add(new PointF(1,0));
        photoItem11.points.add(new PointF(1,1));
        photoItem11.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem11);

        startX = 0.3333f;
        endX = 0.5277f;
        CollageCell photoItem12 = new CollageCell();
        photoItem12.adjustable = true;
        photoItem12.index = 12;
        photoItem12.rect.set(startX, startY, endX, endY);
        photoItem12.points.add(new PointF(0,0));
        photoItem12.points.add(new PointF(1,0));
        photoItem12.points.add(new PointF(1,1));
        photoItem12.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem12);

        startX = 0.5277f;
        endX = 0.7777f;
        CollageCell photoItem13 = new CollageCell();
        photoItem13.adjustable = true;
        photoItem13.index = 13;
        photoItem13.rect.set(startX, startY, endX, endY);
        photoItem13.points.add(new PointF(0,0));
        photoItem13.points.add(new PointF(1,0));
        photoItem13.points.add(new PointF(1,1));
        photoItem13.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem13);

        startX = 0.7777f;
        endX = 1;
        CollageCell photoItem14 = new CollageCell();
        photoItem14.adjustable = true;
        photoItem14.index = 14;
        photoItem14.rect.set(startX, startY, endX, endY);
        photoItem14.points.add(new PointF(0,0));
        photoItem14.points.add(new PointF(1,0));
        photoItem14.points.add(new PointF(1,1));
        photoItem14.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem14);
        return template;
    }

    /**
     * Builds layout 7. The top two rows are each 0.25 tall, with cell 2 spanning both at x 0.5 to
     * 0.75. The third row, y 0.5 to 0.75, splits at 0.2777, 0.5555 and 0.7222. The bottom row,
     * 0.75 to 1, splits at 0.1666, 0.5722 and 0.6944.
     */
    static TemplateItem buildCollage15Layout7(){
        TemplateItem template = CollageTemplates.createDefaultTemplate(
                                                                    "collage_15_7.png");
        template.setUniqueId("layout_15_0007");

        float startX = 0;
        float endX = 0.25f;

        CollageCell photoItem0 = new CollageCell();
        photoItem0.adjustable = true;
        photoItem0.index = 0;
        photoItem0.rect.set(startX, 0, endX,0.25f);
        photoItem0.points.add(new PointF(0,0));
        photoItem0.points.add(new PointF(1,0));
        photoItem0.points.add(new PointF(1,1));
        photoItem0.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem0);

        startX = endX;
        endX = 0.5f;
        CollageCell photoItem1 = new CollageCell();
        photoItem1.adjustable = true;
        photoItem1.index = 1;
        photoItem1.rect.set(startX, 0, endX, 0.25f);
        photoItem1.points.add(new PointF(0,0));
        photoItem1.points.add(new PointF(1,0));
        photoItem1.points.add(new PointF(1,1));
        photoItem1.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem1);

        startX = endX;
        endX = 0.75f;
        CollageCell photoItem2 = new CollageCell();
        photoItem2.adjustable = true;
        photoItem2.index = 2;
        // Cell 2 extends to y 0.5, twice the row height, so the second row skips its column.
        photoItem2.rect.set(startX, 0, endX, 0.5f);
        photoItem2.points.add(new PointF(0,0));
        photoItem2.points.add(new PointF(1,0));
        photoItem2.points.add(new PointF(1,1));
        photoItem2.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem2);


        startX = endX;
        endX = 1;
        CollageCell photoItem3 = new CollageCell();
        photoItem3.adjustable = true;
        photoItem3.index = 3;
        photoItem3.rect.set(startX, 0, endX, 0.25f);
        photoItem3.points.add(new PointF(0,0));
        photoItem3.points.add(new PointF(1,0));
        photoItem3.points.add(new PointF(1,1));
        photoItem3.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem3);


        // startX still holds 0.75 from cell 3, so cell 4's left edge is written as 0f and only
        // endX is set, to 0.25.
        endX = 0.25f;
        CollageCell photoItem4 = new CollageCell();
        photoItem4.adjustable = true;
        photoItem4.index = 4;
        photoItem4.rect.set(0f, 0.25f, endX, 0.5f);
        photoItem4.points.add(new PointF(0,0));
        photoItem4.points.add(new PointF(1,0));
        photoItem4.points.add(new PointF(1,1));
        photoItem4.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem4);

        startX = endX;
        endX = 0.5f;
        CollageCell photoItem5 = new CollageCell();
        photoItem5.adjustable = true;
        photoItem5.index = 5;
        photoItem5.rect.set(startX, 0.25f, endX, 0.5f);
        photoItem5.points.add(new PointF(0,0));
        photoItem5.points.add(new PointF(1,0));
        photoItem5.points.add(new PointF(1,1));
        photoItem5.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem5);


        // The cursor jumps to 0.75 because x 0.5 to 0.75 in this row belongs to cell 2.
        startX = 0.75f;
        endX = 1;
        CollageCell photoItem6 = new CollageCell();
        photoItem6.adjustable = true;
        photoItem6.index = 6;
        photoItem6.rect.set(startX, 0.25f, endX, 0.5f);
        photoItem6.points.add(new PointF(0,0));
        photoItem6.points.add(new PointF(1,0));
        photoItem6.points.add(new PointF(1,1));
        photoItem6.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem6);

        // The third row uses its own literal edges and does not line up with the quarter columns
        // above. The cells are 0.2777, 0.2778, 0.1667 and 0.2778 wide.
        startX = 0;
        endX = 0.2777f;
        CollageCell photoItem7 = new CollageCell();
        photoItem7.adjustable = true;
        photoItem7.index = 7;
        photoItem7.rect.set(startX, 0.5f, endX, 0.75f);
        photoItem7.points.add(new PointF(0,0));
        photoItem7.points.add(new PointF(1,0));
        photoItem7.points.add(new PointF(1,1));
        photoItem7.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem7);

        startX = 0.2777f;
        endX = 0.5555f;
        CollageCell photoItem8 = new CollageCell();
        photoItem8.adjustable = true;
        photoItem8.index = 8;
        photoItem8.rect.set(startX, 0.5f, endX, 0.75f);
        photoItem8.points.add(new PointF(0,0));
        photoItem8.points.add(new PointF(1,0));
        photoItem8.points.add(new PointF(1,1));
        photoItem8.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem8);


        startX = 0.5555f;
        endX = 0.7222f;
        CollageCell photoItem9 = new CollageCell();
        photoItem9.adjustable = true;
        photoItem9.index = 9;
        photoItem9.rect.set(startX, 0.5f, endX, 0.75f);
        photoItem9.points.add(new PointF(0,0));
        photoItem9.points.add(new PointF(1,0));
        photoItem9.points.add(new PointF(1,1));
        photoItem9.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem9);


        startX = 0.7222f;
        endX = 1;
        CollageCell photoItem10 = new CollageCell();
        photoItem10.adjustable = true;
        photoItem10.index = 10;
        photoItem10.rect.set(startX, 0.5f, endX, 0.75f);
        photoItem10.points.add(new PointF(0,0));
        photoItem10.points.add(new PointF(1,0));
        photoItem10.points.add(new PointF(1,1));
        photoItem10.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem10);

        // The bottom row again has its own edges. Widths come out as 0.1666, 0.4056, 0.1222 and
        // 0.3056, each reaching down to 1.
        startX = 0;
        endX = 0.1666f;
        CollageCell photoItem11 = new CollageCell();
        photoItem11.adjustable = true;
        photoItem11.index = 11;
        photoItem11.rect.set(startX, 0.75f, endX, 1);
        photoItem11.points.add(new PointF(0,0));
        photoItem11.points.add(new PointF(1,0));
        photoItem11.points.add(new PointF(1,1));
        photoItem11.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem11);

        startX = 0.1666f;
        endX = 0.5722f;
        CollageCell photoItem12 = new CollageCell();
        photoItem12.adjustable = true;
        photoItem12.index = 12;
        photoItem12.rect.set(startX, 0.75f, endX, 1);
        photoItem12.points.add(new PointF(0,0));
        photoItem12.points.add(new PointF(1,0));
        photoItem12.points.add(new PointF(1,1));
        photoItem12.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem12);

        startX = 0.5722f;
        endX = 0.6944f;
        CollageCell photoItem13 = new CollageCell();
        photoItem13.adjustable = true;
        photoItem13.index = 13;
        photoItem13.rect.set(startX, 0.75f, endX, 1);
        photoItem13.points.add(new PointF(0,0));
        photoItem13.points.add(new PointF(1,0));
        photoItem13.points.add(new PointF(1,1));
        photoItem13.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem13);

        startX = 0.6944f;
        endX = 1;
        CollageCell photoItem14 = new CollageCell();
        photoItem14.adjustable = true;
        photoItem14.index = 14;
        photoItem14.rect.set(startX, 0.75f, endX, 1);
        photoItem14.points.add(new PointF(0,0));
        photoItem14.points.add(new PointF(1,0));
        photoItem14.points.add(new PointF(1,1));
        photoItem14.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem14);
        return template;
    }

    /**
     * Builds layout 8. A top row of five cells runs from y 0 to 0.2222. Below it, a large centre
     * cell spans x 0.25 to 0.5833 and y 0.2222 to 0.6666, with cell 10 under it. A left column is
     * cut at y 0.4166 and 0.75. A right column is cut at y 0.4166 and 0.6666, and its bottom part
     * is split in two at x 0.8055.
     */
    static TemplateItem buildCollage15Layout8(){
        TemplateItem template = CollageTemplates.createDefaultTemplate(
                                                            "collage_15_8.png");
        template.setUniqueId("layout_15_0008");

        float startX = 0;
        // The top row edges are 0.1666, 0.4027, 0.6388 and 0.8333. Each is written out directly,
        // and the last cell is snapped to 1.
        float endX = 0.1666f;

        CollageCell photoItem0 = new CollageCell();
        photoItem0.adjustable = true;
        photoItem0.index = 0;
        photoItem0.rect.set(startX, 0, endX,0.2222f);
        photoItem0.points.add(new PointF(0,0));
        photoItem0.points.add(new PointF(1,0));
        photoItem0.points.add(new PointF(1,1));
        photoItem0.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem0);

        startX = endX;
        endX = 0.4027f;
        CollageCell photoItem1 = new CollageCell();
        photoItem1.adjustable = true;
        photoItem1.index = 1;
        photoItem1.rect.set(startX, 0, endX, 0.2222f);
        photoItem1.points.add(new PointF(0,0));
        photoItem1.points.add(new PointF(1,0));
        photoItem1.points.add(new PointF(1,1));
        photoItem1.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem1);

        startX = endX;
        endX = 0.6388f;
        CollageCell photoItem2 = new CollageCell();
        photoItem2.adjustable = true;
        photoItem2.index = 2;
        photoItem2.rect.set(startX, 0, endX, 0.2222f);
        photoItem2.points.add(new PointF(0,0));
        photoItem2.points.add(new PointF(1,0));
        photoItem2.points.add(new PointF(1,1));
        photoItem2.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem2);

        startX = endX;
        endX = 0.8333f;
        CollageCell photoItem3 = new CollageCell();
        photoItem3.adjustable = true;
        photoItem3.index = 3;
        photoItem3.rect.set(startX, 0, endX, 0.2222f);
        photoItem3.points.add(new PointF(0,0));
        photoItem3.points.add(new PointF(1,0));
        photoItem3.points.add(new PointF(1,1));
        photoItem3.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem3);

        startX = endX;
        endX = 1;
        CollageCell photoItem4 = new CollageCell();
        photoItem4.adjustable = true;
        photoItem4.index = 4;
        photoItem4.rect.set(startX, 0, endX, 0.2222f);
        photoItem4.points.add(new PointF(0,0));
        photoItem4.points.add(new PointF(1,0));
        photoItem4.points.add(new PointF(1,1));
        photoItem4.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem4);

        // startY is set once to 0.2222 and stays there for cells 5, 6 and 7, which all share the
        // top edge under the first row. Only endY changes between them.
        startX = 0f;
        float startY = 0.2222f;
        endX = 0.25f;
        float endY = 0.4166f;
        CollageCell photoItem5 = new CollageCell();
        photoItem5.adjustable = true;
        photoItem5.index = 5;
        photoItem5.rect.set(startX, startY, endX, endY);
        photoItem5.points.add(new PointF(0,0));
        photoItem5.points.add(new PointF(1,0));
        photoItem5.points.add(new PointF(1,1));
        photoItem5.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem5);

        // Cell 6 keeps startY 0.2222 and gets endY 0.6666, making it the tall centre cell that
        // reaches past both its neighbours.
        startX = endX;
        endX = 0.5833f;
        endY = 0.6666f;
        CollageCell photoItem6 = new CollageCell();
        photoItem6.adjustable = true;
        photoItem6.index = 6;
        photoItem6.rect.set(startX, startY, endX, endY);
        photoItem6.points.add(new PointF(0,0));
        photoItem6.points.add(new PointF(1,0));
        photoItem6.points.add(new PointF(1,1));
        photoItem6.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem6);

        // endY drops back to 0.4166, so cell 7 on the right matches cell 5's height on the left.
        startX = endX;
        endX = 1f;
        endY = 0.4166f;
        CollageCell photoItem7 = new CollageCell();
        photoItem7.adjustable = true;
        photoItem7.index = 7;
        photoItem7.rect.set(startX, startY, endX, endY);
        photoItem7.points.add(new PointF(0,0));
        photoItem7.points.add(new PointF(1,0));
        photoItem7.points.add(new PointF(1,1));
        photoItem7.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem7);

        // Cell 8 continues the left column from 0.4166 down to 0.75.
        startX = 0;
        startY = 0.4166f;
        endX = 0.25f;
        endY = 0.75f;
        CollageCell photoItem8 = new CollageCell();
        photoItem8.adjustable = true;
        photoItem8.index = 8;
        photoItem8.rect.set(startX, startY, endX, endY);
        photoItem8.points.add(new PointF(0,0));
        photoItem8.points.add(new PointF(1,0));
        photoItem8.points.add(new PointF(1,1));
        photoItem8.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem8);

        // startY keeps the 0.4166 set for cell 8, so cell 9 stacks under cell 7 in the right
        // column and ends at 0.6666.
        startX = 0.5833f;
        endX = 1f;
        endY = 0.6666f;
        CollageCell photoItem9 = new CollageCell();
        photoItem9.adjustable = true;
        photoItem9.index = 9;
        photoItem9.rect.set(startX, startY, endX, endY);
        photoItem9.points.add(new PointF(0,0));
        photoItem9.points.add(new PointF(1,0));
        photoItem9.points.add(new PointF(1,1));
        photoItem9.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem9);

        // startY copies endY, which is 0.6666 from cell 9. That puts cell 10 directly under the
        // centre cell, from 0.6666 to 0.8333.
        startX = 0.25f;
        endX = 0.5833f;
        startY = endY;
        endY = 0.8333f;
        CollageCell photoItem10 = new CollageCell();
        photoItem10.adjustable = true;
        photoItem10.index = 10;
        photoItem10.rect.set(startX, startY, endX, endY);
        photoItem10.points.add(new PointF(0,0));
        photoItem10.points.add(new PointF(1,0));
        photoItem10.points.add(new PointF(1,1));
        photoItem10.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem10);

        // Cell 11 ends the left column, from 0.75 to the bottom edge.
        startX = 0;
        startY = 0.75f;
        endX = 0.25f;
        endY = 1;
        CollageCell photoItem11 = new CollageCell();
        photoItem11.adjustable = true;
        photoItem11.index = 11;
        photoItem11.rect.set(startX, startY, endX, endY);
        photoItem11.points.add(new PointF(0,0));
        photoItem11.points.add(new PointF(1,0));
        photoItem11.points.add(new PointF(1,1));
        photoItem11.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem11);

        // Cell 12 fills under cell 10 in the centre strip, from 0.8333 to 1.
        startX = 0.25f;
        startY = 0.8333f;
        endX = 0.5833f;
        endY = 1;
        CollageCell photoItem12 = new CollageCell();
        photoItem12.adjustable = true;
        photoItem12.index = 12;
        photoItem12.rect.set(startX, startY, endX, endY);
        photoItem12.points.add(new PointF(0,0));
        photoItem12.points.add(new PointF(1,0));
        photoItem12.points.add(new PointF(1,1));
        photoItem12.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem12);

        // Cells 13 and 14 share the right strip below cell 9, from y 0.6666 to 1, and split it at
        // x 0.8055.
        startX = 0.5833f;
        startY = 0.6666f;
        endX = 0.8055f;
        endY = 1;
        CollageCell photoItem13 = new CollageCell();
        photoItem13.adjustable = true;
        photoItem13.index = 13;
        photoItem13.rect.set(startX, startY, endX, endY);
        photoItem13.points.add(new PointF(0,0));
        photoItem13.points.add(new PointF(1,0));
        photoItem13.points.add(new PointF(1,1));
        photoItem13.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem13);

        // startX chains from cell 13's endX, 0.8055, so the two bottom-right cells meet exactly.
        startX = endX;
        startY = 0.6666f;
        endX = 1;
        endY = 1;
        CollageCell photoItem14 = new CollageCell();
        photoItem14.adjustable = true;
        photoItem14.index = 14;
        photoItem14.rect.set(startX, startY, endX, endY);
        photoItem14.points.add(new PointF(0,0));
        photoItem14.points.add(new PointF(1,0));
        photoItem14.points.add(new PointF(1,1));
        photoItem14.points.add(new PointF(0,1));
        template.getPhotoItemList().add(photoItem14);
        // Cell 14 ends at the bottom-right corner (1, 1), and the template is returned with all
        // fifteen cells appended.
        return template;
    }

}
