/*
 * Shows a full-screen dialog for picking either a font name or a sticker, with a horizontal pager
 * of pages above a horizontal strip of tabs. The first page and tab belong to the font list, and
 * each further page and tab belongs to one entry of ResStickerManager's fit sticker pack list, in
 * the same order, so a page index and a tab index name the same item. Tapping a tab moves the
 * pager, and a page change moves the tab highlight, through PackSelectListener and the page change
 * callback. Packs not yet downloaded show samples and a button that opens the VIP screen or starts
 * a download. Download progress is written onto the shared StickerPack objects and then redrawn. A
 * chosen font name or sticker goes to the listener set from outside, and when no listener is set
 * the dialog dismisses itself.
 */
package com.ixleto.collage.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.activity.BaseActivity;
import com.ixleto.collage.adapter.StickerAdapter;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.editor.EditorCallback;
import com.ixleto.collage.listener.ItemListener;
import com.ixleto.collage.remoteconfig.entry.StickerEntry;
import com.ixleto.collage.remoteconfig.entry.StickerPack;
import com.ixleto.collage.remoteconfig.ResConfigManager;
import com.ixleto.collage.remoteconfig.ResStickerManager;
import com.ixleto.collage.remoteconfig.ResStringsManager;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.utils.NetworkUtils;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.view.CirclePointView;
import com.ixleto.collage.view.DownloadProgressBar;
import com.ixleto.collage.view.MaxHeightRecyclerView;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The three adapters are inner classes because they read the fragment's view type constants,
 * listeners and viewPager, and can call dismiss().
 */
public class StickerDialogFragment extends DialogFragment {

    public static final String TAG = StickerDialogFragment.class.getSimpleName();
    private ViewPager2 viewPager;
    /**
     * One entry per pager page: index 0 is the text page, and the rest are StickerPack objects.
     * PagerContentAdapter copies this list when it is built, so later changes here do not reach
     * the pager.
     */
    private List<Object> pagerItems = new ArrayList<>();
    /**
     * Starts at -1 so that the first onPageSelected call, even for page 0, passes the inequality
     * check and syncs the tab strip.
     */
    private int currentPage = -1;

    /**
     * Mirrors pagerItems index for index. Entry 0 is the title string for the text tab, and the
     * rest are the same StickerPack instances shown in the pager.
     */
    List<Object> tabItems = new ArrayList<>();


    private PagerContentAdapter pagerAdapter;
    /**
     * Built in setupDialog after the page change callback is registered. The callback dereferences
     * it, so it must be set before a page is selected.
     */
    private PackTabAdapter tabAdapter;
    /**
     * Holds the listener for TextTabAdapter rows. It is one field on the fragment, written by
     * TextTabAdapter.setTextSelectListener, so the adapter that set it last serves every text
     * row's click.
     */
    private EntryListener entryListener;//点击贴纸后执行的接口
    private TextSelectListener textSelectListener;//点击文字后执行的接口
    private TextChosenListener textListener;
    private List<String> textList;
    /**
     * The two values are shared by PagerContentAdapter and PackTabAdapter. Each adapter returns
     * packViewType for StickerPack items and textViewType for everything else.
     */
    private int textViewType = 0;//文字item
    private int packViewType = 1;//贴纸item

    public void setEntryListener(EntryListener listener) {
        entryListener = listener;
    }

    public void setTextListener(TextChosenListener textListener) {
        this.textListener = textListener;
    }


    /**
     * 设置滑动布局
     */
    private void setupViewPager() {
        //根据itemview适配器，设置viewpager内容
        pagerAdapter = new PagerContentAdapter((BaseActivity) getActivity(), pagerItems);
        // pagerItems must already be filled, because the adapter takes a snapshot of it in its
        // constructor.
        viewPager.setAdapter(pagerAdapter);
        // ViewPager2 lays out its pages in an internal RecyclerView child, so each RecyclerView
        // child found here is handed to ImageUtils2.disableItemAnimations.
        configureChildRecyclers(viewPager);

        //注册viewpager页面变化监听，监听页面变化选中下方tab：selectItem
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The guard ignores repeat callbacks for the page already handled, so the state
                // update and the analytics event fire once per change of page.
                if (currentPage != position) {
                    currentPage = position;
                    if (position >= 0 && position < pagerItems.size()) {
                        //第一页是文字页，其余为贴纸包
                        if (position != 0) {
                            StickerPack pack = (StickerPack) pagerItems.get(position);
                            // Updates the pack's state through the manager when its page is shown.
                            // In the tab strip, isPackUpdateAndNoShow decides whether a point
                            // indicator is drawn.
                            ResStickerManager.getInstance().updatePackState(pack, false);
                            AnalyticsLogger.getInstance().logEventWithParam("material_dialog_show", "info", "sticker_" + pack.getPackUniqueName() + "_show");
                        }
                        // Moves the tab highlight to match a page reached by swiping. When the
                        // change started from a tab click, selectItem finds the index already set
                        // (or sets it) and only scrolls the strip.
                        tabAdapter.selectItem(position);
                    }
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the screen with the window (-1 is MATCH_PARENT for both dimensions) and makes its
        // own background transparent. It keeps a 0.7 dim behind it so only the inflated layout is
        // visible.
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (getDialog().getWindow() != null) {

            } else {
                return;
            }
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.dimAmount = 0.7f;//设置背景的昏暗度
                    window.setAttributes(params);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds the whole dialog here instead of in onCreateView. The steps are: fill pagerItems,
     * inflate the layout, set up the pager, then build the tab strip from a list with the same
     * order. The pack list is read once and used for both lists, so page and tab indices line up.
     */
    @Override
    @SuppressLint({"RestrictedApi"})
    public void setupDialog(Dialog dialog, int style) {
        List<StickerPack> fitStickerPackList = ResStickerManager.getInstance().getFitStickerPackList();
        super.setupDialog(dialog, style);

        //清空数据，重新加载
        pagerItems.clear();
        //文字页
        pagerItems.add(textList);//第一条
        // Entry 0 only needs to be something other than a StickerPack. getItemViewType turns any
        // such entry into the text page, and that page reads its font names from EditorCallback
        // when its holder is created.
        pagerItems.addAll(fitStickerPackList);

        // The font name list must not be empty, because its first entry becomes the text tab's
        // title below.
        textList = EditorCallback.getFontNames(getActivity());

        //dailog的基本布局
        View contentView = View.inflate(getContext(), R.layout.c4, null);
        // The parent container's background is set to transparent, so only the inflated layout's
        // own drawing shows over the dimmed window.
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        viewPager = (ViewPager2) contentView.findViewById(R.id.vt);
        setupViewPager();

        RecyclerView packTabRecycler = (RecyclerView) contentView.findViewById(R.id.h1);
        contentView.findViewById(R.id.u7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Horizontal and not reversed. This manager is also kept by PackTabAdapter for
        // smoothScrollToPosition when the page changes.
        InnerLayoutManager linearLayoutManager = new InnerLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        packTabRecycler.setLayoutManager(linearLayoutManager);
        tabItems.clear();
        // The text tab's title is the first font name. tabItems is cleared first so a repeated
        // setupDialog call does not add entries twice.
        tabItems.add(textList.get(0));//第一条
        tabItems.addAll(fitStickerPackList);
        tabAdapter = new PackTabAdapter(packTabRecycler, linearLayoutManager, tabItems);
        tabAdapter.setPackSelectListener(packSelectListener);
        packTabRecycler.setAdapter(tabAdapter);
    }


    /**
     * Tab clicks jump the pager without animation. The pager's page callback then runs the same
     * per-page work as a swipe: updating the pack state and logging.
     */
    private StickerDialogFragment.PackSelectListener packSelectListener = new StickerDialogFragment.PackSelectListener() {
        @Override
        public void onPackSelected(int position, StickerPack pack) {
            viewPager.setCurrentItem(position, false);
        }
    };

    /**
     * Receives a tapped sticker. While it is set the dialog stays open after a tap; when it is
     * null the tap just dismisses the dialog.
     */
    public interface EntryListener {
        void onStickerEntryChosen(StickerEntry entry);
    }

    /**
     * Receives a tapped, non-empty font name. It is set from outside and decides, like
     * EntryListener, whether a tap keeps the dialog open or dismisses it.
     */
    public interface TextChosenListener {
        void onTextChosen(String text);
    }

    /**
     * Walks only the direct children of the ViewPager2, not the page views inside its
     * RecyclerView.
     */
    private void configureChildRecyclers(ViewPager2 viewPager2) {
        for (int i = 0; i < viewPager2.getChildCount(); i++) {
            View child = viewPager2.getChildAt(i);
            if (child instanceof RecyclerView) {
                ImageUtils2.disableItemAnimations((RecyclerView) child);
            }
        }
    }


    /**
     * Builds and binds one pager page per item. The text page gets a 5-column grid of font names.
     * A pack page gets either its sticker grid or a download panel, depending on the pack's
     * download state.
     */
    public class PagerContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private BaseActivity activity;
        /**
         * A snapshot of the source list. It holds the same StickerPack instances, so the notify
         * methods below mutate the objects the tab strip also shows.
         */
        private List<Object> items = new ArrayList<>();

        public PagerContentAdapter(BaseActivity base, List<Object> sourceList) {
            activity = base;
            setItems(sourceList);
        }

        private void setItems(List<Object> newItems) {
            items.clear();
            items.addAll(newItems);
        }

        /**
         * Adapts ResStickerManager's download events to this adapter. onSelected means the
         * download started, onDeselected carries new progress, and onSelectionChanged reports the
         * end with a success flag. Each event is looked up by the pack's unique name.
         */
        private ItemListener<StickerPack> createDownloadCallback() {
            return new ItemListener<StickerPack>() {
                @Override
                public void onSelected(StickerPack pack) {
                    notifyDownloadStarted(pack.getPackUniqueName());
                }

                @Override
                public void onDeselected(StickerPack pack) {
                    notifyDownloadProgress(pack.getPackUniqueName(), pack.getProgress());
                }

                @Override
                public void onSelectionChanged(StickerPack pack, boolean success) {
                    notifyDownloadFinished(pack.getPackUniqueName(), success);
                }
            };
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only two layouts exist: StickerPack items get the pack page, and any other entry,
            // including a null one, gets the text page.
            if (items.get(position) instanceof StickerPack) {
                return packViewType;
            }
            return textViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Text pages need no binding here, because their font list and click handler are wired
            // when the holder is created.
            if (items.get(position) instanceof StickerPack) {
                StickerPack pack = (StickerPack) items.get(position);
                PackPageHolder packHolder = (PackPageHolder) holder;

                //贴纸条目，下载过的，展示贴纸列表图
                if (pack.isPackDownloaded()) {
                    // For a downloaded pack, the sticker grid is filled and both the pending badge
                    // and the progress panel are hidden.
                    packHolder.setPackStickers(pack.getStickerList());//填充数据
                    packHolder.pendingBadge.setVisibility(View.GONE);
                    packHolder.progressContainer.setVisibility(View.GONE);
                } else {//未下载过的贴纸，使用示例图
                    //先清空贴纸列表
                    packHolder.setPackStickers(new ArrayList<>());
                    // A pack that is not downloaded empties the real sticker grid first, so a
                    // reused holder does not keep another pack's stickers.
                    packHolder.pendingBadge.setVisibility(View.VISIBLE);

                    //设置示例图
                    packHolder.setSampleStickers(pack.getNoLabelDecorationList());
                    packHolder.descText.setText(ResStringsManager.getInstance().transformString(pack.getPackDesc(), pack.getPackUniqueName()));

                    //设置按钮文字、背景
                    if (pack.isPackPremium()) {
                        // The label depends on purchase state. A user who has bought gets only the
                        // R.string.cq text; others get R.string.du and R.string.cq joined with " &
                        // ". The button background follows the pack's premium flag.
                        String btnTxt = PrefUtils.isAlreadyBought() ?
                                activity.getString(R.string.cq) :
                                (activity.getString(R.string.du) + " & " + activity.getString(R.string.cq));
                        packHolder.actionButton.setText(btnTxt);
                        packHolder.actionButton.setBackgroundResource(R.drawable.dd);
                    } else {
                        packHolder.actionButton.setText(R.string.cq);
                        packHolder.actionButton.setBackgroundResource(R.drawable.dc);
                    }

                    //下载中
                    ResConfigManager.log("adapter ;isDownloading = " + pack.isDownloading());
                    // While downloading, the click listener is removed, so a second tap cannot
                    // start another download of the same pack before it finishes.
                    if (pack.isDownloading()) {
                        packHolder.progressContainer.setVisibility(View.VISIBLE);
                        packHolder.progressBar.setProgress(pack.getProgress());
                        packHolder.actionButton.setOnClickListener(null);
                    } else {//按钮触发下载
                        packHolder.progressContainer.setVisibility(View.GONE);

                        // The listener captures this bind's pack. Any later rebind replaces it,
                        // because every non-downloading bind sets a new one.
                        packHolder.actionButton.setOnClickListener(view -> {
                            AnalyticsLogger.getInstance().logEventWithParam("material_dialog_show", "info", "sticker_" + pack.getPackUniqueName() + "_click");

                            //如果是VIP并且没有购买，打开VIP界面
                            if (pack.isPackPremium() && !PrefUtils.isAlreadyBought()) {
                                // Premium packs for users who have not bought open the VIP screen
                                // instead of downloading.
                                if (activity != null) {
                                    activity.openVipScreen();
                                }

                            } else {
                                // When offline, a toast is shown and no download starts; the
                                // button stays ready for another tap.
                                if (!NetworkUtils.isOnline(PhotoCollageApp.getInstance())) {
                                    Toast.makeText(PhotoCollageApp.getInstance(), R.string.fd, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                ResStickerManager.getInstance().downloadPack(pack, createDownloadCallback());
                            }
                        });
                    }
                }
            }
        }

        /**
         * viewType is one of the fragment's two constants from getItemViewType, so the helper can
         * branch on it directly.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createViewHolder(viewType);
        }

        private RecyclerView.ViewHolder createViewHolder(int viewType) {
            //文字条目的布局管理
            if (viewType == textViewType) {
                // Inflated against viewPager without attaching, so the root gets layout params
                // from that parent. A fresh TextTabAdapter with its own copy of the font names is
                // made for each text page holder.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.cn, viewPager, false);
                PagerContentAdapter.TextPageHolder holder = new PagerContentAdapter.TextPageHolder(itemView);
                RecyclerView textRecycler = itemView.findViewById(R.id.g7);
                holder.tabRecycler = textRecycler;
                TextTabAdapter textTabAdapter = new TextTabAdapter(EditorCallback.getFontNames(activity));
                textRecycler.setAdapter(textTabAdapter);
                holder.tabAdapter = textTabAdapter;
                textRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                holder.tabAdapter.setTextSelectListener(new TextSelectListener() {
                    @Override
                    public void onTextSelected(String letter) {
                        // Empty entries are skipped. The text row binding shows its hint view for
                        // those entries instead of a label.
                        if (TextUtils.isEmpty(letter)) {
                            return;
                        }
                        // With an outside listener the name is forwarded and the dialog stays
                        // open; without one, the tap only dismisses.
                        if (textListener != null) {
                            textListener.onTextChosen(letter);
                            return;
                        }
                        dismiss();
                    }
                });
                return holder;
            }

            View itemView = LayoutInflater.from(activity).inflate(R.layout.co, viewPager, false);
            PagerContentAdapter.PackPageHolder pageHolder = new PagerContentAdapter.PackPageHolder(itemView);

            pageHolder.packRecycler = (RecyclerView) itemView.findViewById(R.id.g8);
            // The sticker grid starts empty and is filled by setPackStickers during binding. Taps
            // forward the sticker to entryListener, or dismiss the dialog when none is set.
            pageHolder.packAdapter = new StickerAdapter(activity, new ArrayList<>(), false, false);
            pageHolder.packAdapter.setStickerClickListener((position, sticker) -> {
                if (entryListener != null) {
                    entryListener.onStickerEntryChosen(sticker);
                } else {
                    dismiss();
                }
            });
            pageHolder.packRecycler.setAdapter(pageHolder.packAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            pageHolder.packRecycler.setLayoutManager(layoutManager);

            pageHolder.pendingBadge = itemView.findViewById(R.id.ln);
            pageHolder.sampleRecycler = (MaxHeightRecyclerView) itemView.findViewById(R.id.h0);
            // Caps the sample grid at four fifths of the screen width; for example, 1080 pixels
            // wide gives (1080 × 4) / 5 = 864.
            pageHolder.sampleRecycler.setMaxWidth((activity.getResources().getDisplayMetrics().widthPixels * 4) / 5);
            pageHolder.sampleAdapter = new StickerAdapter(activity, new ArrayList<>(), false, true);
            pageHolder.sampleRecycler.setAdapter(pageHolder.sampleAdapter);
            pageHolder.sampleRecycler.setLayoutManager(new GridLayoutManager(activity, 3));


            pageHolder.actionButton = (TextView) itemView.findViewById(R.id.gu);
            pageHolder.descText = (TextView) itemView.findViewById(R.id.gz);
            pageHolder.progressContainer = itemView.findViewById(R.id.gx);
            pageHolder.progressBar = itemView.findViewById(R.id.gy);

            return pageHolder;
        }

        /**
         * Holds every view of a pack page. All fields are assigned in createViewHolder, so the
         * setters below expect that to have run first.
         */
        public class PackPageHolder extends RecyclerView.ViewHolder {
            public TextView actionButton;
            public TextView descText;
            public DownloadProgressBar progressBar;
            public View progressContainer;
            public StickerAdapter packAdapter;
            public RecyclerView packRecycler;
            public View pendingBadge;
            public StickerAdapter sampleAdapter;
            public MaxHeightRecyclerView sampleRecycler;

            public PackPageHolder(View view) {
                super(view);
            }

            /**
             * Gives the list to the adapter and then redraws the whole grid, because there is no
             * diff between the old and new sticker lists.
             */
            public void setPackStickers(List<StickerEntry> stickers) {
                packAdapter.setStickers(stickers);
                packAdapter.notifyDataSetChanged();
            }

            public void setSampleStickers(List<StickerEntry> stickers) {
                sampleAdapter.setStickers(stickers);
                sampleAdapter.notifyDataSetChanged();
            }
        }

        public class TextPageHolder extends RecyclerView.ViewHolder {
            public TextTabAdapter tabAdapter;
            public RecyclerView tabRecycler;

            public TextPageHolder(View view) {
                super(view);
            }
        }

        /**
         * 下载完成回调
         */
        public void notifyDownloadFinished(String packName, boolean success) {
            // The probe pack is built from the name alone, and indexOf matches it by
            // StickerPack.equals. If that finds no equal entry, the index is -1 and only the log
            // line runs.
            StickerPack targetPack = new StickerPack(packName);
            int index = items.indexOf(targetPack);
            if (index != -1) {
                StickerPack pack = (StickerPack) items.get(index);
                pack.setDownloading(false);
                // On failure the downloading flag is still cleared, so the rebind shows the button
                // again and the user can retry.
                if (success) {
                    pack.setPackDownloaded(true);
                } else {
                    Toast.makeText(PhotoCollageApp.getInstance(), R.string.cs, Toast.LENGTH_SHORT).show();
                }
                //刷新列表，重新加载下载后贴纸
                notifyDataSetChanged();
            }
            ResConfigManager.log("fragment notifyDownloadFinish indexOf = " + index + " ;success = " + success);
        }


        /**
         * 下载开始回调
         */
        public void notifyDownloadStarted(String packName) {
            StickerPack targetPack = new StickerPack(packName);
            int index = items.indexOf(targetPack);
            if (index != -1) {
                StickerPack pack = (StickerPack) items.get(index);
                // Progress is reset to 0 before the flag is set, so the bind that follows shows an
                // empty bar instead of a value from an earlier attempt.
                pack.setProgress(0);
                pack.setDownloading(true);
                notifyItemChanged(index);
            }
            ResConfigManager.log("fragment notifyDownloadProgress indexOf = " + index);
        }

        /**
         * 下载进度回调
         */
        public void notifyDownloadProgress(String packName, int progress) {
            StickerPack targetPack = new StickerPack(packName);
            int index = items.indexOf(targetPack);
            if (index != -1) {
                StickerPack pack = (StickerPack) items.get(index);
                // Only the matching page is redrawn, and its bind passes the stored progress to
                // the DownloadProgressBar.
                pack.setProgress(progress);
                notifyItemChanged(index);
            }

            ResConfigManager.log("fragment notifyDownloadProgress indexOf = " + index + " ;progress = " + progress);
        }
    }

    /**
     * Shows the font names as a grid of labels. Clicks go through the fragment's shared
     * textSelectListener field and not through an adapter field.
     */
    public class TextTabAdapter extends RecyclerView.Adapter<TextTabAdapter.TextTabHolder> {
        private ArrayList<String> items = new ArrayList<>();

        /**
         * Copies the given names, so later changes to the caller's list do not change the rows.
         */
        public TextTabAdapter(ArrayList<String> letters) {
            setTexts(letters);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private void setTexts(ArrayList<String> letters) {
            items.clear();
            items.addAll(letters);
        }

        @Override
        public TextTabAdapter.TextTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.c0, parent, false);
            return new TextTabAdapter.TextTabHolder(inflate);
        }

        @Override
        public void onBindViewHolder(TextTabAdapter.TextTabHolder holder, int position) {
            // An empty entry shows the hint view instead of the label. Because holders are reused,
            // both visibilities are set on every bind.
            if (TextUtils.isEmpty(items.get(position))) {
                holder.emptyHint.setVisibility(View.VISIBLE);
                holder.textLabel.setVisibility(View.GONE);
            } else {
                holder.emptyHint.setVisibility(View.GONE);
                holder.textLabel.setVisibility(View.VISIBLE);
                holder.textLabel.setText(items.get(position));
            }
        }

        /**
         * Writes the fragment-level field, so the adapter that calls this last decides what every
         * text row click does.
         */
        public void setTextSelectListener(TextSelectListener listener) {
            textSelectListener = listener;
        }

        /**
         * Position 0 gets its own type, but onCreateViewHolder ignores viewType and inflates the
         * same layout. The separate type only keeps the first row's holder out of reuse for other
         * rows.
         */
        @Override
        public int getItemViewType(int position) {
            if (0 == position) {
                return 0;
            }
            return 1;
        }


        class TextTabHolder extends RecyclerView.ViewHolder {
            TextView emptyHint;
            TextView textLabel;

            TextTabHolder(View itemView) {
                super(itemView);
                textLabel = (TextView) itemView.findViewById(R.id.ky);
                emptyHint = (TextView) itemView.findViewById(R.id.vu);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, through getLayoutPosition,
                        // so the text passed is the one the row shows at that moment.
                        if (textSelectListener != null) {
                            textSelectListener.onTextSelected(items.get(getLayoutPosition()));
                        }
                    }
                });
            }
        }
    }

    /**
     * Draws the tab strip and owns the selected index. Each row is highlighted when its position
     * equals selectedIndex. A changed selection rebinds the old and new rows, so only one
     * highlight shows at a time.
     */
    public class PackTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private PackSelectListener packSelectListener;
        private RecyclerView recyclerView;
        private List<Object> items = new ArrayList<>();
        /**
         * Despite its name this is a RecyclerView.State object, passed only as the state argument
         * of smoothScrollToPosition.
         */
        private RecyclerView.State recycledViewPool = new RecyclerView.State();

        /**
         * Resolved once from the application context. Unselected rows use 0, a fully transparent
         * color.
         */
        private int highlightColor;
        private int selectedIndex = 0;//初始为0
        private InnerLayoutManager layoutManager;

        public PackTabAdapter(RecyclerView recycler, InnerLayoutManager manager, List<Object> sourceList) {
            recyclerView = recycler;
            layoutManager = manager;
            items.clear();
            items.addAll(sourceList);
            highlightColor = ContextCompat.getColor(PhotoCollageApp.getInstance(), R.color.bw);
        }

        /**
         * Called from the pager callback. It rebinds the previous and new tabs and scrolls the
         * strip so the selected tab comes into view; it does nothing when the index is unchanged.
         */
        public void selectItem(int position) {
            int lastIndex = selectedIndex;
            if (lastIndex != position) {
                selectedIndex = position;
                notifyItemChanged(lastIndex);
                notifyItemChanged(this.selectedIndex);
                if (recyclerView != null && layoutManager != null) {
                    layoutManager.smoothScrollToPosition(recyclerView, recycledViewPool, selectedIndex);
                }
            }
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof StickerPack) {
                return packViewType;
            }
            return textViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            // Only entry 0 is a String. Its highlight is drawn on the whole row, while pack tabs
            // highlight just their cover image.
            if (item instanceof String) {//position == 0
                PackTabAdapter.TabTitleHolder titleHolder = (PackTabAdapter.TabTitleHolder) holder;
                String item1 = (String) items.get(position);
                titleHolder.titleView.setText(item1);
                titleHolder.itemView.setBackgroundColor(selectedIndex == position ? highlightColor : 0);
                // The handler captures the position from this bind. It calls the listener first to
                // move the pager, then updates the highlight itself.
                titleHolder.itemView.setOnClickListener(view -> {
                    if (selectedIndex != position) {
                        if (packSelectListener != null) {
                            packSelectListener.onPackSelected(position, null);
                        }
                        int lastIndex = selectedIndex;
                        selectedIndex = position;
                        notifyItemChanged(lastIndex);
                        notifyItemChanged(selectedIndex);
                    }
                });
            } else if (items.get(position) instanceof StickerPack) {
                PackTabAdapter.PackTabHolder packHolder = (PackTabAdapter.PackTabHolder) holder;
                StickerPack pack = (StickerPack) items.get(position);
                pack.showCoverInView(packHolder.coverImage);
                // Same order as the text tab: the pager is moved first, then the old and new tabs
                // are rebound, and this time the pack is passed to the listener.
                packHolder.itemView.setOnClickListener(view -> {
                    if (selectedIndex != position) {
                        if (packSelectListener != null) {
                            packSelectListener.onPackSelected(position, pack);
                        }
                        int lastIndex = selectedIndex;
                        selectedIndex = position;
                        notifyItemChanged(lastIndex);
                        notifyItemChanged(selectedIndex);
                    }
                });

                // The visibility of both the badge and the highlight is set on every bind, because
                // holders are reused between packs.
                packHolder.premiumBadge.setVisibility(pack.isPackPremium() ? View.VISIBLE : View.GONE);
                packHolder.coverImage.setBackgroundColor(selectedIndex == position ? highlightColor : 0);

                // The indicator appears only while isPackUpdateAndNoShow holds, and its style
                // follows the pack's premium flag. Viewing the page calls updatePackState, which
                // touches the state this check reads.
                if (pack.isPackUpdateAndNoShow()) {
                    packHolder.pointIndicator.setVisibility(View.VISIBLE);
                    if (pack.isPackPremium()) {
                        packHolder.pointIndicator.showPremiumPoint();
                    } else {
                        packHolder.pointIndicator.showNormalPoint();
                    }
                } else {
                    packHolder.pointIndicator.setVisibility(View.GONE);
                }
            }
        }


        /**
         * The title layout is used for textViewType and the cover layout for everything else,
         * matching getItemViewType.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == textViewType) {
                return new TabTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.f2, parent, false));
            }
            return new PackTabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ci, parent, false));
        }

        /**
         * Clears any Glide request tied to the cover image, so a reused holder does not receive a
         * late image for the pack it showed before.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder instanceof PackTabAdapter.PackTabHolder) {
                ImageView imageView = ((PackTabAdapter.PackTabHolder) holder).coverImage;
                if (imageView != null) {
                    com.bumptech.glide.Glide.with(PhotoCollageApp.getInstance()).clear(imageView);
                }
            }
        }


        /**
         * Cover, update indicator and premium badge for one pack tab, looked up once when the
         * holder is created.
         */
        class PackTabHolder extends RecyclerView.ViewHolder {
            ImageView coverImage;
            CirclePointView pointIndicator;
            ImageView premiumBadge;

            PackTabHolder(View itemView) {
                super(itemView);
                coverImage = (ImageView) itemView.findViewById(R.id.e8);
                pointIndicator = (CirclePointView) itemView.findViewById(R.id.eq);
                premiumBadge = (ImageView) itemView.findViewById(R.id.kz);
            }
        }

        /**
         * Holds the label used only by the text tab at position 0.
         */
        class TabTitleHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            TabTitleHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.vc);
            }
        }

        /**
         * Set from setupDialog with the fragment's listener, which moves the pager to the clicked
         * position.
         */
        public void setPackSelectListener(PackSelectListener listener) {
            packSelectListener = listener;
        }

    }

    /**
     * pack is null when the text tab is clicked, and the pack for that position otherwise.
     */
    public interface PackSelectListener {
        void onPackSelected(int position, StickerPack pack);
    }

    /**
     * Receives the string stored for the clicked text row, which may be empty. The handler set in
     * createViewHolder ignores empty strings.
     */
    public interface TextSelectListener {
        void onTextSelected(String text);
    }
}
