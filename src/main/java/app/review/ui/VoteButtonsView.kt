package app.review.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.account.UserAccount
import app.core.DrawableIds
import app.ui.util.ColorUtils
import app.ui.util.Dimens
import com.syvorix.android.femaentities.entities.Post
import fema.moviesfad.R
import unnamed.ActionClickListener
import unnamed.ContextActionListener

/**
 * The vote bar of a post: an up button, the score and a down button. PostView binds them; the
 * colours and click actions for a score and a vote come from here.
 */
class VoteButtonsView(context: Context) : LinearLayout(context) {

    val upButton = ImageButton(context)
    val scoreText = TextView(context)
    val downButton = ImageButton(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        upButton.setImageResource(DrawableIds.ic_thumb_up_black_24dp)
        upButton.setBackgroundResource(0)
        downButton.setImageResource(DrawableIds.ic_thumb_down_black_24dp)
        downButton.setBackgroundResource(0)
        scoreText.gravity = Gravity.CENTER
        scoreText.minWidth = Dimens.DP24
        addView(upButton, Dimens.DP40, Dimens.DP40)
        addView(scoreText)
        addView(downButton, Dimens.DP40, Dimens.DP40)
    }

    /**
     * A negative score is shown in dark red; any other keeps the given colour.
     */
    fun scoreColor(color: Int, value: Long): Int =
        if (value < 0) ColorUtils.resolveColor(context, R.color.md_red_900) else color

    /**
     * The up button is green while the user's vote is up.
     */
    fun upVoteTint(color: Int, vote: Boolean?): Int =
        if (vote == true) ColorUtils.resolveColor(context, R.color.md_green_600) else color

    /**
     * The down button is red while the user's vote is down.
     */
    fun downVoteTint(color: Int, vote: Boolean?): Int =
        if (vote == false) ColorUtils.resolveColor(context, R.color.md_red_600) else color

    /**
     * A click on up takes back an up vote, asks a local user to log in, or votes up; with voting
     * not allowed there is no action.
     */
    fun upVoteListener(user: UserAccount, post: Post, enabled: Boolean, vote: Boolean?): View.OnClickListener? {
        val holder = PositiveActionTransform(this, user, post)
        return when {
            vote == true -> ActionClickListener(0, holder)
            user.isLocal -> ActionClickListener(1, holder)
            enabled -> ActionClickListener(2, holder)
            else -> null
        }
    }

    /**
     * The same for down: takes back a down vote, asks a local user to log in, or votes down.
     */
    fun downVoteListener(user: UserAccount, post: Post, enabled: Boolean, vote: Boolean?): View.OnClickListener? {
        val holder = NegativeActionTransform(this, user, post)
        return when {
            vote == false -> ContextActionListener(0, holder)
            user.isLocal -> ContextActionListener(1, holder)
            enabled -> ContextActionListener(2, holder)
            else -> null
        }
    }
}

/**
 * Who may vote on a post.
 */
object VoteRules {
    /**
     * Only an account of the cloud can vote; a local account is asked to log in instead.
     */
    fun canVote(user: UserAccount, post: Post): Boolean = !user.isLocal
}
