/*
 * Shows a list of News items in a RecyclerView, one list_row layout per item, with text fields,
 * formatted publish times and an image loaded through Glide. Tapping a row starts
 * NewsDetailActivity and passes that article's fields as intent extras. A row's delete button
 * opens a confirmation dialog. On confirmation the handler deletes the database row by id, then
 * removes the entry from the list and notifies the adapter. The adapter keeps the same list
 * reference the caller passed in, so removals also show up in the caller's list.
 * setOnItemClickListener and the holder's own onClick have empty bodies.
 */
package com.prilalix.worldmilitarynews.UI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.prilalix.worldmilitarynews.Data.DatabaseHandler;
import com.prilalix.worldmilitarynews.Model.News;
import com.prilalix.worldmilitarynews.NewsDetailActivity;
import com.prilalix.worldmilitarynews.R;
import com.prilalix.worldmilitarynews.Utils;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private final List<News> newsItems;
    private final Context context;
    //Database
    private DatabaseHandler db;
    /**
     * These dialog fields are shared by all view holders and replaced each time a delete dialog
     * opens, so they refer only to the most recent dialog.
     */
    private AlertDialog.Builder alertDialogBuilder;
    private AlertDialog dialog;
    private LayoutInflater inflater;
    public int id;


    public RecyclerViewAdapter(Context context, List<News> newsItems) {
        this.context = context;
        this.newsItems = newsItems;
    }
    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so the RecyclerView shows nothing
        // rather than failing.
        if (newsItems != null && !newsItems.isEmpty()) {
            return newsItems.size();
        }else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        News newsItem = newsItems.get(i);
        // Fresh options are built on each bind. The placeholder and error drawables come from
        // separate Utils calls, so the two may differ.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(Utils.getRandomDrawbleColor());
        requestOptions.error(Utils.getRandomDrawbleColor());

        //Title
        viewHolder.titleView.setText(newsItem.getTitle());
        //Description
        viewHolder.descView.setText(newsItem.getDescription());
        //Source name
        viewHolder.sourceView.setText(newsItem.getSource());
        // Time
        viewHolder.timeView.setText(" \u2022 " + Utils.DateToTimeFormat(
                newsItem.getPublishedAt()));
        //publishedAt
        viewHolder.publishedAtView.setText(Utils.DateFormat(newsItem.getPublishedAt()));
        //Author
        viewHolder.authorView.setText(newsItem.getAuthor());


        // Devices above Lollipop decode at ARGB_8888 (four bytes per pixel) with a cross-fade.
        // Older devices use RGB_565 at two bytes per pixel and no transition, which halves bitmap
        // memory.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Glide.with(context)
                    .load(newsItem.getUrlToImage())
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.imageView);
        }else {
            Glide.with(context)
                    .load(newsItem.getUrlToImage())
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .centerCrop()
                    .into(viewHolder.imageView);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent supplies layout parameters, but attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, viewGroup, false);
        // The holder gets the adapter's context, which is also used to start activities and build
        // dialogs.
        return new ViewHolder(v, context);
    }
    /**
     * Declared as an inner class so its listeners can reach newsItems, context, the shared dialog
     * fields and notifyItemRemoved on the enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageButton deleteButton;
        TextView titleView;
        TextView descView;
        TextView authorView;
        TextView publishedAtView;
        TextView sourceView;
        TextView timeView;
        ImageView imageView;
        private String clickedDesc;

        public ViewHolder(@NonNull View view, Context ctx){
            super(view);
            // Once the super constructor has run, itemView refers to the same view passed in, so
            // every lookup searches the inflated row.
            deleteButton = itemView.findViewById(R.id.deleteButton);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
            authorView = itemView.findViewById(R.id.author);
            publishedAtView = itemView.findViewById(R.id.publishedAt);
            sourceView = itemView.findViewById(R.id.source);
            timeView = itemView.findViewById(R.id.time);
            imageView = itemView.findViewById(R.id.img);
            //deleting
            deleteButton.setOnClickListener(new View.OnClickListener() {
                // The yes listener captures the id, so the row it deletes is fixed when the dialog
                // opens, not when the user confirms.
                private void deleteItem(final int id){
                    //create AlertDialog using alertdialogBuilder
                    alertDialogBuilder = new AlertDialog.Builder(context);
                    inflater = LayoutInflater.from(context);
                    // Inflated with no parent because the dialog hosts the view; any layout
                    // parameters on the XML root are not applied.
                    View dialogView = inflater.inflate(R.layout.confirmatio_dialogue, null);

                    Button noButton = dialogView.findViewById(R.id.noButton);
                    Button yesButton = dialogView.findViewById(R.id.yesButton);

                    alertDialogBuilder.setView(dialogView);
                    dialog = alertDialogBuilder.create();
                    // The listeners are attached after show(); that is fine because clicks are
                    // delivered later on the main thread.
                    dialog.show();

                    //onCancel button clicked
                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only closes the dialog; the list and the database are left
                            // unchanged.
                            dialog.dismiss();
                        }
                    });
                    //onDelete button clicked
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //create DatabaseHandler instance;
                            DatabaseHandler db = new DatabaseHandler(context);
                            //delete news with the given id
                            db.deleteNews(id);
                            // The database row is deleted first, then the list entry. A second
                            // tap finds the row already gone from the list (no position).
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                newsItems.remove(position);
                                notifyItemRemoved(position);
                            }
                            // The dialog is dismissed whether or not a list entry was found to
                            // remove.
                            dialog.dismiss();
                        }
                    });

                }

                @Override
                public void onClick(View v) {
                    // Writes to standard output, which Android sends to logcat.
                    System.out.println("delete button clicked");
                    //get the clicked item
                   int position = getAdapterPosition();
                   // The stable article id, not the list position, goes to deleteItem, because
                   // positions may shift before the user confirms. The list entry is found again
                   // by position when the user confirms.
                   News item = newsItems.get(position);
                   //delete by passing the item id
                   deleteItem(item.getId());
                }
            });

            //onClick listener
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //get the clicked item
                  int position = getAdapterPosition();
                  // The list entry is read at click time, so the extras describe the item
                  // currently bound to this row.
                  News curItem = newsItems.get(position);
                  //go to the news activity
                    Intent i  = new Intent(context, NewsDetailActivity.class);
                    // These key strings must match the ones the receiving activity reads; a
                    // changed key arrives there as a missing extra.
                    i.putExtra("GET_URL", curItem.getUrl());
                    i.putExtra("GET_TITLE", curItem.getTitle());
                    i.putExtra("GET_URL_TO_IMAGE", curItem.getUrlToImage());
                    i.putExtra("GET_PUBLISHEDAT", curItem.getPublishedAt());
                    i.putExtra("GET_SOURCE", curItem.getSource());
                    i.putExtra("GET_AUTHOR", curItem.getAuthor());

                    //launch the intent
                    context.startActivity(i);
                }
            });
        }
        /**
         * Required by View.OnClickListener, but the holder never registers itself, so row and
         * delete clicks go to the anonymous listeners above.
         */
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * The listener passed in is not stored, so calling this has no effect on click handling.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    /**
     * Declares a position-based callback that nothing in this adapter invokes.
     */
    public interface OnItemClickListener {
         void onItemClick (int position);
    }
}
