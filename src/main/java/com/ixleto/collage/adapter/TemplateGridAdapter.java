/*
 * Shows collage templates in a superslim section layout. Each row shows either a static preview
 * image or, once photo paths arrive through updateData, a live FramePhotoLayout built from those
 * photos. The constructor and updateData both reset each TemplateItem's section fields, so every
 * item falls in one section starting at 0 with no header. Binding sets the section layout params,
 * writes the selected paths into the template's own cells, and reports taps on the click area with
 * the item and position. The TemplateItem objects are modified in place, so the caller's items see
 * these changes too.
 */
package com.ixleto.collage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;
import com.ixleto.collage.utils.ImageUtils;
import com.ixleto.collage.view.frame.FramePhotoLayout;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;

public class TemplateGridAdapter extends RecyclerView.Adapter<TemplateGridAdapter.TemplateViewHolder> {

    /**
     * An empty list means preview mode; any paths switch every row to the live layout.
     */
    private ArrayList<String> photoPaths;
    private final ArrayList<TemplateItem> templates;
    private LayoutInflater inflater;
    private final Context context;
    private TemplateClickListener listener;

    public TemplateGridAdapter(Context context, ArrayList<TemplateItem> templateItemList, TemplateClickListener listener) {
        this.context = context;
        this.listener = listener;
        templates = new ArrayList<>();
        photoPaths = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        for (int i=0; i < templateItemList.size(); i++) {
            TemplateItem item = templateItemList.get(i);
            // Changes the caller's item directly. Because the section manager is -1 rather than 0,
            // binding always picks GridSLM for these rows.
            item.setSectionFirstPosition(0);
            item.setSectionManager(-1);
            item.setIsHeader(false);
            templates.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * Replaces both templates and paths, applies the same section reset as the constructor, and
     * then refreshes every row.
     */
    public void updateData(ArrayList<TemplateItem> items, ArrayList<String> paths) {
        templates.clear();
        photoPaths.clear();
        photoPaths.addAll(paths);
        for (int i=0; i < items.size(); i++) {
            TemplateItem item = items.get(i);
            item.setSectionFirstPosition(0);
            item.setSectionManager(-1);
            item.setIsHeader(false);
            templates.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateViewHolder(inflater.inflate(R.layout.cg, parent, false));
    }

    @Override
    public void onBindViewHolder(final TemplateViewHolder holder, final int position) {
        final TemplateItem item = templates.get(position);
        View v = holder.itemView;
        holder.bindPreview(item);
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(v.getLayoutParams());
        // Only the first row gets a leading margin. The others must be reset to 0, because holders
        // are recycled across positions.
        if (position == 0) {
            lp.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.e9));
        } else {
            lp.setMarginStart(0);
        }

        // Despite its name, the variable holds a section layout manager id: 0 selects LinearSLM,
        // and anything else selects GridSLM.
        int spanSize = item.getSectionManager() == 0 ? LinearSLM.ID : GridSLM.ID;
        lp.setSlm(spanSize);
        lp.setColumnWidth(context.getResources().getDimensionPixelSize(R.dimen.ev));
        lp.setFirstPosition(item.getSectionFirstPosition());
        v.setLayoutParams(lp);
        // with selected photos, render the template live with them instead of the preview image
        if (photoPaths.size() != 0) {
            // Fills cells up to whichever count is smaller. With 3 paths and a 4-cell template,
            // cells 0 to 2 get the paths and cell 3 keeps its previous path. The paths are written
            // into the shared CollageCell objects, so they stay on the item after binding.
            int min = Math.min(photoPaths.size(), item.getPhotoItemList().size());
            for (int i = 0; i < min; i++) {
                ((CollageCell) item.getPhotoItemList().get(i)).photo.path = photoPaths.get(i);
            }

            // Width and height come from the same dimension, so the live layout is always square.
            int templateWidth = context.getResources().getDimensionPixelSize(R.dimen.ew);
            int templateHeight = context.getResources().getDimensionPixelSize(R.dimen.ew);
            float scale = ImageUtils.getScaleFactor(templateWidth, templateHeight);
            holder.previewView.setVisibility(View.GONE);
            // Without clearing, the frames from a previous bind of this holder would stack under
            // the new ones.
            holder.photoLayout.removeAllViews();
            holder.photoLayout.setPhotosAndLayout(item.getPhotoItemList(), templateWidth, templateHeight, scale);
            // The template's spacing is applied at a third of its value in this thumbnail-sized
            // layout.
            holder.photoLayout.translateFrames(item.getSpace() / 3.0F, item.getCorner());
        } else {
            // Without selected photos the preview is shown; a recycled view that once showed the
            // live layout has its frames cleared.
            holder.photoLayout.removeAllViews();
            holder.previewView.setVisibility(View.VISIBLE);
        }
        // Set on every bind, since a recycled holder may carry the badge from a VIP template.
        holder.vipBadge.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTemplateClick(item, position);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(TemplateViewHolder holder) {
        super.onViewRecycled(holder);
    }

    class TemplateViewHolder extends RecyclerView.ViewHolder {

        ImageView previewView;
        FramePhotoLayout photoLayout;
        View clickArea;
        ImageView vipBadge;

        TemplateViewHolder(View itemView) {
            super(itemView);
            previewView = (ImageView) itemView.findViewById(R.id.kd);
            photoLayout = (FramePhotoLayout) itemView.findViewById(R.id.jb);
            clickArea = itemView.findViewById(R.id.vv);
            vipBadge = (ImageView) itemView.findViewById(R.id.wa);
        }

        /**
         * The preview image is loaded on every bind, even when the live layout hides it.
         */
        public void bindPreview(TemplateItem item) {
            ImageUtils.loadImage(previewView.getContext(), previewView, item.getPreview());
        }
    }

    public interface TemplateClickListener {
        void onTemplateClick(TemplateItem item, int photoPosition);
    }
}
