/*
 * Builds the Discover tab: a fixed row of four news types, a grid of topics from the server and a
 * banner ad. Topics are shown first from the list cached in SessionManager and are refetched when
 * the network is up; a successful fetch rewrites the cache and replaces the grid adapter. Taps on
 * news types become HomeActivity calls or open the bookmark screen, taps on topics open
 * NewsByCategoryActivity, and a one-time tutorial is shown over the news-type row five seconds
 * after the view appears. The host must be HomeActivity, whose static sessionManager also holds
 * the tutorial flag.
 */
package com.ralvalin.vjnews.categories;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.tutoshowcase.TutoShowcase;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.bookmark.BookmarkActivity;
import com.ralvalin.vjnews.home.HomeActivity;
import com.ralvalin.vjnews.model.Category;
import com.ralvalin.vjnews.model.NewsType;
import com.ralvalin.vjnews.newsbycategory.NewsByCategoryActivity;
import com.ralvalin.vjnews.retrofit.RestClient;
import com.ralvalin.vjnews.search.SearchActivity;
import com.ralvalin.vjnews.utils.AdMob;
import com.ralvalin.vjnews.utils.AppConstants;
import com.ralvalin.vjnews.utils.AppUtils;
import com.ralvalin.vjnews.utils.GridSpacingItemDecoration;
import com.ralvalin.vjnews.utils.JsonParser;
import com.ralvalin.vjnews.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverFragment extends Fragment implements CatListAdapter.OnItemClickListener, TopicListAdapter.OnItemClickListener {

    CatListAdapter catListAdapter;
    TopicListAdapter topicListAdapter;
    ArrayList<NewsType> arrCatList;
    /**
     * Either the cached categories or the last successful server list.
     */
    ArrayList<Category> arrTopicList;
    /**
     * Created in onCreate, before any view exists, so onViewCreated can read the cache.
     */
    SessionManager sm;
    private AdMob admob;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.rvTopics)
    RecyclerView rvTopics;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.progTopic)
    ProgressBar progTopic;
    @BindView(R.id.llTopic)
    LinearLayout llTopic;

    @BindView(R.id.adView)
    AdView adView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sm = new SessionManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);

        // Tells the grid that its own size does not depend on its contents.
        rvTopics.setHasFixedSize(true);
        // The decoration is added once per inflated view, so it does not stack on the same
        // RecyclerView.
        rvTopics.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));


        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made anew for each view and released in onDestroyView.
        admob = new AdMob(getActivity(), adView, AdMob.BANNER_TYPE);

        initNewsTypeList();
        // With cached topics the grid is filled at once, without waiting for the network.
        if (sm.getCategories().size() > 0) {
            showTopicView(true);
            arrTopicList = sm.getCategories();
            initCatList();
        }
        // Online: the spinner replaces the topic area only when there is no cache, then the server
        // is asked either way. Offline: an alert is shown and any cached grid stays as it is.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (sm.getCategories().size() == 0)
                showTopicView(false);
            getCategoryList();
        } else {
            AppUtils.showAlertDialog(getActivity(), getString(R.string.internet_title), getString(R.string.internet_msg));
        }

        // After 5000 ms the tutorial appears only if it has never been shown and the fragment is
        // still visible, so it does not pop up over another screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!HomeActivity.sessionManager.isShowcaseNewsDisplayed()) {
                    if (isVisible()) {
                        displayTuto();
                    }
                }
            }
        }, 5000);

        admob.requestBannerAds();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        admob.destroy();

    }


    protected void displayTuto() {

        TutoShowcase.from(getActivity())
                .setListener(new TutoShowcase.Listener() {
                    @Override
                    public void onDismissed() {
                    }
                })
                .setContentView(R.layout.tuto_showcase_tuto_sample)
                .setFitsSystemWindows(true)
                .on(R.id.rvCategory)
                .displaySwipableLeft()
                .duration(5000)
                .delayed(399)
                .animated(true)
                .show();


        // The flag is set as soon as the tutorial starts, not on dismissal, so the delayed check
        // in onViewCreated will not show it again.
        HomeActivity.sessionManager.setShowcaseNewsDisplayed(true);


    }


    /**
     * The four names added here are the strings onCategoryClickListener compares against.
     */
    private void initNewsTypeList() {
        arrCatList = new ArrayList<>();
        arrCatList.add(new NewsType(getActivity().getResources().getString(R.string.myfeed), R.drawable.ic_news_feed, true));
        arrCatList.add(new NewsType(getActivity().getResources().getString(R.string.top_stories), R.drawable.ic_top_news, true));
        arrCatList.add(new NewsType(getActivity().getResources().getString(R.string.trending), R.drawable.ic_trending, true));
        arrCatList.add(new NewsType(getActivity().getResources().getString(R.string.bookmarks), R.drawable.ic_bookmark, true));
        catListAdapter = new CatListAdapter(arrCatList, getActivity(), this);
        // Each view gets a new adapter, so its highlight starts back at the first entry.
        rvCategory.setAdapter(catListAdapter);
    }


    @OnClick(R.id.llSearch)
    public void onClick(View view) {
        if (view.getId() == R.id.llSearch) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    private void initCatList() {
        // A new adapter is set each time the topic list is replaced, rather than notifying the old
        // one.
        topicListAdapter = new TopicListAdapter(arrTopicList, getActivity(), this);
        rvTopics.setAdapter(topicListAdapter);
    }

    private void getCategoryList() {

        RestClient.get().getCategoryList().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Any response, successful or not, hides the spinner and shows the topic area;
                // onFailure does the same and says that the portal could not be reached.
                showTopicView(true);
                if (response.isSuccessful()) {
                    try {
                        // Example: a body with flag "1" and a non-empty data array replaces the
                        // grid and the cache; flag "0", an empty array or a parse error leaves the
                        // cached grid in place.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (jsonObject.getString("flag").equals("1")) {

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                arrTopicList = JsonParser.getCategoryArrayList(jsonArray);
                                // Stored as Gson JSON so the next onViewCreated can show it before
                                // the request returns.
                                sm.setCategories(new Gson().toJson(arrTopicList));
                                initCatList();
                            }

                        }

                    } catch (JSONException e) {
                        // Parse errors are only printed; no message reaches the user.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("onFailure: ", t.toString());
                showTopicView(true);
                // getString and getActivity need the fragment to be attached, so the alert is
                // skipped once it has been removed.
                if (isAdded())
                    AppUtils.showAlertDialog(getActivity(), getString(R.string.internet_title), getString(R.string.internet_msg));
            }
        });

    }

    /**
     * true shows the topic area and hides the spinner; false does the reverse, so exactly one of
     * them is visible.
     */
    private void showTopicView(boolean isContentLoaded) {

        llTopic.setVisibility(isContentLoaded ? View.VISIBLE : View.GONE);
        progTopic.setVisibility(isContentLoaded ? View.GONE : View.VISIBLE);

    }


    @Override
    public void onCategoryClickListener(int pos, NewsType newsType) {

        ((HomeActivity) getActivity()).changeTitle(newsType.getName());

        // Bookmarks start an activity; top stories and trending pass fixed ids to
        // HomeActivity.openNewsScreen; My feed and any other name pass the NewsType itself.
        if (newsType.getName().equals(getActivity().getResources().getString(R.string.bookmarks))) {
            Intent intent = new Intent(getActivity(), BookmarkActivity.class);
            // A failure to start the bookmark screen is printed and otherwise ignored.
            try {
                getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (newsType.getName().equals(getActivity().getResources().getString(R.string.top_stories))) {
            ((HomeActivity) getActivity()).openNewsScreen("13");
        } else if (newsType.getName().equals(getActivity().getResources().getString(R.string.trending))) {
            ((HomeActivity) getActivity()).openNewsScreen("4");
        }else if (newsType.getName().equals(getActivity().getResources().getString(R.string.myfeed))) {
            ((HomeActivity) getActivity()).openNewsScreen(newsType);
        } else
            ((HomeActivity) getActivity()).openNewsScreen(newsType);
    }

    @Override
    public void onTopicClickListener(int pos, Category category) {
        Intent intent = new Intent(getActivity(), NewsByCategoryActivity.class);
        // The chosen Category travels to NewsByCategoryActivity as an extra under
        // AppConstants.KEY_CATEGORY.
        intent.putExtra(AppConstants.KEY_CATEGORY, category);

        try {
            // As with bookmarks, a failing start is only printed.
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
