/*
 * Binds a list of ContentModel rows to inflated item_content cards, reusing each recycled card
 * through a ViewHolder kept in the view's tag. getView reads the row at its position, fills the
 * three text fields, shows or hides the label, then attaches a fresh click handler that reports
 * that position to the listener.
 */
package com.valnorix.flydouzuowen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.model.ContentModel;

import java.util.List;

/**
 * Card rows of an essay or search-result list: title, content and date, and the label where
 * isLabel is true and the label is not empty. A tap on a card is handed to the CardOnClickListener
 * with the row's position. The caller's list instance is kept, so callers refill it and notify.
 */
public class ContentAdapter extends BaseAdapter {
    /**
     * Read again on every getCount and getView, so changes the caller makes to this same list
     * appear after a notify without a new adapter.
     */
    private List<ContentModel> list;
    private LayoutInflater mInflater;
    /**
     * The same label goes on every row; rows carry no label of their own.
     */
    private String strLabel;
    private boolean isLabel;
    /**
     * May be null, in which case card taps are ignored.
     */
    private CardOnClickListener cardOnClickListener;

    public ContentAdapter(Context context, List<ContentModel> mlist, String label, boolean isLabel, CardOnClickListener cardOnClickListener) {
        mInflater = LayoutInflater.from(context);
        this.list = mlist;
        this.strLabel = label;
        this.isLabel = isLabel;
        this.cardOnClickListener = cardOnClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getView for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not stay with a row when the list is refilled in
        // another order.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // attachToRoot is false because the list view adds the row itself; the parent is still
            // passed so the layout's own size parameters are kept.
            view = mInflater.inflate(R.layout.item_content, viewgroup, false);
            holder.cardView = view.findViewById(R.id.card_view);
            holder.tvContentTitle = (TextView) view.findViewById(R.id.tv_content_title);
            holder.tvContentText = (TextView) view.findViewById(R.id.tv_content_text);
            holder.tvContentDate = (TextView) view.findViewById(R.id.tv_content_date);
            holder.tvContentLabel = (TextView) view.findViewById(R.id.tv_content_label);
            // Storing the holder in the tag lets a recycled view skip the findViewById lookups
            // below.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ContentModel contentModel = list.get(position);
        holder.tvContentTitle.setText(contentModel.title);
        holder.tvContentText.setText(contentModel.content);
        holder.tvContentDate.setText(contentModel.date);
        // Both branches set the visibility, so a recycled card never keeps the state it had for an
        // earlier row.
        if (isLabel && strLabel != null && strLabel.length() > 0) {
            holder.tvContentLabel.setVisibility(View.VISIBLE);
            holder.tvContentLabel.setText(strLabel);
        } else {
            holder.tvContentLabel.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and replaces the one from the card's previous
        // position, so a recycled card reports the final position captured here.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardOnClickListener != null) {
                    cardOnClickListener.cardClick(position);
                }
            }
        });
        return view;
    }

    public interface CardOnClickListener {
        void cardClick(int position);
    }

    private final class ViewHolder {
        private View cardView;
        private TextView tvContentTitle;
        private TextView tvContentText;
        private TextView tvContentDate;
        private TextView tvContentLabel;
    }
}
