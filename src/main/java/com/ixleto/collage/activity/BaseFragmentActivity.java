/*
 * Adds only one helper to AppCompatActivity: getActionBarCompat, which passes on the support
 * action bar unchanged.
 */
package com.ixleto.collage.activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the fragment-hosting screens.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    /**
     * The support action bar, or null when the theme has none.
     */
    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }
}
