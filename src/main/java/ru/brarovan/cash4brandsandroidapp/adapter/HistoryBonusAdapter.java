/*
 * Shows bonus history entries as list rows backed by a ListViewModel of HistoryBonusItem. The base
 * adapter receives the view model, and this class inflates row_bonus_history_item and wraps it in
 * an ItemViewHolder, which fills the row in bindItem. Each row has two alternative sections,
 * rowBonusHistoryLayoutTypeFriend for friend bonuses and rowBonusHistoryLayoutTypeAch otherwise,
 * and a bound non-null item shows exactly one of them. Caption texts come from AppConfigCache by
 * key rather than from string resources.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.HistoryBonusItem;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class HistoryBonusAdapter extends BaseListAdapter<HistoryBonusItem, HistoryBonusAdapter.ItemViewHolder> {

    /**
     * Used only to obtain the LayoutInflater; the holder takes its own context from itemView when
     * formatting sums.
     */
    private final Context context;

    public HistoryBonusAdapter(final Context context,
        final ListViewModel<HistoryBonusItem> viewModel) {
        super(viewModel);
        this.context = context;
    }

    @Override
    public ItemViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        // Passing parent with attachToRoot false lets the row pick up the parent's layout params
        // while leaving the actual attaching to the list.
        final View view = LayoutInflater.from(context).inflate(R.layout.row_bonus_history_item, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends BaseModelViewHolder<HistoryBonusItem> {

        /**
         * Last item passed to bindItem, null included.
         */
        private HistoryBonusItem item;

        @BindView(R.id.rowBonusHistoryFriendInviteDateLabel)
        TextView rowBonusHistoryFriendInviteDateLabel;

        @BindView(R.id.rowBonusHistoryFriendInviteDate)
        TextView rowBonusHistoryFriendInviteDate;

        @BindView(R.id.rowBonusHistoryLayoutTypeFriend)
        LinearLayout rowBonusHistoryLayoutTypeFriend;

        @BindView(R.id.rowBonusHistoryAch)
        TextView rowBonusHistoryAch;

        @BindView(R.id.rowBonusHistoryAchDateLabel)
        TextView rowBonusHistoryAchDateLabel;

        @BindView(R.id.rowBonusHistoryAchDate)
        TextView rowBonusHistoryAchDate;

        @BindView(R.id.rowBonusHistoryLayoutTypeAch)
        LinearLayout rowBonusHistoryLayoutTypeAch;

        @BindView(R.id.textViewStatusLabel)
        TextView textViewStatusLabel;

        @BindView(R.id.textViewStatus)
        TextView textViewStatus;

        @BindView(R.id.layoutRowLine)
        FrameLayout layoutRowLine;

        @BindView(R.id.textViewSumLabel)
        TextView textViewSumLabel;

        @BindView(R.id.textViewSum)
        TextView textViewSum;

        @BindView(R.id.bfText)
        TextView bfText;

        @BindView(R.id.rowBonusHistoryFriendEmailTextView)
        TextView rowBonusHistoryFriendEmailTextView;

        public ItemViewHolder(final View itemView) {
            super(itemView);
        }

        /**
         * Runs on every bind, before the null check in bindItem, so even a null item gets its
         * captions; key cfb_friends_text_4 goes to bfText.
         */
        private void bindLabels() {
            rowBonusHistoryFriendInviteDateLabel.setText(AppConfigCache.toFormatString("cfb_friends_text_5"));
            bfText.setText(AppConfigCache.toFormatString("cfb_friends_text_4"));
            rowBonusHistoryAchDateLabel.setText(AppConfigCache.toFormatString("cfb_friends_text_1"));
            textViewStatusLabel.setText(AppConfigCache.toFormatString("cfb_friends_text_2"));
            textViewSumLabel.setText(AppConfigCache.toFormatString("cfb_friends_text_3"));
        }

        @Override
        public void bindItem(final HistoryBonusItem item, final boolean selected, final boolean expanded) {
            this.item = item;

            bindLabels();

            // For a null item, visibility and values stay as they were, so the row keeps whatever
            // data it showed before, under freshly set captions.
            if (this.item != null) {
                // GONE rather than INVISIBLE means the hidden section takes no space. A friend
                // bonus fills the email and invite date; any other item fills the name and its
                // date.
                rowBonusHistoryLayoutTypeFriend.setVisibility(this.item.isBonusFriend() ? View.VISIBLE : View.GONE);
                rowBonusHistoryLayoutTypeAch.setVisibility(this.item.isBonusFriend() ? View.GONE : View.VISIBLE);

                if (this.item.isBonusFriend()) {
                    rowBonusHistoryFriendEmailTextView.setText(this.item.friend_email);
                    rowBonusHistoryFriendInviteDate.setText(this.item.getDateText());
                } else {
                    rowBonusHistoryAchDate.setText(this.item.getDateText());
                    rowBonusHistoryAch.setText(this.item.name);
                }

                textViewStatus.setText(item.status);
                // Sum formatting needs a Context, which is taken from the row view here.
                textViewSum.setText(item.getSumText(itemView.getContext()));
            }
        }

    }
}
