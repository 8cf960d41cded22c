/*
 * Lists five share targets as icons, in the fixed order built by the constructor from
 * ResultActivity's key constants. A tap hands that key back to the listener set through
 * setSelectListener. Each key string serves as both the list item and the tag passed to
 * onItemSelected, so the receiver compares it against the same constants.
 */
package com.ixleto.collage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.activity.ResultActivity;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;

public class ResultImageAdapter extends RecyclerView.Adapter<ResultImageAdapter.ResultViewHolder> {

    private Context context;
    private ArrayList<String> items = new ArrayList<>();
    private ResultSelectListener listener;

    /**
     * The add order is the on-screen order of the share icons.
     */
    public ResultImageAdapter(Context context) {
        this.context = context;
        items.add(ResultActivity.SHARE_TW_KEY);
        items.add(ResultActivity.SHARE_WA_KEY);
        items.add(ResultActivity.SHARE_FB_KEY);
        items.add(ResultActivity.SHARE_IG_KEY);
        items.add(ResultActivity.SHARE_MORE_KEY);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        String key = items.get(position);
        // Maps each key to its icon by string equality. A key matching none of these branches
        // would keep whatever icon the recycled holder last showed.
        if (key.equals(ResultActivity.SHARE_TW_KEY)) {
            holder.imageView.setImageResource(R.drawable.k1);
        } else if (key.equals(ResultActivity.SHARE_WA_KEY)) {
            holder.imageView.setImageResource(R.drawable.k3);
        } else if (key.equals(ResultActivity.SHARE_FB_KEY)) {
            holder.imageView.setImageResource(R.drawable.jt);
        } else if (key.equals(ResultActivity.SHARE_IG_KEY)) {
            holder.imageView.setImageResource(R.drawable.jv);
        } else if (key.equals(ResultActivity.SHARE_MORE_KEY)) {
            holder.imageView.setImageResource(R.drawable.jx);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, taps are ignored. The key passed is the one captured at
                // bind time.
                if (listener != null) {
                    listener.onItemSelected(key);
                }
            }
        });
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        View itemView = LayoutInflater.from(context).inflate(R.layout.f0, parent, false);
        return new ResultViewHolder(itemView);
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.rg);
        }

    }

    public interface ResultSelectListener {
        void onItemSelected(String tag);
    }

    public void setSelectListener(ResultSelectListener listener) {
        this.listener = listener;
    }
}
