package com.ralvalin.vjnews.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.ralvalin.vjnews.model.News;

/**
 * The details page: the selected article's web page. A news handed over before the view exists is
 * shown once it does.
 */
public class NewsDetailsFragment extends Fragment {

    WebView webView;
    News news;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        if (news != null) {
            webView.loadUrl(news.getLink());
        }
        return webView;
    }

    public void showData(News news) {
        this.news = news;
        if (webView != null) {
            webView.loadUrl(news.getLink());
        }
    }
}
