/*
 * Builds a review card as a FrameLayout that holds a PostView, with a popup menu button in its
 * top-end corner and a rating circle centred horizontally over the card's top edge. The rating
 * view's visibility sets the card's geometry: when the circle is shown, the container is pushed
 * down and padded by half the circle size so the circle overlaps it. bind fills the container,
 * menu and rating for a ReviewPost, and skips the work when the same post is bound again.
 */
package app.review.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams as LP
import app.account.UserAccount
import app.dataflow.Field2
import app.dataflow.MutableField
import app.dataflow.field.ConstantState
import app.entity.Entity
import app.menu.icons.MenuPresenter
import app.menu.icons.setActions
import app.ui.explore.BaseApplication
import app.ui.gallery.PopupMenuButton
import com.syvorix.android.femaentities.entities.ReviewPost
import view.binding.setVisible

@SuppressLint("ViewConstructor")
class PostView2(context: Context, val users: MutableField<Set<Entity.EntityKey>>?, val blurAllPosts: Field2<Boolean>) : FrameLayout(context) {
    val container: PostView
    val menu: MenuPresenter
    val ratingView: RatingView

    var post: Any? = null


    init {
        clipChildren = false

        container = PostView(context, users, blurAllPosts)

        val menuButton = PopupMenuButton(context, true)
        menu = MenuPresenter(menuButton, 0, true, 6)
        container.addView(menuButton, LP(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))


        addView(container, LP(MATCH_PARENT, WRAP_CONTENT))

        // Overriding setVisibility keeps the layout in step with the circle. If circleSize were
        // 48, showing it gives the container a 24 px top margin and inner top padding, so the
        // circle's lower half sits on the card; hiding it resets both to 0. requestLayout runs
        // only when the margin actually changes. The cast works only because container was already
        // added with FrameLayout params, which are margin params.
        ratingView = object : RatingView(context) {
            override fun setVisibility(visibility: Int) {
                super.setVisibility(visibility)
                container.setInternalTopPadding(if (visibility == VISIBLE) RatingConstants.circleSize / 2 else 0)
                val actualMargin = if (visibility == VISIBLE) RatingConstants.circleSize / 2 else 0
                (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    if (topMargin != actualMargin) {
                        topMargin = actualMargin
                        container.requestLayout()
                    }
                }
            }
        }
        val circleSize = RatingConstants.circleSize
        addView(ratingView, LP(circleSize, circleSize, Gravity.CENTER_HORIZONTAL))

        // Setting VISIBLE goes through the override above, so the offset is applied before any
        // post is bound.
        ratingView.visibility = VISIBLE
    }

    fun bind(forUser: UserAccount, post: ReviewPost) {
        // Rebinding is skipped when the post equals the one already shown. PostAdapter also stores
        // TraktComment objects in post, which is why it is typed Any?.
        if (post != this.post) {
            this.post = post
            container.bindReview(forUser, post)
            menu setActions (BaseApplication.get().propertyModel.getRelatedItems(forUser.user, post))

            ratingView.setRating(post)
            ratingView.setVisible(ConstantState.TRUE_STATE)
        }

    }
}
