/*
 * Shows one news article as a pager page. newInstance packs a News into the fragment arguments,
 * and onCreateView reads it back to fill the title, HTML body, author line and image, and to wire
 * the share, bookmark and tap-to-toggle-toolbar actions. Bookmark state is stored through
 * DatabaseHandler and drawn by isBookmarked after the initial check and after every toggle.
 * onAttach has to run before onCreateView, because the second image load and the toolbar toggle
 * use the Activity it stores. setUserVisibleHint shows one-time GuideView tutorials, bookmark
 * first and share on a later visible call, tracked by SessionManager flags.
 */
package com.ralvalin.vjnews.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvalin.vjnews.MyApplication;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.bookmark.BookmarkActivity;
import com.ralvalin.vjnews.db.DatabaseHandler;
import com.ralvalin.vjnews.model.News;
import com.ralvalin.vjnews.newsbycategory.NewsByCategoryActivity;
import com.ralvalin.vjnews.search.SearchNewsActivity;
import com.ralvalin.vjnews.utils.AppConstants;
import com.ralvalin.vjnews.utils.AppUtils;
import com.ralvalin.vjnews.utils.SessionManager;

import java.text.ParseException;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

public class ParentFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView from the content_main layout, so these views
     * are null until the view is created.
     */
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.ivBookmark)
    ImageView ivBookmark;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtBookmark)
    TextView txtBookmark;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.txtAuthorName)
    TextView txtAuthorName;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llBookmark)
    LinearLayout llBookmark;
    @BindView(R.id.llBottomBar)
    LinearLayout llBottomBar;
    @BindView(R.id.card_view)
    CardView card_view;

    /**
     * Host set in onAttach. It stays null if the attaching context is not an Activity.
     */
    Activity mActivity;
    /**
     * Filled by the first Glide request once its bitmap is ready, and null before that.
     */
    Bitmap bitmapImage = null;
    SessionManager sm;

    DatabaseHandler db;

    /**
     * The News goes in as a parcelable under KEY_NEWSBEAN_EXTRA, which is the only key
     * onCreateView reads back, so pages must be built here rather than with the bare constructor.
     */
    public static ParentFragment newInstance(@NonNull News model) {
        ParentFragment fragment = new ParentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", model.getName());
        bundle.putString("description", model.getContent());
        bundle.putString("url", model.getImage());
        bundle.putParcelable(AppConstants.KEY_NEWSBEAN_EXTRA, model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_main, container, false);
        ButterKnife.bind(this, view);

        db = new DatabaseHandler(getActivity());
        sm = new SessionManager(getActivity());

        // getArguments is null for a fragment not made by newInstance, and this line would then
        // throw.
        final News model = getArguments().getParcelable(AppConstants.KEY_NEWSBEAN_EXTRA);

        txtTitle.setText(model.getName());
        // Html.fromHtml turns the article's markup into styled text. The height set on the next
        // line is measured from a fixed sample sentence, not from this content.
        txtDesc.setText(Html.fromHtml(model.getContent()));
        calculateTextViewHeight(txtDesc);

        try {
            // Builds the line as the PubBy string, the author, the on string, and the formatted
            // date. If PubDate throws ParseException, the author view keeps its layout text.
            String authorName = getActivity().getResources().getString(R.string.PubBy) + model.getAuthor() + getActivity().getResources().getString(R.string.on) + AppUtils.PubDate(model.getPublishDate());
            txtAuthorName.setText(authorName);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Sets the initial icon and colour from the stored state, so a page shows as bookmarked if
        // the database already has this news id.
        if (db.isNewsBookmarked(model.getId())) {
            isBookmarked(true);
        } else {
            isBookmarked(false);
        }


        // Get Image
        Glide.with(this)
                .asBitmap()
                .load(model.getImage())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        bitmapImage = bitmap;
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // A second load into the same view with centerCrop, using the Activity captured in
        // onAttach as the Glide context.
        Glide.with(mActivity)
                .load(model.getImage())
                .centerCrop()
                .into(imageView);

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the headline, a newline, then the article link. The chooser
                // lets the user pick any app that accepts plain text.
                String sharedText = model.getName() + "\n" + model.getLink();
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.select_how_you_want_to_share)));

            }
        });

        llBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-reads the database on each tap, so the toggle follows the stored state. A
                // bookmarked item is deleted and an unbookmarked one is saved, with the icon
                // updated to match.
                if (db.isNewsBookmarked(model.getId())) {
                    db.deleteNews(model.getId());
                    isBookmarked(false);
                } else {
                    isBookmarked(true);
                    db.bookmarkNews(model);
                }
            }
        });


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any host that is not one of the first three is cast to NewsByCategoryActivity,
                // so the fragment must live in one of these four activities, each of which
                // provides hideshowToolbar.
                if (mActivity instanceof HomeActivity) {
                    ((HomeActivity) mActivity).hideshowToolbar();
                } else if (mActivity instanceof SearchNewsActivity) {
                    ((SearchNewsActivity) mActivity).hideshowToolbar();
                } else if (mActivity instanceof BookmarkActivity) {
                    ((BookmarkActivity) mActivity).hideshowToolbar();
                } else {
                    ((NewsByCategoryActivity) mActivity).hideshowToolbar();
                }

            }
        });
        return view;
    }

    /**
     * Fixes the description view's height to that of a sample sentence laid out across the full
     * screen width, in 14sp text with 5dp padding.
     */
    private void calculateTextViewHeight(TextView tv) {
        WindowManager wm = (WindowManager) tv.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width;
        // Display.getSize exists from HONEYCOMB_MR2 on. Older devices fall back to the deprecated
        // getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        } else {
            //noinspection deprecation
            width = display.getWidth();
        }
        String txt = "some example text that will be long enough to make this example split over multiple lines so we can't easily predict the final height";

        int textSizeInPx = getContext().getResources().getDimensionPixelSize(R.dimen.s14sp);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dim5dp);
        int height = getHeight(getContext(), txt, textSizeInPx, width, Typeface.DEFAULT, padding);
        tv.setHeight(height);
    }

    /**
     * Measures an off-screen TextView with the given text, size, font and padding (none on top)
     * and returns its height in px. For example, with width 1080 and padding 10, lines wrap within
     * 1060 px, and the height grows with each wrapped line plus the bottom padding.
     */
    public static int getHeight(Context context, CharSequence text, int textSizePx, int width, Typeface typeface, int padding) {
        TextView textview = new TextView(context);
        textview.setPadding(padding, 0, padding, padding);
        textview.setTypeface(typeface);
        textview.setText(text, TextView.BufferType.SPANNABLE);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        // AT_MOST caps the width so the text wraps, and UNSPECIFIED lets the height grow to fit
        // every line.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textview.measure(widthMeasureSpec, heightMeasureSpec);
        return textview.getMeasuredHeight();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. The isVisible checks below keep a guide from
        // showing until the fragment is added and on screen.
        if (isVisibleToUser) {

            // Uses the application instance as context, so it does not depend on the hint arriving
            // while the fragment is attached.
            sm = new SessionManager(MyApplication.getInstance());

            if (!sm.isShowcaseBookmarkDisplayed() && isVisible()) {
                GuideView.Builder builder = new GuideView.Builder(getActivity())
                        .setTitle(getActivity().getResources().getString(R.string.tutorial_bookmark_title))
                        .setContentText(getActivity().getResources().getString(R.string.tutorial_bookmark_subtitle))
                        .setGravity(GuideView.Gravity.auto)
                        .setDismissType(GuideView.DismissType.anywhere)
                        .setTargetView(llBookmark)
                        .setContentTextSize(12)
                        .setTitleTextSize(14);
                builder.build().show();

                // The bookmark flag is set only after 5000 ms. The share check below therefore
                // still sees it unset in this same call, so the share guide waits for a later
                // visible call.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        sm.setShowcaseBookmarkDisplayed(true);
                    }
                }, 5000);
            }

            if (sm.isShowcaseBookmarkDisplayed() && !sm.isShowcaseShareDisplayed() && isVisible()) {
                GuideView.Builder builder = new GuideView.Builder(getActivity())
                        .setTitle(getActivity().getResources().getString(R.string.tutorial_share_title))
                        .setContentText(getActivity().getResources().getString(R.string.tutorial_share_subtitle))
                        .setGravity(GuideView.Gravity.auto)
                        .setDismissType(GuideView.DismissType.anywhere)
                        .setTargetView(llShare)
                        .setContentTextSize(12)
                        .setTitleTextSize(14);
                builder.build().show();

                // Set right away, unlike the bookmark flag, so the share guide shows at most once
                // after the bookmark guide.
                sm.setShowcaseShareDisplayed(true);
            }
        }
    }

    /**
     * Draws only the selected or unselected colour and icon. Callers keep the database in step.
     */
    private void isBookmarked(boolean isBookmarked) {
        if (isBookmarked) {
            txtBookmark.setTextColor(getActivity().getResources().getColor(R.color.bookmark_seleted));
            ivBookmark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_bookmark_selected));
        } else {
            txtBookmark.setTextColor(getActivity().getResources().getColor(R.color.bookmark_unseleted));
            ivBookmark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_bookmark_small));
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept. Otherwise mActivity stays as it was.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }
}
