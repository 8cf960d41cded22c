/*
 * Horizontal RecyclerView that lists ActionItems as icon-and-label rows through a private adapter.
 * The adapter tracks one selected position, an edit mode, a centered mode and each item's enabled
 * flag. The view keeps its own copy of the items and settings and forwards each one to the
 * adapter. The adapter picks one of three row layouts by action type and reports taps on enabled
 * items to the OnItemClickListener. Selecting by item or by position redraws the old and new rows
 * and smooth-scrolls to the new one.
 */
package com.ixleto.collage.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.remoteconfig.entry.BackgroundPack;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作列表RecyclerView（真正从RecyclerView继承）
 */
public class ActionRecyclerView extends RecyclerView {
    private Context context;
    /**
     * Affects padding only when setItems runs after setCentered, because the padding is computed
     * inside setItems.
     */
    private boolean centered;
    private boolean editMode;

    private List<ActionItem> items = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private ActionAdapter adapter;
    private OnItemClickListener listener;

    public ActionRecyclerView(Context context) {
        super(context);
        setup(context);
    }

    public ActionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public ActionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Runs from each constructor after the field initializers, so the adapter starts with an empty
     * list, edit mode off and no listener; the setters forward later values.
     */
    private void setup(Context context) {
        this.context = context;
        adapter = new ActionAdapter(context);
        layoutManager = new InnerLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        adapter.setItems(items);
        adapter.setEditMode(editMode);
        adapter.setOnItemClickListener(listener);
        setAdapter(adapter);

        ImageUtils2.disableItemAnimations(this);
    }

    // 返回适配器中的动作数量, 没有适配器时返回 0
    public int getItemCount2() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public void setItems(List<ActionItem> items) {
        if (centered) {
            // The padding is half an item width on each side. For example, a 1080 px wide screen
            // with 4 items gives 1080 / 5 = 216 by integer division, then 216 / 2.0 = 108 px of
            // padding. The adapter sizes each row at 216, so 4 × 216 + 2 × 108 = 1080 fills the
            // screen width.
            int itemWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / (items.size() + 1) / 2.0f);
            setPadding(itemWidth, 0, itemWidth, 0);
        }

        // The elements are copied into this list and into the adapter's list, so later changes to
        // the caller's list are not seen. The rows still share the same ActionItem objects.
        this.items.clear();
        this.items.addAll(items);

        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan by action type that returns the first match, or null when none matches.
     */
    public ActionItem findItemById(int id) {
        for (ActionItem item : items) {
            if (id == item.getActionType()) {
                return item;
            }
        }
        return null;
    }

    /**
     * adapter.indexOfItem also moves the highlight, so an item that is not found (index -1) clears
     * the current highlight and is returned as -1. Without an adapter the method returns 0.
     */
    public int selectItem(ActionItem item) {
        if (adapter != null) {
            int position = adapter.indexOfItem(item);
            // Scrolls only for an index within the attached layout manager's item count, so -1
            // never scrolls. A host may have replaced the manager set in setup.
            if (position >= 0 && position < getLayoutManager().getItemCount()) {
                smoothScrollToPosition(position);
            }
            return position;
        }
        return 0;
    }

    /**
     * A position out of range is still stored as selected, but the adapter redraws no row for it
     * and the view does not scroll.
     */
    public void selectPosition(int position) {
        if (adapter != null) {
            adapter.setSelectedPosition(position);

            if (position >= 0 && position < getLayoutManager().getItemCount()) {
                smoothScrollToPosition(position);
            }
        }
    }

    /**
     * Only rows bound after this call show the new mode, because no redraw is requested here.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        if (adapter != null) {
            adapter.setEditMode(this.editMode);
        }
    }

    // 启用/禁用 Item 的点击响应, 设置为禁用后如果被选中, 还是显示为选中状态
    public void setItemEnabled(int id, boolean enabled) {
        if (adapter != null) {
            adapter.setItemEnabled(id, enabled);
        }
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;

        if (adapter != null) {
            adapter.setOnItemClickListener(this.listener);
        }
    }

    /**
     * The adapter uses this to set each row's width when binding; the padding is applied
     * separately in setItems.
     */
    public void setCentered(boolean centered) {
        this.centered = centered;

        if (adapter != null) {
            adapter.setCentered(this.centered);
        }
    }

    public static interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private static class ActionAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private boolean editMode;
        /**
         * NO_POSITION is -1, so at first no row is drawn as selected.
         */
        private int selectedPosition = RecyclerView.NO_POSITION;

        // 动作列表
        private List<ActionItem> items = new ArrayList<>();
        private LayoutInflater inflater;
        private OnItemClickListener listener;
        private Context context;
        private boolean centered;
        /**
         * Captured once at construction; centered row widths do not follow later changes to the
         * display width.
         */
        private final int screenWidth;
        private int selectedColor, normalColor;

        public ActionAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);

            context.getResources().getColor(R.color.ah);
            selectedColor = context.getResources().getColor(R.color.a3);
            normalColor = context.getResources().getColor(R.color.cv);
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        public void clearSelection() {
            // Redraws only the previously selected row, and only when it is still in range.
            if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                int oldPosition = selectedPosition;
                selectedPosition = RecyclerView.NO_POSITION;
                notifyItemChanged(oldPosition);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type equals the action type, so onCreateViewHolder receives the type and
            // can choose a layout.
            return items.get(position).getActionType();
        }

        public void setItems(List<ActionItem> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int actionType) {
            // Type 223 and type 224 each get their own layout; every other type uses the shared
            // layout.
            View itemView;
            if (actionType == 223) {
                itemView = inflater.inflate(R.layout.ck, parent, false);
            } else if (actionType == 224) {
                itemView = inflater.inflate(R.layout.cm, parent, false);
            } else {
                itemView = inflater.inflate(R.layout.cl, parent, false);
            }
            return new ItemViewHolder(itemView);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public void setCentered(boolean centered) {
            this.centered = centered;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
            if (centered) {
                int itemCount = getItemCount();
                if (itemCount > 0) {
                    // For example, 1080 px and 4 items give rows 216 px wide. Nothing is resized
                    // while the list is empty, which also avoids relying on an item count of zero.
                    ImageUtils2.setViewSize(holder.itemView, screenWidth / (itemCount + 1), -1);
                }
            }

            final ActionItem item = items.get(position);

            // Type 224 rows show the background pack's cover and premium badge. Type 223 rows
            // leave the icon untouched. All other rows show the selected drawable only at the
            // selected position and outside edit mode. Disabled items are drawn at half opacity.
            if (item.getActionType() == 224) {
                BackgroundPack pack = item.getBackgroundPack();
                holder.premiumBadge.setVisibility(pack.isPackPremium() ? View.VISIBLE : View.GONE);
                pack.showCoverInView(holder.icon);
                holder.icon.setAlpha(item.isEnabled() ? 1.0f : 0.5f);
            } else if (item.getActionType() != 223) {
                int resId = editMode ? item.getNormalDrawableId() :
                        (selectedPosition == position ? item.getSelectDrawableId() : item.getNormalDrawableId());
                holder.icon.setImageResource(resId);
                holder.icon.setAlpha(item.isEnabled() ? 1.0f : 0.5f);
            }

            // The highlighted background appears only in edit mode. Outside edit mode, selection
            // is shown by the selected drawable and the label color.
            holder.itemView.setBackgroundResource(
                    (editMode && (selectedPosition == position)) ? R.drawable.fs : R.drawable.ft);

            if (!ConfigFileUtils.isEmpty(item.getActionName())) {
                holder.label.setText(item.getActionName());
            } else {
                holder.label.setText(item.getActionNameResId());
            }
            holder.label.setAlpha(item.isEnabled() ? 1.0f : 0.5f);
            // The label uses the selected color only at the selected position and outside edit
            // mode.
            holder.label.setTextColor(editMode || (selectedPosition != position) ? normalColor : selectedColor);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && item.isEnabled()) {
                        // Taps on disabled items are dropped, and the reported position is the one
                        // captured when this row was bound.
                        listener.onItemClick(item, position);
                    }
                }
            });
        }

        @Override
        public void onViewRecycled(@NonNull ItemViewHolder holder) {
            if (holder != null && holder.icon != null) {
                // 停止这个 View 的所有 Glide 加载任务
                Glide.with(context).clear(holder.icon);
            }

            super.onViewRecycled(holder);
        }

        public void setSelectedPosition(int position) {
            // Setting the same position does nothing. Otherwise the old and new rows are each
            // redrawn if in range; moving from 2 to 5, for example, rebinds rows 2 and 5.
            if (position != selectedPosition) {
                int oldPosition = selectedPosition;
                selectedPosition = position;

                if (oldPosition >= 0 && oldPosition < getItemCount()) {
                    notifyItemChanged(oldPosition);
                }
                if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                    notifyItemChanged(selectedPosition);
                }
            }
        }

        /**
         * indexOf matches by equals. The index, including -1 for an item that is not found,
         * becomes the new selected position.
         */
        public int indexOfItem(ActionItem item) {
            int index = items.indexOf(item);
            setSelectedPosition(index);
            return index;
        }

        /**
         * Only the first item with the given type is changed. The flag is stored on the ActionItem
         * object, which the view's list also holds.
         */
        public void setItemEnabled(int id, boolean enabled) {
            for (int index = 0; index < items.size(); ++index) {
                ActionItem item = items.get(index);
                if (item.getActionType() == id) {
                    item.setEnabled(enabled);
                    notifyItemChanged(index);
                    break;
                }
            }
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView label;
        private View premiumBadge;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.b1);
            label = itemView.findViewById(R.id.b8);
            premiumBadge = itemView.findViewById(R.id.b_);
        }
    }
}
