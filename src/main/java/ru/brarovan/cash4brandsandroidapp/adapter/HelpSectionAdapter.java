/*
 * Shows help sections as a list of titles and reports a tapped section to a SectionClickListener.
 * Each bind sets the title and attaches a click handler to the helpSectionTitle view that forwards
 * the bound section. The handler reads the listener field at tap time, so it can be set or
 * replaced after rows exist. With no listener set, taps do nothing.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.model.HelpSection;

public class HelpSectionAdapter extends RecyclerView.Adapter<HelpSectionAdapter.HelpSectionViewHolder> {
    /**
     * Used directly; its size is the item count, so callers must notify the adapter after changing
     * it.
     */
    private List<HelpSection> sections;
    private final Context context;
    private LayoutInflater inflater;
    private SectionClickListener sectionClickListener;



    public HelpSectionAdapter(Context context, List<HelpSection> helpSections) {
        this.sections = helpSections;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(HelpSectionViewHolder holder, int position) {
        HelpSection section = sections.get(position);
        holder.bind(section, position);
    }

    public void setSectionClickListener(SectionClickListener callback){
        this.sectionClickListener = callback;
    }

    @Override
    public HelpSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created on the first row and reused afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        return new HelpSectionViewHolder(inflater.inflate(R.layout.row_help_section, parent, false));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }


    public class HelpSectionViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.textViewSectionTitle)          TextView textViewSectionTitle;

        public HelpSectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final HelpSection section, int position) {
            textViewSectionTitle.setText(section.section_title);
            // The handler is replaced on every bind, so a recycled holder reports the section it
            // currently shows, not an earlier one.
            itemView.findViewById(R.id.helpSectionTitle).setOnClickListener(v ->  {
                if (sectionClickListener != null){
                    sectionClickListener.onSectionClick(section);
                }
            });
        }

    }

    public interface SectionClickListener{
        void onSectionClick(final HelpSection section);
    }
}
