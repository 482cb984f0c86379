/*
 * Shows the user's verified checks as a paged list, or an empty-state panel with a header, text
 * and image when the server response asks for it. onCreateView binds the views, builds the adapter
 * over a ListViewModel and hooks the recycler's load-more callback to loadChecks; onResume starts
 * the first load while the adapter is still empty. Each load asks DataProvider for viewModel's
 * current page, and showResponse picks the layout, hands the checks to viewModel and refreshes the
 * adapter. Tapping a check opens a detail screen chosen by whether its purchases succeeded.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.your_checks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.listeners.PageSelectListener;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackChecksActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.YourChecksAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.Check;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;
import ru.brarovan.cash4brandsandroidapp.model.VerifiedCheckResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

/**
 * Implements the adapter's click callback, which onCreateView hands to the adapter as
 * this::onCheckClick.
 */
public class VerifiedChecksFragment extends Fragment implements YourChecksAdapter.OnCheckClickListener {

    /**
     * These views are filled by ButterKnife.bind in onCreateView through
     * VerifiedChecksFragment_ViewBinding, which writes the fields directly, so they stay
     * package-private and are null before that call.
     */
    @BindView(R.id.checksRecyclerView)
    AppRecyclerView checksRecyclerView;

    @BindView(R.id.haveChecksLayout)
    LinearLayout haveChecksLayout;

    @BindView(R.id.notHaveChecksLayout)
    LinearLayout notHaveChecksLayout;

    @BindView(R.id.startInfoHeader)
    TextView startInfoHeader;

    @BindView(R.id.startInfoText)
    TextView startInfoText;

    @BindView(R.id.startInfoImage)
    ImageView startInfoImage;

    private YourChecksAdapter adapter;

    /**
     * Created only once per fragment instance, so it outlives a view rebuild; it also supplies the
     * page number sent with every request.
     */
    private ListViewModel<Check> viewModel;

    public VerifiedChecksFragment() {}

    /**
     * activity stays null with the no-argument constructor; onResume() fills it from getActivity().
     */
    public VerifiedChecksFragment(CashbackChecksActivity activity, PageSelectListener counter) {
        this.activity = activity;
    }

    /**
     * Only used to show and hide the progress indicator for loads that run withProgress.
     */
    CashbackChecksActivity activity;

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is a CashbackChecksActivity; any other host throws
        // ClassCastException here.
        if (activity == null)
            activity = (CashbackChecksActivity) getActivity();

        // Loads only while the adapter is empty, so a filled list is not fetched again each time
        // onResume() runs.
        if (adapter.getItemCount() == 0) {
            reloadChecks(true);
        }
    }

    /**
     * With withProgress false, activity is never touched, so the load-more path works even before
     * activity is set. endRunnable is called from the success handler, before the response is
     * shown, and also when the request fails.
     */
    public void loadChecks(boolean withProgress, final Runnable endRunnable) {
        if (withProgress) activity.showProgress(true);

        DataProvider
                .instance
                .getVerifiedChecks(getActivity(), viewModel.getPage())
                .doOnError(e -> {
                    if (endRunnable != null) endRunnable.run();
                })
                .doFinally(() -> {
                    if (withProgress) activity.showProgress(false);
                })
                .subscribe(res -> {
                    if (endRunnable != null) endRunnable.run();
                    showResponse(res);
                }, Actions.showExceptionHandler(getActivity())
                );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Nothing is cleared here: it requests viewModel's current page with no endRunnable and feeds
     * the result through the same showResponse as load-more.
     */
    public void reloadChecks(boolean withProgress){
        loadChecks(withProgress, null);
    }

    @OnClick(R.id.scanCheckBtn)
    protected void pushToQRScanner() {
        // The scanner opens only from the callback given to requireLoginThen, so App decides
        // whether and when it runs.
        App.instance.requireLoginThen(getActivity(), () -> {
            Actions.openQrScanner(getActivity());
        });
    }

    private void showResponse(VerifiedCheckResponse res) {
        // startInfo.show picks the empty-state panel over the list; the checks are still handed to
        // viewModel below in both branches.
        if (res.startInfo.show) {
            notHaveChecksLayout.setVisibility(View.VISIBLE);
            haveChecksLayout.setVisibility(View.GONE);

            startInfoHeader.setText(res.startInfo.getHeader());
            startInfoText.setText(res.startInfo.getText());
            // The image field is turned into a full URL by App before ImageLoader fetches it into
            // startInfoImage.
            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(res.startInfo.getImage()), startInfoImage);
        } else {
            notHaveChecksLayout.setVisibility(View.GONE);
            haveChecksLayout.setVisibility(View.VISIBLE);
        }
        // show_more travels with the checks into viewModel; this is the only place the response's
        // paging flag is used.
        viewModel.addItems(res.verifiedChecks, res.show_more);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verified_checks, container, false);

        // Must run before the recycler is set up below, since checksRecyclerView is null until the
        // binding fills it.
        ButterKnife.bind(this, view);

        // Keeping an existing viewModel means a rebuilt view gets a new adapter over the checks
        // already loaded.
        if (viewModel == null) {
            viewModel = new ListViewModel<>();
        }


        adapter = new YourChecksAdapter(getActivity(), viewModel);
        adapter.setListener(this::onCheckClick);
        checksRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        checksRecyclerView.bind(viewModel, adapter);
        // Load-more runs without progress and passes the recycler's Runnable on as endRunnable,
        // which loadChecks calls on success or on error.
        checksRecyclerView.setLoadMoreListener((endRunnable) -> {
            loadChecks(false, endRunnable);
        });
        return view;
    }

    @Override
    public void onCheckClick(Check check, StartInfo startInfo) {
        // Successful checks open the success screen; the rest open the unsuccessful screen, which
        // here gets only the check id and not the startInfo.
        if (check.isSuccessPurchases()) {
            Actions.openCurrentSuccessCheck(getActivity(), check.getId());
        } else {
            Actions.openCurrentUnsuccessCheck(getActivity(), check.getId());
        }
    }

}
