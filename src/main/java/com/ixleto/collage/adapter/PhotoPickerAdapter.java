/*
 * Runs a photo-picking grid in which the same path may be chosen more than once. selectedPaths is
 * an ordered list that can hold duplicates, and each cell's badge shows how many times its path
 * appears in it. A tap appends the path while the list is below maxSelection. The add must also
 * pass the optional SelectionChecker and is blocked when the host is a SelectPhotoActivity in
 * direct-entry mode. Thumbnails are loaded at a quarter of the screen width. A tap updates the
 * tapped cell's badge in place instead of rebinding.
 */
package com.ixleto.collage.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.activity.SelectPhotoActivity;
import com.ixleto.collage.utils.ImageFiles;
import com.ixleto.collage.utils.ImageUtils2;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerAdapter extends RecyclerView.Adapter<PhotoPickerAdapter.PhotoPickerViewHolder> {
    private SelectionChecker selectionChecker;
    private int maxSelection;
    private LayoutInflater inflater;
    private List<String> paths = new ArrayList();
    /**
     * An ordered list that may hold duplicates. A path's count is the number of times it occurs
     * here.
     */
    private List<String> selectedPaths = new ArrayList();
    /**
     * Replaced in updateData by a quarter of the screen width.
     */
    private int thumbSize = 360;
    private final Context context;
    private boolean fitCenter = false;

    public interface SelectionChecker {
        boolean canSelect(String item, int position);
    }

    public PhotoPickerAdapter(Context context, int maxSelection, List<String> paths, List<String> selectedPaths, SelectionChecker listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectionChecker = listener;
        this.maxSelection = maxSelection;
        updateData(paths, selectedPaths);
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public PhotoPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoPickerViewHolder(this.inflater.inflate(R.layout.cf, parent, false));
    }

    /**
     * Copies both lists, rebinds, then recomputes the thumbnail size from the system display
     * width. Example: a width of 1080 gives 1080 / 4.0 = 270.0, stored as 270.
     */
    public void updateData(List<String> paths, List<String> selectedPaths) {
        this.paths.clear();
        this.paths.addAll(paths);
        this.selectedPaths.clear();
        this.selectedPaths.addAll(selectedPaths);
        notifyDataSetChanged();
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.thumbSize = (int) (width / 4.0f);
    }

    @Override
    public void onBindViewHolder(final PhotoPickerViewHolder holder, final int position) {
        final String filePath = this.paths.get(position);
        if (this.fitCenter) {
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Example: with selected [a, b, a], path a shows "2", path b shows "1", and any other path
        // hides its badge, badge background and overlay.
        if (countSelected(filePath) > 0) {
            holder.countBadge.setText("" + countSelected(filePath));
            holder.countBadge.setVisibility(View.VISIBLE);
            holder.badgeBackground.setVisibility(View.VISIBLE);
            holder.selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.countBadge.setVisibility(View.GONE);
            holder.badgeBackground.setVisibility(View.GONE);
            holder.selectedOverlay.setVisibility(View.GONE);
        }
        // Only decodable files get a thumbnail. Others have their image cleared so a recycled cell
        // does not show a stale picture.
        if (ImageUtils2.isDecodableImage(filePath, false)) {
            ImageFiles.loadImageResized(this.context, holder.thumbnail, filePath, this.thumbSize, this.thumbSize);
        } else {
            holder.thumbnail.setImageBitmap(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the cap is reached the app shows a toast and adds nothing; the checker is
                // not consulted.
                if (PhotoPickerAdapter.this.selectedPaths.size() == PhotoPickerAdapter.this.maxSelection) {
                    Toast.makeText(PhotoPickerAdapter.this.context, R.string.bs, Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean canSelect = true;
                if (PhotoPickerAdapter.this.selectionChecker != null) {
                    // The checker runs before the direct-entry test, so it is called even when
                    // direct-entry mode then blocks the add.
                    canSelect = PhotoPickerAdapter.this.selectionChecker.canSelect(filePath, position);
                }
                if (canSelect && (!(PhotoPickerAdapter.this.context instanceof SelectPhotoActivity) || !((SelectPhotoActivity) PhotoPickerAdapter.this.context).isDirectEntry())) {
                    PhotoPickerAdapter.this.selectedPaths.add(filePath);
                    // Finds the same views the holder binds, by their IDs, on the tapped cell.
                    // This updates the badge without notifying the adapter.
                    TextView badge = (TextView) v.findViewById(R.id.ro);
                    badge.setText("" + PhotoPickerAdapter.this.countSelected(filePath));
                    badge.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.kj).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.rp).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Linear scan that counts exact string matches. Bind calls it twice for a selected path.
     */
    private int countSelected(String filePath) {
        int count = 0;
        for (int i = 0; i < this.selectedPaths.size(); i++) {
            if (filePath.equals(this.selectedPaths.get(i))) {
                count++;
            }
        }
        return count;
    }

    class PhotoPickerViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView countBadge;
        View selectedOverlay;
        View badgeBackground;

        public PhotoPickerViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.kd);
            this.countBadge = (TextView) itemView.findViewById(R.id.ro);
            this.selectedOverlay = itemView.findViewById(R.id.rp);
            this.badgeBackground = itemView.findViewById(R.id.kj);
        }
    }
}
