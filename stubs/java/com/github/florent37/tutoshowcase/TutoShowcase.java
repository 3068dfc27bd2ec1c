// Stand-in for the TutoShowcase library: after a delay, shows a layout on a dimmed full-screen
// overlay by a target view; a tap or the end of the duration removes it and tells the listener.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TutoShowcase {

    public interface Listener {
        void onDismissed();
    }

    private static final int OVERLAY_COLOR = 0xB3000000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int contentLayout;
    private boolean fitsSystemWindows;
    private int targetId = View.NO_ID;
    private int duration;
    private int delay;
    private boolean animated;
    private FrameLayout overlay;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public TutoShowcase setContentView(int layoutRes) {
        this.contentLayout = layoutRes;
        return this;
    }

    public TutoShowcase setFitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    public TutoShowcase on(int viewId) {
        this.targetId = viewId;
        return this;
    }

    /** The content already tells the user to swipe; the stand-in draws no extra hint. */
    public TutoShowcase displaySwipableLeft() {
        return this;
    }

    public TutoShowcase duration(int ms) {
        this.duration = ms;
        return this;
    }

    public TutoShowcase delayed(int ms) {
        this.delay = ms;
        return this;
    }

    public TutoShowcase animated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public void show() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                display();
            }
        }, Math.max(0, delay));
    }

    private void display() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (activity.isFinishing() || overlay != null || content == null) {
            return;
        }
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(OVERLAY_COLOR);
        overlay.setFitsSystemWindows(fitsSystemWindows);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        View tuto = LayoutInflater.from(activity).inflate(contentLayout, overlay, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tuto.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.START;
        View target = activity.findViewById(targetId);
        if (target != null) {
            int[] contentLocation = new int[2];
            int[] targetLocation = new int[2];
            content.getLocationInWindow(contentLocation);
            target.getLocationInWindow(targetLocation);
            params.topMargin = Math.max(0, targetLocation[1] - contentLocation[1]);
        }
        overlay.addView(tuto, params);
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (animated) {
            overlay.setAlpha(0f);
            overlay.animate().alpha(1f).setDuration(300).start();
        }
        if (duration > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, duration);
        }
    }

    private void dismiss() {
        if (overlay == null || overlay.getParent() == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
