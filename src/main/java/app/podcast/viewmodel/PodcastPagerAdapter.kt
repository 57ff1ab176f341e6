package app.podcast.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PodcastCallback
import app.callbacks.ValueCallback

/**
 * Base of the three pagers of the podcast home (favourites, history, near me): each page is one group of rows,
 * shown by a page layout whose RecyclerView gets its own row adapter. The section binding hands the groups over
 * through onItem; listener receives the row clicks of every page.
 */
abstract class PodcastPagerAdapter<T, B : ViewDataBinding>(private val layoutRes: Int) :
    RecyclerView.Adapter<PodcastPagerAdapter.PageHolder<B>>(), ValueCallback<List<List<T>>?> {

    lateinit var listener: PodcastCallback

    private val pages = ArrayList<List<T>>()

    override fun onItem(item: List<List<T>>?) {
        pages.clear()
        pages.addAll(item.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder<B> {
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutRes, parent, false)
        val list = pageList(binding)
        list.layoutManager = LinearLayoutManager(parent.context)
        // The row adapter is in place before the first bind, which hands it the page's rows.
        list.adapter = rowAdapter(listener)
        return PageHolder(binding)
    }

    override fun onBindViewHolder(holder: PageHolder<B>, position: Int) {
        bindPage(holder.binding, pages[position])
        holder.binding.executePendingBindings()
    }

    /** The RecyclerView of a page. */
    abstract fun pageList(binding: B): RecyclerView

    /** A row adapter for one page, reporting to [listener]. */
    abstract fun rowAdapter(listener: PodcastCallback): RecyclerView.Adapter<*>

    /** Hands one group of rows to the page binding. */
    abstract fun bindPage(binding: B, page: List<T>)

    class PageHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
