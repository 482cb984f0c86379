/*
 * Holds the state of a multi-step check-error report: the chosen error type, the items the user
 * selected, and request items built one step at a time, which buildRequest wraps with the offline
 * check id. Selected items and request items are paired by index, so request item i describes
 * selected item i. openAction uses the number of request items to pick the next screen. setTypes
 * must be called before clearAll or deselectTypes.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.CheckErrorItem;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorRequest;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorRequestItem;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorType;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;

public class CheckErrorState {
    private Long typeId = 0L;
    private List<CheckErrorItem> selectedItems = new ArrayList<>();
    private List<CheckErrorType> types;
    private List<CheckErrorRequestItem> requestItems = new ArrayList<>();
    private Long offlineCheckId = 0L;

    /**
     * The context argument is not used.
     */
    CheckErrorState(Context context){

    }

    private  void reset() {
        // setTypeId overwrites this null at once, so a null type id only follows from an explicit
        // setTypeId(null).
        typeId = null;
        selectedItems.clear();
        requestItems.clear();
    }

    private int requestItemCount() {
        return requestItems.size();
    }

    /**
     * Changing the type discards all selections and request items, but leaves the types' selected
     * flags as they were.
     */
    public void setTypeId(Long typeId) {
        this.reset();
        this.typeId = typeId;
    }

    public List<CheckErrorItem> getSelectedItems() {
        return selectedItems;
    }

    public List<CheckErrorType> getTypes() {
        return this.types;
    }

    public void removeRequestItem(int position) {
        if (this.hasRequestItem(position)) {
            requestItems.remove(position);
        }
    }

    public boolean isSelectedEmpty() {
        return selectedItems.size() == 0;
    }

    public void clearAll() {
        selectedItems.clear();
        requestItems.clear();
        deselectTypes();
    }

    /**
     * Requires setTypes to have been called first; a null types list throws here.
     */
    public void deselectTypes(){
        for (CheckErrorType type : types) {
            type.setSelected(false);
        }
    }

    /**
     * True only when the index is inside the list and the element there is not null.
     */
    public boolean hasRequestItem(int position) {
        if (position >= requestItems.size()) {
            return false;
        }
        return requestItems.get(position) != null;
    }

    /**
     * The new item is appended at the end, whatever position is, and takes the id of selected item
     * position. Index pairing therefore holds only when positions are added in order from the
     * current count. Example: with no request items, addRequestItem(0) adds one for selection 0,
     * and a repeated call is ignored.
     */
    public void addRequestItem(int position) {
        if (!hasRequestItem(position)) {
            requestItems.add(new CheckErrorRequestItem(selectedItems.get(position).getId()));
        }
    }

    public void setTypes(List<CheckErrorType> types) {
        this.types = types;
    }

    public CheckErrorRequest buildRequest() {
        return new CheckErrorRequest(this.offlineCheckId, requestItems);
    }

    public Long getTypeId() {
        return typeId;
    }

    public Long getOfflineCheckId() {
        return offlineCheckId;
    }

    public void setOfflineCheckId(Long offlineCheckId) {
        this.offlineCheckId = offlineCheckId;
    }

    /**
     * Drops the last request item, so the previous step counts as not done again.
     */
    public void rollbackStep() {
        if (!requestItems.isEmpty()) {
            requestItems.remove(requestItems.size() - 1);
        }
    }

    /**
     * Selecting an item already present (by equals) adds no duplicate.
     */
    public void setItemSelected(CheckErrorItem item, boolean isSelected) {
        if (isSelected) {
            if (!containsItem(item)) {
                selectedItems.add(item);
            }
        } else {
            selectedItems.remove(item);
        }
    }

    public void setProduct(ProductsInfo product, int position) {
        if (this.hasRequestItem(position)) {
            selectedItems.get(position).setProduct(product);
            requestItems.get(position).setProductId(product.getId());
        }
    }

    /**
     * The selected item must already have a product, set through setProduct, because its id is
     * copied here.
     */
    public void setReasonText(String type, String text, int position) {
        if (hasRequestItem(position)) {
            selectedItems.get(position).setReasonText(text);
            ProductsInfo product = selectedItems.get(position).getProduct();
            requestItems.get(position).setProductId(product.getId());
            requestItems.get(position).setTypeAndText(type, text);
        }
    }

    /**
     * Example: with 3 selected items and 1 request item, index 1 is next. A cashback-type item at
     * index 1 opens the alternate step 2 with index 1, and any other item opens the normal step 2.
     * With 3 request items, the final step opens. With nothing selected, nothing opens.
     */
    public void openAction(Activity activity) {
        if (!isSelectedEmpty()) {
            // every selected item has its request item: go to the final step
            if (requestItemCount() >= selectedItems.size()) {
                Actions.openErrorsReportFinal(activity);
            } else if (selectedItems.get(requestItemCount()).isCashbackType()) {
                Actions.openErrorsReportStep2AlterWithIndex(activity, requestItemCount());
            } else {
                Actions.openErrorsReportStep2(activity, requestItemCount());
            }
        }
    }

    /**
     * Returns null only when nothing is selected; an out-of-range position otherwise throws
     * IndexOutOfBoundsException.
     */
    public CheckErrorItem getItem(int position) {
        if (isSelectedEmpty()) {
            return null;
        }
        return this.selectedItems.get(position);
    }

    private boolean containsItem(CheckErrorItem item) {
        return selectedItems.contains(item);
    }

}
