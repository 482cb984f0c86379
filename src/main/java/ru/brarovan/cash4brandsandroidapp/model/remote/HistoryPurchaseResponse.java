/*
 * Page of purchase history items with a show_more flag and start info read through its getter.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.HistoryPurchaseItem;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;

public class HistoryPurchaseResponse implements Serializable {

    @Expose
    public boolean show_more;

    @SerializedName(value = "start_info")
    @Expose
    private StartInfo startInfo;

    public StartInfo getStartInfo() {
        return startInfo;
    }

    @Expose
    public List<HistoryPurchaseItem> history;

    /**
     * True for an empty history array; throws if the history key was missing and the field is
     * null.
     */
    public boolean isEmptyListResponse() {
        return history.isEmpty();
    }

}
