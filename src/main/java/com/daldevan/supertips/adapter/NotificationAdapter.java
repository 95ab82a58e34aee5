/*
 * Shows Notification rows with a title, a body, a reformatted date and an icon chosen by the read
 * flag. onBindViewHolder turns the stored timestamp into a short date through formatDate. It also
 * attaches a click handler that passes the notification and its position to the optional
 * OnItemClickListener.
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
import com.daldevan.supertips.model.Notification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, which is kept by reference.
     */
    private List<Notification> items = new ArrayList<>();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Notification obj, int pos);
    }

    public NotificationAdapter(Context context, List<Notification> items ) {
        this.items = items;
        this.ctx = context;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        // The handler reads this field when a row is clicked, so the listener can be set after
        // binding; while it is null, clicks are ignored.
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Notification inbox = items.get(position);

        holder.nTitle.setText(inbox.getnTitle());
        holder.nBody.setText(inbox.getnBody());

        String timestamp = inbox.getnTimeStamp();
        // A timestamp that does not match the expected pattern yields an empty date text rather
        // than an error.
        String formattedDate = formatDate(timestamp);
        holder.nDate.setText(formattedDate);

        int nStatus = inbox.getRead();

        // Only opened items, where the read flag is 0, get the open icon; the others show none.
        if(nStatus==0) {
            holder.mIcon.setImageResource(R.drawable.ic_open_noti);
        } else {
            // Clearing the icon keeps a recycled holder from showing the open icon of a row bound
            // earlier.
            holder.mIcon.setImageDrawable(null);
        }

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, inbox, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nTitle, nBody, nDate;
        public ImageView mIcon;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);

            nTitle = v.findViewById(R.id.title_notification);
            nBody = v.findViewById(R.id.body_notification);
            nDate = v.findViewById(R.id.date_notification);
            mIcon = v.findViewById(R.id.notification_icon_ImageView);
            lyt_parent = v.findViewById(R.id.lyt_parent);

        }
    }
    /**
     * Parses create_on as year-month-day hours:minutes:seconds, then formats it as an abbreviated
     * month, the day without a leading zero and the year, dropping the time. Both formats use the
     * device's default locale and time zone, so month names follow the device language.
     */
    private String formatDate(String create_on) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(create_on);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d y");
            return sdf.format(date);
        } catch (ParseException ex) {
            return "";
        }
    }
    @Override
    public long getItemId(int position) {
        // Each id equals the row's position, so it follows the slot rather than the notification
        // in it.
        return position;
    }
}
