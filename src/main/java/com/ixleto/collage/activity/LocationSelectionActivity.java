/*
 * Lets the user browse folders below the storage root and pick one as the save location.
 * loadDirectory is the single point of navigation: it lists the visible subfolders into the
 * adapter and rebuilds the breadcrumb bar. Row taps and breadcrumb taps both call it again with
 * the chosen path. currentPath, set there, is what the OK button checks and stores with a trailing
 * separator. Browsing starts at the saved location, or at the root when the saved one lies outside
 * it.
 */
package com.ixleto.collage.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.dialog.DialogHelper;
import com.ixleto.collage.utils.FileAccessException;
import com.ixleto.collage.utils.FileSaveUtils;
import com.ixleto.collage.utils.SizeFormatUtils;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.utils.ActivityUtils;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LocationSelectionActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;

	private HorizontalScrollView breadcrumbScroll;

	private LinearLayout breadcrumbLayout;

	private Button okButton;

	private Button cancelButton;


	private FileListAdapter fileAdapter;

	private String currentPath;

	/**
	 * Names that dirFilter skips, in addition to every name that begins with a dot.
	 */
	private final HashSet<String> hiddenNames = new HashSet<String>(Arrays
			.asList(".", "..", "lost+found"));

	/**
	 * Used both for the folder listing and for each row's subfolder count, so the two agree on
	 * which folders are visible.
	 */
	FileFilter dirFilter = new FileFilter() {
		@Override
		public boolean accept(File file) {
			String name = file.getName();
			return file.isDirectory() && !name.startsWith(".")
					&& !hiddenNames.contains(name);
		}
	};

	private Handler handler = new Handler();

	/**
	 * Stores the path with exactly one trailing separator: /a/b becomes /a/b/, and /a/b/ is kept
	 * as it is.
	 */
	private void savePath() {
		if (currentPath.endsWith(File.separator)) {
			PrefUtils.setDownloadLocation(currentPath);
		} else {
			PrefUtils.setDownloadLocation(currentPath + File.separator);
		}
	}

	private void showErrorDialog() {
		DialogHelper.showAlertDialogWithResIds(this, 0, R.string.cu,
				R.string.ao, 0, null);
	}

	/**
	 * A plain string prefix test against the root path; a null path is never reported as outside.
	 */
	private boolean isOutsideRoot(String path) {
		String rootPath = SizeFormatUtils.getRootPath(this, true);
		return path != null && !path.startsWith(rootPath);
	}

	/**
	 * Note: This is for UI thread.
	 */
	private void loadDirectory(String path) {
		// currentPath is set before listing, so it names the requested folder even when that
		// folder cannot be read.
		currentPath = path;
		File file = new File(path);
		File[] subFiles = file.listFiles(dirFilter);
		List<File> list;
		// listFiles returns null when the path is not a readable directory; the list is then empty
		// instead of failing.
		if (subFiles != null) {
			// Sorts by pathname; all entries share one parent, so this orders them by name.
			Arrays.sort(subFiles);
			list = Arrays.asList(subFiles);
		} else {
			list = new ArrayList<>();
		}

		fileAdapter.setFiles(list);
		buildBreadcrumbs(file);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.m, R.anim.p);
	}

	@Override
	public void onClick(View v) {
		if (v == okButton) {
			try {
				// A true result stores the folder and closes the screen with the exit animation. A
				// false result or a FileAccessException falls through to the error dialog, and the
				// screen stays open.
				if (FileSaveUtils.saveImage(currentPath, null, true)) {
                    savePath();
					finish();
                    overridePendingTransition(R.anim.m, R.anim.p);
					return;
				}

			} catch (FileAccessException e) {
				e.printStackTrace();
			}
			showErrorDialog();
			// Returning here skips the exit animation below, since the screen is not closing.
			return;
		} else if (v == cancelButton) {
			finish();
		}
		// Reached after cancel and for any other view, so the exit animation runs in both cases.
		overridePendingTransition(R.anim.m, R.anim.p);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PhotoCollageApp.getAppComponent().inject(this);
		overridePendingTransition(R.anim.o, R.anim.n);
		setContentView(R.layout.am);
		ActivityUtils.applyTheme(this);

		AppBarLayout toolbar = (AppBarLayout) findViewById(R.id.u9);
		TextView titleText = (TextView) toolbar.findViewById(R.id.u8);
		titleText.setText(R.string.ct);
		View backBtn = toolbar.findViewById(R.id.u7);
		// The toolbar back button finishes without the exit animation that onBackPressed applies.
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.ct);
        }

		listView = (ListView) findViewById(R.id.j8);
		breadcrumbScroll = (HorizontalScrollView) findViewById(R.id.j9);
		breadcrumbLayout = (LinearLayout) findViewById(R.id.u2);
		okButton = (Button) findViewById(R.id.ob);
		cancelButton = (Button) findViewById(R.id.e5);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		fileAdapter = new FileListAdapter(this);
		listView.setAdapter(fileAdapter);

        // A saved location outside the storage root is ignored, and browsing starts at the root.
        if (isOutsideRoot(PrefUtils.getDownloadLocation())) {
            loadDirectory(SizeFormatUtils.getRootPath(this, true));
        } else {
            loadDirectory(PrefUtils.getDownloadLocation());
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Every item is reported as handled, but only home has an effect.
        return true;
    }

	private void buildBreadcrumbs(File file) {
		List<View> breadcrumbViews = new ArrayList<>();
		LayoutInflater inflater = LayoutInflater.from(this);
		String rootPath = SizeFormatUtils.getRootPath(this, true);
		// Walks from the current folder up through its parents and inserts each crumb at the
		// front, so the bar reads root first. Example with root /a and current folder /a/b/c: the
		// crumbs are made as c, b, then /a with the home label, and they end up as /a, b, c from
		// left to right.
		while (file != null) {
			View view = inflater.inflate(R.layout.cu, null);
			TextView text = (TextView) view.findViewById(R.id.o0);
			boolean isRootFile = file.getPath().equals(rootPath);
			// A folder with no parent also gets the home label, which covers a path that never
			// meets the root.
			if (file.getParentFile() == null || isRootFile) {
				text.setText(getResources().getText(R.string.gj));
			} else {
				text.setText(file.getName());
			}

			view.setTag(file);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					File file = (File) v.getTag();
					loadDirectory(file.getPath());
				}
			});
			breadcrumbViews.add(0, view);
			// Stopping at the root keeps folders above it off the bar.
			if (isRootFile) {
				break;
			}
			file = file.getParentFile();
		}

		breadcrumbLayout.removeAllViews();
		for (View view : breadcrumbViews) {
			breadcrumbLayout.addView(view);
		}

		// The scroll is delayed so the newly added crumbs have been measured first; it then shows
		// the rightmost crumb, which is the current folder.
		breadcrumbScroll.postDelayed(new Runnable() {

			@Override
			public void run() {
				breadcrumbScroll.fullScroll(View.FOCUS_RIGHT);
			}
		}, 100L);
	}

	class FileListAdapter extends BaseAdapter {

		private final LayoutInflater inflater;

		Context context;

		List<File> files;

		FileListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			files = new ArrayList<File>();
		}

		/**
		 * Copies the given list into the adapter's own list, so the array-backed list from
		 * loadDirectory is not kept.
		 */
		public void setFiles(List<File> files) {
			this.files.clear();
			this.files.addAll(files);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public Object getItem(int position) {
			return files.get(position);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			File file = files.get(position);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.ct, parent, false);
				ItemHolder holder = new ItemHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.nz);
				holder.infoView = (TextView) convertView
						.findViewById(R.id.nc);
				convertView.setTag(holder);
			}

			ItemHolder holder = (ItemHolder) convertView.getTag();
			holder.nameView.setText(file.getName());
			final TextView info = holder.infoView;

			// The subfolder count and the date are filled in by a later message on the activity's
			// handler, not inside getView. The row is returned first, and its info text is set
			// afterwards on the UI thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					int count = 0;
					if (file.isDirectory()) {
						File[] subFiles = file.listFiles(dirFilter);
						if (subFiles != null) {
							count = subFiles.length;
						}
					}
					// The format string receives the last-modified date as day/month/year and the
					// count of visible subfolders, which stays 0 when listing fails.
					String infoString = String.format(
							context.getResources().getString(R.string.dq),
							DateFormat.format("dd/MM/yyyy", file.lastModified()),
							count);
					info.setText(infoString);
				}
			});

			// Tapping a row opens that folder through loadDirectory, which refreshes both the list
			// and the breadcrumbs.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadDirectory(file.getPath());
				}
			});
			return convertView;
		}

		class ItemHolder {
			TextView nameView;
			TextView infoView;
		}
	}
}
