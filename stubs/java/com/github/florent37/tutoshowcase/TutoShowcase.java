// Stand-in for the TutoShowcase library: after a delay, shows a layout on a dimmed full-screen
// overlay near a target view; a tap or the end of the duration removes it and tells the listener.
package com.github.florent37.tutoshowcase;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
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
    private static final int SWIPE_STEP_MS = 1000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int contentLayout;
    private boolean fitsSystemWindows;
    private int targetId = View.NO_ID;
    private boolean swipableLeft;
    private int duration;
    private int delay;
    private boolean animated;

    private FrameLayout overlay;
    private ObjectAnimator swipeAnimator;
    private boolean dismissed;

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

    public TutoShowcase displaySwipableLeft() {
        this.swipableLeft = true;
        return this;
    }

    /** How long the overlay stays, in ms; 0 or less keeps it until a tap. */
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
        if (activity == null || activity.isFinishing() || overlay != null) {
            return;
        }
        View root = activity.findViewById(android.R.id.content);
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = (ViewGroup) root;

        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(OVERLAY_COLOR);
        overlay.setFitsSystemWindows(fitsSystemWindows);
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        int[] targetBounds = targetBounds(content);
        if (contentLayout != 0) {
            View tuto = LayoutInflater.from(activity).inflate(contentLayout, overlay, false);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tuto.getLayoutParams();
            params.gravity = Gravity.TOP | Gravity.START;
            if (targetBounds != null) {
                params.topMargin = targetBounds[1];
            }
            overlay.addView(tuto, params);
        }
        if (swipableLeft && targetBounds != null) {
            addSwipeHint(targetBounds);
        }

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

    /** The target's left, top, width and height within the content view, or null if absent. */
    private int[] targetBounds(ViewGroup content) {
        View target = targetId == View.NO_ID ? null : activity.findViewById(targetId);
        if (target == null) {
            return null;
        }
        int[] contentLocation = new int[2];
        int[] targetLocation = new int[2];
        content.getLocationInWindow(contentLocation);
        target.getLocationInWindow(targetLocation);
        return new int[] {
                Math.max(0, targetLocation[0] - contentLocation[0]),
                Math.max(0, targetLocation[1] - contentLocation[1]),
                target.getWidth(),
                target.getHeight()
        };
    }

    /** A white dot over the target that slides from its right side to its left, a few times. */
    private void addSwipeHint(int[] bounds) {
        int size = Math.round(32 * activity.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xCCFFFFFF);
        View hint = new View(activity);
        hint.setBackground(dot);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = bounds[0];
        params.topMargin = bounds[1] + Math.max(0, (bounds[3] - size) / 2);
        overlay.addView(hint, params);

        float travel = Math.max(0, bounds[2] - size);
        if (animated && travel > 0) {
            swipeAnimator = ObjectAnimator.ofFloat(hint, View.TRANSLATION_X, travel, 0f);
            swipeAnimator.setDuration(SWIPE_STEP_MS);
            int steps = duration > 0 ? duration / SWIPE_STEP_MS : 1;
            swipeAnimator.setRepeatCount(Math.max(0, steps - 1));
            swipeAnimator.start();
        }
    }

    private void dismiss() {
        if (dismissed || overlay == null) {
            return;
        }
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        if (swipeAnimator != null) {
            swipeAnimator.cancel();
            swipeAnimator = null;
        }
        overlay.animate().cancel();
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
