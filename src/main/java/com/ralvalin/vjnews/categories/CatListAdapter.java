/*
 * Shows the fixed news-type entries as cards in a RecyclerView, each with an icon and an
 * upper-cased title, and keeps one card highlighted. Tapping a card moves the highlight, marks
 * only that NewsType as selected, rebinds every row and then reports the position and item to the
 * OnItemClickListener given at construction. The list is stored as passed in, not copied, so the
 * caller and the adapter share it.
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.model.NewsType;

import java.util.ArrayList;

public class CatListAdapter extends RecyclerView.Adapter<CatListAdapter.ViewHolder> {

    ArrayList<NewsType> arrCategory;
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Starts at 0 by Java default, so the first card is highlighted until the user taps another.
     */
    int selectedPosition;

    public interface OnItemClickListener {
        void onCategoryClickListener(int pos, NewsType newsType);
    }

    public CatListAdapter(ArrayList<NewsType> arrCategory, Context context, OnItemClickListener onItemClickListener) {
        this.arrCategory = arrCategory;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CatListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.itemview_category, parent, false);
        return new CatListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        Glide.with(context).load(arrCategory.get(position).getIcon()).centerCrop()
                .into(holder.mImgCatImage);
        holder.mTxtCatTitle.setText(Html.fromHtml(arrCategory.get(position).getName().toUpperCase()));

        // Only selectedPosition decides the color; the NewsType selected flag set on click is not
        // read here.
        if (position == selectedPosition)
            holder.cvMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cat_selected_color));
        else holder.cvMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryTheme));


        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Example: with card 0 highlighted, tapping card 2 sets this to 2;
                // notifyDataSetChanged then rebinds all rows, painting card 2 with
                // cat_selected_color and card 0 back with colorPrimaryTheme.
                selectedPosition = position;
                for (NewsType newsType : arrCategory) {
                    newsType.setSelected(false);
                }
                arrCategory.get(position).setSelected(true);
                notifyDataSetChanged();
                onItemClickListener.onCategoryClickListener(position, arrCategory.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrCategory.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCatImage)
        ImageView mImgCatImage;
        @BindView(R.id.txtCatTitle)
        TextView mTxtCatTitle;
        @BindView(R.id.cvMain)
        CardView cvMain;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            // ButterKnife fills the three @BindView fields from itemView, which is why they are
            // not private.
            ButterKnife.bind(this, itemView);
        }
    }


}
