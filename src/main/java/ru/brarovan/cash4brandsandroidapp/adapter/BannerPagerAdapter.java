/*
 * Supplies ViewPager pages from a list of banner responses. Each page is inflated once and cached
 * in an array by position until the pager destroys it. instantiateItem hands the pager the page's
 * tag string as its key instead of the view, and isViewFromObject matches a view to that key by
 * comparing tag text. Each page loads its image through the shared ImageLoader. On click it logs
 * an analytics event, then opens the deeplink, or the url when the deeplink is empty. The array
 * size is fixed in the constructor, so the list must keep that size.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.model.remote.BannerForOnlineResponse;
import ru.brarovan.cash4brandsandroidapp.utils.LinksHandler;

public class BannerPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<BannerForOnlineResponse> banners;
    /**
     * One slot per banner position; null until instantiateItem inflates the page, and reset to
     * null by destroyItem.
     */
    private View[] views;
    /**
     * Cast to Activity in the click handler, so it must be an Activity for link handling to work.
     */
    private final Context context;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates only into an empty slot; a cached view is neither rebuilt nor added to the
        // container again.
        if (views[position] == null) {
            views[position] = inflater.inflate(R.layout.fragment_banner, container, false);
            // the tag identifies the page object returned to the pager
            views[position].setTag(String.format("%d#%s", position, banners.get(position)));

            // Example tag: position 2 gives "2#" followed by that banner's toString() text, which
            // isViewFromObject later compares.
            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(banners.get(position).image), (ImageView) views[position].findViewById(R.id.imageview));

            final String deeplink = banners.get(position).deeplink;
            final String url = banners.get(position).url;
            // Both link fields are dereferenced here, so a null deeplink or url throws while the
            // page is being built.
            views[position].setClickable(!deeplink.isEmpty() && !url.isEmpty());

            views[position].setOnClickListener(v -> {
                Analytics.logUserEvent(context, "banner_main_click");
                // The deeplink wins over the url; with both empty the click only logs the event.
                if (!deeplink.isEmpty()) {
                    LinksHandler.handleLink((Activity) context, deeplink);
                } else if (!url.isEmpty()) {
                    LinksHandler.handleLink((Activity) context, url);
                }
            });

            ViewGroup.LayoutParams vl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(views[position], vl);
        }

        // The pager gets the tag string rather than the view as the page key.
        return views[position].getTag();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The null check lets the pager destroy a position that was never built or is already
        // cleared without error.
        if (views[position] != null) {
            container.removeView(views[position]);
            views[position] = null;
        }
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Untagged views never match; tagged ones match when their tag text equals the key's text.
        return view.getTag() != null && object.toString().contentEquals(view.getTag().toString());
    }

    public BannerPagerAdapter(Context context, List<BannerForOnlineResponse> banners) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.banners = banners;
        // Sized once from the list given here; getCount reads the live list size.
        views = new View[this.banners.size()];
    }
}
