/*
 * Page of click history items with show_more and private start info, shaped like
 * OrderPaymentResponse; isEmptyListResponse reports whether clicks is empty.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.HistoryClickItem;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;

public class UserClicksResponse implements Serializable {

    @Expose
    public List<HistoryClickItem> clicks;

    @Expose
    public boolean show_more;

    public StartInfo getStartInfo() {
        return startInfo;
    }

    @Expose
    @SerializedName("start_info")
    private StartInfo startInfo;

    /**
     * Needs clicks to be non-null; a response without a clicks key makes this throw
     * NullPointerException.
     */
    public boolean isEmptyListResponse(){
    	return clicks.isEmpty();
    }

}
