/*
 * Loads the first page of new products by checks into the inherited list, but only when the
 * fragment resumes with an empty adapter. loadPage asks the data provider for the view model's
 * current page, appends the products with the show-more flag and refreshes the adapter.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Context;

import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.remote.GoodsByChecksResponse;

public class NewGoodsByChecksFragment extends GoodsByChecksFragment {

    private void loadPage(boolean isFirstPage, Runnable onComplete) {
        if(isFirstPage) setLoading(true);
        final Context context = getActivity();

        io.reactivex.functions.Consumer<GoodsByChecksResponse> onSuccess = (res) -> {
            // onComplete runs before the new items are added and the adapter is refreshed.
            if (onComplete != null) onComplete.run();
            viewModel.addItems(res.products, res.show_more);
            adapter.notifyDataSetChanged();
        };
        DataProvider.instance.getNewProductsByChecks(
                context,
                viewModel.getPage(),
                null)
                .doFinally(() -> {
                    // doFinally runs after success or error, so the first-page loading indicator
                    // is always cleared.
                    if (isFirstPage)
                        setLoading(false);
                })
                .subscribe(onSuccess, Actions.showExceptionHandler(context));
    }

    private void loadFirstPage() {
        loadPage(true, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A resume with items already present skips the request, so loaded pages are kept.
        if (adapter.getItemCount() == 0)
            loadFirstPage();
    }
}
