/*
 * Runs the photo editor in four modes, chosen by the "layoutMode" extra and tested through
 * isCollageMode, isFreestyleMode, isPicEditMode and isTemplateMode. onCreate builds a TemplateItem
 * of photo cells, either on the spot or on an IO thread for a template entry, and refreshLayout
 * later posts the mode's setup method, which sizes the canvas through SizeFitter and rebuilds the
 * photo views. Taps on the main and sub action lists go through handleTopAction and
 * handleActionItem, which open cached ActionPanels whose views come back through onViewSelected.
 * Shared editing state sits in CollageEditor (cells, selected frame, filters, adjustments, the
 * ready and free-scroll flags) and in three BackgroundManager layers. Premium choices are stored
 * as pending and finished in onActivityResult, and saveImage draws canvasContainer into a bitmap
 * on a pool thread before opening the result screen.
 */
package com.ixleto.collage.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SizeF;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.action.ActionListPanel;
import com.ixleto.collage.action.ActionPanel;
import com.ixleto.collage.action.ActionRecyclerView;
import com.ixleto.collage.action.BackgroundPanel;
import com.ixleto.collage.action.FilterPanel;
import com.ixleto.collage.action.SeekBarPanel;
import com.ixleto.collage.action.TemplatePanel;
import com.ixleto.collage.action.editor.BackgroundManager;
import com.ixleto.collage.action.editor.CollageEditor;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.analytics.ClickEventLogger;
import com.ixleto.collage.analytics.PageTrace;
import com.ixleto.collage.dialog.DialogHelper;
import com.ixleto.collage.editor.EditorCallback;
import com.ixleto.collage.executor.ExecutorProvider;
import com.ixleto.collage.fragment.BrushMosaicFragment;
import com.ixleto.collage.fragment.BrushState;
import com.ixleto.collage.fragment.StickerDialogFragment;
import com.ixleto.collage.fragment.TextEditorFragment;
import com.ixleto.collage.gpuimage.filter.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import com.ixleto.collage.listener.CollageViewListener;
import com.ixleto.collage.listener.FilterListener;
import com.ixleto.collage.listener.ItemListener;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.EditorTextInfo;
import com.ixleto.collage.model.FilterInfo;
import com.ixleto.collage.model.FontItem;
import com.ixleto.collage.model.GradientEntry;
import com.ixleto.collage.model.ItemInfo;
import com.ixleto.collage.model.PhotoInfo;
import com.ixleto.collage.model.RatioInfo;
import com.ixleto.collage.model.ShaderEntry;
import com.ixleto.collage.model.TemplateItem;
import com.ixleto.collage.remoteconfig.FilterManager;
import com.ixleto.collage.remoteconfig.ResTemplateManager;
import com.ixleto.collage.remoteconfig.LocalAssetFinder;
import com.ixleto.collage.remoteconfig.entry.BackgroundEntry;
import com.ixleto.collage.remoteconfig.entry.FilterEntry;
import com.ixleto.collage.remoteconfig.entry.StickerEntry;
import com.ixleto.collage.remoteconfig.entry.TemplateBackground;
import com.ixleto.collage.remoteconfig.entry.TemplateElement;
import com.ixleto.collage.remoteconfig.entry.TemplateEntry;
import com.ixleto.collage.remoteconfig.entry.TemplateMask;
import com.ixleto.collage.remoteconfig.entry.TemplateResEntry;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.AppExecutors;
import com.ixleto.collage.utils.BitmapDecoder;
import com.ixleto.collage.utils.BitmapUtils;
import com.ixleto.collage.utils.ImageFiles;
import com.ixleto.collage.utils.ImageSource;
import com.ixleto.collage.utils.ImageUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.utils.layouts.CollageTemplates;
import com.ixleto.collage.utils.layouts.ElementViewUtils;
import com.ixleto.collage.view.CollageLoadingView;
import com.ixleto.collage.view.FreeStyleImageView;
import com.ixleto.collage.view.ItemToolbarController;
import com.ixleto.collage.view.OutLineTextView;
import com.ixleto.collage.view.TemplateImageView;
import com.ixleto.collage.view.ToolMode;
import com.ixleto.collage.view.frame.FrameContainer;
import com.ixleto.collage.view.frame.FrameContainerLayout;
import com.ixleto.collage.view.frame.FramePhotoLayout;
import com.ixleto.collage.view.frame.PhotoFrameView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import org.greenrobot.eventbus.EventBus;

import polaris.ad.core.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces of the panels, the frame layouts, the editor callback and the
 * sticker dialog, so every one of those components calls back into this single object. Most
 * callbacks change the CollageEditor or a BackgroundManager and then rebuild the layout or reapply
 * filters.
 */
public class PhotoEditActivity extends BasePhotoActivity implements FramePhotoLayout.LayoutListener, CollageViewListener,
        ActionListener, FilterListener, StickerDialogFragment.EntryListener, ItemToolbarController
        .ToolbarActionListener, StickerDialogFragment.TextChosenListener, View.OnClickListener {

    /**
     * Shown and hidden only through setLoading, which changes it only while it is attached to a
     * window.
     */
    protected CollageLoadingView loadingView;
    /**
     * Hidden while a TextEditorFragment is open and shown again from that fragment's onConfirm or
     * onCancel callbacks.
     */
    protected ViewGroup overlayContainer;

    /**
     * Canvas that holds the photo views, decorations and drawing view; each setup method sets its
     * layout size to the fitted dimensions.
     */
    public FrameContainerLayout frameContainer;
    /**
     * Replaced on every setupPhotoLayout or setupMaskLayout call, and the previous instance is
     * handed to setupLayout; it stays null in freestyle mode, which is why most uses check for
     * null first.
     */
    protected FramePhotoLayout framePhotoLayout;
    protected ImageView backgroundImage;
    /**
     * Its size is the space that SizeFitter fits the canvas into, and its drawing is what
     * captureCanvas saves; touching it clears the current selection.
     */
    private ViewGroup canvasContainer;

    /**
     * Top-level tool strip; the items it gets depend on the mode and are set in setupActionLists.
     */
    private ActionRecyclerView mainActionList;
    /**
     * Per-photo tool strip, shown by openEditPanel and hidden by deselectItem.
     */
    private ActionRecyclerView subActionList;
    /**
     * Holds the primary panel view (type 1 in onViewSelected); it is made INVISIBLE rather than
     * GONE when closed.
     */
    private ViewGroup actionPanelContainer;
    /**
     * Holds the secondary panel view (type 2 in onViewSelected); it is made GONE when closed.
     */
    private ViewGroup subPanelContainer;

    /**
     * Panel opened through openActivePanel; it is compared against FilterPanel in openEditPanel
     * and in the filter download callback.
     */
    private ActionPanel activePanel;
    /**
     * Panel opened through openActionPanel; its class decides whether back or an outside touch
     * closes a background panel or an adjustment list.
     */
    private ActionPanel subPanel;
    /**
     * Panels keyed by action type, so a panel is built once and keeps its state each time it is
     * opened again; lookups return null until getOrCreatePanel has created the panel.
     */
    private SparseArray<ActionPanel> actionPanelCache = new SparseArray<>();

    /**
     * Holds the target aspect ratio: from the template size, from onRatioSelected, or 0.75 in
     * freestyle mode.
     */
    private SizeFitter sizeFitter = new SizeFitter();

    private CollageEditor collageEditor = new CollageEditor();
    private BackgroundManager backgroundManager = new BackgroundManager();

    /**
     * Each newly placed photo path gets ++photoOrderCounter as its order, and that order is the
     * key for per-photo filters in getFilterMap. Starting at 0 makes the first order 1.
     */
    protected int photoOrderCounter = 0;
    /**
     * Set from ImageUtils.getScaleFactor on the canvas size, first in the global layout listener
     * of onCreate and again in setupPhotoLayout.
     */
    protected float canvasScale = 1.0f;

    // Deferred VIP actions
    private TemplateItem pendingTemplateItem;
    /**
     * -1 means no template is waiting; it is reset to -1 whenever pendingTemplateItem is cleared.
     */
    private int pendingItemIndex = -1;
    private BackgroundEntry pendingBackgroundEntry;
    private FilterInfo pendingFilterInfo;
    /**
     * Bitmap held while the purchase screen for request code 10008 is open; onActivityResult adds
     * it as a decoration only if the purchase check passes on return.
     */
    private Bitmap pendingStickerBitmap;

    private StickerDialogFragment stickerDialog;
    /**
     * Built only when setupToolbar finds both the toolbar and the tick view; drives the brush undo
     * and redo icons.
     */
    private ItemToolbarController itemToolbar;
    /**
     * Read from R.color.f6 and reused as the starting brush color in enterBrushMode.
     */
    private int themeColor;

    protected TextView hintView;
    protected EditorCallback editor;
    /**
     * Made with the no-arg constructor while the activity is constructed, so it posts to the
     * looper of the thread that builds the activity; used for the hint timer, the sticker loading
     * delay and the save delay.
     */
    protected Handler handler = new Handler();

    /**
     * Shown in template mode only; background2Manager draws into it and setupMaskLayout puts it
     * below the photo layout.
     */
    private ImageView templateImage2;
    /**
     * Shown in template mode only; foregroundManager draws into it and setupMaskLayout adds it
     * above the photo layout.
     */
    private ImageView templateImage;
    /**
     * Read from the "template_entry" extra in loadTemplateFromIntent; it stays null in the other
     * modes, and saveImage passes it to the result screen either way.
     */
    private TemplateEntry templateEntry;
    /**
     * Foreground layer of a template, filled with bitmap id 102 by loadTemplateBackground.
     */
    private BackgroundManager foregroundManager = new BackgroundManager();
    /**
     * Second background layer of a template, filled with bitmap id 101 by loadTemplateBackground.
     */
    private BackgroundManager background2Manager = new BackgroundManager();

    private RelativeLayout helpOverlay;
    /**
     * Id of the newest filter download; an older download that finishes later does not apply its
     * filter.
     */
    private int pendingFilterRequestId;
    private AlertDialog messageDialog;
    protected PageTrace pageTrace;

    /**
     * Handles the three toolbar buttons by view id. The save button first keeps any open
     * background or adjustment panel, as if its tick had been pressed, so those edits are in the
     * capture, and then stores the editor's offsetY through PrefUtils.
     */
    private View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hx:
                    if (isBackgroundPanelShown()) {
                        onToggled(true);
                    }
                    if (isActionListPanelShown()) {
                        onAdjustmentClosed(true);
                    }
                    saveImage();
                    PrefUtils.setCollageBorderCorner(getCollageEditor().getOffsetY());
                    break;
                case R.id.hu:
                    onBackPressed();
                    break;
                case R.id.jd:
                    clearEditorSelection();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        if (isFragmentAdded(TextEditorFragment.TAG) || isFragmentAdded(BrushMosaicFragment.TAG)) {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                // Ignore
            }
        } else {
            if (helpOverlay.getVisibility() == View.VISIBLE) {
                helpOverlay.setVisibility(View.GONE);
            } else if (itemToolbar != null && itemToolbar.isAnyVisible()) {
                onCloseClicked();
            } else if (isBackgroundPanelShown()) {
                onToggled(false);
            } else if (isActionListPanelShown()) {
                onAdjustmentClosed(false);
            } else if (ImageUtils2.isVisible(subActionList) && getCollageEditor().isFreeScroll()) {
                cancelSubSelection();
            } else if (ImageUtils2.isVisible(subActionList) && getCollageEditor().isReady()) {
                clearEditorSelection();
                deselectItem();
            } else if (ImageUtils2.isVisible(subPanelContainer)) {
                hideSubPanel();
            } else if (ImageUtils2.isVisible(actionPanelContainer)) {
                hideActionPanel();
            } else {
                showExitDialog();
            }
        }
    }

    // Closes the innermost open panel or selection after a touch on the canvas.
    private void onTouchOutsideHook() {
        if (itemToolbar != null && itemToolbar.isAnyVisible()) {
            onCloseClicked();
            return;
        }
        if (isBackgroundPanelShown()) {
            onToggled(false);
            return;
        }
        if (isActionListPanelShown()) {
            onAdjustmentClosed(false);
            return;
        }
        if (ImageUtils2.isVisible(subActionList)) {
            if (getCollageEditor().isFreeScroll()) {
                cancelSubSelection();
                return;
            }
            if (getCollageEditor().isReady()) {
                deselectItem();
                return;
            }
        }
        if (ImageUtils2.isVisible(subPanelContainer)) {
            hideSubPanel();
            return;
        }
        if (ImageUtils2.isVisible(actionPanelContainer)) {
            hideActionPanel();
        }
    }

    /**
     * Drops the primary panel and clears the highlight on the main list, so a later tap on the
     * same tool opens the panel again instead of looking already chosen.
     */
    private void hideActionPanel() {
        activePanel = null;
        actionPanelContainer.removeAllViews();
        actionPanelContainer.setVisibility(View.INVISIBLE);
        if (mainActionList != null) {
            mainActionList.clearSelection();
        }
    }

    /**
     * Only forgets the panel and empties the container; the panel object stays in actionPanelCache
     * and keeps its state.
     */
    private void hideSubPanel() {
        subPanel = null;
        subPanelContainer.removeAllViews();
        subPanelContainer.setVisibility(View.GONE);
    }

    private void setupToolbar() {
        // Looks the toolbar views up by id; if the toolbar or the tick view is absent, itemToolbar
        // stays null and the brush toolbar callbacks do nothing.
        Toolbar toolbarView = findViewById(R.id.ha);
        View tickButton = findViewById(R.id.h9);
        View cancelButton = findViewById(R.id.h_);
        themeColor = ContextCompat.getColor(PhotoCollageApp.getInstance(), R.color.f6);

        if (toolbarView != null && tickButton != null) {
            itemToolbar = new ItemToolbarController(toolbarView, cancelButton, tickButton, themeColor);
            itemToolbar.setListener(this);
        }
    }

    /**
     * Template mode only. Setting the ratio before any layout makes the first fitDimensions call
     * use the template's shape: a 1080 by 1920 template gives 0.5625. If parseSize returns null,
     * the ratio keeps its value. applyTemplate decodes bitmaps, so it runs on AppExecutors.IO, and
     * the layout is refreshed on the UI thread only after it has finished.
     */
    private void loadTemplateFromIntent() {
        final ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("imagePaths");
        templateEntry = getIntent().getParcelableExtra("template_entry");

        final SizeF size = ImageUtils2.parseSize(templateEntry.getSize());
        if (size != null) {
            sizeFitter.setRatio(size.getWidth() / size.getHeight());
        }

        AppExecutors.IO.execute(new Runnable() {
            @Override
            public void run() {
                applyTemplate(imagePaths, size);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout(getCollageEditor().getTemplateItem());
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10008) {
            if (resultCode == RESULT_OK && pendingStickerBitmap != null && PrefUtils.isAlreadyBought()) {
                applyImage(pendingStickerBitmap);
                try {
                    if (stickerDialog != null && stickerDialog.isAdded()) {
                        stickerDialog.dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                }
            }
        } else if (requestCode == 10004) {
            if (pendingTemplateItem != null && PrefUtils.isAlreadyBought()) {
                applyTemplateItem(pendingTemplateItem, pendingItemIndex);
                // Highlights the applied template in the cached panel for action type 205; the
                // instanceof test also handles the case where that panel was never created.
                ActionPanel actionPanel = getPanelById(205);
                if (actionPanel instanceof TemplatePanel) {
                    ((TemplatePanel) actionPanel).refreshSelection();
                }
                pendingTemplateItem = null;
                pendingItemIndex = -1;
            }
        } else if (requestCode == 10005) {
            if (pendingBackgroundEntry != null && PrefUtils.isAlreadyBought()) {
                loadBackgroundEntry(pendingBackgroundEntry);
                pendingBackgroundEntry = null;
            }
        } else if (requestCode == 10007 && pendingFilterInfo != null && PrefUtils.isAlreadyBought()) {
            applyFilter(pendingFilterInfo);
            ActionPanel actionPanel = getPanelById(209);
            if (actionPanel instanceof FilterPanel) {
                ((FilterPanel) actionPanel).refreshSelectedFilter();
            }
            pendingFilterInfo = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing it when the keyboard opens, so the canvas size does
        // not change under the text editor.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tintStatusBar(this, R.color.b7);
        setContentView(R.layout.ao);
        EditToolRegistry.initItems(this);
        PhotoCollageApp.getInstance().initAds();

        // Missing extra gives mode 0, which CollageEditor interprets.
        int layoutMode = getIntent().getIntExtra("layoutMode", 0);
        getCollageEditor().setEditMode(layoutMode);

        // Each mode gets its own PageTrace and, for freestyle and collage, a default background
        // color; freestyle also fixes a 3:4 ratio and page index 3. Picture edit sets no color,
        // and any other mode leaves pageTrace null, which every later use checks.
        if (isFreestyleMode()) {
            pageTrace = new PageTrace("FS");
            getBackgroundManager().setColor(Integer.valueOf(ContextCompat.getColor(this, R.color.dl)));
            sizeFitter.setRatio(0.75f);
            getCollageEditor().setPageIndex(3);
        } else if (isCollageMode()) {
            pageTrace = new PageTrace("CL");
            getBackgroundManager().setColor(Integer.valueOf(ContextCompat.getColor(this, R.color.mh)));
        } else if (isPicEditMode()) {
            pageTrace = new PageTrace("PE");
        }

        final int selectedTemplateIndex = getIntent().getIntExtra("selectedTemplateIndex", 0);
        final ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("imagePaths");

        // The selected index is also the index of the template that createTemplateItemFromIntent
        // picks from the list.
        getCollageEditor().setSelectedPhotoIndex(selectedTemplateIndex);
        getCollageEditor().setPhotoCount(imagePaths.size());

        loadingView = findViewById(R.id.f3);
        overlayContainer = findViewById(R.id.hv);
        canvasContainer = findViewById(R.id.os);
        frameContainer = findViewById(R.id.fo);
        actionPanelContainer = (FrameLayout) findViewById(R.id.p2);
        subPanelContainer = (FrameLayout) findViewById(R.id.dl);
        hintView = findViewById(R.id.ty);
        backgroundImage = findViewById(R.id.cn);

        getBackgroundManager().setImageView(backgroundImage);
        stickerDialog = new StickerDialogFragment();
        stickerDialog.setEntryListener(this);
        stickerDialog.setTextListener(this);

        setupToolbar();

        findViewById(R.id.hx).setOnClickListener(toolClickListener);
        findViewById(R.id.hu).setOnClickListener(toolClickListener);
        findViewById(R.id.jd).setOnClickListener(toolClickListener);

        // The editor callback wraps frameContainer and both are linked both ways, so touches on
        // the canvas reach the editor and editor events reach this activity.
        EditorCallback.Builder builder = new EditorCallback.Builder(this, frameContainer);
        builder.setVisible(true);
        editor = builder.build();

        templateImage = new TemplateImageView(this);
        templateImage2 = new TemplateImageView(this);

        frameContainer.setCallback(editor);
        editor.setCallback(this);

        // In template mode the cells come from the template entry off the main thread; in the
        // other modes they are built right here, and setup waits for the first global layout so
        // that canvasContainer has a real size to fit into.
        if (isTemplateMode()) {
            templateImage.setVisibility(View.VISIBLE);
            foregroundManager.setSourceType(-1);
            foregroundManager.setImageView(templateImage);
            templateImage2.setVisibility(View.VISIBLE);
            background2Manager.setSourceType(-1);
            background2Manager.setImageView(templateImage2);
            loadTemplateFromIntent();
        } else {
            templateImage.setVisibility(View.GONE);
            templateImage2.setVisibility(View.GONE);
            TemplateItem templateItem = createTemplateItemFromIntent(selectedTemplateIndex, imagePaths);
            getCollageEditor().setTemplateItem(templateItem);
            frameContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    canvasScale = ImageUtils.getScaleFactor(frameContainer.getWidth(), frameContainer.getHeight());
                    frameContainer.post(() -> refreshLayout(getCollageEditor().getTemplateItem()));
                    // Removing the listener after the first call keeps later layout passes from
                    // rebuilding the canvas again.
                    frameContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        setupActionLists();

        // Picture edit shows one photo; its bitmap is also loaded blurred through loadPhotoBitmap.
        if (isPicEditMode()) {
            loadPhotoBitmap(getCollageEditor().getTemplateItem().getPhotoItemList().get(0));
        }

        helpOverlay = findViewById(R.id.j2);
        helpOverlay.setOnClickListener(this);

        // The guide overlay shows once, in collage mode only, and never for a new user; clearing
        // the preference keeps it from showing again.
        if (isCollageMode() && PrefUtils.isShowGuide() && !PrefUtils.isNewUser()) {
            helpOverlay.setVisibility(View.VISIBLE);
            PrefUtils.setShowGuide(false);
        }
    }

    /**
     * Wires the two tool strips and fills them with the item set for the mode. On the main list,
     * types 205, 206, 208, 209 and 260 open a primary panel and stay highlighted, and all other
     * types clear the highlight. On the sub list only type 244 stays highlighted.
     */
    private void setupActionLists() {
        mainActionList = findViewById(R.id.uc);
        subActionList = findViewById(R.id.h8);

        mainActionList.setOnItemClickListener(new ActionRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                handleTopAction(item);
                int type = item.getActionType();
                if (type == 205 || type == 206 || type == 208 || type == 260 || type == 209) {
                    mainActionList.selectPosition(position);
                } else {
                    mainActionList.clearSelection();
                }
            }
        });

        subActionList.setCentered(true);
        subActionList.setOnItemClickListener(new ActionRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                if (item.getActionType() == 244) {
                    subActionList.selectPosition(position);
                } else {
                    subActionList.clearSelection();
                }
                handleActionItem(item);
            }
        });

        // Collage mode opens the first layout tool's panel at once, so a panel is already showing
        // when the screen appears.
        if (isCollageMode()) {
            ArrayList<ActionItem> toolList = EditToolRegistry.getLayoutTools();
            mainActionList.setItems(toolList);
            subActionList.setItems(EditToolRegistry.getSwapTools());
            updateSubActionVisibility();
            ActionItem defaultItem = toolList.get(0);
            openActivePanel(defaultItem);
            mainActionList.selectItem(defaultItem);
        } else if (isFreestyleMode()) {
            mainActionList.setItems(EditToolRegistry.getPhotoTools());
            subActionList.setItems(EditToolRegistry.getAlignTools());
            updateSubActionVisibility();
        } else if (isPicEditMode()) {
            mainActionList.setItems(EditToolRegistry.getQuickTools());
        } else if (isTemplateMode()) {
            mainActionList.setEditMode(true);
            mainActionList.setItems(EditToolRegistry.getQuickTools());
            subActionList.setItems(EditToolRegistry.getSelectTools());
            updateSubActionVisibility();
        }
    }

    /**
     * Called on the IO thread through applyTemplate; decoding is limited to the screen width. A
     * blur above 0 produces a blurred copy. The result is handed to the UI thread, where id 100
     * goes to the main background, 101 to the second background and 102 to the foreground; any
     * other id is ignored.
     */
    private void loadTemplateBackground(String templateName, TemplateBackground templateBackground, final int id) {
        int samplingType = Resources.getSystem().getDisplayMetrics().widthPixels;
        final Bitmap bitmap = loadTemplateResource(templateName, templateBackground.getFileName(), samplingType);
        // A missing or undecodable file leaves that layer unchanged.
        if (bitmap == null) {
            return;
        }
        final Bitmap finalBitmap;
        int blurRadius = templateBackground.getBlur();
        if (blurRadius > 0) {
            finalBitmap = ImageFiles.blurBitmap(bitmap, blurRadius);
        } else {
            finalBitmap = bitmap;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (id == 100) {
                    getBackgroundManager().setBitmap(finalBitmap);
                } else if (id == 101) {
                    background2Manager.setBitmap(finalBitmap);
                } else if (id == 102) {
                    foregroundManager.setBitmap(finalBitmap);
                }
            }
        });
    }

    @Override
    public BackgroundManager getBackgroundManager() {
        return backgroundManager;
    }

    /**
     * Freestyle layout: fits the canvas, resizes the drawing view and background, and sets
     * frameContainer's size. On the first pass it adds one freestyle image per cell; later passes,
     * such as a ratio change, refit the existing views instead of adding them again.
     */
    protected void setupFrameContainer(TemplateItem templateItem) {
        canvasContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearEditorSelection();
                PhotoEditActivity.this.onTouchOutsideHook();
                return false;
            }
        });

        int containerWidth = canvasContainer.getWidth();
        int containerHeight = canvasContainer.getHeight();
        // fitDimensions returns {width, height} inside the container at the current ratio.
        int[] dimensions = sizeFitter.fitDimensions(containerWidth, containerHeight);
        int finalWidth = dimensions[0];
        int finalHeight = dimensions[1];

        frameContainer.removeFrameViews();
        frameContainer.resizeDrawingView(finalWidth, finalHeight);
        getBackgroundManager().setBackgroundSize(finalWidth, finalHeight);

        ViewGroup.LayoutParams layoutParams = frameContainer.getLayoutParams();
        layoutParams.width = finalWidth;
        layoutParams.height = finalHeight;
        frameContainer.setLayoutParams(layoutParams);

        if (frameContainer.countFreeStyleViews() == 0) {
            List<CollageCell> photoItems = templateItem.getPhotoItemList();
            // The scale depends only on the photo count, through
            // CollageTemplates.getScaleForPhotoCount.
            float scaleFactor = CollageTemplates.getScaleForPhotoCount(getCollageEditor().getPhotoCount());
            for (final CollageCell cell : photoItems) {
                editor.addFreeStyleImage(this, cell, finalWidth, finalHeight, scaleFactor, getCollageEditor().getMaxZoom());
            }
        } else {
            frameContainer.fitAllImages(this, finalWidth, finalHeight, CollageTemplates.getScaleForPhotoCount(getCollageEditor().getPhotoCount()));
        }

        refreshPhotoLayout();
    }

    /**
     * Runs on the IO thread. If building the cells throws, the activity finishes and no layer
     * loads. Each layer gets its TemplateBackground before its bitmap loads, and the layer id
     * passed along (100, 101, 102) tells loadTemplateBackground which manager receives the bitmap.
     */
    private void applyTemplate(ArrayList<String> imagePaths, final SizeF sizeF) {
        String templateName = templateEntry.getIdentify();
        TemplateResEntry templateResEntry = templateEntry.getTemplateResEntry();

        try {
            getCollageEditor().setTemplateItem(buildTemplateItem(templateEntry, imagePaths, sizeF));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        TemplateBackground templateBackground = templateResEntry.getBackground();
        if (templateBackground != null) {
            getBackgroundManager().setTemplateBackground(templateBackground);
            loadTemplateResource2(templateEntry.getIdentify(), templateBackground, 100);
        }

        TemplateBackground templateBackground2 = templateResEntry.getBackground2();
        if (templateBackground2 != null) {
            background2Manager.setTemplateBackground(templateBackground2);
            loadTemplateResource2(templateEntry.getIdentify(), templateBackground2, 101);
        }

        TemplateBackground templateForeground = templateResEntry.getForeground();
        if (templateForeground != null) {
            foregroundManager.setTemplateBackground(templateForeground);
            loadTemplateResource2(templateName, templateForeground, 102);
        }
    }

    /**
     * Catches OutOfMemoryError and tries again at half and then a quarter of the size, for example
     * 1080, then 540, then 270. An error on the third try is not caught.
     */
    private static Bitmap decodeBitmapSafely(String path, int maxDimension) {
        try {
            return BitmapDecoder.decodeSampledFile(path, maxDimension);
        } catch (OutOfMemoryError e) {
            try {
                return BitmapDecoder.decodeSampledFile(path, maxDimension / 2);
            } catch (OutOfMemoryError e2) {
                return BitmapDecoder.decodeSampledFile(path, maxDimension / 4);
            }
        }
    }

    /**
     * Template layout: builds a new FramePhotoLayout from the mask cells, stacks the second
     * background below it and the foreground above it, sizes every layer to the fitted canvas,
     * reapplies adjustments and the filter, and finally places the template's stickers and texts.
     */
    protected void setupMaskLayout(TemplateItem templateItem) {
        final FramePhotoLayout photoLayoutView = this.framePhotoLayout;
        framePhotoLayout = new FramePhotoLayout(this, templateItem.getPhotoItemList(), false);

        View.OnTouchListener touchDeselectListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearEditorSelection();
                onTouchOutsideHook();
                return false;
            }
        };
        canvasContainer.setOnTouchListener(touchDeselectListener);
        framePhotoLayout.setOnTouchListener(touchDeselectListener);
        framePhotoLayout.setListener(this);

        int containerWidth = canvasContainer.getWidth();
        int containerHeight = canvasContainer.getHeight();
        int[] dimensions = sizeFitter.fitDimensions(containerWidth, containerHeight);
        int finalWidth = dimensions[0];
        int finalHeight = dimensions[1];
        float scaleFactor = ImageUtils.getScaleFactor(finalWidth, finalHeight);

        float density = getResources().getDisplayMetrics().density;
        // Corner and space come from the template in dp and are turned into pixels; a corner of 8
        // at density 3 gives 24 px.
        float cornerRadius = (float) templateEntry.getTemplateResEntry().getCorner() * density;
        float offset = (float) templateEntry.getTemplateResEntry().getSpace() * density;
        framePhotoLayout.setupLayout(photoLayoutView, finalWidth, finalHeight, scaleFactor, offset, cornerRadius, true);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameContainer.removeFrameViews();
        framePhotoLayout.setId(R.id.ov);
        // Index 0 puts the photos under everything later added to the canvas, such as the
        // foreground image and the decorations.
        frameContainer.addView(framePhotoLayout, 0, layoutParams);

        try {
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            frameContainer.addView(templateImage, overlayParams);
        } catch (Exception e) {
        }

        try {
            TemplateBackground templateBackground2 = templateEntry.getTemplateResEntry().getBackground2();
            if (templateBackground2 != null) {
                // The normalized area is multiplied by the canvas size: a left of 0.1 and a width
                // of 0.5 on a 1000 px canvas give a leftMargin of 100 and a width of 500. Inserted
                // at index 0, the layer sits under the photo layout.
                RectF backgroundArea = ImageUtils2.parseRect(templateBackground2.getArea());
                final SizeF sizeF = ImageUtils2.parseSize(templateEntry.getSize());
                if (backgroundArea != null && sizeF != null) {
                    backgroundArea = ImageUtils2.normalizeRect(backgroundArea, sizeF);
                    RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
                            (int) (backgroundArea.width() * finalWidth), (int) (backgroundArea.height() * finalHeight));
                    bgParams.leftMargin = (int) (backgroundArea.left * finalWidth);
                    bgParams.topMargin = (int) (backgroundArea.top * finalHeight);
                    frameContainer.addView(templateImage2, 0, bgParams);
                    ImageUtils2.setViewSize(templateImage2, bgParams.width, bgParams.height);
                }
            }
        } catch (Exception e) {
        }

        frameContainer.resizeDrawingView(finalWidth, finalHeight);
        getBackgroundManager().setBackgroundSize(finalWidth, finalHeight);
        if (foregroundManager != null) {
            foregroundManager.setBackgroundSize(finalWidth, finalHeight);
        }

        ViewGroup.LayoutParams containerParams = frameContainer.getLayoutParams();
        containerParams.width = finalWidth;
        containerParams.height = finalHeight;
        frameContainer.setLayoutParams(containerParams);

        // The frame returned by consumeFlaggedFrame gets the shared adjustments and the current
        // filter again, because the views were rebuilt.
        PhotoFrameView activeFrame = framePhotoLayout.consumeFlaggedFrame();
        if (activeFrame != null) {
            activeFrame.setAction(getCollageEditor().getAdjustments());
            FilterInfo filterInfo = getCollageEditor().getFilterInfo();
            if (filterInfo != null) {
                activeFrame.applyFilterAsync(filterInfo);
            }
        }

        // Every template layer that has a TemplateBackground is switched to mode 6.
        getBackgroundManager().applyMode(6);
        if (foregroundManager != null && foregroundManager.getTemplateBackground() != null) {
            foregroundManager.applyMode(6);
        }
        if (background2Manager != null && background2Manager.getTemplateBackground() != null) {
            background2Manager.applyMode(6);
        }

        // Maps template elements from the template's own size to the fitted canvas size.
        refreshSizes(ImageUtils2.parseSize(templateEntry.getSize()), new SizeF((float) finalWidth, (float) finalHeight));
    }

    /**
     * When a single photo is selected (ready), the filter goes only to
     * CollageEditor.setFilterInfo; otherwise it is recorded for all photos and pushed into the
     * views of the current mode. Before the first layout the view fields may be null, and then
     * only the editor state changes.
     */
    public void applyFilter(FilterInfo filterInfo) {
        if (getCollageEditor().isReady()) {
            getCollageEditor().setFilterInfo(filterInfo);
        } else {
            getCollageEditor().applyFilterToPhotos(filterInfo);
            if (isFreestyleMode()) {
                if (frameContainer != null) {
                    frameContainer.applyFilter(filterInfo, this);
                }
            } else if (isCollageMode() || isPicEditMode() || isTemplateMode()) {
                if (framePhotoLayout != null) {
                    framePhotoLayout.applyFilter(filterInfo, this);
                }
            }
        }
    }

    /**
     * Adds the template's stickers and texts as decorations flagged as template items. Sticker
     * elements are decoded with -1 as the size limit, text elements with empty content are
     * skipped, and a null element list adds nothing.
     */
    private void refreshSizes(SizeF ratioSize, SizeF outSize) {
        TemplateResEntry templateResEntry = templateEntry.getTemplateResEntry();
        String templateIdentifier = templateEntry.getIdentify();
        List<TemplateElement> elements = templateResEntry.getElements();

        if (elements == null) {
            return;
        }

        for (TemplateElement element : elements) {
            if (element.isSticker()) {
                Bitmap stickerBitmap = loadTemplateResource(templateEntry.getIdentify(), element.getStickerName(), -1);
                if (stickerBitmap != null) {
                    View stickerView = editor.addDecoration(stickerBitmap, true);
                    ElementViewUtils.applyElementWithBitmap(stickerView, element, stickerBitmap, ratioSize, outSize);
                }
            } else if (element.isText() && !ConfigFileUtils.isEmpty(element.getContent())) {
                EditorTextInfo textInfo = element.createEditTextInfo();
                FontItem fontItem = ElementViewUtils.loadTypeface(templateIdentifier, element.getFontName());
                View textView = createTextView(textInfo, fontItem, true);
                ElementViewUtils.applyElementLayout(textView, element, ratioSize, outSize);
            }
        }
    }

    /**
     * Only the "image" mode, matched without regard to case, loads a bitmap; an empty mode or
     * "color" loads nothing.
     */
    private void loadTemplateResource2(String templateName, TemplateBackground templateBackground, int backgroundId) {
        if (templateBackground == null) {
            return;
        }

        String mode = templateBackground.getMode();
        if (ConfigFileUtils.isEmpty(mode)) {
            return;
        }

        if (mode.equalsIgnoreCase("image")) {
            loadTemplateBackground(templateName, templateBackground, backgroundId);
        } else if (mode.equalsIgnoreCase("color")) {
            // 背景颜色
        }
    }

    /**
     * Collage and picture-edit layout. Picture edit uses zero offsets, turns the managed flag off
     * and makes its only frame the selected frame, so the per-photo tools act on it without a tap.
     */
    protected void setupPhotoLayout(TemplateItem templateItem) {
        final FramePhotoLayout photoLayoutView = this.framePhotoLayout;
        framePhotoLayout = new FramePhotoLayout(this, templateItem.getPhotoItemList(), isPicEditMode());

        canvasContainer.setOnTouchListener((v, e) -> {
            clearEditorSelection();
            onTouchOutsideHook();
            return false;
        });

        framePhotoLayout.setListener(this);

        int containerWidth = canvasContainer.getWidth();
        int containerHeight = canvasContainer.getHeight();
        int[] dimensions = sizeFitter.fitDimensions(containerWidth, containerHeight);
        int finalWidth = dimensions[0];
        int finalHeight = dimensions[1];

        canvasScale = ImageUtils.getScaleFactor(finalWidth, finalHeight);
        float offsetY = isPicEditMode() ? 0.0f : getCollageEditor().getOffsetY();
        float offsetX = isPicEditMode() ? 0.0f : getCollageEditor().getOffsetX();
        boolean managed = !isPicEditMode();
        framePhotoLayout.setupLayout(photoLayoutView, finalWidth, finalHeight, canvasScale, offsetX, offsetY, managed);

        if (isPicEditMode()) {
            getCollageEditor().setFrame(framePhotoLayout.getFirstFrame());
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameContainer.removeFrameViews();
        framePhotoLayout.setId(R.id.ov);
        frameContainer.addView(framePhotoLayout, 0, layoutParams);
        frameContainer.resizeDrawingView(finalWidth, finalHeight);
        getBackgroundManager().setBackgroundSize(finalWidth, finalHeight);

        ViewGroup.LayoutParams containerParams = frameContainer.getLayoutParams();
        containerParams.width = finalWidth;
        containerParams.height = finalHeight;
        frameContainer.setLayoutParams(containerParams);

        // Runs only in collage mode; it posts setup of the photo layout after the views have been
        // added.
        refreshPhotoLayout();

        // The frame returned by consumeFlaggedFrame gets the shared adjustments and the current
        // filter again after the rebuild.
        PhotoFrameView frameView = framePhotoLayout.consumeFlaggedFrame();
        if (frameView != null) {
            frameView.setAction(getCollageEditor().getAdjustments());
            FilterInfo filterInfo = getCollageEditor().getFilterInfo();
            if (filterInfo != null) {
                frameView.applyFilterAsync(filterInfo);
            }
        }
    }

    @Override
    public void onTouchDown() {
        setLoading(false);
    }

    @Override
    public void onDeselectAll() {
        if (isPicEditMode()) {
            return;
        }
        if (getCollageEditor().isFreeScroll()) {
            cancelSubSelection();
        } else if (getCollageEditor().isReady()) {
            deselectItem();
        }
    }

    @Override
    public void onZoom() {
        if (isTemplateMode()) {
            AnalyticsLogger.getInstance().logEvent("template_edit_singlepic_pinch");
        }
    }

    @Override
    public void onDrag2() {
        if (isTemplateMode()) {
            AnalyticsLogger.getInstance().logEvent("template_edit_singlepic_drag");
        }
    }

    /**
     * Templates in the bundled assets are decoded from the asset path without a size limit;
     * downloaded templates are decoded from the file with the size limit and the OutOfMemoryError
     * retries of decodeBitmapSafely.
     */
    private Bitmap loadTemplateResource(String templateName, String resourceName, int maxDimension) {
        if (LocalAssetFinder.getInstance().containsAsset("template/resource" + File.separator + templateName, resourceName)) {
            return decodeAssetBitmap(this, ResTemplateManager.getResourceFilePath(templateName, resourceName));
        } else {
            return decodeBitmapSafely(ResTemplateManager.getResourcePath(templateName, resourceName), maxDimension);
        }
    }

    /**
     * Always switches to the UI thread, so worker threads may call it; INVISIBLE keeps the
     * indicator's space in the layout.
     */
    public void setLoading(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null && loadingView.isAttachedToWindow()) {
                    loadingView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCollageMode()) {
            AnalyticsLogger.getInstance().logEvent("collage_edit_show");
        } else if (isFreestyleMode()) {
            AnalyticsLogger.getInstance().logEvent("freestyle_edit_show");
        } else if (isPicEditMode()) {
            AnalyticsLogger.getInstance().logEvent("picedit_edit_show");
        } else if (isTemplateMode()) {
            AnalyticsLogger.getInstance().logEvent("template_edit_show");
        }
        AnalyticsLogger.getInstance().logEvent("edit_show_total");
    }

    @Override
    public void onLoadingStart() {
        setLoading(true);
    }

    /**
     * Puts the current photos into a newly chosen template, cell by cell in index order: with 3
     * current cells and a 4-cell template, cells 0 to 2 get the paths and orders and cell 3 keeps
     * its own; with a smaller template the extra photos are dropped. The call is skipped once the
     * activity is finishing or destroyed.
     */
    private void applyTemplateItem(TemplateItem templateItem, int pageIndex) {
        if (templateItem == null || isFinishing() || isDestroyed() || getCollageEditor() == null) {
            return;
        }

        getCollageEditor().setSelectedPhotoIndex(pageIndex);
        List<CollageCell> currentItems = getCollageEditor().getTemplateItem().getPhotoItemList();
        List<CollageCell> newItems = templateItem.getPhotoItemList();

        int copyCount = Math.min(currentItems.size(), newItems.size());
        for (int i = 0; i < copyCount; i++) {
            CollageCell currentItem = currentItems.get(i);
            CollageCell newItem = newItems.get(i);
            newItem.photo.path = currentItem.photo.path;
            newItem.photo.order = currentItem.photo.order;
        }

        getCollageEditor().setTemplateItem(templateItem);
        refreshLayout(templateItem);
    }

    /**
     * Posting makes the setup run after any pending layout pass, so canvasContainer has its size
     * when setup reads it. A null container means the views are not set up yet, and the call does
     * nothing.
     */
    protected void refreshLayout(final TemplateItem templateItem) {
        if (canvasContainer == null) {
            return;
        }
        canvasContainer.post(new Runnable() {
            @Override
            public void run() {
                if (isCollageMode() || isPicEditMode()) {
                    setupPhotoLayout(templateItem);
                } else if (isFreestyleMode()) {
                    setupFrameContainer(templateItem);
                } else if (isTemplateMode()) {
                    setupMaskLayout(templateItem);
                }
            }
        });
    }

    /**
     * Collage mode only; the setup runnable is posted to the view with id R.id.jc, so it runs
     * after that view's next layout.
     */
    private void refreshPhotoLayout() {
        if (isCollageMode() && frameContainer != null) {
            FramePhotoLayout photoLayout = findViewById(R.id.jc);
            photoLayout.post(new PhotoLayoutSetupRunnable(this, photoLayout));
        }
    }

    private ActionPanel getPanelById(int actionId) {
        return actionPanelCache.get(actionId);
    }

    /**
     * ActionPanel.create may return null for an unknown type; nothing is cached then, and creation
     * is tried again on the next tap.
     */
    private ActionPanel getOrCreatePanel(ActionItem actionItem) {
        int actionId = actionItem.getActionType();
        ActionPanel cachedPanel = getPanelById(actionId);
        if (cachedPanel == null) {
            cachedPanel = ActionPanel.create(actionItem, this);
            if (cachedPanel != null) {
                actionPanelCache.put(actionId, cachedPanel);
            }
        }
        return cachedPanel;
    }

    /**
     * Refreshes the panel with 1, the value onViewSelected maps to actionPanelContainer; a null
     * panel still replaces activePanel.
     */
    private void openActivePanel(ActionItem actionItem) {
        ActionPanel panel = getOrCreatePanel(actionItem);
        if (panel != null) {
            panel.refresh(1);
        }
        activePanel = panel;
    }

    /**
     * Refreshes the panel with 2, the value onViewSelected maps to subPanelContainer; the primary
     * panel is emptied there.
     */
    private void openActionPanel(ActionItem actionItem) {
        ActionPanel panel = getOrCreatePanel(actionItem);
        if (panel != null) {
            panel.refresh(2);
        }
        subPanel = panel;
    }

    /**
     * Records the step in the page trace, logs the click and dispatches on the action type. Panel
     * types open a panel and return; the remaining types close the primary panel before opening a
     * picker, editor or dialog. Unknown types do nothing.
     */
    public void handleTopAction(ActionItem actionItem) {
        int actionId = actionItem.getActionType();
        if (pageTrace != null) {
            pageTrace.addStep(actionItem.getDescription());
        }

        ClickEventLogger.logEditClick(getCollageEditor(), actionId);

        switch (actionId) {
            case 205:
            case 206:
            case 208:
            case 209:
                openActivePanel(actionItem);
                return;
            case 210:
                openActionPanel(actionItem);
                return;
            case 207:
                // Frame touches are turned off while this sub panel is open; onToggled turns them
                // on again when it closes.
                if (framePhotoLayout != null) {
                    framePhotoLayout.setAllEnabled(false);
                }
                openActionPanel(actionItem);
                return;
            case 214:
                hideActionPanel();
                enterBrushMode();
                return;
            case 275:
                hideActionPanel();
                FrameContainer frameContainer2 = getCollageEditor().getFrame();
                // Needs a selected frame; the picker opens on that frame's current photo file.
                if (frameContainer2 != null) {
                    File photoFile = new File(frameContainer2.getFrameView().getItem().photo.path);
                    openPhotoPicker(Uri.fromFile(photoFile));
                }
                return;
            case 276:
                hideActionPanel();
                openBrushMosaicEditor();
                return;
            case 211:
                hideActionPanel();
                // Allows adding photos only while the count is below 16 and shows a toast
                // otherwise.
                if (getCollageEditor().getPhotoCount() < 16) {
                    launchCollageAddPicker();
                } else {
                    Toast.makeText(this, R.string.bs, Toast.LENGTH_SHORT).show();
                }
                return;
            case 212:
                hideActionPanel();
                showStickerDialog();
                return;
            case 213:
                hideActionPanel();
                showTextEditor();
                return;
            case 260:
                openActivePanel(actionItem);
                return;
            case 261:
                hideActionPanel();
                launchFreestyleAddPicker();
                return;
            default:
                return;
        }
    }

    public void applyImage(Bitmap bitmap) {
        // false marks the decoration as placed by the user, where template elements pass true.
        editor.addDecoration(bitmap, false);
    }

    /**
     * True only while the sub panel container is visible and holds an ActionListPanel.
     */
    private boolean isActionListPanelShown() {
        return ImageUtils2.isVisible(subPanelContainer) && subPanel instanceof ActionListPanel;
    }

    /**
     * True only while the sub panel container is visible and holds a BackgroundPanel.
     */
    private boolean isBackgroundPanelShown() {
        return ImageUtils2.isVisible(subPanelContainer) && subPanel instanceof BackgroundPanel;
    }

    /**
     * Each mode test reads one CollageEditor flag; the edit mode set in onCreate fixes which one
     * is true.
     */
    private boolean isPicEditMode() {
        return getCollageEditor().isStickerMode();
    }

    private boolean isTemplateMode() {
        return getCollageEditor().isBlankMode();
    }

    private boolean isFreestyleMode() {
        return getCollageEditor().isFreeStyleMode();
    }

    private boolean isCollageMode() {
        return getCollageEditor().isFrameMode();
    }

    /**
     * Per-photo tools from the sub list. default stands in the middle of the switch, but Java
     * matches case labels wherever they are placed, so the cases after it still run. Most cases
     * close the primary panel first.
     */
    private void handleActionItem(ActionItem actionItem) {
        int actionId = actionItem.getActionType();
        ClickEventLogger.logPicClick(getCollageEditor(), actionId);
        switch (actionId) {
            case 210:
                openActionPanel(actionItem);
                return;
            case 262:
                hideActionPanel();
                if (isFreestyleMode() && getCollageEditor().isReady()) {
                    FreeStyleImageView freeStyleView = getCollageEditor().getFreeStyleView();
                    if (freeStyleView != null) {
                        openFreestyleCropper(Uri.fromFile(new File(freeStyleView.getImageSource().photo.path)));
                    }
                }
                return;
            default:
                return;
            case 240:
                hideActionPanel();
                // Tool 240 toggles swap mode: a second tap disarms it, and the first tap arms it
                // so that the next frame tapped in onFrameSelected is swapped with the selected
                // one.
                if (getCollageEditor().isFreeScroll()) {
                    cancelSubSelection();
                    return;
                } else {
                    selectActionItem(actionItem);
                    return;
                }
            case 241:
                hideActionPanel();
                if (isCollageMode() || isTemplateMode()) {
                    FrameContainer selectedFrame = getCollageEditor().getFrame();
                    if (selectedFrame != null) {
                        // Calls setFrameSpacing(90.0f) on the selected frame in collage and
                        // template modes only.
                        selectedFrame.setFrameSpacing(90.0f);
                        return;
                    }
                    return;
                }
                return;
            case 242:
                hideActionPanel();
                rotateSelected(1);
                return;
            case 243:
                hideActionPanel();
                rotateSelected(2);
                return;
            case 244:
                openActivePanel(actionItem);
                return;
            case 245:
                hideActionPanel();
                // Cropping in this list needs collage mode and a selected photo; freestyle
                // cropping is tool 262.
                if (isCollageMode() && getCollageEditor().isReady()) {
                    FrameContainer frame = getCollageEditor().getFrame();
                    if (frame != null) {
                        openFrameCropper(Uri.fromFile(new File(frame.getFrameView().getItem().photo.path)));
                        return;
                    }
                    return;
                }
                return;
            case 246:
                hideActionPanel();
                launchReplacePicker();
                return;
            case 247:
                // Removing a photo is done only in collage mode, and removePhoto also refuses when
                // one photo is left.
                if (isCollageMode()) {
                    hideActionPanel();
                    FrameContainer frame2 = getCollageEditor().getFrame();
                    if (frame2 != null) {
                        removePhoto(frame2.getFrameView().getItem());
                        return;
                    }
                    return;
                }
                isTemplateMode();
                return;
        }
    }

    /**
     * In collage and template modes the value goes to setFrameStyle on the selected frame. In
     * freestyle mode 2 flips horizontally and 1 flips vertically, and any other value does
     * nothing.
     */
    public void rotateSelected(int mode) {
        if (isCollageMode() || isTemplateMode()) {
            FrameContainer frame = getCollageEditor().getFrame();
            if (frame != null) {
                frame.setFrameStyle(mode);
                return;
            }
            return;
        }
        if (isFreestyleMode()) {
            FreeStyleImageView freeStyleView = getCollageEditor().getFreeStyleView();
            if (freeStyleView != null) {
                if (mode == 2) {
                    freeStyleView.toggleFlipHorizontal();
                } else if (mode == 1) {
                    freeStyleView.toggleFlipVertical();
                }
            }
        }
    }

    /**
     * Arms swap mode, highlights the tool and shows a hint for 2 seconds.
     */
    public void selectActionItem(ActionItem actionItem) {
        getCollageEditor().setFreeScroll(true);
        if (subActionList != null) {
            subActionList.selectItem(actionItem);
        }
        getCollageEditor().setFreeScroll(true);
        showHint(R.string.av);
    }

    /**
     * Turns on brush drawing in the theme color, sets the undo and redo icons from the editor's
     * history, shows the brush toolbar and deselects other items with ToolMode.BRUSH_DRAWING.
     */
    public void enterBrushMode() {
        editor.setBrushEnabled(true);
        editor.setBrushColor(themeColor);
        itemToolbar.updateIconAlpha(editor.canUndo(), editor.canRedo());
        itemToolbar.show();
        tintStatusBar(this, R.color.ah);
        editor.deselectAll(ToolMode.BRUSH_DRAWING, true);
    }

    public void showStickerDialog() {
        // The isAdded check keeps a second tap from showing the same fragment twice.
        if (!stickerDialog.isAdded()) {
            stickerDialog.show(getSupportFragmentManager(), StickerDialogFragment.TAG);
        }
    }

    /**
     * Opens the text editor for a new text as wide as the canvas. The status bar tint and the
     * hidden overlay are undone in both the confirm and the cancel callbacks.
     */
    public void showTextEditor() {
        tintStatusBar(this, R.color.ah);
        final EditorTextInfo textInfo = new EditorTextInfo();

        if (frameContainer != null) {
            textInfo.setTextAreaWidth(frameContainer.getWidth());
        }

        final TextEditorFragment textEditor = TextEditorFragment.newInstance(this, textInfo);
        if (overlayContainer != null) {
            overlayContainer.setVisibility(View.INVISIBLE);
        }
        textEditor.setListener(new TextEditorFragment.TextEditorListener() {
            @Override
            public void onConfirm(EditorTextInfo textInfo, FontItem fontItem) {
                createTextView(textInfo, fontItem, false);
                tintStatusBar(PhotoEditActivity.this, R.color.b7);
                if (overlayContainer != null) {
                    overlayContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel() {
                tintStatusBar(PhotoEditActivity.this, R.color.b7);
                if (overlayContainer != null) {
                    overlayContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Adds a text decoration and copies every style from the info to it. The info and font are
     * stored as view tags R.id.fg and R.id.un, which onViewAction reads back to edit the text
     * again.
     */
    private View createTextView(EditorTextInfo textInfo, FontItem fontItem, boolean isTemplate) {
        View textContainer = editor.addText(textInfo.getInputText(), isTemplate);
        final OutLineTextView textView = textContainer.findViewById(R.id.um);

        if (fontItem != null) {
            textView.setTypeface(fontItem.getTypeface());
        }

        textView.setArcAngle(textInfo.getCurveProgress());
        ShaderEntry shaderEntry = textInfo.getShaderEntry();
        if (shaderEntry == null) {
            textView.clearShader();
        } else {
            textView.setShader2(shaderEntry);
        }

        textView.setTextInfo(textInfo);
        int textSize = textInfo.getTextSize();
        // A size of 0 or less falls back to 36 dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize <= 0 ? 36.0f : textSize);
        textView.setTextColor(textInfo.getTextColor());
        textView.setOutlineColor(textInfo.getBorderColor());
        textView.setOutlineVisible(textInfo.isBorderEnable());
        textView.setOutlineWidth(ImageUtils2.dpToPx(textInfo.getBorderWidth()));

        float letterSpacing = textInfo.getLetterSpace();
        // Letter spacing is set only when it is above 0; otherwise the view keeps its default.
        if (letterSpacing > 0.0f) {
            textView.setLetterSpacing(ImageUtils2.dpToPx(letterSpacing));
        }

        textView.setLineSpacing(ImageUtils2.dpToPx(textInfo.getLineSpace()), 1.0f);
        textView.setGravity(textInfo.getGravity());
        applyBackgroundStyle(textView, textInfo.getBackgroundColor(), textInfo.getBackgroundRadius());

        textView.setTag(R.id.fg, textInfo);
        textView.setTag(R.id.un, fontItem);

        return textContainer;
    }

    /**
     * Fills a GradientDrawable from R.drawable.di with the color and a corner radius given in dp;
     * if the drawable cannot be loaded, the view's background stays as it was.
     */
    public void applyBackgroundStyle(View textView, int backgroundColor, int cornerRadius) {
        GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.di);
        if (background != null) {
            background.setColor(backgroundColor);
            background.setCornerRadius(ImageUtils2.dpToPx(cornerRadius));
            textView.setBackground(background);
        }
    }

    @Override
    public void onTextChosen(String text) {
        editor.addEmojiWithDefaultFont(text);
        try {
            if (stickerDialog != null && stickerDialog.isAdded()) {
                stickerDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removing any pending hider before posting restarts the 2000 ms timer, so the hint stays 2
     * seconds after the latest call.
     */
    private void showHint(int stringRes) {
        if (hintView != null) {
            hintView.setText(stringRes);
            hintView.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hintHider);
            handler.postDelayed(hintHider, 2000);
        }
    }

    private Runnable hintHider = () -> {
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    };

    /**
     * Releases the selected photo: clears both flags, hides the sub list, clears frame selection
     * and the editor's frame and freestyle view, and closes the primary panel. Picture edit
     * returns early because its one frame must stay selected.
     */
    public void deselectItem() {
        if (isPicEditMode()) {
            return;
        }
        getCollageEditor().setFreeScroll(false);
        getCollageEditor().setReady(false);
        if (subActionList != null) {
            subActionList.clearSelection();
            subActionList.setVisibility(View.GONE);
        }
        if (framePhotoLayout != null) {
            framePhotoLayout.setAllSelected(false);
        }
        getCollageEditor().setFrame(null);
        getCollageEditor().setFreeStyleView(null);
        hideActionPanel();
    }

    /**
     * Only disarms swap mode; the selected photo stays selected.
     */
    public void cancelSubSelection() {
        getCollageEditor().setFreeScroll(false);
        if (subActionList != null) {
            subActionList.clearSelection();
        }
        hideHint();
    }

    private void hideHint() {
        if (hintView != null) {
            handler.removeCallbacks(hintHider);
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears selection on the photo frames and on the editor's decorations; either may still be
     * null early in onCreate.
     */
    public void clearEditorSelection() {
        if (frameContainer != null) {
            frameContainer.deselectFramePhotos();
        }
        if (editor != null) {
            editor.clearAll();
        }
    }

    /**
     * The dialog is built once and reused. The first button finishes the activity and calls
     * onLeaveEditor; the second dismisses and calls onContinueEditing. The page trace is recorded
     * the first time the dialog shows and then set to null, so later steps are no longer traced.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.bu, null);
            View saveButton = dialogView.findViewById(R.id.gj);
            View cancelButton = dialogView.findViewById(R.id.gk);

            exitDialog = new AlertDialog.Builder(this).setView(dialogView).create();

            View.OnClickListener clickListener = view -> {
                if (view.getId() == R.id.gj) {
                    finish();
                    onLeaveEditor();
                } else if (view.getId() == R.id.gk) {
                    if (!isFinishing() && exitDialog != null && exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                    onContinueEditing();
                }
            };
            saveButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
        }

        if (!isFinishing()) {
            if (!exitDialog.isShowing()) {
                exitDialog.show();
                onExitDialogShown();
                if (pageTrace != null) {
                    pageTrace.recordBack();
                    pageTrace = null;
                }
            }
        }
    }

    /**
     * Empty hooks that subclasses may override around the exit dialog.
     */
    protected void onLeaveEditor() {
    }

    protected void onExitDialogShown() {
    }

    protected void onContinueEditing() {
    }

    private AlertDialog exitDialog;

    /**
     * Two paths. If the purchase check passes, the sticker count is 2 or less, or the interstitial
     * is not loaded, a progress dialog shows and, after 500 ms, the canvas is captured and written
     * on a pool thread before the result screen opens with the file. Otherwise the result screen
     * opens at once with a null image, and the Uri arrives later through an EventBus ImageSource
     * keyed by ResultActivity.IMAGE_URI_KEY.
     */
    void saveImage() {
        clearEditorSelection();
        boolean isInterstitialReady = AdManager.getLoader("save_image_InterstitialAd", this).isLoaded();

        if (PrefUtils.isAlreadyBought() || PrefUtils.getStickerCreateCount() <= 2 || !isInterstitialReady) {
            final AlertDialog progressDialog = DialogHelper.createAndShowDialog(this);
            // When DialogHelper gives no dialog, a ProgressDialog is shown instead; it is not
            // stored, so the dismiss code below does not close it.
            if (progressDialog == null) {
                ProgressDialog.show(this, getString(R.string.b1), getString(R.string.cj));
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ExecutorProvider.getPoolExecutor().execute(() -> {
                        File outputFile = ImageFiles.saveBitmapToFile(captureCanvas());
                        runOnUiThread(() -> {
                            try {
                                if (progressDialog != null && progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                // Ignore dialog dismissal errors
                            }

                            // A failed save gives a null Uri, and the result screen is opened
                            // anyway.
                            Uri outputUri = outputFile != null ? Uri.fromFile(outputFile) : null;
                            openResultScreen(outputUri, getCollageEditor().getEditMode(), templateEntry);
                        });
                    });
                }
            }, 500L);
        } else {
            openResultScreen(null, getCollageEditor().getEditMode(), templateEntry);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ExecutorProvider.getPoolExecutor().execute(() -> {
                        File outputFile = ImageFiles.saveBitmapToFile(captureCanvas());
                        runOnUiThread(() -> EventBus.getDefault().post(new ImageSource(ResultActivity
                                .IMAGE_URI_KEY, outputFile != null ? Uri.fromFile(outputFile) : null)));
                    });
                }
            }, 500L);
        }

        // Analytics for the save: with no filter the effect is "Normal", and with no ratio it is
        // "1:1". The first background test that matches decides the background label, and template
        // mode logs only the template id.
        String filterName = "Normal";
        FilterInfo filterInfo = getCollageEditor().getFilterInfo();
        ItemInfo ratioInfo = getCollageEditor().getRatioInfo();

        String ratioName = ratioInfo != null ? ratioInfo.getEventName() : "1:1";
        if (filterInfo != null) {
            filterName = filterInfo.getUniqueName();
        }

        GradientEntry gradientEntry = getBackgroundManager().getGradientEntry();
        BackgroundEntry backgroundEntry = getBackgroundManager().getBackgroundEntry();

        if (isCollageMode()) {
            AnalyticsLogger.getInstance().logEvent("collage_edit_save");
            AnalyticsLogger.getInstance().logEventWithParam("collage_edit_save_data", "config", "layout-" +
                    getCollageEditor().getPhotoCount() + "-" + getCollageEditor().getTemplateItem().getUniqueId());
            AnalyticsLogger.getInstance().logEventWithParam("collage_edit_save_data", "config", "effect-" +
                    filterName);
            AnalyticsLogger.getInstance().logEventWithParam("collage_edit_save_data", "config", "ratio-" +
                    ratioName);

            if (getBackgroundManager().isEmptyMode()) {
                AnalyticsLogger.getInstance().logEventWithParam("collage_edit_save_data", "config",
                        "background-custom");
            } else if (getBackgroundManager().isImageMode()) {
                AnalyticsLogger.getInstance().logEventWithParam("collage_edit_save_data", "config", "background" +
                        "-blur");
            } else if (getBackgroundManager().isColorMode()) {
                AnalyticsLogger.getInstance().logEventWithParam("collage_edit_save_data", "config",
                        "background-color-" + ImageUtils2.colorToHex(getBackgroundManager().getColor().intValue()));
            } else if (getBackgroundManager().isBackgroundEntryMode()) {
                String backgroundName = backgroundEntry != null ? backgroundEntry.getBackgroundName() : "";
                AnalyticsLogger.getInstance().logEventWithParam("collage_edit_save_data", "config",
                        "background-pack-" + backgroundName);
            } else if (getBackgroundManager().isGradientMode()) {
                String gradientName = gradientEntry != null ? gradientEntry.getName() : "";
                AnalyticsLogger.getInstance().logEventWithParam("collage_edit_save_data", "config",
                        "background-gradient-" + gradientName);
            }
        } else if (isFreestyleMode()) {
            AnalyticsLogger.getInstance().logEvent("freestyle_edit_save");
            AnalyticsLogger.getInstance().logEventWithParam("freestyle_edit_save_data", "config", "layout-" +
                    getCollageEditor().getPhotoCount() + "-" + getCollageEditor().getTemplateItem().getUniqueId());
            AnalyticsLogger.getInstance().logEventWithParam("freestyle_edit_save_data", "config", "effect-" +
                    filterName);
            AnalyticsLogger.getInstance().logEventWithParam("freestyle_edit_save_data", "config", "ratio-" +
                    ratioName);

            if (getBackgroundManager().isEmptyMode()) {
                AnalyticsLogger.getInstance().logEventWithParam("freestyle_edit_save_data", "config",
                        "background-custom");
            } else if (getBackgroundManager().isImageMode()) {
                AnalyticsLogger.getInstance().logEventWithParam("freestyle_edit_save_data", "config",
                        "background-blur");
            } else if (getBackgroundManager().isColorMode()) {
                AnalyticsLogger.getInstance().logEventWithParam("freestyle_edit_save_data", "config",
                        "background-color-" + ImageUtils2.colorToHex(getBackgroundManager().getColor().intValue()));
            } else if (getBackgroundManager().isBackgroundEntryMode()) {
                String backgroundName = backgroundEntry != null ? backgroundEntry.getBackgroundName() : "";
                AnalyticsLogger.getInstance().logEventWithParam("freestyle_edit_save_data", "config",
                        "background-pack-" + backgroundName);
            } else if (getBackgroundManager().isGradientMode()) {
                String gradientName = gradientEntry != null ? gradientEntry.getName() : "";
                AnalyticsLogger.getInstance().logEventWithParam("freestyle_edit_save_data", "config",
                        "background-gradient-" + gradientName);
            }
        } else if (isPicEditMode()) {
            AnalyticsLogger.getInstance().logEvent("picedit_edit_Save");
            AnalyticsLogger.getInstance().logEventWithParam("picedit_edit_Save_data", "config", "effect-" +
                    filterName);
            AnalyticsLogger.getInstance().logEventWithParam("picedit_edit_Save_data", "config", "ratio-" +
                    ratioName);

            if (getBackgroundManager().isEmptyMode()) {
                AnalyticsLogger.getInstance().logEventWithParam("picedit_edit_Save_data", "config", "background" +
                        "-custom");
            } else if (getBackgroundManager().isImageMode()) {
                AnalyticsLogger.getInstance().logEventWithParam("picedit_edit_Save_data", "config", "background" +
                        "-blur");
            } else if (getBackgroundManager().isColorMode()) {
                AnalyticsLogger.getInstance().logEventWithParam("picedit_edit_Save_data", "config",
                        "background-color-" + ImageUtils2.colorToHex(getBackgroundManager().getColor().intValue()));
            } else if (getBackgroundManager().isBackgroundEntryMode()) {
                String backgroundName = backgroundEntry != null ? backgroundEntry.getBackgroundName() : "";
                AnalyticsLogger.getInstance().logEventWithParam("picedit_edit_Save_data", "config",
                        "background-pack-" + backgroundName);
            } else if (getBackgroundManager().isGradientMode()) {
                String gradientName = gradientEntry != null ? gradientEntry.getName() : "null";
                AnalyticsLogger.getInstance().logEventWithParam("picedit_edit_Save_data", "config",
                        "background-gradient-" + gradientName);
            }
        } else if (isTemplateMode()) {
            String templateId = templateEntry.getIdentify();
            AnalyticsLogger.getInstance().logEventWithParam("template_page_data", "detail", "[" + templateId +
                    "]-save");
        }
    }

    /**
     * Draws the whole canvas container at its current size into an ARGB_8888 bitmap; the draw
     * filter adds anti-aliasing and bitmap filtering, and the translation moves the canvas by the
     * container's scroll offset before drawing. saveImage calls this from a pool thread.
     */
    public Bitmap captureCanvas() {
        Bitmap bitmap = Bitmap.createBitmap(canvasContainer.getWidth(), canvasContainer.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.translate(canvasContainer.getScrollX(), canvasContainer.getScrollY());
        canvasContainer.draw(canvas);
        return BitmapUtils.prepareForSave(bitmap);
    }

    @Override
    public void onRatioSelected(RatioInfo ratioInfo) {
        sizeFitter.setRatio(ratioInfo.getRatio());
        getCollageEditor().setRatioInfo(ratioInfo);
        refreshLayout(getCollageEditor().getTemplateItem());
    }

    @Override
    public void onImageCropped(final String imagePath) {
        final float containerWidth = (float) frameContainer.getWidth();
        final float containerHeight = (float) frameContainer.getHeight();
        if (containerHeight <= 0.0f || containerWidth <= 0.0f) {
            frameContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    frameContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    replaceFreestyleImage(imagePath, (float) frameContainer.getWidth(), (float) frameContainer
                            .getHeight());
                }
            });
            return;
        }

        replaceFreestyleImage(imagePath, containerWidth, containerHeight);
    }

    @Override
    public void onActionItemChanged(ActionItem actionItem, ActionPanel actionPanel) {
        if (pageTrace != null) {
            pageTrace.addStep(actionItem.getDescription());
        }
    }

    @Override
    public void onAdjustmentChanged(int adjustmentType, float value) {
        if (getCollageEditor().isReady()) {
            getCollageEditor().adjustPhotoValue(adjustmentType, value);
        } else {
            boolean hasEditorAdjustment = getCollageEditor().applyAdjustment(adjustmentType, value);
            boolean hasBackgroundAdjustment = applyAdjustment(adjustmentType, value);
            refreshFilters(hasEditorAdjustment || hasBackgroundAdjustment);
        }
    }

    /**
     * Freestyle updates all images in frameContainer, the other three modes pass the value to
     * framePhotoLayout, and any other mode returns false.
     */
    protected boolean applyAdjustment(int adjustmentType, float value) {
        return isFreestyleMode() ? frameContainer.updateAllImages(adjustmentType, value)
                : !isCollageMode() && !isPicEditMode() && !isTemplateMode() ? false
                : framePhotoLayout.handleTouch(adjustmentType, value);
    }

    /**
     * With one photo left, collage disables remove (247) and swap (240), while template mode
     * disables only swap, because it has no remove tool in use.
     */
    private void updateSubActionVisibility() {
        if (subActionList == null) {
            return;
        }

        if (isCollageMode()) {
            if (getCollageEditor().getPhotoCount() <= 1) {
                subActionList.setItemEnabled(247, false);
                subActionList.setItemEnabled(240, false);
            } else {
                subActionList.setItemEnabled(247, true);
                subActionList.setItemEnabled(240, true);
            }
        } else if (isTemplateMode()) {
            if (getCollageEditor().getPhotoCount() <= 1) {
                subActionList.setItemEnabled(240, false);
            } else {
                subActionList.setItemEnabled(240, true);
            }
        }
    }

    /**
     * Resets the views of the current mode first, then reapplies the global filter and the
     * per-photo filter map only when asked.
     */
    protected void refreshFilters(boolean applyFilter) {
        FilterInfo filterInfo = getCollageEditor().getFilterInfo();

        if (isFreestyleMode()) {
            frameContainer.resetFreeStyleViews();
            if (applyFilter) {
                frameContainer.applyFilterAsync(filterInfo, getCollageEditor().getFilterMap(), this);
            }
        } else if (isCollageMode() || isPicEditMode() || isTemplateMode()) {
            framePhotoLayout.resetFrames();
            if (applyFilter) {
                framePhotoLayout.applyFilters(filterInfo, getCollageEditor().getFilterMap(), this);
            }
        }
    }

    /**
     * Gives the selected freestyle view a new path and a fresh order, and moves its per-photo
     * filter to the new key: a photo at order 3 with the counter at 5 becomes order 6, and map[6]
     * is set to map[3]. With no per-photo filter, the global filter is applied.
     */
    private void replaceFreestyleImage(String path, float width, float height) {
        FreeStyleImageView imageView = getCollageEditor().getFreeStyleView();
        if (imageView != null) {
            PhotoInfo photo = imageView.getImageSource().photo;
            photo.path = path;
            int order = photo.order;
            photo.order = ++photoOrderCounter;

            imageView.setImageBitmap(null);
            float offsetY = CollageTemplates.getScaleForPhotoCount(getCollageEditor().getPhotoCount());
            FrameContainerLayout.fitImageToView(this, imageView, width, height, offsetY);

            FilterInfo filterInfo = getCollageEditor().getFilterMap().get(order);
            if (filterInfo != null) {
                getCollageEditor().getFilterMap().put(imageView.getImageSource().photo.order, filterInfo);
            }

            getCollageEditor().getFreeStyleView().applyFilterAsync(filterInfo == null ? getCollageEditor()
                    .getFilterInfo() : filterInfo);
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onActionItemSelected(ActionItem actionItem) {
        if (pageTrace != null) {
            pageTrace.addStep(actionItem.getDescription());
        }
        ClickEventLogger.logBackgroundPreview(getCollageEditor(), actionItem, false);
    }

    @Override
    public void onActionItemClicked(ActionItem actionItem, int position, View view) {
        // Tells the cached background panel (action type 207) which item view was tapped.
        ActionPanel panel = getPanelById(207);
        if (panel instanceof BackgroundPanel) {
            ((BackgroundPanel) panel).setPanelView(position, view);
        }
        ClickEventLogger.logBackgroundPreview(getCollageEditor(), actionItem, false);
    }

    @Override
    public void onToggled(boolean selected) {
        // true keeps the current background state; false goes back to the last kept one. Either
        // way the current mode is re-applied and the sub panel closes.
        if (selected) {
            getBackgroundManager().saveState();
        } else {
            getBackgroundManager().restoreState();
        }
        if (framePhotoLayout != null) {
            // Frame touches turned off by action 207 come back on, except in picture edit, where
            // they stay off.
            framePhotoLayout.setAllEnabled(!isPicEditMode());
        }
        getBackgroundManager().applyMode(getBackgroundManager().getMode());
        hideSubPanel();
    }

    @Override
    public void onAdjustmentClosed(boolean apply) {
        if (apply) {
            updateRedoState();
            getCollageEditor().getAdjustments().saveState();
        } else {
            updateUndoState();
            getCollageEditor().getAdjustments().restoreState();
        }
        hideSubPanel();
    }

    @Override
    public void onCollageImageSelected(String imagePath) {
        TemplateItem templateItem = getCollageEditor().getTemplateItem();
        int currentCount = templateItem.getPhotoItemList().size();
        int newCount = currentCount + 1;

        ArrayList<TemplateItem> template = CollageTemplates.getTemplatesWithPhotoCount(this, newCount);
        if (isCollageMode()) {
            List<String> paths = CollageTemplates.extractPaths(templateItem.getPhotoItemList());
            paths.add(imagePath);
            CollageTemplates.filterLayoutsByPhotos(paths, template);
        }

        TemplateItem newTemplateItem = template.get(0);

        for (int i = 0; i < newCount; i++) {
            CollageCell collageCell = newTemplateItem.getPhotoItemList().get(i);
            if (i == currentCount) {
                collageCell.photo.path = imagePath;
                collageCell.photo.order = ++photoOrderCounter;
                collageCell.photo.selected = true;
            } else {
                CollageCell existingCell = templateItem.getPhotoItemList().get(i);
                collageCell.photo.path = existingCell.photo.path;
                collageCell.photo.order = existingCell.photo.order;
            }
        }

        getCollageEditor().setTemplateItem(newTemplateItem);
        getCollageEditor().setSelectedPhotoIndex(0);
        // The mirrored flag and updateOffsets are set before the rebuild so the new layout starts
        // from them.
        getCollageEditor().setMirrored(true);
        getCollageEditor().updateOffsets();
        refreshLayout(newTemplateItem);
        updateSubActionVisibility();
    }

    @Override
    public void onExtraImageSelected(String imagePath) {
        // Replaces the photo of the first cell and rebuilds; the fresh order keeps per-photo
        // filters from following the old photo.
        PhotoInfo photo = getCollageEditor().getTemplateItem().getPhotoItemList().get(0).photo;
        photo.path = imagePath;
        photo.order = ++photoOrderCounter;
        refreshLayout(getCollageEditor().getTemplateItem());
    }

    @Override
    public void onTextureSelected(FreeStyleImageView imageView) {
        getCollageEditor().setFreeStyleView(imageView);
        openEditPanel();
    }

    @Override
    public void onTextureRemoved(FreeStyleImageView imageView) {
        if (getCollageEditor().isReady()) {
            deselectItem();
        }
    }

    /**
     * Premium stickers wait for a purchase with request code 10008; the others are added at once,
     * and the dialog is closed with errors ignored.
     */
    public void onStickerLoaded(StickerEntry stickerEntry, Bitmap bitmap) {
        if (stickerEntry.isStickerPremium() && !PrefUtils.isAlreadyBought()) {
            pendingStickerBitmap = bitmap;
            BaseActivity.startVipForResult(this, 10008);
        } else {
            applyImage(bitmap);
            try {
                if (stickerDialog != null && stickerDialog.isAdded()) {
                    stickerDialog.dismissAllowingStateLoss();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onOffsetChanged(float offsetX, float offsetY) {
        getCollageEditor().setOffsets(offsetX, offsetY);
        if (framePhotoLayout != null) {
            framePhotoLayout.translateFrames(offsetX, offsetY);
        }
    }

    @Override
    public void onScaleChanged(float scale) {
        if (getCollageEditor().getMaxZoom() != scale) {
            getCollageEditor().setMaxZoom(scale);
            if (isFreestyleMode() && frameContainer != null) {
                float scaleDp = ImageUtils.dpToPx(PhotoCollageApp.getAppContext(), getCollageEditor().getMaxZoom());
                frameContainer.applyScaleToAll(scaleDp);
            }
        }
    }

    @Override
    public void onGradientSelected(GradientEntry gradientEntry) {
        getBackgroundManager().setGradientEntry(gradientEntry);
        getBackgroundManager().applyMode(4);
    }

    @Override
    public void dispatchTouch(MotionEvent motionEvent) {
        if (frameContainer == null || frameContainer.getDrawingView() == null) {
            return;
        }
        frameContainer.getDrawingView().onTouchEvent(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            itemToolbar.updateIconAlpha(editor.canUndo(), editor.canRedo());
        }
    }

    /**
     * Starts a download and records requestId as the newest. On completion the filter panel is
     * updated, and the filter is applied only if the filter panel for type 209 is still the active
     * panel and no newer request has started: with requests 4 then 5, request 4 finishing sees 5
     * stored and does not apply its filter.
     */
    protected void applyFilterWithRequest(final FilterInfo filterInfo, final int requestId) {
        pendingFilterRequestId = requestId;

        FilterManager.getInstance().downloadFilter(filterInfo.getFilterEntry(), new ItemListener<FilterEntry>() {
            @Override
            public void onSelected(FilterEntry filterEntry) {
                ActionPanel actionPanel = getPanelById(209);
                if (actionPanel instanceof FilterPanel) {
                    ((FilterPanel) actionPanel).addFilter(filterEntry);
                }
            }

            @Override
            public void onSelectionChanged(FilterEntry filterEntry, boolean success) {
                ActionPanel actionPanel = getPanelById(209);
                if (actionPanel instanceof FilterPanel) {
                    ((FilterPanel) actionPanel).updateFilter(filterEntry, success);
                }

                if (activePanel instanceof FilterPanel) {
                    ActionItem currentItem = activePanel.getItem();
                    if (currentItem != null && currentItem.getActionType() == 209 && requestId ==
                            pendingFilterRequestId) {
                        applyFilter(filterInfo);
                    }
                }
            }

            @Override
            public void onDeselected(FilterEntry filterEntry) {
            }
        });
    }

    @Override
    protected void onBackgroundImagePicked(Uri imagePath) {
        getBackgroundManager().setBitmap(BitmapDecoder.decodeUri(PhotoCollageApp.getInstance(), imagePath));
        getBackgroundManager().applyMode(1);
    }

    @Override
    protected void onFreestyleCropped(String imagePath) {
        FrameContainer frameContainer2 = getCollageEditor().getFrame();
        if (frameContainer2 != null) {
            PhotoInfo photo = frameContainer2.getFrameView().getItem().photo;
            photo.path = imagePath;
            photo.order = ++photoOrderCounter;
            frameContainer2.getFrameView().setImagePath(imagePath, ++photoOrderCounter);
            getCollageEditor().setMirrored(true);
            refreshPhotoLayout();
        }
    }

    private static Bitmap decodeAssetBitmap(Context context, String assetPath) {
        return BitmapDecoder.decodeAsset(context, assetPath);
    }

    /**
     * Decodes the background item's image, blurs it with the manager's radius, switches to mode 2,
     * and applies the global filter (or null) together with the adjustments. Nothing changes if
     * there is no item or the file cannot be decoded.
     */
    public void refreshBackgroundFromItem() {
        ItemInfo itemInfo = getBackgroundManager().getItemInfo();
        if (itemInfo != null) {
            Bitmap sourceBitmap = BitmapDecoder.decodeFile(itemInfo.collageImageEntry.path);
            if (sourceBitmap != null) {
                Bitmap processedBitmap = ImageFiles.blurBitmap(sourceBitmap, getBackgroundManager().getBlurRadius());
                getBackgroundManager().setBitmap(processedBitmap);
                getBackgroundManager().applyMode(2);

                FilterInfo filterInfo = getCollageEditor().getFilterInfo();
                getBackgroundManager().applyGpuFilter(filterInfo != null ? filterInfo.getImageFilter() : null,
                        getCollageEditor().getAdjustments());
            }
        }
    }

    @Override
    public CollageEditor getCollageEditor() {
        return collageEditor;
    }

    @Override
    public BasePhotoActivity getPhotoActivity() {
        return this;
    }

    /**
     * Draws a view into a new ARGB_4444 bitmap of the given size, moved by left and top.
     */
    public Bitmap captureView(View view, int width, int height, int left, int top) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate((float) left, (float) top);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onItemLockChanged(ToolMode toolMode, boolean selected) {
        if (isFreestyleMode()) {
            if (!selected) {
                deselectItem();
            }
        } else {
            isCollageMode();
        }
    }

    @Override
    public void onTextureRemoved2(final String path) {
        final int availableWidth = frameContainer.getWidth();
        final int availableHeight = frameContainer.getHeight();

        if (availableHeight <= 0 || availableWidth <= 0) {
            frameContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    frameContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    CollageCell templateItem = new CollageCell();
                    PhotoInfo photo = templateItem.photo;
                    photo.path = path;
                    photo.order = ++photoOrderCounter;

                    float scale = CollageTemplates.getScaleForPhotoCount(getCollageEditor().getPhotoCount());
                    FreeStyleImageView imageView = editor.addFreeStyleImage(PhotoEditActivity.this, templateItem,
                            availableWidth, availableHeight, scale, getCollageEditor().getMaxZoom());
                    imageView.setActionManager(getCollageEditor().getAdjustments());
                    imageView.applyFilterAsync(getCollageEditor().getFilterInfo());
                }
            });
        } else {
            CollageCell templateItem = new CollageCell();
            PhotoInfo photo = templateItem.photo;
            photo.path = path;
            photo.order = ++photoOrderCounter;

            float scale = CollageTemplates.getScaleForPhotoCount(getCollageEditor().getPhotoCount());
            FreeStyleImageView imageView = editor.addFreeStyleImage(this, templateItem, availableWidth,
                    availableHeight, scale, getCollageEditor().getMaxZoom());
            imageView.applyFilterAsync(getCollageEditor().getFilterInfo());
        }
    }

    /**
     * Picks the per-mode flag that decides whether filters are reapplied after a discarded
     * adjustment; with no mode matched, filters are only reset.
     */
    protected void updateUndoState() {
        refreshFilters(isFreestyleMode() ? frameContainer.hasEditedView()
                : !isCollageMode() && !isPicEditMode() && !isTemplateMode() ? false
                : framePhotoLayout.hasFlaggedFrame());
    }

    /**
     * Picks the per-mode flag that decides whether filters are reapplied after a kept adjustment.
     */
    protected void updateRedoState() {
        refreshFilters(isFreestyleMode() ? frameContainer.hasAnyFlag()
                : !isCollageMode() && !isPicEditMode() && !isTemplateMode() ? false
                : framePhotoLayout.lastFrameFlag());
    }

    @Override
    public void onFlipClicked() {
        editor.isBrushing();
        itemToolbar.updateIconAlpha(editor.canUndo(), editor.canRedo());
    }

    @Override
    public void onCloseClicked() {
        if (itemToolbar.isAnyVisible()) {
            itemToolbar.hide();
            tintStatusBar(this, R.color.b7);
            editor.hasBrushDrawn();
            editor.setBrushEnabled(false);
        }
    }

    @Override
    public void onDeleteClicked() {
        if (itemToolbar.isAnyVisible()) {
            itemToolbar.hide();
            tintStatusBar(this, R.color.b7);
            editor.hasBrushStrokes();
            editor.setBrushEnabled(false);
        }
    }

    @Override
    public void onConfirmClicked() {
        editor.isEraserMode();
        itemToolbar.updateIconAlpha(editor.canUndo(), editor.canRedo());
    }

    @Override
    public void onClose() {
        if (editor != null) {
            editor.clearAll();
        }
    }

    @Override
    public void onIndexChanged(int index) {
        getBackgroundManager().setColor(Integer.valueOf(index));
        getBackgroundManager().applyMode(3);
    }

    @Override
    public void onModeChanged(int mode) {
        getBackgroundManager().setMode(mode);
        refreshBackgroundFromItem();
    }

    @Override
    public void onItemSelected(ItemInfo itemInfo) {
        getBackgroundManager().setItemInfo(itemInfo);
        refreshBackgroundFromItem();
    }

    @Override
    public void onFrameSelected(FrameContainer frameContainer2) {
        if (isPicEditMode()) {
            return;
        }
        if (editor != null) {
            editor.deselectAll(ToolMode.ALL, true);
        }
        if (getCollageEditor().isFreeScroll()) {
            FrameContainer previousFrame = getCollageEditor().getFrame();
            if (previousFrame != null) {
                swapPhotoFilters(previousFrame.getFrameView().getItem(), frameContainer2.getFrameView().getItem());
                getCollageEditor().setMirrored(true);
                previousFrame.setFrameFrom(frameContainer2);
                previousFrame.setSelectedFlag(false);
                refreshPhotoLayout();
            }
            getCollageEditor().setFrame(frameContainer2);
            cancelSubSelection();
        } else {
            FrameContainer previousFrame = getCollageEditor().getFrame();
            if (previousFrame != null) {
                previousFrame.setSelectedFlag(false);
            }
            getCollageEditor().setFrame(frameContainer2);
            openEditPanel();
        }
    }

    @Override
    public void onFramesSwapped(PhotoFrameView photoFrameView, PhotoFrameView photoFrameView2) {
        swapPhotoFilters(photoFrameView.getItem(), photoFrameView2.getItem());
        photoFrameView.swapWith(photoFrameView2);
        getCollageEditor().setMirrored(true);
        refreshPhotoLayout();
    }

    @Override
    public void onCropResult(Intent intent, String path) {
        FrameContainer frameContainer2 = getCollageEditor().getFrame();
        if (frameContainer2 != null && path != null) {
            Rect imageRect = intent.getParcelableExtra("extra_rect_image");
            Rect cropRect = intent.getParcelableExtra("extra_rect_crop");
            PhotoFrameView frameView = frameContainer2.getFrameView();

            BrushState brushState = frameView.getBrushOverlay();
            if (brushState != null && imageRect != null && cropRect != null) {
                brushState.fitToCanvas(imageRect, cropRect);
            }

            frameView.setImage(path);
            CollageCell photoItem = frameView.getItem();

            FilterInfo filterInfo = getCollageEditor().getFilterMap().get(photoItem.photo.order);
            if (filterInfo == null) {
                filterInfo = getCollageEditor().getFilterInfo();
            }
            frameView.applyFilterAsync(filterInfo);
        }
    }

    @Override
    public void onReset2() {
    }

    /**
     * Swaps the map entries stored under the two cells' index values, removing a key where the
     * other side had none: with A at index 1 and nothing at index 2, index 2 gets A and index 1 is
     * removed. Nothing happens if the editor has no map.
     */
    protected void swapPhotoFilters(CollageCell firstCell, CollageCell secondCell) {
        SparseArray<FilterInfo> filterMap = getCollageEditor().getFilterMap();
        if (filterMap == null) {
            return;
        }

        FilterInfo firstFilter = filterMap.get(firstCell.index);
        FilterInfo secondFilter = filterMap.get(secondCell.index);

        if (firstFilter == null) {
            filterMap.remove(secondCell.index);
        } else {
            filterMap.put(secondCell.index, firstFilter);
        }

        if (secondFilter == null) {
            filterMap.remove(firstCell.index);
        } else {
            filterMap.put(firstCell.index, secondFilter);
        }
    }

    /**
     * Shows the per-photo tools for the selected photo. If a photo was already selected and the
     * filter panel (209 or 244) is open, it switches to the per-photo filter tool 244 and keeps
     * the panel open; otherwise the highlight is cleared and the primary panel closes. Picture
     * edit returns at once.
     */
    public void openEditPanel() {
        if (isPicEditMode()) {
            return;
        }
        if (isTemplateMode()) {
            AnalyticsLogger.getInstance().logEvent("template_edit_singlepic_select");
        }

        boolean shouldFinishEdit = false;

        if (getCollageEditor().isReady()) {
            if (activePanel instanceof FilterPanel) {
                int actionType = activePanel.getItem().getActionType();
                if (actionType == 209 || actionType == 244) {
                    shouldFinishEdit = true;
                    ActionItem filterItem = subActionList.findItemById(244);
                    ActionPanel filterPanel = getOrCreatePanel(filterItem);
                    subActionList.selectItem(filterItem);
                    filterPanel.refresh(1);
                    ((FilterPanel) filterPanel).refreshSelectedFilter();
                }
            }
        }

        getCollageEditor().setReady(true);
        getCollageEditor().setFreeScroll(false);

        if (subActionList != null) {
            subActionList.setVisibility(View.VISIBLE);
        }

        // An adjustment list left open syncs its seek bar to the newly selected photo.
        if (subPanel instanceof ActionListPanel) {
            ActionPanel selectedPanel = ((ActionListPanel) subPanel).getSelectedPanel();
            if (selectedPanel instanceof SeekBarPanel) {
                ((SeekBarPanel) selectedPanel).updateProgress();
            }
        }

        if (!shouldFinishEdit) {
            if (subActionList != null) {
                subActionList.clearSelection();
            }
            hideActionPanel();
        }
    }

    @Override
    public void onViewSelected(int type, View view) {
        if (type == 1) {
            actionPanelContainer.removeAllViews();
            actionPanelContainer.addView(view);
            actionPanelContainer.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            subPanelContainer.removeAllViews();
            subPanelContainer.addView(view);
            subPanelContainer.setVisibility(View.VISIBLE);
            actionPanelContainer.removeAllViews();
            actionPanelContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onColorChanged(int brushSize) {
        editor.setBrushColor(brushSize);
    }

    @Override
    public void onSizeChanged(int width) {
        // Width is passed on as the brush size.
        editor.setBrushSize((float) width);
    }

    @Override
    public void onItemSelected(ToolMode toolMode) {
    }

    @Override
    public void onItemRemoved(ToolMode toolMode) {
    }

    @Override
    public void onItemResized(ToolMode toolMode, int progress) {
    }

    @Override
    public void onItemIndexSelected(ToolMode toolMode, int value) {
    }

    @Override
    public void onItemMoved(ToolMode toolMode, int state) {
    }

    @Override
    public void onItemRotated(ToolMode toolMode, int state) {
        if (isTemplateMode() && state != 1) {
            if (toolMode == ToolMode.DECORATION) {
                AnalyticsLogger.getInstance().logEvent("template_edit_stickersample_edit");
            } else if (toolMode == ToolMode.TEXT) {
                AnalyticsLogger.getInstance().logEvent("template_edit_textsample_edit");
            }
        }
    }

    /**
     * Opens the text editor again with the info and font stored as view tags, or with a blank info
     * if the tag is missing, at the canvas width. The text view stays hidden until confirm or
     * cancel; confirm copies every style back and stores the new tags.
     */
    @Override
    public void onViewAction(View view, String action) {
        EditorTextInfo textInfo;
        final OutLineTextView textView = view.findViewById(R.id.um);
        Object textInfoObj = textView.getTag(R.id.fg);
        Object fontItemObj = textView.getTag(R.id.un);

        FontItem currentFont = null;
        if (fontItemObj instanceof FontItem) {
            currentFont = (FontItem) fontItemObj;
        }

        if (textInfoObj instanceof EditorTextInfo) {
            textInfo = (EditorTextInfo) textInfoObj;
        } else {
            textInfo = new EditorTextInfo();
        }

        view.setVisibility(View.GONE);
        if (frameContainer != null) {
            textInfo.setTextAreaWidth(frameContainer.getWidth());
        }

        final TextEditorFragment textEditor = TextEditorFragment.newInstance(this, textInfo, currentFont);
        tintStatusBar(this, R.color.ah);

        if (overlayContainer != null) {
            overlayContainer.setVisibility(View.INVISIBLE);
        }

        textEditor.setListener(new TextEditorFragment.TextEditorListener() {
            @Override
            public void onConfirm(EditorTextInfo editedTextInfo, FontItem selectedFont) {
                if (selectedFont != null) {
                    textView.setTypeface(selectedFont.getTypeface());
                }

                applyBackgroundStyle(textView, editedTextInfo.getBackgroundColor(), editedTextInfo.getBackgroundRadius());
                textView.setGravity(editedTextInfo.getGravity());
                textView.setOutlineColor(editedTextInfo.getBorderColor());
                textView.setOutlineVisible(editedTextInfo.isBorderEnable());
                textView.setArcAngle(editedTextInfo.getCurveProgress());

                ShaderEntry shader = editedTextInfo.getShaderEntry();
                if (shader == null) {
                    textView.clearShader();
                } else {
                    textView.setShader2(shader);
                }

                textView.setTextInfo(editedTextInfo);
                textView.setTextColor(editedTextInfo.getTextColor());
                textView.setOutlineColor(editedTextInfo.getBorderColor());
                textView.setOutlineVisible(editedTextInfo.isBorderEnable());
                textView.setGravity(editedTextInfo.getGravity());
                applyBackgroundStyle(textView, editedTextInfo.getBackgroundColor(), editedTextInfo.getBackgroundRadius());

                textView.setTag(R.id.fg, editedTextInfo);
                textView.setTag(R.id.un, selectedFont);

                view.setVisibility(View.VISIBLE);
                tintStatusBar(PhotoEditActivity.this, R.color.b7);

                if (overlayContainer != null) {
                    overlayContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel() {
                view.setVisibility(View.VISIBLE);
                tintStatusBar(PhotoEditActivity.this, R.color.b7);

                if (overlayContainer != null) {
                    overlayContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onStickerEntryChosen(StickerEntry stickerEntry) {
        stickerLoading = true;
        handler.postDelayed(stickerLoadingHider, 300L);
        stickerEntry.loadBitmap(new StickerLoadListener(this, stickerEntry));
    }

    /**
     * Errors while dismissing are swallowed, for example when the window is already gone.
     */
    protected void dismissMessageDialog() {
        try {
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Read by stickerLoadingHider when the 300 ms delay has passed.
     */
    boolean stickerLoading;

    /**
     * Runs 300 ms after a sticker is chosen and shows an empty, non-cancelable message dialog if
     * loading is still going on.
     */
    private Runnable stickerLoadingHider = new Runnable() {
        @Override
        public void run() {
            if (stickerLoading) {
                showMessageDialog("");
            }
        }
    };

    /**
     * A message that is empty after trimming hides the text view, so only the dialog layout shows;
     * the dialog cannot be cancelled by the user.
     */
    protected void showMessageDialog(String message) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.bt, null);
        TextView messageView = dialogView.findViewById(com.google.android.material.R.id.message);

        if (TextUtils.isEmpty(message.trim())) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }

        messageDialog = new AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create();
        messageDialog.show();
    }

    @Override
    public void onFilterSelected(FilterInfo filterInfo) {
        GPUImageFilter imageFilter = filterInfo != null ? filterInfo.getImageFilter() : new ImageFilter();
        getBackgroundManager().applyGpuFilter(imageFilter, getCollageEditor().getAdjustments());
    }

    @Override
    public void onFilterSelected(FilterInfo filterInfo, int requestId) {
        FilterEntry filterEntry = filterInfo.getFilterEntry();
        boolean needsVip = filterEntry != null && filterEntry.isFilterPremium() && !PrefUtils.isAlreadyBought();

        if (needsVip) {
            pendingFilterInfo = filterInfo;
            BaseActivity.startVipForResult(this, 10007);
        } else if (filterEntry != null && !filterEntry.isDownloaded()) {
            applyFilterWithRequest(filterInfo, requestId);
            pendingFilterInfo = null;
        } else {
            applyFilter(filterInfo);
            pendingFilterInfo = null;
        }
    }

    @Override
    public void onBackgroundSelected(BackgroundEntry backgroundEntry) {
        if (backgroundEntry.isBackgroundPremium() && !PrefUtils.isAlreadyBought()) {
            pendingBackgroundEntry = backgroundEntry;
            BaseActivity.startVipForResult(this, 10005);
        } else {
            loadBackgroundEntry(backgroundEntry);
            pendingBackgroundEntry = null;
        }
    }

    /**
     * Loads the entry's bitmap through a Glide RequestListener. Returning true keeps Glide from
     * passing the bitmap to the target, and the work is posted through a new Handler on the
     * calling thread's looper. Returning false on failure leaves the error to Glide's normal
     * handling.
     */
    private void loadBackgroundEntry(final BackgroundEntry backgroundEntry) {
        backgroundEntry.loadBitmap(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                    DataSource dataSource, boolean isFirstResource) {
                final Bitmap finalBitmap = bitmap;
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap processedBitmap = finalBitmap;

                        try {
                            String tileMode = backgroundEntry.getTileMode();
                            int height = finalBitmap.getHeight();
                            int width = finalBitmap.getWidth();
                            // Tiled 400 by 400 bitmaps are scaled by density / 4 before the
                            // original is recycled: at density 3 the scale is 0.75, giving 300 by
                            // 300. Any error keeps the unscaled bitmap.
                            if (!ConfigFileUtils.isEmpty(tileMode) && width == 400 && height == 400) {
                                Matrix matrix = new Matrix();
                                float scale = getResources().getDisplayMetrics().density / 4.0f;
                                matrix.postScale(scale, scale);
                                processedBitmap = Bitmap.createBitmap(finalBitmap, 0, 0, width, height, matrix, true);
                                finalBitmap.recycle();
                            }
                        } catch (Exception e) {
                        }

                        // A recycled bitmap is never applied; the background switches to mode 5,
                        // and the cached background panel (action type 207) is told about the new
                        // entry.
                        if (processedBitmap != null && !processedBitmap.isRecycled()) {
                            getBackgroundManager().setBackgroundEntry(backgroundEntry);
                            getBackgroundManager().setBitmap(processedBitmap);
                            getBackgroundManager().applyMode(5);

                            ActionPanel actionPanel = getPanelById(207);
                            if (actionPanel instanceof BackgroundPanel) {
                                ((BackgroundPanel) actionPanel).onBackgroundEntryChanged(backgroundEntry);
                            }
                        }
                    }
                });
                return true;
            }

            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target,
                    boolean isFirstResource) {
                return false;
            }
        });
    }

    @Override
    public void onStickerLoaded2(String filePath) {
        FrameContainer frameContainer2 = getCollageEditor().getFrame();
        if (frameContainer2 != null) {
            PhotoFrameView frameView = frameContainer2.getFrameView();
            PhotoInfo photo = frameView.getItem().photo;
            photo.path = filePath;
            photo.order = ++photoOrderCounter;
            frameView.setImagePath(filePath, ++photoOrderCounter);
            getCollageEditor().setMirrored(true);
            refreshPhotoLayout();
        }
    }

    @Override
    public void onViewLongClicked(int postion, View view) {
        ActionPanel actionPanel = getPanelById(210);
        if (actionPanel instanceof ActionListPanel) {
            ((ActionListPanel) actionPanel).showView(postion, view);
        }
    }

    /**
     * Refuses to go below one photo. Cells are matched by identity, and the rest move into the
     * first template for the new count in their old order: removing cell 1 of 4 puts cells 0, 2
     * and 3 into cells 0, 1 and 2. In collage mode the template list is filtered for the remaining
     * photos first.
     */
    public void removePhoto(CollageCell photoItem) {
        if (getCollageEditor().getPhotoCount() <= 1) {
            return;
        }

        List<CollageCell> currentItems = getCollageEditor().getTemplateItem().getPhotoItemList();
        List<CollageCell> remainingItems = new ArrayList<>();

        for (int i = 0; i < currentItems.size(); i++) {
            CollageCell item = currentItems.get(i);
            if (photoItem != item) {
                remainingItems.add(item);
            }
        }

        int newCount = remainingItems.size();
        ArrayList<TemplateItem> templates = CollageTemplates.getTemplatesWithPhotoCount(this, newCount);

        if (isCollageMode()) {
            List<String> remainingPaths = CollageTemplates.extractPaths(remainingItems);
            CollageTemplates.filterLayoutsByPhotos(remainingPaths, templates);
        }

        TemplateItem newTemplateItem = templates.get(0);
        int copyCount = Math.min(remainingItems.size(), newTemplateItem.getPhotoItemList().size());

        for (int i = 0; i < copyCount; i++) {
            CollageCell sourceItem = remainingItems.get(i);
            CollageCell targetItem = newTemplateItem.getPhotoItemList().get(i);
            targetItem.photo.path = sourceItem.photo.path;
            targetItem.photo.order = sourceItem.photo.order;
        }

        getCollageEditor().setTemplateItem(newTemplateItem);
        getCollageEditor().setSelectedPhotoIndex(0);
        getCollageEditor().setMirrored(true);
        getCollageEditor().updateOffsets();
        refreshLayout(newTemplateItem);
        updateSubActionVisibility();
    }

    @Override
    public void onItemSelected2(TemplateItem item, int position) {
        if (item.isVip() && !PrefUtils.isAlreadyBought()) {
            BaseActivity.startVipForResult(this, 10004);
            pendingTemplateItem = item;
            pendingItemIndex = position;
        } else {
            applyTemplateItem(item, position);
            pendingTemplateItem = null;
            pendingItemIndex = -1;
        }
    }

    /**
     * Reads the cached bitmap on a pool thread, blurs it with the background radius and hands it
     * with its cell to ApplyBitmapTask on the UI thread; a null bitmap does nothing more.
     */
    private void loadPhotoBitmap(final CollageCell photoItem) {
        ExecutorProvider.getPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils2.loadCachedBitmap(photoItem.photo.path);
                if (bitmap != null) {
                    Bitmap blurredBitmap = ImageFiles.blurBitmap(bitmap, getBackgroundManager().getBlurRadius());
                    runOnUiThread(new ApplyBitmapTask(PhotoEditActivity.this, blurredBitmap, photoItem));
                }
            }
        });
    }

    /**
     * One cell per mask, skipping masks that give null; local assets are looked up under
     * "template/resource". Paths fill cells in order with fresh orders: 3 masks and 2 paths leave
     * cell 2 empty, and paths beyond the cell count are ignored.
     */
    private TemplateItem buildTemplateItem(TemplateEntry entry, ArrayList<String> imagePaths, SizeF sizeF) {
        String identify = entry.getIdentify();
        TemplateResEntry templateResEntry = entry.getTemplateResEntry();
        TemplateItem templateItem = new TemplateItem();
        List<TemplateMask> masks = templateResEntry.getMasks();
        if (masks != null) {
            boolean isLocalAsset = LocalAssetFinder.getInstance().containsAsset("template/resource", identify);
            for (int i = 0; i < masks.size(); i++) {
                TemplateMask mask = masks.get(i);
                CollageCell cell = mask.createPhotoItem(identify, i, mask, isLocalAsset, sizeF);
                if (cell != null) {
                    templateItem.getPhotoItemList().add(cell);
                }
            }
        }
        int copyCount = Math.min(imagePaths.size(), templateItem.getPhotoItemList().size());
        for (int i = 0; i < copyCount; i++) {
            CollageCell cell = templateItem.getPhotoItemList().get(i);
            cell.photo.path = imagePaths.get(i);
            cell.photo.order = ++photoOrderCounter;
        }
        return templateItem;
    }

    /**
     * After collage filtering, templateIndex must still be a valid index into the list, or get
     * throws. Paths fill cells in order with fresh orders, and any surplus on either side is left
     * unused.
     */
    private TemplateItem createTemplateItemFromIntent(int templateIndex, ArrayList<String> imagePaths) {
        ArrayList<TemplateItem> templates = CollageTemplates.getTemplatesWithPhotoCount(this,
                getCollageEditor().getPhotoCount());
        if (isCollageMode()) {
            CollageTemplates.filterLayoutsByPhotos(imagePaths, templates);
        }
        TemplateItem templateItem = templates.get(templateIndex);
        int copyCount = Math.min(imagePaths.size(), templateItem.getPhotoItemList().size());
        for (int i = 0; i < copyCount; i++) {
            CollageCell cell = templateItem.getPhotoItemList().get(i);
            cell.photo.path = imagePaths.get(i);
            cell.photo.order = ++photoOrderCounter;
        }
        return templateItem;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.j2) {
            helpOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the mosaic brush on the selected frame's original bitmap and brush state; it does
     * nothing without a selected frame. On save the selected frame is read again, so the overlay
     * goes to whichever frame is selected at that moment, and both callbacks restore the status
     * bar tint.
     */
    public void openBrushMosaicEditor() {
        FrameContainer selectedContainer = getCollageEditor().getFrame();
        if (selectedContainer != null) {
            Bitmap originalBitmap = selectedContainer.getFrameView().getOriginalBitmap();
            BrushState brushState = selectedContainer.getFrameView().getBrushOverlay();
            tintStatusBar(this, R.color.ah);
            BrushMosaicFragment.showIn(this, originalBitmap, brushState).setCallback(new BrushMosaicFragment.BrushCallback() {
                @Override
                public void onBrushStateSaved(BrushState writableBitmap) {
                    FrameContainer selectedContainer = getCollageEditor().getFrame();
                    if (selectedContainer != null) {
                        selectedContainer.getFrameView().setOverlay(writableBitmap);
                    }
                    tintStatusBar(PhotoEditActivity.this, R.color.b7);
                }

                @Override
                public void onFragmentDetached() {
                    tintStatusBar(PhotoEditActivity.this, R.color.b7);
                }
            });
        }
    }
}
