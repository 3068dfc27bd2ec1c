/*
 * Shows server-supplied Category topics in a RecyclerView, each as a rounded image loaded by Glide
 * with its HTML-parsed name. Unlike CatListAdapter it keeps no selection; a tap only passes the
 * position and Category to the OnItemClickListener supplied at construction. DiscoverFragment
 * replaces the topics by building a new adapter around the new list.
 */
package com.ralvalin.vjnews.categories;

import android.content.Context;
import android.text.Html;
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
import com.ralvalin.vjnews.model.Category;

import java.util.ArrayList;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.ViewHolder> {

    ArrayList<Category> arrCategory;
    Context context;
    TopicListAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onTopicClickListener(int pos, Category category);
    }

    public TopicListAdapter(ArrayList<Category> arrCategory, Context context, TopicListAdapter.OnItemClickListener onItemClickListener) {
        this.arrCategory = arrCategory;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public TopicListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.itemview_topic_new, parent, false);
        return new TopicListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicListAdapter.ViewHolder holder, final int position) {
        // Center-crops the image to fill the view, then rounds its corners with a 14-pixel radius;
        // the options are rebuilt on every bind.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop(),new RoundedCorners(14));

        Glide.with(context).load(arrCategory.get(position).getImglink()).centerCrop().apply(requestOptions)
                .into(holder.mImgCatImage);
        // Html.fromHtml turns markup or entities in the server name into styled text.
        holder.mTxtCatTitle.setText(Html.fromHtml(arrCategory.get(position).getName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onItemClickListener.onTopicClickListener(position, arrCategory.get(position));

            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list would throw here.
        return arrCategory.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCatImage)
        ImageView mImgCatImage;
        @BindView(R.id.txtCatTitle)
        TextView mTxtCatTitle;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            // ButterKnife assigns the two @BindView fields from itemView, so they stay
            // package-visible.
            ButterKnife.bind(this, itemView);
        }
    }

}
