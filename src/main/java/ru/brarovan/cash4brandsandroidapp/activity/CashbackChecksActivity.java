/*
 * Hosts two tabs of checks, built from a ViewPager and a TabLayout that are linked together.
 * ChecksPagerAdapter holds the page fragments and their tab titles. Both fragments receive this
 * activity as their PageSelectListener and report a count back through onPageSelected. That
 * callback then rewrites the second tab's title. onCreate builds the adapter, and onResume builds
 * it again only if none exists.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.your_checks.UnverifiedChecksFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.your_checks.VerifiedChecksFragment;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.listeners.PageSelectListener;

public class CashbackChecksActivity extends baseDetailsTabBarActivity implements PageSelectListener {

  @BindView(R.id.viewpager) ViewPager viewPager;
  @BindView(R.id.tabs) TabLayout tabs;
  ChecksPagerAdapter pagerAdapter = null;

  public CashbackChecksActivity() {
    super(R.layout.activity_cashback_checks);
  }

  // Shows the number of checks under review in the second tab's title.
  @Override
  public void onPageSelected(int countUrgent) {
    // The title is replaced by a remove followed by an insert at index 1. This requires both pages
    // to have been added first, or the list call throws. For example, a count of 3 gives the
    // configured text plus " (3)", while a count of 0 gives the plain text.
    pagerAdapter.titles.remove(1);
    if (countUrgent == 0) {
      pagerAdapter.titles.add(1, AppConfigCache.toFormatString("cfb_check_tab_on_check_text"));
    } else {
      pagerAdapter.titles.add(1,AppConfigCache.toFormatString("cfb_check_tab_on_check_text") + " ("+countUrgent+")");
    }
    // Notifying the adapter makes the pager and the tabs attached by setupWithViewPager read the
    // titles again.
    pagerAdapter.notifyDataSetChanged();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);

    // The views must be bound before the pager setup below, which uses viewPager and tabs.
    ButterKnife.bind(this);

    showProgress(false);

    getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_your_checks_nav_title"));

    pagerAdapter = new ChecksPagerAdapter(getSupportFragmentManager());
    // Both tab titles start as literal strings here. The second one is swapped for configured text
    // once onPageSelected runs.
    pagerAdapter.addFragment(new VerifiedChecksFragment(this, this), "Проверенные");
    pagerAdapter.addFragment(new UnverifiedChecksFragment(this, this), "На проверке");

    viewPager.setAdapter(pagerAdapter);
    // setupWithViewPager creates one tab per adapter page and takes each tab's text from
    // getPageTitle.
    tabs.setupWithViewPager(viewPager);
  }

  @Override
  protected void onResume() { super.onResume();
    // onCreate always sets pagerAdapter, so after onCreate this block is skipped. In this path the
    // titles come from config keys.
    if (pagerAdapter == null) {
      pagerAdapter = new ChecksPagerAdapter(getSupportFragmentManager());
      pagerAdapter.addFragment(new VerifiedChecksFragment(this, this), AppConfigCache.toFormatString("cfb_check_tab_verification_text"));
      pagerAdapter.addFragment(new UnverifiedChecksFragment(this, this), AppConfigCache.toFormatString("cfb_check_tab_on_check_text"));
      viewPager.setAdapter(pagerAdapter);
      tabs.setupWithViewPager(viewPager);
    }
  }

  /**
   * Serves pages from two parallel lists. Position i maps to fragments[i] and to titles[i].
   */
  public class ChecksPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Although the list is private, the enclosing activity can edit it directly because this is an
     * inner class. onPageSelected does exactly that.
     */
    private final List<String> titles = new ArrayList<>();

    public ChecksPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      // The page count comes only from fragments. addFragment keeps titles the same length, so
      // getPageTitle never goes out of range for a valid page.
      return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {
      // The fragment and its title are added together so the two lists stay aligned by index.
      fragments.add(fragment);
      titles.add(title);
    }
  }
}
