/*
 * Shows the media of one album as a grid of file paths and lets the hosting activity decide
 * whether each tapped path may be picked. loadAlbum starts an AlbumMediaCollection query with this
 * fragment as its callback. onAlbumMediaLoad turns each cursor row into an Item, collects the
 * paths and, when hosted by SelectPhotoActivity, copies that activity's current selection before
 * passing both lists to the PhotoPickerAdapter. The adapter is only built in onActivityCreated,
 * after onViewCreated has found the RecyclerView, so load results and setSelectedPaths rely on
 * that having run first.
 */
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
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaFragment extends Fragment implements AlbumMediaCollection.AlbumMediaCallbacks {

    private RecyclerView recyclerView;

    /**
     * Replaced by a fresh collection in loadAlbum if it is ever null.
     */
    private AlbumMediaCollection cursorLoader = new AlbumMediaCollection();
    private PhotoPickerAdapter gridAdapter;

    /**
     * These two list instances are handed to the adapter at construction and later refilled in
     * place by onAlbumMediaLoad.
     */
    private List<String> paths = new ArrayList<>();
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Only reaches the adapter if setSpanCount is called before onActivityCreated builds it.
     */
    private int spanCount = 16;
    private ItemSelectListener listener;

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        // Cleared first so a reload replaces the paths instead of appending; a null cursor leaves
        // the list empty and the adapter untouched.
        paths.clear();
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                Item item = Item.valueOf(cursor);
                paths.add(item.getPath());
            }
            // The selection is refreshed only under SelectPhotoActivity; any other host keeps
            // whatever selectedPaths already held.
            if (getActivity() instanceof SelectPhotoActivity) {
                selectedPaths.clear();
                selectedPaths.addAll(((SelectPhotoActivity) getActivity()).getSelectedPaths());
            }
            gridAdapter.updateData(paths, selectedPaths);
        }

    }

    @Override
    public void onAlbumMediaReset() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a host that does not implement ItemSelectListener, listener stays null.
        if (getActivity() instanceof ItemSelectListener) {
            listener = (ItemSelectListener) getActivity();
        }
        // The pick callback scrolls to the tapped position, then returns the host's verdict;
        // without a listener it returns false, so no path can be picked.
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
            cursorLoader = new AlbumMediaCollection();
        // Registers this fragment as the callbacks before load, so results arrive in
        // onAlbumMediaLoad.
        cursorLoader.onCreate(context, this);
        cursorLoader.load(album, SelectionSpec.getInstance().capture);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSelectedPaths(ArrayList<String> selected) {
        // The given list goes straight to the adapter; this fragment's own selectedPaths field is
        // left as it was.
        gridAdapter.updateData(paths, selected);
    }

    /**
     * Implemented by the host activity to accept or refuse a path before it becomes selected.
     */
    public interface ItemSelectListener {
        boolean canSelect(String path);
    }
}
