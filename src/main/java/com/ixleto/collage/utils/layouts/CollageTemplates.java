/*
 * Builds collage templates from a fixed list of template names and hands them to the UI, filtered
 * by photo count and sometimes reordered to suit the chosen photos. getAllTemplates walks
 * TEMPLATE_FILES in order. For each name it calls findTemplate, which dispatches to a builder in
 * one of the sibling layout classes and then sorts the new template's cells by index.
 * getTemplatesWithPhotoCount narrows that list to templates whose cell count equals the photo
 * count. filterLayoutsByPhotos then reads the photos' sizes through getPhotosOrientation and may
 * call reorderTemplates, which moves chosen list positions to the front of the caller's list in
 * place. The remaining static helpers create empty templates, parse and move SVG paths, and pull
 * paths, photo records or a preview scale out of templates and cells.
 */
package com.ixleto.collage.utils.layouts;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

import androidx.core.graphics.PathParser;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.PhotoInfo;
import com.ixleto.collage.model.TemplateItem;
import com.ixleto.collage.utils.ImageUtils;
import com.ixleto.collage.utils.ImageUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * All members are static and no instance state is kept. Builders in the same package share the
 * spacing constants, createTemplate, the path helpers and addCell.
 */
public class CollageTemplates {


    /**
     * Cell spacing in pixels, converted from 2 dp. The three spacings are computed once, when the
     * class is first loaded, through the application context, so they follow the density of the
     * device the app runs on.
     */
    public static final float spaceMedium = ImageUtils.dpToPx(PhotoCollageApp.getAppContext(), 2f);

    /**
     * Half the medium spacing: 1 dp converted to pixels.
     */
    public static final float spaceSmall = ImageUtils.dpToPx(PhotoCollageApp.getAppContext(), 1f);

    /**
     * Twice the medium spacing: 4 dp converted to pixels.
     */
    public static final float spaceLarge = ImageUtils.dpToPx(PhotoCollageApp.getAppContext(), 4f);


    /**
     * These keys only select an order array in reorderTemplates, which compares them with equals.
     * Their text has no other use in this class. The fields are public and not final, so
     * reassigning one changes which string later calls match.
     */
    public static String layoutTwoHorizontal = "twoHorizontalImg";
    public static String layoutThreeHorizontal = "threeHorizontalImg";
    public static String layoutThreeVertical = "threeVerticalImg";


    /**
     * Positions in the list given to reorderTemplates, moved to the front in this order. For a
     * list A,B,C,D,E,F this array gives E,F,D,A,B,C. The list must hold at least max+1 items, here
     * 6, or the reorder fails before it changes anything.
     */
    public static int[] orderTwoHorizontal = {4, 5, 3};

    /**
     * Used when all three photos are wider than tall. The largest position is 8, so the list needs
     * at least 9 templates for this order to apply.
     */
    public static int[] orderThreeHorizontal = {5, 8, 0, 1};

    /**
     * Used when none of three photos is wider than tall. The largest position is 7, so at least 8
     * templates are needed.
     */
    public static int[] orderThreeVertical = {4, 7, 0, 1};


    /**
     * Returns a template with medium spacing, square corners and the given name as its title, and
     * no cells yet; callers add their own cells afterwards.
     */
    protected static TemplateItem createDefaultTemplate(String fileName) {
        return createTemplate(fileName, spaceMedium, 0);
    }

    /**
     * Maps one exact template name to its builder and returns the built template, or null when no
     * branch matches. The names are compared with case-sensitive equals in sequence, so a null
     * fileName throws NullPointerException at the first comparison. A name matches at most one
     * branch because every branch tests a different literal.
     */
    private static TemplateItem findTemplate(String fileName) {
        TemplateItem template = null;

        // Group 1 names go to TemplateLayouts, one named shape builder for each index 0 to 27.
        if (fileName.equals("collage_1_0.png")) {
            template = TemplateLayouts.fullLayout();
        } else if (fileName.equals("collage_1_1.png")) {
            template = TemplateLayouts.octagonLayout();
        } else if (fileName.equals("collage_1_2.png")) {
            template = TemplateLayouts.squareLayout();
        } else if (fileName.equals("collage_1_3.png")) {
            template = TemplateLayouts.stampLayout();
        } else if (fileName.equals("collage_1_4.png")) {
            template = TemplateLayouts.crossLayout();
        } else if (fileName.equals("collage_1_5.png")) {
            template = TemplateLayouts.circleLayout();
        } else if (fileName.equals("collage_1_6.png")) {
            template = TemplateLayouts.ellipseLayout();
        } else if (fileName.equals("collage_1_7.png")) {
            template = TemplateLayouts.leafLayout();
        } else if (fileName.equals("collage_1_8.png")) {
            template = TemplateLayouts.heartLayout();
        } else if (fileName.equals("collage_1_9.png")) {
            template = TemplateLayouts.blobLayout();
        } else if (fileName.equals("collage_1_10.png")) {
            template = TemplateLayouts.starLayout();
        } else if (fileName.equals("collage_1_11.png")) {
            template = TemplateLayouts.framedRectLayout();
        } else if (fileName.equals("collage_1_12.png")) {
            template = TemplateLayouts.cloudLayout();
        } else if (fileName.equals("collage_1_13.png")) {
            template = TemplateLayouts.bubbleLayout();
        } else if (fileName.equals("collage_1_14.png")) {
            template = TemplateLayouts.hexagonLayout();
        } else if (fileName.equals("collage_1_15.png")) {
            template = TemplateLayouts.diamondLayout();
        } else if (fileName.equals("collage_1_16.png")) {
            template = TemplateLayouts.ovalBubbleLayout();
        } else if (fileName.equals("collage_1_17.png")) {
            template = TemplateLayouts.cloudBurstLayout();
        } else if (fileName.equals("collage_1_18.png")) {
            template = TemplateLayouts.boxLayout();
        } else if (fileName.equals("collage_1_19.png")) {
            template = TemplateLayouts.handLayout();
        } else if (fileName.equals("collage_1_20.png")) {
            template = TemplateLayouts.bulbLayout();
        } else if (fileName.equals("collage_1_21.png")) {
            template = TemplateLayouts.domeLayout();
        } else if (fileName.equals("collage_1_22.png")) {
            template = TemplateLayouts.tshirtLayout();
        } else if (fileName.equals("collage_1_23.png")) {
            template = TemplateLayouts.shieldLayout();
        } else if (fileName.equals("collage_1_24.png")) {
            template = TemplateLayouts.dropLayout();
        } else if (fileName.equals("collage_1_25.png")) {
            template = TemplateLayouts.gemLayout();
        } else if (fileName.equals("collage_1_26.png")) {
            template = TemplateLayouts.figureLayout();
        } else if (fileName.equals("collage_1_27.png")) {
            template = TemplateLayouts.roundedSquareLayout();

        } else if (fileName.equals("collage_2_0.png")) {
            // Group 2 names go to Collage2Templates, and each index n calls buildLayout2_n. The
            // order of these branches has no effect on output order, which comes from
            // TEMPLATE_FILES.
            template = Collage2Templates.buildLayout2_0();
        } else if (fileName.equals("collage_2_1.png")) {
            template = Collage2Templates.buildLayout2_1();
        } else if (fileName.equals("collage_2_2.png")) {
            template = Collage2Templates.buildLayout2_2();
        } else if (fileName.equals("collage_2_3.png")) {
            template = Collage2Templates.buildLayout2_3();
        } else if (fileName.equals("collage_2_4.png")) {
            template = Collage2Templates.buildLayout2_4();
        } else if (fileName.equals("collage_2_5.png")) {
            template = Collage2Templates.buildLayout2_5();
        } else if (fileName.equals("collage_2_6.png")) {
            template = Collage2Templates.buildLayout2_6();
        } else if (fileName.equals("collage_2_7.png")) {
            template = Collage2Templates.buildLayout2_7();
        } else if (fileName.equals("collage_2_8.png")) {
            template = Collage2Templates.buildLayout2_8();
        } else if (fileName.equals("collage_2_9.png")) {
            template = Collage2Templates.buildLayout2_9();
        } else if (fileName.equals("collage_2_10.png")) {
            template = Collage2Templates.buildLayout2_10();
        } else if (fileName.equals("collage_2_11.png")) {
            template = Collage2Templates.buildLayout2_11();
        } else if (fileName.equals("collage_2_12.png")) {
            template = Collage2Templates.buildLayout2_12();
        } else if (fileName.equals("collage_2_13.png")) {
            template = Collage2Templates.buildLayout2_13();
        } else if (fileName.equals("collage_2_14.png")) {
            template = Collage2Templates.buildLayout2_14();
        } else if (fileName.equals("collage_2_15.png")) {
            template = Collage2Templates.buildLayout2_15();
        } else if (fileName.equals("collage_2_16.png")) {
            template = Collage2Templates.buildLayout2_16();
        } else if (fileName.equals("collage_2_17.png")) {
            template = Collage2Templates.buildLayout2_17();
        } else if (fileName.equals("collage_2_18.png")) {
            template = Collage2Templates.buildLayout2_18();
        } else if (fileName.equals("collage_2_19.png")) {
            template = Collage2Templates.buildLayout2_19();
        } else if (fileName.equals("collage_2_20.png")) {
            template = Collage2Templates.buildLayout2_20();

        } else if (fileName.equals("collage_3_0.png")) {
            // Group 3 names call Collage3Templates.buildLayout3_n for n from 0 to 52.
            template = Collage3Templates.buildLayout3_0();
        } else if (fileName.equals("collage_3_1.png")) {
            template = Collage3Templates.buildLayout3_1();
        } else if (fileName.equals("collage_3_2.png")) {
            template = Collage3Templates.buildLayout3_2();
        } else if (fileName.equals("collage_3_3.png")) {
            template = Collage3Templates.buildLayout3_3();
        } else if (fileName.equals("collage_3_4.png")) {
            template = Collage3Templates.buildLayout3_4();
        } else if (fileName.equals("collage_3_5.png")) {
            template = Collage3Templates.buildLayout3_5();
        } else if (fileName.equals("collage_3_6.png")) {
            template = Collage3Templates.buildLayout3_6();
        } else if (fileName.equals("collage_3_7.png")) {
            template = Collage3Templates.buildLayout3_7();
        } else if (fileName.equals("collage_3_8.png")) {
            template = Collage3Templates.buildLayout3_8();
        } else if (fileName.equals("collage_3_9.png")) {
            template = Collage3Templates.buildLayout3_9();
        } else if (fileName.equals("collage_3_10.png")) {
            template = Collage3Templates.buildLayout3_10();
        } else if (fileName.equals("collage_3_11.png")) {
            template = Collage3Templates.buildLayout3_11();
        } else if (fileName.equals("collage_3_12.png")) {
            template = Collage3Templates.buildLayout3_12();
        } else if (fileName.equals("collage_3_13.png")) {
            template = Collage3Templates.buildLayout3_13();
        } else if (fileName.equals("collage_3_14.png")) {
            template = Collage3Templates.buildLayout3_14();
        } else if (fileName.equals("collage_3_15.png")) {
            template = Collage3Templates.buildLayout3_15();
        } else if (fileName.equals("collage_3_16.png")) {
            template = Collage3Templates.buildLayout3_16();
        } else if (fileName.equals("collage_3_17.png")) {
            template = Collage3Templates.buildLayout3_17();
        } else if (fileName.equals("collage_3_18.png")) {
            template = Collage3Templates.buildLayout3_18();
        } else if (fileName.equals("collage_3_19.png")) {
            template = Collage3Templates.buildLayout3_19();
        } else if (fileName.equals("collage_3_20.png")) {
            template = Collage3Templates.buildLayout3_20();
        } else if (fileName.equals("collage_3_21.png")) {
            template = Collage3Templates.buildLayout3_21();
        } else if (fileName.equals("collage_3_22.png")) {
            template = Collage3Templates.buildLayout3_22();
        } else if (fileName.equals("collage_3_23.png")) {
            template = Collage3Templates.buildLayout3_23();
        } else if (fileName.equals("collage_3_24.png")) {
            template = Collage3Templates.buildLayout3_24();
        } else if (fileName.equals("collage_3_25.png")) {
            template = Collage3Templates.buildLayout3_25();
        } else if (fileName.equals("collage_3_26.png")) {
            template = Collage3Templates.buildLayout3_26();
        } else if (fileName.equals("collage_3_27.png")) {
            template = Collage3Templates.buildLayout3_27();
        } else if (fileName.equals("collage_3_28.png")) {
            template = Collage3Templates.buildLayout3_28();
        } else if (fileName.equals("collage_3_29.png")) {
            template = Collage3Templates.buildLayout3_29();
        } else if (fileName.equals("collage_3_30.png")) {
            template = Collage3Templates.buildLayout3_30();
        } else if (fileName.equals("collage_3_31.png")) {
            template = Collage3Templates.buildLayout3_31();
        } else if (fileName.equals("collage_3_32.png")) {
            template = Collage3Templates.buildLayout3_32();
        } else if (fileName.equals("collage_3_33.png")) {
            template = Collage3Templates.buildLayout3_33();
        } else if (fileName.equals("collage_3_34.png")) {
            template = Collage3Templates.buildLayout3_34();
        } else if (fileName.equals("collage_3_35.png")) {
            template = Collage3Templates.buildLayout3_35();
        } else if (fileName.equals("collage_3_36.png")) {
            template = Collage3Templates.buildLayout3_36();
        } else if (fileName.equals("collage_3_37.png")) {
            template = Collage3Templates.buildLayout3_37();
        } else if (fileName.equals("collage_3_38.png")) {
            template = Collage3Templates.buildLayout3_38();
        } else if (fileName.equals("collage_3_39.png")) {
            template = Collage3Templates.buildLayout3_39();
        } else if (fileName.equals("collage_3_40.png")) {
            template = Collage3Templates.buildLayout3_40();
        } else if (fileName.equals("collage_3_41.png")) {
            template = Collage3Templates.buildLayout3_41();
        } else if (fileName.equals("collage_3_42.png")) {
            template = Collage3Templates.buildLayout3_42();
        } else if (fileName.equals("collage_3_43.png")) {
            template = Collage3Templates.buildLayout3_43();
        } else if (fileName.equals("collage_3_44.png")) {
            template = Collage3Templates.buildLayout3_44();
        } else if (fileName.equals("collage_3_45.png")) {
            template = Collage3Templates.buildLayout3_45();
        } else if (fileName.equals("collage_3_46.png")) {
            template = Collage3Templates.buildLayout3_46();
        } else if (fileName.equals("collage_3_47.png")) {
            template = Collage3Templates.buildLayout3_47();
        } else if (fileName.equals("collage_3_48.png")) {
            template = Collage3Templates.buildLayout3_48();
        } else if (fileName.equals("collage_3_49.png")) {
            template = Collage3Templates.buildLayout3_49();
        } else if (fileName.equals("collage_3_50.png")) {
            template = Collage3Templates.buildLayout3_50();
        } else if (fileName.equals("collage_3_51.png")) {
            template = Collage3Templates.buildLayout3_51();
        } else if (fileName.equals("collage_3_52.png")) {
            template = Collage3Templates.buildLayout3_52();


        } else if (fileName.equals("collage_4_0.png")) {
            // Group 4 has branches for 0, 2, 4 and 6 to 32. Names in TEMPLATE_FILES with indices
            // 1, 3 or 5 match no branch here, so they return null and getAllTemplates leaves them
            // out.
            template = Collage4Templates.buildLayout4_0();
        } else if (fileName.equals("collage_4_2.png")) {
            template = Collage4Templates.buildLayout4_2();
        } else if (fileName.equals("collage_4_4.png")) {
            template = Collage4Templates.buildLayout4_4();
        } else if (fileName.equals("collage_4_6.png")) {
            template = Collage4Templates.buildLayout4_6();
        } else if (fileName.equals("collage_4_7.png")) {
            template = Collage4Templates.buildLayout4_7();
        } else if (fileName.equals("collage_4_8.png")) {
            template = Collage4Templates.buildLayout4_8();
        } else if (fileName.equals("collage_4_9.png")) {
            template = Collage4Templates.buildLayout4_9();
        } else if (fileName.equals("collage_4_10.png")) {
            template = Collage4Templates.buildLayout4_10();
        } else if (fileName.equals("collage_4_11.png")) {
            template = Collage4Templates.buildLayout4_11();
        } else if (fileName.equals("collage_4_12.png")) {
            template = Collage4Templates.buildLayout4_12();
        } else if (fileName.equals("collage_4_13.png")) {
            template = Collage4Templates.buildLayout4_13();
        } else if (fileName.equals("collage_4_14.png")) {
            template = Collage4Templates.buildLayout4_14();
        } else if (fileName.equals("collage_4_15.png")) {
            template = Collage4Templates.buildLayout4_15();
        } else if (fileName.equals("collage_4_16.png")) {
            template = Collage4Templates.buildLayout4_16();
        } else if (fileName.equals("collage_4_17.png")) {
            template = Collage4Templates.buildLayout4_17();
        } else if (fileName.equals("collage_4_18.png")) {
            template = Collage4Templates.buildLayout4_18();
        } else if (fileName.equals("collage_4_19.png")) {
            template = Collage4Templates.buildLayout4_19();
        } else if (fileName.equals("collage_4_20.png")) {
            template = Collage4Templates.buildLayout4_20();
        } else if (fileName.equals("collage_4_21.png")) {
            template = Collage4Templates.buildLayout4_21();
        } else if (fileName.equals("collage_4_22.png")) {
            template = Collage4Templates.buildLayout4_22();
        } else if (fileName.equals("collage_4_23.png")) {
            template = Collage4Templates.buildLayout4_23();
        } else if (fileName.equals("collage_4_24.png")) {
            template = Collage4Templates.buildLayout4_24();
        } else if (fileName.equals("collage_4_25.png")) {
            template = Collage4Templates.buildLayout4_25();
        } else if (fileName.equals("collage_4_26.png")) {
            template = Collage4Templates.buildLayout4_26();
        } else if (fileName.equals("collage_4_27.png")) {
            template = Collage4Templates.buildLayout4_27();
        } else if (fileName.equals("collage_4_28.png")) {
            template = Collage4Templates.buildLayout4_28();
        } else if (fileName.equals("collage_4_29.png")) {
            template = Collage4Templates.buildLayout4_29();
        } else if (fileName.equals("collage_4_30.png")) {
            template = Collage4Templates.buildLayout4_30();
        } else if (fileName.equals("collage_4_31.png")) {
            template = Collage4Templates.buildLayout4_31();
        } else if (fileName.equals("collage_4_32.png")) {
            template = Collage4Templates.buildLayout4_32();


        } else if (fileName.equals("collage_5_0.png")) {
            // Group 5 has branches for 0 to 2 and 4 to 35. The name with index 3 in TEMPLATE_FILES
            // returns null and is skipped in the same way.
            template = Collage5Templates.buildLayout5_0();
        } else if (fileName.equals("collage_5_1.png")) {
            template = Collage5Templates.buildLayout5_1();
        } else if (fileName.equals("collage_5_2.png")) {
            template = Collage5Templates.buildLayout5_2();
        } else if (fileName.equals("collage_5_4.png")) {
            template = Collage5Templates.buildLayout5_4();
        } else if (fileName.equals("collage_5_5.png")) {
            template = Collage5Templates.buildLayout5_5();
        } else if (fileName.equals("collage_5_6.png")) {
            template = Collage5Templates.buildLayout5_6();
        } else if (fileName.equals("collage_5_7.png")) {
            template = Collage5Templates.buildLayout5_7();
        } else if (fileName.equals("collage_5_8.png")) {
            template = Collage5Templates.buildLayout5_8();
        } else if (fileName.equals("collage_5_9.png")) {
            template = Collage5Templates.buildLayout5_9();
        } else if (fileName.equals("collage_5_10.png")) {
            template = Collage5Templates.buildLayout5_10();
        } else if (fileName.equals("collage_5_11.png")) {
            template = Collage5Templates.buildLayout5_11();
        } else if (fileName.equals("collage_5_12.png")) {
            template = Collage5Templates.buildLayout5_12();
        } else if (fileName.equals("collage_5_13.png")) {
            template = Collage5Templates.buildLayout5_13();
        } else if (fileName.equals("collage_5_14.png")) {
            template = Collage5Templates.buildLayout5_14();
        } else if (fileName.equals("collage_5_15.png")) {
            template = Collage5Templates.buildLayout5_15();
        } else if (fileName.equals("collage_5_16.png")) {
            template = Collage5Templates.buildLayout5_16();
        } else if (fileName.equals("collage_5_17.png")) {
            template = Collage5Templates.buildLayout5_17();
        } else if (fileName.equals("collage_5_18.png")) {
            template = Collage5Templates.buildLayout5_18();
        } else if (fileName.equals("collage_5_19.png")) {
            template = Collage5Templates.buildLayout5_19();
        } else if (fileName.equals("collage_5_20.png")) {
            template = Collage5Templates.buildLayout5_20();
        } else if (fileName.equals("collage_5_21.png")) {
            template = Collage5Templates.buildLayout5_21();
        } else if (fileName.equals("collage_5_22.png")) {
            template = Collage5Templates.buildLayout5_22();
        } else if (fileName.equals("collage_5_23.png")) {
            template = Collage5Templates.buildLayout5_23();
        } else if (fileName.equals("collage_5_24.png")) {
            template = Collage5Templates.buildLayout5_24();
        } else if (fileName.equals("collage_5_25.png")) {
            template = Collage5Templates.buildLayout5_25();
        } else if (fileName.equals("collage_5_26.png")) {
            template = Collage5Templates.buildLayout5_26();
        } else if (fileName.equals("collage_5_27.png")) {
            template = Collage5Templates.buildLayout5_27();
        } else if (fileName.equals("collage_5_28.png")) {
            template = Collage5Templates.buildLayout5_28();
        } else if (fileName.equals("collage_5_29.png")) {
            template = Collage5Templates.buildLayout5_29();
        } else if (fileName.equals("collage_5_30.png")) {
            template = Collage5Templates.buildLayout5_30();
        } else if (fileName.equals("collage_5_31.png")) {
            template = Collage5Templates.buildLayout5_31();
        } else if (fileName.equals("collage_5_32.png")) {
            template = Collage5Templates.buildLayout5_32();
        } else if (fileName.equals("collage_5_33.png")) {
            template = Collage5Templates.buildLayout5_33();
        } else if (fileName.equals("collage_5_34.png")) {
            template = Collage5Templates.buildLayout5_34();
        } else if (fileName.equals("collage_5_35.png")) {
            template = Collage5Templates.buildLayout5_35();


        } else if (fileName.equals("collage_6_0.png")) {
            // Group 6 calls Collage6Templates.buildLayout6_n for n from 0 to 17.
            template = Collage6Templates.buildLayout6_0();
        } else if (fileName.equals("collage_6_1.png")) {
            template = Collage6Templates.buildLayout6_1();
        } else if (fileName.equals("collage_6_2.png")) {
            template = Collage6Templates.buildLayout6_2();
        } else if (fileName.equals("collage_6_3.png")) {
            template = Collage6Templates.buildLayout6_3();
        } else if (fileName.equals("collage_6_4.png")) {
            template = Collage6Templates.buildLayout6_4();
        } else if (fileName.equals("collage_6_5.png")) {
            template = Collage6Templates.buildLayout6_5();
        } else if (fileName.equals("collage_6_6.png")) {
            template = Collage6Templates.buildLayout6_6();
        } else if (fileName.equals("collage_6_7.png")) {
            template = Collage6Templates.buildLayout6_7();
        } else if (fileName.equals("collage_6_8.png")) {
            template = Collage6Templates.buildLayout6_8();
        } else if (fileName.equals("collage_6_9.png")) {
            template = Collage6Templates.buildLayout6_9();
        } else if (fileName.equals("collage_6_10.png")) {
            template = Collage6Templates.buildLayout6_10();
        } else if (fileName.equals("collage_6_11.png")) {
            template = Collage6Templates.buildLayout6_11();
        } else if (fileName.equals("collage_6_12.png")) {
            template = Collage6Templates.buildLayout6_12();
        } else if (fileName.equals("collage_6_13.png")) {
            template = Collage6Templates.buildLayout6_13();
        } else if (fileName.equals("collage_6_14.png")) {
            template = Collage6Templates.buildLayout6_14();
        } else if (fileName.equals("collage_6_15.png")) {
            template = Collage6Templates.buildLayout6_15();
        } else if (fileName.equals("collage_6_16.png")) {
            template = Collage6Templates.buildLayout6_16();
        } else if (fileName.equals("collage_6_17.png")) {
            template = Collage6Templates.buildLayout6_17();

        } else if (fileName.equals("collage_7_0.png")) {
            // Group 7 calls Collage7Templates.buildLayout7_n for n from 0 to 19.
            template = Collage7Templates.buildLayout7_0();
        } else if (fileName.equals("collage_7_1.png")) {
            template = Collage7Templates.buildLayout7_1();
        } else if (fileName.equals("collage_7_2.png")) {
            template = Collage7Templates.buildLayout7_2();
        } else if (fileName.equals("collage_7_3.png")) {
            template = Collage7Templates.buildLayout7_3();
        } else if (fileName.equals("collage_7_4.png")) {
            template = Collage7Templates.buildLayout7_4();
        } else if (fileName.equals("collage_7_5.png")) {
            template = Collage7Templates.buildLayout7_5();
        } else if (fileName.equals("collage_7_6.png")) {
            template = Collage7Templates.buildLayout7_6();
        } else if (fileName.equals("collage_7_7.png")) {
            template = Collage7Templates.buildLayout7_7();
        } else if (fileName.equals("collage_7_8.png")) {
            template = Collage7Templates.buildLayout7_8();
        } else if (fileName.equals("collage_7_9.png")) {
            template = Collage7Templates.buildLayout7_9();
        } else if (fileName.equals("collage_7_10.png")) {
            template = Collage7Templates.buildLayout7_10();
        } else if (fileName.equals("collage_7_11.png")) {
            template = Collage7Templates.buildLayout7_11();
        } else if (fileName.equals("collage_7_12.png")) {
            template = Collage7Templates.buildLayout7_12();
        } else if (fileName.equals("collage_7_13.png")) {
            template = Collage7Templates.buildLayout7_13();
        } else if (fileName.equals("collage_7_14.png")) {
            template = Collage7Templates.buildLayout7_14();
        } else if (fileName.equals("collage_7_15.png")) {
            template = Collage7Templates.buildLayout7_15();
        } else if (fileName.equals("collage_7_16.png")) {
            template = Collage7Templates.buildLayout7_16();
        } else if (fileName.equals("collage_7_17.png")) {
            template = Collage7Templates.buildLayout7_17();
        } else if (fileName.equals("collage_7_18.png")) {
            template = Collage7Templates.buildLayout7_18();
        } else if (fileName.equals("collage_7_19.png")) {
            template = Collage7Templates.buildLayout7_19();


        } else if (fileName.equals("collage_8_0.png")) {
            // Group 8 calls Collage8Templates.buildLayout8_n for n from 0 to 18.
            template = Collage8Templates.buildLayout8_0();
        } else if (fileName.equals("collage_8_1.png")) {
            template = Collage8Templates.buildLayout8_1();
        } else if (fileName.equals("collage_8_2.png")) {
            template = Collage8Templates.buildLayout8_2();
        } else if (fileName.equals("collage_8_3.png")) {
            template = Collage8Templates.buildLayout8_3();
        } else if (fileName.equals("collage_8_4.png")) {
            template = Collage8Templates.buildLayout8_4();
        } else if (fileName.equals("collage_8_5.png")) {
            template = Collage8Templates.buildLayout8_5();
        } else if (fileName.equals("collage_8_6.png")) {
            template = Collage8Templates.buildLayout8_6();
        } else if (fileName.equals("collage_8_7.png")) {
            template = Collage8Templates.buildLayout8_7();
        } else if (fileName.equals("collage_8_8.png")) {
            template = Collage8Templates.buildLayout8_8();
        } else if (fileName.equals("collage_8_9.png")) {
            template = Collage8Templates.buildLayout8_9();
        } else if (fileName.equals("collage_8_10.png")) {
            template = Collage8Templates.buildLayout8_10();
        } else if (fileName.equals("collage_8_11.png")) {
            template = Collage8Templates.buildLayout8_11();
        } else if (fileName.equals("collage_8_12.png")) {
            template = Collage8Templates.buildLayout8_12();
        } else if (fileName.equals("collage_8_13.png")) {
            template = Collage8Templates.buildLayout8_13();
        } else if (fileName.equals("collage_8_14.png")) {
            template = Collage8Templates.buildLayout8_14();
        } else if (fileName.equals("collage_8_15.png")) {
            template = Collage8Templates.buildLayout8_15();
        } else if (fileName.equals("collage_8_16.png")) {
            template = Collage8Templates.buildLayout8_16();
        } else if (fileName.equals("collage_8_17.png")) {
            template = Collage8Templates.buildLayout8_17();
        } else if (fileName.equals("collage_8_18.png")) {
            template = Collage8Templates.buildLayout8_18();

        } else if (fileName.equals("collage_9_0.png")) {
            // Group 9 calls Collage9Templates.buildLayout9_n for n from 0 to 19.
            template = Collage9Templates.buildLayout9_0();
        } else if (fileName.equals("collage_9_1.png")) {
            template = Collage9Templates.buildLayout9_1();
        } else if (fileName.equals("collage_9_2.png")) {
            template = Collage9Templates.buildLayout9_2();
        } else if (fileName.equals("collage_9_3.png")) {
            template = Collage9Templates.buildLayout9_3();
        } else if (fileName.equals("collage_9_4.png")) {
            template = Collage9Templates.buildLayout9_4();
        } else if (fileName.equals("collage_9_5.png")) {
            template = Collage9Templates.buildLayout9_5();
        } else if (fileName.equals("collage_9_6.png")) {
            template = Collage9Templates.buildLayout9_6();
        } else if (fileName.equals("collage_9_7.png")) {
            template = Collage9Templates.buildLayout9_7();
        } else if (fileName.equals("collage_9_8.png")) {
            template = Collage9Templates.buildLayout9_8();
        } else if (fileName.equals("collage_9_9.png")) {
            template = Collage9Templates.buildLayout9_9();
        } else if (fileName.equals("collage_9_10.png")) {
            template = Collage9Templates.buildLayout9_10();
        } else if (fileName.equals("collage_9_11.png")) {
            template = Collage9Templates.buildLayout9_11();
        } else if (fileName.equals("collage_9_12.png")) {
            template = Collage9Templates.buildLayout9_12();
        } else if (fileName.equals("collage_9_13.png")) {
            template = Collage9Templates.buildLayout9_13();
        } else if (fileName.equals("collage_9_14.png")) {
            template = Collage9Templates.buildLayout9_14();
        } else if (fileName.equals("collage_9_15.png")) {
            template = Collage9Templates.buildLayout9_15();
        } else if (fileName.equals("collage_9_16.png")) {
            template = Collage9Templates.buildLayout9_16();
        } else if (fileName.equals("collage_9_17.png")) {
            template = Collage9Templates.buildLayout9_17();
        } else if (fileName.equals("collage_9_18.png")) {
            template = Collage9Templates.buildLayout9_18();
        } else if (fileName.equals("collage_9_19.png")) {
            template = Collage9Templates.buildLayout9_19();

        } else if (fileName.equals("collage_10_0.png")) {
            // Group 10 calls Collage10Templates.buildLayout10_n for n from 0 to 11.
            template = Collage10Templates.buildLayout10_0();
        } else if (fileName.equals("collage_10_1.png")) {
            template = Collage10Templates.buildLayout10_1();
        } else if (fileName.equals("collage_10_2.png")) {
            template = Collage10Templates.buildLayout10_2();
        } else if (fileName.equals("collage_10_3.png")) {
            template = Collage10Templates.buildLayout10_3();
        } else if (fileName.equals("collage_10_4.png")) {
            template = Collage10Templates.buildLayout10_4();
        } else if (fileName.equals("collage_10_5.png")) {
            template = Collage10Templates.buildLayout10_5();
        } else if (fileName.equals("collage_10_6.png")) {
            template = Collage10Templates.buildLayout10_6();
        } else if (fileName.equals("collage_10_7.png")) {
            template = Collage10Templates.buildLayout10_7();
        } else if (fileName.equals("collage_10_8.png")) {
            template = Collage10Templates.buildLayout10_8();
        } else if (fileName.equals("collage_10_9.png")) {
            template = Collage10Templates.buildLayout10_9();
        } else if (fileName.equals("collage_10_10.png")) {
            template = Collage10Templates.buildLayout10_10();
        } else if (fileName.equals("collage_10_11.png")) {
            template = Collage10Templates.buildLayout10_11();

        } else if (fileName.equals("collage_11_0.png")) {
            // Group 11 names call LayoutTemplates.createLayoutN with the same index N, from 0 to
            // 5.
            template = LayoutTemplates.createLayout0();
        } else if (fileName.equals("collage_11_1.png")) {
            template = LayoutTemplates.createLayout1();
        } else if (fileName.equals("collage_11_2.png")) {
            template = LayoutTemplates.createLayout2();
        } else if (fileName.equals("collage_11_3.png")) {
            template = LayoutTemplates.createLayout3();
        } else if (fileName.equals("collage_11_4.png")) {
            template = LayoutTemplates.createLayout4();
        } else if (fileName.equals("collage_11_5.png")) {
            template = LayoutTemplates.createLayout5();



        }
        else if (fileName.equals("collage_12_0.png")) {
            // In group 12 the name index and the builder suffix differ for some entries.
            // collage_12_2 calls createLayout12_0006, and 12_6 to 12_8 call 0007 to 0009.
            // collage_12_9 calls createLayout12_0002. Changing a builder therefore changes the
            // template shown at these name positions, not at the matching number.
            template = Layout12Templates.createLayout12_0000();
        } else if (fileName.equals("collage_12_1.png")) {
            template = Layout12Templates.createLayout12_0001();
        } else if (fileName.equals("collage_12_2.png")) {
            template = Layout12Templates.createLayout12_0006();
        } else if (fileName.equals("collage_12_3.png")) {
            template = Layout12Templates.createLayout12_0003();
        } else if (fileName.equals("collage_12_4.png")) {
            template = Layout12Templates.createLayout12_0004();
        } else if (fileName.equals("collage_12_5.png")) {
            template = Layout12Templates.createLayout12_0005();
        } else if (fileName.equals("collage_12_6.png")) {
            template = Layout12Templates.createLayout12_0007();
        } else if (fileName.equals("collage_12_7.png")) {
            template = Layout12Templates.createLayout12_0008();
        } else if (fileName.equals("collage_12_8.png")) {
            template = Layout12Templates.createLayout12_0009();
        } else if (fileName.equals("collage_12_9.png")) {
            template = Layout12Templates.createLayout12_0002();
        }
        else if (fileName.equals("collage_13_0.png")) {
            // Group 13 calls Collage13Layouts.buildLayout13_n for n from 0 to 8.
            template = Collage13Layouts.buildLayout13_0();
        } else if (fileName.equals("collage_13_1.png")) {
            template = Collage13Layouts.buildLayout13_1();
        } else if (fileName.equals("collage_13_2.png")) {
            template = Collage13Layouts.buildLayout13_2();
        } else if (fileName.equals("collage_13_3.png")) {
            template = Collage13Layouts.buildLayout13_3();
        } else if (fileName.equals("collage_13_4.png")) {
            template = Collage13Layouts.buildLayout13_4();
        } else if (fileName.equals("collage_13_5.png")) {
            template = Collage13Layouts.buildLayout13_5();
        } else if (fileName.equals("collage_13_6.png")) {
            template = Collage13Layouts.buildLayout13_6();
        } else if (fileName.equals("collage_13_7.png")) {
            template = Collage13Layouts.buildLayout13_7();
        } else if (fileName.equals("collage_13_8.png")) {
            template = Collage13Layouts.buildLayout13_8();
        }
        else if (fileName.equals("collage_14_0.png")) {
            // Group 14 names go to LayoutTemplates2.buildLayout14_n for n from 0 to 9.
            template = LayoutTemplates2.buildLayout14_0();
        } else if (fileName.equals("collage_14_1.png")) {
            template = LayoutTemplates2.buildLayout14_1();
        } else if (fileName.equals("collage_14_2.png")) {
            template = LayoutTemplates2.buildLayout14_2();
        } else if (fileName.equals("collage_14_3.png")) {
            template = LayoutTemplates2.buildLayout14_3();
        } else if (fileName.equals("collage_14_4.png")) {
            template = LayoutTemplates2.buildLayout14_4();
        } else if (fileName.equals("collage_14_5.png")) {
            template = LayoutTemplates2.buildLayout14_5();
        } else if (fileName.equals("collage_14_6.png")) {
            template = LayoutTemplates2.buildLayout14_6();
        } else if (fileName.equals("collage_14_7.png")) {
            template = LayoutTemplates2.buildLayout14_7();
        } else if (fileName.equals("collage_14_8.png")) {
            template = LayoutTemplates2.buildLayout14_8();
        } else if (fileName.equals("collage_14_9.png")) {
            template = LayoutTemplates2.buildLayout14_9();
        }

        else if (fileName.equals("collage_15_0.png")) {
            // Group 15 calls Collage15Layouts.buildCollage15LayoutN for N from 0 to 8.
            template = Collage15Layouts.buildCollage15Layout0();
        } else if (fileName.equals("collage_15_1.png")) {
            template = Collage15Layouts.buildCollage15Layout1();
        } else if (fileName.equals("collage_15_2.png")) {
            template = Collage15Layouts.buildCollage15Layout2();
        } else if (fileName.equals("collage_15_3.png")) {
            template = Collage15Layouts.buildCollage15Layout3();
        } else if (fileName.equals("collage_15_4.png")) {
            template = Collage15Layouts.buildCollage15Layout4();
        } else if (fileName.equals("collage_15_5.png")) {
            template = Collage15Layouts.buildCollage15Layout5();
        } else if (fileName.equals("collage_15_6.png")) {
            template = Collage15Layouts.buildCollage15Layout6();
        } else if (fileName.equals("collage_15_7.png")) {
            template = Collage15Layouts.buildCollage15Layout7();
        } else if (fileName.equals("collage_15_8.png")) {
            template = Collage15Layouts.buildCollage15Layout8();
        }
        else if (fileName.equals("collage_16_0.png")) {
            // Group 16 calls Collage16Templates.buildLayout16_n for n from 0 to 6.
            template = Collage16Templates.buildLayout16_0();
        } else if (fileName.equals("collage_16_1.png")) {
            template = Collage16Templates.buildLayout16_1();
        } else if (fileName.equals("collage_16_2.png")) {
            template = Collage16Templates.buildLayout16_2();
        } else if (fileName.equals("collage_16_3.png")) {
            template = Collage16Templates.buildLayout16_3();
        } else if (fileName.equals("collage_16_4.png")) {
            template = Collage16Templates.buildLayout16_4();
        } else if (fileName.equals("collage_16_5.png")) {
            template = Collage16Templates.buildLayout16_5();
        } else if (fileName.equals("collage_16_6.png")) {
            template = Collage16Templates.buildLayout16_6();
        }


        // Only a matched template is sorted. An unknown name skips the sort and the null is
        // returned to the caller.
        if (template != null) {
            sortPhotosByOrder(template);
        }
        return template;
    }


    /**
     * Sorts the template's cell list in place, in ascending index order, so list position follows
     * cell index. After this, getPhotoPaths and getPhotoInfos return photos in index order
     * whatever order the builder added the cells in. For cells added with indices 2, 0, 1 the list
     * becomes 0, 1, 2.
     */
    private static void sortPhotosByOrder(TemplateItem template) {
        // Collections.sort is a stable merge sort, so cells with equal index keep the order in
        // which the builder added them.
        Collections.sort(template.getPhotoItemList(), new Comparator<CollageCell>() {

            @Override
            public int compare(CollageCell lhs, CollageCell rhs) {
                // A null cell sorts after any non-null cell, so null entries gather at the end of
                // the list.
                if (lhs == null) {
                    return 1;
                } else if (rhs == null) {
                    return -1;
                } else {
                    // Subtracting the indices gives a negative result when lhs has the smaller
                    // index. For indices 3 and 5 it returns -2, so the cell with index 3 comes
                    // first.
                    return lhs.index - rhs.index;
                }
            }
        });
    }

    /**
     * Creates an empty template that carries only its spacing, corner radius and title, where the
     * title is the name passed in. Cells are added by the caller.
     */
    protected static TemplateItem createTemplate(String fileName, float space, float corner) {
        TemplateItem template = new TemplateItem();
        template.setSpace(space);
        template.setCorner(corner);
        template.setTitle(fileName);
        return template;
    }


    /**
     * Parses the heart outline from SVG path data in the data's own units. It then shifts the
     * outline 3 units right and 25 units up, since a negative y moves up on an Android canvas.
     */
    static Path createHeartPath() {
        // The result depends only on these constant coordinates, so every call builds an identical
        // new Path.
        Path path = PathParser.createPathFromPathData("M120.5,229 L221.1539,129.165091 C244.9487,105.563902 244.9487,67.2942448 221.1539,43.7008917 C197.3591,20.0997028 158.7834,20.0997028 134.9886,43.7008917 L120.5,58.0716023 L106.0114,43.7008917 C82.2166,20.0997028 43.6409,20.0997028 19.8461,43.7008917 C-3.9487,67.2942448 -3.9487,105.563902 19.8461,129.165091 L120.5,229 Z");
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postTranslate(3f, -25f);
        path.transform(matrix);
        return path;
    }

    static Path createDropPath(float angle) {
        // The drop outline is parsed from SVG path data and then rotated and shifted.
        Path path = PathParser.createPathFromPathData("M212,133.34c0,67.45-41.16,104.81-92.1,104.81c-50.94,0-91.9-37.44-91.9-104.89 c0-67.45,48.73-131.4,92.03-131.4C160.46,1.86,212,65.89,212,133.34z");
        Matrix matrix = new Matrix();
        // setRotate replaces the matrix with a rotation of angle degrees about the point (94,
        // 120). postTranslate then applies the 20-unit left shift after the rotation. With angle 0
        // the only effect is moving every point 20 left; with angle 180 the outline flips about
        // (94, 120) before it moves.
        matrix.setRotate(angle, 94f, 120f);
        matrix.postTranslate(-20f, 0);
        path.transform(matrix);
        return path;
    }

    /**
     * Parses any SVG path string and shifts it by the given offsets in the path's own units.
     */
    static Path createTranslatedPath(float translateX, float translateY, String d) {
        Path path = PathParser.createPathFromPathData(d);
        // When both offsets are zero the matrix step is skipped and the parsed path is returned as
        // it is. The null check keeps a null parse result from reaching transform.
        if (path != null && (translateX != 0f || translateY != 0f)) {
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.postTranslate(translateX, translateY);
            path.transform(matrix);
        }
        return path;
    }

    /**
     * Returns the templates whose cell count equals photoCount. When photoCount is zero or
     * negative, every template is returned.
     */
    public static ArrayList<TemplateItem> getTemplatesWithPhotoCount(Context context, int photoCount) {

        // Each call runs getAllTemplates again, and so every builder again, instead of reusing an
        // earlier list.
        ArrayList<TemplateItem> allTemplates = getAllTemplates(context);
        ArrayList<TemplateItem> templates = new ArrayList<TemplateItem>();

        if (photoCount > 0) {
            for (TemplateItem item : allTemplates) {
                // The size includes any null entries in the cell list, so every entry counts
                // toward the match. A template with three cells matches only photoCount 3.
                if (item.getPhotoItemList().size() == photoCount) {
                    templates.add(item);
                }
            }
        } else {
            // The filter is off here, so the result keeps the order of TEMPLATE_FILES.
            templates.addAll(allTemplates);
        }
        return templates;
    }


    /**
     * Builds one template for each name in TEMPLATE_FILES, in array order, leaving out names for
     * which findTemplate returns null. The returned list can therefore be shorter than the array.
     */
    public static ArrayList<TemplateItem> getAllTemplates(Context context) {
        ArrayList<TemplateItem> allTemplates = new ArrayList<TemplateItem>();

        try {
            // The array order sets the output order, and reorderTemplates indexes by that order.
            // For example, collage_2_20 comes right after collage_2_0, ahead of collage_2_1.
            String[] templateFiles = TEMPLATE_FILES;

            allTemplates.clear();
            if (templateFiles != null && templateFiles.length > 0) {
                for (String s : templateFiles) {
                    TemplateItem item = findTemplate(s);
                    if (item != null) {
                        allTemplates.add(item);
                    }
                }
            }

        } catch (Exception e) {
            // An exception from any builder ends the loop. The caller still gets the templates
            // built before it, with no sign that the list was cut short.
            e.printStackTrace();
        }
        return allTemplates;
    }

    /**
     * Moves the list positions named in the order array for the given layout key to the front,
     * keeps the rest in their old relative order behind them, and writes the result back into the
     * same list object.
     */
    public static void reorderTemplates(String layout, ArrayList<TemplateItem> templatesList) {
        // An empty list is left as it is and no order array is looked up.
        if (templatesList.size() > 0) {
            // A layout key that matches none of the three keeps this empty array. The loops below
            // then rebuild the list in its existing order.
            int[] orderArray = new int[0];

            if (layoutTwoHorizontal.equals(layout)) {
                orderArray = orderTwoHorizontal;
            } else if (layoutThreeHorizontal.equals(layout)) {
                orderArray = orderThreeHorizontal;
            } else if (layoutThreeVertical.equals(layout)) {
                orderArray = orderThreeVertical;
            }

            ArrayList<TemplateItem> newTemplateList = new ArrayList<TemplateItem>();
            // Records which positions were already moved, so the second loop does not add them
            // twice.
            ArrayList<Integer> movedTemplateList = new ArrayList<Integer>();

            for (int i = 0; i < orderArray.length; i++) {
                // get throws IndexOutOfBoundsException when the list is shorter than the largest
                // listed position plus one. This happens before templatesList is cleared, so in
                // that case the caller's list is left unchanged.
                newTemplateList.add(templatesList.get(orderArray[i]));
                movedTemplateList.add(orderArray[i]);
            }

            // The positions not moved follow in their original order. With the order 4, 5, 3 and
            // six items, positions 0, 1 and 2 are appended after it.
            for (int i = 0; i < templatesList.size(); i++) {
                if (!movedTemplateList.contains(i)) {
                    newTemplateList.add(templatesList.get(i));
                }
            }

            // Replacing the contents, rather than returning a new list, means every holder of this
            // list reference sees the new order.
            templatesList.clear();
            templatesList.addAll(newTemplateList);
        }
    }

    // Returns 0 when every photo is wider than tall, 1 when none is, 2 otherwise.
    public static int getPhotosOrientation(List<String> filePathList) {
        // Counts each photo as landscape or portrait using its decoded size with the EXIF rotation
        // taken into account. The method opens every file in the list, so it does file I/O on the
        // calling thread.
        int portraitPhotos = 0;
        int landscapePhotos = 0;
        for (int i = 0; i < filePathList.size(); i++) {
            File photoFile = new File(filePathList.get(i));
            // The rotation is treated as degrees: any value that is not a multiple of 180, such as
            // 90 or 270, swaps width and height below.
            int orientation = ImageUtils2.exifRotation(photoFile.getPath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, BitmapFactory fills in only outWidth and outHeight and
            // allocates no pixels. If the file can't be decoded, both bounds are -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);

            int imageHeight;
            int imageWidth;
            // For a 4000x3000 file stored with a 90-degree rotation, width becomes 3000 and height
            // 4000, so it counts as portrait.
            if (orientation % 180 != 0) {
                imageWidth = options.outHeight;
                imageHeight = options.outWidth;
            } else {
                imageWidth = options.outWidth;
                imageHeight = options.outHeight;
            }


            // Width must be strictly greater than height. A square photo, or one whose bounds
            // could not be read (both -1), counts as portrait.
            if (imageWidth > imageHeight) {
                landscapePhotos++;
            } else {
                portraitPhotos++;
            }
        }
        // With an empty list both counts are 0, which equals the size, so the landscape result 0
        // is returned.
        if (landscapePhotos == filePathList.size()) {
            return 0;
        } else if (portraitPhotos == filePathList.size()) {
            // Reached only when no photo counted as landscape. A mix of both kinds falls through
            // to 2.
            return 1;
        }
        return 2;
    }

    /**
     * Collects the path of each cell's photo in cell-list order. Every cell must hold a non-null
     * photo, or this throws NullPointerException.
     */
    public static List<String> getPhotoPaths(TemplateItem templateItem) {
        List<String> photoPathList = new ArrayList<String>();
        for (int i = 0; i < templateItem.getPhotoItemList().size(); i++) {
            photoPathList.add(templateItem.getPhotoItemList().get(i).photo.path);
        }
        return photoPathList;
    }

    /**
     * Reorders the caller's template list from the photos' orientations, and changes nothing for
     * any other photo count. Two photos, all landscape, use orderTwoHorizontal. Three photos use
     * orderThreeHorizontal when all are landscape and orderThreeVertical when none is. A mixed set
     * keeps the list order.
     */
    public static void filterLayoutsByPhotos(List<String> filePath, ArrayList<TemplateItem> templatesList) {
        try {
            if (filePath.size() == 2) {
                // For two photos only the all-landscape result 0 causes a reorder. Results 1 and 2
                // leave the list as it was.
                if (getPhotosOrientation(filePath) == 0) {
                    reorderTemplates(layoutTwoHorizontal, templatesList);
                }
            }
            if (filePath.size() == 3) {
                // The orientation is computed once and reused for both checks, so each file is
                // decoded only once per call.
                int orientation = getPhotosOrientation(filePath);
                if (orientation == 0) {
                    reorderTemplates(layoutThreeHorizontal, templatesList);
                } else if (orientation == 1) {
                    reorderTemplates(layoutThreeVertical, templatesList);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Rotates the path about the origin by degree, then shifts it, changing the caller's Path in
     * place. For degree 90 and offsets (10, 0), the point (1, 0) first becomes (0, 1) and then
     * (10, 1).
     */
    public static void transformPath(Path p, float degree, float translateX, float translateY) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(degree);
        matrix.postTranslate(translateX, translateY);
        p.transform(matrix);
    }

    /**
     * Returns the cells' PhotoInfo objects in cell-list order. The list holds the same references,
     * so changing an entry changes the photo held by the cell. A cell without a photo adds null.
     */
    public static List<PhotoInfo> getPhotoInfos(TemplateItem templateItem) {
        List<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();
        for (int i = 0; i < templateItem.getPhotoItemList().size(); i++) {
            photoInfos.add(templateItem.getPhotoItemList().get(i).photo);
        }
        return photoInfos;
    }

    /**
     * Works like getPhotoPaths but takes a cell list directly. Each cell needs a non-null photo,
     * and the output follows the list order it was given.
     */
    public static List<String> extractPaths(List<CollageCell> templateItem) {
        List<String> photoPathList = new ArrayList<String>();
        for (int i = 0; i < templateItem.size(); i++) {
            photoPathList.add(templateItem.get(i).photo.path);
        }
        return photoPathList;
    }

    /**
     * Picks a scale factor from the photo count, where larger counts get smaller factors. Zero,
     * negative counts and any count of 10 or more all take the last value.
     */
    public static float getScaleForPhotoCount(int photoCount) {
        if (photoCount == 1) {
            return 0.75f;
        } else if ((photoCount >= 2) && (photoCount <= 4)) {
            return 0.45f;
        } else if ((photoCount >= 5) && (photoCount <= 9)) {
            return 0.33333334f;
        }
        return 0.2777778f;
    }

    /**
     * The template names, in the order getAllTemplates builds them and reorderTemplates indexes
     * them. Adding a name here has no effect unless findTemplate has a branch for it. Without one,
     * it returns null and the name is skipped.
     */
    private static final String[] TEMPLATE_FILES = {"collage_1_0.png", "collage_1_1.png", "collage_1_2.png", "collage_1_3.png",
            "collage_1_4.png", "collage_1_5.png", "collage_1_6.png", "collage_1_7.png",
            "collage_1_8.png", "collage_1_9.png", "collage_1_10.png", "collage_1_11.png",
            "collage_1_12.png", "collage_1_13.png","collage_1_14.png", "collage_1_15.png",
            "collage_1_16.png", "collage_1_17.png", "collage_1_18.png", "collage_1_19.png",
            "collage_1_20.png", "collage_1_21.png", "collage_1_22.png", "collage_1_23.png",
            "collage_1_24.png", "collage_1_25.png", "collage_1_26.png", "collage_1_27.png",

            "collage_2_0.png", "collage_2_20.png", "collage_2_1.png", "collage_2_2.png",
            "collage_2_3.png", "collage_2_4.png", "collage_2_5.png", "collage_2_6.png",
            "collage_2_7.png", "collage_2_8.png", "collage_2_9.png", "collage_2_10.png",
            "collage_2_11.png", "collage_2_12.png","collage_2_13.png", "collage_2_14.png",
            "collage_2_15.png", "collage_2_16.png", "collage_2_17.png", "collage_2_18.png",
            "collage_2_19.png",

            "collage_3_0.png", "collage_3_1.png", "collage_3_2.png", "collage_3_3.png",
            "collage_3_4.png", "collage_3_5.png", "collage_3_6.png", "collage_3_7.png",
            "collage_3_8.png", "collage_3_9.png", "collage_3_10.png", "collage_3_11.png",
            "collage_3_12.png", "collage_3_13.png","collage_3_14.png", "collage_3_15.png",
            "collage_3_16.png", "collage_3_17.png", "collage_3_18.png", "collage_3_19.png",
            "collage_3_20.png","collage_3_21.png","collage_3_22.png","collage_3_23.png",
            "collage_3_24.png", "collage_3_25.png", "collage_3_26.png", "collage_3_27.png",
            "collage_3_28.png", "collage_3_29.png", "collage_3_30.png", "collage_3_31.png",
            "collage_3_32.png", "collage_3_33.png", "collage_3_34.png", "collage_3_35.png",
            "collage_3_36.png", "collage_3_37.png", "collage_3_38.png", "collage_3_39.png",
            "collage_3_40.png", "collage_3_41.png", "collage_3_42.png", "collage_3_43.png",
            "collage_3_44.png", "collage_3_45.png", "collage_3_46.png", "collage_3_47.png",
            "collage_3_48.png", "collage_3_49.png", "collage_3_50.png", "collage_3_51.png",
            "collage_3_52.png",

            "collage_4_0.png", "collage_4_1.png", "collage_4_2.png", "collage_4_3.png",
            "collage_4_4.png", "collage_4_5.png", "collage_4_6.png", "collage_4_7.png",
            "collage_4_8.png", "collage_4_9.png", "collage_4_10.png", "collage_4_11.png",
            "collage_4_12.png", "collage_4_13.png","collage_4_14.png", "collage_4_15.png",
            "collage_4_16.png", "collage_4_17.png", "collage_4_18.png", "collage_4_19.png",
            "collage_4_20.png","collage_4_21.png","collage_4_22.png","collage_4_23.png",
            "collage_4_24.png", "collage_4_25.png", "collage_4_26.png", "collage_4_27.png",
            "collage_4_28.png", "collage_4_29.png", "collage_4_30.png", "collage_4_31.png",
            "collage_4_32.png",

            "collage_5_0.png", "collage_5_1.png", "collage_5_2.png", "collage_5_3.png",
            "collage_5_4.png", "collage_5_5.png", "collage_5_6.png", "collage_5_7.png",
            "collage_5_8.png", "collage_5_9.png", "collage_5_10.png", "collage_5_11.png",
            "collage_5_12.png", "collage_5_13.png","collage_5_14.png", "collage_5_15.png",
            "collage_5_16.png", "collage_5_17.png", "collage_5_18.png", "collage_5_19.png",
            "collage_5_20.png","collage_5_21.png","collage_5_22.png","collage_5_23.png",
            "collage_5_24.png", "collage_5_25.png", "collage_5_26.png", "collage_5_27.png",
            "collage_5_28.png", "collage_5_29.png", "collage_5_30.png", "collage_5_31.png",
            "collage_5_32.png", "collage_5_33.png", "collage_5_34.png", "collage_5_35.png",


            "collage_6_0.png", "collage_6_1.png", "collage_6_2.png", "collage_6_3.png",
            "collage_6_4.png", "collage_6_5.png", "collage_6_6.png", "collage_6_7.png",
            "collage_6_8.png", "collage_6_9.png", "collage_6_10.png", "collage_6_11.png",
            "collage_6_12.png", "collage_6_13.png","collage_6_14.png", "collage_6_15.png",
            "collage_6_16.png", "collage_6_17.png",

            "collage_7_0.png", "collage_7_1.png", "collage_7_2.png", "collage_7_3.png",
            "collage_7_4.png", "collage_7_5.png", "collage_7_6.png", "collage_7_7.png",
            "collage_7_8.png", "collage_7_9.png", "collage_7_10.png", "collage_7_11.png",
            "collage_7_12.png", "collage_7_13.png","collage_7_14.png", "collage_7_15.png",
            "collage_7_16.png", "collage_7_17.png", "collage_7_18.png", "collage_7_19.png",


            "collage_8_0.png", "collage_8_1.png", "collage_8_2.png", "collage_8_3.png",
            "collage_8_4.png", "collage_8_5.png", "collage_8_6.png", "collage_8_7.png",
            "collage_8_8.png", "collage_8_9.png", "collage_8_10.png", "collage_8_11.png",
            "collage_8_12.png", "collage_8_13.png","collage_8_14.png", "collage_8_15.png",
            "collage_8_16.png", "collage_8_17.png","collage_8_18.png",

            "collage_9_0.png", "collage_9_1.png", "collage_9_2.png", "collage_9_3.png",
            "collage_9_4.png", "collage_9_5.png", "collage_9_6.png", "collage_9_7.png",
            "collage_9_8.png", "collage_9_9.png", "collage_9_10.png", "collage_9_11.png",
            "collage_9_12.png", "collage_9_13.png","collage_9_14.png", "collage_9_15.png",
            "collage_9_16.png", "collage_9_17.png", "collage_9_18.png", "collage_9_19.png",

            "collage_10_0.png", "collage_10_1.png", "collage_10_2.png", "collage_10_3.png",
            "collage_10_4.png", "collage_10_5.png", "collage_10_6.png", "collage_10_7.png",
            "collage_10_8.png", "collage_10_9.png", "collage_10_10.png", "collage_10_11.png",

            "collage_11_0.png", "collage_11_1.png", "collage_11_2.png", "collage_11_3.png",
            "collage_11_4.png", "collage_11_5.png",

            "collage_12_0.png", "collage_12_1.png", "collage_12_2.png", "collage_12_3.png",
            "collage_12_4.png", "collage_12_5.png", "collage_12_6.png", "collage_12_7.png",
            "collage_12_8.png", "collage_12_9.png",

            "collage_13_0.png", "collage_13_1.png", "collage_13_2.png", "collage_13_3.png",
            "collage_13_4.png", "collage_13_5.png", "collage_13_6.png", "collage_13_7.png",
            "collage_13_8.png",

            "collage_14_0.png", "collage_14_1.png", "collage_14_2.png", "collage_14_3.png",
            "collage_14_4.png", "collage_14_5.png", "collage_14_6.png", "collage_14_7.png",
            "collage_14_8.png", "collage_14_9.png",

            "collage_15_0.png", "collage_15_1.png", "collage_15_2.png", "collage_15_3.png",
            "collage_15_4.png", "collage_15_5.png", "collage_15_6.png", "collage_15_7.png",
            "collage_15_8.png",

            "collage_16_0.png", "collage_16_1.png", "collage_16_2.png", "collage_16_3.png",
            "collage_16_4.png", "collage_16_5.png", "collage_16_6.png",
    };

    /**
     * Adds one adjustable cell whose shape is its whole rect, like the cells of the other builders:
     * the points are the corners of the unit square, clockwise from top-left, in the cell's own
     * 0..1 space. Cells must be added in index order.
     */
    static void addCell(TemplateItem templateItem, int index, float left, float top, float right,
                        float bottom) {
        // A new cell for each call; the template's list keeps it after this method returns.
        CollageCell photoItem = new CollageCell();
        // Every cell made here is adjustable, whatever its position.
        photoItem.adjustable = true;
        photoItem.index = index;
        // rect and points are fields the cell already holds, since this code fills them with set
        // and add without creating them. rect receives the four edges exactly as passed.
        photoItem.rect.set(left, top, right, bottom);
        // Points are added in clockwise order from the top-left. Reordering them would change the
        // outline they trace.
        photoItem.points.add(new PointF(0f, 0f));
        photoItem.points.add(new PointF(1f, 0f));
        photoItem.points.add(new PointF(1f, 1f));
        photoItem.points.add(new PointF(0f, 1f));
        // Freestyle places each photo at its cell's centre.
        photoItem.pivotX = (left + right) / 2;
        photoItem.pivotY = (top + bottom) / 2;
        // The cell is appended at the end of the list with no sorting, so list order follows the
        // order of these calls.
        templateItem.getPhotoItemList().add(photoItem);
    }
}
