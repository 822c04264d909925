/*
 * Renders the Image items of an RVModel list as double-image cards with a click button and a
 * looping lock animation. getItemViewType gives each item a view type, onCreateViewHolder inflates
 * a binding only for Image items, and DoubleViewHolder binds the image and wires the button to the
 * shared listener.
 */
package com.evronix.wallpaper.views.pages.fragments.doubles

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.base.library.recyclerview.RVListener
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.databinding.ItemDoubleImageBinding
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.extensions.doOnEnd

class DoublesRVA(list: List<RVModel>? = null, listener: RVListener? = null) : RVAdapter<RVModel>(list, listener) {

    companion object {
        private const val VIEW_TYPE_DOUBLE_IMAGE = 1
        private const val VIEW_TYPE_INVALID = -1
    }

    /**
     * Any model that is not an Image gets VIEW_TYPE_INVALID, which onCreateViewHolder rejects by
     * throwing, so the list must hold only Images.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is Image -> VIEW_TYPE_DOUBLE_IMAGE
        else -> VIEW_TYPE_INVALID
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_DOUBLE_IMAGE -> DoubleViewHolder(inflate(parent, R.layout.item_double_image) as ItemDoubleImageBinding)
        else -> throw IllegalArgumentException("Invalid viewType : $viewType")
    }

    inner class DoubleViewHolder(binding: ItemDoubleImageBinding) : RVHolder<RVModel, ItemDoubleImageBinding>(binding) {
        override fun bind(modelList: List<RVModel>, position: Int, listener: RVListener?) {
            // The cast relies on getItemViewType having routed only Image items to this holder.
            val image = modelList[position] as Image

            with(binding) {
                setImage(image)

                // Passes the whole list and the position so the listener can find the clicked item
                // itself; a null listener makes the click do nothing.
                fab.setOnClickListener { listener?.onItemClick(modelList, position) }

                // Start the looping lock animation only once per view
                if (ivDoubleLock.animation == null) {
                    val slideUp: Animation = AnimationUtils.loadAnimation(AWApp.getContext(), R.anim.slide_up)
                    val slideDown: Animation = AnimationUtils.loadAnimation(AWApp.getContext(), R.anim.slide_down)
                    val fadeIn: Animation = AnimationUtils.loadAnimation(AWApp.getContext(), R.anim.fade_in)

                    // The three end callbacks chain slide up, slide down and fade in, then back to
                    // slide up, so the lock animates in an endless cycle.
                    slideUp.doOnEnd { ivDoubleLock.startAnimation(slideDown) }
                    slideDown.doOnEnd { ivDoubleLock.startAnimation(fadeIn) }
                    fadeIn.doOnEnd { ivDoubleLock.startAnimation(slideUp) }

                    ivDoubleLock.startAnimation(slideUp)
                }

            }
        }
    }

}
