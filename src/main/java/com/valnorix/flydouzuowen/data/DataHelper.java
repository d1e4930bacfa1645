/*
 * Supplies search suggestions from two sources: recent history rows from the database, trimmed to
 * a given count, and a fixed static list of default topics filtered by prefix. findSuggestions
 * runs its matching through an Android Filter. The delay and the matching happen on a worker
 * thread, and the listener receives the list back through publishResults. The default
 * SuggestionModel objects are shared and mutated, because resetSuggestionsHistory clears their
 * history flag before each filtering pass.
 */
package com.valnorix.flydouzuowen.data;

import android.content.Context;
import android.widget.Filter;

import com.valnorix.flydouzuowen.model.ContentModel;
import com.valnorix.flydouzuowen.model.SuggestionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helps manage finding search suggestions
 */
public class DataHelper
{

    /**
     * 所有默认搜索的类型
     */
    private static List<SuggestionModel> listSuggestion = new ArrayList<>(Arrays.asList(
            new SuggestionModel("我的",""),
            new SuggestionModel("春天",""),
            new SuggestionModel("我",""),
            new SuggestionModel("奶奶",""),
            new SuggestionModel("我的老师",""),
            new SuggestionModel("我的爸爸",""),
            new SuggestionModel("我的妈妈",""),
            new SuggestionModel("学校",""),
            new SuggestionModel("家乡",""))
    );

    /**
     * 查询本地历史数据
     */
    public static List<SuggestionModel> getHistory(Context context, int count) {

        // Returns at most the count newest history rows and deletes the older ones from the
        // database.
        DBDaoUtils dbDaoUtils = new DBDaoUtils(context);
        List<ContentModel> listContent = dbDaoUtils.getHistory();
        List<SuggestionModel> suggestionList = new ArrayList<>();

        if(listContent!=null && listContent.size()>0)
        {
            if (listContent.size() > count) {
                // For example, with count 3 and five rows, the rows at positions 3 and 4 are
                // deleted and the first three become suggestions.
                for (int i = count; i < listContent.size(); i++) {
                    // Deleting by title removes every row with that title, including one among the
                    // newest count rows that shares it.
                    dbDaoUtils.deleteHistory(new String[]{listContent.get(i).title});
                }
            }

            // listContent was read before the deletions, so it still needs the cap.
            int num = listContent.size();
            if (num > count)
                num = count;

            for (int i = 0; i < num; i++) {
                // The history title becomes the suggestion body, and the stored action text
                // becomes its second field.
                SuggestionModel suggestionModel = new SuggestionModel(listContent.get(i).title, listContent.get(i).content);
                suggestionList.add(suggestionModel);
            }
        }
        return suggestionList;
    }

    public static void resetSuggestionsHistory()
    {
        for(SuggestionModel model: listSuggestion)
        {
            model.setIsHistory(false);
        }
    }

    /**
     * 查询显示数据列表
     */
    public static void findSuggestions(Context context, String query, final int limit, final long simulatedDelay, final OnFindSuggestionsListener listener)
    {
        new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                try
                {
                    // Waits simulatedDelay ms on the filter's worker thread before matching; an
                    // interrupt is only printed, and matching still runs.
                    Thread.sleep(simulatedDelay);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                resetSuggestionsHistory();

                List<SuggestionModel> suggestionList = new ArrayList<>();
                // A null or empty query yields an empty list rather than every default.
                if (!(constraint == null || constraint.length() == 0))
                {
                    for (SuggestionModel suggestion : listSuggestion)
                    {
                        // Matching is a case-insensitive prefix test. For example, query "我的" with
                        // limit 2 returns "我的" and "我的老师": "我" is shorter than the query, and the
                        // scan stops once the limit is reached. A limit of -1 means no cap.
                        if (suggestion.getBody().toUpperCase().startsWith(constraint.toString().toUpperCase()))
                        {
                            suggestionList.add(suggestion);
                            if (limit != -1 && suggestionList.size() == limit)
                            {
                                break;
                            }
                        }
                    }
                }

                FilterResults results = new FilterResults();
                Collections.sort(suggestionList, new Comparator<SuggestionModel>()
                {
                    @Override
                    public int compare(SuggestionModel lhs, SuggestionModel rhs)
                    {
                        // Entries flagged as history sort first. After the reset every entry
                        // compares equal, and Collections.sort is stable, so the default order is
                        // kept.
                        return lhs.getIsHistory() ? -1 : 0;
                    }
                });
                results.values = suggestionList;
                results.count = suggestionList.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                if (listener != null)
                {
                    // The unchecked cast holds because performFiltering always stores a
                    // List<SuggestionModel> in values.
                    listener.onResults((List<SuggestionModel>) results.values);
                }
            }
        }.filter(query);
    }

    public interface OnFindSuggestionsListener
    {
        void onResults(List<SuggestionModel> results);
    }
}
