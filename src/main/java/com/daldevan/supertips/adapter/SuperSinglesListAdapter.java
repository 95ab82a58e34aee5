/*
 * Renders single-bet BetItem rows from single_bet_row. Glide loads the league and team icons, the
 * item's getters fill the league, teams, time, date, tip type, pick, odds and outcome, and the
 * outcome decides the status icon and text color. ItemsViewHolder caches the row's views once per
 * inflation. onBindViewHolder fills them on each bind and installs a click handler that forwards
 * the item and its position to the OnItemClickListener if one is set.
 */
package com.daldevan.supertips.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevan.supertips.R;
import com.daldevan.supertips.model.BetItem;

import java.text.SimpleDateFormat;
import java.util.List;

public class SuperSinglesListAdapter extends RecyclerView.Adapter <SuperSinglesListAdapter.ItemsViewHolder> {

    private Context ctx;
    /**
     * Held by reference to the caller's list; the count and every bind read it directly.
     */
    private final List<BetItem> items;
    /**
     * SimpleDateFormat keeps mutable state while parsing and formatting, so one instance must not
     * be used from several threads at once.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, BetItem obj, int pos);
    }

    public SuperSinglesListAdapter(Context context, List<BetItem> recyclerViewItems) {

        this.ctx = context;
        this.items = recyclerViewItems;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        // The click handler reads this field at click time, so setting it after rows are bound
        // still works; a null listener means clicks are ignored.
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // RecyclerView attaches rows itself, so attachToRoot is false, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_bet_row, parent, false);

        return new ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, final int position) {

        final BetItem mRecyclerViewItem = items.get(position);

        // Glide ties each request to its ImageView, so loading into a reused holder replaces the
        // earlier row's image.
        Glide.with(ctx).load(mRecyclerViewItem.getLeague_icon()).into(holder.mLeagueIcon);
        Glide.with(ctx).load(mRecyclerViewItem.getHomeTeamIcon()).into(holder.mHicon);
        Glide.with(ctx).load(mRecyclerViewItem.getAwayTeamIcon()).into(holder.mAicon);

        //Set data to its views...
        holder.mLegueTitle.setText(mRecyclerViewItem.getLeague_name());
        holder.mHTname.setText(mRecyclerViewItem.getHomeTeam());
        holder.mATname.setText(mRecyclerViewItem.getAwayTeam());
        holder.mBetTime.setText(mRecyclerViewItem.getBetTime_results());
        holder.mbetDate.setText(mRecyclerViewItem.getBet_date());
        holder.mBetPick.setText(mRecyclerViewItem.getTip_pick());
        holder.mBetType.setText(mRecyclerViewItem.getTip_type());
        holder.mBetOdds.setText(mRecyclerViewItem.getTip_odds());
        // This text is set before the switch reads the same outcome, so the styling matches the
        // text shown.
        holder.mOutcome.setText(mRecyclerViewItem.getTip_outcome());

        // Must not be null, because a switch on a null String throws. Outcomes other than pending,
        // lost or won clear the icon and give the text its default color.
        String tipOutcome = mRecyclerViewItem.getTip_outcome();

        switch(tipOutcome){
            case "pending":
                holder.mStatusIcon.setImageResource(R.drawable.pending_game);
                holder.mOutcome.setTextColor(Color.parseColor("#1AC3E6"));
                break;

            case "lost":
                holder.mStatusIcon.setImageResource(R.drawable.ic_lost_icon);
                holder.mOutcome.setTextColor(Color.RED);
                break;
            case "won":
                holder.mOutcome.setTextColor(Color.parseColor("#149314"));
                holder.mStatusIcon.setImageResource(R.drawable.ic_won);
                break;
            default:
                // The reset is needed for recycled holders; otherwise a row with an unexpected
                // outcome would keep the icon and color of the row bound before it. The pick's
                // color list serves as the default color.
                holder.mStatusIcon.setImageDrawable(null);
                holder.mOutcome.setTextColor(holder.mBetPick.getTextColors());
        }

        // A fresh handler is set on each bind; it captures this bind's item and position and
        // replaces the one from the holder's previous row.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mRecyclerViewItem, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields with no modifier or marked private are still reachable from the adapter, since an
         * outer class may read its inner class's members.
         */
        ImageView mLeagueIcon;
        public TextView mLegueTitle;
        public TextView mHTname;
        public TextView  mBetTime;
        public TextView mbetDate;
        private TextView mBetType;
        private TextView mBetPick;
        private TextView mBetOdds;
        ImageView mHicon;
        public TextView mATname;
        public ImageView mAicon;
        public TextView mOutcome;
        private ImageView mStatusIcon;
        public LinearLayout lyt_parent;

        public ItemsViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in single_bet_row; otherwise findViewById returns null, and the
            // matching setText or Glide call in binding would fail.
            mLeagueIcon = itemView.findViewById(R.id.league_icon_ImageView);
            mLegueTitle = itemView.findViewById(R.id.league_title_TextView);
            mHTname = itemView.findViewById(R.id.team_1_name);
            mHicon = itemView.findViewById(R.id.team_1_icon);
            mATname = itemView.findViewById(R.id.team_2_name);
            mAicon = itemView.findViewById(R.id.team_2_icon);
            mBetTime = itemView.findViewById(R.id.bet_time);
            mbetDate = itemView.findViewById(R.id.bet_date);
            mBetType = itemView.findViewById(R.id.tip_type);
            mBetPick = itemView.findViewById(R.id.tip_pick);
            mBetOdds = itemView.findViewById(R.id.tip_odds);
            mOutcome = itemView.findViewById(R.id.outcome);
            mStatusIcon = itemView.findViewById(R.id.tip_status_icon);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
        }
    }
}
