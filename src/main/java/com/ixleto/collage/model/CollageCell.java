/*
 * Models one cell of a collage layout: its rectangle, the photo in it and many display flags. It
 * also holds the logic for dragging a border that two or more cells share. updateLinks marks which
 * of this cell's edges coincide with another cell's opposite edge, and moveEdge uses those marks.
 * moveEdge must therefore follow an updateLinks call on the same cell list. It shifts one shared
 * edge in every cell that sits on it, refuses any move that would shrink a touched cell below 0.1
 * in width or height, and then refreshes the marks. Coordinates 0 and 1 count as the outer frame
 * and never move.
 */
package com.ixleto.collage.model;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollageCell {

    /**
     * Filled from a template's cell record by TemplateItem.parseImageTemplate, together with
     * index.
     */
    public float paddingLeft = 0f;
    public float paddingTop = 0f;
    public int index = 0;

    public PhotoInfo photo = new PhotoInfo();

    public ArrayList<PointF> points = new ArrayList<PointF>();
    public HashMap<PointF, PointF> pointMap;
    public ArrayList<PointF> pointList;

    /**
     * The coordinates that updateLinks, moveEdge and the collapse checks read and write.
     */
    public RectF rect = new RectF();
    public Integer resourceId = null;

    public Path clipPath = null;
    public float scale = 1;
    public RectF originalRect = null;
    public boolean flipped = false;
    public boolean locked = false;
    public boolean dragging = false;
    public boolean resizing = false;
    public boolean highlighted = false;
    public float ratio = 1;
    public boolean swapped = false;
    public boolean mirrored = false;
    public int rotation = 0;
    public int flipMode = 0;
    public boolean filled = false;
    public Path borderPath = null;
    public boolean selectedFlag = false;
    public RectF bounds = null;

    public boolean hasBorder = false;
    public boolean hasShadow = false;

    public float zoom = 1;

    public boolean animating = false;

    public float pivotX = 0.5f;

    public float pivotY = 0.5f;

    public float angle = 0F;

    public boolean visible = true;

    /**
     * Unless true, updateLinks leaves every linked flag false, so moveEdge changes nothing for
     * this cell.
     */
    public boolean adjustable = false;

    // 连接线
    public boolean linkedLeft;
    public boolean linkedTop;
    public boolean linkedRight;
    public boolean linkedBottom;

    /**
     * A scratch rectangle reused by the collapse checks to test a candidate shape without
     * allocating one per cell.
     */
    private RectF tempRect = new RectF();

    /**
     * Uses exact float equality and excludes 0 and 1, so outer-frame edges never count as shared.
     * For example, 0.5 against 0.5 is true, while 0 against 0 is false.
     */
    private boolean isSharedEdge(float coord1, float coord2) {
        return coord1 == coord2 && coord1 != 0 && coord1 != 1;
    }

    /**
     * Returns true as soon as any cell whose left or right edge lies at originalX would end up
     * narrower or shorter than 0.1 once that edge is moved to newX. A cell spanning 0.5 to 0.7
     * whose left edge goes to 0.65 is 0.05 wide, so the result is true. A move past the opposite
     * edge gives a negative width and is caught the same way.
     */
    private boolean checkLeftCollapse(List<CollageCell> cells, float originalX, float newX) {
        boolean isDead;
        for (CollageCell cc : cells) {
            if (isSharedEdge(cc.rect.left, originalX)) {
                tempRect.set(newX, cc.rect.top, cc.rect.right, cc.rect.bottom);
                isDead = tempRect.width() < 0.1f || tempRect.height() < 0.1f;
            } else if (isSharedEdge(cc.rect.right, originalX)) {
                tempRect.set(cc.rect.left, cc.rect.top, newX, cc.rect.bottom);
                isDead = tempRect.width() < 0.1f || tempRect.height() < 0.1f;
            } else {
                continue;
            }

            if (isDead) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as the left-edge check, but matches a cell's right edge first and then its left
     * edge.
     */
    private boolean checkRightCollapse(List<CollageCell> cells, float originalX, float newX) {
        boolean isDead;
        for (CollageCell cc : cells) {
            if (isSharedEdge(cc.rect.right, originalX)) {
                tempRect.set(cc.rect.left, cc.rect.top, newX, cc.rect.bottom);
                isDead = tempRect.width() < 0.1f || tempRect.height() < 0.1f;
            } else if (isSharedEdge(cc.rect.left, originalX)) {
                tempRect.set(newX, cc.rect.top, cc.rect.right, cc.rect.bottom);
                isDead = tempRect.width() < 0.1f || tempRect.height() < 0.1f;
            } else {
                continue;
            }

            if (isDead) {
                return true;
            }
        }
        return false;
    }

    /**
     * Horizontal-edge form of the collapse test: each cell whose top or bottom lies at originalY
     * is rebuilt with that edge at newY and checked against 0.1.
     */
    private boolean checkTopCollapse(List<CollageCell> cells, float originalY, float newY) {
        boolean isDead;
        for (CollageCell cc : cells) {
            if (isSharedEdge(cc.rect.top, originalY)) {
                tempRect.set(cc.rect.left, newY, cc.rect.right, cc.rect.bottom);
                isDead = tempRect.width() < 0.1f || tempRect.height() < 0.1f;
            } else if (isSharedEdge(cc.rect.bottom, originalY)) {
                tempRect.set(cc.rect.left, cc.rect.top, cc.rect.right, newY);
                isDead = tempRect.width() < 0.1f || tempRect.height() < 0.1f;
            } else {
                continue;
            }

            if (isDead) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as the top-edge check, but matches a cell's bottom edge first and then its top
     * edge.
     */
    private boolean checkBottomCollapse(List<CollageCell> cells, float originalY, float newY) {
        boolean isDead;
        for (CollageCell cc : cells) {
            if (isSharedEdge(cc.rect.bottom, originalY)) {
                tempRect.set(cc.rect.left, cc.rect.top, cc.rect.right, newY);
                isDead = tempRect.width() < 0.1f || tempRect.height() < 0.1f;
            } else if (isSharedEdge(cc.rect.top, originalY)) {
                tempRect.set(cc.rect.left, newY, cc.rect.right, cc.rect.bottom);
                isDead = tempRect.width() < 0.1f || tempRect.height() < 0.1f;
            } else {
                continue;
            }

            if (isDead) {
                return true;
            }
        }
        return false;
    }

    // 更新linked*标志
    public void updateLinks(List<CollageCell> allCells) {
        // Flags are cleared first, so a cell that is not adjustable, or has lost its neighbours,
        // ends with all four false.
        linkedLeft = linkedTop = linkedRight = linkedBottom = false;
        if (adjustable) {
            for (CollageCell cc : allCells) {
                // 若存在尺寸过小的“死”单元格，则清除所有标志
                if (cc.rect.width() < .1f || cc.rect.height() < .1f) {
                    linkedLeft = linkedTop = linkedRight = linkedBottom = false;
                    break;
                }
                // The self-skip comes after the size test, so a tiny rectangle on this cell also
                // clears every flag.
                if (this == cc)
                    continue;
                // Because of the else-if chain, each other cell sets at most one flag. Only the
                // coordinate is compared, not whether the two cells overlap along the edge.
                if (isSharedEdge(rect.left, cc.rect.right)) {
                    linkedLeft = true;
                } else if (isSharedEdge(rect.top, cc.rect.bottom)) {
                    linkedTop = true;
                } else if (isSharedEdge(rect.right, cc.rect.left)) {
                    linkedRight = true;
                } else if (isSharedEdge(rect.bottom, cc.rect.top)) {
                    linkedBottom = true;
                }
            }
        }
    }

    // 边: 0 左, 1 上, 2 右, 3 下
    public boolean isVerticalSide(int side) {
        return side == 0 || side == 2;
    }


    /**
     * Adds delta to the chosen edge of this cell. It then moves the matching edge of every cell in
     * allCells that lies on that coordinate, this cell included, so cells on both sides stay
     * joined. For example, if this cell's right edge and a neighbour's left edge are both at 0.5
     * and delta is 0.1, both become 0.6. Returns false when the side's linked flag is unset, when
     * side is outside 0 to 3, or when the collapse check rejects the move.
     */
    public boolean moveEdge(List<CollageCell> allCells, float delta, int side) {
        float coord;
        boolean result = false;
        // The linked flag guarantees the edge is not 0 or 1, so this cell itself is among those
        // moved below.
        if (linkedLeft && side == 0) {
            coord = rect.left;
            float newCoord = delta + coord;
            if (!checkLeftCollapse(allCells, coord, newCoord)) {
                for (CollageCell cc : allCells) {
                    if (isSharedEdge(cc.rect.left, coord)) {
                        cc.rect.left = newCoord;
                        result = true;
                    } else if (isSharedEdge(cc.rect.right, coord)) {
                        cc.rect.right = newCoord;
                        result = true;
                    }
                }
            }
        } else if (linkedTop && side == 1) {
            coord = rect.top;
            float newCoord = delta + coord;
            if (!checkTopCollapse(allCells, coord, newCoord)) {
                for (CollageCell cc : allCells) {
                    if (isSharedEdge(cc.rect.top, coord)) {
                        cc.rect.top = newCoord;
                        result = true;
                    } else if (isSharedEdge(cc.rect.bottom, coord)) {
                        cc.rect.bottom = newCoord;
                        result = true;
                    }
                }
            }
        } else if (linkedRight && side == 2) {
            coord = rect.right;
            float newCoord = delta + coord;
            if (!checkRightCollapse(allCells, coord, newCoord)) {
                for (CollageCell cc : allCells) {
                    if (isSharedEdge(cc.rect.right, coord)) {
                        cc.rect.right = newCoord;
                        result = true;
                    } else if (isSharedEdge(cc.rect.left, coord)) {
                        cc.rect.left = newCoord;
                        result = true;
                    }
                }
            }
        } else if (linkedBottom && side == 3) {
            coord = rect.bottom;
            float newCoord = delta + coord;
            if (!checkBottomCollapse(allCells, coord, newCoord)) {
                for (CollageCell cc : allCells) {
                    if (isSharedEdge(cc.rect.bottom, coord)) {
                        cc.rect.bottom = newCoord;
                        result = true;
                    } else if (isSharedEdge(cc.rect.top, coord)) {
                        cc.rect.top = newCoord;
                        result = true;
                    }
                }
            }
        }

        // Runs even when nothing moved, since moved edges may now meet or leave other cells'
        // edges.
        updateLinks(allCells);
        return result;
    }
}
