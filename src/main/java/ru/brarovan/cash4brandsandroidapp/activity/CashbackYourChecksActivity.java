/*
 * Shows the user's scanned checks. Depending on the server response, it shows a paged list of
 * verified checks, a block about checks under review, or an intro screen when there are no checks
 * at all. fetchChecks requests the page at the view model's current offset. applyResponse then
 * switches the layouts and appends the items to the ListViewModel that the adapter and recycler
 * view share. The recycler view's load-more listener calls fetchChecks for later pages. onResume
 * starts a looping pulse on the scan button and loads the first page only when the list is empty,
 * and onStop stops the pulse.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.YourChecksAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Check;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.ChecksResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class CashbackYourChecksActivity extends baseDetailsTabBarActivity
        implements YourChecksAdapter.OnCheckClickListener {

  @BindView(R.id.checksRecyclerView) AppRecyclerView checksRecyclerView;
  @BindView(R.id.haveChecksLayout) LinearLayout haveChecksLayout;
  @BindView(R.id.notHaveChecksLayout) LinearLayout notHaveChecksLayout;
  @BindView(R.id.checksOnReviewLayout) LinearLayout checksOnReviewLayout;
  @BindView(R.id.checksOnReviewLabel) TextView checksOnReviewLabel;
  @BindView(R.id.startInfoHeader) TextView startInfoHeader;
  @BindView(R.id.startInfoText) TextView startInfoText;
  @BindView(R.id.controlInfo) TextView controlInfo;
  @BindView(R.id.chekcheks) TextView chekCheks;
  @BindView(R.id.scanMyCheckBtn) Button scanMyCheckBtn;
  @BindView(R.id.startInfoImage) ImageView startInfoImage;

  @BindView(R.id.scanCheckBtn) FloatingActionButton scanCheckBtn;

  /**
   * The list state is shared by the adapter and the recycler view. Its offset decides which page
   * the next fetch asks for.
   */
  private ListViewModel<Check> viewModel;
  private YourChecksAdapter adapter;
  /**
   * The timer exists while the screen is resumed. onStop cancels it.
   */
  private CountDownTimer timer;

  public CashbackYourChecksActivity() {
    super(R.layout.activity_your_checks);
  }

  // Pulses the scan button every two seconds, restarting itself on finish.
  private void startPulseAnimation() {
    // Any earlier timer is cancelled so that repeated onResume calls never leave two timers
    // pulsing at once.
    if (timer != null) timer.cancel();
    // The timer runs for 2000 ms with unused 1000 ms ticks. onFinish plays a 350 ms pulse and
    // restarts the same timer, so the loop continues until cancel is called.
    timer = new CountDownTimer(2000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {}

      @Override
      public void onFinish() {
        YoYo.with(Techniques.Pulse).duration(350).playOn(findViewById(R.id.scanCheckBtn));
        start();
      }
    };
    timer.start();
  }

  private void showStartInfo(ChecksResponse response) {
    StartInfo startInfo = response.getStartInfo();
    startInfoHeader.setText(startInfo.getHeader());
    startInfoText.setText(startInfo.getText());
    // The image URL is built by App from the image value in startInfo.
    ImageLoader.getInstance().displayImage(App.instance.getImageUrl(startInfo.getImage()), startInfoImage);
  }

  @OnClick({R.id.scanCheckBtn, R.id.scanMyCheckBtn})
  protected void pushToQRScanner() {
    // The scanner opens only through the callback of requireLoginThen. Both scan buttons share
    // this path.
    App.instance.requireLoginThen(this, () -> Actions.openQrScanner(this));
  }

  @OnClick(R.id.checksOnReview)
  protected void showCheckOnReviewDialog() {
    // The dialog shows whatever text applyResponse last put in the review label.
    Actions.showChecksOnReviewDialog(this, checksOnReviewLabel.getText().toString());
  }

  void bindTexts() {
    getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_your_checks_nav_title"));
    chekCheks.setText(AppConfigCache.toFormatString("cfb_your_checks_text_1"));
    scanMyCheckBtn.setText(AppConfigCache.toFormatString("cfb_your_checks_scan_check_btn"));
  }

  public void refreshChecks(boolean showProgress) {
    fetchChecks(showProgress, null);
  }

  /**
   * On success, after runs before the response is applied. On error, the handler from Actions runs
   * instead. doFinally hides the progress bar in both cases if it was shown.
   */
  public void fetchChecks(boolean showProgress, Runnable after) {
    if (showProgress) {
      showProgress(true);
    }

    // The offset is read from the view model at call time, so successive calls request successive
    // pages.
    DataProvider.instance.getChecks(this, viewModel.getOffset()).doFinally(() -> {
      if (showProgress) showProgress(false);
    }).subscribe((ChecksResponse response) -> {
      if (after != null) after.run();

      applyResponse(response);

    }, Actions.showExceptionHandler(this));
  }

  private void applyResponse(ChecksResponse response) {
    // The review label is set and the review block shown only when checks are on review.
    // Otherwise the review block is hidden.
    if (response.isChecksOnReview()) {
      checksOnReviewLabel.setText(response.controlText);
      checksOnReviewLayout.setVisibility(View.VISIBLE);
    } else {
      checksOnReviewLayout.setVisibility(View.GONE);
    }

    // For example, a response with nothing under review but with verified checks still shows the
    // list. Only when both flags are false does the intro with start info replace it.
    if (response.isChecksOnReview() || response.isHaveVerifiedChecks()) {
      notHaveChecksLayout.setVisibility(View.GONE);
      haveChecksLayout.setVisibility(View.VISIBLE);
      scanCheckBtn.setVisibility(View.VISIBLE);
    } else {
      showStartInfo(response);
      haveChecksLayout.setVisibility(View.GONE);
      scanCheckBtn.setVisibility(View.GONE);
      notHaveChecksLayout.setVisibility(View.VISIBLE);
    }

    // controlInfo is set on every response, whichever layout is shown.
    controlInfo.setText(response.controlInfo);

    // The new page is appended, not swapped in, and show_more is passed along with it. The adapter
    // is notified afterwards so it redraws from the grown list.
    viewModel.addItems(response.verifiedChecks, response.show_more);
    adapter.notifyDataSetChanged();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Log.d("NekTest", "CashbackYourChecksActivity");

    styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);

    if (viewModel == null) {
      viewModel = new ListViewModel<>();
    }
    // The adapter reads from the same view model that applyResponse fills.
    adapter = new YourChecksAdapter(this, viewModel);
    adapter.setListener(this);

    checksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    checksRecyclerView.bind(viewModel, adapter);
    // Loading more pages skips the progress overlay and passes on the recycler view's own after
    // callback.
    checksRecyclerView.setLoadMoreListener((Runnable after) -> fetchChecks(false, after));

    bindTexts();
  }

  @Override protected void onResume() {
    super.onResume();

    startPulseAnimation();

    // The first page is fetched only when the list is empty, so returning to the screen does not
    // append the same page again.
    if (adapter.getItemCount() == 0) {
      refreshChecks(true);
    }
  }

  @Override protected void onStop() {
    super.onStop();
    // The timer is always set here, because onResume runs before onStop and starts it.
    timer.cancel();
  }

  @Override public void onCheckClick(Check item, StartInfo startInfo) {
    // The isSuccessPurchases flag of the check decides which of the two detail screens opens for
    // its id.
    if (item.isSuccessPurchases()) {
      Actions.openCurrentSuccessCheck(this, item.getId());
    } else {
      Actions.openCurrentUnsuccessCheck(this, item.getId());
    }
  }
}
