/*
 * Binds MainModel entries to cards and, on a tap, opens one of two screens with the entry's
 * details. The pos given at construction sets the mode for the whole adapter: 0 shows each entry's
 * image and opens UnitActivity, and any other value hides the image and opens GradeActivity. The
 * started screen receives the tapped index, the title, the url and the mode value as intent
 * extras.
 */
package com.valnorix.flydouzuowen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.model.MainModel;
import com.valnorix.flydouzuowen.ui.GradeActivity;
import com.valnorix.flydouzuowen.ui.UnitActivity;

import java.util.List;

public class RecyclerViewPagerAdapter extends RecyclerView.Adapter<RecyclerViewPagerAdapter.CustomHolder> {
    private List<MainModel> contents;
    private Context context;
    /**
     * The mode stays fixed for the adapter's lifetime and is also passed on as the "click" extra.
     */
    private int pos;

    public RecyclerViewPagerAdapter(Context context, List<MainModel> contents, int pos) {
        this.context = context;
        this.contents = contents;
        this.pos = pos;
    }

    @Override
    public int getItemCount() {
        // Unlike the bind guard, this does not check for null, so contents must be non-null
        // whenever the list is laid out.
        return contents.size();
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.content_cardview, viewGroup, false);
        return new CustomHolder(v);
    }

    @TargetApi(21)
    @Override
    public void onBindViewHolder(CustomHolder customHolder, final int position) {
        if (contents != null && contents.size() > position) {
            final MainModel mainModel = contents.get(position);
            if (mainModel != null) {
                customHolder.tvCardviewTitle.setText(mainModel.title);
                // In mode 0, img must be a valid drawable resource id; the other modes never read
                // it.
                if (pos == 0) {
                    customHolder.ivCardviewImg.setVisibility(View.VISIBLE);
                    customHolder.ivCardviewImg.setImageResource(mainModel.img);
                } else {
                    // GONE, unlike INVISIBLE, frees the image's space for the title. Setting
                    // visibility in both branches keeps a recycled holder from showing a stale
                    // image.
                    customHolder.ivCardviewImg.setVisibility(View.GONE);
                }
                customHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // The mode is read when the tap happens, but it never changes, so every
                        // card in one adapter opens the same screen.
                        if (pos == 0) {
                            intent = new Intent(context, UnitActivity.class);
                        } else {
                            intent = new Intent(context, GradeActivity.class);
                        }
                        // "pos" is this row's index and "click" is the adapter mode, so the target
                        // receives both the row and the mode.
                        intent.putExtra("pos", position);
                        intent.putExtra("title", mainModel.title);
                        intent.putExtra("href", mainModel.url);
                        intent.putExtra("click", pos);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }


    public class CustomHolder extends RecyclerView.ViewHolder {
        TextView tvCardviewTitle;
        ImageView ivCardviewImg;
        CardView cardView;

        public CustomHolder(View itemView) {
            super(itemView);
            tvCardviewTitle = (TextView) itemView.findViewById(R.id.tv_cardview_title);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            ivCardviewImg = (ImageView) itemView.findViewById(R.id.iv_cardview_img);
        }

    }
}
