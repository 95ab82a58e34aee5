/*
 * Shows one row per BetItem in a RecyclerView. onCreateViewHolder inflates mult_row, and
 * ItemsViewHolder finds the row's child views once. onBindViewHolder then loads the league and
 * team icons through Glide, fills the text fields, styles the outcome by its value and attaches a
 * click handler that forwards to the optional OnItemClickListener. Each bind also parses the bet
 * date as Athens time into a static Calendar, so every instance of the adapter shares it.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ComboAdapter extends RecyclerView.Adapter<ComboAdapter.ItemsViewHolder> {

    private final Context mContext;
    /**
     * Holds the caller's list by reference, so getItemCount and binding see changes made there
     * once the owner notifies the adapter.
     */
    private final List<BetItem> mRecyclerViewItems;
    /**
     * Shared by every instance of this adapter.
     */
    private static Calendar calendar = Calendar.getInstance();
    private OnItemClickListener mOnItemClickListener;

    public ComboAdapter(Context context, List<BetItem> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        // Row click handlers read this field when clicked, not when bound, so a listener set after
        // rows are shown still receives their clicks; while it is null, clicks do nothing.
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public ComboAdapter.ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's root layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mult_row, parent, false);

        return new ComboAdapter.ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComboAdapter.ItemsViewHolder holder, final int position) {

        final BetItem mRecyclerViewItem = mRecyclerViewItems.get(position);

        // Glide ties each load to its target ImageView, so a recycled holder gets this row's image
        // instead of the previous one.
        Glide.with(mContext).load(mRecyclerViewItem.getLeague_icon()).into(holder.mLeagueIcon);
        Glide.with(mContext).load(mRecyclerViewItem.getHomeTeamIcon()).into(holder.mHicon);
        Glide.with(mContext).load(mRecyclerViewItem.getAwayTeamIcon()).into(holder.mAicon);

        //Set data and its views to our custom views...
        holder.mLegueTitle.setText(mRecyclerViewItem.getLeague_name());
        holder.mHTname.setText(mRecyclerViewItem.getHomeTeam());
        holder.mATname.setText(mRecyclerViewItem.getAwayTeam());
        holder.mBetTime.setText(mRecyclerViewItem.getBetTime_results());
        holder.mBetPick.setText(mRecyclerViewItem.getTip_pick());
        holder.mBetOdds.setText(mRecyclerViewItem.getTip_odds());
        holder.mOutcome.setText(mRecyclerViewItem.getTip_outcome());

        // This is the same value set as the outcome text, so the switch below styles exactly what
        // the row shows.
        String status = mRecyclerViewItem.getTip_outcome();
        String raw = mRecyclerViewItem.getBet_date();

        holder.mbetDate.setText(mRecyclerViewItem.getBet_date());

        // The input is read as Athens time.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Athens"));

        try
        {
            // A null raw date makes parse throw NullPointerException, and text that does not match
            // throws ParseException; both are caught, and the calendar then keeps the instant from
            // an earlier bind.
            Date date = sdf.parse(raw);
            // Because the calendar is static, every bind of every ComboAdapter writes to it, so it
            // holds the date of whichever row was bound last.
            calendar.setTime(date);
        } catch (ParseException | NullPointerException e)
        {e.printStackTrace();}

        // Switching on a null String throws NullPointerException, so getTip_outcome must not
        // return null. Any other value clears the icon and gives the text its default color.
        switch(status){

            case "pending":
                holder.mStatusIcon.setImageResource(R.drawable.pending_game);
                holder.mOutcome.setTextColor(Color.parseColor("#1AC3E6"));
                break;

            case "won":
                holder.mOutcome.setTextColor(Color.parseColor("#149314"));
                holder.mStatusIcon.setImageResource(R.drawable.ic_won);
                break;

            case "lost":
                holder.mStatusIcon.setImageResource(R.drawable.ic_lost_icon);
                holder.mOutcome.setTextColor(Color.RED);
                break;

            default:
                // Holders are recycled, so this reset stops a row with an unknown outcome from
                // keeping the icon and color of a pending, won or lost row bound earlier; the pick
                // text's color list serves as the default.
                holder.mStatusIcon.setImageDrawable(null);
                holder.mOutcome.setTextColor(holder.mBetPick.getTextColors());
        }

        // Each bind sets a new listener in place of the old one, and it captures this bind's item
        // and position.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mRecyclerViewItem, position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BetItem obj, int pos);
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder {

        private ImageView mLeagueIcon;
        private TextView mLegueTitle;
        private TextView mHTname;
        private TextView  mBetTime;
        private TextView mBetPick;
        private TextView mBetOdds;
        private ImageView mHicon;
        private TextView mATname;
        private ImageView mAicon;
        private TextView mOutcome;
        private TextView mbetDate;
        private ImageView mStatusIcon;
        public LinearLayout lyt_parent;

        /**
         * Looks up every child view once per inflated row, so binds only set values; an id missing
         * from mult_row leaves its field null.
         */
        public ItemsViewHolder(View view) {
            super(view);
            mLeagueIcon = view.findViewById(R.id.league_icon_ImageView);
            mLegueTitle = view.findViewById(R.id.league_title_TextView);
            mHTname = view.findViewById(R.id.team_1_name);
            mHicon = view.findViewById(R.id.team_1_icon);
            mATname = view.findViewById(R.id.team_2_name);
            mAicon = view.findViewById(R.id.team_2_icon);
            mBetTime = view.findViewById(R.id.bet_time);
            mBetPick = view.findViewById(R.id.tip_pick);
            mBetOdds = view.findViewById(R.id.tip_odds);
            mbetDate = view.findViewById(R.id.bet_date);
            mOutcome = view.findViewById(R.id.outcome);
            mStatusIcon = view.findViewById(R.id.tip_status_icon);
            lyt_parent = view.findViewById(R.id.lyt_parent);

        }
    }

}
