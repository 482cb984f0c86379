/*
 * Shows all shops from a view model as rows with name and logo, indexed by first letter so a fast
 * scroller can jump between letters. buildSections scans the view model once, in order. For each
 * letter it records the first position and all positions, and it marks only the first shop of each
 * letter with sectionLetter, which bindItem uses to show the letter header. The SectionIndexer
 * methods answer from that section list. The list is rebuilt at construction and on every full
 * data change. Row taps go to the listener set by setListener.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.ShopsAllFragment;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.model.Shop;

public class ShopAllAdapter extends BaseListAdapter<Shop, ShopAllAdapter.ShopAllViewHolder> implements SectionIndexer {

    private final Context context;
    private ShopAllClickListener listener;
    /**
     * Replaced by a new list on each rebuild, so any reference taken earlier keeps the old
     * sections.
     */
    public List<SectionInfo> sections;

    public interface ShopAllClickListener {
        void onShopClick(Shop shop);
    }

    public ShopAllAdapter(Context context, ShopsAllFragment.CatalogShopViewModel viewModel) {
        super(viewModel);
        this.context = context;

        buildSections();

        // onChanged fires on a full data set change. Item range notifications do not call it, so
        // they leave the sections as they were.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                buildSections();
            }
        });
    }

    // Groups item positions by the upper-cased first letter of the shop title
    private void buildSections() {
        sections = new ArrayList<>();
        SectionInfo sectionInfo;
        SectionInfo currentSection;
        String letter;
        int position;
        for (int i = 0; i < getViewModel().getCount(); i++) {
            // Titles must be non-null and non-empty, since the first character is read. Case is
            // folded, so "apple" and "Avis" share section "A".
            letter = Character.toString(getViewModel().getItem(i).getTitle().charAt(0)).toUpperCase();
            currentSection = null;
            // Linear search for an existing section with this letter. Sections need not be
            // contiguous: titles Avis, Bank, apple give section A with positions 0 and 2, and
            // section B with position 1.
            for (int j = 0; j < sections.size(); j++) {
                sectionInfo = sections.get(j);
                if (sectionInfo.letter.contentEquals(letter)) {
                    currentSection = sectionInfo;
                    break;
                }
            }

            // This is the first shop with this letter, so it opens the section, and the section's
            // position is this index.
            if (currentSection == null) {
                position = i;

                currentSection = new SectionInfo();
                currentSection.letter = letter;
                currentSection.position = position;
                currentSection.positions.add(i);
                sections.add(currentSection);

                // Only this shop shows the letter header. Later shops with the same letter get
                // null below, which also clears any letter left over from an earlier build.
                getViewModel().getItem(i).sectionLetter = letter;

            } else {
                currentSection.positions.add(i);
                getViewModel().getItem(i).sectionLetter = null;
            }
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first position of the section. An index outside the list throws
        // IndexOutOfBoundsException.
        return sections.get(sectionIndex).position;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Scans every section's positions. A position found in no section, such as one beyond the
        // list, falls back to section 0.
        for (int i = 0; i < sections.size(); i++) {
            for (int j = 0; j < sections.get(i).positions.size(); j++) {
                if (sections.get(i).positions.get(j) == position)
                    return i;
            }
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        // The elements are SectionInfo objects, whose toString returns the letter that an index
        // displays.
        return sections.toArray();
    }

    public void setListener(ShopAllClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ShopAllViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_shop_all, parent, false);
        ShopAllViewHolder holder = new ShopAllViewHolder(view);
        return holder;
    }

    public class ShopAllViewHolder extends BaseModelViewHolder<Shop> {

        @BindView(R.id.textViewShopName)
        TextView textViewName;
        @BindView(R.id.textViewLetter)
        TextView textViewLetter;
        @BindView(R.id.imageViewShopAllLogo)
        ImageView imageViewShopAllLogo;

        private Shop shop;

        public ShopAllViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(final Shop model, boolean isSelected, boolean isEnabled) {
            // Skips all work when the same Shop instance was bound last, so the logo is not
            // reloaded on repeated binds. isSelected and isEnabled are not used.
            if (shop != model) {

                textViewName.setText(model.getTitle());

                itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onShopClick(model);
                    }
                });

                // INVISIBLE, unlike GONE, still takes up the letter view's space in the row.
                textViewLetter.setVisibility(model.sectionLetter != null ? View.VISIBLE : View.INVISIBLE);
                if (model.sectionLetter != null) {
                    textViewLetter.setText(model.sectionLetter);
                }

                imageViewShopAllLogo.setImageResource(0);
                ImageLoader.getInstance().displayImage(App.instance.getImageUrl(model.getImage_small()), imageViewShopAllLogo);

                shop = model;
            }
        }
    }

    public class SectionInfo {
        public String letter;
        public int position;
        /**
         * Every position with this letter, in list order; getSectionForPosition searches this
         * list.
         */
        public List<Integer> positions = new ArrayList<>();

        @Override
        public String toString() {
            return letter;
        }
    }
}
