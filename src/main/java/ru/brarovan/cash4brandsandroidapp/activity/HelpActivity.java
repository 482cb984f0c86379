/*
 * Shows help as two swipeable tabs, articles and send-message, and routes launch extras from the
 * Intent into them. setupTabs() builds the TabPagerAdapter over the ViewPager, links the TabLayout
 * and reads the extras into fields. It may then switch to the second tab. Each tab fragment later
 * calls back into initialize(), which uses those fields to hand over message text or open an
 * article section. onCreate() runs setupTabs(), and onResume() repeats it only while the adapter
 * is still null. Back presses are offered to the articles tab first.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.HelpArticlesFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.HelpSendMessageFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;

public class HelpActivity extends baseNavActivity implements TabPagerAdapter.TabItem.TabFragmentCallback {

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Null until setupTabs() runs; onResume() uses that null to decide whether setup still has to
     * happen.
     */
    private TabPagerAdapter tabAdapter;

    private Boolean sendMsgFlag;

    private String sendMsgText;

    /**
     * Cleared after the first article selection so a later initialize() call does not reopen the
     * same section.
     */
    private Boolean loadArticleFlag;
    private Number loadArticleNum;
    private String loadArticleTitle;
    private String internalDeeplink;

    public HelpActivity() {
        super(R.layout.activity_help);
    }

    private void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_help_nav_title"));
    }

    /**
     * Index 1 is the HelpSendMessageFragment tab, the second entry in the array built in
     * setupTabs().
     */
    public void openSendMessageTab() {
        viewpager.setCurrentItem(1);
    }
    void setupTabs() {
        Analytics.logUserEvent(this, "help_see");

        tabAdapter = new TabPagerAdapter(
                this,
                new TabPagerAdapter.TabItem[]{
                        new TabPagerAdapter.TabItem (HelpArticlesFragment.class, AppConfigCache.toFormatString("cfb_help_tab_1"), this),
                        new TabPagerAdapter.TabItem (HelpSendMessageFragment.class, AppConfigCache.toFormatString("cfb_help_tab_2"), this)
                },
                viewpager);
        tablayout.setupWithViewPager(viewpager);
        // Fonts are applied after setupWithViewPager because that call creates the tabs from the
        // adapter's titles.
        ru.brarovan.cash4brandsandroidapp.impl.Utils.setupTabFonts(tablayout, getString(R.string.font_default));

        // initialize unboxes sendMsgFlag and loadArticleFlag. Both must be assigned
        // before any tab fragment reports back.
        sendMsgFlag = getIntent().getBooleanExtra("send_msg", false);
        sendMsgText = getIntent().getStringExtra("send_msg_text");
        if (sendMsgFlag)
            openSendMessageTab();

        loadArticleFlag = getIntent().getBooleanExtra("load_article", false);
        // Defaults to 0 when the extra is absent; initialize() narrows it to int with intValue().
        loadArticleNum = getIntent().getLongExtra("load_article_num", 0);
        loadArticleTitle = getIntent().getStringExtra("load_article_title");
        if(getIntent() != null){
            internalDeeplink = getIntent().getStringExtra("internal_deeplink");
            // A deep link whose path ends in "/help" opens the send-message tab, the same tab the
            // send_msg extra selects.
            if(internalDeeplink != null && internalDeeplink.endsWith("/help")){
                viewpager.setCurrentItem(1);
            }
        }

        applyLocalizedTexts();
    }

    @Override
    public void initialize(Fragment tabFragment) {
        // No fragment type is checked here, so whichever tab fragment reports in receives the
        // bundle while send_msg is set and text is present.
        if (sendMsgFlag && sendMsgText != null) {
            Bundle bundle = new Bundle();
            bundle.putString("send_msg_text", sendMsgText);
            tabFragment.setArguments(bundle);
        }

        // Only the articles fragment can select a section. For example, load_article_num 12 with a
        // title leads to selectSection(title, 12).
        if(loadArticleFlag && tabFragment instanceof HelpArticlesFragment){
            ((HelpArticlesFragment) tabFragment).selectSection(loadArticleTitle, loadArticleNum.intValue());
            loadArticleFlag = false;
        }

    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the articles tab exists and its goBackToSections() returns false.
        if(tabAdapter.findTabFragment(HelpArticlesFragment.class) != null && !tabAdapter.findTabFragment(HelpArticlesFragment.class).goBackToSections()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest","HelpActivity");
        setupTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.logUserEvent(this, "help_see");
        // onCreate() has already run setupTabs(), so this branch only builds the tabs if
        // tabAdapter is still null at this point.
        if (tabAdapter == null) {
            setupTabs();
        }
    }
}
