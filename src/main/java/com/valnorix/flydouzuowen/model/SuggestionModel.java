/*
 * Suggestion item for the floating search view library. Its name string is returned as the body,
 * and it also carries a second string and a history flag that starts false. writeToParcel writes
 * the two strings and then the flag.
 */
package com.valnorix.flydouzuowen.model;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

@SuppressLint("ParcelCreator")
public class SuggestionModel implements SearchSuggestion {

    private String suggestionName;
    private String suggestionAction;
    private boolean isHistory = false;


    public SuggestionModel(String suggestion, String suggestionIn) {
        this.suggestionName = suggestion;
        this.suggestionAction = suggestionIn;
    }


    @Override
    public String getBody() {
        return suggestionName;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    public boolean getIsHistory() {
        return isHistory;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(suggestionName);
        dest.writeString(suggestionAction);
        // The flag is written as the int 1 or 0 after the two strings, so anything reading this
        // parcel must read the fields in that same order.
        dest.writeInt(isHistory ? 1 : 0);
    }
}
