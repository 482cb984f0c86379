/*
 * Base RecyclerView holder for baseModel rows: the constructor binds the row's
 * ButterKnife-annotated views, and subclasses fill them in bindItem, which also gets first and
 * last position flags.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ru.brarovan.cash4brandsandroidapp.model.baseModel;

public abstract class BaseModelViewHolder<E extends baseModel> extends RecyclerView.ViewHolder {

    public BaseModelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindItem(E item, boolean isFirst, boolean isLast);

}
