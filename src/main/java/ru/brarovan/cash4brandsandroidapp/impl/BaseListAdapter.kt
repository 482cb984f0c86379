/*
 * Adapts a ListViewModel to a RecyclerView and adds one loading row after the items while the view
 * model reports that it is loading. The item count, the view type and the binding all read the
 * view model's size and loading flag on every call, so these two values must stay in step between
 * calls. Subclasses only build the holders for ordinary rows, through createItemViewHolder.
 */
package ru.brarovan.cash4brandsandroidapp.impl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.model.baseModel
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel

// View type 1 is the trailing loading row, shown while the view model is loading.
abstract class BaseListAdapter<E: baseModel, VH: BaseModelViewHolder<E>>(protected val viewModel: ListViewModel<E>) : RecyclerView.Adapter<BaseModelViewHolder<E>>() {

    /**
     * Holds the most recently inflated loading row; each new loading holder replaces the one
     * before.
     */
    private var loadingView: View? = null
    private var loadingHolder: BaseModelViewHolder<E>? = null


    override fun onBindViewHolder(holder: BaseModelViewHolder<E>, position: Int) {
        // The loading row's position lies past the data, so it gets null here and is left unbound.
        val entity: E? = getItem(position)

        entity?.let {
            holder.bindItem(entity, position == 0, position == viewModel.size() - 1)
        }

    }

    override fun getItemViewType(position: Int): Int {


        // Example: with 5 items while loading, itemCount is 6, so position 5 gets type 1 and
        // positions 0 to 4 get type 0.
        return if (viewModel.isLoading() && position == itemCount - 1) {
            1
        } else {
            0
        }
    }


    open fun getItem(position: Int): E? {
        return if (position in 0 until viewModel.size()) {
            viewModel.getItem(position)
        } else {
            null
        }
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseModelViewHolder<E> {

        if (viewType == 1) {
            loadingView = LayoutInflater.from(App.instance).inflate(R.layout.row_loading, parent, false)
            loadingHolder = object : BaseModelViewHolder<E>(loadingView!!) {
                override fun bindItem(entity: E, isFirst: Boolean, isLast: Boolean) {
                }
            }

            return loadingHolder!!
        }

        return createItemViewHolder(parent, viewType);
    }

    override fun getItemCount(): Int {
        return viewModel.size() + (if (viewModel.isLoading()) 1 else 0)
    }
}
