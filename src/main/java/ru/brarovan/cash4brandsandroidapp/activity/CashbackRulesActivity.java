/*
 * Shows the online cashback rules as a list loaded from DataProvider, with a progress bar and two
 * configured text blocks. onCreate sets up the toolbar as the action bar, binds the views and
 * starts a load. Each onResume logs an analytics event, loads the list again and rebuilds the
 * adapter from the new result. Because onResume follows onCreate, the list is requested in both
 * callbacks when the screen opens.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.annotation.Nullable;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.CashBackRulesAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class CashbackRulesActivity extends AppCompatActivity {

    @BindView(R.id.rules_list)
    AppRecyclerView recyclerView;
    /**
     * This view is bound as optional, so the field is null when the layout has no
     * rules_progress_bar. setProgressVisible checks for that case.
     */
    @BindView(R.id.rules_progress_bar) @Nullable ProgressBar progressBar;

    private CashBackRulesAdapter adapter;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.textView22)
    TextView textView22;

    /**
     * This must run after the action bar is set and the views are bound, or getSupportActionBar
     * and the text views are null.
     */
    private void bindTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_online_cashback_rule_nav_title"));
        textView11.setText(AppConfigCache.toFormatString("cfb_online_cashback_rule_text_1"));
        textView22.setText(AppConfigCache.toFormatString("cfb_online_cashback_rule_text_2"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashback_rules);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // setElevation exists only from Lollipop onward, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            toolbar.setElevation(0);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_chevron_left);

        // Binding happens after setContentView so that the ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        setProgressVisible(true);

        // On success, a new adapter is built around the list and the progress bar is hidden.
        // Errors are passed to the handler from Actions.
        DataProvider.instance.getOnlineRegulations(this).subscribe(list -> {
            adapter = new CashBackRulesAdapter(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            setProgressVisible(false);
        }, Actions.showExceptionHandler(this));

        bindTexts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button (the chevron set above) acts as a back press.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The event is logged every time the screen comes to the foreground, not just when it is
        // first created.
        Analytics.logUserEvent(this, "online_shop_rules_see");
        DataProvider.instance.getOnlineRegulations(this).subscribe(list -> {
            adapter = new CashBackRulesAdapter(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            setProgressVisible(false);
        }, Actions.showExceptionHandler(this));

        bindTexts();
    }

    protected void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            // INVISIBLE hides the bar but keeps its space in the layout.
            progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
