/*
 * Builds nineteen eight-cell collage templates through static factories, each returning a
 * TemplateItem that covers the unit square with cells 0 to 7. Each factory gets a base item from
 * CollageTemplates.createDefaultTemplate for its preview image, sets a unique id, then calls the
 * statically imported CollageTemplates.addCell once per cell with its index and its left, top,
 * right and bottom fractions. The class has no fields or shared state, so the factories are
 * independent and can be called in any order. Indices run in order of each cell's top edge, then
 * its left edge, and the splits use halves, thirds, quarters, fifths and sixths written to at most
 * four decimals.
 */
package com.ixleto.collage.utils.layouts;

import static com.ixleto.collage.utils.layouts.CollageTemplates.addCell;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the eight-cell collage templates. In every layout here the cells tile the unit square with
 * no gap or overlap, and a border shared by two cells is written as the same literal in both,
 * because CollageCell links and moves edges by exact value.
 */
class Collage8Templates {

    /**
     * A grid of four columns and two rows.
     */
    static TemplateItem buildLayout8_0() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_0.png");
        // The id pads 0 to layout_8_0000, and buildLayout8_18 pads to layout_8_0018; the 8 keeps
        // these ids distinct from the seven-cell ids.
        templateItem.setUniqueId("layout_8_0000");
        // A plain four-by-two grid: every cell is 0.25 wide and 0.5 tall, indexed 0 to 3 across
        // the top row and 4 to 7 across the bottom.
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.5f);
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.5f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.5f);
        addCell(templateItem, 4, 0f, 0.5f, 0.25f, 1f);
        addCell(templateItem, 5, 0.25f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 6, 0.5f, 0.5f, 0.75f, 1f);
        addCell(templateItem, 7, 0.75f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * A grid of two columns and four rows.
     */
    static TemplateItem buildLayout8_1() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_1.png");
        templateItem.setUniqueId("layout_8_0001");
        // The transposed grid has cells 0.5 wide and 0.25 tall, numbered in pairs, so even indices
        // lie in the left column and odd ones in the right.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0f, 0.25f, 0.5f, 0.5f);
        addCell(templateItem, 3, 0.5f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 4, 0f, 0.5f, 0.5f, 0.75f);
        addCell(templateItem, 5, 0.5f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 6, 0f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 7, 0.5f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two equal columns (left: one cell; right: a 2x2 grid); bottom: three
     * equal columns).
     */
    static TemplateItem buildLayout8_2() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_2.png");
        templateItem.setUniqueId("layout_8_0002");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        // The top-right quadrant is a 2x2 grid of 0.25 squares split at x = 0.75 and y = 0.25,
        // while the bottom row's thirds at 0.3333 and 0.6667 continue no border of the top row.
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.5f, 0.25f, 0.75f, 0.5f);
        addCell(templateItem, 4, 0.75f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 5, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 6, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 7, 0.6667f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: two equal rows (top: one cell; bottom: a 2x2 grid); right: three
     * equal rows).
     */
    static TemplateItem buildLayout8_3() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_3.png");
        templateItem.setUniqueId("layout_8_0003");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0.5f, 0.3333f, 1f, 0.6667f);
        // The halves interleave by top edge: after cell 0, the right rows start at 0 and 0.3333,
        // the left small cells at 0.5, the last right row at 0.6667 and the last left cells at
        // 0.75, giving indices 1 and 2 right, 3 and 4 left, 5 right, and 6 and 7 left.
        addCell(templateItem, 3, 0f, 0.5f, 0.25f, 0.75f);
        addCell(templateItem, 4, 0.25f, 0.5f, 0.5f, 0.75f);
        addCell(templateItem, 5, 0.5f, 0.6667f, 1f, 1f);
        addCell(templateItem, 6, 0f, 0.75f, 0.25f, 1f);
        addCell(templateItem, 7, 0.25f, 0.75f, 0.5f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: one cell; bottom: two equal rows (top: three equal columns; bottom: four
     * equal columns)).
     */
    static TemplateItem buildLayout8_4() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_4.png");
        templateItem.setUniqueId("layout_8_0004");
        addCell(templateItem, 0, 0f, 0f, 1f, 0.5f);
        // The lower half is cut at y = 0.75 into two strips 0.25 tall, thirds above quarters, so
        // the cells narrow from 0.3333 to 0.25 wide going down.
        addCell(templateItem, 1, 0f, 0.5f, 0.3333f, 0.75f);
        addCell(templateItem, 2, 0.3333f, 0.5f, 0.6667f, 0.75f);
        addCell(templateItem, 3, 0.6667f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 4, 0f, 0.75f, 0.25f, 1f);
        addCell(templateItem, 5, 0.25f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 6, 0.5f, 0.75f, 0.75f, 1f);
        addCell(templateItem, 7, 0.75f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal columns (left: one cell; right: two equal columns (left: three equal rows; right:
     * four equal rows)).
     */
    static TemplateItem buildLayout8_5() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_5.png");
        templateItem.setUniqueId("layout_8_0005");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 1f);
        // The right half holds two 0.25-wide columns, the inner one in thirds and the outer one in
        // quarters; sorting by top edge makes them alternate: inner 1, outer 2 and 3, inner 4,
        // outer 5, inner 6, outer 7.
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 0.3333f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.75f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 4, 0.5f, 0.3333f, 0.75f, 0.6667f);
        addCell(templateItem, 5, 0.75f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 6, 0.5f, 0.6667f, 0.75f, 1f);
        addCell(templateItem, 7, 0.75f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal rows (top: three equal columns; middle: two equal columns; bottom: three equal
     * columns).
     */
    static TemplateItem buildLayout8_6() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_6.png");
        templateItem.setUniqueId("layout_8_0006");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.3333f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.3333f);
        // The middle row is halved at x = 0.5, which neither outer row uses, so cells 3 and 4 each
        // border two cells above and two below.
        addCell(templateItem, 3, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 4, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 5, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 6, 0.3333f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 7, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three equal columns (left: three equal rows; middle: two equal rows; right: three equal
     * rows).
     */
    static TemplateItem buildLayout8_7() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_7.png");
        templateItem.setUniqueId("layout_8_0007");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.3333f);
        // The middle column is halved at y = 0.5, so it gets index 1 at the top and index 5
        // between the side columns' second and third rows.
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.3333f);
        addCell(templateItem, 3, 0f, 0.3333f, 0.3333f, 0.6667f);
        addCell(templateItem, 4, 0.6667f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 5, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 6, 0f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 7, 0.6667f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75 (top: two equal columns; middle: three columns split at x
     * = 0.25, 0.75; bottom: three equal columns).
     */
    static TemplateItem buildLayout8_8() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_8.png");
        templateItem.setUniqueId("layout_8_0008");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.25f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0f, 0.25f, 0.25f, 0.75f);
        // The centre cell 3 is 0.5 by 0.5, spanning 0.25 to 0.75 both ways; the top row's split at
        // x = 0.5 meets its top edge midway instead of continuing a border.
        addCell(templateItem, 3, 0.25f, 0.25f, 0.75f, 0.75f);
        addCell(templateItem, 4, 0.75f, 0.25f, 1f, 0.75f);
        addCell(templateItem, 5, 0f, 0.75f, 0.3333f, 1f);
        addCell(templateItem, 6, 0.3333f, 0.75f, 0.6667f, 1f);
        addCell(templateItem, 7, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: a 2x2 grid; bottom: four equal columns).
     */
    static TemplateItem buildLayout8_9() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_9.png");
        templateItem.setUniqueId("layout_8_0009");
        // The upper 2x2 grid is the same as in buildLayout7_8 and is 0.6667 tall, but it sits over
        // four 0.25-wide cells instead of three.
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.3333f);
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.3333f);
        addCell(templateItem, 2, 0f, 0.3333f, 0.5f, 0.6667f);
        addCell(templateItem, 3, 0.5f, 0.3333f, 1f, 0.6667f);
        addCell(templateItem, 4, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 5, 0.25f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 6, 0.5f, 0.6667f, 0.75f, 1f);
        addCell(templateItem, 7, 0.75f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: a 2x2 grid; right: four equal rows).
     */
    static TemplateItem buildLayout8_10() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_10.png");
        templateItem.setUniqueId("layout_8_0010");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.5f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.5f);
        // The left grid splits at y = 0.5 and the right column at 0.25, 0.5 and 0.75, so y = 0.5
        // is the one horizontal border crossing the full width.
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.6667f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 4, 0f, 0.5f, 0.3333f, 1f);
        addCell(templateItem, 5, 0.3333f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 6, 0.6667f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 7, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three columns split at x = 0.25, 0.75 (left: three equal rows; middle: one cell; right: four
     * equal rows).
     */
    static TemplateItem buildLayout8_11() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_11.png");
        templateItem.setUniqueId("layout_8_0011");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.3333f);
        // The middle column, 0.5 wide and full height, takes index 1 because its top edge is 0;
        // the left thirds and right quarters then interleave by top edge.
        addCell(templateItem, 1, 0.25f, 0f, 0.75f, 1f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.75f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 4, 0f, 0.3333f, 0.25f, 0.6667f);
        addCell(templateItem, 5, 0.75f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 6, 0f, 0.6667f, 0.25f, 1f);
        addCell(templateItem, 7, 0.75f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Three rows split at y = 0.25, 0.75 (top: three equal columns; middle: one cell; bottom: four
     * equal columns).
     */
    static TemplateItem buildLayout8_12() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_12.png");
        templateItem.setUniqueId("layout_8_0012");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.25f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.25f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.25f);
        // This transposes buildLayout8_11: the full-width cell 3 fills y 0.25 to 0.75, with thirds
        // above and quarters below.
        addCell(templateItem, 3, 0f, 0.25f, 1f, 0.75f);
        addCell(templateItem, 4, 0f, 0.75f, 0.25f, 1f);
        addCell(templateItem, 5, 0.25f, 0.75f, 0.5f, 1f);
        addCell(templateItem, 6, 0.5f, 0.75f, 0.75f, 1f);
        addCell(templateItem, 7, 0.75f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four equal rows (row 1: two columns split at x = 0.3333; row 2: two columns split at x =
     * 0.6667; row 3: two columns split at x = 0.3333; row 4: two columns split at x = 0.6667).
     */
    static TemplateItem buildLayout8_13() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_13.png");
        templateItem.setUniqueId("layout_8_0013");
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.25f);
        // Each 0.25-tall row is cut once, alternately at x = 0.3333 and 0.6667, so the widths
        // alternate like courses of brick and no vertical border continues into the next row.
        addCell(templateItem, 1, 0.3333f, 0f, 1f, 0.25f);
        addCell(templateItem, 2, 0f, 0.25f, 0.6667f, 0.5f);
        addCell(templateItem, 3, 0.6667f, 0.25f, 1f, 0.5f);
        addCell(templateItem, 4, 0f, 0.5f, 0.3333f, 0.75f);
        addCell(templateItem, 5, 0.3333f, 0.5f, 1f, 0.75f);
        addCell(templateItem, 6, 0f, 0.75f, 0.6667f, 1f);
        addCell(templateItem, 7, 0.6667f, 0.75f, 1f, 1f);
        return templateItem;
    }

    /**
     * Four equal columns (column 1: two rows split at y = 0.3333; column 2: two rows split at y =
     * 0.6667; column 3: two rows split at y = 0.3333; column 4: two rows split at y = 0.6667).
     */
    static TemplateItem buildLayout8_14() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_14.png");
        templateItem.setUniqueId("layout_8_0014");
        addCell(templateItem, 0, 0f, 0f, 0.25f, 0.3333f);
        // The columns alternate splits at y = 0.3333 and 0.6667, so indices run across the tops
        // first: cells 0 to 3 start at y = 0, then cells 4 and 5 at 0.3333, then cells 6 and 7 at
        // 0.6667.
        addCell(templateItem, 1, 0.25f, 0f, 0.5f, 0.6667f);
        addCell(templateItem, 2, 0.5f, 0f, 0.75f, 0.3333f);
        addCell(templateItem, 3, 0.75f, 0f, 1f, 0.6667f);
        addCell(templateItem, 4, 0f, 0.3333f, 0.25f, 1f);
        addCell(templateItem, 5, 0.5f, 0.3333f, 0.75f, 1f);
        addCell(templateItem, 6, 0.25f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 7, 0.75f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two columns split at x = 0.6667 (left: two equal rows; right: six equal rows).
     */
    static TemplateItem buildLayout8_15() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_15.png");
        templateItem.setUniqueId("layout_8_0015");
        addCell(templateItem, 0, 0f, 0f, 0.6667f, 0.5f);
        // Sixths are written 0.1667, 0.3333, 0.5, 0.6667 and 0.8333, giving heights of 0.1667,
        // 0.1666, 0.1667, 0.1667, 0.1666 and 0.1667 that sum to exactly 1.
        addCell(templateItem, 1, 0.6667f, 0f, 1f, 0.1667f);
        addCell(templateItem, 2, 0.6667f, 0.1667f, 1f, 0.3333f);
        addCell(templateItem, 3, 0.6667f, 0.3333f, 1f, 0.5f);
        // The left split at y = 0.5 coincides with the right column's third border, so y = 0.5
        // runs the whole width, with cells 0 and 3 above it and cells 4 and 5 below.
        addCell(templateItem, 4, 0f, 0.5f, 0.6667f, 1f);
        addCell(templateItem, 5, 0.6667f, 0.5f, 1f, 0.6667f);
        addCell(templateItem, 6, 0.6667f, 0.6667f, 1f, 0.8333f);
        addCell(templateItem, 7, 0.6667f, 0.8333f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.6667 (top: two equal columns; bottom: six equal columns).
     */
    static TemplateItem buildLayout8_16() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_16.png");
        templateItem.setUniqueId("layout_8_0016");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.6667f);
        // The top cells are 0.5 wide and 0.6667 tall, and their split at x = 0.5 continues down as
        // the border between bottom cells 4 and 5.
        addCell(templateItem, 1, 0.5f, 0f, 1f, 0.6667f);
        // The bottom strip uses the same sixth literals as buildLayout8_15, here on the x axis, so
        // its widths are 0.1667, 0.1666, 0.1667, 0.1667, 0.1666 and 0.1667.
        addCell(templateItem, 2, 0f, 0.6667f, 0.1667f, 1f);
        addCell(templateItem, 3, 0.1667f, 0.6667f, 0.3333f, 1f);
        addCell(templateItem, 4, 0.3333f, 0.6667f, 0.5f, 1f);
        addCell(templateItem, 5, 0.5f, 0.6667f, 0.6667f, 1f);
        addCell(templateItem, 6, 0.6667f, 0.6667f, 0.8333f, 1f);
        addCell(templateItem, 7, 0.8333f, 0.6667f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two equal rows (top: two equal columns (left: one cell; right: a 2x2 grid); bottom: two equal
     * columns (left: two equal columns; right: one cell)).
     */
    static TemplateItem buildLayout8_17() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_17.png");
        templateItem.setUniqueId("layout_8_0017");
        addCell(templateItem, 0, 0f, 0f, 0.5f, 0.5f);
        addCell(templateItem, 1, 0.5f, 0f, 0.75f, 0.25f);
        addCell(templateItem, 2, 0.75f, 0f, 1f, 0.25f);
        addCell(templateItem, 3, 0.5f, 0.25f, 0.75f, 0.5f);
        addCell(templateItem, 4, 0.75f, 0.25f, 1f, 0.5f);
        // The top half repeats buildLayout8_2; the bottom half splits at x = 0.5 with its left
        // part halved again at 0.25, so cell 7 is a 0.5 square like cell 0.
        addCell(templateItem, 5, 0f, 0.5f, 0.25f, 1f);
        addCell(templateItem, 6, 0.25f, 0.5f, 0.5f, 1f);
        addCell(templateItem, 7, 0.5f, 0.5f, 1f, 1f);
        return templateItem;
    }

    /**
     * Two rows split at y = 0.4 (top: three equal columns; bottom: five equal columns).
     */
    static TemplateItem buildLayout8_18() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_8_18.png");
        templateItem.setUniqueId("layout_8_0018");
        // The top strip is 0.4 tall in thirds and the bottom strip is 0.6 tall in fifths of 0.2;
        // 0.2f and 0.4f are not exact in binary, but each literal always yields the same float, so
        // equal borders still compare equal.
        addCell(templateItem, 0, 0f, 0f, 0.3333f, 0.4f);
        addCell(templateItem, 1, 0.3333f, 0f, 0.6667f, 0.4f);
        addCell(templateItem, 2, 0.6667f, 0f, 1f, 0.4f);
        addCell(templateItem, 3, 0f, 0.4f, 0.2f, 1f);
        addCell(templateItem, 4, 0.2f, 0.4f, 0.4f, 1f);
        addCell(templateItem, 5, 0.4f, 0.4f, 0.6f, 1f);
        addCell(templateItem, 6, 0.6f, 0.4f, 0.8f, 1f);
        addCell(templateItem, 7, 0.8f, 0.4f, 1f, 1f);
        return templateItem;
    }

}
