/*
 * Hosts a brush-and-mosaic editor over a bitmap: BrushMosaicView does the drawing, a horizontal
 * SizePickerAdapter offers stroke sizes, and a BrushState carries sizes and strokes in and out.
 * showIn sets the state and bitmap before the fragment is added, so initViews can restore strokes
 * and undo/redo stacks into the view as it builds the UI. Size picks arrive through onValueChanged
 * and button taps through onClick, and each ends in refreshUi, which pushes the sizes to the view
 * and syncs label colors, undo/redo dimming and the highlighted size. A tap on ho copies the
 * view's strokes back into brushState and reports it through BrushCallback; a tap on he only goes
 * back.
 */
package com.ixleto.collage.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.listener.ActionCallback;
import com.ixleto.collage.listener.ValueListener;
import com.ixleto.collage.view.BrushMosaicView;
import com.ixleto.collage.view.CirclePointView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

/*
    this class is to handle brush and mosaic
 */
public class BrushMosaicFragment extends Fragment implements View.OnClickListener, ActionCallback, ValueListener {

    /**
     * Used as the transaction tag when showIn adds the fragment.
     */
    public static final String TAG = BrushMosaicFragment.class.getSimpleName();
    private BrushMosaicView mosaicView;
    private TextView brushLabel;
    private TextView mosaicLabel;
    private int highlightColor;
    private RecyclerView sizeList;
    private SizePickerAdapter sizeAdapter;

    private ImageView undoButton;
    private ImageView redoButton;

    private Bitmap bitmap;
    private ViewGroup container;

    /**
     * Default state, normally replaced by setBrushState before the views are built.
     */
    private BrushState brushState = new BrushState();
    private BrushCallback callback;

    /*
        common methods to update ui state
     */
    private void refreshUi() {
        // mosaicView is assigned in initViews after brushLabel and sizeAdapter, so a non-null view
        // means the other views used below exist; calls made before onCreateView, such as from
        // onDismiss, do nothing.
        if (mosaicView != null) {
            mosaicView.setBrushSize(brushState.getBrushSize());
            mosaicView.setMosaicSize(brushState.getMosaicSize());
            brushLabel.setTextColor(mosaicView.isBrushMode() ? highlightColor : Color.WHITE);
            mosaicLabel.setTextColor(mosaicView.isMosaicMode() ? highlightColor : Color.WHITE);

            if (undoButton != null && redoButton != null) {
                // Full alpha 255 when the action is available, 128 (about half) to dim it
                // otherwise.
                undoButton.getDrawable().setAlpha(mosaicView.canUndo() ? 255 : 128);
                redoButton.getDrawable().setAlpha(mosaicView.canRedo() ? 255 : 128);
            }

            // Highlights the size of the active mode only; with neither mode active the adapter
            // keeps its previous highlight.
            if (mosaicView.isMosaicMode()) {
                sizeAdapter.selectSize(brushState.getMosaicSize());
            } else if (mosaicView.isBrushMode()) {
                sizeAdapter.selectSize(brushState.getBrushSize());
            }
        }
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();

        int i = v.getId();
        // Pops the back stack, then snapshots the view into brushState: history stacks, the
        // transformed strokes used to redraw later, and the image size those strokes belong to.
        if (i == R.id.ho) {
            if (activity != null) {
                activity.onBackPressed();

                // The view is read through the held mosaicView reference after onBackPressed.
                // BrushState copies these into its own lists, so later edits to the view's lists
                // do not alter the saved lists.
                brushState.setUndoStack(mosaicView.getStrokes());
                brushState.setRedoStack(mosaicView.getRedoStrokes());
                brushState.setStrokes(mosaicView.getTransformedStrokes());
                brushState.setCanvasWidth(mosaicView.getImageWidth());
                brushState.setCanvasHeight(mosaicView.getImageHeight());

                if (callback != null) {
                    callback.onBrushStateSaved(brushState);
                }
            }

        } else if (i == R.id.he) {
            if (activity != null) {
                activity.onBackPressed();
            }

        } else if (i == R.id.hr) {
            // refreshUi after undo or redo updates the undo/redo dimming to the new history.
            mosaicView.undo();
            refreshUi();

        } else if (i == R.id.hn) {
            mosaicView.redo();
            refreshUi();

        } else if (i == R.id.hg) {
            mosaicView.setBrushMode();
            refreshUi();

        } else if (i == R.id.hj) {
            mosaicView.setMosaicMode();
            refreshUi();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.bx, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Tells the owner the editor is gone whether or not the state was saved.
        if (callback != null) {
            callback.onFragmentDetached();
        }
    }

    /**
     * Added to container ja on the back stack, so the back presses triggered by ho and he remove
     * it again.
     */
    public void show(FragmentManager manager, String name) {

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.ja, this, name);
        ft.addToBackStack(null);
        ft.commit();
    }

    private void initViews(View root) {
        // Sizes are reset here, overriding any sizes in a passed BrushState; 32 and 48 are both in
        // SizePickerAdapter's list (indexes 2 and 3), so selectSize can highlight them.
        brushState.setBrushSize(32f);
        brushState.setMosaicSize(48f);

        highlightColor = ContextCompat.getColor(PhotoCollageApp.getAppContext(), R.color.a3);

        undoButton = root.findViewById(R.id.hr);
        redoButton = root.findViewById(R.id.hn);

        sizeList = root.findViewById(R.id.hm);
        sizeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        sizeAdapter = new SizePickerAdapter(getActivity());
        sizeAdapter.setSizeListener(this);
        sizeList.setAdapter(sizeAdapter);

        brushLabel = root.findViewById(R.id.hi);
        ImageView brushButton = root.findViewById(R.id.hh);

        mosaicLabel = root.findViewById(R.id.hl);
        ImageView mosaicButton = root.findViewById(R.id.hk);

        mosaicView = root.findViewById(R.id.dx);
        container = root.findViewById(R.id.dw);

        // The image and touch listener need a bitmap, but the undo and redo strokes are restored
        // either way.
        if (bitmap != null) {
            mosaicView.setImage(bitmap, brushState.getStrokes());
            mosaicView.setListener(this);
        }
        mosaicView.setStrokes(brushState.getUndoStack());
        mosaicView.setRedoStrokes(brushState.getRedoStack());

        root.findViewById(R.id.he).setOnClickListener(this);
        root.findViewById(R.id.hj).setOnClickListener(this);
        root.findViewById(R.id.hg).setOnClickListener(this);
        root.findViewById(R.id.ho).setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // A click listener makes the root clickable, so taps on blank areas are consumed here
        // rather than reaching views beneath the editor.
        root.setOnClickListener(this);

        // Touches anywhere in the container are forwarded to the drawing view, so a stroke can
        // start outside the image bounds.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return mosaicView.onTouchEvent(ev);
            }
        });

        // size the canvas so the bitmap fits inside the container
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed straight away so the sizing runs once, on the first layout pass with
                // real dimensions.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int parentWidth = container.getWidth();
                int parentHeight = container.getHeight();

                if (bitmap != null) {
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    // The smaller ratio keeps the whole bitmap visible: a 2000x1000 bitmap in a
                    // 1080x1500 container gives ratios 0.54 and 1.5, so scale 0.54 and a 1080x540
                    // canvas.
                    float scale = Math.min(parentWidth / (float) bitmapWidth, parentHeight / (float) bitmapHeight);
                    int fitWidth = (int) (bitmapWidth * scale);
                    int fitHeight = (int) (bitmapHeight * scale);

                    ViewGroup.LayoutParams params = mosaicView.getLayoutParams();
                    // Falls back to centered wrap-content frame params when the view has none yet.
                    if (params == null) {
                        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
                    }
                    params.width = fitWidth;
                    params.height = fitHeight;

                    mosaicView.setLayoutParams(params);
                }
            }
        });

        // Runs after the adapter and labels exist so the initial highlight and colors match
        // brushState.
        refreshUi();
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, keeping any bitmap set earlier.
        if (bitmap != null) {
            this.bitmap = bitmap;
        }
    }

    public void setBrushState(BrushState state) {
        // Null is turned into an empty state so the getters used in initViews never see null
        // lists.
        if (state == null) state = new BrushState();
        this.brushState = state;
    }

    /**
     * State and bitmap must be set before show, because initViews reads them when the view is
     * created.
     */
    public static BrushMosaicFragment showIn(AppCompatActivity activity, Bitmap bitmap, BrushState brushState) {
        BrushMosaicFragment fragment = new BrushMosaicFragment();
        fragment.setBrushState(brushState);
        fragment.setBitmap(bitmap);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public void onDismiss() {
        refreshUi();
    }

    @Override
    public void onValueChanged(float value) {
        // The picked size applies only to the active mode; with neither active it is dropped,
        // though refreshUi still runs.
        if (mosaicView.isMosaicMode()) {
            brushState.setMosaicSize(value);
        } else if (mosaicView.isBrushMode()) {
            brushState.setBrushSize(value);
        }
        refreshUi();
    }

    @Override
    public void onApply() {

    }

    /*
        adapter listing the brush and mosaic sizes
     */
    public static class SizePickerAdapter extends RecyclerView.Adapter<SizePickerAdapter.PointViewHolder> {
        /**
         * Five fixed sizes shown as dots; selectSize matches values against this list.
         */
        private List<Float> sizes = new ArrayList<>();
        private ValueListener sizeListener;
        /**
         * Index 2 is 32f, matching the brush size set in initViews.
         */
        private int selectedIndex = 2;
        private Context context;
        private int highlightColor;

        public SizePickerAdapter(Context context) {
            this.context = context;
            highlightColor = ContextCompat.getColor(PhotoCollageApp.getAppContext(), R.color.a3);
            sizes.clear();
            sizes.add(10f);
            sizes.add(18f);
            sizes.add(32f);
            sizes.add(48f);
            sizes.add(70f);
        }

        @Override
        public int getItemCount() {
            return sizes.size();
        }

        public void selectSize(float size) {
            // indexOf compares boxed floats exactly, so a size not in the list (for example 40f)
            // is ignored and the highlight stays put; the list is redrawn only when the index
            // actually changes.
            int index = sizes.indexOf(size);
            if (index != -1 && selectedIndex != index) {
                selectedIndex = index;
                notifyDataSetChanged();
            }
        }

        @Override
        public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.by, parent, false);
            return new PointViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PointViewHolder holder, int position) {
            Float size = sizes.get(position);
            holder.pointView.setPointSize(size);
            // Only the selected dot takes the highlight color; the rest are white.
            holder.pointView.setPointColor(position == selectedIndex ? highlightColor : Color.WHITE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sizeListener != null) {
                        // The tap reports the value only; the highlight moves once the listener
                        // calls back into selectSize via refreshUi.
                        sizeListener.onValueChanged(size);
                    }
                }
            });
        }

        public void setSizeListener(ValueListener listener) {
            sizeListener = listener;
        }

        static class PointViewHolder extends RecyclerView.ViewHolder {

            public CirclePointView pointView;

            public PointViewHolder(View itemView) {
                super(itemView);
                pointView = itemView.findViewById(R.id.n0);
            }
        }
    }

    /**
     * onBrushStateSaved receives the fragment's own BrushState instance, not a copy.
     */
    public interface BrushCallback {
        void onBrushStateSaved(BrushState state);
        void onFragmentDetached();
    }

    public void setCallback(BrushCallback callback) {
        this.callback = callback;
    }
}
