/*
 * Fills a ListView with text rows built from ContentModel entries and reuses row views through a
 * holder stored as each view's tag. An entry whose title is the string "true" is drawn as small
 * blue text, and any other entry as larger dark text. Before display, two fixed phrases are
 * removed from the content and the remainder is indented by four spaces.
 */
package com.valnorix.flydouzuowen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.model.ContentModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SearchInfoAdapter extends BaseAdapter {
    private List<ContentModel> list = new ArrayList<ContentModel>();
    /**
     * A scratch value shared by all getView calls; it only holds the text of the row bound last.
     */
    private String strContent = "";
    private LayoutInflater mInflater;

    public SearchInfoAdapter(Context context, List<ContentModel> mlist) {
        mInflater = LayoutInflater.from(context);
        list = mlist;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row yields a null item and id 0, so row data comes only from the list passed to
        // the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // With a null parent, the layout params on the XML root are not applied; the lint
            // warning for this is suppressed on the class.
            view = mInflater.inflate(R.layout.item_info, null);
            holder.tvSearchInfoTitle = (TextView) view.findViewById(R.id.tv_item_info);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (list != null && list.size() > position) {
            strContent = list.get(position).content;
            // Only an exact, case-sensitive "true" selects the blue 14sp style; null or any other
            // title gets the 18sp style.
            if (list.get(position).title != null && list.get(position).title.equals("true")) {
                holder.tvSearchInfoTitle.setTextColor(Color.parseColor("#2299ee"));
                holder.tvSearchInfoTitle.setTextSize(14.0F);
            } else {
                holder.tvSearchInfoTitle.setTextColor(Color.parseColor("#2A2A2A"));
                holder.tvSearchInfoTitle.setTextSize(18.0F);
            }
            // A recycled row keeps its old text until set, so an empty item clears it.
            holder.tvSearchInfoTitle.setText("");
            if (strContent != null) {
                // strip source watermarks from the text
                if (strContent.contains("精彩内容，尽在百度攻略：http://gl.baidu.com")) {
                    strContent = strContent.replace("精彩内容，尽在百度攻略：http://gl.baidu.com", "");
                }
                if (strContent.contains("E度网专稿 未经允许不得转载")) {
                    strContent = strContent.replace("E度网专稿 未经允许不得转载", "");
                }
                // If the content held only these phrases, nothing is left and the row stays blank.
                // For example, "abc" is shown as "    abc".
                if (strContent.length() > 0) {
                    strContent = "    " + strContent;
                    holder.tvSearchInfoTitle.setText(strContent);
                }
            }
        }
        return view;
    }


    public final class ViewHolder {
        private TextView tvSearchInfoTitle;
    }
}
