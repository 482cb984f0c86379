/*
 * Shows a list of accounts, one row each, with the account email and an icon for each linked
 * network. Rows come from the list view model handed to the base adapter. createItemViewHolder
 * inflates a row and bindItem fills it. A tap on a row reports the bound item to the optional
 * click listener. That listener is read at tap time, so it can be set before or after rows are
 * bound.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.model.remote.ManyAccountUser;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class ManyAccountUserAdapter extends BaseListAdapter<ManyAccountUser,ManyAccountUserAdapter.ManyAccountUserHolder> {

    public interface ItemClickListener {
        void onItemClick(ManyAccountUser item);
    }

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private ItemClickListener itemClickListener;

    /**
     * Used here only to inflate rows; bindItem takes its context from the row view instead.
     */
    private final Context context;

    public ManyAccountUserAdapter(Context context, ListViewModel<ManyAccountUser> viewModel) {
        super(viewModel);
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ManyAccountUserHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        return new ManyAccountUserHolder(LayoutInflater.from(context).inflate(R.layout.row_many_account_user, parent, false));
    }

    /**
     * An inner class rather than a static one, so that row taps can read the adapter's current
     * itemClickListener.
     */
    public class ManyAccountUserHolder extends BaseModelViewHolder<ManyAccountUser> {

        @BindView(R.id.textViewEmail)
        TextView textViewEmail;
        @BindView(R.id.imageViewSocialFacebook)
        ImageView imageViewSocialFacebook;
        @BindView(R.id.imageViewSocialVK)
        ImageView imageViewSocialVK;
        @BindView(R.id.imageViewSocialOK)
        ImageView imageViewSocialOK;
        @BindView(R.id.imageViewSocialTwitter)
        ImageView imageViewSocialTwitter;
        @BindView(R.id.imageViewSocialMailru)
        ImageView imageViewSocialMailru;
        @BindView(R.id.imageViewSocialGoogle)
        ImageView imageViewSocialGoogle;
        @BindView(R.id.imageViewSocialYandex)
        ImageView imageViewSocialYandex;

        public ManyAccountUserHolder(View viewItem) {
            super(viewItem);
        }

        @Override
        public void bindItem(ManyAccountUser item, boolean isChecked, boolean isHighlight) {
            textViewEmail.setText(item.email);
            // A new listener is set on every bind, so a recycled row reports the item it shows
            // now, not the one it showed before.
            itemView.setOnClickListener(p -> {
                if(itemClickListener != null) itemClickListener.onItemClick(item);
            });

            // A missing network list counts as empty, which hides all seven icons.
            List<String> networkList = item.network_list != null ? item.network_list : new ArrayList<>();

            Context context = itemView.getContext();
            // Every icon is set one way or the other, so a recycled row never keeps an icon from
            // its earlier item. contains uses equals, so a list entry must match the string
            // resource exactly, case included. GONE also frees the icon's space in the row.
            imageViewSocialFacebook.setVisibility(networkList.contains(context.getString(R.string.network_facebook)) ? View.VISIBLE : View.GONE);
            imageViewSocialVK.setVisibility(networkList.contains(context.getString(R.string.network_vkontakte)) ? View.VISIBLE : View.GONE);
            imageViewSocialOK.setVisibility(networkList.contains(context.getString(R.string.network_odnoklassniki)) ? View.VISIBLE : View.GONE);
            imageViewSocialTwitter.setVisibility(networkList.contains(context.getString(R.string.network_twitter)) ? View.VISIBLE : View.GONE);
            imageViewSocialMailru.setVisibility(networkList.contains(context.getString(R.string.network_mailru)) ? View.VISIBLE : View.GONE);
            imageViewSocialGoogle.setVisibility(networkList.contains(context.getString(R.string.network_google)) ? View.VISIBLE : View.GONE);
            imageViewSocialYandex.setVisibility(networkList.contains(context.getString(R.string.network_yandex)) ? View.VISIBLE : View.GONE);
        }
    }
}
