/*
 * Shows the regulations from DataProvider in a recycler view, with a bottom button labelled from
 * the config cache and an options menu from vk_friends_list_menu. onCreate binds the views, hides
 * the progress bar and subscribes to getOnlineRegulations. The adapter and layout manager are set
 * only when data arrives, and errors go to Actions.showExceptionHandler.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.RegulationsAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;

public class ShareVkFriendsListActivity extends BaseDetailsActivity {
    @BindView(R.id.recyclerview)
    AppRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.bottomBar)
    ConstraintLayout bottomBar;
    @BindView(R.id.buttonOpenAccess)
    Button activateCashbackBtn;

    /**
     * Null until the first result arrives, then replaced by a new adapter on each result.
     */
    private RegulationsAdapter adapter;

    public ShareVkFriendsListActivity() {
        super(R.layout.activity_share_vk_friend_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress(false);
        ButterKnife.bind(this);
        // The layout's own progress bar is hidden at once, and nothing in this class shows it
        // again.
        progressBar.setVisibility(View.GONE);
        // The success callback writes to recyclerView, so it relies on the binding above having
        // already run.
        DataProvider.instance.getOnlineRegulations(this).subscribe(
                regulations -> {
                    adapter = new RegulationsAdapter(regulations);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);
                    showProgress(false);
                },
                Actions.showExceptionHandler(this)
        );
        // Runs right after subscribing, without waiting for the regulations to arrive.
        setTexts();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vk_friends_list_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    void setTexts(){
        activateCashbackBtn.setText(AppConfigCache.toFormatString("cfb_share_nav_title"));
    }
}
