/*
 * Shows the articles of one category as a vertical pager. createInstance puts the Category into
 * the fragment's arguments. onViewCreated reads it back and, if the network is up, getAllPosts
 * fetches that category's articles asynchronously and parses the JSON array into News objects for
 * a ParentViewPagerAdapter. While the request runs, a loading card with two animated images
 * replaces the pager. The code casts its context to NewsByCategoryActivity and calls it to update
 * the page counter, show or hide the toolbar, and send the chosen article to the details page.
 */
package com.ralvalin.vjnews.newsbycategory;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.home.ParentViewPagerAdapter;
import com.ralvalin.vjnews.home.VerticalViewPager;
import com.ralvalin.vjnews.model.Category;
import com.ralvalin.vjnews.model.News;
import com.ralvalin.vjnews.retrofit.RestClient;
import com.ralvalin.vjnews.utils.AppConstants;
import com.ralvalin.vjnews.utils.AppUtils;
import com.ralvalin.vjnews.utils.Debug;
import com.ralvalin.vjnews.utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsByCatFragment extends Fragment {

    @BindView(R.id.vPager)
    VerticalViewPager vPager;
    Context context;
    Animation animation;
    @BindView(R.id.iV1)
    ImageView iV1;
    @BindView(R.id.iV2)
    ImageView iV2;
    @BindView(R.id.cvFetching)
    CardView cvFetching;

    Category category;
    /**
     * Set by onPageScrolled and read by onPageSelected to tell the scroll direction. For example,
     * scrolling from page 2 to page 3 reports position 2 while scrolling, then selects 3; since 3
     * > 2 the toolbar hides.
     */
    int currentPage = 0;
    ArrayList<News> arr;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public static NewsByCatFragment createInstance(Category category) {
        NewsByCatFragment fragment = new NewsByCatFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.KEY_CATEGORY_EXTRA, category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With show true, the pager is swapped for the loading card and a newly loaded animation
     * starts on both images. With false, the pager comes back and that animation is cancelled. A
     * missing resource is only logged.
     */
    private void showLoadingView(boolean show) {
        try {
            if (show) {
                cvFetching.setVisibility(View.VISIBLE);
                vPager.setVisibility(View.GONE);
                // The field is reloaded here, so the cancel in the else branch stops the same
                // instance that was started on the images.
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.move);
                iV1.startAnimation(animation);
                iV2.startAnimation(animation);
            } else {
                vPager.setVisibility(View.VISIBLE);
                cvFetching.setVisibility(View.GONE);
                animation.cancel();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded early so the field is already set if showLoadingView(false) runs before any call
        // with true.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.move);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, parent, false);
        context = parent.getContext();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called from onViewCreated only after the network check. The loader stays up until one of the
     * two callbacks below runs.
     */
    private void getAllPosts(Category cat) {
        showLoadingView(true);
        Call<JsonElement> call = RestClient.get().getNewsByCatID(cat.getId());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The loader is hidden for every response, successful or not. An error response
                // therefore leaves a visible pager with no adapter.
                showLoadingView(false);
                if (response.isSuccessful()) {
                    try {
                        // The body is turned back into text and parsed again as a JSONArray. A
                        // body that is not an array throws JSONException, which the catch below
                        // only logs. The counter then shows 1 over the list size, so an empty list
                        // shows "1/0".
                        final ArrayList<News> arr = JsonParser.getArticleArrayList(new JSONArray(response.body().toString()));
                        ((NewsByCategoryActivity)context).showPageCount(1,arr.size());
                        // The reply can arrive after the fragment has left its activity, and
                        // getChildFragmentManager needs an attached fragment.
                        if (isAdded()) {
                            ParentViewPagerAdapter viewPagerAdapter = new ParentViewPagerAdapter(getChildFragmentManager(), arr);
                            vPager.setAdapter(viewPagerAdapter);
                            // The limit equals the list size, so with 20 articles every page stays
                            // alive instead of being rebuilt when scrolled back to.
                            vPager.setOffscreenPageLimit(arr.size());

                            // Show the first article on the details page
                            if (!arr.isEmpty()) {
                                ((NewsByCategoryActivity) context).loadWeblink(arr.get(0));
                            }
                        }

                        // The listener captures the final local list, so the counter and details
                        // page always use the list parsed in this response.
                        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // position is the top page during a drag. Moving from page 4
                                // toward page 5 shows "5/N" until page 5 becomes the top page.
                                currentPage = position;
                                ((NewsByCategoryActivity)context).showPageCount(position+1,arr.size());
                            }

                            @Override
                            public void onPageSelected(int position) {

                                // A higher index than the last scrolled position means moving
                                // forward, which hides the toolbar. Moving back or staying shows
                                // it.
                                if (position > currentPage) {
                                    ((NewsByCategoryActivity) context).showHideToolbar(false);
                                } else {
                                    ((NewsByCategoryActivity) context).showHideToolbar(true);
                                }

                                // The selected article is passed on. The activity applies it only
                                // while its outer pager shows the list page.
                                News news = arr.get(position);
                                ((NewsByCategoryActivity) context).loadWeblink(news);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure is only logged and the loader removed. No retry is made, so
                // the pager stays empty.
                Debug.e("Error - ", t.toString());
                showLoadingView(false);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        // The category comes from the arguments set by createInstance. The fetch runs each time
        // the view is created, so a recreated view loads the posts again.
        Category cat = getArguments().getParcelable(AppConstants.KEY_CATEGORY_EXTRA);
        if (AppUtils.isNetworkConnected(getActivity())) {
            getAllPosts(cat);
        } else {
            // With no network, only an alert appears. The loader is never shown and no request is
            // made.
            AppUtils.showAlertDialog(getActivity(), getString(R.string.internet_title), getString(R.string.internet_msg));
        }
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
