/*
 * RecyclerView adapter that draws each RSSItem as a row with its title, publication date, link and
 * a cover image, and passes row taps to an optional listener. It reads the list object its caller
 * hands in, so the caller changes that list and then calls a notify method for the rows to
 * refresh.
 */
package com.daldevan.supertips.news.logic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldevan.supertips.R;
import com.daldevan.supertips.news.RSSItem;

import java.util.List;

public class RssFeedListAdapter extends RecyclerView.Adapter<RssFeedListAdapter.itemHolder> {

    /**
     * Kept as the caller's own list, not a copy; getItemCount and onBindViewHolder read its
     * current contents.
     */
    private List<RSSItem> mRssFeedModels;
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Can be set after construction, because each click checks the field at the moment of the tap.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    public RssFeedListAdapter(Context ctx, List<RSSItem> rssFeedModels) {
        this.mRssFeedModels = rssFeedModels;
        this.ctx = ctx;
    }

    public static class itemHolder extends RecyclerView.ViewHolder {
        private View rssFeedView;

        public itemHolder(View rssFeedView) {
            super(rssFeedView);
            this.rssFeedView = rssFeedView;
        }
    }

    @Override
    public itemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rss_feed, parent, false);
        return new itemHolder(v);
    }


    @Override
    public void onBindViewHolder(final itemHolder holder, final int position) {
        // position indexes directly into the shared list, so the list must not shrink without a
        // matching notify call.
        final RSSItem rssFeedModel = mRssFeedModels.get(position);

        TextView titleText = holder.rssFeedView.findViewById(R.id.titleText);
        titleText.setText(rssFeedModel.getTitle());

        TextView pubDateText = holder.rssFeedView.findViewById(R.id.descriptionText);
        // The publication date goes into the view whose id is descriptionText.
        pubDateText.setText(rssFeedModel.getPubdate());

        TextView linkText = holder.rssFeedView.findViewById(R.id.linkText);
        linkText.setText(rssFeedModel.getLink());

        ImageView coverImageView = holder.rssFeedView.findViewById(R.id.coverPhoto);
        // The image loads asynchronously and is center-cropped to fill the view.
        Glide.with(ctx)
                .load(rssFeedModel.getThumburl())
                .apply(new RequestOptions().centerCrop())
                .into(coverImageView);

        LinearLayout lyt_parent = holder.rssFeedView.findViewById(R.id.lyt_parent);
        lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // position is the value captured when this row was bound, not read again at
                    // click time.
                    mOnItemClickListener.onItemClick(view, rssFeedModel, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so it changes as soon as the owning fragment adds or clears
        // items.
        return mRssFeedModels.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RSSItem obj, int position);
    }
}
