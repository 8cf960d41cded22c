package com.ixleto.collage.fragment;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.adapter.PhotoPickerAdapter;
import com.ixleto.collage.activity.SelectPhotoActivity;
import com.zhihu.matisse.g.b.b_2;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.c_2;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaFragment extends Fragment implements b_2.a_2 {

    private RecyclerView recyclerView;

    private b_2 cursorLoader = new b_2();
    private PhotoPickerAdapter gridAdapter;

    private List<String> paths = new ArrayList<>();
    private List<String> selectedPaths = new ArrayList<>();
    private int spanCount = 16;
    private ItemSelectListener listener;

    @Override
    public void a(Cursor cursor) {
        // Cleared before the null check, so a null cursor empties paths without calling setData.
        paths.clear();
        if (cursor != null) {
            // Rows are read by absolute position, so the cursor's position on entry does not
            // matter.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                Item item = Item.valueOf(cursor);
                paths.add(item.getPath());
            }
            // The selection is re-read from the host only when it is a SelectPhotoActivity;
            // otherwise the earlier selectedPaths are kept.
            if (getActivity() instanceof SelectPhotoActivity) {
                selectedPaths.clear();
                selectedPaths.addAll(((SelectPhotoActivity) getActivity()).getSelectedPaths());
            }
            gridAdapter.setData(paths, selectedPaths);
        }

    }

    @Override
    public void e() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof ItemSelectListener) {
            listener = (ItemSelectListener) getActivity();
        }
        // A tap scrolls to the item and asks the host whether it may be selected; without an
        // ItemSelectListener host every selection is refused.
        gridAdapter = new PhotoPickerAdapter(getActivity(), spanCount, paths, selectedPaths, (path, position) -> {
            recyclerView.scrollToPosition(position);
            if (listener != null) {
                return listener.canSelect(path);
            }
            return false;
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(gridAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.c5, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.ph);

    }

    /**
     * Load the media of the given album
     */
    public void loadAlbum(Album album, FragmentActivity context) {
        if (cursorLoader == null)
            cursorLoader = new b_2();
        cursorLoader.a(context, this);
        cursorLoader.a(album, c_2.g().k, 0);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * The list goes straight to the adapter and selectedPaths is left unchanged, so the next
     * cursor result replaces it from the activity.
     */
    public void setSelectedPaths(ArrayList<String> selected) {
        gridAdapter.setData(paths, selected);
    }

    public interface ItemSelectListener {
        boolean canSelect(String path);
    }
}
