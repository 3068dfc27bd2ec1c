/*
 * Runs a keyword news search. Submitting the search box first checks connectivity, then
 * fetchNewsBySearch sends an asynchronous search request, parses the JSON array into News items
 * and hands them to a new SearchListAdapter. The request callbacks switch the progress bar, the
 * results list and the no-results panel on and off. Tapping a result opens SearchNewsActivity with
 * the full result list, the tapped position and the query text stored in searchText at submit
 * time.
 */
package com.ralvalin.vjnews.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.model.News;
import com.ralvalin.vjnews.retrofit.RestClient;
import com.ralvalin.vjnews.utils.AppConstants;
import com.ralvalin.vjnews.utils.AppUtils;
import com.ralvalin.vjnews.utils.BaseActivity;
import com.ralvalin.vjnews.utils.EqualSpacingItemDecoration;
import com.ralvalin.vjnews.utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.rvNews)
    RecyclerView rvNews;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.llToolbar)
    LinearLayout llToolbar;
    @BindView(R.id.progNews)
    ProgressBar progNews;
    @BindView(R.id.llNewsNoFound)
    LinearLayout llNewsNoFound;
    SearchListAdapter searchListAdapter;
    /**
     * Overwritten on every submit and read when a result is tapped.
     */
    String searchText="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Added once here because BindAdapter only replaces the adapter; adding it per search
        // would stack the spacing.
        rvNews.addItemDecoration(new EqualSpacingItemDecoration(5, 0));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchText=query;
                if (AppUtils.isNetworkConnected(SearchActivity.this)) {
                    fetchNewsBySearch(query);
                } else {
                    AppUtils.showAlertDialog(SearchActivity.this, getString(R.string.internet_title), getString(R.string.internet_msg));
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never starts a search; only a submit does.
                return false;
            }
        });
    }

    private void fetchNewsBySearch(String key) {
        showLoadingView(true);
        Call<JsonElement> call = RestClient.get().search(key);
        call.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The spinner is hidden before the status check, so it clears for any HTTP status.
                // A non-success response changes nothing else and shows no message.
                showLoadingView(false);
                if (response.isSuccessful()) {
                    try {
                        // The Gson element is turned back into text and reparsed with org.json. A
                        // body that is not a JSON array throws JSONException, which is only
                        // printed, so the views keep their previous state.
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        if (jsonArray.length() > 0) {
                            isResultFound(true);
                            ArrayList<News> responseNewsList = JsonParser.getArticleArrayList(jsonArray);
                            // Each search builds a fresh adapter, so earlier results are fully
                            // replaced.
                            BindAdapter(responseNewsList);
                        } else {
                            isResultFound(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport or conversion failures show the same connectivity dialog as the
                // offline path in the submit listener.
                showLoadingView(false);
                AppUtils.showAlertDialog(SearchActivity.this, getString(R.string.internet_title), getString(R.string.internet_msg));
            }
        });
    }

    /**
     * The panel and the list are always set to opposite visibility.
     */
    private void isResultFound(boolean isFound){
        llNewsNoFound.setVisibility(isFound?View.GONE:View.VISIBLE);
        rvNews.setVisibility(isFound?View.VISIBLE:View.GONE);
    }

    private void BindAdapter(ArrayList<News> responseNewsList) {

        searchListAdapter = new SearchListAdapter(responseNewsList, this, new SearchListAdapter.OnItemClickListener() {
            @Override
            public void onNewsItemClickListener(int position, ArrayList<News> news) {
                Intent searchNewsIntent = new Intent(SearchActivity.this,SearchNewsActivity.class);
                searchNewsIntent.putExtra(AppConstants.KEY_NEWSPOSITION, position);
                searchNewsIntent.putExtra(AppConstants.KEY_NEWSLIST, news);
                // SearchNewsActivity upper-cases the first character of this text, so it must not
                // be empty. SearchView only submits queries that contain non-blank text.
                searchNewsIntent.putExtra(AppConstants.KEY_SEARCH_TEXT,searchText);
                startActivity(searchNewsIntent);
            }
        });
        rvNews.setAdapter(searchListAdapter);
    }

    private void showLoadingView(boolean show) {
        progNews.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Clicks on the toolbar and the search box also reach this method, but they match no case, so
     * only imgBack does anything.
     */
    @OnClick({R.id.imgBack, R.id.llToolbar, R.id.searchView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

        }
    }
}
