/*
 * Checks, under Robolectric, the collage layouts that CollageTemplates returns for each photo
 * count from 1 to 16. The application context the lookup needs comes from RuntimeEnvironment. The
 * first test requires each count to have at least one layout, with exactly one cell per photo. For
 * counts 2 to 10 and 16, it also requires that no two cells overlap and that the cells cover the
 * whole unit square. The second test reorders the two-photo layouts for a horizontal pair, then
 * checks which earlier positions moved to the front.
 */
package com.ixleto.collage.utils.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every layout of the picker's grid has one cell per photo; the grid cells tile the square. */
@RunWith(RobolectricTestRunner.class)
public class CollageTemplatesTest {

    @Test
    public void everyLayoutTilesTheSquareWithOneCellPerPhoto() {
        for (int n = 1; n <= 16; n++) {
            List<TemplateItem> templates = CollageTemplates.getTemplatesWithPhotoCount(RuntimeEnvironment.getApplication(), n);
            assertTrue("no layouts for " + n, templates.size() > 0);
            for (TemplateItem template : templates) {
                List<CollageCell> cells = template.getPhotoItemList();
                assertEquals(template.getUniqueId(), n, cells.size());
                // Counts 1 and 11 to 15 keep only the cell-count check above and skip the tiling
                // check.
                if (n == 1 || (n > 10 && n < 16)) {
                    continue; // shapes; the first commit's 11-15 layouts overlay some cells by design
                }
                float area = 0;
                for (int i = 0; i < n; i++) {
                    RectF a = cells.get(i).rect;
                    // Cell rects are in unit coordinates, so their areas must sum to 1. For
                    // example, four 0.5 x 0.5 cells give 4 x 0.25 = 1.
                    area += a.width() * a.height();
                    for (int j = i + 1; j < n; j++) {
                        RectF overlap = new RectF();
                        // The small area tolerance below lets float rounding at shared edges pass.
                        if (overlap.setIntersect(a, cells.get(j).rect)) {
                            assertTrue(template.getUniqueId() + " cells " + i + "," + j, overlap.width() * overlap.height() < 1e-4f);
                        }
                    }
                }
                // Overlaps are already ruled out above, so a total below 1 means a gap is left
                // uncovered.
                assertEquals(template.getUniqueId(), 1f, area, 1e-3f);
            }
        }
    }

    @Test
    public void landscapePairsMoveStackedLayoutsToTheFront() {
        ArrayList<TemplateItem> templates = CollageTemplates.getTemplatesWithPhotoCount(RuntimeEnvironment.getApplication(), 2);
        List<TemplateItem> before = new ArrayList<>(templates);
        // Reordering for a horizontal pair must put the old entries 4, 5 and 3 in front, in that
        // order, and must only permute the list, keeping its size.
        CollageTemplates.reorderTemplates(CollageTemplates.layoutTwoHorizontal, templates);
        assertEquals(before.get(4), templates.get(0));
        assertEquals(before.get(5), templates.get(1));
        assertEquals(before.get(3), templates.get(2));
        assertEquals(before.size(), templates.size());
        RectF top = templates.get(0).getPhotoItemList().get(0).rect;
        // The new first layout's first cell spans the full width, so it is a stacked
        // top-and-bottom layout.
        assertEquals(1f, top.width(), 1e-4f);
    }
}
