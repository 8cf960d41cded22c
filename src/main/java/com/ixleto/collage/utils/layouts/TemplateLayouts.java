/*
 * Builds the one-photo templates. Each builder gets a default TemplateItem, gives it an id and an
 * image name that carry the same number, and adds one cell through one of two private helpers.
 * addPolygonCell takes a vertex list; addShapeCell takes a Path from CollageTemplates. Most of
 * those paths are parsed from strings in SVG path syntax, while the heart and the drop come from
 * its ready-made paths. The builders share no state and may be called in any order.
 */
package com.ixleto.collage.utils.layouts;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

/**
 * Builds the single-photo templates. Each has one cell that covers the whole square. Its shape is
 * either a polygon, given as the cell's points in the cell's own 0..1 space like the other
 * builders, or a clip path, whose data is in its own units and is scaled to fit the cell.
 */
class TemplateLayouts {

    /**
     * The photo fills the whole square.
     */
    static TemplateItem fullLayout() {
        // The template must exist before the helpers run, because they append the cell to the list
        // this item returns from getPhotoItemList.
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_0.png");
        // Ids here run from layout_1_0000 to layout_1_0027, and each one matches the number in its
        // image name, collage_1_0 to collage_1_27.
        templateItem.setUniqueId("layout_1_0000");
        // The corners start at the top left and run clockwise in y-down coordinates, so the
        // polygon matches the cell rect that addPolygonCell sets.
        addPolygonCell(templateItem, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
        return templateItem;
    }

    /**
     * A regular octagon touching all four sides of the square.
     */
    static TemplateItem octagonLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_1.png");
        templateItem.setUniqueId("layout_1_0001");
        // Eight vertices, starting at the left end of the top edge. Every edge is 0.4142 long: the
        // top edge is 0.7071 - 0.2929, and a corner cut from (0.7071, 0) to (1, 0.2929) has legs
        // of 0.2929, and 0.2929 × √2 ≈ 0.4142.
        addPolygonCell(templateItem,
                0.2929f, 0f, 0.7071f, 0f, 1f, 0.2929f, 1f, 0.7071f, 0.7071f, 1f, 0.2929f, 1f,
                0f, 0.7071f, 0f, 0.2929f);
        return templateItem;
    }

    /**
     * A smaller square, inset by 0.1 on every side.
     */
    static TemplateItem squareLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_2.png");
        templateItem.setUniqueId("layout_1_0002");
        // The side is 0.9 - 0.1 = 0.8 and the square is centred, so the photo covers 0.64 of the
        // template.
        addPolygonCell(templateItem, 0.1f, 0.1f, 0.9f, 0.1f, 0.9f, 0.9f, 0.1f, 0.9f);
        return templateItem;
    }

    /**
     * A postage stamp: a square with five round bites along each edge.
     */
    static TemplateItem stampLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_3.png");
        templateItem.setUniqueId("layout_1_0003");
        // The path data spans 0 to 100 on both axes. Each edge's straight runs are broken by arcs
        // of radius 5 whose ends are 10 apart, five arcs to a side, at 5-15, 25-35, 45-55, 65-75
        // and 85-95.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M0,0 L5,0 A5,5 0 0,0 15,0 L25,0 A5,5 0 0,0 35,0 L45,0 A5,5 0 0,0 55,0 L65,0"
                + " A5,5 0 0,0 75,0 L85,0 A5,5 0 0,0 95,0 L100,0 L100,5 A5,5 0 0,0 100,15"
                + " L100,25 A5,5 0 0,0 100,35 L100,45 A5,5 0 0,0 100,55 L100,65"
                + " A5,5 0 0,0 100,75 L100,85 A5,5 0 0,0 100,95 L100,100 L95,100"
                + " A5,5 0 0,0 85,100 L75,100 A5,5 0 0,0 65,100 L55,100 A5,5 0 0,0 45,100"
                + " L35,100 A5,5 0 0,0 25,100 L15,100 A5,5 0 0,0 5,100 L0,100 L0,95"
                + " A5,5 0 0,0 0,85 L0,75 A5,5 0 0,0 0,65 L0,55 A5,5 0 0,0 0,45 L0,35"
                + " A5,5 0 0,0 0,25 L0,15 A5,5 0 0,0 0,5 Z"));
        return templateItem;
    }

    /**
     * A plus sign whose arms are a third of the square wide.
     */
    static TemplateItem crossLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_4.png");
        templateItem.setUniqueId("layout_1_0004");
        // Twelve vertices, clockwise from the top arm's left corner. The inner corners sit at
        // 0.3333 and 0.6667, so each arm is about a third wide and the plus covers five such
        // squares, about 5/9 of the template.
        addPolygonCell(templateItem,
                0.3333f, 0f, 0.6667f, 0f, 0.6667f, 0.3333f, 1f, 0.3333f, 1f, 0.6667f,
                0.6667f, 0.6667f, 0.6667f, 1f, 0.3333f, 1f, 0.3333f, 0.6667f, 0f, 0.6667f,
                0f, 0.3333f, 0.3333f, 0.3333f);
        return templateItem;
    }

    /**
     * A circle.
     */
    static TemplateItem circleLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_5.png");
        templateItem.setUniqueId("layout_1_0005");
        // Four cubic segments, one per quarter, around the centre 50,50 with radius 50. The bounds
        // run from 0,0 to 100,100.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M50,0 C77.6,0 100,22.4 100,50 C100,77.6 77.6,100 50,100 C22.4,100 0,77.6 0,50"
                + " C0,22.4 22.4,0 50,0 Z"));
        return templateItem;
    }

    /**
     * A landscape ellipse, 10 wide by 7 high.
     */
    static TemplateItem ellipseLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_6.png");
        templateItem.setUniqueId("layout_1_0006");
        // These are the circle's curves with every y value multiplied by 0.7: 50 becomes 35, 22.4
        // becomes 15.7 and 77.6 becomes 54.3. The bounds are therefore 100 by 70.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M50,0 C77.6,0 100,15.7 100,35 C100,54.3 77.6,70 50,70 C22.4,70 0,54.3 0,35"
                + " C0,15.7 22.4,0 50,0 Z"));
        return templateItem;
    }

    /**
     * A leaf with two pointed corners, bottom-left and top-right.
     */
    static TemplateItem leafLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_7.png");
        templateItem.setUniqueId("layout_1_0007");
        // Two cubics join the tips at (0,100) and (100,0). The first, with control points (0,45)
        // and (45,0), bows toward the top-left corner; the second, with (100,55) and (55,100),
        // bows toward the bottom-right.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M0,100 C0,45 45,0 100,0 C100,55 55,100 0,100 Z"));
        return templateItem;
    }

    /**
     * A heart, from the shared heart path.
     */
    static TemplateItem heartLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_8.png");
        templateItem.setUniqueId("layout_1_0008");
        // The heart path is passed in as returned, with no transform, unlike the drop path in
        // dropLayout.
        addShapeCell(templateItem, CollageTemplates.createHeartPath());
        return templateItem;
    }

    /**
     * A rounded, irregular blob.
     */
    static TemplateItem blobLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_9.png");
        templateItem.setUniqueId("layout_1_0009");
        // Eight cubic segments that end back at the start point, 67.4,2.9. Some control points
        // fall just outside 0 to 100, such as x = 101.4.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M67.4,2.9 C76.1,5.8 82.1,20.8 87.2,31.1 C92.3,41.5 101.4,56.9 97.9,65.1"
                + " C94.4,73.4 76.7,76.1 66.2,80.7 C55.7,85.2 44.1,94.5 34.9,92.2"
                + " C25.7,89.9 16.2,76.8 11.1,66.6 C5.9,56.4 0,39.8 4,30.9"
                + " C7.9,22.1 24.3,18.3 34.9,13.6 C45.5,8.9 58.7,0 67.4,2.9 Z"));
        return templateItem;
    }

    /**
     * A five-pointed star with one point up, centred vertically.
     */
    static TemplateItem starLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_10.png");
        templateItem.setUniqueId("layout_1_0010");
        // Ten vertices, alternating between points and inner corners, clockwise from the top
        // point. The top at y = 0.0477 and the bottom points at 0.9523 sum to 1, as do the side
        // points at x = 0.0245 and 0.9755.
        addPolygonCell(templateItem,
                0.5f, 0.0477f, 0.6123f, 0.3932f, 0.9755f, 0.3932f, 0.6817f, 0.6068f,
                0.7939f, 0.9523f, 0.5f, 0.7387f, 0.2061f, 0.9523f, 0.3183f, 0.6068f,
                0.0245f, 0.3932f, 0.3877f, 0.3932f);
        return templateItem;
    }

    /**
     * A landscape rectangle, inset by 0.05 at the sides and 0.15 at the top and bottom.
     */
    static TemplateItem framedRectLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_11.png");
        templateItem.setUniqueId("layout_1_0011");
        // Width 0.95 - 0.05 = 0.9 and height 0.85 - 0.15 = 0.7, a 9 by 7 landscape box.
        addPolygonCell(templateItem, 0.05f, 0.15f, 0.95f, 0.15f, 0.95f, 0.85f, 0.05f, 0.85f);
        return templateItem;
    }

    /**
     * A cloud: four overlapping round bumps on a flat base.
     */
    static TemplateItem cloudLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_12.png");
        templateItem.setUniqueId("layout_1_0012");
        // The bounds run from 0 to 95 across and 0 to 59 down. The base is the straight line from
        // 77,59 back to 17,59, and the cubics before it form the bumps.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M17,59 C7.6,59 0,51.4 0,42 C0,33.4 6.5,26.1 15,25.1 C15,24.7 15,24.4 15,24"
                + " C15,11.8 24.8,2 37,2 C40.8,2 44.6,3 47.9,4.9 C51.5,1.7 56.2,0 61,0"
                + " C72,0 81,9 81,20 C81,21.1 80.9,22.3 80.7,23.4 C89,25.1 95,32.5 95,41"
                + " C95,50.9 86.9,59 77,59 L17,59 Z"));
        return templateItem;
    }

    /**
     * A speech bubble: a rounded rectangle with a tail at the bottom left.
     */
    static TemplateItem bubbleLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_13.png");
        templateItem.setUniqueId("layout_1_0013");
        // A 100 by 75 rectangle whose corners are cubics of radius 14. The bottom edge breaks at
        // 44,75 for a tail down to 16,97 and back to 26,75, so the path is 97 high in all.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M14,0 L86,0 C93.7,0 100,6.3 100,14 L100,61 C100,68.7 93.7,75 86,75 L44,75"
                + " L16,97 L26,75 L14,75 C6.3,75 0,68.7 0,61 L0,14 C0,6.3 6.3,0 14,0 Z"));
        return templateItem;
    }

    /**
     * A regular hexagon with a point at the top and at the bottom.
     */
    static TemplateItem hexagonLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_14.png");
        templateItem.setUniqueId("layout_1_0014");
        // Six vertices, clockwise from the top point. The sides at x = 0.067 and 0.933 make the
        // hexagon 0.866 wide, and its vertical sides run from y = 0.25 to 0.75.
        addPolygonCell(templateItem,
                0.5f, 0f, 0.933f, 0.25f, 0.933f, 0.75f, 0.5f, 1f, 0.067f, 0.75f, 0.067f, 0.25f);
        return templateItem;
    }

    /**
     * A diamond whose corners touch the middle of each side.
     */
    static TemplateItem diamondLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_15.png");
        templateItem.setUniqueId("layout_1_0015");
        // The four vertices sit at the midpoints of the sides, so the diamond covers half the
        // template, area 0.5.
        addPolygonCell(templateItem, 0.5f, 0f, 1f, 0.5f, 0.5f, 1f, 0f, 0.5f);
        return templateItem;
    }

    /**
     * An oval speech bubble with a pointed tail at the bottom left.
     */
    static TemplateItem ovalBubbleLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_16.png");
        templateItem.setUniqueId("layout_1_0016");
        // An ellipse 100 wide by 76 high, centred at 50,38. It opens between 37.1,74.7 and
        // 21.3,69.1 for a tail that reaches the point 12,96.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M21.3,69.1 C8,62 0,50.4 0,38 C0,17 22.4,0 50,0 C77.6,0 100,17 100,38"
                + " C100,59 77.6,76 50,76 C45.6,76 41.3,75.6 37.1,74.7 L12,96 Z"));
        return templateItem;
    }

    /**
     * A round burst of ten scallops.
     */
    static TemplateItem cloudBurstLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_17.png");
        templateItem.setUniqueId("layout_1_0017");
        // Ten scallops meet at dents such as 36.6,10.4 and 63.7,10.4. The path reaches 100.3
        // across and 104 down, so its bounds are a little over 100 in both directions.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M36.6,10.4 C38.3,4.3 43.8,0 50.1,0 C56.5,0 62,4.3 63.7,10.4"
                + " C66.2,8.4 69.3,7.3 72.5,7.3 C80.2,7.3 86.5,13.5 86.5,21.3"
                + " C86.5,23 86.2,24.7 85.5,26.3 C85.8,26.3 86,26.3 86.3,26.3"
                + " C94,26.3 100.3,32.5 100.3,40.3 C100.3,45 97.9,49.4 93.9,52"
                + " C97.9,54.6 100.3,59 100.3,63.7 C100.3,71.5 94,77.7 86.3,77.7"
                + " C86,77.7 85.8,77.7 85.5,77.7 C86.2,79.3 86.5,81 86.5,82.7"
                + " C86.5,90.5 80.2,96.7 72.5,96.7 C69.3,96.7 66.2,95.6 63.7,93.6"
                + " C62,99.7 56.5,104 50.1,104 C43.8,104 38.3,99.7 36.6,93.6"
                + " C34.1,95.6 31,96.7 27.8,96.7 C20.1,96.7 13.8,90.5 13.8,82.7"
                + " C13.8,81 14.1,79.3 14.7,77.7 C14.5,77.7 14.2,77.7 14,77.7"
                + " C6.3,77.7 0,71.5 0,63.7 C0,59 2.4,54.6 6.4,52 C2.4,49.4 0,45 0,40.3"
                + " C0,32.5 6.3,26.3 14,26.3 C14.2,26.3 14.5,26.3 14.7,26.3"
                + " C14.1,24.7 13.8,23 13.8,21.3 C13.8,13.5 20.1,7.3 27.8,7.3"
                + " C31,7.3 34.1,8.4 36.6,10.4 Z"));
        return templateItem;
    }

    /**
     * A gift box: a wide lid on a narrower box.
     */
    static TemplateItem boxLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_18.png");
        templateItem.setUniqueId("layout_1_0018");
        // Eight vertices, clockwise from the lid's top left. The lid spans 0.05 to 0.95 across and
        // 0.1 to 0.32 down; the box below runs 0.12 to 0.88 across and down to 0.95, so the lid
        // overhangs by 0.07 on each side.
        addPolygonCell(templateItem,
                0.05f, 0.1f, 0.95f, 0.1f, 0.95f, 0.32f, 0.88f, 0.32f, 0.88f, 0.95f, 0.12f, 0.95f,
                0.12f, 0.32f, 0.05f, 0.32f);
        return templateItem;
    }

    /**
     * An open hand with four fingers up and the thumb out to the left.
     */
    static TemplateItem handLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_19.png");
        templateItem.setUniqueId("layout_1_0019");
        // Starts at the wrist's left end, 31,92.5, and runs out along the thumb and then up each
        // finger. Each fingertip is rounded by cubics, and the 2-unit steps at y = 40.5 (such as
        // 36 to 38) are the gaps between fingers. The bounds are 0 to 81 across and 0 to 92.5
        // down.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M31,92.5 C27,88.5 23,82.5 23,76.5 L19.2,66.5 L1.2,40.5 C0.4,39.3 0,37.9 0,36.5"
                + " C0,32.6 3.1,29.5 7,29.5 C9.3,29.5 11.4,30.6 12.8,32.5 L23,47.3 L23,12.5"
                + " C23,8.9 25.9,6 29.5,6 C33.1,6 36,8.9 36,12.5 L36,40.5 L38,40.5 L38,6.5"
                + " C38,2.9 40.9,0 44.5,0 C48.1,0 51,2.9 51,6.5 L51,40.5 L53,40.5 L53,10.5"
                + " C53,6.9 55.9,4 59.5,4 C63.1,4 66,6.9 66,10.5 L66,40.5 L68,40.5 L68,22.5"
                + " C68,18.9 70.9,16 74.5,16 C78.1,16 81,18.9 81,22.5 L81,72.5"
                + " C81,82.5 75,88.5 71,92.5 Z"));
        return templateItem;
    }

    /**
     * A light bulb: a round glass over a narrow base.
     */
    static TemplateItem bulbLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_20.png");
        templateItem.setUniqueId("layout_1_0020");
        // The glass is a circle of radius 36 centred at 36,36, which the path leaves at 12.9,63.6
        // and 59.1,63.6. The base is 32 wide, from x = 20 to 52, and reaches y = 100, so the
        // bounds are 72 by 100.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M12.9,63.6 C4.7,56.7 0,46.6 0,36 C0,16.1 16.1,0 36,0 C55.9,0 72,16.1 72,36"
                + " C72,46.6 67.3,56.7 59.1,63.6 C54,68 52,74 52,80 L52,92 C52,97 48,100 44,100"
                + " L28,100 C24,100 20,97 20,92 L20,80 C20,74 18,68 12.9,63.6 Z"));
        return templateItem;
    }

    /**
     * A dome: a half circle on a square base, like an arched window.
     */
    static TemplateItem domeLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_21.png");
        templateItem.setUniqueId("layout_1_0021");
        // Goes up from the bottom left to y = 50, over a half circle of radius 50 through 50,0,
        // then down to 100,100. The bounds are 100 by 100.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M0,100 L0,50 C0,22.4 22.4,0 50,0 C77.6,0 100,22.4 100,50 L100,100 Z"));
        return templateItem;
    }

    /**
     * A T-shirt with a V neck and short sleeves.
     */
    static TemplateItem tshirtLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_22.png");
        templateItem.setUniqueId("layout_1_0022");
        // Thirteen vertices, clockwise from the left end of the neck. The shape is mirrored about
        // x = 0.5 (0.3 with 0.7, 0.42 with 0.58, 0.02 with 0.98, 0.14 with 0.86, 0.22 with 0.78).
        // The V dips to 0.5, 0.15 and the body runs from 0.37 down to 0.97.
        addPolygonCell(templateItem,
                0.3f, 0.05f, 0.42f, 0.05f, 0.5f, 0.15f, 0.58f, 0.05f, 0.7f, 0.05f, 0.98f, 0.3f,
                0.86f, 0.44f, 0.78f, 0.37f, 0.78f, 0.97f, 0.22f, 0.97f, 0.22f, 0.37f, 0.14f, 0.44f,
                0.02f, 0.3f);
        return templateItem;
    }

    /**
     * A shield: a flat top with sides that curve to a point at the bottom.
     */
    static TemplateItem shieldLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_23.png");
        templateItem.setUniqueId("layout_1_0023");
        // A flat top from 0,0 to 100,0 and straight sides down to y = 45, then two cubics that
        // meet at the point 50,100.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M0,0 L100,0 L100,45 C100,72 80,90 50,100 C20,90 0,72 0,45 Z"));
        return templateItem;
    }

    /**
     * A water drop pointing up, from the shared drop path.
     */
    static TemplateItem dropLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_24.png");
        templateItem.setUniqueId("layout_1_0024");
        Path drop = CollageTemplates.createDropPath(0f);
        // The drop path leaves its bounds at (8, 1.86); move them to the origin, as
        // addShapeCell needs.
        CollageTemplates.transformPath(drop, 0f, -8f, -1.86f);
        // addShapeCell keeps this Path object itself as the clip path, so the move has to be
        // applied before this call, and later changes to drop would change the cell.
        addShapeCell(templateItem, drop);
        return templateItem;
    }

    /**
     * A cut gem: a flat top, angled shoulders and a point at the bottom.
     */
    static TemplateItem gemLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_25.png");
        templateItem.setUniqueId("layout_1_0025");
        // Five vertices, clockwise from the top left: a flat top from 0.25 to 0.75 at y = 0.1,
        // shoulders at 0.02 and 0.98 at y = 0.38, and the point at 0.5, 0.95. The shape is
        // symmetric about x = 0.5.
        addPolygonCell(templateItem,
                0.25f, 0.1f, 0.75f, 0.1f, 0.98f, 0.38f, 0.5f, 0.95f, 0.02f, 0.38f);
        return templateItem;
    }

    /**
     * A person: a round head over rounded shoulders.
     */
    static TemplateItem figureLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_26.png");
        templateItem.setUniqueId("layout_1_0026");
        // One Path holds two closed subpaths. The head is a circle of radius 15 centred at 35,15;
        // the body starts at y = 33 and is 0 to 70 wide, so its middle lines up under the head's
        // centre. The gap between y = 30 and 33 keeps the head and body apart.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M35,0 C43.3,0 50,6.7 50,15 C50,23.3 43.3,30 35,30 C26.7,30 20,23.3 20,15"
                + " C20,6.7 26.7,0 35,0 Z M0,100 L0,50 C0,38 10,33 22,33 L48,33"
                + " C60,33 70,38 70,50 L70,100 Z"));
        return templateItem;
    }

    /**
     * A square with rounded corners.
     */
    static TemplateItem roundedSquareLayout() {
        TemplateItem templateItem = CollageTemplates.createDefaultTemplate("collage_1_27.png");
        templateItem.setUniqueId("layout_1_0027");
        // A 100 by 100 square whose corners are cubics of radius 18, with each control point 9.9
        // (18 - 8.1) from the nearest corner end.
        addShapeCell(templateItem, CollageTemplates.createTranslatedPath(0f, 0f,
                "M18,0 L82,0 C91.9,0 100,8.1 100,18 L100,82 C100,91.9 91.9,100 82,100 L18,100"
                + " C8.1,100 0,91.9 0,82 L0,18 C0,8.1 8.1,0 18,0 Z"));
        return templateItem;
    }

    /**
     * Adds the one cell of a polygon layout. The values are x,y pairs in the cell's own 0..1
     * space, listed clockwise.
     */
    private static void addPolygonCell(TemplateItem templateItem, float... xy) {
        CollageCell photoItem = new CollageCell();
        // Index 0 because the template holds only this cell.
        photoItem.adjustable = true;
        photoItem.index = 0;
        // The rect covers the whole template, so the points, given in the cell's own space, land
        // on the template unchanged; for example, 0.5, 0 is the middle of the top edge in both
        // spaces.
        photoItem.rect.set(0f, 0f, 1f, 1f);
        // Values are read in pairs. The test i + 1 < xy.length drops a trailing odd value instead
        // of reading past the end, so 5 values give 2 points and no values give a cell without
        // points.
        for (int i = 0; i + 1 < xy.length; i += 2) {
            photoItem.points.add(new PointF(xy[i], xy[i + 1]));
        }
        // Appends to the template's list. Each builder calls one helper once, so the list ends
        // with a single cell.
        templateItem.getPhotoItemList().add(photoItem);
    }

    /**
     * Adds the one cell of a clip-path layout. PhotoFrameView scales the path to fit originalRect,
     * here the whole cell, without removing the path's own offset, so the path's bounds must start
     * at 0,0. flipped and locked centre it horizontally and vertically, the way TemplateMask sets
     * them from centerH and centerV; like TemplateMask's path cells, the cell has no points.
     */
    private static void addShapeCell(TemplateItem templateItem, Path clipPath) {
        CollageCell photoItem = new CollageCell();
        photoItem.adjustable = true;
        photoItem.index = 0;
        // Like the polygon cell, it covers the whole template. originalRect below is a separate
        // RectF with the same bounds.
        photoItem.rect.set(0f, 0f, 1f, 1f);
        // Stores the Path passed in rather than a copy, so the cell's shape follows any later
        // change to that object.
        photoItem.clipPath = clipPath;
        photoItem.originalRect = new RectF(0f, 0f, 1f, 1f);
        photoItem.flipped = true;
        photoItem.locked = true;
        templateItem.getPhotoItemList().add(photoItem);
    }
}
