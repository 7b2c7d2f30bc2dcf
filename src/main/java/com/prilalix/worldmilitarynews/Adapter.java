/*
 * Binds article rows in a RecyclerView: onCreateViewHolder inflates article_row, MyViewHolder
 * looks up its views once, and onBindViewHolder fills them from the Article at that position,
 * loading the image with Glide. The list is kept by reference and never copied, so rows the owning
 * screen appends show up once the adapter is notified. Row taps go to the listener given to
 * setOnItemClickListener, which must be set before the first tap. Save button taps copy the
 * article into a News record through DatabaseHandler.
 */
package com.prilalix.worldmilitarynews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.prilalix.worldmilitarynews.Data.DatabaseHandler;
import com.prilalix.worldmilitarynews.Model.News;

import java.util.List;

/**
 * Lists a feed screen's articles. A tap on a row goes to the screen's OnItemClickListener with that
 * row's position; the row's save button stores the article for the Saved tab.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder> {
    /**
     * Shared with the owning screen, which appends to it; getItemCount and onBindViewHolder read
     * it live.
     */
    private final List<Article> articles;
    private final Context context;
    /**
     * Stays null until setOnItemClickListener is called, and row taps call it without a check.
     */
    private OnItemClickListener onItemClickListener;

    public Adapter(List<Article> articles, Context context) {
        this.articles = articles;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.article_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Article article = articles.get(position);
        // A fresh options object is made per bind, and the placeholder and error drawables come
        // from two separate Utils calls, so they are picked independently.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(Utils.getRandomDrawbleColor());
        requestOptions.error(Utils.getRandomDrawbleColor());

        holder.title.setText(article.getTitle());
        holder.desc.setText(article.getDescription());
        holder.source.setText(article.getSource().getName());
        // The relative time sits after a bullet so it reads as a suffix to the source name, e.g.
        // the source text followed by " • " and the Utils result.
        holder.time.setText(" \u2022 " + Utils.DateToTimeFormat(article.getPublishedAt()));
        holder.publishedAt.setText(Utils.DateFormat(article.getPublishedAt()));
        holder.author.setText(article.getAuthor());
        // RESOURCE caches the decoded, cropped image on disk rather than the original download;
        // the crossfade blends from the placeholder once the image arrives.
        Glide.with(context)
                .load(article.getUrlToImage())
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the article as a News, so that listActivity lists it.
     */
    private void save(Article article) {
        // Copies the fields the Saved list shows, flattening the nested Source to its name string.
        News news = new News();
        news.setTitle(article.getTitle());
        news.setDescription(article.getDescription());
        news.setUrl(article.getUrl());
        news.setUrlToImage(article.getUrlToImage());
        news.setPublishedAt(article.getPublishedAt());
        news.setAuthor(article.getAuthor());
        news.setSource(article.getSource().getName());
        // A new DatabaseHandler is made for each save, and the toast appears only after addArticle
        // returns.
        new DatabaseHandler(context).addArticle(news);
        Toast.makeText(context, R.string.saved_toast, Toast.LENGTH_SHORT).show();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title, desc, author, publishedAt, source, time;
        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            author = itemView.findViewById(R.id.author);
            publishedAt = itemView.findViewById(R.id.publishedAt);
            source = itemView.findViewById(R.id.source);
            time = itemView.findViewById(R.id.time);
            imageView = itemView.findViewById(R.id.img);
            // The whole row is clickable through this holder's own onClick.
            itemView.setOnClickListener(this);
            // Positions are read at click time, since holders are recycled.
            itemView.findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(articles.get(getAdapterPosition()));
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Forwards the holder's current position; the screen maps it back to an article in its
            // own list.
            onItemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
