/*
 * Builds and shows a dialog for one background pack: a three-column grid of its backgrounds, a
 * description, and an accept button whose text and background depend on whether the pack is
 * premium and already bought. Pressing accept opens the VIP screen, shows an offline toast, or
 * asks ResBackgroundManager to download the pack. Download progress returns through a wrapping
 * ItemListener that updates the progress bar while the dialog shows, forwards each event to the
 * caller's listener, and dismisses the dialog when onSelectionChanged arrives.
 */
package com.ixleto.collage.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.activity.BaseActivity;
import com.ixleto.collage.adapter.BackgroundAdapter;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.listener.ItemListener;
import com.ixleto.collage.remoteconfig.ResStringsManager;
import com.ixleto.collage.remoteconfig.ResConfigManager;
import com.ixleto.collage.remoteconfig.ResBackgroundManager;
import com.ixleto.collage.remoteconfig.entry.BackgroundPack;
import com.ixleto.collage.utils.NetworkUtils;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.view.DownloadProgressBar;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class BackgroundPackDialog {
    public static AlertDialog createBackgroundPackDialog(BaseActivity activity, BackgroundPack backgroundPack, ItemListener<BackgroundPack> listener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.cp, null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(dialogView).create();

        RecyclerView recyclerView = dialogView.findViewById(R.id.d4);
        BackgroundAdapter adapter = new BackgroundAdapter(activity, backgroundPack.getBackgroundList());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

        TextView acceptButton = dialogView.findViewById(R.id.d0);
        TextView desc = dialogView.findViewById(R.id.d3);
        View progressLayer = dialogView.findViewById(R.id.d1);
        DownloadProgressBar downloadProgressBar = dialogView.findViewById(R.id.d2);
        // The pack description passes through ResStringsManager together with the pack's unique
        // name before it is shown.
        desc.setText(ResStringsManager.getInstance().transformString(backgroundPack.getPackDesc(), backgroundPack.getPackUniqueName()));
        if (backgroundPack.isPackPremium()) {
            // A premium pack already bought shows only the plain label; one not yet bought joins
            // the two strings with an ampersand.
            acceptButton.setText(PrefUtils.isAlreadyBought() ? activity.getString(R.string.cq) : activity.getString(R.string.du) + " & " + activity.getString(R.string.cq));
            acceptButton.setBackgroundResource(R.drawable.dd);
        } else {
            acceptButton.setText(R.string.cq);
            acceptButton.setBackgroundResource(R.drawable.dc);
        }
        ResConfigManager.log("showBgDownload backgroundPack " + backgroundPack.isPackDownloaded());

        // Wraps the caller's listener, which may be null; progress views are touched only while
        // the dialog is showing, so events after dismissal just pass through.
        ItemListener<BackgroundPack> backgroundItemListener = new ItemListener<BackgroundPack>() {
            @Override
            public void onSelected(BackgroundPack item) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    progressLayer.setVisibility(View.VISIBLE);
                    downloadProgressBar.updateProgress(item.getProgress());
                }
                if (listener != null) {
                    listener.onSelected(item);
                }
            }

            @Override
            public void onDeselected(BackgroundPack item) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    progressLayer.setVisibility(View.VISIBLE);
                    downloadProgressBar.updateProgress(item.getProgress());
                }
                if (listener != null) {
                    listener.onDeselected(item);
                }
            }

            @Override
            public void onSelectionChanged(BackgroundPack item, boolean flag) {
                if (listener != null) {
                    listener.onSelectionChanged(item, flag);
                }

                // Forwarded first, then the progress layer is hidden and the dialog closed, so the
                // caller hears of the change even if the dialog is already gone.
                if (alertDialog != null && alertDialog.isShowing()) {
                    progressLayer.setVisibility(View.GONE);
                    alertDialog.dismiss();
                }
            }
        };

        acceptButton.setOnClickListener(view -> {
            AnalyticsLogger.getInstance().logEventWithParam("material_dialog_show", "info", "bg_" + backgroundPack.getPackUniqueName() + "_click");
            // Check order matters: a premium pack not yet bought never reaches the network check
            // or the download.
            if (backgroundPack.isPackPremium() && !PrefUtils.isAlreadyBought()) {
                if (activity != null) activity.openVipScreen();
            } else if (!NetworkUtils.isOnline(PhotoCollageApp.getInstance())) {
                Toast.makeText(PhotoCollageApp.getInstance(), R.string.fd, Toast.LENGTH_SHORT).show();
            } else {
                ResBackgroundManager.getInstance().downloadPack(backgroundPack, backgroundItemListener);
            }
        });

        // Shown before the check below so progress events from a resumed download find the dialog
        // showing.
        alertDialog.show();
        // A pack already downloading gets the listener attached again through downloadPack, so
        // reopening the dialog shows its progress at once.
        if (backgroundPack.isDownloading()) {
            progressLayer.setVisibility(View.VISIBLE);
            ResBackgroundManager.getInstance().downloadPack(backgroundPack, backgroundItemListener);
        }
        // The show event is logged after the dialog is displayed; the click event above uses the
        // same name and key with a different suffix.
        AnalyticsLogger.getInstance().logEventWithParam("material_dialog_show", "info", "bg_" + backgroundPack.getPackUniqueName() + "_show");
        return alertDialog;
    }
}
