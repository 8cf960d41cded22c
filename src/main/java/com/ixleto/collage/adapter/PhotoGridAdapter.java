/*
 * Shows a grid of image paths. Each image is loaded only when its path is decodable; otherwise the
 * cell is blanked. A tap on a cell's check view reports the path and position to a listener.
 * setPhotos replaces the list and refreshes the grid. onViewRecycled cancels any pending Glide
 * load for the recycled view, so a late image cannot land in a reused cell. The scale type is
 * fixed from fitCenter when each holder is created.
 */
package com.ixleto.collage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.utils.ImageFiles;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.view.SelectPhotoImageView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

    private ArrayList<String> photos = new ArrayList<>();
    private PhotoClickListener listener;
    /**
     * Read only in onCreateViewHolder. false gives CENTER_CROP, true gives FIT_CENTER, and holders
     * that already exist keep the mode they were built with.
     */
    private boolean fitCenter = false;

    public PhotoGridAdapter(ArrayList<String> photoList, PhotoClickListener listener) {
        this.listener = listener;
        setPhotos(photoList);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Copies the paths into the adapter's own list and refreshes every row. The constructor relies
     * on this to load its initial list.
     */
    public void setPhotos(ArrayList<String> photoList) {
        photos.clear();
        photos.addAll(photoList);
        notifyDataSetChanged();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ch, parent, false);
        return new PhotoViewHolder(view, fitCenter);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        // An out-of-range position leaves the holder untouched, including any click listener from
        // an earlier bind.
        if (position >= 0 && position < photos.size()) {
            final String photo = photos.get(position);
            if (ImageUtils2.isDecodableImage(photo, false)) {
                ImageFiles.loadImage(holder.photoView.getContext(), holder.photoView, photo);
            } else {
                // Blanks the cell so a recycled holder does not keep showing the previous photo
                // when this path cannot be decoded.
                holder.photoView.setImageBitmap(null);
            }
            // Only the check view reacts to taps, not the whole row. The path and position are the
            // ones captured at this bind.
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPhotoClick(photo, position);
                    }
                }
            });
        }
    }

    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null && holder.photoView != null) {
            // Cancels the request through the application-level Glide instance, so it also works
            // after the hosting screen's context is gone.
            Glide.with(PhotoCollageApp.getInstance()).clear(holder.photoView);
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private SelectPhotoImageView photoView;
        private View checkView;

        PhotoViewHolder(View itemView, boolean fitCenter) {
            super(itemView);
            photoView = (SelectPhotoImageView) itemView.findViewById(R.id.r8);
            checkView = itemView.findViewById(R.id.g_);
            photoView.setTargetView(checkView);
            if (fitCenter) {
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

    }

    public interface PhotoClickListener {
        void onPhotoClick(String path, int position);
    }
}
