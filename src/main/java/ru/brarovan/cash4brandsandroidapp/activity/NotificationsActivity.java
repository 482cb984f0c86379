package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import javax.annotation.Nullable;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.NotificationsAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.Notification;
import ru.brarovan.cash4brandsandroidapp.model.remote.NotificationsList;
import ru.brarovan.cash4brandsandroidapp.utils.Converter;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class NotificationsActivity extends baseDetailsTabBarActivity implements NotificationsAdapter.OnNotificationActionListener {

    @BindView(R.id.list)
    AppRecyclerView notificationsView;

    /**
     * Static, so the badge value is shared by every instance of this screen and survives
     * recreation.
     */
    private static Integer notificationCount = 0;


    private ListViewModel<Notification> notifications;
    private NotificationsAdapter adapter;

    public NotificationsActivity() {
        super(R.layout.activity_notifications);
    }

    private void refresh() {
        loadNotifications(true, null);
    }

    /**
     * Fetches the unread count first, then loads the list. Both the badge and the first page
     * depend on this call succeeding.
     */
    private void fetchNotificationCount() {
        showProgress(true);

        DataProvider.instance.getNotificationsCount(this, false).subscribe(result -> {

            App.instance.setNotificationCount(result.count);

            updateCount();

            refresh();

        }, Actions.showExceptionHandler(this));
    }

    private void initTitle() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_my_notifications_nav_title"));
    }

    private void openDeepLink(String url){
        // "offline_shop/" must be tested before "shop/", since it also contains "shop/". Likewise
        // "offline_product/" comes before the general "offline_" case.
        if (url.contains("offline_shop/")) {
            try {
                Actions.openOfflineShopDetails(this, parseId(url));
            } catch (NumberFormatException ignored) {
            }
        } else if(url.contains("shop/")) {
            try {
                Actions.openShopDetailsById(this, parseId(url));
            } catch (NumberFormatException ignored) {
            }
        }else if(url.contains("offline_product/")){
            try {
                Actions.openOfflineGoodsDetails(this, parseId(url));
            } catch (NumberFormatException ignored) {
            }
        } else if(url.contains("offline_")){
            Actions.openCashbackByChecks(this, url);
        } else {
            // Any other link goes to the main screen as a deep link.
            Actions.openMainWithDeeplink(this, true, url);
        }
    }

    public void updateCount() {
        notificationCount = App.instance.getNotificationCount();

        // Forces onCreateOptionsMenu to run again, so the bell badge is redrawn with the new
        // count.
        invalidateOptionsMenu();
    }

    @Override
    public void onNotificationSwitched(Notification item) {
        markAsRead(item.getId());
    }

    /**
     * Values from the latest page response, sent back with the next page request. They stay null
     * until the first page arrives.
     */
    private Integer newCount = null;
    private Integer blockViewed = null;
    private String newList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "NotificationsActivity");

        if(notifications == null) {
            notifications = new ListViewModel<>();
        }

        adapter = new NotificationsAdapter(this, notifications);
        adapter.setClickListener(this);

        notificationsView.setLayoutManager(new LinearLayoutManager(this));
        notificationsView.bind(notifications, adapter);
        notificationsView.setLoadMoreListener(callback -> loadNotifications(false, callback));

        fetchNotificationCount();

        // After 3000 ms, markAsRead runs with a null id. Its response updates the badge the same
        // way a single dismissal does.
        new Handler().postDelayed(() -> markAsRead(null), 3000);

        initTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notifications_menu, menu);

        MenuItem item = menu.findItem(R.id.notifications);

        item.setIcon(Converter.getBadgeIcon(this,
                notificationCount,
                R.drawable.ic_bell));

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the badge and tracks "notification_see" on every resume, not just on the first
        // open.
        updateCount();

        initTitle();

        Analytics.logUserEvent(this, "notification_see");
    }

    private Long parseId(String deeplink) {
        // Expects a decimal long after the last '/'. For example, "offline_shop/42" gives 42; any
        // other tail throws, and the link then opens nothing.
        return Long.parseLong(deeplink.substring(deeplink.lastIndexOf("/") + 1));
    }

    private void loadNotifications(boolean showProgress, Runnable callback) {
        if(showProgress) {
            showProgress(true);
        }

        Consumer<NotificationsList> onSuccess = result -> {
            if(callback != null) {
                callback.run();
            }

            // Keeps the server's state from this page for the next load-more request.
            newCount = result.countNew;
            blockViewed = result.isBlockViewed;
            newList = result.listNew;

            notifications.addPage(result.list, result.showMore);

            adapter.notifyDataSetChanged();
        };

        DataProvider.instance.getNotifications(this,
                notifications.getOffset(),
                newCount,
                blockViewed,
                newList)
                .doFinally(() -> {
                    if(showProgress) {
                        showProgress(false);
                    }
                }).subscribe(onSuccess, Actions.showExceptionHandler(this));
    }

    private void markAsRead(@Nullable Long id) {
        DataProvider.instance.removeNotification(this, id)
                .subscribe(result -> {

                    App.instance.setNotificationCount(result.count);

                    updateCount();

                    App.instance.resetTimestamp();
                }, Actions.showExceptionHandler(this));
    }

    @Override
    public void onNotificationClick(Notification item) {
        // A URL takes precedence over a deep link. A notification with neither is not marked as
        // read on click.
        if(item.isURLExists()) {
            markAsRead(item.getId());

            Actions.openUrlInBrowser(this, item.getUrl(), true);
        } else if(item.isDeepLinkExists()){
            markAsRead(item.getId());

            openDeepLink(item.getDeeplink());
        }
    }
}
