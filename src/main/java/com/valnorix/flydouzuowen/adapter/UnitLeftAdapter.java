/*
 * Lists UnitLeftModel entries as cards, with a check mark on selected entries, and steps through
 * three levels of choice: school, grade and unit. The adapter holds one index per level, and -1
 * means that level has not been chosen. Each tap fills the first unset level with the tapped
 * position, or the unit once both others are set, then reports all three indices with the entry's
 * title and href. setParams overwrites all three at once.
 */
package com.valnorix.flydouzuowen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.model.UnitLeftModel;

import java.util.List;

public class UnitLeftAdapter extends RecyclerView.Adapter<UnitLeftAdapter.CustomHolder> {
    private List<UnitLeftModel> contents;
    private Context context;
    /**
     * These indices are shared by every row: a tap in any row changes them, and the new values
     * carry over to later taps until setParams is called.
     */
    private int iSchool, iGrade, iUnit;
    private ViewOnClickListener viewOnClickListener;

    public UnitLeftAdapter(Context context, List<UnitLeftModel> contents, ViewOnClickListener viewOnClickListener, int iSchool, int iGrade, int iUnit) {
        this.context = context;
        this.contents = contents;
        this.viewOnClickListener = viewOnClickListener;
        this.iSchool = iSchool;
        this.iGrade = iGrade;
        this.iUnit = iUnit;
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
        if (contents != null && contents.size() > position) {
            final UnitLeftModel unitLeftModel = contents.get(position);
            if (unitLeftModel != null) {
                customHolder.tvCardviewTitle.setText(unitLeftModel.title);
                // Setting visibility in both branches keeps a recycled holder from showing another
                // row's check mark.
                if (unitLeftModel.isSelect) {
                    customHolder.ivUnitLeftCheck.setVisibility(View.VISIBLE);
                } else {
                    customHolder.ivUnitLeftCheck.setVisibility(View.GONE);
                }
                customHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap is ignored and the indices stay unchanged.
                        if (viewOnClickListener != null) {
                            // the click fills the first level still unset (-1), otherwise the unit
                            if (iSchool == -1) {
                                iSchool = position;
                            } else if (iGrade == -1) {
                                iGrade = position;
                            } else {
                                iUnit = position;
                            }
                            // Example starting from (-1, -1, -1): a tap on row 2 reports (2, -1,
                            // -1), a later tap on row 5 reports (2, 5, -1), and from then on each
                            // tap only replaces the unit, so a tap on row 0 reports (2, 5, 0).
                            viewOnClickListener.onClick(unitLeftModel.title, unitLeftModel.href, iSchool, iGrade, iUnit);
                        }
                    }
                });
            }
        }
    }

    /**
     * Pass -1 for a level to make the next tap fill that level again; levels before it must
     * already be set, or the earlier unset level is filled first.
     */
    public void setParams(int iSchool, int iGrade, int iUnit) {
        this.iSchool = iSchool;
        this.iGrade = iGrade;
        this.iUnit = iUnit;
    }

    public interface ViewOnClickListener {
        /**
         * iSchool, iGrade and iUnit are the adapter's indices after this tap, with -1 for any
         * level not yet chosen.
         */
        void onClick(String title, String href, int iSchool, int iGrade, int iUnit);
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        TextView tvCardviewTitle;
        CardView cardView;
        ImageView ivUnitLeftCheck;

        public CustomHolder(View itemView) {
            super(itemView);
            tvCardviewTitle = (TextView) itemView.findViewById(R.id.tv_cardview_title);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            ivUnitLeftCheck = (ImageView) itemView.findViewById(R.id.iv_unit_left_check);
        }

    }
}
