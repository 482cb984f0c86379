/*
 * Builds one onboarding page. newInstance stores the page index and layout in the arguments,
 * onCreate reads them back, and onCreateView inflates the layout inside a NestedScrollView made in
 * code before filling it. The image URL and both texts come from the app config cache under keys
 * numbered after the page, and the image loads through the Universal Image Loader singleton.
 * ButterKnife must set the view fields before bindPageContent runs, which is why binding comes
 * first.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

/**
 * One page of welcome screens.
 */
public class WelcomePageFragment extends Fragment {
    /**
     * Default 0; set directly by newInstance and again from the arguments in onCreate.
     */
    int pageIndex = 0;
    /**
     * Вёрстка конкретно под текущий фрагмент
     */
    private int layoutId;

    @BindView(R.id.title)
    TextView title;

    /**
     * Описание
     */
    @BindView(R.id.about)
    TextView about;

    @BindView(R.id.promoImage)
    ImageView promoImage;

    /**
     * Creates a new welcome page fragment
     *
     * @param pageIndex page index
     * @return new Fragment
     */
    public static WelcomePageFragment newInstance(final int pageIndex) {
        final WelcomePageFragment result = new WelcomePageFragment();
        // The index also goes into the arguments, so a fragment the system recreates through its
        // empty constructor gets it back in onCreate.
        result.pageIndex = pageIndex;
        final Bundle arguments = new Bundle();
        // Every page uses this same layout; its id travels in the arguments and is read back in
        // onCreate.
        arguments.putInt("layout_id", R.layout.content_welcome_1_other);
        arguments.putInt("page_index", pageIndex);
        result.setArguments(arguments);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content is inflated against the scroll view so its layout parameters fit, but it is
        // attached only by the explicit addView.
        NestedScrollView mainLayout = new NestedScrollView(getContext());
        View content = inflater.inflate(layoutId, mainLayout, false);
        ButterKnife.bind(this, content);
        mainLayout.addView(content);
        bindPageContent();
        return mainLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, layoutId stays 0 and pageIndex keeps its field value.
        if (getArguments() != null) {
            layoutId = getArguments().getInt("layout_id");
            pageIndex = getArguments().getInt("page_index", pageIndex);
        }
    }

    /**
     * Заполнение страницы данными
     */
    private void bindPageContent() {

        String promoImageURL = "";
        String titleText = "";
        String aboutText = "";

        // Page index n reads keys numbered n + 1; for example, index 2 reads
        // cfb_onboarding_3_image and its two texts. Indexes outside 0 to 4 leave all three values
        // as initialised.
        switch (pageIndex) {
            case 0:
                promoImageURL = AppConfigCache.translate("cfb_onboarding_1_image");
                titleText = String.format(AppConfigCache.toFormatString("cfb_onboarding_1_text_1"));
                aboutText = AppConfigCache.toFormatString("cfb_onboarding_1_text_2");
                break;
            case 1:
                promoImageURL = AppConfigCache.translate("cfb_onboarding_2_image");
                titleText = AppConfigCache.toFormatString("cfb_onboarding_2_text_1");
                aboutText = AppConfigCache.toFormatString("cfb_onboarding_2_text_2");
                break;
            case 2:
                promoImageURL = AppConfigCache.translate("cfb_onboarding_3_image");
                titleText = AppConfigCache.toFormatString("cfb_onboarding_3_text_1");
                aboutText = AppConfigCache.toFormatString("cfb_onboarding_3_text_2");
                break;
            case 3:
                promoImageURL = AppConfigCache.translate("cfb_onboarding_4_image");
                titleText = AppConfigCache.toFormatString("cfb_onboarding_4_text_1");
                aboutText = AppConfigCache.toFormatString("cfb_onboarding_4_text_2");
                break;
            case 4:
                promoImageURL = AppConfigCache.translate("cfb_onboarding_5_image");
                titleText = AppConfigCache.toFormatString("cfb_onboarding_5_text_1");
                aboutText = AppConfigCache.toFormatString("cfb_onboarding_5_text_2");
                break;
        }

        ImageLoader.getInstance().displayImage(promoImageURL, promoImage);
        title.setText(titleText);
        about.setText(aboutText);
    }
}
