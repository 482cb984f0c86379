/*
 * Shows one page of an illustrated how-it-works sequence: a hero image, a main text and, on some
 * layouts, a clickable sub-text, all chosen by the layout id the fragment was created with.
 * newInstance stores that id in the arguments and onCreate reads it back. onCreateView then
 * inflates the layout inside a new NestedScrollView, binds the views, wires the sub-text link
 * handler and fills the content through populateContent. For the content_about_4 page a video
 * instruction is also fetched in the background, and the "video" link does nothing until that
 * fetch yields a non-empty URL.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Intent;
import android.graphics.Typeface;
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
import ru.brarovan.cash4brandsandroidapp.activity.CashbackActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HelpActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class AboutPageFragment extends Fragment {

    @BindView(R.id.heroImageView)
    ImageView heroImageView;
    @BindView(R.id.textViewAboutText)
    TextView textViewAboutText;
    /**
     * Bound as optional, so this stays null when the inflated layout has no such view; every use
     * below checks for null first.
     */
    @BindView(R.id.textViewAboutSubText)
    protected ClickableTextView textViewAboutSubText;

    /**
     * Read from the arguments in onCreate, which the fragment lifecycle runs before onCreateView,
     * so both the inflate and the switch in populateContent see the stored id.
     */
    private int layoutId;
    /**
     * Null until loadVideoInstruction receives a non-empty video; handleLinkClick checks it before
     * opening anything.
     */
    private String videoUrl;

    /**
     * The layout id is stored in the arguments under "layout_id". onCreate reads it back from there into
     * layoutId, and onCreateView inflates that id.
     */
    public static AboutPageFragment newInstance(int layoutId) {
        AboutPageFragment fragment = new AboutPageFragment();
        Bundle args = new Bundle();
        args.putInt("layout_id", layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the video instruction. When its video field is non-empty, it keeps the URL and sets
     * the sub-text again from the same page-4 key that populateContent uses. Errors are passed to
     * Actions.showExceptionHandler for the current activity.
     */
    private void loadVideoInstruction() {
        DataProvider.instance.getVideoInstruction(getActivity())
                .subscribe(
                        inst -> {
                            // An empty video string leaves videoUrl unset, so the video link keeps
                            // doing nothing.
                            if (!inst.video.isEmpty()) {
                                videoUrl = inst.video;
                                textViewAboutSubText.setHtml(AppConfigCache.toFormatString("cfb_how_it_work_casback_4_text_2"));
                            }
                        },
                        Actions.showExceptionHandler(getActivity())
                );
    }

    /**
     * Looks up one image key and two text keys for the current layout and writes them to the
     * views. Texts go through toFormatString, while the image URL goes through translate. All five
     * about_5_x pages share the same sub-text key. A layout id that matches no case leaves all
     * three strings at their empty starting values.
     */
    private void populateContent() {
        String subText = "";
        String text = "";
        String image = "";
        switch (layoutId) {
            case R.layout.content_about_1:
                image = AppConfigCache.translate("cfb_how_it_work_casback_1_image");
                text = AppConfigCache.toFormatString("cfb_how_it_work_casback_1_text_1");
                subText = AppConfigCache.toFormatString("cfb_how_it_work_casback_1_text_2");
                break;
            case R.layout.content_about_2:
                image = AppConfigCache.translate("cfb_how_it_work_casback_2_image");
                text = AppConfigCache.toFormatString("cfb_how_it_work_casback_2_text_1");
                subText = AppConfigCache.toFormatString("cfb_how_it_work_casback_2_text_2");
                break;
            case R.layout.content_about_3:
                image = AppConfigCache.translate("cfb_how_it_work_casback_3_image");
                text = AppConfigCache.toFormatString("cfb_how_it_work_casback_3_text_1");
                subText = AppConfigCache.toFormatString("cfb_how_it_work_casback_3_text_2");
                break;
            case R.layout.content_about_4:
                image = AppConfigCache.translate("cfb_how_it_work_casback_4_image");
                text = AppConfigCache.toFormatString("cfb_how_it_work_casback_4_text_1");
                subText = AppConfigCache.toFormatString("cfb_how_it_work_casback_4_text_2");
                break;
            case R.layout.about_5_1: {
                image = AppConfigCache.translate("cfb_offline_how_it_work_1_image");
                text = AppConfigCache.toFormatString("cfb_offline_how_it_work_1_text");
                subText = AppConfigCache.toFormatString("cfb_offline_how_it_work_5_text_2");
                break;
            }
            case R.layout.about_5_2: {
                image = AppConfigCache.translate("cfb_offline_how_it_work_2_image");
                text = AppConfigCache.toFormatString("cfb_offline_how_it_work_2_text");
                subText = AppConfigCache.toFormatString("cfb_offline_how_it_work_5_text_2");
                break;
            }
            case R.layout.about_5_3: {
                image = AppConfigCache.translate("cfb_offline_how_it_work_3_image");
                text = AppConfigCache.toFormatString("cfb_offline_how_it_work_3_text");
                subText = AppConfigCache.toFormatString("cfb_offline_how_it_work_5_text_2");
                break;
            }
            case R.layout.about_5_4: {
                image = AppConfigCache.translate("cfb_offline_how_it_work_4_image");
                text = AppConfigCache.toFormatString("cfb_offline_how_it_work_4_text");
                subText = AppConfigCache.toFormatString("cfb_offline_how_it_work_5_text_2");
                break;
            }
            case R.layout.about_5_5: {
                image = AppConfigCache.translate("cfb_offline_how_it_work_5_image");
                text = AppConfigCache.toFormatString("cfb_offline_how_it_work_5_text_1");
                subText = AppConfigCache.toFormatString("cfb_offline_how_it_work_5_text_2");
                break;
            }
        }

        // displayImage loads asynchronously through the Universal Image Loader singleton, so the
        // image may appear after this method returns.
        ImageLoader.getInstance().displayImage(image, heroImageView);

        this.textViewAboutText.setText(text);

        // Layouts without a sub-text view leave the optional field null, and then only the image
        // and main text are filled.
        if (textViewAboutSubText != null)
            this.textViewAboutSubText.setHtml(subText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is wrapped in a scroll view created here. inflate receives the scroll view only
        // for layout params (attachToRoot is false), so the addView call below does the actual
        // attaching.
        NestedScrollView scrollView = new NestedScrollView(getContext());
        View view = inflater.inflate(this.layoutId, scrollView, false);
        // Binding has to come first, because the typeface, the link listener and populateContent
        // all touch the bound fields.
        ButterKnife.bind(this, view);

        if (textViewAboutSubText != null) {
            textViewAboutSubText.setTypeface(
                    Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf")
            );
            // The sub-text reports link clicks as a bare link string, which handleLinkClick routes
            // by name.
            textViewAboutSubText.setOnURLClickListener(this::handleLinkClick);
        }

        // Only the page-4 layout starts the video fetch; on every other page videoUrl stays null.
        if (layoutId == R.layout.content_about_4)
            loadVideoInstruction();

        // The scroll view, not the inflated page, becomes the fragment's root view.
        scrollView.addView(view);
        populateContent();
        return scrollView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, layoutId keeps its default of 0. Fragments made through newInstance
        // always have arguments.
        if (getArguments() != null)
            this.layoutId = getArguments().getInt("layout_id");
    }

    /**
     * Routes a sub-text link by exact string match. Both "support" and "help" open HelpActivity,
     * with the send_msg extra true only for "support". "money" and "searchorder" are handed to
     * App.instance.requireLoginThen as the action to run. Any unrecognised link is ignored.
     */
    private void handleLinkClick(String link) {
        if (link.contentEquals("support") || link.contentEquals("help")) {
            Intent intent = new Intent(getActivity(), HelpActivity.class);
            intent.putExtra("send_msg", link.contentEquals("support"));
            startActivity(intent);
        } else if (link.contentEquals("money")) {
            App.instance.requireLoginThen(getActivity(), () -> {
                Intent intent = new Intent(getActivity(), CashbackActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
            });
        } else if (link.contentEquals("searchorder")) {
            App.instance.requireLoginThen(getActivity(), () -> {
                Actions.openSearchOrder(getActivity());
            });
        } else if (link.contentEquals("video")) {
            // The video link only works once the instruction has been loaded
            if (videoUrl != null && !videoUrl.isEmpty()) Actions.openVideoInstruction(getActivity(), videoUrl);
        }
    }
}
