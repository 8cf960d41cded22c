/*
 * Wires Home's clicks and lists to the next screens. The mode buttons open SelectPhotoActivity
 * with one boolean mode extra, and a template card either opens the VIP screen, opens the picker
 * in template mode, or starts a download. The activity listens to ResTemplateManager from onCreate
 * to onDestroy, and the three listener callbacks keep the adapter in step with list refreshes,
 * download progress and finished downloads.
 */
package com.ixleto.collage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.adapter.ResourcePagerAdapter;
import com.ixleto.collage.adapter.TemplateListAdapter;
import com.ixleto.collage.listener.ItemListener;
import com.ixleto.collage.remoteconfig.ResTemplateManager;
import com.ixleto.collage.remoteconfig.entry.TemplateEntry;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.view.MainCarouselView;

import java.util.Arrays;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

/**
 * Home: the banner pager, the entries into the photo picker's modes, settings, VIP and the list of
 * remote templates.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, ItemListener<TemplateEntry> {
    private TemplateListAdapter templateAdapter;

    /**
     * Restarts Home as a new task, so a changed language applies to every screen.
     */
    public static void launchHome(Context context) {
        // CLEAR_TASK together with NEW_TASK finishes every screen of the current task first, so
        // none of them keeps resources in the old language.
        context.startActivity(new Intent(context, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ResourcePagerAdapter bannerAdapter = new ResourcePagerAdapter();
        bannerAdapter.setResourceIds(Arrays.asList(R.drawable.home_banner_1, R.drawable.home_banner_2, R.drawable.home_banner_3));
        MainCarouselView carousel = findViewById(R.id.home_carousel);
        carousel.setAdapter(bannerAdapter);
        // All six buttons share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.home_collage, R.id.home_freestyle, R.id.home_editor, R.id.home_quick_start, R.id.home_settings, R.id.home_vip}) {
            findViewById(id).setOnClickListener(this);
        }
        templateAdapter = new TemplateListAdapter(this, 2f);
        templateAdapter.setItemClickListener((entry, position) -> onTemplateClicked(entry));
        RecyclerView templates = findViewById(R.id.home_templates);
        // Two staggered columns, so cards of different heights pack together.
        templates.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        templates.setAdapter(templateAdapter);
        // The listener is added before the first read, so a refresh that lands in between still
        // reaches the adapter.
        ResTemplateManager.getInstance().addListener(this);
        templateAdapter.setEntries(ResTemplateManager.getInstance().getTemplates());
        templateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps the manager from calling into a destroyed screen.
        ResTemplateManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.home_vip) {
            openVipScreen();
        } else {
            // Any id that is not collage, freestyle or editor falls through to enterQuickStart,
            // and home_quick_start reaches its mode that way.
            String mode = id == R.id.home_collage ? "enterCollage" : id == R.id.home_freestyle ? "enterFreestyle"
                    : id == R.id.home_editor ? "enterEditor" : "enterQuickStart";
            startActivity(new Intent(this, SelectPhotoActivity.class)
                    .putExtra(mode, true).putExtra("to_selectphoto_from_home", true));
        }
    }

    private void onTemplateClicked(TemplateEntry entry) {
        // A premium template is blocked until the purchase flag is set, whatever its download
        // state.
        if (entry.isPremium() && !PrefUtils.isAlreadyBought()) {
            openVipScreen();
        } else if (entry.isDownloaded() && entry.getTemplateResEntry() != null) {
            startActivity(new Intent(this, SelectPhotoActivity.class)
                    .putExtra("enterTemplate", true)
                    .putExtra("template_entry", entry)
                    .putExtra("templateImageCount", entry.getTemplateResEntry().getMasks().size()));
        } else if (!entry.isDownloading()) {
            // The adapter is marked before downloadTemplate is called; a tap while isDownloading
            // is true does nothing.
            templateAdapter.markDownloading(entry);
            ResTemplateManager.getInstance().downloadTemplate(entry);
        }
    }

    /** The template list was refreshed. */
    @Override
    public void onSelected(TemplateEntry item) {
        // The item argument is ignored; the full list is read again.
        templateAdapter.setEntries(ResTemplateManager.getInstance().getTemplates());
        templateAdapter.notifyDataSetChanged();
    }

    /** A download finished. */
    @Override
    public void onSelectionChanged(TemplateEntry item, boolean success) {
        templateAdapter.onDownloadFinished(item, success);
    }

    /** A download made progress. */
    @Override
    public void onDeselected(TemplateEntry item) {
        templateAdapter.updateDownloadProgress(item);
    }
}
