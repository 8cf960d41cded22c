/*
 * Builds ten fixed collage layouts, each holding fourteen photo cells whose bounds are written out
 * by hand on a 0-to-1 scale. Each builder gets a starting template from
 * CollageTemplates.createDefaultTemplate with its own image asset name and stamps a unique ID. It
 * then appends fourteen CollageCell objects through getPhotoItemList() and returns the template.
 * Every cell in all ten builders is marked adjustable, takes an index from 0 to 13 in append order
 * and receives the same four unit-square corner points, so the layouts differ only in their rect
 * bounds. The builders share no state, and each call creates its own cell objects.
 */
package com.ixleto.collage.utils.layouts;

import android.graphics.PointF;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Holds the fourteen-cell layouts as package-private static builders. The class has no fields, so
 * the builders can be called in any order and any number of times.
 */
class LayoutTemplates2 {

	/**
	 * 拼图模板
	 */
	static TemplateItem buildLayout14_0() {

		// Layout 14_0 is a four-by-four grid in 0.25 steps. Its central two-by-two block is merged
		// into one large cell, and the bottom-row cell spanning x 0.5 to 0.75 is split in two.
		// Counting them, 16 grid squares minus 4 merged, plus 1 big cell, plus 1 extra from the
		// split, gives the 14 cells.
		TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_14_0.png");
		// The ID suffix 0000 matches the _0 in the method name and asset name, and the ten
		// builders here keep their suffixes distinct, from 0000 to 0009.
		templateItem.setUniqueId("layout_14_0000");
		
		// One local variable is reassigned for each cell. Each block below creates a new
		// CollageCell before filling it, so a cell already added to the list is never touched
		// again.
		CollageCell photoItem;

		// Each cell block follows the same order: create the cell, flag it adjustable, assign its
		// index, set its bounds, add the four corner points, then append it to the template's
		// list. Only the rect values and the index change from block to block.
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		// Indexes run from 0 to 13 in the same order the cells are appended, so a cell's index
		// always equals its place in this builder's append sequence. Keep that sequence contiguous
		// when adding or reordering a block.
		photoItem.index = 0;
		// Bounds are given as left, top, right, bottom on a 0-to-1 scale; in every block the third
		// value exceeds the first and the fourth exceeds the second. This cell is the top-left
		// square, 0.25 wide by 0.25 tall.
		photoItem.rect.set(0.0f, 0.0f, 0.25f, 0.25f);
		// The four points are the unit square's corners in the order (0,0), (1,0), (1,1), (0,1),
		// which walks around the square without crossing. The same points appear in every cell
		// whatever its rect, so they carry no position; the rect alone places the cell.
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		// The cell becomes part of the template only through this call on the list returned by
		// getPhotoItemList(). A block without it would build a cell that the returned template
		// never holds.
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 1;
		photoItem.rect.set(0.25f, 0.0f, 0.5f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 2;
		photoItem.rect.set(0.5f, 0.0f, 0.75f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 3;
		// Cell 3 closes the top row at x 1.0. The four top widths of 0.25 each sum to 1.0, so the
		// row spans the full width with no overlap.
		photoItem.rect.set(0.75f, 0.0f, 1.0f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 4;
		photoItem.rect.set(0.0f, 0.25f, 0.25f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 5;
		// Cell 5 is the merged centre. Its x and y both run from 0.25 to 0.75, making it 0.5 by
		// 0.5, four times the area of an ordinary 0.25 cell. Cells 4 and 7 on the left and cells 6
		// and 8 on the right fill the side columns beside it.
		photoItem.rect.set(0.25f, 0.25f, 0.75f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 6;
		photoItem.rect.set(0.75f, 0.25f, 1.0f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 7;
		photoItem.rect.set(0.0f, 0.5f, 0.25f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 8;
		photoItem.rect.set(0.75f, 0.5f, 1.0f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 9;
		// The bottom row starts at y 0.75. Cells 9, 10 and 13 are plain 0.25 squares, and cells 11
		// and 12 sit between 10 and 13 both in position and in index.
		photoItem.rect.set(0.0f, 0.75f, 0.25f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 10;
		photoItem.rect.set(0.25f, 0.75f, 0.5f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 11;
		// Cells 11 and 12 share the x range 0.5 to 0.75 and split the bottom row at y 0.875, the
		// midpoint of 0.75 and 1.0, so each is 0.25 wide by 0.125 tall. Moving that split means
		// changing cell 11's bottom and cell 12's top together.
		photoItem.rect.set(0.5f, 0.75f, 0.75f, 0.875f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 12;
		photoItem.rect.set(0.5f, 0.875f, 0.75f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 13;
		photoItem.rect.set(0.75f, 0.75f, 1.0f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		// Returns the template object it created, now carrying the fourteen appended cells.
		return templateItem;
	}
	
	/**
	 * 拼图模板
	 */
	static TemplateItem buildLayout14_1() {

		// Layout 14_1 stacks three rows, each one third tall. The top row has a 0.4-wide cell
		// followed by three 0.2-wide cells. The two lower rows each hold five 0.2-wide cells,
		// giving 4 + 5 + 5 = 14.
		TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_14_1.png");
		templateItem.setUniqueId("layout_14_0001");
		
		CollageCell photoItem;

		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 0;
		// Cell 0 takes two column widths, since 0.4 equals two of the 0.2 steps used everywhere
		// else. Its right edge at 0.4 therefore lines up with the boundary between cells 5 and 6
		// in the row below.
		photoItem.rect.set(0.0f, 0.0f, 0.4f, 0.3333f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 1;
		photoItem.rect.set(0.4f, 0.0f, 0.6f, 0.3333f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 2;
		photoItem.rect.set(0.6f, 0.0f, 0.8f, 0.3333f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 3;
		// The top row widths 0.4 + 0.2 + 0.2 + 0.2 sum to 1.0, and cell 3 ends the row at x 1.0.
		photoItem.rect.set(0.8f, 0.0f, 1.0f, 0.3333f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 4;
		// Row two runs from 0.3333 to 0.6667, with both edges written to four decimals. Changing a
		// row boundary here means changing the matching edge in the row above or below so that
		// neighbouring cells still meet.
		photoItem.rect.set(0.0f, 0.3333f, 0.2f, 0.6667f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 5;
		photoItem.rect.set(0.2f, 0.3333f, 0.4f, 0.6667f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 6;
		photoItem.rect.set(0.4f, 0.3333f, 0.6f, 0.6667f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 7;
		photoItem.rect.set(0.6f, 0.3333f, 0.8f, 0.6667f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 8;
		photoItem.rect.set(0.8f, 0.3333f, 1.0f, 0.6667f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 9;
		// Row three runs from 0.6667 down to 1.0. Its five cells reuse row two's x edges 0, 0.2,
		// 0.4, 0.6, 0.8 and 1.0, so the lower two rows form an aligned five-column grid.
		photoItem.rect.set(0.0f, 0.6667f, 0.2f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 10;
		photoItem.rect.set(0.2f, 0.6667f, 0.4f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 11;
		photoItem.rect.set(0.4f, 0.6667f, 0.6f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 12;
		photoItem.rect.set(0.6f, 0.6667f, 0.8f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 13;
		photoItem.rect.set(0.8f, 0.6667f, 1.0f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		return templateItem;
	}
	
	/**
	 * 拼图模板
	 */
	static TemplateItem buildLayout14_2() {

		// Layout 14_2 splits the canvas at x 0.5. The right half is a regular grid of 0.25 squares
		// holding eight cells. The left half stacks a 0.4-tall cell, a cell from 0.4 to 0.6667,
		// and a two-by-two block of small cells below 0.6667, giving 8 + 2 + 4 = 14.
		TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_14_2.png");
		templateItem.setUniqueId("layout_14_0002");
		
		CollageCell photoItem;

		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 0;
		// Cell 0 is 0.5 wide by 0.4 tall, and cell 5 below it is 0.5 by about 0.2667. The large
		// left-hand cells therefore do not line up with the 0.25 rows on the right.
		photoItem.rect.set(0.0f, 0.0f, 0.5f, 0.4f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 1;
		// Right-half cells are appended row by row, interleaved with left-half cells. Indexes 1 to
		// 4 cover the top two right-hand rows before index 5 returns to the left side.
		photoItem.rect.set(0.5f, 0.0f, 0.75f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 2;
		photoItem.rect.set(0.75f, 0.0f, 1.0f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 3;
		photoItem.rect.set(0.5f, 0.25f, 0.75f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 4;
		photoItem.rect.set(0.75f, 0.25f, 1.0f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 5;
		photoItem.rect.set(0.0f, 0.4f, 0.5f, 0.6667f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 6;
		// Cells 6 and 7 form the third right-hand row, from y 0.5 to 0.75. The fourth row, cells
		// 12 and 13, comes only after the left-hand block of cells 8 to 11.
		photoItem.rect.set(0.5f, 0.5f, 0.75f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 7;
		photoItem.rect.set(0.75f, 0.5f, 1.0f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 8;
		// The bottom-left block splits x at 0.25 and y at 0.8332, which lies roughly halfway
		// between 0.6667 and 1.0. Each of cells 8 to 11 is therefore 0.25 wide and about 0.167
		// tall.
		photoItem.rect.set(0.0f, 0.6667f, 0.25f, 0.8332f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 9;
		photoItem.rect.set(0.25f, 0.6667f, 0.5f, 0.8332f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 10;
		photoItem.rect.set(0.0f, 0.8332f, 0.25f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 11;
		photoItem.rect.set(0.25f, 0.8332f, 0.5f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 12;
		photoItem.rect.set(0.5f, 0.75f, 0.75f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 13;
		// Cell 13 closes the right-half grid at (1.0, 1.0). The right half's eight cells of 0.25
		// by 0.25 total 0.5 of the area. The left half's 0.5 × 0.4 + 0.5 × 0.2667 + 0.5 × 0.3333
		// also totals 0.5.
		photoItem.rect.set(0.75f, 0.75f, 1.0f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		return templateItem;
	}
	
	/**
	 * 拼图模板
	 */
	static TemplateItem buildLayout14_3() {

		// Layout 14_3 uses four 0.25-wide columns whose row splits alternate. Columns one and
		// three divide at thirds (0.3333 and 0.6667), while columns two and four divide at
		// quarters (0.25, 0.5 and 0.75). That gives 3 + 4 + 3 + 4 = 14 cells in a staggered brick
		// pattern.
		TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_14_3.png");
		templateItem.setUniqueId("layout_14_0003");
		
		CollageCell photoItem;

		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 0;
		// Cell 0 ends at 0.3333 while its neighbour, cell 1, ends at 0.25. Horizontal edges
		// therefore never run across a column boundary, and each column's pieces must sum to 1.0
		// on their own.
		photoItem.rect.set(0.0f, 0.0f, 0.25f, 0.3333f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 1;
		photoItem.rect.set(0.25f, 0.0f, 0.5f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 2;
		photoItem.rect.set(0.5f, 0.0f, 0.75f, 0.3333f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 3;
		photoItem.rect.set(0.75f, 0.0f, 1.0f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 4;
		// Indexes go left to right through bands. Cells 4 to 7 are each column's second piece, and
		// cells 8 and 9 are the third pieces of the quarter-split columns. Cells 10 to 13 are each
		// column's last piece.
		photoItem.rect.set(0.0f, 0.3333f, 0.25f, 0.6667f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 5;
		photoItem.rect.set(0.25f, 0.25f, 0.5f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 6;
		photoItem.rect.set(0.5f, 0.3333f, 0.75f, 0.6667f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 7;
		photoItem.rect.set(0.75f, 0.25f, 1.0f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 8;
		// Cell 8 is 0.25 by 0.25, an area of 0.0625. Cell 4 in the first column is 0.25 by 0.3334,
		// about 0.0834, which shows the size difference between the two kinds of column.
		photoItem.rect.set(0.25f, 0.5f, 0.5f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 9;
		photoItem.rect.set(0.75f, 0.5f, 1.0f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 10;
		photoItem.rect.set(0.0f, 0.6667f, 0.25f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 11;
		photoItem.rect.set(0.25f, 0.75f, 0.5f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 12;
		photoItem.rect.set(0.5f, 0.6667f, 0.75f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 13;
		// Cell 13 is the last column's fourth quarter-height piece, from 0.75 to 1.0. That
		// column's pieces are 0.25 tall each, while the third column's pieces are about 0.3333
		// each.
		photoItem.rect.set(0.75f, 0.75f, 1.0f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		return templateItem;
	}
	
	/**
	 * 拼图模板
	 */
	static TemplateItem buildLayout14_4() {

		// Layout 14_4 has three horizontal bands split at y 0.3 and 0.7. The top band holds five
		// 0.2-wide cells. The 0.4-tall middle band holds three one-third columns, with the
		// rightmost split in half at y 0.5. The bottom band again holds five 0.2-wide cells, for 5
		// + 4 + 5 = 14.
		TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_14_4.png");
		templateItem.setUniqueId("layout_14_0004");
		
		CollageCell photoItem;

		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 0;
		photoItem.rect.set(0.0f, 0.0f, 0.2f, 0.3f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 1;
		photoItem.rect.set(0.2f, 0.0f, 0.4f, 0.3f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 2;
		photoItem.rect.set(0.4f, 0.0f, 0.6f, 0.3f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 3;
		photoItem.rect.set(0.6f, 0.0f, 0.8f, 0.3f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 4;
		photoItem.rect.set(0.8f, 0.0f, 1.0f, 0.3f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 5;
		// The middle band's cells use thirds (0.3333 and 0.6667) instead of the 0.2 steps above
		// and below, so its vertical edges do not line up with those of the outer bands.
		photoItem.rect.set(0.0f, 0.3f, 0.3333f, 0.7f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 6;
		photoItem.rect.set(0.3333f, 0.3f, 0.6667f, 0.7f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 7;
		// Cells 7 and 8 share x 0.6667 to 1.0 and split the 0.3-to-0.7 band at its midpoint, 0.5,
		// so each is 0.2 tall. Cells 5 and 6 span the band's full 0.4 height.
		photoItem.rect.set(0.6667f, 0.3f, 1.0f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 8;
		photoItem.rect.set(0.6667f, 0.5f, 1.0f, 0.7f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 9;
		// The bottom band mirrors the top one, with the same x edges 0, 0.2, 0.4, 0.6, 0.8 and 1.0
		// and the same height of 0.3, from 0.7 to 1.0.
		photoItem.rect.set(0.0f, 0.7f, 0.2f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 10;
		photoItem.rect.set(0.2f, 0.7f, 0.4f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 11;
		photoItem.rect.set(0.4f, 0.7f, 0.6f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 12;
		photoItem.rect.set(0.6f, 0.7f, 0.8f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 13;
		// Cell 13 ends the bottom band at (1.0, 1.0). The band heights 0.3 + 0.4 + 0.3 add up to
		// 1.0.
		photoItem.rect.set(0.8f, 0.7f, 1.0f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		return templateItem;
	}
	
	/**
	 * 拼图模板
	 */
	static TemplateItem buildLayout14_5() {

		// Layout 14_5 divides the height at 0.4444 and 0.75. The top band has columns with edges
		// at 0, 0.2222, 0.4722, 0.6944 and 1.0, and its second and fourth columns split at y 0.25.
		// The middle band has a 0.3333-wide cell, a wide cell reaching 0.75, and a right column
		// split at 0.6111. The bottom band has four cells, for 6 + 4 + 4 = 14.
		TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_14_5.png");
		templateItem.setUniqueId("layout_14_0005");
		
		CollageCell photoItem;

		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 0;
		// Cell 0 is 0.2222 wide and 0.4444 tall, exactly twice its width. It matches the combined
		// height of cells 1 and 4 stacked beside it, 0.25 + 0.1944.
		photoItem.rect.set(0.0f, 0.0f, 0.2222f, 0.4444f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 1;
		photoItem.rect.set(0.2222f, 0.0f, 0.4722f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 2;
		photoItem.rect.set(0.4722f, 0.0f, 0.6944f, 0.4444f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 3;
		photoItem.rect.set(0.6944f, 0.0f, 1.0f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 4;
		// Cell 4 fills the space under cell 1 from 0.25 to 0.4444, a height of 0.1944, and cell 5
		// does the same under cell 3. Blocks here are ordered by top edge and then from left to
		// right, so these two come after the full-height cells 0 and 2.
		photoItem.rect.set(0.2222f, 0.25f, 0.4722f, 0.4444f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 5;
		photoItem.rect.set(0.6944f, 0.25f, 1.0f, 0.4444f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 6;
		photoItem.rect.set(0.0f, 0.4444f, 0.3333f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 7;
		// Cell 7 is the largest cell in this layout: 0.75 − 0.3333 = 0.4167 wide by 0.75 − 0.4444
		// = 0.3056 tall.
		photoItem.rect.set(0.3333f, 0.4444f, 0.75f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 8;
		photoItem.rect.set(0.75f, 0.4444f, 1.0f, 0.6111f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 9;
		// Cell 9 runs from 0.6111 to 0.75, a height of 0.1389, shorter than the 0.1667 of cell 8
		// above it.
		photoItem.rect.set(0.75f, 0.6111f, 1.0f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 10;
		photoItem.rect.set(0.0f, 0.75f, 0.3333f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 11;
		// The bottom band's inner edges, 0.5277 and 0.7777, are exactly 0.25 apart, so cell 12 is
		// 0.25 wide. Cell 11 is 0.1944 wide and cell 13 is 0.2223.
		photoItem.rect.set(0.3333f, 0.75f, 0.5277f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 12;
		photoItem.rect.set(0.5277f, 0.75f, 0.7777f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 13;
		photoItem.rect.set(0.7777f, 0.75f, 1.0f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		return templateItem;
	}
	
	/**
	 * 拼图模板
	 */
	static TemplateItem buildLayout14_6() {

		// Layout 14_6 puts four cells in a top strip 0.2222 tall and fills the rest with three
		// columns split at x 0.25 and 0.5833. The left column holds three cells. The centre column
		// has a tall cell over two short ones. The right column has two stacked cells above a pair
		// split at x 0.8055, for 4 + 3 + 3 + 4 = 14.
		TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_14_6.png");
		templateItem.setUniqueId("layout_14_0006");
		
		CollageCell photoItem;

		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 0;
		photoItem.rect.set(0.0f, 0.0f, 0.1666f, 0.2222f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 1;
		// Cell 1 is the wide cell of the top strip, 0.6388 − 0.1666 = 0.4722 across, against
		// 0.1666 for cell 0.
		photoItem.rect.set(0.1666f, 0.0f, 0.6388f, 0.2222f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 2;
		photoItem.rect.set(0.6388f, 0.0f, 0.8333f, 0.2222f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 3;
		photoItem.rect.set(0.8333f, 0.0f, 1.0f, 0.2222f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 4;
		photoItem.rect.set(0.0f, 0.2222f, 0.25f, 0.4166f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 5;
		// Cell 5 runs from 0.2222 to 0.6666, a height of 0.4444, exactly twice the top strip's
		// height. Cells 9 and 11 below it split the remaining 0.3334 at 0.8333.
		photoItem.rect.set(0.25f, 0.2222f, 0.5833f, 0.6666f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 6;
		photoItem.rect.set(0.5833f, 0.2222f, 1.0f, 0.4166f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 7;
		// Cell 7 spans 0.4166 to 0.75, so the left column's row edges (0.4166 and 0.75) differ
		// from the right column's (0.4166 and 0.6666). Only the 0.4166 edge is shared, by the
		// bottoms of cells 4 and 6.
		photoItem.rect.set(0.0f, 0.4166f, 0.25f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 8;
		photoItem.rect.set(0.5833f, 0.4166f, 1.0f, 0.6666f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 9;
		// Cell 9 is 0.3333 wide (0.25 to 0.5833) and 0.1667 tall, the same as cell 11 below it.
		// Together they fill the 0.3334 left under cell 5.
		photoItem.rect.set(0.25f, 0.6666f, 0.5833f, 0.8333f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 10;
		photoItem.rect.set(0.0f, 0.75f, 0.25f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 11;
		photoItem.rect.set(0.25f, 0.8333f, 0.5833f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 12;
		// Cells 12 and 13 share the right-hand band from 0.6666 to 1.0 and split it at x 0.8055,
		// giving widths of 0.2222 and 0.1945.
		photoItem.rect.set(0.5833f, 0.6666f, 0.8055f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 13;
		photoItem.rect.set(0.8055f, 0.6666f, 1.0f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		return templateItem;
	}
	
	/**
	 * 拼图模板
	 */
	static TemplateItem buildLayout14_7() {

		// Layout 14_7 is a freeform arrangement. It has a left column 0.3055 wide split into four
		// rows, two small top cells above a large centre cell, and a right column from x 0.75
		// split at 0.2777. The region below 0.4722 and right of the left column is made of five
		// cells, for 4 + 2 + 1 + 2 + 5 = 14.
		TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_14_7.png");
		templateItem.setUniqueId("layout_14_0007");
		
		CollageCell photoItem;

		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 0;
		// The left column keeps x 0 to 0.3055 throughout. Its rows break at 0.2, 0.3611 and 0.75,
		// so cells 0, 4, 7 and 11 are 0.2, 0.1611, 0.3889 and 0.25 tall.
		photoItem.rect.set(0.0f, 0.0f, 0.3055f, 0.2f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 1;
		photoItem.rect.set(0.3055f, 0.0f, 0.5277f, 0.2f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 2;
		photoItem.rect.set(0.5277f, 0.0f, 0.75f, 0.2f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 3;
		// Cell 3 reaches down to 0.2777, below the 0.2 line of cells 0 to 2. Cell 6 continues from
		// there to 0.4722, the same bottom as the centre cell 5.
		photoItem.rect.set(0.75f, 0.0f, 1.0f, 0.2777f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 4;
		photoItem.rect.set(0.0f, 0.2f, 0.3055f, 0.3611f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 5;
		photoItem.rect.set(0.3055f, 0.2f, 0.75f, 0.4722f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 6;
		photoItem.rect.set(0.75f, 0.2777f, 1.0f, 0.4722f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 7;
		photoItem.rect.set(0.0f, 0.3611f, 0.3055f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 8;
		// Below 0.4722, the region from x 0.3055 to 1.0 is cut at x 0.5833. Left of that line,
		// cells 8 and 12 stack and meet at 0.6666. Right of it, cells 9 and 10 sit side by side
		// down to 0.8333, and cell 13 spans the full 0.4167 width beneath them.
		photoItem.rect.set(0.3055f, 0.4722f, 0.5833f, 0.6666f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 9;
		// Cells 9 and 10 share a top of 0.4722 and a bottom of 0.8333. Their widths, 0.25 and
		// 0.1667, split the 0.4167-wide right region at x 0.8333.
		photoItem.rect.set(0.5833f, 0.4722f, 0.8333f, 0.8333f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 10;
		photoItem.rect.set(0.8333f, 0.4722f, 1.0f, 0.8333f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 11;
		photoItem.rect.set(0.0f, 0.75f, 0.3055f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 12;
		// Cell 12 is 0.2778 wide and 0.3334 tall. Its top at 0.6666 must stay equal to cell 8's
		// bottom for the two to meet.
		photoItem.rect.set(0.3055f, 0.6666f, 0.5833f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 13;
		photoItem.rect.set(0.5833f, 0.8333f, 1.0f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		return templateItem;
	}
	
	/**
	 * 拼图模板
	 */
	static TemplateItem buildLayout14_8() {

		// Layout 14_8 stacks four bands. A 0.3-tall top band holds a half-width cell and two
		// quarter-width cells. Two 0.2-tall bands hold three equal thirds each. A 0.3-tall bottom
		// band holds five 0.2-wide cells, for 3 + 3 + 3 + 5 = 14.
		TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_14_8.png");
		templateItem.setUniqueId("layout_14_0008");
		
		CollageCell photoItem;

		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 0;
		// Cell 0 is 0.5 wide, twice the 0.25 of cells 1 and 2, and all three are 0.3 tall.
		photoItem.rect.set(0.0f, 0.0f, 0.5f, 0.3f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 1;
		photoItem.rect.set(0.5f, 0.0f, 0.75f, 0.3f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 2;
		photoItem.rect.set(0.75f, 0.0f, 1.0f, 0.3f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 3;
		// Both middle bands repeat the x edges 0.3333 and 0.6667, so cells 3 to 8 form an aligned
		// three-by-two grid from y 0.3 to 0.7.
		photoItem.rect.set(0.0f, 0.3f, 0.3333f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 4;
		photoItem.rect.set(0.3333f, 0.3f, 0.6667f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 5;
		photoItem.rect.set(0.6667f, 0.3f, 1.0f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 6;
		photoItem.rect.set(0.0f, 0.5f, 0.3333f, 0.7f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 7;
		photoItem.rect.set(0.3333f, 0.5f, 0.6667f, 0.7f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 8;
		photoItem.rect.set(0.6667f, 0.5f, 1.0f, 0.7f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 9;
		// This bottom band has the same shape as layout 14_4's outer bands: five 0.2 steps over a
		// height of 0.3.
		photoItem.rect.set(0.0f, 0.7f, 0.2f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 10;
		photoItem.rect.set(0.2f, 0.7f, 0.4f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 11;
		photoItem.rect.set(0.4f, 0.7f, 0.6f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 12;
		photoItem.rect.set(0.6f, 0.7f, 0.8f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 13;
		photoItem.rect.set(0.8f, 0.7f, 1.0f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		return templateItem;
	}
	
	/**
	 * 拼图模板
	 */
	static TemplateItem buildLayout14_9() {

		// Layout 14_9's top half has a 0.5-wide top-left cell over two quarter squares, a tall
		// cell in x 0.5 to 0.75 that spans the whole half, and two quarter squares on the right.
		// Below it come two 0.25-tall rows of four cells each, with unequal widths. That gives 6 +
		// 4 + 4 = 14.
		TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_14_9.png");
		templateItem.setUniqueId("layout_14_0009");
		
		CollageCell photoItem;

		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 0;
		photoItem.rect.set(0.0f, 0.0f, 0.5f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 1;
		// Cell 1 is 0.25 wide and 0.5 tall, and it is the only top-half cell that crosses the y
		// 0.25 line.
		photoItem.rect.set(0.5f, 0.0f, 0.75f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 2;
		photoItem.rect.set(0.75f, 0.0f, 1.0f, 0.25f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 3;
		photoItem.rect.set(0.0f, 0.25f, 0.25f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 4;
		photoItem.rect.set(0.25f, 0.25f, 0.5f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 5;
		photoItem.rect.set(0.75f, 0.25f, 1.0f, 0.5f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 6;
		// The third row's edges fall at 0.2777, 0.5555 and 0.7222, giving widths of 0.2777,
		// 0.2778, 0.1667 and 0.2778.
		photoItem.rect.set(0.0f, 0.5f, 0.2777f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 7;
		photoItem.rect.set(0.2777f, 0.5f, 0.5555f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 8;
		photoItem.rect.set(0.5555f, 0.5f, 0.7222f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 9;
		photoItem.rect.set(0.7222f, 0.5f, 1.0f, 0.75f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 10;
		// The bottom row uses edges at 0.1666, 0.5722 and 0.6944. Cell 11 is the widest at 0.4056,
		// cell 12 the narrowest at 0.1222, and none of these edges line up with the row above.
		photoItem.rect.set(0.0f, 0.75f, 0.1666f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 11;
		photoItem.rect.set(0.1666f, 0.75f, 0.5722f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 12;
		photoItem.rect.set(0.5722f, 0.75f, 0.6944f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		photoItem = new CollageCell();
		photoItem.adjustable = true;
		photoItem.index = 13;
		// Cell 13 ends the last row at (1.0, 1.0) and is 1.0 − 0.6944 = 0.3056 wide.
		photoItem.rect.set(0.6944f, 0.75f, 1.0f, 1.0f);
		photoItem.points.add(new PointF(0.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 0.0F));
		photoItem.points.add(new PointF(1.0F, 1.0F));
		photoItem.points.add(new PointF(0.0F, 1.0F));
		templateItem.getPhotoItemList().add(photoItem);
		
		return templateItem;
	}
}
