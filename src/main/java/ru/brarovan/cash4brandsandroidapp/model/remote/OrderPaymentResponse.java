/*
 * Page of payment history items with a show_more flag and start info; isEmptyListResponse reports
 * whether the page holds no payments.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.HistoryPaymentItem;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;

public class OrderPaymentResponse {

    @Expose
    public List<HistoryPaymentItem> pays;

    @Expose
    public boolean show_more;

    public StartInfo getStartInfo() {
        return startInfo;
    }

    /**
     * Private, read only through getStartInfo.
     */
    @Expose
    @SerializedName("start_info")
    private StartInfo startInfo;

    /**
     * Needs pays to be non-null; a response without a pays key makes this throw
     * NullPointerException.
     */
    public boolean isEmptyListResponse(){
    	return pays.isEmpty();
    }
}
