/*
 * Keeps the items of a list loaded page by page and derives the paging numbers from them. The page
 * number counts how many times addItems ran, the offset is the number of items held, and the
 * loader row follows the last hasMore flag. setItems restarts the count before adding, while
 * addPage appends.
 */
package ru.brarovan.cash4brandsandroidapp.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.baseModel;

/**
 * Items of a paged list and its paging state. Pages are numbered from 1; each added page moves
 * getPage() on by one. While the last page said more may follow, the list can load more and the
 * adapter shows a loading row after the items.
 */
public class ListViewModel<E extends baseModel> implements Serializable {
    private final ArrayList<E> items = new ArrayList<>();
    private int pagesLoaded = 0;
    private boolean hasMore = false;

    /**
     * Every call counts as one page even when newItems is null or empty, so an empty answer still
     * moves getPage on.
     */
    public void addItems(List<? extends E> newItems, boolean hasMore) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        pagesLoaded++;
        this.hasMore = hasMore;
    }

    public void addPage(List<? extends E> page, boolean hasMore) {
        addItems(page, hasMore);
    }

    /**
     * clear runs first, so after setItems the model holds exactly one page and getPage returns 2.
     */
    public void setItems(List<? extends E> newItems, boolean hasMore) {
        clear();
        addItems(newItems, hasMore);
    }

    public void clear() {
        items.clear();
        pagesLoaded = 0;
        hasMore = false;
    }

    public int size() {
        return items.size();
    }

    /**
     * The number of items already held.
     */
    public int getCount() {
        return items.size();
    }

    public E get(int position) {
        return items.get(position);
    }

    public E getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the backing list itself, so changes made through it change this model.
     */
    public List<E> getItems() {
        return items;
    }

    /**
     * The number of the page to load next, from 1.
     */
    public int getPage() {
        // After two added pages this is 3, and after clear it is 1.
        return pagesLoaded + 1;
    }

    public int getNextPage() {
        return getPage();
    }

    /**
     * The offset of the next page: the number of items already held.
     */
    public int getOffset() {
        return items.size();
    }

    public boolean canLoadMore() {
        return hasMore;
    }

    /**
     * True while more items may follow, so the adapter keeps a loading row after the items.
     */
    public boolean isLoading() {
        return hasMore;
    }

    /**
     * The adapter position of the loading row, or -1 when there is none.
     */
    public int getLoaderPosition() {
        // With 20 items and more to come, the loader sits at position 20, right after the last
        // item.
        return isLoading() ? items.size() : -1;
    }
}
