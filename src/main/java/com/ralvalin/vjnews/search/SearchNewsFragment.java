/*
 * Shows a ready-made list in a vertical pager without any network request. createInstance puts the
 * list in the fragment arguments, and onViewCreated builds the pager from them. It opens at the
 * intent's position and keeps SearchNewsActivity's page count, toolbar and details page in step
 * with the shown page.
 */
package com.ralvalin.vjnews.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.home.ParentViewPagerAdapter;
import com.ralvalin.vjnews.home.VerticalViewPager;
import com.ralvalin.vjnews.model.News;
import com.ralvalin.vjnews.utils.AppConstants;

import java.util.ArrayList;

/**
 * Vertical pager over a list it is given (search results or bookmarks), opened at the
 * "newsposition" extra of SearchNewsActivity's intent.
 */
public class SearchNewsFragment extends Fragment {

    /**
     * Set by onPageScrolled and compared in onPageSelected, as in NewsFragment.
     */
    int currentPage = 0;

    /**
     * Kept in the arguments, so the list is restored when the fragment is recreated.
     */
    public static SearchNewsFragment createInstance(ArrayList<News> news) {
        SearchNewsFragment fragment = new SearchNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(AppConstants.KEY_NEWSLIST, news);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // No fetching happens here, so the loading card is hidden at once.
        view.findViewById(R.id.cvFetching).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SearchNewsActivity activity = (SearchNewsActivity) getActivity();
        final ArrayList<News> arr = getArguments().getParcelableArrayList(AppConstants.KEY_NEWSLIST);
        // Defaults to 0. The list must be non-empty and the position inside it, since
        // arr.get(position) below is unchecked.
        int position = activity.getIntent().getIntExtra(AppConstants.KEY_NEWSPOSITION, 0);

        VerticalViewPager vPager = view.findViewById(R.id.vPager);
        vPager.setAdapter(new ParentViewPagerAdapter(getChildFragmentManager(), arr));
        // No page listener is attached yet, so no selection callback fires; the next two calls do
        // that work for the first page.
        vPager.setCurrentItem(position);
        // Counts from one: position 2 in a list of 5 reports 3 and 5.
        activity.showPageCount(position + 1, arr.size());
        activity.loadWeblink(arr.get(position));
        vPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                activity.showPageCount(position + 1, arr.size());
                activity.showHideToolbar(position <= currentPage);
                // The details page follows every page change, as in NewsFragment.
                activity.loadWeblink(arr.get(position));
            }
        });
    }
}
