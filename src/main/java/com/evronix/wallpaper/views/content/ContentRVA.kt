/*
 * Shows a mixed list of Image and AdAdmob models in a RecyclerView, with a view type and a
 * matching holder for each kind. getItemViewType maps each model class to a type constant,
 * onCreateViewHolder inflates the layout for that constant, and each holder's bind casts the model
 * back to its class. Image rows pass clicks to the listener with the list and position, while ad
 * rows hand their frame to AdHelpers.showBanner.
 */
package com.evronix.wallpaper.views.content

import android.view.ViewGroup
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.base.library.recyclerview.RVListener
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.ItemAdAdmobBinding
import com.evronix.wallpaper.databinding.ItemContentImageBinding
import com.evronix.wallpaper.datasource.model.AdAdmob
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.AdHelpers

class ContentRVA(list: List<RVModel>? = null, listener: RVListener? = null) : RVAdapter<RVModel>(list, listener) {

    /**
     * Any other model gets -1, which onCreateViewHolder rejects with IllegalArgumentException, so
     * the list may hold only Image and AdAdmob items.
     */
    override fun getItemViewType(pos: Int): Int {
        val item = getItem(pos)
        return when {
            item is Image -> TYPE_IMAGE_ITEM
            item is AdAdmob -> TYPE_AD_ADMOB
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVHolder<RVModel, *> {
        return when (viewType) {
            TYPE_IMAGE_ITEM -> ImageViewHolder(inflate(parent, R.layout.item_content_image))
            TYPE_AD_ADMOB -> AdViewHolder(inflate(parent, R.layout.item_ad_admob))
            else -> throw IllegalArgumentException("Invalid viewType : $viewType")
        }
    }

    /**
     * Two images with the same name count as unchanged even if other fields differ, so their rows
     * are not rebound; all other pairs use the base rule.
     */
    override fun areContentsTheSame(oldItem: RVModel, newItem: RVModel): Boolean {
        if(oldItem is Image && newItem is Image) {
            return oldItem.name == newItem.name
        }
        return super.areContentsTheSame(oldItem, newItem)
    }

    inner class ImageViewHolder(binding: ItemContentImageBinding) : RVHolder<RVModel, ItemContentImageBinding>(binding) {

        override fun bind(modelList: List<RVModel>, position: Int, listener: RVListener?) {
            val image = modelList[position] as Image
            binding.image = image
            binding.frameLayout.setOnClickListener {
                listener?.onItemClick(modelList, position)
            }
        }
    }

    inner class AdViewHolder(binding: ItemAdAdmobBinding) : RVHolder<RVModel, ItemAdAdmobBinding>(binding) {
        override fun bind(model: List<RVModel>, position: Int, listener: RVListener?) {
            val ad = model[position] as AdAdmob
            binding.adAdmob = ad
            // showBanner is called on every bind, so rebinding a recycled ad holder calls it again
            // for the same frame.
            AdHelpers.showBanner(binding.frameLayout)
        }
    }

    companion object {
        const val TYPE_IMAGE_ITEM = 1;
        const val TYPE_AD_ADMOB = 0;
    }
}
