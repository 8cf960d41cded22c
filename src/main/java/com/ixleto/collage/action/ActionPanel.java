/*
 * Base class for the editing panels. The constructor takes the context from the host's photo
 * activity, inflates the subclass layout and gives the root a click listener that swallows taps.
 * Subclasses supply getLayoutId and refresh, and create maps an action type to a concrete panel,
 * returning null for any type it does not list.
 */
package com.ixleto.collage.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;

public abstract class ActionPanel {
    protected Context context;
    protected LayoutInflater inflater;
    protected ActionItem item;
    protected ActionListener host;
    protected View rootView;

    public ActionPanel(ActionListener host, ActionItem item) {
        this.context = host.getPhotoActivity();
        this.inflater = LayoutInflater.from(context);
        this.host = host;
        this.item = item;

        // getLayoutId is called from this base constructor, before any subclass field initializer
        // or constructor body runs, so it must return a constant and not rely on subclass fields.
        // A result of 0 leaves rootView null.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            rootView = inflater.inflate(layoutId, null);
            rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 该 View 不响应点击事件, 避免传递到下层 View
                }
            });
        }
    }

    public abstract int getLayoutId();

    public ActionItem getItem() {
        return item;
    }

    /**
     * viewIndex is whatever index the caller passes; ActionListPanel always passes 3 to its
     * sub-panels.
     */
    public abstract void refresh(int viewIndex);

    /**
     * Builds a new instance on every call, so callers such as ActionListPanel.getPanel cache the
     * result. Types 209 and 244 share FilterPanel, and 225 to 231 share SeekBarPanel, which picks
     * its own range from the type.
     */
    public static ActionPanel create(ActionItem item, ActionListener host) {
        switch (item.getActionType()) {
            case 205:
                return new TemplatePanel(host, item);
            case 206:
                return new RatioPanel(host, item);
            case 207:
                return new BackgroundPanel(host, item);
            case 208:
                return new SizePanel(host, item);
            case 209:
            case 244:
                return new FilterPanel(host, item);
            case 210:
                return new ActionListPanel(host, item);
            case 221:
                return new ImagePagerPanel(host, item);
            case 222:
                return new ColorPanel(host, item);
            case 223:
                return new GradientPanel(host, item);
            case 224:
                return new BackgroundPackPanel(host, item);
            case 225:
            case 226:
            case 227:
            case 228:
            case 229:
            case 230:
            case 231:
                return new SeekBarPanel(host, item);
            case 260:
                return new OpacityPanel(host, item);
        }
        return null;
    }
}
