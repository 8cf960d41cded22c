/*
 * Builds ten fixed twelve-photo collage templates, one per static method, each returning a
 * TemplateItem ready to use. Every method runs the same steps in the same order. First
 * CollageTemplates.createDefaultTemplate makes a template for a preview image name and setUniqueId
 * tags it. Then twelve CollageCell objects are filled in and appended to getPhotoItemList with
 * index 0 to 11 in the order they are added. Each cell's rect places it on the template, where 0
 * to 1 spans the full width or height, and its four points outline the photo as fractions of that
 * rect. The class has no fields, so calls share no state here.
 */
package com.ixleto.collage.utils.layouts;

import android.graphics.PointF;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Holds only package-private static factory methods and no fields, so only code in this package
 * can call them and nothing needs setting up first. Each method's suffix matches the unique id it
 * assigns. The preview image name it passes often carries a different number, so neither can be
 * derived from the other.
 */
public class Layout12Templates {

	/**
	 * Lays out a regular grid of four columns and three rows. The x edges sit at 0, 0.25, 0.5,
	 * 0.75 and 1, and the y edges at 0, 0.3333, 0.6667 and 1. This is the only method here that
	 * also sets pivotX, pivotY and angle on its cells. Every cell is marked adjustable and keeps a
	 * plain rectangular outline.
	 */
	static TemplateItem createLayout12_0000(){
		TemplateItem template = CollageTemplates.createDefaultTemplate("collage_12_0.png");
		// The id is assigned before any cell is added, and its suffix matches the method name
		// rather than the preview image number.
		template.setUniqueId("layout_12_0000");
		
		CollageCell cell = new CollageCell();
		// Every cell in this template sets adjustable to true. Templates that skip this line leave
		// the field at whatever CollageCell starts with, which is not set anywhere here.
		cell.adjustable = true;
		cell.index = 0;
		// The four arguments are left, top, right, bottom, as RectF.set takes them, in template
		// units. This cell covers the first quarter of the width, 0 to 0.25, and the first third
		// of the height, 0 to 0.3333. The next cell's left edge must equal this right edge, 0.25,
		// or a gap or an overlap appears between them.
		cell.rect.set(0.0f, 0.0f, 0.25f, 0.3333f);
		// The four points trace the outline clockwise on screen, with y growing downward:
		// top-left, top-right, bottom-right, bottom-left. Using only 0 and 1 on both axes makes
		// the outline fill the whole rect, so this cell stays a plain rectangle.
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		// These pivot values lie inside this cell's own rect in template units, not in cell-local
		// fractions: 0.1667 falls between 0 and 0.25, and 0.1521 between 0 and 0.3333. The same
		// holds for every pivot in this method. For example, cell 9's pivot of 0.4472, 0.8604 sits
		// inside its rect of 0.25 to 0.5 across and 0.6667 to 1 down.
		cell.pivotX = 0.16666667f;
		cell.pivotY = 0.15208334f;
		// Angles in this method are either small (0 to 6) or just under 360 (350 to 357). On a 360
		// scale, 354 lies as far below zero as 6 lies above it, so neighbouring cells tilt
		// opposite ways without any negative value.
		cell.angle = 6;
		template.getPhotoItemList().add(cell);
		
		// Each slot gets a new CollageCell. The list keeps the object passed to add, so setting
		// fields on the previous object would change the cell already added instead of creating a
		// second one.
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 1;
		cell.rect.set(0.25f, 0.0f, 0.5f, 0.3333f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.425f;
		cell.pivotY = 0.15625f;
		// Zero leaves this cell untilted. It is the only zero angle in this method.
		cell.angle = 0;
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 2;
		cell.rect.set(0.5f, 0.0f, 0.75f, 0.3333f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.6638889f;
		cell.pivotY = 0.16041666f;
		cell.angle = 354;
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 3;
		// The right edge is 1.0, the template's full width, so the first row spans exactly 0 to 1
		// in four equal steps of 0.25.
		cell.rect.set(0.75f, 0.0f, 1.0f, 0.3333f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.86388886f;
		cell.pivotY = 0.19791667f;
		cell.angle = 4;
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 4;
		// The second row starts at 0.3333, where the first row ends, and stops at 0.6667. Each
		// shared edge uses the same literal on both sides, so the rows meet without a gap.
		cell.rect.set(0.0f, 0.3333f, 0.25f, 0.6667f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.16388889f;
		cell.pivotY = 0.39791667f;
		cell.angle = 350;
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 5;
		cell.rect.set(0.25f, 0.3333f, 0.5f, 0.6667f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.43055555f;
		cell.pivotY = 0.54791665f;
		cell.angle = 4;
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 6;
		cell.rect.set(0.5f, 0.3333f, 0.75f, 0.6667f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.66944444f;
		cell.pivotY = 0.43125f;
		cell.angle = 357;
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 7;
		cell.rect.set(0.75f, 0.3333f, 1.0f, 0.6667f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.86388886f;
		cell.pivotY = 0.50625f;
		cell.angle = 4;
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 8;
		// The third row runs from 0.6667 to 1, completing the three bands of the height.
		cell.rect.set(0.0f, 0.6667f, 0.25f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.13333334f;
		cell.pivotY = 0.675f;
		cell.angle = 355;
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 9;
		cell.rect.set(0.25f, 0.6667f, 0.5f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.44722223f;
		cell.pivotY = 0.86041665f;
		cell.angle = 2;
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 10;
		cell.rect.set(0.5f, 0.6667f, 0.75f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.65555555f;
		cell.pivotY = 0.74791664f;
		cell.angle = 4;
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 11;
		cell.rect.set(0.75f, 0.6667f, 1.0f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		cell.pivotX = 0.86944443f;
		cell.pivotY = 0.87291664f;
		cell.angle = 2;
		template.getPhotoItemList().add(cell);
		
		// All twelve cells have an index equal to their position in the list, 0 to 11.
		return template;
	}
	
	
	/**
	 * Builds twelve slanted four-sided cells in four columns of width 0.25, mirrored about the
	 * vertical centre line x = 0.5. Rects overlap vertically. Each outline moves one or two corner
	 * points off 0 or 1, so the sloped edges of cells above and below trace the same line. No cell
	 * sets adjustable.
	 */
	static TemplateItem createLayout12_0002(){
		TemplateItem template = CollageTemplates.createDefaultTemplate("collage_12_9.png");
		template.setUniqueId("layout_12_0002");
		
		CollageCell cell = new CollageCell();
		cell.index = 0;
		// This rect is only 0.3 high, while the rect of cell 4 below starts at 0.2. The two rects
		// overlap, and only the outlines keep the photos apart.
		cell.rect.set(0.0f, 0.0f, 0.25f, 0.3f);
		cell.points.add(new PointF(0	, 0				));
		cell.points.add(new PointF(1	, 0				));
		cell.points.add(new PointF(1   	, 1  			));
		// Scaled into the rect, this bottom-left point lands at 0.6667 × 0.3 ≈ 0.2 of the template
		// height, while the bottom-right stays at 0.3. The lower edge therefore slopes down toward
		// the centre. Cell 4's top-left is at 0.2, and its top-right is 0.2 + 0.1666 × 0.6 ≈ 0.3,
		// the same line.
		cell.points.add(new PointF(0	, 0.6667f		));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 1;
		// The second column is 0.4 high, taller than the first, because the top band's lower edge
		// keeps dropping toward the centre line.
		cell.rect.set(0.25f, 0.0f, 0.5f, 0.4f);
		cell.points.add(new PointF(0	, 0				));
		cell.points.add(new PointF(1	, 0				));
		cell.points.add(new PointF(1	, 1				));
		// A bottom-left of 0.75 in a 0.4-high rect gives 0.3, which meets cell 0's bottom-right of
		// 0.3 on the shared line x = 0.25. The bottom-right reaches 0.4 at the centre line.
		cell.points.add(new PointF(0	, 0.75f			));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 2;
		// This cell mirrors cell 1 about x = 0.5. Its bottom-left reaches 0.4 at the centre, and
		// its bottom-right rises back to 0.75 × 0.4 = 0.3. The lowest point of the top band is
		// therefore at the centre line.
		cell.rect.set(0.5f, 0.0f, 0.75f, 0.4f);
		cell.points.add(new PointF(0	, 0				));
		cell.points.add(new PointF(1	, 0				));
		cell.points.add(new PointF(1	, 0.75f			));
		cell.points.add(new PointF(0	, 1				));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 3;
		// This cell mirrors cell 0. Its bottom-right of 0.6667 in a 0.3-high rect gives 0.2 at the
		// right edge of the template.
		cell.rect.set(0.75f, 0.0f, 1f, 0.3f);
		cell.points.add(new PointF(0	, 0				));
		cell.points.add(new PointF(1	, 0				));
		cell.points.add(new PointF(1	, 0.6667f		));
		cell.points.add(new PointF(0	, 1				));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 4;
		// This rect spans 0.2 to 0.8 and overlaps the rects of cells 0 and 8. Its right-edge
		// points, 0.1666 and 0.8333 of a 0.6 height, map to 0.3 and 0.7. Its left edge runs the
		// full 0.2 to 0.8.
		cell.rect.set(0.0f, 0.2f, 0.25f, 0.8f);
		cell.points.add(new PointF(0	, 0				));
		cell.points.add(new PointF(1	, 0.1666f		));
		cell.points.add(new PointF(1	, 0.8333f		));
		cell.points.add(new PointF(0	, 1				));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 5;
		// A top-right of 0.25 in a 0.4 height gives 0.3 + 0.1 = 0.4, meeting cell 1's
		// bottom-right. A bottom-right of 0.75 gives 0.6, meeting cell 9's top-right. At the
		// centre line the middle band is narrowest, running from 0.4 to 0.6.
		cell.rect.set(0.25f, 0.3f, 0.5f, 0.7f);
		cell.points.add(new PointF(0	, 0				));
		cell.points.add(new PointF(1	, 0.25f		));
		cell.points.add(new PointF(1	, 0.75f			));
		cell.points.add(new PointF(0	, 1				));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 6;
		cell.rect.set(0.5f, 0.3f, 0.75f, 0.7f);
		// The outline starts at the top-left corner moved down to 0.25 and keeps the clockwise
		// order. This mirrors cell 5, so the two middle cells meet at the centre on the 0.4 to 0.6
		// span.
		cell.points.add(new PointF(0	, 0.25f			));
		cell.points.add(new PointF(1	, 0				));
		cell.points.add(new PointF(1	, 1				));
		cell.points.add(new PointF(0	, 0.75f			));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 7;
		// This cell mirrors cell 4. Its left-edge points, 0.1666 and 0.8333 of 0.6, give 0.3 and
		// 0.7, matching cells 3 and 11 on the line x = 0.75.
		cell.rect.set(0.75f, 0.2f, 1f, 0.8f);
		cell.points.add(new PointF(0	, 0.1666f		));
		cell.points.add(new PointF(1	, 0				));
		cell.points.add(new PointF(1	, 1				));
		cell.points.add(new PointF(0	, 0.8333f		));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 8;
		cell.rect.set(0.0f, 0.7f, 0.25f, 1f);
		// A top-left of 0.3333 in a 0.3 height lands at 0.7 + 0.1 = 0.8, meeting cell 4's
		// bottom-left at 0.8. The top-right of 0 stays at 0.7, meeting cell 4's bottom-right.
		cell.points.add(new PointF(0	, 0.3333f		));
		cell.points.add(new PointF(1	, 0				));
		cell.points.add(new PointF(1	, 1				));
		cell.points.add(new PointF(0	, 1				));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 9;
		// This cell starts at 0.6, higher than cell 8's 0.7, because its top edge rises toward the
		// centre. The top-left is 0.25 × 0.4 + 0.6 = 0.7, and the top-right stays at 0.6.
		cell.rect.set(0.25f, 0.6f, 0.5f, 1f);
		cell.points.add(new PointF(0	, 0.25f			));
		cell.points.add(new PointF(1	, 0				));
		cell.points.add(new PointF(1	, 1				));
		cell.points.add(new PointF(0	, 1				));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 10;
		cell.rect.set(0.5f, 0.6f, 0.75f, 1f);
		// This cell mirrors cell 9. The top-left stays at 0.6 on the centre line, and the
		// top-right drops to 0.7.
		cell.points.add(new PointF(0	, 0				));
		cell.points.add(new PointF(1	, 0.25f			));
		cell.points.add(new PointF(1	, 1				));
		cell.points.add(new PointF(0	, 1				));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 11;
		cell.rect.set(0.75f, 0.7f, 1f, 1f);
		cell.points.add(new PointF(0	, 0				));
		// A top-right of 0.3333 in a 0.3 height gives 0.8, meeting cell 7's bottom-right and
		// mirroring cell 8.
		cell.points.add(new PointF(1	, 0.3333f		));
		cell.points.add(new PointF(1	, 1				));
		cell.points.add(new PointF(0	, 1				));
		template.getPhotoItemList().add(cell);
		
		return template;
	}
	
	/**
	 * Builds a grid of three columns and four rows of adjustable rectangles. The outer columns are
	 * 0.25 wide, the centre column is 0.5 wide, and every row is 0.25 high. Cells are added row by
	 * row, left to right, so indexes 1, 4, 7 and 10 are the wide centre slots.
	 */
	static TemplateItem createLayout12_0001(){
		TemplateItem template = CollageTemplates.createDefaultTemplate("collage_12_1.png");
		template.setUniqueId("layout_12_0001");
		
		CollageCell cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 0;
		cell.rect.set(0.0f, 0.0f, 0.25f, 0.25f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 1;
		// This cell is twice as wide as its neighbours, 0.25 to 0.75, but keeps the full-rect
		// outline, so its area is a 0.5 by 0.25 strip in template units.
		cell.rect.set(0.25f, 0.0f, 0.75f, 0.25f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 2;
		cell.rect.set(0.75f, 0.0f, 1.0f, 0.25f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 3;
		cell.rect.set(0.0f, 0.25f, 0.25f, 0.5f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 4;
		cell.rect.set(0.25f, 0.25f, 0.75f, 0.5f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 5;
		cell.rect.set(0.75f, 0.25f, 1.0f, 0.5f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 6;
		cell.rect.set(0.0f, 0.5f, 0.25f, 0.75f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 7;
		cell.rect.set(0.25f, 0.5f, 0.75f, 0.75f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 8;
		cell.rect.set(0.75f, 0.5f, 1.0f, 0.75f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 9;
		// The last row starts at 0.75, and every row edge is an exact multiple of 0.25.
		cell.rect.set(0.0f, 0.75f, 0.25f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 10;
		cell.rect.set(0.25f, 0.75f, 0.75f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 11;
		cell.rect.set(0.75f, 0.75f, 1.0f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		return template;
	}
	

	/**
	 * Mixes row heights by column. The left column (cells 0, 3, 8) splits into thirds and the
	 * second column (cells 1, 4, 7, 9) into quarters. In the right half, one wide cell (2) covers
	 * the top third above two rows of quarter-width cells (5, 6 and 10, 11). The index order
	 * interleaves these columns, so cells next to each other in the list are not always next to
	 * each other on screen.
	 */
	static TemplateItem createLayout12_0003(){
		TemplateItem template = CollageTemplates.createDefaultTemplate("collage_12_3.png");
		template.setUniqueId("layout_12_0003");
		
		CollageCell cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 0;
		// The left column uses 0.33333 and 0.66667, while the right half uses 0.3333 and 0.6667.
		// The second column lies between them, so those edges never meet. Each vertical pair
		// shares one literal, for example cell 0's bottom and cell 3's top.
		cell.rect.set(0.0f, 0.0f, 0.25f, 0.33333f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 1;
		cell.rect.set(0.25f, 0.0f, 0.5f, 0.25f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 2;
		// This cell spans the whole right half, 0.5 to 1. Its bottom at 0.3333 equals the tops of
		// cells 5 and 6, so those two quarter-width cells fill exactly the space below it.
		cell.rect.set(0.5f, 0.0f, 1.0f, 0.3333f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 3;
		cell.rect.set(0.0f, 0.33333f, 0.25f, 0.66667f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 4;
		// The second column steps in quarters, 0.25 to 0.5 here. Its horizontal seams never line
		// up with the thirds used on either side.
		cell.rect.set(0.25f, 0.25f, 0.5f, 0.5f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 5;
		cell.rect.set(0.5f, 0.3333f, 0.75f, 0.6667f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 6;
		cell.rect.set(0.75f, 0.3333f, 1.0f, 0.6667f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 7;
		cell.rect.set(0.25f, 0.5f, 0.5f, 0.75f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 8;
		cell.rect.set(0.0f, 0.66667f, 0.25f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 9;
		// The second column ends with 0.75 to 1, completing four equal quarters of the height.
		cell.rect.set(0.25f, 0.75f, 0.5f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);

		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 10;
		cell.rect.set(0.5f, 0.6667f, 0.75f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 11;
		cell.rect.set(0.75f, 0.6667f, 1.0f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
				
		return template;
	}

	/**
	 * Frames a core of two rows, each split 0.25/0.5/0.25 (cells 3 to 8, y from 0.25 to 0.75).
	 * Above and below it sit a top row and a bottom row, each split into three equal widths. All
	 * twelve cells are adjustable rectangles.
	 */
	static TemplateItem createLayout12_0004(){
		TemplateItem template = CollageTemplates.createDefaultTemplate("collage_12_4.png");
		template.setUniqueId("layout_12_0004");
		
		CollageCell cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 0;
		// The top row uses 0.33333 and 0.66667 as its thirds. The bottom row uses 0.33330 and
		// 0.66670. The two rows never touch, so each only has to agree with itself.
		cell.rect.set(0.0f, 0.0f, 0.33333f, 0.25f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 1;
		cell.rect.set(0.33333f, 0.0f, 0.66667f, 0.25f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1)); 
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 2;
		cell.rect.set(0.66667f, 0.0f, 1.0f, 0.25f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1)); 
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 3;
		cell.rect.set(0.0f, 0.25f, 0.25f, 0.5f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 4;
		// The middle rows repeat the 0.25/0.5/0.25 split, so cells 4 and 7 are the wide slots of
		// the core.
		cell.rect.set(0.25f, 0.25f, 0.75f, 0.5f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 5;
		cell.rect.set(0.75f, 0.25f, 1.0f, 0.5f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1)); 
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 6;
		cell.rect.set(0.0f, 0.5f, 0.25f, 0.75f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 7;
		cell.rect.set(0.25f, 0.5f, 0.75f, 0.75f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 8;
		cell.rect.set(0.75f, 0.5f, 1.0f, 0.75f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 9;
		// The bottom row returns to three equal widths. Cells 9, 10 and 11 share 0.33330 and
		// 0.66670 between neighbours, so there is no gap.
		cell.rect.set(0.0f, 0.75f, 0.33330f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 10;
		cell.rect.set(0.33330f, 0.75f, 0.66670f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.adjustable = true;
		cell.index = 11;
		cell.rect.set(0.66670f, 0.75f, 1.0f, 1.0f);
		cell.points.add(new PointF(0, 0));
		cell.points.add(new PointF(1, 0));
		cell.points.add(new PointF(1, 1));
		cell.points.add(new PointF(0, 1));
		template.getPhotoItemList().add(cell);
				
		return template;
	}

	/**
	 * Builds four columns of width 0.25 whose horizontal dividers all slope downward to the right
	 * by 0.05 of the template height per column. Each column's rects sit 0.05 lower than those of
	 * the column to its left. Every outline moves one corner so that the sloped edges of cells
	 * above and below meet. No cell sets adjustable.
	 */
	static TemplateItem createLayout12_0005(){
		TemplateItem template = CollageTemplates.createDefaultTemplate("collage_12_5.png");
		template.setUniqueId("layout_12_0005");
		
		CollageCell cell = new CollageCell();
		cell.index = 0;
		cell.rect.set(0.0f, 0.0f, 0.25f, 0.25f);
		cell.points.add(new PointF(0	, 0));
		cell.points.add(new PointF(1	, 0));
		cell.points.add(new PointF(1	, 1));
		// A bottom-left of 0.8 in a 0.25 height maps to 0.2, while the bottom-right stays at 0.25,
		// a drop of 0.05 across the column. In the top row the fraction is 1 − 0.05 / height,
		// which gives 0.8, 0.8333, 0.8571 and 0.875 for heights 0.25, 0.3, 0.35 and 0.4.
		cell.points.add(new PointF(0	, 0.8f));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 1;
		cell.rect.set(0.25f, 0.0f, 0.5f, 0.3f);
		cell.points.add(new PointF(0	, 0));
		cell.points.add(new PointF(1	, 0));
		cell.points.add(new PointF(1	, 1));
		// 0.8333 × 0.3 = 0.25, so this left edge ends where cell 0's right edge ends, continuing
		// the same sloped line from 0.25 to 0.3.
		cell.points.add(new PointF(0	, 0.8333f));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 2;
		cell.rect.set(0.5f, 0.0f, 0.75f, 0.35f);
		cell.points.add(new PointF(0	, 0));
		cell.points.add(new PointF(1	, 0));
		cell.points.add(new PointF(1	, 1));
		cell.points.add(new PointF(0	, 0.8571f));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 3;
		cell.rect.set(0.75f, 0.0f, 1f, 0.4f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 0.875f	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 4;
		// Every middle rect is 0.45 high. 0.1111 and 0.8889 of 0.45 are 0.05 and 0.4, giving a top
		// slope from 0.2 to 0.25 and a bottom slope from 0.6 to 0.65. Cells 5, 6 and 7 reuse these
		// fractions because their rects are the same height and only shift down by 0.05.
		cell.rect.set(0.0f, 0.2f, 0.25f, 0.65f);
		cell.points.add(new PointF(0		, 0				));
		cell.points.add(new PointF(1		, 0.1111f		));
		cell.points.add(new PointF(1		, 1				));
		cell.points.add(new PointF(0		, 0.8889f		));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 5;
		cell.rect.set(0.25f, 0.25f, 0.5f, 0.7f);
		cell.points.add(new PointF(0		, 0				));
		cell.points.add(new PointF(1		, 0.1111f		));
		cell.points.add(new PointF(1		, 1				));
		cell.points.add(new PointF(0		, 0.8889f		));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 6;
		cell.rect.set(0.5f, 0.3f, 0.75f, 0.75f);
		cell.points.add(new PointF(0		, 0			));
		cell.points.add(new PointF(1		, 0.1111f	));
		cell.points.add(new PointF(1		, 1			));
		cell.points.add(new PointF(0		, 0.8889f	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 7;
		cell.rect.set(0.75f, 0.35f, 1f, 0.8f);
		cell.points.add(new PointF(0	, 0			));
		cell.points.add(new PointF(1	, 0.1111f	));
		cell.points.add(new PointF(1	, 1			));
		cell.points.add(new PointF(0	, 0.8889f	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 8;
		// 0.125 of a 0.4 height is 0.05, so the top-right lands at 0.65 and meets cell 4's
		// bottom-right. The bottom rects shrink by 0.05 per column (0.4, 0.35, 0.3, 0.25), so 0.05
		// divided by the height gives 0.125, 0.1428, 0.1666 and 0.2.
		cell.rect.set(0.0f, 0.6f, 0.25f, 1f);
		cell.points.add(new PointF(0	, 0			));
		cell.points.add(new PointF(1	, 0.125f	));
		cell.points.add(new PointF(1	, 1			));
		cell.points.add(new PointF(0	, 1			));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 9;
		cell.rect.set(0.25f, 0.65f, 0.5f, 1f);
		cell.points.add(new PointF(0	, 0			));
		cell.points.add(new PointF(1	, 0.1428f	));
		cell.points.add(new PointF(1	, 1			));
		cell.points.add(new PointF(0	, 1			));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 10;
		cell.rect.set(0.5f, 0.7f, 0.75f, 1f);
		cell.points.add(new PointF(0	, 0			));
		cell.points.add(new PointF(1	, 0.1666f	));
		cell.points.add(new PointF(1	, 1			));
		cell.points.add(new PointF(0	, 1			));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 11;
		// A top-right of 0.2 in a 0.25 height gives 0.8, which meets cell 7's bottom-right at the
		// template's right edge.
		cell.rect.set(0.75f, 0.75f, 1f, 1f);
		cell.points.add(new PointF(0	, 0			));
		cell.points.add(new PointF(1	, 0.2f		));
		cell.points.add(new PointF(1	, 1			));
		cell.points.add(new PointF(0	, 1			));
		template.getPhotoItemList().add(cell);
		
		return template;
	}

	/**
	 * One large cell covers the top-left quarter. The top-right quarter holds two cells above
	 * three. The bottom-left quarter has two 0.25 squares above one wide cell. To the right of
	 * that come a middle column from 0.5 to 0.7 with two cells and a tall strip from 0.7 to 1. No
	 * cell sets adjustable.
	 */
	static TemplateItem createLayout12_0006(){
		TemplateItem template = CollageTemplates.createDefaultTemplate("collage_12_2.png");
		template.setUniqueId("layout_12_0006");
		
		CollageCell cell = new CollageCell();
		cell.index = 0;
		cell.rect.set(0.0f, 0.0f, 0.5f, 0.5f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 1;
		// 0.6722 splits the upper row of the top-right quarter into widths of 0.1722 and 0.3278.
		// Cell 3 below repeats 0.6722 as its right edge, so cells 1 and 3 line up in one column.
		cell.rect.set(0.5f, 0.0f, 0.6722f, 0.25f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 2;
		cell.rect.set(0.6722f, 0.0f, 1f, 0.25f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 3;
		cell.rect.set(0.5f, 0.25f, 0.6722f, 0.5f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 4;
		// The lower row of the top-right quarter splits 0.5 to 1 at 0.6722 and 0.8361, giving
		// widths of 0.1722, 0.1639 and 0.1639.
		cell.rect.set(0.6722f, 0.25f, 0.8361f, 0.5f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 5;
		cell.rect.set(0.8361f, 0.25f, 1.0f, 0.5f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 6;
		cell.rect.set(0.0f, 0.5f, 0.25f, 0.75f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 7;
		cell.rect.set(0.25f, 0.5f, 0.5f, 0.75f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 8;
		// The middle column of the bottom half ends at 0.7, the left edge of cell 9. Cell 11
		// repeats both 0.5 and 0.7, so cells 8 and 11 stack exactly.
		cell.rect.set(0.5f, 0.5f, 0.7f, 0.75f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 9;
		// This cell runs the full height of the bottom half, 0.5 to 1, beside cells 8 and 11.
		cell.rect.set(0.7f, 0.5f, 1.0f, 1.0f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 10;
		// This cell spans the whole bottom-left quarter's width, 0 to 0.5, under cells 6 and 7,
		// which share its top edge at 0.75.
		cell.rect.set(0.0f, 0.75f, 0.5f, 1.0f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 11;
		cell.rect.set(0.5f, 0.75f, 0.7f, 1.0f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
		
		return template;
	}

	/**
	 * Arranges twelve rectangles around a centre made of two cells. Four 0.25 squares run across
	 * the top and four across the bottom. Tall side cells 4 and 6 run from 0.25 to 0.75, and the
	 * centre area from 0.25 to 0.75 is split into cells 5 and 7 at 0.5. No cell sets adjustable.
	 */
	static TemplateItem createLayout12_0007(){
		TemplateItem template = CollageTemplates.createDefaultTemplate("collage_12_6.png");
		template.setUniqueId("layout_12_0007");
		
		CollageCell cell = new CollageCell();
		cell.index = 0;
		cell.rect.set(0.0f, 0.0f, 0.25f, 0.25f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 1;
		cell.rect.set(0.25f, 0.0f, 0.5f, 0.25f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 2;
		cell.rect.set(0.5f, 0.0f, 0.75f, 0.25f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 3;
		cell.rect.set(0.75f, 0.0f, 1.0f, 0.25f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 4;
		// This cell is twice as tall as the corner cells, 0.25 to 0.75, so it spans both centre
		// cells on its right.
		cell.rect.set(0.0f, 0.25f, 0.25f, 0.75f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 5;
		// The centre cell is 0.5 wide and 0.25 high. Its bottom at 0.5 is the top of cell 7.
		cell.rect.set(0.25f, 0.25f, 0.75f, 0.5f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 6;
		cell.rect.set(0.75f, 0.25f, 1.0f, 0.75f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 7;
		cell.rect.set(0.25f, 0.5f, 0.75f, 0.75f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 8;
		// The bottom row repeats the top row's four 0.25 squares, so the layout is symmetric top
		// to bottom.
		cell.rect.set(0.0f, 0.75f, 0.25f, 1.0f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 9;
		cell.rect.set(0.25f, 0.75f, 0.5f, 1.0f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 10;
		cell.rect.set(0.5f, 0.75f, 0.75f, 1.0f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 11;
		cell.rect.set(0.75f, 0.75f, 1.0f, 1.0f);
		cell.points.add(new PointF(0		, 0));
		cell.points.add(new PointF(1		, 0));
		cell.points.add(new PointF(1		, 1));
		cell.points.add(new PointF(0		, 1));
		template.getPhotoItemList().add(cell);
		
		return template;
	}

	/**
	 * Uses columns of 0.25 and three rows at thirds, except in two places. The top-left half-width
	 * slot is split into two stacked strips (cells 0 and 1), and the bottom-right half-width slot
	 * is split the same way (cells 10 and 11). No cell sets adjustable.
	 */
	static TemplateItem createLayout12_0008(){
		TemplateItem template = CollageTemplates.createDefaultTemplate("collage_12_7.png");
		template.setUniqueId("layout_12_0008");
		
		CollageCell cell = new CollageCell();
		cell.index = 0;
		// 0.1666 roughly halves the first third. The upper strip is 0.1666 high, and cell 1 takes
		// the rest, 0.1666 to 0.3333.
		cell.rect.set(0.0f, 0.0f, 0.5f, 0.1666f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 1;
		cell.rect.set(0.0f, 0.1666f, 0.5f, 0.3333f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 2;
		// To the right of the two strips, the top row continues with quarter-width cells 2 and 3
		// that run the full 0 to 0.3333 height.
		cell.rect.set(0.5f, 0.0f, 0.75f, 0.3333f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 3;
		cell.rect.set(0.75f, 0.0f, 1.0f, 0.3333f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 4;
		// The middle row is a plain run of four 0.25 columns from 0.3333 to 0.6667.
		cell.rect.set(0.0f, 0.3333f, 0.25f, 0.6667f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 5;
		cell.rect.set(0.25f, 0.3333f, 0.5f, 0.6667f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 6;
		cell.rect.set(0.5f, 0.3333f, 0.75f, 0.6667f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 7;
		cell.rect.set(0.75f, 0.3333f, 1.0f, 0.6667f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 8;
		cell.rect.set(0.0f, 0.6667f, 0.25f, 1.0f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 9;
		cell.rect.set(0.25f, 0.6667f, 0.5f, 1.0f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 10;
		// The bottom pair splits at 0.8332, giving heights of 0.1665 and 0.1668. Cells 10 and 11
		// both use 0.8332, so they still meet exactly.
		cell.rect.set(0.5f, 0.6667f, 1.0f, 0.8332f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 11;
		cell.rect.set(0.5f, 0.8332f, 1.0f, 1.0f);
		cell.points.add(new PointF(0	, 0	));
		cell.points.add(new PointF(1	, 0	));
		cell.points.add(new PointF(1	, 1	));
		cell.points.add(new PointF(0	, 1	));
		template.getPhotoItemList().add(cell);
		
		return template;
	}
	
	/**
	 * In the top half, a right-hand column cell (2) runs from 0 to 0.5. To its left, the first row
	 * holds two third-width cells (0 and 1), and a wide cell (3) sits under them. The bottom half
	 * is a regular grid of four by two 0.25 squares. No cell sets adjustable.
	 */
	static TemplateItem createLayout12_0009(){
		TemplateItem template = CollageTemplates.createDefaultTemplate("collage_12_8.png");
		template.setUniqueId("layout_12_0009");
		
		CollageCell cell = new CollageCell();
		cell.index = 0;
		cell.rect.set(0.0f, 0.0f, 0.3333f, 0.25f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 1;
		cell.rect.set(0.3333f, 0.0f, 0.6667f, 0.25f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 2;
		// This cell is one third wide and half the template high. Its bottom at 0.5 meets the top
		// of the lower grid.
		cell.rect.set(0.6667f, 0.0f, 1.0f, 0.5f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 3;
		// This cell spans 0 to 0.6667, so it ends exactly where cell 2 begins. Both use the
		// literal 0.6667, and its top at 0.25 matches the bottoms of cells 0 and 1.
		cell.rect.set(0.0f, 0.25f, 0.6667f, 0.5f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 4;
		// From here the bottom half switches to quarter columns. Its vertical edges do not line up
		// with the third-width edges above.
		cell.rect.set(0.0f, 0.5f, 0.25f, 0.75f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 5;
		cell.rect.set(0.25f, 0.5f, 0.5f, 0.75f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 6;
		cell.rect.set(0.5f, 0.5f, 0.75f, 0.75f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 7;
		cell.rect.set(0.75f, 0.5f, 1.0f, 0.75f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 8;
		cell.rect.set(0.0f, 0.75f, 0.25f, 1.0f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
				
		cell = new CollageCell();
		cell.index = 9;
		cell.rect.set(0.25f, 0.75f, 0.5f, 1.0f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 10;
		cell.rect.set(0.5f, 0.75f, 0.75f, 1.0f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
		
		cell = new CollageCell();
		cell.index = 11;
		cell.rect.set(0.75f, 0.75f, 1.0f, 1.0f);
		cell.points.add(new PointF(0		, 0	));
		cell.points.add(new PointF(1		, 0	));
		cell.points.add(new PointF(1		, 1	));
		cell.points.add(new PointF(0		, 1	));
		template.getPhotoItemList().add(cell);
		
		// The template now holds twelve cells with indexes 0 to 11, and the lower eight form two
		// full rows of quarter-width squares.
		return template;
	}
	
}
