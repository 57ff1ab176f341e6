/*
 * Keeps its own copy of the category list, replaced whole on each update, and inflates one
 * data-bound row per entry from item_category. Each row binding receives its category, the shared
 * listener as presenter and the Glide request manager as view model.
 */
package app.podcast.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CategoriesCallback
import app.callbacks.ValueCallback
import app.ui.binding.CategoryItemBinding
import com.bumptech.glide.RequestManager
import com.lanrilor.data.model.home.category.CategoriesContent
import com.vinci.radio.R

/**
 * The horizontal category lists of the podcast home (replay and native). The section binding hands it the
 * categories through onItem; a click on a row goes to listener.onCategorySelected.
 */
class CategoryAdapter(private val glide: RequestManager) : RecyclerView.Adapter<CategoryAdapter.CategoryHolder>(),
    ValueCallback<List<CategoriesContent>?> {

    /**
     * Must be assigned before the first row is bound, because onBindViewHolder reads it for every
     * row and an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var listener: CategoriesCallback

    /**
     * Holds references copied in by onItem, so later changes to the caller's list do not show
     * until the next onItem.
     */
    private val categories = ArrayList<CategoriesContent>()

    override fun onItem(item: List<CategoriesContent>?) {
        categories.clear()
        // A null update becomes an empty list through orEmpty, so a null or empty update leaves
        // zero rows.
        categories.addAll(item.orEmpty())
        // Every row is redrawn with no diffing, so no row change is animated.
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val binding = DataBindingUtil.inflate<CategoryItemBinding>(
            LayoutInflater.from(parent.context), R.layout.item_category, parent, false
        )
        return CategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        with(holder.binding) {
            setCategory(categories[position])
            setPresenter(listener)
            setViewModel(glide)
            // Applies the three variables now rather than on the next frame, so a recycled row
            // shows its new category at once.
            executePendingBindings()
        }
    }

    class CategoryHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
