/*
 * Lists Notification items from a ListViewModel as RecyclerView rows, each in one of several
 * layouts. getItemViewType turns each item into a numeric code: 105 for a viewed block, otherwise
 * one code per type string. createItemViewHolder inflates the matching layout, and
 * NotificationViewHolder.bindItem fills it. Taps and switch presses go to the
 * OnNotificationActionListener given to setClickListener. bindItem and the click handlers write
 * isClicked straight onto the Notification, so a row rebound later shows the same expanded or
 * switched state.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.Notification;
import ru.brarovan.cash4brandsandroidapp.model.remote.NotificationSubItem;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class NotificationsAdapter extends BaseListAdapter<Notification, NotificationsAdapter.NotificationViewHolder> {
    private final Context context;

    /**
     * May be null until setClickListener is called. Every place that uses it checks for null
     * first, so before that, taps only change the row itself.
     */
    private OnNotificationActionListener listener;

    public NotificationsAdapter(Context context,  ListViewModel<Notification> notificationsModel) {
        super(notificationsModel);
        this.context = context;
    }

    public void setClickListener(OnNotificationActionListener listener) {
        this.listener = listener;
    }

    /**
     * Turns each code from getItemViewType into a row layout. The view holder looks up its child
     * views by id, so a layout that lacks an id leaves that field null.
     */
    @Override
    public NotificationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;

        // 101 manual, 102 list, 103 simple, 104 sub item, 105 viewed block
        switch (viewType){
            case 103:
                itemView = LayoutInflater.from(context).inflate(R.layout.activity_notifications_simple_item, parent, false);
                break;
            case 101:
                itemView = LayoutInflater.from(context).inflate(R.layout.activity_notifications_main_screens_item, parent, false);
                break;
            case 104:
                itemView = LayoutInflater.from(context).inflate(R.layout.activity_notifications_sub_item, parent, false);
                break;
            case 102:
                itemView = LayoutInflater.from(context).inflate(R.layout.activity_notifications_item, parent, false);
                break;
            case 105:
                itemView = LayoutInflater.from(context).inflate(R.layout.activity_notifications_viewed_item, parent, false);
                break;
            }

        return new NotificationViewHolder(itemView);
    }

    /**
     * The loader position is checked first, so that row never reads from the item list and keeps
     * the base class's view type. A type string other than manual, list or simple also falls
     * through to the base class.
     */
    @Override
    public int getItemViewType(int position) {

        if (getViewModel().getLoaderPosition() != position) {
            Notification item = getViewModel().getItems().get(position);

            // isBlockViewed is tested before the type, so it wins over it. For example, an item of
            // type "list" with isBlockViewed set gets 105, not 102.
            if(item.isBlockViewed) return 105;

            switch (item.getType()) {
                case "manual":
                    return 101;
                case "list":
                    return 102;
                case "simple":
                    return 103;
            }
        }

        return super.getItemViewType(position);
    }

    /**
     * One holder class serves every layout. Fields whose id is missing from the inflated layout
     * stay null, which is why several uses below check for null.
     */
    public class NotificationViewHolder extends BaseModelViewHolder<Notification> {
        private ImageView imageView;
        private ImageView smallImageView;
        private ImageView switchImageView;
        private TextView textView;
        private TextView titleView;
        private TextView dateView;
        private TextView moreInfoView;
        private LinearLayout subItemsLayout;
        private View singleClickView;
        private Button bottomActionButton;

        NotificationViewHolder(View itemView) {
            super(itemView);

            singleClickView = itemView.findViewById(R.id.singleClickView);
            bottomActionButton = itemView.findViewById(R.id.bottomActionBtn);

            imageView = itemView.findViewById(R.id.image);
            smallImageView = itemView.findViewById(R.id.image_small);
            switchImageView = itemView.findViewById(R.id.notification_switch);
            textView = itemView.findViewById(R.id.text);
            dateView = itemView.findViewById(R.id.date);
            moreInfoView = itemView.findViewById(R.id.more_info);
            subItemsLayout = itemView.findViewById(R.id.sub_items);
            titleView = itemView.findViewById(R.id.textView25);
        }

        /**
         * The label comes from the config cache key and is the same on every row; layouts without
         * the button skip it.
         */
        private void setButtonText() {
            if (bottomActionButton != null) {
                bottomActionButton.setText(AppConfigCache.toFormatString("cfb_my_notifications_text_1"));
            }
        }

        /**
         * Needs the manual layout's root to be a SwipeLayout, or the cast fails. Dragging from the
         * left edge pulls out bottom_wrapper.
         */
        private void setupSwipe() {
            SwipeLayout swipeLayout = (SwipeLayout)itemView;
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Left, itemView.findViewById(R.id.bottom_wrapper));
        }

        /**
         * A read or clicked notification gets a white row and a gray4 image backdrop. An unread
         * one gets the new_notifications row colour and a white image backdrop. Both branches set
         * both colours, so a recycled row never keeps the old ones.
         */
        private void updateBackground(Notification model) {
            if (model.isShow || model.isClicked) {
                imageView.setBackgroundColor(context.getResources().getColor(R.color.gray4));
                itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            else {
                imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
                itemView.setBackgroundColor(context.getResources().getColor(R.color.new_notifications));
            }
        }

        /**
         * If list is null, the sub-item container is left untouched.
         */
        private void showSubItems(Notification data) {
            if (data.list != null) {
                addSubItems(data);
            }
        }

        private void addSubItems(Notification data) {
            // The container is cleared first, so rebinding never adds rows twice and a recycled
            // row never keeps the previous item's sub-items.
            subItemsLayout.removeAllViews();
            if (subItemsLayout.getChildCount() == 0) {

                int i = 0;
                for (NotificationSubItem item : data.list) {
                    // Inflated against subItemsLayout for its layout params but not attached.
                    // addView at index i++ then appends rows in list order: for a three-entry list
                    // the indices are 0, 1, 2.
                    View itemLayout = LayoutInflater.from(itemView.getContext()).inflate(R.layout.activity_notifications_sub_item, subItemsLayout, false);

                    setHtmlText(itemLayout.findViewById(R.id.text), item.text);
                    ((TextView)itemLayout.findViewById(R.id.date)).setText(item.date);

                    subItemsLayout.addView(itemLayout, i++);
                }

            }
        }

        /**
         * If text is null, the text view keeps whatever it showed before.
         */
        private void bindText(Notification model) {
            if (model.text != null) {
                setHtmlText(textView, model.text);
            }
        }

        @Override
        public void bindItem(final Notification model, boolean isFirst, boolean isLast) {

            // The title is set before the viewed-block return so that the block row still gets its
            // configured text.
            if (titleView != null) {
                titleView.setText(AppConfigCache.toFormatString("cfb_my_notifications_text_2"));
            }

            // A viewed-block row shows only the title; none of the bindings or listeners below are
            // attached.
            if(model.isBlockViewed) return;

            setButtonText();

            updateBackground(model);
            setImage(model);
            setSmallImage(model);
            bindText(model);
            setDate(model);

            // Manual rows put the click on singleClickView and leave the whole row free for
            // swiping; the other types take the click on itemView.
            if (model.isManualType()) {
                singleClickView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onNotificationClick(model);
                    }
                });
            }
            else {
                itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onNotificationClick(model);
                    }
                });
            }

            // A "simple" row needs nothing beyond the shared bindings above. A type string with no
            // case here gets only those bindings too.
            switch (model.getType()) {
                case "simple":
                    break;
                case "manual":
                    setupSwipe();

                    if (model.isShow) {
                        switchImageView.setVisibility(View.GONE);
                    }
                    else {
                        switchImageView.setVisibility(View.VISIBLE);
                    }
                    // The icon is reset to "off" and enabled before updateSwitch, which can only
                    // turn it on. Otherwise a recycled row would keep the previous item's state.
                    switchImageView.setImageResource(R.drawable.ic_notifications_switch_off);
                    switchImageView.setEnabled(true);

                    updateSwitch(model);

                    // Shared by the switch icon and the bottom button. It marks the model clicked,
                    // turns the icon on and disables it, recolours the row, closes the swipe, and
                    // then reports onNotificationSwitched. The local name shadows the field, so
                    // the adapter's listener is reached through NotificationsAdapter.this.
                    View.OnClickListener listener = v -> {
                        model.isClicked = true;

                        updateSwitch(model);
                        updateBackground(model);
                        ((SwipeLayout)itemView).close();

                        if (NotificationsAdapter.this.listener != null) {
                            NotificationsAdapter.this.listener.onNotificationSwitched(model);
                        }
                    };

                    if (switchImageView != null) {
                        switchImageView.setOnClickListener(listener);
                    }

                    if (bottomActionButton != null) {
                        bottomActionButton.setOnClickListener(listener);
                    }

                    break;
                case "list":

                    if (model.isShow) {
                        moreInfoView.setVisibility(View.GONE);
                    }
                    else {
                        moreInfoView.setVisibility(View.VISIBLE);
                    }

                    // String.format puts model.count into the pattern read from the config cache,
                    // and the result is rendered as HTML.
                    setHtmlText(moreInfoView, String.format(AppConfigCache.toFormatString("cfb_my_notifications_text_3"), model.count));

                    showSubItems(model);

                    // isClicked alone decides whether the row is expanded. Expanded rows show the
                    // sub-items and make more_info INVISIBLE, so it keeps its space in the layout.
                    // Collapsed rows show more_info and remove the sub-items with GONE.
                    if (model.isClicked) {
                        moreInfoView.setVisibility(View.INVISIBLE);
                        subItemsLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        moreInfoView.setVisibility(View.VISIBLE);
                        subItemsLayout.setVisibility(View.GONE);
                    }

                    if (moreInfoView != null) {
                        // Expanding only updates the views and sets isClicked so that later binds
                        // stay expanded; no listener is told.
                        moreInfoView.setOnClickListener(v -> {
                            moreInfoView.setVisibility(View.INVISIBLE);
                            model.isClicked = true;
                            subItemsLayout.setVisibility(View.VISIBLE);
                        });
                    }

                    break;
            }
        }

        private void setImage(Notification model) {
            if (model.image != null) {
                // The resource is cleared before the asynchronous load starts, so a recycled row
                // doesn't show the previous item's picture while the new one loads.
                imageView.setImageResource(0);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(App.instance.getImageUrl(model.image), imageView);
            }
        }

        /**
         * Only ever moves the icon to "on" and disables it. bindItem resets the icon to "off"
         * before calling this.
         */
        private void updateSwitch(Notification model) {
            if (model.isClicked) {
                switchImageView.setImageResource(R.drawable.ic_notifications_switch_on);
                switchImageView.setEnabled(false);
            }
        }

        private void setSmallImage(Notification model) {
            if (model.imageSmall != null) {
                smallImageView.setImageResource(0);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(App.instance.getImageUrl(model.imageSmall), smallImageView);
            }
        }

        /**
         * From API 24 (N) on, fromHtml needs a mode flag and gets FROM_HTML_MODE_COMPACT; older
         * releases use the single-argument form.
         */
        private void setHtmlText(TextView textView, String html) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
            }
            else {
                textView.setText(Html.fromHtml(html));
            }
        }

        /**
         * A null date leaves the previous text in place.
         */
        private void setDate(Notification model) {
            if (model.date != null) {
                dateView.setText(model.date);
            }
        }
    }

    /**
     * onNotificationClick is called for a tap on the row (or on singleClickView for manual rows).
     * onNotificationSwitched is called after a manual notification's switch or bottom button has
     * marked it clicked.
     */
    public interface OnNotificationActionListener {
        void onNotificationClick(Notification notification);
        void onNotificationSwitched(Notification notification);
    }
}
