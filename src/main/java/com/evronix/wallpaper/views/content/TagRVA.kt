/*
 * Lists Tag models in a RecyclerView using one row layout for every view type. Each row binds its
 * tag and, when tapped, opens WallpaperListActivity with the tag's name rather than calling the
 * adapter's listener.
 */
package com.evronix.wallpaper.views.content

import android.view.ViewGroup
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.base.library.recyclerview.RVListener
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.ItemTagBinding
import com.evronix.wallpaper.datasource.model.Tag
import com.evronix.wallpaper.views.wallpaperlist.WallpaperListActivity

class TagRVA(list: List<RVModel>? = null, listener: RVListener? = null) : RVAdapter<RVModel>(list, listener) {

    /**
     * Tags with equal names count as unchanged even if other fields differ; other model pairs use
     * the base comparison.
     */
    override fun areContentsTheSame(oldItem: RVModel, newItem: RVModel): Boolean {
        if (oldItem is Tag && newItem is Tag) {
            return oldItem.name == newItem.name
        }
        return super.areContentsTheSame(oldItem, newItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVHolder<RVModel, *> {
        return EmptyViewHolder(inflate(parent, R.layout.item_tag))
    }

    inner class EmptyViewHolder(binding: ItemTagBinding) : RVHolder<RVModel, ItemTagBinding>(binding) {

        override fun bind(model: List<RVModel>, position: Int, listener: RVListener?) {
            // Every item must be a Tag; any other model fails this cast with ClassCastException.
            val tag = model[position] as Tag
            binding.tag = tag
            binding.root.setOnClickListener {
                WallpaperListActivity.start(it.context, tag.name)
            }
        }
    }
}
