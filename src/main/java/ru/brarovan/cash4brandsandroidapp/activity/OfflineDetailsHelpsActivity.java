/*
 * Shows the rules for one offline object as three lists: main conditions, reward calculation and
 * check-review order. onCreate reads the object id and title from the intent and sets up the
 * recycler views and title texts. onResume requests the rules from DataProvider whenever the id is
 * non-zero. showRegulations hides each section whose list is null or empty, then gives each
 * recycler view its own adapter and hides the progress.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.OfflineDetailsHelpsAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineProdRegulationsResponse;

public class OfflineDetailsHelpsActivity extends baseDetailsTabBarActivity {
    @BindView(R.id.mainConditionsRecyclerView)
    RecyclerView mainRecyclerView;
    @BindView(R.id.calculationRewardRecyclerView)
    RecyclerView calcRecyclerView;
    @BindView(R.id.orderChecksReviewRecyclerView)
    RecyclerView orderRecyclerView;
    @BindView(R.id.mainConditionsLayout)
    ConstraintLayout mainConditionsLayout;
    @BindView(R.id.calculationRewardLayout)
    ConstraintLayout calculationRewardLayout;
    @BindView(R.id.orderChecksReviewLayout)
    ConstraintLayout orderChecksReviewLayout;
    @BindView(R.id.mainConditionsTitle)
    TextView mainConditionsTitle;
    @BindView(R.id.calculationRewardTitle)
    TextView calculationRewardTitle;
    @BindView(R.id.orderChecksReviewTitle)
    TextView orderChecksReviewTitle;

    /**
     * Holds one adapter per section; all three are rebuilt on every successful load.
     */
    private OfflineDetailsHelpsAdapter mainAdapter;
    private OfflineDetailsHelpsAdapter calcAdapter;
    private OfflineDetailsHelpsAdapter orderAdapter;

    public OfflineDetailsHelpsActivity(){
        super(R.layout.activity_offline_details_helps);
    }

    /**
     * Read from the offline_obj_id extra; it is 0 when the extra is absent, which onResume treats
     * as nothing to load.
     */
    private Long offlineObjId;

    private void loadDetails(Long offlineObjId) {

        showProgress(true);

        // Progress is shown before the request; an error goes to showExceptionAndClose instead of
        // showRegulations.
        DataProvider.instance.getOfflineProductRegulations(this, offlineObjId)
                .subscribe(result ->  showRegulations(result),
                        Actions.showExceptionAndClose(this));
    }

    private void showRegulations(OfflineProdRegulationsResponse result){
        if (result != null){
            List<String> mainList = result.main;
            // Hiding uses the whole section layout, so its title disappears along with the empty
            // list.
            if (mainList == null || mainList.isEmpty()){
                mainConditionsLayout.setVisibility(View.GONE);
            }

            List<String> calcList = result.calcRewards;
            if (calcList == null || calcList.isEmpty()){
                calculationRewardLayout.setVisibility(View.GONE);
            }

            List<String> orderList = result.checkOrder;
            if (orderList == null || orderList.isEmpty()){
                orderChecksReviewLayout.setVisibility(View.GONE);
            }

        }

        // Adapters are built for all three sections, including hidden ones, and only the
        // calculation list gets the blue color.
        if (result != null){
            mainAdapter = new OfflineDetailsHelpsAdapter(this, result.main);
            mainRecyclerView.setAdapter(mainAdapter);

            calcAdapter = new OfflineDetailsHelpsAdapter(this, result.calcRewards, ContextCompat.getColor(this, R.color.blue));
            calcRecyclerView.setAdapter(calcAdapter);

            orderAdapter = new OfflineDetailsHelpsAdapter(this, result.checkOrder);
            orderRecyclerView.setAdapter(orderAdapter);

            showProgress(false);
        }
    }

    /**
     * Each title is looked up in AppConfigCache by key when the activity is created.
     */
    void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_leftmenu_offline"));

        mainConditionsTitle.setText(AppConfigCache.toFormatString("cfb_offline_shop_rule_text_1"));
        calculationRewardTitle.setText(AppConfigCache.toFormatString("cfb_offline_shop_rule_text_2"));
        orderChecksReviewTitle.setText(AppConfigCache.toFormatString("cfb_offline_shop_rule_text_3"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        Log.d("NekTest", "OfflineDetailsHelpsActivity");

        // Passes btnChecks and the colored offline icon to styleTabButton.
        styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);

        offlineObjId = getIntent().getLongExtra("offline_obj_id", 0);

        setTitle(getIntent().getStringExtra("offline_obj_title"));

        // Layout managers are set here because the adapters arrive only after the request
        // completes.
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        calcRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        applyLocalizedTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the rules are requested again each time the screen returns to
        // the foreground.
        if(offlineObjId != 0) {
            loadDetails(offlineObjId);
        }

    }
}
