/*
 * Binds each Language to a platform single-choice row. The text shows its name, and the check mark
 * mirrors isSelected. A tap only reports the row's position and item to the listener. The list is
 * held by reference, so a changed selected flag shows on the next bind.
 */
package com.ralvalin.vjnews.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.vjnews.model.Language;

import java.util.ArrayList;

/**
 * A row per language with its name, checked when it is the selected one. Taps go to the listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    /**
     * Same list object the caller passed; no copy is made.
     */
    ArrayList<Language> arrLanguage;
    Context context;
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onLanguageClickListener(int position, Language item);
    }

    public LanguageAdapter(ArrayList<Language> arrLanguage, Context context, OnItemClickListener onItemClickListener) {
        this.arrLanguage = arrLanguage;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This platform layout's text1 is a CheckedTextView, which the ViewHolder's cast relies
        // on.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.txtLanguage.setText(arrLanguage.get(position).getName());
        // Set from the model on every bind, so a recycled row never keeps a previous row's check.
        holder.txtLanguage.setChecked(arrLanguage.get(position).isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position and item as of the last bind of this row.
                onItemClickListener.onLanguageClickListener(position, arrLanguage.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrLanguage.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView txtLanguage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLanguage = itemView.findViewById(android.R.id.text1);
        }
    }
}
