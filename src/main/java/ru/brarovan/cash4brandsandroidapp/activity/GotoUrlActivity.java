/*
 * Shows a screen on the way to a shop or coupon: the shop logo and cashback texts, a countdown,
 * and a request for the outbound link. It then opens that link and closes itself. The shop and a
 * shop or coupon id come from the intent. The fetched link fields and the countdown step are saved
 * across recreation. On resume it either shows a dialog first, whose dismissal starts the same
 * flow, or zips the countdown with the fetch so the link opens only after both finish.
 * openTargetUrl tries the redirect url, then the app url, then the web link.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.PercentDistributionAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.Null;
import ru.brarovan.cash4brandsandroidapp.impl.Pair;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.PercentDistribution;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.Shop;
import ru.brarovan.cash4brandsandroidapp.model.remote.LinkResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.RedirectUrlResponse;

public class GotoUrlActivity extends BaseDetailsActivity {
    /**
     * Read from coupon_id only when shop_id is absent. When non-null, fetchLink requests the
     * coupon link instead of the shop link.
     */
    public Long couponId;
    /**
     * Taken from shop_id, or from the shop's own id when that extra is missing or zero. fetchLink
     * sends it together with userUrl.
     */
    public Long shopId;
    /**
     * The web link from the link response. While it is null, onResume and goTo fetch a link; once
     * it is set, they just finish.
     */
    private String url;
    private String appUrl = null;
    private String appName = null;
    /**
     * Optional user_url extra, passed to the shop link request.
     */
    private String userUrl = null;
    /**
     * Filled only by the extra redirect request in fetchLink, and tried first when the link is
     * opened.
     */
    private String externalUrl = null;
    /**
     * The current countdown step, from 1 to 5. It is saved in onSaveInstanceState and restored in
     * onCreate.
     */
    private int progress = 3;
    private Shop shop = null;
    @BindView(R.id.goToUrl)
    Button goToUrl;
    @BindView(R.id.gotoProgress)
    FrameLayout gotoProgress;
    @BindView(R.id.imageViewLogo)
    ImageView imageViewLogo;
    @BindView(R.id.percentDistribution)
    ConstraintLayout percentDistribution;
    @BindView(R.id.percentDistributionList)
    RecyclerView percentDistributionList;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.textViewCashbackActivated1)
    TextView textViewCashbackActivated1;
    @BindView(R.id.textViewCashbackActivated2)
    TextView textViewCashbackActivated2;
    @BindView(R.id.textViewCashbackActivated3)
    TextView textViewCashbackActivated3;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.timer2)
    TextView timer2;
    @BindView(R.id.webView5)
    WebView webView5;

    @Override
    public void onAppResumed() {
        super.onAppResumed();
        // Maps the step to a remaining count. With a percent distribution, steps 1 to 5 write 5
        // down to 1 into timer. Without one, steps 1 to 3 write 3 down to 1 into timer2. Steps 4
        // and 5 always write timer, and any other value changes nothing.
        if (this.progress != 1) {
            if (this.progress != 2) {
                if (this.progress != 3) {
                    if (this.progress != 4) {
                        if (this.progress == 5) {
                            this.timer.setText("1");
                        }
                    } else {
                        this.timer.setText("2");
                    }
                } else {
                    List<PercentDistribution> list = this.shop.percentDistribution;
                    if (list != null && !list.isEmpty()) {
                        this.timer.setText("3");
                    } else {
                        this.timer2.setText("1");
                    }
                }
            } else {
                List<PercentDistribution> list = this.shop.percentDistribution;
                if (list != null && !list.isEmpty()) {
                    this.timer.setText("4");
                } else {
                    this.timer2.setText("2");
                }
            }
        } else {
            List<PercentDistribution> list = this.shop.percentDistribution;
            if (list != null && !list.isEmpty()) {
                this.timer.setText("5");
            } else {
                this.timer2.setText("3");
            }
        }
    }

    /**
     * Stores the step and reuses onAppResumed to draw it, so the countdown text and the saved step
     * stay in sync.
     */
    protected void updateProgress(int i) {
        this.progress = i;
        onAppResumed();
    }

    // Counts down the timer steps (5 with a percent distribution, 3 otherwise) before the shop is opened
    private Observable<Null> createProgressTimer() {
        long totalDelay;
        long steps;
        List<PercentDistribution> list = this.shop.percentDistribution;
        if (list != null && !list.isEmpty()) {
            totalDelay = 5000;
            steps = 5;
        } else {
            // The resource holds seconds. For example, a value of 3 gives 3000 ms of total delay,
            // split into 3 steps of 1000 ms.
            totalDelay = 1000 * getResources().getInteger(R.integer.delay_goto_url);
            steps = 3;
        }
        final long stepCount = steps;
        // Integer division. For example, 5000 / 5 gives 1000 ms per step.
        final long stepDelay = totalDelay / steps;
        return Observable.create((ObservableOnSubscribe<Null>) emitter -> {
            // Ticks 0 to stepCount - 1 arrive on the main thread: the first at once, then one
            // every stepDelay. With five steps, the last tick comes at 4000 ms and completion
            // follows right after. The lifecycle transformer ties the ticks to this activity.
            Observable.intervalRange(0L, stepCount, 0L, stepDelay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).compose(Utils.lifecycleTransformer(GotoUrlActivity.this)).doOnComplete(() -> {
                List<PercentDistribution> distribution = GotoUrlActivity.this.shop.percentDistribution;
                if (distribution == null || distribution.isEmpty()) {
                    // On completion the final step is forced, 3 or 5 depending on the
                    // distribution. The last count is then shown even if the last tick's update
                    // differed.
                    GotoUrlActivity.this.updateProgress(3);
                } else {
                    GotoUrlActivity.this.updateProgress(5);
                }
                // Emits exactly one value and then completes. zip needs one item from this side
                // before its combiner can run.
                emitter.onNext(Null.NULL_OBJECT);
                emitter.onComplete();
            }).subscribe(tick -> {
                GotoUrlActivity.this.updateProgress((int) (tick + 1));
            }, throwable -> {
                // An interval error is passed to the outer observable, so the zip fails and the
                // exception handler runs.
                emitter.onError(throwable);
            });
        });
    }

    private void openTargetUrl() {
        boolean opened;
        // A null url means the fetch gave no link. If the screen is still alive, an error dialog
        // is shown and closes the screen when dismissed.
        if (this.url != null) {
            if (TextUtils.isEmpty(this.externalUrl)) {
                opened = false;
            } else {
                // openUrlInBrowser reports success, and that result decides whether the next
                // fallback is tried.
                opened = Actions.openUrlInBrowser(this, this.externalUrl, true);
                Log.d("GotoUrlActivity", String.format("Open external url %s succeeded: %b", this.externalUrl, opened));
            }
            // The app url is tried only when no redirect url exists or opening it failed.
            if (!opened && !TextUtils.isEmpty(this.appUrl)) {
                opened = Actions.openUrlInBrowser(this, this.appUrl, true);
                Log.d("GotoUrlActivity", String.format("Open app url %s succeeded: %b", this.appUrl, opened));
            }
            if (!opened) {
                // Last resort: the web link, passed with the app name and opened as a URL or a
                // deeplink.
                Actions.openUrlOrDeeplinkWithSource(this, this.url, true, this.appName);
                Log.d("GotoUrlActivity", String.format("Open web url %s", this.url));
            }
            // Every path with a non-null url ends the screen, whichever of the three links was
            // opened.
            finish();
        } else if (!isFinishing()) {
            App.instance.showError(this, "no url", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    GotoUrlActivity.this.finish();
                }
            });
        }
    }

    private Observable<Null> fetchLink() {
        // The coupon endpoint is used when couponId is set, otherwise the shop endpoint with
        // shopId and userUrl.
        return (this.couponId != null ? App.instance.getRemote().GotoCoupon(this.couponId) : App.instance.getRemote().GotoShop(this.shopId, this.userUrl)).flatMap((Function) ((Function<LinkResponse, ObservableSource>) linkResponse -> {
            // Only for shop id 25: when the response has both app_link_system and app_name, and
            // that package is installed, a second request resolves the system link. In all other
            // cases the pair's second item is null.
            if (GotoUrlActivity.this.shopId != null && GotoUrlActivity.this.shopId.longValue() == 25 && !TextUtils.isEmpty(linkResponse.app_link_system) && !TextUtils.isEmpty(linkResponse.app_name) && Utils.isPackageInstalled(GotoUrlActivity.this, linkResponse.app_name)) {
                Log.i("GotoUrlActivity", "calling ExternalRedirectUrl with url = " + linkResponse.app_link_system);
                return App.instance.getRemote().ExternalRedirectUrl(linkResponse.app_link_system).map(redirectUrlResponse -> {
                    return new Pair<>(linkResponse, redirectUrlResponse);
                });
            }
            return Observable.just(new Pair<>(linkResponse, null));
        })).compose(DataProvider.applyOfflineCheck(this)).compose(DataProvider.handleError(this)).compose(Utils.applyNetworkAndLifecycle(this)).doOnNext((Consumer<Pair<LinkResponse, RedirectUrlResponse>>) pair -> {
            // The fields are set as a side effect, so the zip combiner in the callers can read
            // this.url once both sides have emitted.
            GotoUrlActivity.this.url = pair.first.link;
            GotoUrlActivity.this.appUrl = pair.first.app_link;
            GotoUrlActivity.this.appName = pair.first.app_name;
            // The redirect url stays null when the redirect request was skipped.
            GotoUrlActivity.this.externalUrl = pair.second != null ? pair.second.redirect_url : null;
            Log.d("GotoUrlActivity", String.format("Got url = %s, app url = %s, app name = %s, external url = %s", GotoUrlActivity.this.url, GotoUrlActivity.this.appUrl, GotoUrlActivity.this.appName, GotoUrlActivity.this.externalUrl));
        }).map(pair -> {
            return Null.NULL_OBJECT;
        });
    }

    private void bindViews() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_go_to_shop_nav_title"));
        ImageLoader.getInstance().displayImage(App.instance.getImageUrl(this.shop.getImage_large()), this.imageViewLogo);
        this.goToUrl.setText(AppConfigCache.toFormatString("cfb_go_to_shop_text_8"));
        // When ufp_prefix is present it is added after a space to the text_4 string. Otherwise
        // text_4 is shown alone.
        this.textViewCashbackActivated1.setText(this.shop.ufp_prefix != null ? AppConfigCache.toFormatString("cfb_go_to_shop_text_4") + " " + this.shop.ufp_prefix : AppConfigCache.toFormatString("cfb_go_to_shop_text_4"));
        this.textViewCashbackActivated3.setText(AppConfigCache.toFormatString("cfb_go_to_shop_text_5"));
        this.textViewCashbackActivated2.setText(this.shop.ufp_value);
        this.webView5.getSettings().setJavaScriptEnabled(true);
        // The HTML comes from the config cache and is loaded with no base url, with JavaScript
        // turned on.
        this.webView5.loadDataWithBaseURL(null, AppConfigCache.toFormatString("cfb_go_to_shop_text_6"), "text/html", "utf-8", null);
    }

    public GotoUrlActivity() {
        super(R.layout.activity_goto_url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "GotoUrlActivity");
        // shop_id takes precedence. coupon_id is read only when shop_id is absent.
        if (getIntent().hasExtra("shop_id")) {
            this.shopId = getIntent().getLongExtra("shop_id", 0L);
        } else if (getIntent().hasExtra("coupon_id")) {
            this.couponId = getIntent().getLongExtra("coupon_id", 0L);
        }
        if (getIntent().hasExtra("shop")) {
            this.shop = (Shop) getIntent().getSerializableExtra("shop");
            // Falls back to the shop's id when shop_id was missing or passed as 0.
            if (this.shopId == null || this.shopId == 0) {
                this.shopId = this.shop.id;
            }
        }
        // Restoring url means a recreated screen that already had a link finishes in onResume
        // instead of fetching again.
        if (savedInstanceState != null) {
            this.progress = savedInstanceState.getInt("progress");
            this.url = savedInstanceState.getString("url");
            this.appUrl = savedInstanceState.getString("app_url");
            this.appName = savedInstanceState.getString("app_name");
            this.externalUrl = savedInstanceState.getString("external_url");
        }
        if (getIntent().hasExtra("user_url")) {
            this.userUrl = getIntent().getStringExtra("user_url");
        }
        Profile profile = App.instance.profile;
        if (profile != null) {
            profile.getFirst_name();
        }
        // Only shops with cashback change visibility here: a distribution list shows the
        // distribution block, otherwise the progress frame is shown.
        if (this.shop != null && !this.shop.isNoCashback()) {
            List<PercentDistribution> list = this.shop.percentDistribution;
            if (list == null || list.isEmpty()) {
                this.gotoProgress.setVisibility(View.VISIBLE);
            } else {
                this.percentDistribution.setVisibility(View.VISIBLE);
                PercentDistributionAdapter percentDistributionAdapter = new PercentDistributionAdapter(this.shop.percentDistribution);
                this.percentDistributionList.setAdapter(percentDistributionAdapter);
                percentDistributionAdapter.notifyDataSetChanged();
            }
        }
        bindViews();
        showProgress(false);
    }

    @OnClick({R.id.goToUrl})
    public void goTo() {
        // With no link yet, the tap fetches one, paired with a single ready value instead of the
        // countdown. The combiner turns a missing url into an error carrying the localized
        // no-response text. With a link already set, the tap only closes the screen.
        if (this.url == null) {
            Observable.zip(Observable.just(Null.NULL_OBJECT), fetchLink(), (first, second) -> {
                String url = this.url;
                if (url != null) {
                    return url;
                }
                throw new RuntimeException(AppConfigCache.toFormatString("cfb_app_no_server_response"));
            }).subscribe(str -> openTargetUrl(), Actions.showExceptionHandler(this));
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Lato Black font is loaded from assets again on every resume.
        this.textViewCashbackActivated2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Lato/Lato-Black.ttf"));
        this.scroll_view.smoothScrollTo(0, 0);
        // Shops flagged for the dialog show it first. Its dismiss listener starts the fetch, so
        // nothing else starts here.
        if (this.shop.dialog_gotourl) {
            showGoToDialog(this, this.shop);
        } else if (this.url == null) {
            // The combiner runs only after the countdown and the fetch have each emitted, so the
            // link opens no earlier than the end of the countdown. An error on either side goes to
            // the exception handler.
            Observable.zip(createProgressTimer(), fetchLink(), (first, second) -> {
                String url = this.url;
                if (url != null) {
                    return url;
                }
                throw new RuntimeException(AppConfigCache.toFormatString("cfb_app_no_server_response"));
            }).subscribe(str -> openTargetUrl(), Actions.showExceptionHandler(this));
        } else {
            // A link already exists, for example one restored after recreation, so the screen
            // closes.
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("progress", this.progress);
        // Only non-null values are stored. Bundle.getString returns null for a missing key, so
        // restoring gives back the same nulls.
        if (this.url != null) {
            outState.putString("url", this.url);
        }
        if (this.appUrl != null) {
            outState.putString("app_url", this.appUrl);
        }
        if (this.appName != null) {
            outState.putString("app_name", this.appName);
        }
        if (this.externalUrl != null) {
            outState.putString("external_url", this.externalUrl);
        }
    }

    public void showGoToDialog(final Activity activity, final Shop shop) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.gotourl_dialog, null, false);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The dialog cannot be cancelled by back or an outside tap, so it closes only through
        // dlg_ok when that view exists.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(attributes);
        if (dialogView.findViewById(R.id.imageView16) != null) {
            // The image url is looked up by key in the config cache.
            ImageLoader.getInstance().displayImage(AppConfigCache.translate("cfb_gotoshop_message_form_image"), (ImageView) dialogView.findViewById(R.id.imageView16));
        }
        if (dialogView.findViewById(R.id.dlgtext) != null) {
            ((TextView) dialogView.findViewById(R.id.dlgtext)).setText(AppConfigCache.toFormatString("cfb_go_to_shop_text_9"));
        }
        if (dialogView.findViewById(R.id.dlgtext2) != null) {
            ((ClickableTextView) dialogView.findViewById(R.id.dlgtext2)).setHtml(shop.dialog_text);
        }
        ((ClickableTextView) dialogView.findViewById(R.id.dlgtext2)).setOnURLClickListener(url -> Actions.openUrlOrDeeplink(GotoUrlActivity.this, url, true));
        if (dialogView.findViewById(R.id.dlg_ok) != null) {
            ((Button) dialogView.findViewById(R.id.dlg_ok)).setText(AppConfigCache.toFormatString("cfb_go_to_shop_text_10"));
            // The OK button only dismisses the dialog. The fetch and the countdown start in the
            // dismiss listener below.
            dialogView.findViewById(R.id.dlg_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Posts the flow to the main looper, so it starts on a later main-thread pass
                // instead of inside the dismiss callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Same choice as in onResume: fetch with the countdown while no link
                        // exists, otherwise finish.
                        if (GotoUrlActivity.this.url == null) {
                            Observable.zip(GotoUrlActivity.this.createProgressTimer(), GotoUrlActivity.this.fetchLink(), (first, second) -> {
                                if (GotoUrlActivity.this.url != null) {
                                    return GotoUrlActivity.this.url;
                                }
                                throw new RuntimeException(AppConfigCache.toFormatString("cfb_app_no_server_response"));
                            }).subscribe(str -> GotoUrlActivity.this.openTargetUrl(), Actions.showExceptionHandler(activity));
                        } else {
                            GotoUrlActivity.this.finish();
                        }
                    }
                });
            }
        });
        // BadTokenException is thrown when the window can no longer show a dialog. It is caught,
        // so the screen stays open without the dialog and no fetch starts.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException unused) {
        }
    }
}
