/*
 * Displays search results in a RecyclerView. Each row is inflated from itemview_search, bound
 * through ButterKnife, and filled with the News item's image, name and formatted publish date for
 * its position. A row tap reports the position and the whole backing list to the
 * OnItemClickListener supplied by the caller, which SearchActivity uses to open the detail pager.
 */
package com.ralvalin.vjnews.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.model.News;
import com.ralvalin.vjnews.utils.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. getItemCount reads its current size, so later changes to this
     * list need an adapter notification.
     */
    ArrayList<News> arrNews;
    Context context;
    OnItemClickListener onItemClickListener;

    public SearchListAdapter(ArrayList<News> arrNews, Context ctx, OnItemClickListener itemClickListener) {
        this.arrNews = arrNews;
        this.context = ctx;
        this.onItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.itemview_search, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The image is cropped to fill the view first, and the 15-pixel corner rounding is then
        // applied to the cropped bounds.
        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(15));
        Glide.with(context).load(arrNews.get(position).getImage()).apply(requestOptions).into(viewHolder.mImgCatImage);
        viewHolder.mTxtCatTitle.setText(arrNews.get(position).getName());
        try {
            // If the date cannot be parsed, the label is blanked so a recycled row does not keep
            // an older item's date.
            viewHolder.txtPublishDate.setText(AppUtils.PubDate(arrNews.get(position).getPublishDate()));
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.txtPublishDate.setText("");
        }
        // A new listener is set on every bind, capturing the position it was bound at, so a
        // recycled row reports its new item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onNewsItemClickListener(position, arrNews);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrNews.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCatImage)
        ImageView mImgCatImage;
        @BindView(R.id.txtCatTitle)
        TextView mTxtCatTitle;
        @BindView(R.id.txtPublishDate)
        TextView txtPublishDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the whole list along with the position, so the receiver can page through all the
     * results.
     */
    public interface OnItemClickListener {
        void onNewsItemClickListener(int position, ArrayList<News> news);
    }
}
