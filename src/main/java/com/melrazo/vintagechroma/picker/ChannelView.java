/*
 * Builds one labelled slider row for a ColorChannel and keeps the channel's progress and the value
 * text in step with the slider. The constructor seeds the channel from the given color before the
 * slider is made. After that, every slider change writes the channel first and then tells the
 * listener, which can rebuild the color from all the channels.
 */
package com.melrazo.vintagechroma.picker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrazo.vintagechroma.ColorFormat;
import com.melrazo.vintagechroma.model.ColorChannel;

/**
 * One row of the picker: the channel's label, a slider over its range and its value as text.
 */
public class ChannelView extends LinearLayout {

    public interface ChannelListener {
        void onChannelChanged();
    }

    private final ColorChannel channel;
    private ChannelListener listener;

    public ChannelView(final ColorChannel channel, int color, final ColorFormat colorFormat, Context context) {
        super(context);
        this.channel = channel;
        // Seeds progress from the starting color, e.g. 0xFF336699 gives the R channel 0x33, that
        // is 51.
        channel.setProgress(channel.extract(color));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TextView label = new TextView(context);
        label.setText(channel.getName());
        addView(label);

        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(channel.getMax());
        seekBar.setProgress(channel.getProgress());
        // Zero width with weight 1 lets the slider take all the space the two texts leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        final TextView value = new TextView(context);
        value.setText(colorFormat.format(channel.getProgress()));
        addView(value);

        // Attached after the slider's first setProgress, so building the row fires no callback.
        // fromUser is ignored, so later changes made in code notify just as drags do.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                channel.setProgress(progress);
                value.setText(colorFormat.format(progress));
                if (listener != null) {
                    listener.onChannelChanged();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public ColorChannel getChannel() {
        return channel;
    }

    public void setOnChannelChangedListener(ChannelListener listener) {
        this.listener = listener;
    }
}
