/*
 * Lets the user pick a colour using a preview swatch plus one ChannelView for each channel of the
 * model's colour mode. Whenever any channel changes, the view gathers every channel in order and
 * has the mode evaluate them. The result is stored as the current colour and painted on the
 * swatch. The confirm/cancel bar is visible only while an action listener is set; confirm reports
 * the colour at the moment of the click.
 */
package com.melrazo.vintagechroma.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melrazo.vintagechroma.ColorFormat;
import com.melrazo.vintagechroma.R;
import com.melrazo.vintagechroma.model.ColorChannel;
import com.melrazo.vintagechroma.model.ColorModel;

import java.util.ArrayList;
import java.util.List;

public class ChromaView extends RelativeLayout {

    public static final ColorModel defaultModel = ColorModel.RGB;

    static {
        // default format; the value itself is not used further
        ColorFormat defaultFormat = ColorFormat.DECIMAL;
    }

    private ColorFormat colorFormat;
    private final ColorModel colorModel;
    /**
     * Starts as the constructor's value and is replaced on every channel change. getColor and the
     * confirm button read it from here.
     */
    private int color;

    public ChromaView(int color, ColorModel colorModel, ColorFormat colorFormat, Context context) {
        super(context);
        this.colorFormat = colorFormat;
        this.colorModel = colorModel;
        this.color = color;
        setup();
    }

    public ColorFormat getColorFormat() {
        return colorFormat;
    }

    /**
     * Called once from the constructor. It inflates the layout, builds the channel views and wires
     * them to the swatch.
     */
    void setup() {
        inflate(getContext(), R.layout.chroma_view, this);
        setClipToPadding(false);

        final View colorView = findViewById(R.id.color_view);
        colorView.setBackgroundColor(color);

        List<ColorChannel> channelsList = colorModel.getColorMode().getChannels();
        final List<ChannelView> channelViews = new ArrayList<>();

        // Channel views are built in the mode's channel order, and evaluateColor later receives
        // them in that same order.
        for (ColorChannel channel : channelsList) {
            channelViews.add(new ChannelView(channel, color, colorFormat, getContext()));
        }

        ChannelView.ChannelListener listener = new ChannelView.ChannelListener() {
            @Override
            public void onChannelChanged() {
                // Every channel is re-read on each change, not just the one that moved.
                List<ColorChannel> channelList = new ArrayList<>();
                for (ChannelView v : channelViews) {
                    channelList.add(v.getChannel());
                }
                color = colorModel.getColorMode().evaluateColor(channelList);
                colorView.setBackgroundColor(color);
            }
        };

        ViewGroup holder = findViewById(R.id.channel_container);
        for (ChannelView c : channelViews) {
            holder.addView(c);

            // The cast needs channel_container to be a LinearLayout, since addView without params
            // gives the child its parent's default LayoutParams type.
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) c.getLayoutParams());
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.channel_view_margin_top);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.channel_view_margin_bottom);

            // All channel views share one listener, which rebuilds the colour from every channel.
            c.setOnChannelChangedListener(listener);
        }
    }

    public int getColor() {
        return color;
    }

    public ColorModel getColorModel() {
        return colorModel;
    }

    /**
     * A non-null listener shows the bar and wires both buttons. Null hides the bar and removes
     * both click handlers.
     */
    public void setActionListener(final OnActionListener listener) {
        LinearLayout buttonsLayout = findViewById(R.id.button_bar);
        Button positiveButton = buttonsLayout.findViewById(R.id.positive_button);
        Button negativeButton = buttonsLayout.findViewById(R.id.negative_button);

        if (listener != null) {
            buttonsLayout.setVisibility(VISIBLE);

            positiveButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onConfirm(color);
                }
            });
            negativeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCancel();
                }
            });
        } else {
            buttonsLayout.setVisibility(GONE);
            positiveButton.setOnClickListener(null);
            negativeButton.setOnClickListener(null);
        }
    }

    public interface OnActionListener {
        void onConfirm(int color);
        void onCancel();
    }
}
