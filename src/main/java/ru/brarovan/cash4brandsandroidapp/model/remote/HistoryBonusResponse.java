/*
 * Page of bonus history entries with a show_more flag and start info kept private behind a getter.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.HistoryBonusItem;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;

public class HistoryBonusResponse implements Serializable {

    @Expose
    public boolean show_more;

    @SerializedName(value = "start_info")
    @Expose
    private StartInfo startInfo;

    public StartInfo getStartInfo() {
        return startInfo;
    }

    @Expose
    public List<HistoryBonusItem> history;

    /**
     * Calls isEmpty on history directly, so history must be present in the reply or this throws.
     */
    public boolean isEmptyListResponse() {
        return history.isEmpty();
    }

}
