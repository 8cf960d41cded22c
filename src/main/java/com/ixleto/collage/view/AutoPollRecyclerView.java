/*
 * Scrolls the list diagonally by 2 pixels every 16 ms once polling starts, pauses on touch down
 * and resumes on release. A static Runnable reposts itself through the view while both the polling
 * and touched flags are set. Touch events switch between stopPolling and startPolling. The step
 * becomes negative when ChannelUtils.isRtl() returns true.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.utils.ChannelUtils;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
  private boolean polling;
  private boolean touched;
  AutoScrollTask scrollTask = new AutoScrollTask(this);

  static class AutoScrollTask implements Runnable {

    /**
     * A weak reference lets the view be collected while a task is still queued; run then finds
     * null and stops without reposting.
     */
    private final WeakReference<AutoPollRecyclerView> viewRef;

    public AutoScrollTask(AutoPollRecyclerView view) {
      viewRef = new WeakReference<>(view);
    }

    @Override
    public void run() {
      AutoPollRecyclerView view = this.viewRef.get();
      if (view == null) {
        return;
      }
      // stopPolling clears polling, so a run that was already dequeued ends the loop instead of
      // reposting.
      if (view.polling && view.touched) {
        if (ChannelUtils.isRtl()) {
          view.scrollBy(-2,-2 );
        } else {
          view.scrollBy(2,2);
        }
        view.postDelayed(view.scrollTask, 16);
      }
    }
  }

  public AutoPollRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE: {
        // touched is set only inside startPolling, so lifting a finger resumes scrolling only
        // after polling has been started once.
        if (this.touched) {
          startPolling();
        }
      }
      break;
      case MotionEvent.ACTION_DOWN: {
        if (this.polling) {
          stopPolling();
        }
      }
      break;
    }
    return super.onTouchEvent(event);
  }

  public void startPolling() {
    // Clearing the queued task first keeps a single loop running; otherwise a second call would
    // post a second task and double the speed.
    if (this.polling) {
      stopPolling();
    }
    this.touched = true;
    this.polling = true;
    postDelayed(scrollTask, 16);
  }

  public void stopPolling() {
    this.polling = false;
    removeCallbacks(scrollTask);
  }
}
