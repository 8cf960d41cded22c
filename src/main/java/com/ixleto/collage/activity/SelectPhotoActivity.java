/*
 * Runs a photo picker that lists device albums, lets the user tap photos and then, depending on
 * boolean mode extras read from the launching Intent, either opens PhotoEditActivity or returns a
 * file Uri to the caller. The AlbumLoader singleton reports album lists through onAlbumsLoaded and
 * onAlbumsChanged, which feed loadAlbums, selectAlbum and the AlbumMediaFragment grid. Taps on the
 * grid arrive in canSelect, which validates the image and then appends it to selectedPaths, opens
 * the editor at once or finishes with a result. selectedPaths is shared by the bottom strip
 * adapter, the fragment and refreshSelection, which rebuilds the list of layouts whose cell count
 * matches it. Template taps go through onTemplateClick, where paid layouts detour through a
 * purchase screen and come back in onActivityResult.
 */
package com.ixleto.collage.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.adapter.CollageItemAdapter;
import com.ixleto.collage.adapter.PhotoGridAdapter;
import com.ixleto.collage.adapter.TemplateGridAdapter;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.fragment.AlbumMediaFragment;
import com.ixleto.collage.model.AlbumEntry;
import com.ixleto.collage.model.TemplateItem;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.remoteconfig.entry.TemplateEntry;
import com.ixleto.collage.utils.AlbumLoader;
import com.ixleto.collage.utils.AppExecutors;
import com.ixleto.collage.utils.ActivityUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.utils.MediaObserver;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.utils.layouts.CollageTemplates;
import com.ixleto.collage.view.MaxHeightRecyclerView;

import java.io.File;
import java.util.ArrayList;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;
import polaris.ad.core.AdManager;

public class SelectPhotoActivity extends BaseFragmentActivity implements AlbumLoader.AlbumListener, PhotoGridAdapter.PhotoClickListener, AlbumMediaFragment.ItemSelectListener, TemplateGridAdapter.TemplateClickListener, View.OnClickListener {
    private RecyclerView selectedRecyclerView;
    private PhotoGridAdapter selectedAdapter;
    /**
     * Ordered list of picked image paths. The strip adapter receives this same list in onCreate
     * and it is handed to the fragment on removal, so it is changed in place (clear and addAll)
     * rather than replaced.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private RecyclerView collageRecyclerView;
    private TemplateGridAdapter collageAdapter;
    private AlbumMediaFragment photoGridFragment;
    private TextView nextButton;
    private TextView hintView;

    /**
     * Upper bound on selections: onCreate sets 12 for freestyle, 16 for collage, the
     * "templateImageCount" extra for template mode, and leaves 1 otherwise.
     */
    public int maxCount = 1;

    /**
     * Each mode flag is copied from the Intent extra of the same name in onCreate; where several
     * could be true, the if/else chains in canSelect and openPhotoEditor act on the first one they
     * test.
     */
    public boolean enterEditor = false;
    public boolean enterCollage = false;
    public boolean enterQuickStart = false;
    public boolean enterFreestyle = false;
    public boolean enterFreestyleAdd = false;
    public boolean enterCollageAdd = false;
    public boolean enterSelectBg = false;
    public boolean enterTemplateAdd = false;
    public boolean enterTemplate = false;
    /**
     * Template the user tapped before being sent to the purchase screen; onActivityResult reuses
     * it with pendingPosition once the purchase is recorded.
     */
    private TemplateItem pendingTemplateItem;

    public boolean fromHome;

    private LinearLayout selectedContainer;
    private TextView titleView;
    private TemplateEntry templateEntry;
    /**
     * Static, so the retry budget is shared by every instance for the life of the process; nothing
     * in this class resets it, so at most four delayed reloads ever happen.
     */
    private static int retryCount;
    /**
     * Subset of allTemplates whose cell count equals the current number of selections, rebuilt by
     * refreshSelection and shown by collageAdapter.
     */
    private ArrayList<TemplateItem> collageTemplates = new ArrayList<>();
    private ArrayList<TemplateItem> allTemplates = new ArrayList<>();
    public MaxHeightRecyclerView albumListView;
    public View albumMask;
    private TextView albumNameView;
    private CollageItemAdapter albumAdapter;
    /**
     * Remembered so that each reload in loadAlbums reopens the album the user last chose instead
     * of the first one.
     */
    private int selectedAlbumIndex = 0;
    private ArrayList<AlbumEntry> albums = new ArrayList<>();
    private FrameLayout toggleButton;
    private TextView countView;
    private ImageView arrowIcon;
    /**
     * Boxed Boolean, assigned from getBooleanExtra in onCreate; isDirectEntry unboxes it, so that
     * method must not run before onCreate.
     */
    private Boolean selectReplace;
    /**
     * Counts onScrolled calls of the layout strip so the swipe analytics event is logged once, on
     * the second call.
     */
    private int scrollCount = 0;
    private int pendingPosition = 0;
    /**
     * Registered on the external images table in onCreate and unregistered in onDestroy; the pair
     * must stay matched.
     */
    private final MediaObserver mediaObserver = new MediaObserver(new Handler());

    /**
     * Called from every onResume, so both ad placements are preloaded again each time the screen
     * comes back.
     */
    private void registerAds() {
        AdManager.getLoader("save_image_InterstitialAd", this).preload(this);
        AdManager.getLoader("result_center_native", this).preload(this);
    }

    /**
     * Returns true only when the file is present; any exception, such as the NullPointerException
     * a null path raises in the File constructor, yields false.
     */
    private boolean fileExists(String filePath) {
        try {
            File file = new File(filePath);
            boolean exists = file.exists();
            if (exists) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * The lock covers only the read of the reference; callers get the live list, and the add and
     * remove calls elsewhere in this class do not take the same lock.
     */
    public ArrayList<String> getSelectedPaths() {
        synchronized (this) {
            return selectedPaths;
        }
    }

    /**
     * True for the modes where one pick ends the screen or opens the editor directly; onCreate
     * uses the same condition to choose the generic title.
     */
    public boolean isDirectEntry() {
        return enterEditor || enterCollageAdd || enterFreestyleAdd || enterTemplateAdd || enterSelectBg || selectReplace;
    }

    /**
     * The local list shadows the albums field; the field gets a copy, while albumAdapter.setItems
     * receives the loader's own list. Album 0 is relabelled with a string resource before being
     * shown.
     */
    public void loadAlbums() {
        ArrayList<AlbumEntry> albums = AlbumLoader.getInstance().getAlbums();
        if (albums.size() > 0) {
            albums.get(0).setName(getString(R.string.b0));
            this.albums.clear();
            this.albums.addAll(albums);
            // Reselects the remembered index so a media-change reload keeps the user on the same
            // album; selectAlbum ignores it if the new list is shorter.
            selectAlbum(selectedAlbumIndex);
            if (albumAdapter != null) albumAdapter.setItems(albums);
            // Selected files may have been deleted while the list was stale. Drop paths that no
            // longer exist before the strip and the offered layouts are redrawn.
            if (selectedPaths.size() > 0) {
                // Runs only when something is selected. That matters during onCreate, where
                // countView is still unassigned when loadAlbums is first called, so
                // refreshSelection is safe there only because selectedPaths is empty.
                removeInvalidPaths(selectedPaths);
                refreshSelection();
            }
            if (selectedAdapter != null) selectedAdapter.setPhotos(selectedPaths);
        } else {
            // An empty album list is treated as loading not yet finished: after one second loading
            // is requested again, and its completion comes back through onAlbumsLoaded into this
            // method.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (retryCount < 4) {
                        AlbumLoader.getInstance().startLoading(SelectPhotoActivity.this);
                        retryCount++;
                    }
                }
            }, 1000);
        }
    }

    /**
     * Updates the counter and Next button, then rebuilds the matching layouts. Example: with 3
     * selected paths only templates with exactly 3 cells are kept; with none selected the list
     * ends up empty.
     */
    public void refreshSelection() {
        countView.setText(getResources().getString(R.string.fy, selectedPaths.size()));
        // In template mode the Next button background marks whether the selection is complete:
        // R.drawable.ce when the count equals maxCount, R.drawable.cf otherwise.
        if (enterTemplate) nextButton.setBackgroundResource(selectedPaths.size() ==
                maxCount ? R.drawable.ce : R.drawable.cf);
        nextButton.setVisibility(View.VISIBLE);
        collageTemplates.clear();
        if (selectedPaths.size() > 0) {
            for (TemplateItem templateItem : allTemplates) {
                if (templateItem.getPhotoItemList().size() == selectedPaths.size()) {
                    collageTemplates.add(templateItem);
                }
            }
        }
        // Collage and quick-start modes pass the count-matched list and the paths through
        // CollageTemplates.filterLayoutsByPhotos before the adapter is updated.
        if (enterCollage || enterQuickStart) {
            CollageTemplates.filterLayoutsByPhotos(selectedPaths, collageTemplates);
        }
        // collageAdapter is created only in collage mode, so the other modes skip this.
        if (collageAdapter != null) collageAdapter.updateData(collageTemplates, selectedPaths);
    }

    /**
     * Out-of-range indexes are ignored, which covers a call made before any albums have loaded.
     * Otherwise the index is stored and the fragment is asked to load the album's photos.
     */
    public void selectAlbum(int index) {
        if (index < 0 || index >= albums.size()) {
            return;
        }
        selectedAlbumIndex = index;
        final AlbumEntry albumEntry = albums.get(index);
        if (photoGridFragment != null) {
            photoGridFragment.loadAlbum(albumEntry.getAlbum(), this);
        }
    }

    /**
     * Starts a fresh load on the singleton; the finished list arrives in onAlbumsLoaded and from
     * there in loadAlbums.
     */
    @Override
    public void onAlbumsChanged() {
        AlbumLoader.getInstance().startLoading(this);
    }

    /**
     * 10003 is the request code onTemplateClick uses for the purchase screen. The held template
     * opens only if that screen returned OK and the purchase is now recorded; any other request
     * code goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10003) {
            if (resultCode == RESULT_OK && PrefUtils.isAlreadyBought() && pendingTemplateItem != null) {
                openPhotoEditor(pendingTemplateItem, selectedPaths, pendingPosition, true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the album dropdown is open, Back only closes it and does not leave the screen.
        if (albumListView.getVisibility() == View.VISIBLE) {
            setAlbumListVisible(false);
        } else {
            // The back analytics event is logged after the default handling, and only for launches
            // from the home screen.
            super.onBackPressed();
            if (fromHome) {
                if (enterCollage) {
                    AnalyticsLogger.getInstance().logEvent("collage_choosepic_back");
                } else if (enterQuickStart) {
                    AnalyticsLogger.getInstance().logEvent("collage_choosepic_qs_back_click");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The ids handled here are the views registered in onCreate: the album mask, the strip
        // toggle, the Next button and the app bar back button.
        switch (v.getId()) {
            case R.id.qv:
                setAlbumListVisible(false);
                break;
            case R.id.kk:
                if (selectedRecyclerView != null) {
                    // Shows or hides the selected-photo strip and swaps the arrow image so it
                    // matches the new state.
                    if (selectedRecyclerView.getVisibility() == View.GONE) {
                        selectedRecyclerView.setVisibility(View.VISIBLE);
                        arrowIcon.setImageResource(R.drawable.k5);
                    } else {
                        selectedRecyclerView.setVisibility(View.GONE);
                        arrowIcon.setImageResource(R.drawable.k7);
                    }
                }
                break;
            case R.id.u6:
                // In the modes that are not add modes, Next opens the editor with the first
                // count-matched layout built by refreshSelection.
                if (!enterFreestyleAdd && !enterCollageAdd && !enterTemplateAdd) {
                    if (enterFreestyle) {
                        AnalyticsLogger.getInstance().logEventWithParam("freestyle_choosepic_next", "pics", String.valueOf(selectedPaths.size()));
                    } else if (enterCollage) {
                        AnalyticsLogger.getInstance().logEventWithParam("Collage_choosepic_next", "pics", String.valueOf(selectedPaths.size()));
                    } else if (enterQuickStart) {
                        AnalyticsLogger.getInstance().logEventWithParam("collage_choosepic_qs_next_click", "pics", String.valueOf(selectedPaths.size()));
                    } else if (enterTemplate) {
                        AnalyticsLogger.getInstance().logEventWithParam("template_choosepic_next_click", "pics", String.valueOf(selectedPaths.size()));
                    }
                    if (enterTemplate) {
                        // Template mode requires the full count; canSelect never lets the list
                        // grow past maxCount, so this passes only at exactly maxCount. Example:
                        // maxCount 4 with 3 picks shows the toast and stays.
                        if (selectedPaths.size() < maxCount) {
                            Toast.makeText(this, getString(R.string.he, maxCount), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    openPhotoEditor(collageTemplates.get(0), selectedPaths, 0, false);
                } else {
                    // Add modes hand the first selected path back to the caller as a file Uri
                    // under "imagePath"; if that file no longer exists, nothing is returned and
                    // the screen stays open.
                    File imageFile = new File(selectedPaths.get(0));
                    Uri imageUri = null;
                    if (imageFile.exists()) {
                        imageUri = Uri.fromFile(imageFile);
                    }
                    if (imageUri != null) {
                        final Intent result = new Intent();
                        result.putExtra("imagePath", imageUri);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                }
                break;
            case R.id.u7:
                onBackPressed();
                break;
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader listener is set before loadAlbums runs later in this method, so loads started
        // from here report back to this activity.
        setContentView(R.layout.aq);
        ActivityUtils.initActivity(this);
        AlbumLoader.getInstance().setListener(this);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        PhotoCollageApp.getInstance().initAds();
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.u9);
        titleView = (TextView) appBarLayout.findViewById(R.id.u8);
        nextButton = (TextView) appBarLayout.findViewById(R.id.u6);
        hintView = (TextView) findViewById(R.id.t5);
        nextButton.setOnClickListener(this);
        appBarLayout.findViewById(R.id.u7).setOnClickListener(this);
        ActionBar bar = getActionBarCompat();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(R.string.gx);
        }
        enterEditor = getIntent().getBooleanExtra("enterEditor", false);
        enterCollage = getIntent().getBooleanExtra("enterCollage", false);
        enterQuickStart = getIntent().getBooleanExtra("enterQuickStart", false);
        fromHome = getIntent().getBooleanExtra("to_selectphoto_from_home", false);
        enterFreestyle = getIntent().getBooleanExtra("enterFreestyle", false);
        enterCollageAdd = getIntent().getBooleanExtra("enterCollageAdd", false);
        enterSelectBg = getIntent().getBooleanExtra("enterSelectBg", false);
        selectReplace = getIntent().getBooleanExtra("enterSelectReplace", false);
        enterFreestyleAdd = getIntent().getBooleanExtra("enterFreestyleAdd", false);
        enterTemplateAdd = getIntent().getBooleanExtra("enterTemplateAdd", false);
        enterTemplate = getIntent().getBooleanExtra("enterTemplate", false);
        // maxCount must be known before the titles, the hint and the fragment are set up below,
        // all of which use it.
        if (enterFreestyle) {
            maxCount = 12;
        } else if (enterCollage) {
            maxCount = 16;
        } else if (enterTemplate) {
            maxCount = getIntent().getIntExtra("templateImageCount", 1);
            // Template mode requires a "template_entry" extra; it is dereferenced right away for
            // analytics and later passed on to the editor.
            templateEntry = getIntent().getParcelableExtra("template_entry");
            AnalyticsLogger.getInstance().logEventWithParam("template_page_data", "detail",
                    "[" + templateEntry.getIdentify() + "]-choosepic");
        }
        if (enterTemplate) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setBackgroundResource(R.drawable.cf);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(getString(R.string.he, maxCount));
            titleView.setText(getString(R.string.gw, maxCount));
        } else {
            titleView.setText(getString(R.string.gz, maxCount));
        }
        // Direct-pick modes replace whichever title was set above with the generic one.
        if (enterEditor || enterCollageAdd || enterFreestyleAdd || enterTemplateAdd || enterSelectBg || selectReplace) {
            titleView.setText(R.string.gy);
        }
        selectedRecyclerView = (RecyclerView) findViewById(R.id.r_);
        collageRecyclerView = (RecyclerView) findViewById(R.id.ra);
        selectedContainer = (LinearLayout) findViewById(R.id.r9);
        selectedRecyclerView.setHasFixedSize(true);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip adapter is built on the selectedPaths list itself, which is why that list is
        // only ever changed in place.
        selectedAdapter = new PhotoGridAdapter(selectedPaths, this);
        selectedRecyclerView.setAdapter(selectedAdapter);
        // All layouts are loaded once here; refreshSelection only filters this list and never
        // reloads it.
        allTemplates.addAll(CollageTemplates.getAllTemplates(this));
        if (enterCollage) {
            collageRecyclerView.setVisibility(View.VISIBLE);
            collageRecyclerView.setHasFixedSize(true);
            collageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            collageAdapter = new TemplateGridAdapter(this, collageTemplates, this);
            collageRecyclerView.setAdapter(collageAdapter);
            collageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // scrollCount is 0 on the first onScrolled call and 1 on the second, so the
                    // swipe event is logged exactly once per activity, on the second call.
                    if (fromHome && scrollCount == 1 && enterCollage) {
                        AnalyticsLogger.getInstance().logEvent("collage_choosepic_slide");
                    }
                    scrollCount++;
                }
            });
        } else {
            collageRecyclerView.setVisibility(View.GONE);
        }
        // The fragment must exist before loadAlbums so that selectAlbum can hand it the album.
        photoGridFragment = new AlbumMediaFragment();
        photoGridFragment.setSpanCount(maxCount);
        getFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, photoGridFragment).commit();
        loadAlbums();

        albumMask = findViewById(R.id.qv);
        albumMask.setOnClickListener(this);

        albumListView = (MaxHeightRecyclerView) findViewById(R.id.r0);
        albumListView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout groupLayout = (LinearLayout) findViewById(R.id.r5);
        // Tapping the album header toggles the dropdown; the change-album analytics event is
        // logged only for launches from home.
        groupLayout.setOnClickListener(view -> {
            if (albumListView.getVisibility() == View.VISIBLE) {
                setAlbumListVisible(false);
            } else {
                setAlbumListVisible(true);
            }
            if (fromHome) {
                if (enterEditor) {
                    AnalyticsLogger.getInstance().logEvent("picedit_choosepic_changealbum_click");
                } else if (enterFreestyle) {
                    AnalyticsLogger.getInstance().logEvent("freestyle_choosepic_changealbum_click");
                } else if (enterCollage) {
                    AnalyticsLogger.getInstance().logEvent("Collage_choosepic_changealbum_click");
                } else if (enterQuickStart) {
                    AnalyticsLogger.getInstance().logEvent("collage_choosepic_qs_changealbum_click");
                } else if (enterTemplate) {
                    AnalyticsLogger.getInstance().logEvent("template_choosepic_changealbum_click");
                }
            }
        });
        albumNameView = (TextView) findViewById(R.id.r1);
        // Choosing an album shows its name, closes the dropdown, loads it into the grid and
        // refreshes the dropdown list.
        albumAdapter = new CollageItemAdapter(this, albums, (album, listPosition) -> {
            albumNameView.setText(album.getName());
            setAlbumListVisible(false);
            selectAlbum(listPosition);
            albumAdapter.notifyDataSetChanged();
        });
        albumListView.setAdapter(albumAdapter);
        countView = (TextView) findViewById(R.id.r2);
        arrowIcon = (ImageView) findViewById(R.id.r3);
        toggleButton = (FrameLayout) findViewById(R.id.kk);
        toggleButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the singleton's listener so a later load cannot call back into this destroyed
        // activity.
        AlbumLoader.getInstance().setListener(null);
        getContentResolver().unregisterContentObserver(mediaObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads and the show events run on every resume, not only the first.
        registerAds();
        AnalyticsLogger.getInstance().logEvent("choosepic_show_total");
        if (fromHome) {
            if (enterEditor) {
                AnalyticsLogger.getInstance().logEvent("picedit_choosepic_show");
            } else if (enterFreestyle) {
                AnalyticsLogger.getInstance().logEvent("freestyle_choosepic_show");
            } else if (enterCollage) {
                AnalyticsLogger.getInstance().logEvent("Collage_choosepic_show");
            } else if (enterQuickStart) {
                AnalyticsLogger.getInstance().logEvent("collage_choosepic_qs_show");
            } else if (enterTemplate) {
                AnalyticsLogger.getInstance().logEvent("template_choosepic_show");
            }
        }
        // Returning to the screen with picks still held rebuilds the counter and layouts; with
        // nothing picked the strip container stays hidden.
        if (selectedPaths.size() > 0) {
            refreshSelection();
        } else {
            selectedContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAlbumsLoaded() {
        loadAlbums();
    }

    @Override
    public void onTemplateClick(TemplateItem templateItem, int position) {
        // Paid layouts need a recorded purchase. Otherwise the template and position are held and
        // the purchase screen is opened with request code 10003, which onActivityResult handles.
        if (templateItem.isVip()) {
            if (!PrefUtils.isAlreadyBought()) {
                pendingTemplateItem = templateItem;
                pendingPosition = position;
                Intent intent = BaseActivity.createVipIntent(this);
                intent.putExtra("vip_from_collage_select_photo", true);
                startActivityForResult(intent, 10003);
            } else {
                openPhotoEditor(templateItem, selectedPaths, position, true);
            }
        } else {
            openPhotoEditor(templateItem, selectedPaths, position, true);
        }
    }

    /**
     * The dropdown and its dimming mask are always shown or hidden together, with a matching
     * status bar tint.
     */
    private void setAlbumListVisible(boolean isVisible) {
        if (isVisible) {
            albumListView.setVisibility(View.VISIBLE);
            albumMask.setVisibility(View.VISIBLE);
            BaseActivity.tintStatusBar(this, R.color.cl);
        } else {
            albumListView.setVisibility(View.GONE);
            albumMask.setVisibility(View.GONE);
            BaseActivity.tintStatusBar(this, R.color.mh);
        }
    }

    /**
     * The caller passes selectedPaths itself, so survivors are gathered into a separate list
     * first; clearing before filtering would lose every path. Order is kept: [a, b(deleted), c]
     * becomes [a, c].
     */
    private void removeInvalidPaths(ArrayList<String> paths) {
        ArrayList<String> temp = new ArrayList<>();
        for (String path : paths) {
            if (fileExists(path)) {
                temp.add(path);
            }
        }
        selectedPaths.clear();
        selectedPaths.addAll(temp);
    }

    @Override
    public void onPhotoClick(String path, int position) {
        // position indexes the strip; the path check below skips the removal when that index no
        // longer holds the tapped path.
        if (position < 0 || position >= selectedPaths.size()) return;
        String selectedPath = selectedPaths.get(position);
        if (path.equals(selectedPath)) {
            selectedPaths.remove(position);
            selectedAdapter.setPhotos(selectedPaths);
            // The grid fragment is given the shortened list so it can update its view of what is
            // selected.
            Fragment fragment = getFragmentManager().findFragmentById(com.google.android.material.R.id.container);
            if (fragment != null && fragment instanceof AlbumMediaFragment) {
                ((AlbumMediaFragment) fragment).setSelectedPaths(selectedPaths);
            }
            // When the last pick is removed the strip collapses; template mode keeps Next visible
            // with the incomplete background and shows the hint again, other modes restore the
            // title and hide Next.
            if (selectedPaths.size() == 0) {
                selectedContainer.setVisibility(View.GONE);
                if (enterTemplate) {
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setBackgroundResource(R.drawable.cf);
                    hintView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setText(getResources().getString(R.string.gz, maxCount));
                    nextButton.setVisibility(View.GONE);
                }
                selectedRecyclerView.setVisibility(View.GONE);
                arrowIcon.setImageResource(R.drawable.k7);
            } else {
                refreshSelection();
            }
        }
    }

    @Override
    public boolean canSelect(String path) {
        try {
            // Decoding with inJustDecodeBounds reads only the header, so a non-positive width or
            // height marks a file that cannot be decoded, without allocating pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            if (width <= 0 || height <= 0) {
                Toast.makeText(PhotoCollageApp.getInstance(), PhotoCollageApp.getInstance().getString(R.string.fx), Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PhotoCollageApp.getInstance(), PhotoCollageApp.getInstance().getString(R.string.fx), Toast.LENGTH_SHORT).show();
            return false;
        } catch (OutOfMemoryError error) {
            Toast.makeText(PhotoCollageApp.getInstance(), PhotoCollageApp.getInstance().getString(R.string.is), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The order of this chain decides the mode when several flags are true: editor first, then
        // freestyle, template, background or replace, the add modes, and finally collage or quick
        // start.
        if (enterEditor) {
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(path);
            // Editor mode opens the editor immediately with just this photo and no template.
            openPhotoEditor(null, paths, 0, false);
        } else if (enterFreestyle) {
            // Freestyle and template modes show only the strip, hiding the layout list, counter
            // and toggle.
            selectedContainer.setVisibility(View.VISIBLE);
            collageRecyclerView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            toggleButton.setVisibility(View.GONE);
            selectedRecyclerView.setVisibility(View.VISIBLE);
            // Picks stop at maxCount. Example: in freestyle (12) the twelfth pick is added and the
            // thirteenth only shows a toast.
            if (selectedPaths.size() == maxCount) {
                Toast.makeText(this, R.string.bs, Toast.LENGTH_SHORT).show();
            } else {
                selectedPaths.add(path);
                selectedAdapter.setPhotos(selectedPaths);
                selectedRecyclerView.scrollToPosition(selectedPaths.size() - 1);
                refreshSelection();
            }
        } else if (enterTemplate) {
            selectedContainer.setVisibility(View.VISIBLE);
            collageRecyclerView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            toggleButton.setVisibility(View.GONE);
            selectedRecyclerView.setVisibility(View.VISIBLE);
            if (selectedPaths.size() == maxCount) {
                Toast.makeText(this, R.string.bs, Toast.LENGTH_SHORT).show();
            } else {
                selectedPaths.add(path);
                selectedAdapter.setPhotos(selectedPaths);
                selectedRecyclerView.scrollToPosition(selectedPaths.size() - 1);
                refreshSelection();
            }
            // The template hint disappears once at least one photo is picked; onPhotoClick shows
            // it again when the list empties.
            if (selectedPaths.size() > 0)
                hintView.setVisibility(View.GONE);
        } else if (enterSelectBg || selectReplace) {
            File imageFile = new File(path);
            Uri imageUri = null;
            if (imageFile.exists()) {
                imageUri = Uri.fromFile(imageFile);
            }
            if (imageUri != null) {
                final Intent result = new Intent();
                // Background and replace picks return the file Uri under separate keys so the
                // caller can tell which request was answered.
                if (enterSelectBg) {
                    result.putExtra("enterSelectBgUri", imageUri);
                } else {
                    result.putExtra("enterSelectReplaceUri", imageUri);
                }
                setResult(RESULT_OK, result);
                finish();
            }
            return true;
        } else if (enterFreestyleAdd || enterCollageAdd || enterTemplateAdd) {
            File imageFile = new File(path);
            Uri imageUri = null;
            if (imageFile.exists()) {
                imageUri = Uri.fromFile(imageFile);
            }
            if (imageUri != null) {
                final Intent result = new Intent();
                result.putExtra("imagePath", imageUri);
                setResult(RESULT_OK, result);
                finish();
            }
        } else {
            // Collage and quick-start mode: close the dropdown if it is open, then append the pick
            // within the maxCount cap.
            if (albumListView.getVisibility() == View.VISIBLE) {
                setAlbumListVisible(false);
            }
            selectedContainer.setVisibility(View.VISIBLE);
            if (selectedPaths.size() == maxCount) {
                Toast.makeText(this, R.string.bs, Toast.LENGTH_SHORT).show();
            } else {
                selectedPaths.add(path);
                selectedAdapter.setPhotos(selectedPaths);
                selectedRecyclerView.scrollToPosition(selectedPaths.size() - 1);
                refreshSelection();
            }
        }
        // true means the image passed validation, even when the cap stopped it from being added.
        return true;
    }

    private void openPhotoEditor(TemplateItem templateItem, ArrayList<String> selectedPaths, int selectedTemplateIndex, boolean fromThumbnailClick) {
        try {
            if (fromThumbnailClick) {
                if (enterQuickStart) {
                    AnalyticsLogger.getInstance().logEvent("collage_choosepic_qs_layout_click");
                } else if (enterCollage) {
                    AnalyticsLogger.getInstance().logEvent("collage_choosepic_layoutclick");
                }
            }
            ArrayList<String> imagePaths = new ArrayList<>();
            if (templateItem != null) {
                // Paths fill cells in order up to the smaller count. Example: a 4-cell template
                // with 3 paths fills cells 0 to 2, and cell 3 keeps whatever path it already had.
                // The TemplateItem is shared with allTemplates, so these writes remain on it.
                int count = Math.min(templateItem.getPhotoItemList().size(), selectedPaths.size());
                for (int i = 0; i < count; i++)
                    templateItem.getPhotoItemList().get(i).photo.path = selectedPaths.get(i);
                // imagePaths is rebuilt from cell order, skipping cells with empty paths;
                // freestyle also queues a background bitmap load for each filled cell.
                for (CollageCell entry : templateItem.getPhotoItemList()) {
                    if (!TextUtils.isEmpty(entry.photo.path)) {
                        imagePaths.add(entry.photo.path);
                        if (enterFreestyle) {
                            AppExecutors.executor.execute(() -> {
                                ImageUtils2.loadCellBitmap(PhotoCollageApp.getInstance(), entry);
                            });
                        }
                    }
                }
            } else {
                imagePaths.addAll(selectedPaths);
            }
            final Intent intent = new Intent(this, PhotoEditActivity.class);
            // layoutMode tells PhotoEditActivity which mode it is in: 0 collage or quick start, 1
            // freestyle, 2 single-photo editor, 3 template, which also carries the template entry.
            if (enterCollage || enterQuickStart) {
                intent.putExtra("layoutMode", 0);
            } else if (enterFreestyle) {
                intent.putExtra("layoutMode", 1);
            } else if (enterEditor) {
                intent.putExtra("layoutMode", 2);
            } else if (enterTemplate) {
                intent.putExtra("template_entry", templateEntry);
                intent.putExtra("layoutMode", 3);
                AnalyticsLogger.getInstance().logEventWithParam("template_page_data", "detail",
                        "[" + templateEntry.getIdentify() + "]-next");
            }
            intent.putExtra("selectedTemplateIndex", selectedTemplateIndex);
            intent.putExtra("imagePaths", imagePaths);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
