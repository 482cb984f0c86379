/*
 * Lists the advantages returned for a newly added shop as numbered rows. The adapter holds the
 * list passed in and a green accent color read once at construction. onCreateViewHolder inflates a
 * row and binds its views. onBindViewHolder hands the holder the advantage at that position along
 * with the position itself, which becomes the number shown.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.CircleLabelTextView;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.model.remote.AddNewShopResponse;

public class NewShopAdvantagesAdapter extends RecyclerView.Adapter<NewShopAdvantagesAdapter.NewShopAdvantageViewHolder> {

    private List<AddNewShopResponse.Advantage> advantages;
    private final Context context;
    /**
     * Read once in the constructor and applied to every row's count label, both its outline and
     * its text.
     */
    private int accentColor;

    public NewShopAdvantagesAdapter(Context context, List<AddNewShopResponse.Advantage> advantages) {
        this.context = context;
        this.advantages = advantages;
        this.accentColor = ContextCompat.getColor(context, R.color.green);
    }

    @Override
    public void onBindViewHolder(NewShopAdvantageViewHolder holder, int position) {
        // RecyclerView passes positions below getItemCount, which is advantages.size(), so get
        // stays in range as long as the list is not changed without notifying the adapter.
        holder.bind(advantages.get(position), position);
    }

    @Override
    public NewShopAdvantageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewShopAdvantageViewHolder(LayoutInflater.from(context).inflate(R.layout.row_new_shop_advantage_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return advantages.size();
    }

    public class NewShopAdvantageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.advantageCountLabel)
        CircleLabelTextView advantageCountLabel;
        @BindView(R.id.advantageTitle)
        TextView advantageTitle;
        @BindView(R.id.advantageDescription)
        ClickableTextView advantageDescription;

        NewShopAdvantageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(AddNewShopResponse.Advantage advantage, int position) {
            advantageCountLabel.setStrokeColor(accentColor);
            advantageCountLabel.setTextColor(accentColor);

            // Numbers start at one: position 0 shows "1" and position 4 shows "5". Formatting with
            // the default locale uses that locale's digits.
            advantageCountLabel.setText(String.format(Locale.getDefault(),"%d", position + 1));
            advantageTitle.setText(advantage.text);
            advantageDescription.setText(advantage.text);
        }
    }
}
