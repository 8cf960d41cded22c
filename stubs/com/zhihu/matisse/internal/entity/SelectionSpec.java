// Stand-in for Matisse's SelectionSpec (com.zhihu.matisse, not on Maven Central): the picker's
// shared settings. The app reads only whether a camera-capture cell is wanted; nothing turns it on.
package com.zhihu.matisse.internal.entity;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public boolean capture;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}
