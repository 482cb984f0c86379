/*
 * Extends RecyclerView with a linear layout and paged loading. A scroll listener notices when the
 * last adapter item is on screen and calls loadMore. loadMore asks the LoadMoreListener for more
 * data only when bind has supplied a view model that can load more and no load is running. The
 * listener receives a Runnable that clears the running flag, so it must call it when its load ends
 * or every later load stays blocked.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class AppRecyclerView extends RecyclerView {
    /**
     * Set while a load is in flight; only the Runnable handed to the listener resets it.
     */
    private boolean loading = false;

    public AppRecyclerView(Context context) {
        super(context);
        init(context);
    }

    private LoadMoreListener loadMoreListener;
    private ListViewModel viewModel;

    public void loadMore() {
        if(loadMoreListener==null || loading) {
            return;
        }

        if(viewModel == null || !viewModel.canLoadMore()) {
            return;
        }

        loading = true;
        loadMoreListener.run(() -> loading = false);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public AppRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));

        addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if(viewModel != null && viewModel.canLoadMore() && isNestedScrollingEnabled()) {
                    loadMore();
                }
            }
        });
    }

    public void bind(final ListViewModel viewModel, final BaseListAdapter adapter) {
        this.viewModel = viewModel;
        setAdapter(adapter);
    }

    public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        public abstract void onLoadMore();

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LayoutManager lm = recyclerView.getLayoutManager();
            Adapter adapter = recyclerView.getAdapter();
            // With no laid-out children there is no last visible view to check.
            if(lm.getChildCount() <= 0) {
                return;
            }

            View lastVisible = lm.getChildAt(lm.getChildCount() - 1);
            int index = lm.getPosition(lastVisible);

            // With 20 items, a last visible row at index 19 triggers a load, and index > 0 keeps a
            // one-item list from triggering. This check runs on every scroll step, so the loading
            // flag in loadMore absorbs the repeats.
            if(index == adapter.getItemCount()-1  && index > 0) {
                onLoadMore();
            }
        }
    }

    public interface LoadMoreListener {
        void run(Runnable onComplete);
    }
}
