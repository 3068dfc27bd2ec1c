/*
 * Loads a list of articles from the portal and shows it in a VerticalViewPager. getAllPosts runs
 * when the view is created, and loadData can later replace the feed with one category. Both go
 * through loadNews, which checks the network, shows the animated loading card, then parses the
 * response into arr and sets a new adapter. The page listener and the first loaded article report
 * to the hosting HomeActivity, which must be the activity these casts expect.
 */
package com.ralvalin.vjnews.home;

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

import com.google.gson.JsonElement;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.model.News;
import com.ralvalin.vjnews.retrofit.RestClient;
import com.ralvalin.vjnews.utils.AppUtils;
import com.ralvalin.vjnews.utils.Debug;
import com.ralvalin.vjnews.utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The feed page of Home: all posts, or one news type's category, in a vertical pager of article
 * cards. The shown article goes to HomeActivity's details page.
 */
public class NewsFragment extends Fragment {

    VerticalViewPager vPager;
    CardView cvFetching;
    ImageView iV1;
    ImageView iV2;
    Animation animation;
    /**
     * Set by onPageScrolled to the left page of the scroll and compared in onPageSelected.
     * Example: from page 2 to 3 it reads 2, and 3 <= 2 is false. From 3 back to 2 it reads 2, and
     * 2 <= 2 is true.
     */
    int currentPage = 0;
    /**
     * Replaced on each successful load; onPageSelected indexes into it, so it must hold the same
     * list the current adapter was built from.
     */
    ArrayList<News> arr = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        vPager = view.findViewById(R.id.vPager);
        cvFetching = view.findViewById(R.id.cvFetching);
        iV1 = view.findViewById(R.id.iV1);
        iV2 = view.findViewById(R.id.iV2);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Moving on to a later article hides the toolbar, moving back shows it.
                ((HomeActivity) getActivity()).showHideToolbar(position <= currentPage);
                ((HomeActivity) getActivity()).loadWeblink(arr.get(position));
            }
        });
        // The first load starts as soon as the views exist, because loadNews needs vPager and the
        // loading views.
        getAllPosts();
    }

    public void getAllPosts() {
        loadNews(RestClient.get().getPosts("100", "1"));
    }

    /**
     * Uses the same network check, loading view and parsing as getAllPosts; only the request
     * differs.
     */
    public void loadData(String catId) {
        loadNews(RestClient.get().getNewsByCatID(catId));
    }

    private void loadNews(Call<JsonElement> call) {
        // Without a connection no request is queued and the pager keeps what it showed before.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            AppUtils.showAlertDialog(getActivity(), getString(R.string.internet_title), getString(R.string.internet_msg));
            return;
        }
        showLoadingView(true);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The reply can arrive after the fragment was removed; getActivity and
                // getChildFragmentManager are unusable then, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                // The loading card is hidden before the body is checked, so a refused or
                // unparsable reply leaves the previous pager visible.
                showLoadingView(false);
                if (response.isSuccessful()) {
                    try {
                        // If the body is not a JSON array, the exception skips the next steps and
                        // the old list and adapter stay in place.
                        arr = JsonParser.getArticleArrayList(new JSONArray(response.body().toString()));
                        // A fresh adapter each load makes the pager restart at the first article
                        // of the new list.
                        vPager.setAdapter(new ParentViewPagerAdapter(getChildFragmentManager(), arr));
                        // With an empty list the details page is left unchanged.
                        if (!arr.isEmpty()) {
                            ((HomeActivity) getActivity()).loadWeblink(arr.get(0));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Debug.e("Error - ", t.toString());
                // The views are touched only while the fragment is attached, as in onResponse.
                if (isAdded()) {
                    showLoadingView(false);
                }
            }
        });
    }

    /**
     * Swaps the fetching card and the pager. Both images share one Animation, so a single cancel
     * stops both; a new animation is loaded each time the card is shown.
     */
    private void showLoadingView(boolean show) {
        cvFetching.setVisibility(show ? View.VISIBLE : View.GONE);
        vPager.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.move);
            iV1.startAnimation(animation);
            iV2.startAnimation(animation);
        } else if (animation != null) {
            animation.cancel();
        }
    }
}
