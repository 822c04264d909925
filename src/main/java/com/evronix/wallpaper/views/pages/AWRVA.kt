/*
 * Turns a mixed list of RVModel items (images, sliders, tags, recommended apps, double banners and
 * native ads) into RecyclerView rows, with an optional loading footer after the data.
 * getItemViewType maps each model's class to a view-type id, and onCreateViewHolder turns that id
 * into the matching inner holder. Each holder's bind receives the model list and a position. The
 * footer has no model behind it: footerVisible adds one row to the count, and
 * onLoadingStateChanged shows or hides it with insert and remove notifications. Slider holders
 * share savedPosition so a rebound pager resumes on its last page, and image likes update
 * CacheSource favorites and post an EventBus event.
 */
package com.evronix.wallpaper.views.pages

import android.view.View
import android.view.ViewGroup
import com.evronix.base.databinding.ItemPagingProgressBinding
import com.evronix.base.extensions.setGone
import com.evronix.base.extensions.setVisible
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.base.library.recyclerview.RVListener
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.ItemAdAdmobBinding
import com.evronix.wallpaper.databinding.ItemAdMopubBinding
import com.evronix.wallpaper.databinding.ItemCategoryBinding
import com.evronix.wallpaper.databinding.ItemDoubleBannerBinding
import com.evronix.wallpaper.databinding.ItemImageBinding
import com.evronix.wallpaper.databinding.ItemRecommendedBinding
import com.evronix.wallpaper.databinding.ItemSliderRvaBinding
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.AdAdmob
import com.evronix.wallpaper.datasource.model.AdMopub
import com.evronix.wallpaper.datasource.model.DoubleBanner
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.datasource.model.Recommended
import com.evronix.wallpaper.datasource.model.Slider
import com.evronix.wallpaper.datasource.model.Tag
import com.evronix.wallpaper.helpers.analytics.AnalyticsHelper
import com.evronix.wallpaper.helpers.busprovider.Favorites
import com.evronix.wallpaper.views.content.ContentActivity
import com.evronix.wallpaper.views.pages.fragments.latest.FeaturedVPA
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider
import com.like.LikeButton
import com.like.OnLikeListener
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.ViewBinder
import org.greenrobot.eventbus.EventBus

class AWRVA :
    RVAdapter<RVModel>(),
    SectionTitleProvider {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    companion object {
        private const val FOOTER_VIEW_TYPE = 0
        private const val RECOMMENDED_VIEW_TYPE = 1
        private const val NORMAL_VIEW_TYPE = 2
        private const val SLIDER_VIEW_TYPE = 3
        private const val TAG_VIEW_TYPE = 4
        private const val DOUBLE_BANNER_TYPE = 5
        private const val ADS_ADMOB_TYPE = 6
        private const val ADS_MOPUB_TYPE = 7

    }

    /**
     * Pager page of the last recycled slider. Every SliderViewHolder shares it and reapplies it on
     * its next bind; it starts at the first page.
     */
    private var savedPosition = 0
    /**
     * Whether the loading footer row is shown; it stays true until onLoadingStateChanged passes
     * false.
     */
    private var footerVisible = true
    /**
     * Set to true whenever the user likes or unlikes an image; nothing in this class resets it.
     */
    var isFavoriteChanged = false

    /**
     * The footer is the last row when shown, e.g. 10 models give itemCount 11 and footer index 10;
     * otherwise -1, which no real position matches.
     */
    private val footerPosition
        get() = if (footerVisible) itemCount - 1 else -1

    fun isFooterPosition(position: Int) = footerVisible && position == footerPosition

    override fun hasFooter() = footerVisible

    /**
     * Counts the footer as one extra row after the models held by the base adapter.
     */
    override fun getItemCount(): Int {
        return if (footerVisible) {
            super.getItemCount() + 1 /* footer */
        } else {
            super.getItemCount()
        }
    }

    /**
     * The footer is checked first because its position has no model to look up; an unknown model
     * class yields -1, which onCreateViewHolder rejects.
     */
    override fun getItemViewType(position: Int): Int = when {
        isFooterPosition(position) -> FOOTER_VIEW_TYPE
        else -> {
            val item = getItem(position)
            when (item) {
                is Recommended -> RECOMMENDED_VIEW_TYPE
                is Image -> NORMAL_VIEW_TYPE
                is Slider -> SLIDER_VIEW_TYPE
                is Tag -> TAG_VIEW_TYPE
                is DoubleBanner -> DOUBLE_BANNER_TYPE
                is AdAdmob -> ADS_ADMOB_TYPE
                is AdMopub -> ADS_MOPUB_TYPE
                else -> -1
            }
        }
    }

    /**
     * Notifies before flipping the flag so itemCount still reflects the old state. When hiding,
     * itemCount - 1 is the footer's index; when showing, itemCount equals the model count, which
     * is the index the new footer takes. An unchanged value does nothing, so repeated calls send
     * no duplicate notifications.
     */
    override fun onLoadingStateChanged(footer: Boolean) {
        if (footerVisible != footer) {
            if (footerVisible) {
                notifyItemRemoved(itemCount - 1)
            } else {
                notifyItemInserted(itemCount)
            }
            footerVisible = footer
        }
    }

    /**
     * Each model type is compared on one field only, so two Image items with the same name count
     * as unchanged even if other fields differ. Mixed types and AdMopub fall back to the base
     * comparison.
     */
    override fun areContentsTheSame(oldModel: RVModel, newModel: RVModel): Boolean {
        return when {
            oldModel is Image && newModel is Image -> {
                oldModel.name == newModel.name
            }
            oldModel is DoubleBanner && newModel is DoubleBanner -> {
                oldModel.imageUrl == newModel.imageUrl
            }
            oldModel is Recommended && newModel is Recommended -> {
                oldModel.packageName == newModel.packageName
            }
            oldModel is Tag && newModel is Tag -> {
                oldModel.name == newModel.name
            }
            // Two ads whose nativeAd is null compare equal, since both sides give null headline
            // and body.
            oldModel is AdAdmob && newModel is AdAdmob -> {
                oldModel.nativeAd?.headline == newModel.nativeAd?.headline
                        && oldModel.nativeAd?.body == newModel.nativeAd?.body
            }
            else -> super.areContentsTheSame(oldModel, newModel)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): com.evronix.base.library.recyclerview.RVHolder<RVModel, *> = when (viewType) {
        FOOTER_VIEW_TYPE -> {
            EmptyViewHolder(
                inflate(parent, R.layout.item_paging_progress)
            )
        }
        RECOMMENDED_VIEW_TYPE -> {
            MarketViewHolder(
                inflate(parent, R.layout.item_recommended)
            )
        }
        NORMAL_VIEW_TYPE -> {
            ImageViewHolder(
                inflate(parent, R.layout.item_image)
            )
        }
        SLIDER_VIEW_TYPE -> {
            SliderViewHolder(
                inflate(parent, R.layout.item_slider_rva)
            )
        }
        TAG_VIEW_TYPE -> {
            TagViewHolder(
                inflate(parent, R.layout.item_category)
            )
        }
        DOUBLE_BANNER_TYPE -> {
            DoubleViewHolder(
                inflate(parent, R.layout.item_double_banner)
            )
        }
        ADS_ADMOB_TYPE -> {
            AdAdmobViewHolder(
                inflate(parent, R.layout.item_ad_admob)
            )
        }
        ADS_MOPUB_TYPE -> {
            AdMopubViewHolder(
                inflate(parent, R.layout.item_ad_mopub)
            )
        }
        else -> throw IllegalArgumentException("Invalid viewType : $viewType")
    }

    /**
     * Fast-scroll bubble text: the uppercased first letter of a Tag's name, e.g. "animals" gives
     * "A". Other items and the footer give an empty string. A Tag needs a non-null, non-empty
     * name, or this throws.
     */
    override fun getSectionTitle(position: Int): String {
        if (isFooterPosition(position)) return ""
        val item = getItem(position)
        return if (item is Tag)
            item.name!!.first().uppercaseChar().toString()
        else ""
    }

    /**
     * The footer has no model, so only non-footer rows reach the base bind.
     */
    override fun onBindViewHolder(holder: RVHolder<RVModel, *>, position: Int) {
        if (!isFooterPosition(position)) {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Recording the pager page here lets the next SliderViewHolder bind reopen on it, since bind
     * builds a new pager adapter each time.
     */
    override fun onViewRecycled(holder: RVHolder<RVModel, *>) {
        super.onViewRecycled(holder)

        if (holder is SliderViewHolder) {
            //save last state
            savedPosition = holder.binding.viewpager.currentItem
        }
    }

    /**
     * Holder for the footer's progress layout; it has nothing to bind.
     */
    inner class EmptyViewHolder(
        binding: ItemPagingProgressBinding
    ) : RVHolder<RVModel, ItemPagingProgressBinding>(binding) {
        override fun bind(model: List<RVModel>, position: Int, listener: RVListener?) {

        }
    }

    inner class SliderViewHolder(
        binding: ItemSliderRvaBinding
    ) : RVHolder<RVModel, ItemSliderRvaBinding>(binding) {
        /**
         * Builds a fresh FeaturedVPA on every bind. Tapping a page opens ContentActivity with the
         * whole featured list and the tapped image's name.
         */
        override fun bind(model: List<RVModel>, position: Int, listener: RVListener?) {
            val item = model[position]
            item as Slider
            binding.slider = item

            val vpa = FeaturedVPA(object : FeaturedVPA.ViewPagerClickListener {
                override fun onItemClick(featuredList: ArrayList<Image>, index: Int) {
                    val currentImage = featuredList[index]
                    ContentActivity.start(
                        binding.root.context,
                        featuredList,
                        currentImage?.name
                    )
                }
            })
            vpa.setItems(item.itemList)

            // The adapter must be set before setCurrentItem, since the pager has no pages to move
            // to until then.
            binding.viewpager.adapter = vpa
            //restore last state
            binding.viewpager.setCurrentItem(savedPosition, false)
        }
    }

    inner class ImageViewHolder(
        binding: ItemImageBinding
    ) : RVHolder<RVModel, ItemImageBinding>(binding) {
        override fun bind(model: List<RVModel>, position: Int, listener: RVListener?) {
            val item = model[position]
            item as Image
            binding.image = item

            binding.container.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Out-of-range positions, such as -1 while the holder is not tied to an
                    // adapter row, fall back to 0 so the listener gets a usable index.
                    val safePosition = if ((adapterPosition < 0) || (adapterPosition >= itemCount))
                        0
                    else
                        adapterPosition
                    listener?.onItemClick(model, safePosition)
                }
            })

            // The like button is shown only when CacheSource is enabled; otherwise it is hidden
            // and no like listener is attached.
            if (CacheSource.enabled) {
                binding.likeButton.setVisible()
                binding.likeButton.setOnLikeListener(object : OnLikeListener {
                    // Marks the image, appends it to the cached favorites, writes the list back,
                    // flags the change and posts a Favorites event carrying the list and item so
                    // subscribers can refresh. If favorites is not an ArrayList, the cast gives
                    // null, and that null is what gets stored and posted.
                    override fun liked(likeButton: LikeButton?) {
                        item.favorited = true
                        val favoriteList = (CacheSource.favorites as? ArrayList<Image>)
                        favoriteList?.add(item)
                        CacheSource.favorites = favoriteList
                        isFavoriteChanged = true
                        EventBus.getDefault().post(Favorites(favoriteList, item))
                        //log
                        AnalyticsHelper.analyticsManager.logEvent("image_favorite_added") {
                            put("item_name", item.name)
                        }
                    }

                    // Mirror of liked: clears the flag, removes the item from the cached list,
                    // stores the list and posts the same event. The remove relies on Image
                    // equality to find the entry.
                    override fun unLiked(likeButton: LikeButton?) {
                        item.favorited = false
                        val favoriteList = (CacheSource.favorites as? ArrayList<Image>)
                        favoriteList?.remove(item)
                        CacheSource.favorites = favoriteList
                        isFavoriteChanged = true
                        EventBus.getDefault().post(Favorites(favoriteList, item))
                        //log
                        AnalyticsHelper.analyticsManager.logEvent("image_favorite_removed") {
                            put("item_name", item.name)
                        }
                    }
                })
            } else {
                binding.likeButton.setGone()
            }
        }
    }

    inner class AdAdmobViewHolder(
        binding: ItemAdAdmobBinding
    ) : RVHolder<RVModel, ItemAdAdmobBinding>(binding) {
        override fun bind(model: List<RVModel>, position: Int, listener: RVListener?) {
            val item = model[position]
            item as AdAdmob
            binding.adAdmob = item

            // A present native ad is shown and attached to the ad view; a null nativeAd hides the
            // view so an empty slot takes no space.
            item.nativeAd?.let {
                binding.nativeAd.setVisible()
                binding.nativeAd.setNativeAd(it)
            } ?: binding.nativeAd.setGone()
        }
    }

    inner class AdMopubViewHolder(
        binding: ItemAdMopubBinding
    ) : RVHolder<RVModel, ItemAdMopubBinding>(binding) {
        override fun bind(model: List<RVModel>, position: Int, listener: RVListener?) {
            val item = model[position]
            item as AdMopub
            binding.adMopub = item

            item.nativeAd?.let {
                binding.ad.setVisible()
                // A new AdapterHelper is created on each bind, used here only to render
                // item.nativeAd into a view.
                val adapterHelper =
                    AdapterHelper(binding.root.context, /* start position */0, /* interval */2)
                val viewBinder = ViewBinder.Builder(0).build()
                val adView = adapterHelper.getAdView(null, null, item.nativeAd, viewBinder)
                // The ad view may still sit in a container from an earlier bind, and adding a view
                // that already has a parent throws, so it is detached first. removeAllViews then
                // clears any previous ad from this container.
                adView.parent?.let { (it as? ViewGroup)?.removeView(adView) }
                binding.ad.removeAllViews()
                binding.ad.addView(adView)
            } ?: binding.ad.setGone()
        }
    }

    inner class TagViewHolder(
        binding: ItemCategoryBinding
    ) : RVHolder<RVModel, ItemCategoryBinding>(binding) {
        override fun bind(model: List<RVModel>, position: Int, listener: RVListener?) {
            val item = model[position]
            item as Tag
            binding.category = item

            // TagClickListener opens the wallpaper list for this tag.
            binding.root.setOnClickListener(TagClickListener(item))
        }
    }

    inner class MarketViewHolder(
        binding: ItemRecommendedBinding
    ) : RVHolder<RVModel, ItemRecommendedBinding>(binding) {
        override fun bind(model: List<RVModel>, position: Int, listener: RVListener?) {
            val item = model[position]
            item as Recommended
            binding.recommended = item

            // MarketClickListener logs the tap and opens this app's store page.
            binding.root.setOnClickListener(MarketClickListener(item))
        }
    }

    inner class DoubleViewHolder(
        binding: ItemDoubleBannerBinding
    ) : RVHolder<RVModel, ItemDoubleBannerBinding>(binding) {
        override fun bind(model: List<RVModel>, position: Int, listener: RVListener?) {
            val item = model[position]
            item as DoubleBanner
            binding.doubleBanner = item

            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Reports the tap through the RVListener with the whole model list and this
                    // holder's current adapter position.
                    listener?.onItemClick(model, adapterPosition)
                }
            })
        }
    }
}
