/*
 * Same page shape as the bonus history, holding purchase history items made by check, with
 * show_more and start info behind a getter.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.HistoryPaymentByCheckItem;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;

public class HistoryPurchaseByChecksResponse implements Serializable {

    @Expose
    public boolean show_more;

    @SerializedName(value = "start_info")
    @Expose
    private StartInfo startInfo;

    public StartInfo getStartInfo() {
        return startInfo;
    }

    @Expose
    public List<HistoryPaymentByCheckItem> history;

    /**
     * Needs history to be non-null; an empty array gives true.
     */
    public boolean isEmptyListResponse() {
        return history.isEmpty();
    }
}
