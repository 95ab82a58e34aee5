/*
 * Lists ComboItem entries in a RecyclerView. Each row shows a combo's title, games, total odds,
 * kick-off time and date as text, plus a status icon chosen from its result. Rows come from
 * mult_list_item, and ItemsViewHolder caches their views. onBindViewHolder fills the views and
 * sets a click handler that forwards the item and its position to the OnItemClickListener when one
 * is set.
 */
package com.daldevan.supertips.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.supertips.R;
import com.daldevan.supertips.model.ComboItem;

import java.util.List;

public class ComboListAdapter extends RecyclerView.Adapter<ComboListAdapter.ItemsViewHolder> {

    private final Context mContext;
    /**
     * The caller's list, held by reference and read on every count and bind.
     */
    private final List<ComboItem> mRecyclerViewItems;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        // The handler reads this field at click time, so the listener may be set before or after
        // rows are bound; while it is null, clicks do nothing.
        this.mOnItemClickListener = mItemClickListener;
    }

    public ComboListAdapter(Context context, List<ComboItem> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public ComboListAdapter.ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against parent without being attached, since RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mult_list_item, parent, false);
        return new ComboListAdapter.ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComboListAdapter.ItemsViewHolder holder, final int position) {

        final ComboItem mRecyclerViewItem = mRecyclerViewItems.get(position);

        //Set data and its views to our custom views...
        holder.cTitle.setText(mRecyclerViewItem.getcTitle());
        holder.cGames.setText(mRecyclerViewItem.getcGames());
        holder.cOdds.setText(mRecyclerViewItem.getcTotalOdds());
        holder.cKickOffTime.setText(mRecyclerViewItem.getcKickOff());
        holder.cDate.setText(mRecyclerViewItem.getcDate());

        // This handler is set before the status switch and replaces any handler left from the
        // holder's previous bind.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mRecyclerViewItem, position);
                }
            }
        });

        // Switching on a null result throws NullPointerException. Values other than pending, won
        // or lost clear the status icon.
        String status = mRecyclerViewItem.getcResults();

        switch(status){

            case "pending":
                holder.mStatusIcon.setImageResource(R.drawable.pending_game);
                break;

            case "won":
                holder.mStatusIcon.setImageResource(R.drawable.ic_won);
                break;

            case "lost":
                holder.mStatusIcon.setImageResource(R.drawable.ic_lost_icon);
                break;

            default:
                // Clearing matters because holders are reused: without it, a row with an unknown
                // result would show the icon left by the row bound before it.
                holder.mStatusIcon.setImageDrawable(null);
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps only the row view and looks up no child views.
         */
        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ComboItem obj, int pos);
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder {

        private TextView cTitle;
        private TextView cGames;
        private TextView cOdds;
        private TextView cKickOffTime;
        private TextView cDate;
        private ImageView mStatusIcon;
        private LinearLayout lyt_parent;

        /**
         * Finds each child view once per row; the ids come from mult_list_item, and a missing id
         * leaves its field null.
         */
        public ItemsViewHolder(View view) {
            super(view);

            cTitle = view.findViewById(R.id.combo_Title);
            cGames= view.findViewById(R.id.combo_games);
            cKickOffTime = view.findViewById(R.id.combo_kick_off);
            cOdds = view.findViewById(R.id.combo_odds);
            cDate = view.findViewById(R.id.combo_date);
            mStatusIcon = view.findViewById(R.id.tip_status_icon);
            lyt_parent = view.findViewById(R.id.lyt_parent);

        }
    }
}
