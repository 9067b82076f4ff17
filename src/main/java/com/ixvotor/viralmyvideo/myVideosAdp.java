/*
 * RecyclerView adapter for the user's own videos. Each row loads its thumbnail through ImageLoader
 * and shows the view count and title. Its delete button calls rmovevid.php through StringRequester
 * with mode 2, the shared list, the row position and the RecyclerView, so the requester can change
 * the list. update swaps in a new list and redraws every row.
 */
package com.ixvotor.viralmyvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class myVideosAdp extends RecyclerView.Adapter<myVideosAdp.ViewHolder> {

    LayoutInflater mInflater;
    ArrayList<MyVideo> mlist;
    Context context;
    ImageLoader imageLoader;
    StringRequester videoRequester;
    RecyclerView rv;

    // data is passed into the constructor
    myVideosAdp(ArrayList<MyVideo> data, Context context,RecyclerView rv) {
        // Stores the caller's list itself, so changes the requester makes to it are what this
        // adapter renders.
        this.mlist = data;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader();
        videoRequester = new StringRequester();
        this.rv = rv;
    }

    void update(ArrayList<MyVideo> updatedList) {
        mlist = updatedList;
        // notifyDataSetChanged rebinds every visible row, which also refreshes the positions
        // captured by the delete listeners.
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.myvidsrow, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The same ImageLoader is reused for every row, and the thumbnail is loaded into the
        // holder's ImageView each time a row is bound.
        imageLoader.load(mlist.get(position).mThumbnail, holder.thumb);
        holder.mViews.setText("Views From App : " + mlist.get(position).mViews);
        holder.mTitle.setText(mlist.get(position).mTitle);
        // The listener uses the position captured at bind time; that index and the list are what
        // the requester gets for the removal.
        holder.dlt.setOnClickListener(view -> {
            String url = Network.backend()+"rmovevid.php?vid="+mlist.get(position).vid;
            videoRequester.addvideorequester(context,url,2,mlist,position,rv);

        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mlist.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTitle,mViews;
        ImageView thumb;
        Button dlt;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.vidtitletxt);
            mViews = itemView.findViewById(R.id.viewscountertxt);
            thumb = itemView.findViewById(R.id.thumbnail);
            dlt = itemView.findViewById(R.id.dltbtn);
            // The row click handler below is empty, so only the delete button responds to taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }





}
