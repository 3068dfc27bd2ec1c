// Stand-in for the ShowcaseView library's GuideView: a dimmed overlay with a small box holding a
// title and a text beside the target view; a tap anywhere removes it.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GuideView extends FrameLayout {

    public enum Gravity {
        auto
    }

    public enum DismissType {
        anywhere
    }

    private static final int OVERLAY_COLOR = 0x99000000;

    private final View targetView;

    private GuideView(Context context, Builder builder) {
        super(context);
        this.targetView = builder.targetView;
        setBackgroundColor(OVERLAY_COLOR);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        GradientDrawable boxBackground = new GradientDrawable();
        boxBackground.setColor(0xFFFFFFFF);
        boxBackground.setCornerRadius(dp(6));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(boxBackground);
        box.setPadding(dp(12), dp(10), dp(12), dp(10));

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(0xFF212121);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleTextSize);
        box.addView(title);

        TextView text = new TextView(context);
        text.setText(builder.contentText);
        text.setTextColor(0xFF616161);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
        box.addView(text);

        addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Adds the overlay to the activity's content, the box below the target (above it if low). */
    public void show() {
        Activity activity = findActivity(getContext());
        if (activity == null || getParent() != null) {
            return;
        }
        View root = activity.findViewById(android.R.id.content);
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = (ViewGroup) root;
        placeBox(content);
        content.addView(this, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void placeBox(ViewGroup content) {
        View box = getChildAt(0);
        LayoutParams params = (LayoutParams) box.getLayoutParams();
        params.leftMargin = dp(16);
        params.rightMargin = dp(16);
        params.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
        if (targetView == null) {
            params.gravity = android.view.Gravity.CENTER;
            return;
        }
        int[] contentLocation = new int[2];
        int[] targetLocation = new int[2];
        content.getLocationInWindow(contentLocation);
        targetView.getLocationInWindow(targetLocation);
        int top = targetLocation[1] - contentLocation[1];
        int bottom = top + targetView.getHeight();
        int height = content.getHeight();
        if (height > 0 && top > height / 2) {
            params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = Math.max(0, height - top + dp(8));
        } else {
            params.topMargin = Math.max(0, bottom + dp(8));
        }
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String contentText;
        private View targetView;
        private int titleTextSize = 14;
        private int contentTextSize = 12;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /** The box goes below the target, or above it when the target is low: the only placement. */
        public Builder setGravity(Gravity gravity) {
            return this;
        }

        /** A tap anywhere dismisses: the only dismiss type. */
        public Builder setDismissType(DismissType dismissType) {
            return this;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            this.contentTextSize = sizeSp;
            return this;
        }

        public Builder setTitleTextSize(int sizeSp) {
            this.titleTextSize = sizeSp;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, this);
        }
    }
}
