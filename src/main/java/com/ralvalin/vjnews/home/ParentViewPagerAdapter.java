/*
 * Supplies one ParentFragment per News in a pager. Pages are built on demand from the list
 * position.
 */
package com.ralvalin.vjnews.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralvalin.vjnews.model.News;

import java.util.ArrayList;

public class ParentViewPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<News> dataModels = new ArrayList<>();

    public ParentViewPagerAdapter(FragmentManager fm, ArrayList<News> dataModels) {
        super(fm);
        // Keeps the caller's list object itself, so getCount and getItem reflect that list.
        this.dataModels = dataModels;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh page from the News at this position. FragmentStatePagerAdapter
        // restores saved pages itself.
        return ParentFragment.newInstance(dataModels.get(position));
    }

    @Override
    public int getCount() {
        return dataModels.size();
    }

}
