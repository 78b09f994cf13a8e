/*
 * Adapts a paged list of posts into PostView2 cards, where each post is an ExploreItem whose
 * entity is a ReviewPost or a TraktComment. Both kinds use the same view class but separate view
 * types, so a recycled view is reused only for the same kind of post. Every card shares one users
 * set field and the blurAllPosts flag passed in.
 */
package app.ui.explore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dataflow.Field2
import app.dataflow.operators.ParcelUtil
import app.entity.Entity
import app.explore.ExploreContext as ExploreItem
import app.list.async.ViewHolder
import app.menu.icons.setActions
import app.review.ui.PostView2
import app.ui.card.ProgressFrame
import app.ui.list.LoadingAdapter
import app.ui.util.PagedLoader
import app.util.ViewUtils
import app.view.binding.isNotNull
import app.view.binding.valueOr
import com.syvorix.android.femaentities.entities.ReviewPost
import com.syvorix.android.femaentities.entities.TraktComment
import view.binding.setVisible

class PostAdapter<T,I : PagedLoader<T>>(context: Context,val blurAllPosts: Field2<Boolean>): LoadingAdapter<View,T,I>(context, 25,10){
    val users = ParcelUtil.createSetField<Entity.EntityKey>()

    override fun bindItem(itemView: View, item: T) {
        when (getViewType(item)) {
            TYPE_ITEM_COMPACT -> {
                val x = item as ExploreItem
                val post = x.entity as TraktComment
                val userInfo = x.basicUserInfo
                (itemView as PostView2).apply {

                    // Mirrors PostView2.bind for comments, with the same equality check on post to
                    // skip rebinding. The differences are that the container gets bindTraktComment
                    // and the rating circle shows only when userRating is non-null. Through
                    // RatingView's visibility override, that also adds or removes the card's top
                    // offset.
                    if (post != this.post){
                        this.post = post
                        container.bindTraktComment(userInfo, post)
                        menu setActions (BaseApplication.get().propertyModel.getRelatedItems(userInfo.user, post))
                        ratingView.setRating(post)

                        ratingView.apply { setVisible(post.userRating.isNotNull() valueOr false)}
                    }
                }
            }
            TYPE_ITEM_NORMAL -> {
                val item2 = item as ExploreItem
                val post = item2.entity as ReviewPost
                (itemView as PostView2).bind(item2.basicUserInfo,post)
            }
            else -> throw IllegalStateException()
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(when (viewType) {
            TYPE_ITEM_NORMAL -> {
                PostView2(context, users,blurAllPosts)
            }
            TYPE_ITEM_COMPACT -> {
                PostView2(context, users,blurAllPosts)
            }
            else -> {
                throw IllegalStateException("Invalid item view type $viewType")
            }
        }).also { ViewUtils.attachToParent(it,parent) }
    }

    override fun createLoadingView(): View {
        return ProgressFrame.prefetcher.create(context)
    }

    override fun getViewType(item: T): Int {
        // ReviewPost maps to 1 and TraktComment maps to 2. Any other entity type throws an error
        // that names the type.
        return when ((item as ExploreItem).entity) {
            is ReviewPost -> TYPE_ITEM_NORMAL
            is TraktComment -> TYPE_ITEM_COMPACT
            else -> throw IllegalStateException("Invalid post of entity ${item.entity!!.entityTypeName}")
        }
    }
}

/**
 * This numbering is private to this file and independent of the constants in the explore adapter
 * file.
 */
private const val TYPE_ITEM_NORMAL = 1
private const val TYPE_ITEM_COMPACT = 2
