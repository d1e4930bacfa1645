/*
 * Shows a list of MainModel entries as tappable cards, each titled with the entry's title and
 * styled by its isSelect and isEnable flags. The adapter only reads those flags; whoever owns the
 * shared list sets them and triggers a rebind. A tap on a card passes the entry's title, its url
 * and its bound position to the ViewOnClickListener given at construction, which may be null.
 */
package com.valnorix.flydouzuowen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.model.MainModel;

import java.util.List;

public class GradeLeftAdapter extends RecyclerView.Adapter<GradeLeftAdapter.CustomHolder> {
    private List<MainModel> contents;
    private Context context;
    private ViewOnClickListener viewOnClickListener;

    /**
     * The list is held by reference, so changes the caller makes to it appear on the next bind or
     * notify call.
     */
    public GradeLeftAdapter(Context context, List<MainModel> contents, ViewOnClickListener viewOnClickListener) {
        this.context = context;
        this.contents = contents;
        this.viewOnClickListener = viewOnClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_unit_left, viewGroup, false);
        return new CustomHolder(v);
    }

    @TargetApi(21)
    @Override
    public void onBindViewHolder(CustomHolder customHolder, final int position) {
        // Skips a position past the end and a null entry; in either case the recycled holder keeps
        // whatever it showed before.
        if (contents != null && contents.size() > position) {
            final MainModel mainModel = contents.get(position);
            if (mainModel != null) {
                customHolder.tvCardviewTitle.setText(mainModel.title);
                // Each branch sets enabled state, background and text colour, so a holder reused
                // from another row never keeps that row's look. isSelect takes priority over
                // isEnable: a selected entry gets the highlight and stays clickable even when
                // isEnable is false.
                if (mainModel.isSelect) {
                    customHolder.cardView.setEnabled(true);
                    customHolder.tvCardviewTitle.setBackgroundResource(R.drawable.unit_choose_bg);
                    customHolder.tvCardviewTitle.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    if (!mainModel.isEnable) {
                        // A disabled card does not report taps, so the listener below never fires
                        // for this row.
                        customHolder.cardView.setEnabled(false);
                        // Clears the selection drawable first, leaving the grey colour as the only
                        // background.
                        customHolder.tvCardviewTitle.setBackground(null);
                        customHolder.tvCardviewTitle.setBackgroundColor(Color.parseColor("#BEBEBE"));
                        customHolder.tvCardviewTitle.setTextColor(Color.parseColor("#7A7A7A"));
                    } else {
                        customHolder.cardView.setEnabled(true);
                        customHolder.tvCardviewTitle.setBackground(null);
                        customHolder.tvCardviewTitle.setTextColor(Color.parseColor("#2A2A2A"));
                    }
                }
                customHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewOnClickListener != null) {
                            // position is the value captured at this bind, and it is passed on as
                            // pos.
                            viewOnClickListener.onClick(mainModel.title, mainModel.url, position);
                        }
                    }
                });
            }
        }
    }


    public interface ViewOnClickListener {
        /**
         * grade receives the entry's title and href receives its url.
         */
        void onClick(String grade, String href, int pos);
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        TextView tvCardviewTitle;
        CardView cardView;

        public CustomHolder(View itemView) {
            super(itemView);
            tvCardviewTitle = (TextView) itemView.findViewById(R.id.tv_cardview_title);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }

    }
}
