/*
 * Displays BetItem rows from the histo_row layout in a RecyclerView. Glide loads the league and
 * team icons, and the item's getters fill the league, teams, time, date, tip type, pick, odds and
 * outcome as text. ItemsViewHolder finds the row's views once, and onBindViewHolder fills them and
 * styles the outcome by its value. No click listener is attached to rows.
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

import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ItemsViewHolder>{

    private final Context mContext;
    /**
     * The caller's list, held by reference; changes to it show up only after the owner notifies
     * the adapter.
     */
    private final List<BetItem> mRecyclerViewItems;

    public HistoryListAdapter(Context context, List<BetItem> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public HistoryListAdapter.ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.histo_row, parent, false);

        return new ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, int position) {

        final BetItem mRecyclerViewItem = mRecyclerViewItems.get(position);

        // Each load is bound to its ImageView target, so a reused holder shows this row's images
        // and not the previous row's.
        Glide.with(mContext).load(mRecyclerViewItem.getLeague_icon()).into(holder.mLeagueIcon);
        Glide.with(mContext).load(mRecyclerViewItem.getHomeTeamIcon()).into(holder.mHicon);
        Glide.with(mContext).load(mRecyclerViewItem.getAwayTeamIcon()).into(holder.mAicon);

        //Set data to its views...
        holder.mLegueTitle.setText(mRecyclerViewItem.getLeague_name());
        holder.mHTname.setText(mRecyclerViewItem.getHomeTeam());
        holder.mATname.setText(mRecyclerViewItem.getAwayTeam());
        holder.mBetTime.setText(mRecyclerViewItem.getBetTime_results());
        holder.mbetDate.setText(mRecyclerViewItem.getBet_date());
        holder.mBetPick.setText(mRecyclerViewItem.getTip_pick());
        holder.mBetType.setText(mRecyclerViewItem.getTip_type());
        holder.mBetOdds.setText(mRecyclerViewItem.getTip_odds());
        // The outcome text is set before styling, and the switch below reads the same getter, so
        // the color and icon match the text shown.
        holder.mOutcome.setText(mRecyclerViewItem.getTip_outcome());

        // Must not be null, because a switch on a null String throws. Unknown values clear the
        // icon and give the text its default color.
        String status = mRecyclerViewItem.getTip_outcome();

        switch(status){

            case "pending":
                holder.mStatusIcon.setImageResource(R.drawable.pending_game);
                holder.mOutcome.setTextColor(Color.parseColor("#1AC3E6"));
                break;

            // Case order has no effect on the result, since each case ends with break and the
            // values are distinct.
            case "lost":
                holder.mStatusIcon.setImageResource(R.drawable.ic_lost_icon);
                holder.mOutcome.setTextColor(Color.RED);
                break;
            case "won":
                holder.mOutcome.setTextColor(Color.parseColor("#149314"));
                holder.mStatusIcon.setImageResource(R.drawable.ic_won);
                break;
            default:
                // Recycled holders would otherwise keep a previous row's status icon and color;
                // the pick's color list stands in as the default.
                holder.mStatusIcon.setImageDrawable(null);
                holder.mOutcome.setTextColor(holder.mBetPick.getTextColors());
        }
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter, and the adapter can still
     * read these private fields because Java lets an outer class access an inner class's private
     * members.
     */
    public class ItemsViewHolder extends RecyclerView.ViewHolder {

        private ImageView mLeagueIcon;
        private TextView mLegueTitle;
        private TextView mHTname;
        private TextView  mBetTime;
        private TextView mBetType;
        private TextView mBetPick;
        private TextView mBetOdds;
        private ImageView mHicon;
        private TextView mATname;
        private ImageView mAicon;
        private TextView mOutcome;
        private TextView mbetDate;
        private ImageView mStatusIcon;
        private LinearLayout lyt_parent;

        public ItemsViewHolder(View view) {
            super(view);
            // Every id here must be present in histo_row; findViewById returns null for one that
            // is missing, and binding would then throw.
            mLeagueIcon = view.findViewById(R.id.league_icon_ImageView);
            mLegueTitle = view.findViewById(R.id.league_title_TextView);
            mHTname = view.findViewById(R.id.team_1_name);
            mHicon = view.findViewById(R.id.team_1_icon);
            mATname = view.findViewById(R.id.team_2_name);
            mAicon = view.findViewById(R.id.team_2_icon);
            mBetTime = view.findViewById(R.id.bet_time);
            mBetType = view.findViewById(R.id.tip_type);
            mBetPick = view.findViewById(R.id.tip_pick);
            mBetOdds = view.findViewById(R.id.tip_odds);
            mbetDate = view.findViewById(R.id.bet_date);
            mOutcome = view.findViewById(R.id.outcome);
            mStatusIcon = view.findViewById(R.id.tip_status_icon);
            lyt_parent = view.findViewById(R.id.lyt_parent);

        }
    }
}
