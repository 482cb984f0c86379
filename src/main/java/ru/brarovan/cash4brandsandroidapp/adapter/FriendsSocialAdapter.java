/*
 * Shows social-network friends as avatar-and-name cards. When a card is tapped, it records that
 * friend through DataProvider and opens the Android share chooser with share text fetched from the
 * server. Rows are bound from the friends list by position, while the tap handler is set once per
 * holder.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.share_social.Friend;

public class FriendsSocialAdapter extends RecyclerView.Adapter<FriendsSocialAdapter.FriendsSocialViewHolder> {

    private final Context context;
    /**
     * Held as passed in; item count, binding and clicks all read it directly.
     */
    private List<Friend> friends;

    public FriendsSocialAdapter(Context context, List<Friend> friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public void onBindViewHolder(FriendsSocialViewHolder holder, int position) {
        holder.bind(friends.get(position), position);
    }

    @Override
    public FriendsSocialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_vk_friends_horizontal_item, parent, false);
        return new FriendsSocialViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public class FriendsSocialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.profile_image)
        CircleImageView profileImage;
        @BindView(R.id.fio)
        TextView fio;

        FriendsSocialViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once here rather than in bind, so the handler uses getAdapterPosition at tap
            // time to find the friend the holder now shows.
            view.setOnClickListener(this::onClick);
        }

        public void bind(Friend model, int position) {
            ImageLoader.getInstance().displayImage(model.avatar, profileImage);
            // Puts each name part on its own line; for example, "First Last" becomes "First" and
            // "Last" on two lines, and every space is replaced, not only the first.
            fio.setText(model.fio.replace(" ", "\n"));
        }

        // Records the shared friend, then opens the system share chooser with the share text.
        @SuppressLint("CheckResult")
        @Override
        public void onClick(View view) {
            Analytics.logUserEvent(context, "share_vk_photo_click");
            // The save result is discarded: both handlers are empty, so a failed save is silent
            // and does not stop the sharing below.
            DataProvider.instance.sendShareFriendSave(context, App.instance.getAuthToken(), "vkontakte", friends.get(getAdapterPosition()).friendId)
                .subscribe(body -> {
                }, throwable -> {
                });
            // Runs independently of the save request, so the chooser may open before or after the
            // save finishes; errors here go to Actions.showExceptionHandler.
            DataProvider.instance.getShareTextInfo(context, null, null, true)
                    .subscribe(shareTextResponse -> {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareTextResponse.share_text);
                        sendIntent.setType("text/plain");

                        context.startActivity(Intent.createChooser(sendIntent, AppConfigCache.toFormatString("cfb_share_nav_title")));
                    }, Actions.showExceptionHandler(context));
        }
    }
}
