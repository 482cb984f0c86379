/*
 * Shows shops from a ListViewModel in a RecyclerView and can insert a status banner row at
 * position 1 and an ad slider above the first shop. getItemCount, getItemViewType and getItem work
 * together to shift positions while a banner is visible: the banner row gets bannerViewType, and
 * getItem returns null for it. ShopViewHolder.bindItem fills a shop row and sends favourite
 * toggles through ShopActionListener. bindBanner fills the banner row with either the friends list
 * or the banner content. The ad pager, its adapter and the restored page live in the adapter and
 * are set by whichever holder binds the first shop with ads enabled.
 */
package ru.brarovan.cash4brandsandroidapp.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.nostra13.universalimageloader.core.ImageLoader

import io.reactivex.Observable

import it.xabaras.android.viewpagerindicator.widget.ViewPagerIndicator

import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.controls.FriendsShareHelpView
import ru.brarovan.cash4brandsandroidapp.impl.Actions
import ru.brarovan.cash4brandsandroidapp.impl.App
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.loadImage
import ru.brarovan.cash4brandsandroidapp.impl.setVisibleOrGone
import ru.brarovan.cash4brandsandroidapp.impl.setVisibleOrInvisible
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.model.Shop
import ru.brarovan.cash4brandsandroidapp.model.remote.BannerForPopularShopsResponse
import ru.brarovan.cash4brandsandroidapp.model.remote.share_social.FriendsList
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel

class ShopListAdapter(private val mContext: Context, shops: ListViewModel<Shop>, private var friendsList: FriendsList?, private var bannerClickHandler: ((BannerForPopularShopsResponse) -> Unit)?) : BaseListAdapter<Shop, ShopListAdapter.ShopViewHolder>(shops) {

    /**
     * Read only in bindItem, where it is combined with isFirstItem to decide whether a row shows
     * the ad slider.
     */
    private var adEnabled = false
    private var bannerAdapter: BannerPagerAdapter? = null
    /**
     * Assigned by initAdSlider, so currentAdPage stays -1 until a first row with ads enabled has
     * been bound.
     */
    private var adPager: ViewPager? = null
    /**
     * Applied as the starting page once the banner list for the slider has loaded.
     */
    private var adPosition: Int = 0
    private var listener: ShopActionListener? = null
    private var banner: BannerForPopularShopsResponse? = null
    /**
     * createItemViewHolder picks the banner layout by equality with this value. It must not collide
     * with any view type super.getItemViewType returns.
     */
    private var bannerViewType = 5

    fun getFriendsList(): FriendsList? = this.friendsList

    /**
     * False when no banner is set or the banner is not marked visible, so a hidden banner adds no
     * row.
     */
    fun hasBanner(): Boolean = this.banner?.visible ?: false

    fun getBannerClickHandler(): ((BannerForPopularShopsResponse) -> Unit)? = this.bannerClickHandler

    fun setAdPosition(position: Int) {
        adPosition = position
    }

    val currentAdPage: Int
        get() = if (adPager != null) adPager!!.currentItem else -1

    fun setListener(listener: ShopActionListener) {
        this.listener = listener
    }

    fun setFriendsList(friendsList: FriendsList?) {
        this.friendsList = friendsList
    }

    fun setAdEnabled(enabled: Boolean) {
        adEnabled = enabled
    }

    fun setBanner(banner: BannerForPopularShopsResponse?) {
        this.banner = banner

        // A banner with empty title and text and no image is treated as absent. For example, title
        // "", text "" and image null store null, so no banner row appears.
        if (banner != null && banner.text.isEmpty() && banner.title.isEmpty() && banner.image.isNullOrBlank()) {
            this.banner = null
        }

        // Handler() uses the calling thread's looper, so the refresh runs after this call returns.
        Handler().post {
            notifyDataSetChanged()
        }
    }

    /**
     * The banner row counts only when there is at least one shop. For example, 3 shops with a
     * visible banner give 4 items, and 0 shops give 0 even with a banner.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (super.getItemCount() > 0 && hasBanner()) 1 else 0

    /**
     * Position 1 is the banner slot whenever hasBanner is true. Every other position keeps the
     * base class's view type.
     */
    override fun getItemViewType(position: Int): Int = if (hasBanner() && position == 1) {
        bannerViewType
    } else {
        super.getItemViewType(position)
    }

    // while a banner is shown it occupies position 1, so later shops shift by one
    override fun getItem(position: Int): Shop? = if (hasBanner()) {
        // Example with a banner: position 0 gives shop 0, position 1 gives null, and position 3
        // gives shop 2.
        when (position) {
            0 -> super.getItem(0)
            1 -> null
            else -> super.getItem(position - 1)
        }
    } else {
        super.getItem(position)
    }

    /**
     * Only the banner view type inflates row_status_banner. Every other type gets row_shop, whose
     * view ids bindItem looks up.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder =
            ShopViewHolder(this, LayoutInflater.from(mContext).inflate(if (viewType == bannerViewType) R.layout.row_status_banner else R.layout.row_shop, parent, false))


    override fun onBindViewHolder(baseModelViewHolder: BaseModelViewHolder<Shop>, position: Int){
        super.onBindViewHolder(baseModelViewHolder, position)

        // The banner is bound after the base class has bound the row, and only at slot 1 while a
        // banner is visible.
        if ((baseModelViewHolder is ShopViewHolder) && hasBanner() && position == 1) {
            // A local copy lets the mutable property be smart-cast to non-null.
            val banner = banner
            if (banner != null) {
                (baseModelViewHolder).bindBanner(banner)
            }
        }
    }

    /**
     * As an inner class it reads and writes the adapter's fields, such as adPager, listener and
     * friendsList, directly.
     */
    inner class ShopViewHolder(val owner: ShopListAdapter, itemView: View) : BaseModelViewHolder<Shop>(itemView) {

        private var shop: Shop? = null
        private var loading: Boolean = false

        /**
         * Treated as not favourite while no shop is bound.
         */
        private val isFavorite: Boolean
            get() = if (shop != null) shop!!.isFavorite else false

        /**
         * Stores the pager in the adapter and loads banners. On success it builds a
         * BannerPagerAdapter, restores adPosition and attaches the page indicator. Errors go to
         * the logging handler.
         */
        private fun initAdSlider() {
            adPager = itemView.findViewById(R.id.shop_ad_viewpager)
            DataProvider.instance.getBannerForOnline(itemView.context).subscribe({ list ->
                bannerAdapter = BannerPagerAdapter(itemView.context, list)
                itemView.findViewById<ViewPager>(R.id.shop_ad_viewpager).adapter = bannerAdapter
                itemView.findViewById<ViewPager>(R.id.shop_ad_viewpager).currentItem = adPosition
                itemView.findViewById<ViewPagerIndicator>(R.id.viewpagerindicator).initWithViewPager(itemView.findViewById<ViewPager>(R.id.shop_ad_viewpager))

                // When the restored page is above 0, the pager is set to 0 and then back to that
                // page. With adPosition 2, the sequence is 2, then 0, then 2.
                if (itemView.findViewById<ViewPager>(R.id.shop_ad_viewpager).currentItem > 0) {
                    val currentAdPosition = itemView.findViewById<ViewPager>(R.id.shop_ad_viewpager).currentItem
                    itemView.findViewById<ViewPager>(R.id.shop_ad_viewpager).currentItem = 0
                    itemView.findViewById<ViewPager>(R.id.shop_ad_viewpager).currentItem = currentAdPosition
                }
            }, Actions.logExceptionHandler())
        }

        /**
         * The three favourite views are mutually exclusive: not favourite, favourite, or loading.
         * All three are hidden when no shop is bound.
         */
        fun updateFavoriteState() {
            itemView.findViewById<RelativeLayout>(R.id.layoutFavFalse).setVisibleOrGone(shop != null && !isFavorite && !loading)
            itemView.findViewById<RelativeLayout>(R.id.layoutFavTrue).setVisibleOrGone(shop != null && isFavorite && !loading)
            itemView.findViewById<ProgressBar>(R.id.layoutFavProgress).setVisibleOrGone(shop != null && loading)
        }

        override fun bindItem(item: Shop?, isFirstItem: Boolean, isLastItem: Boolean) {
            shop = item
            // A reused holder may still carry the loading flag from a toggle on its previous shop,
            // so it is reset here.
            loading = false

            if (item != null) {
                var showBonus: Boolean

                // The bonus display needs a logged-in user and non-blank ufp and ufp_bonus. The
                // old ufp is then shown struck through next to the bonus.
                if (App.instance.isLoggedIn && !shop!!.ufp.isNullOrBlank() && !shop!!.ufp_bonus.isNullOrBlank()) {
                    itemView.findViewById<TextView>(R.id.textViewUfpPrev).text = shop!!.ufp
                    itemView.findViewById<TextView>(R.id.textViewUfp).text = shop!!.ufp_bonus
                    itemView.findViewById<TextView>(R.id.textViewUfpPrev).paintFlags = itemView.findViewById<TextView>(R.id.textViewUfpPrev).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    itemView.findViewById<TextView>(R.id.textViewUfpPrev).setVisibleOrInvisible(true)
                    showBonus = true
                } else {
                    showBonus = false
                }

                // Without a bonus, the previous-value view is made invisible and the plain ufp is
                // shown.
                if (!showBonus) {
                    itemView.findViewById<TextView>(R.id.textViewUfpPrev).setVisibleOrInvisible(false)
                    itemView.findViewById<TextView>(R.id.textViewUfp).text = item.ufp
                }

                // Clears the logo first so a recycled row does not show the previous shop's image
                // while the new one loads.
                itemView.findViewById<ImageView>(R.id.imageViewLogo).setImageResource(0)
                ImageLoader.getInstance().displayImage(App.instance.getImageUrl(item.image_medium), itemView.findViewById<ImageView>(R.id.imageViewLogo))

                itemView.setOnClickListener { listener?.onShopClicked(item) }

                itemView.findViewById<FrameLayout>(R.id.layout_fav).setOnClickListener {
                    if (listener != null) {
                        // Casts the row's context to Activity. The toggle runs only through
                        // requireLoginThen.
                        App.instance.requireLoginThen(itemView.context as Activity) {
                            // The progress view stays visible until the toggle Observable
                            // terminates, whether it succeeds or fails, and doOnTerminate then
                            // hides it.
                            loading = true
                            updateFavoriteState()

                            listener!!.toggleFavorite(shop!!)
                                    .doOnTerminate {
                                        loading = false
                                        updateFavoriteState()
                                    }
                                    .subscribe({ shop ->
                                        item.isFavorite = shop.isFavorite
                                        // Rebinds the whole row so every view reflects the new
                                        // favourite flag, unless the row now shows another shop.
                                        if (this@ShopViewHolder.shop === item) {
                                            bindItem(item, isFirstItem, isLastItem)
                                        }
                                    }, Actions.showExceptionHandler(itemView.context)
                                    )
                        }
                    }
                }

                // The ad slider appears only on the first shop row, and only when ads are enabled.
                val hasAd = isFirstItem && adEnabled

                itemView.findViewById<ConstraintLayout>(R.id.shop_ad).visibility = if (hasAd) View.VISIBLE else View.GONE

                if (hasAd) {
                    initAdSlider()
                }

                val params = itemView.findViewById<ConstraintLayout>(R.id.row_shop_content).layoutParams as RelativeLayout.LayoutParams

                // The content gets a top margin from row_shop_ad_content_margin when the ad is
                // shown, and 0 otherwise.
                params.setMargins(0, if (!hasAd)
                    0
                else
                    itemView
                            .context
                            .resources
                            .getDimension(R.dimen.row_shop_ad_content_margin).toInt(), 0, 0)

                itemView.findViewById<ConstraintLayout>(R.id.row_shop_content).layoutParams = params

                itemView.findViewById<TextView>(R.id.textViewCashbackLabel).text =
                        if (item.isNoCashback) {
                            // The label text comes from AppConfigCache keys, so it depends on
                            // whether the shop has cashback.
                            AppConfigCache.getString("cfb_online_without_cashback")
                        } else {
                            AppConfigCache.getString("cfb_online_cashback")
                        }

                // The top spacer shows only on the first row when it has no ad.
                itemView.findViewById<Space>(R.id.spaceTop).visibility = if (hasAd || !isFirstItem) View.GONE else View.VISIBLE
            }

            // This also runs for a null item, which hides all three favourite views.
            updateFavoriteState()
        }

        fun bindBanner(banner: BannerForPopularShopsResponse) {
            // A non-empty friends list takes precedence, and the banner's own title, image and
            // text stay hidden.
            if ((friendsList != null) && !(friendsList?.friends.isNullOrEmpty())) {
                itemView.findViewById<ConstraintLayout>(R.id.row_shop_content_frame_banner).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.friendSocial).visibility = View.VISIBLE

                itemView.findViewById<TextView>(R.id.title).setOnClickListener {
                    FriendsShareHelpView(mContext, friendsList?.help).also {
                        it.setActivity(mContext as Activity)
                        it.show()
                    }
                }
                // Two trailing spaces are added, and the last one is covered by the icon span. For
                // example, "Friends" becomes "Friends  " of length 9, with the span over index 8
                // to 9.
                val title = "${friendsList?.title}  "
                val sb = SpannableStringBuilder(title)
                val icon = ImageSpan(mContext, R.drawable.exclamation_circle, ImageSpan.ALIGN_BASELINE)
                sb.setSpan(icon, title.length-1, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                itemView.findViewById<TextView>(R.id.title).text = sb
                // Gets a new FriendsSocialAdapter on every bind.
                itemView.findViewById<RecyclerView>(R.id.friendsSocialList).adapter = FriendsSocialAdapter(mContext, friendsList?.friends)
            } else {
                itemView.findViewById<LinearLayout>(R.id.friendSocial).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.row_shop_content_frame_banner).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvRowStatusBannerTitle).text = banner.title
                itemView.findViewById<ImageView>(R.id.ivRowStatusBanner).loadImage(App.instance.getImageUrl(banner.image))
                itemView.findViewById<TextView>(R.id.tvRowStatusBannerText).text = banner.text
                // A click calls the owner's banner handler and does nothing when that handler is
                // null.
                itemView.setOnClickListener { owner.getBannerClickHandler()?.invoke(banner) }
            }
        }

    }

    /**
     * Implemented by the screen hosting the list. toggleFavorite emits the updated shop, whose
     * isFavorite is copied onto the bound item before the row is rebound.
     */
    interface ShopActionListener {
        fun onShopClicked(shop: Shop)
        fun toggleFavorite(shop: Shop): Observable<Shop>
    }

}
