/*
 * Feeds a RecyclerView one ImageView cell per entry of link, inflated from item_imagem and filled
 * by Picasso from link[position]. The array is held by reference, and its length is the item
 * count.
 */
package com.projeto.wallpapersproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

public class Adaptador extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final String[] link;

    public Adaptador(Context context, String[] link) {
        this.context = context;
        this.link = link;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made here. The
        // root of item_imagem must be an ImageView, because onBindViewHolder casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_imagem, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Picasso.with(context).load(link[position]).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return link.length;
    }
}
