/*
 * Lays out one post card and binds a post's reactive fields to it. The constructor builds a fixed
 * tree once: a vertical column with a no-text label, a text area under a blur overlay and a
 * spoiler warning, and a footer with avatar, name, date and vote buttons. bindReview and
 * bindTraktComment call bindPost for votes, date and covering, then bind text and author for their
 * post type. Covering follows the post's spoiler state, the shared blurAllPosts field and the
 * shared hiddenPosts set; tapping a covered post adds its key to that set, which uncovers it.
 */
package app.review.ui

import app.data.async.map
import app.data.async.flatMap
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvorix.android.femaentities.entities.Post
import com.syvorix.android.femaentities.entities.ReviewPost
import com.syvorix.android.femaentities.entities.TraktComment
import com.syvorix.android.femaentities.entities.TraktUser
import com.syvorix.android.femaentities.entities.User
import fema.moviesfad.R
import app.account.UserAccount
import app.account.CloudSession
import app.util.formatResString
import app.core.padding
import app.core.rMargin
import app.util.getResString as resString
import app.core.setupContainer
import app.core.topPadding
import app.dataflow.Field2
import app.dataflow.MutableField
import view.binding.setAlpha as bindAlpha
import view.binding.setEnabled as bindEnabled
import view.binding.setOnClickListener as bindOnClick
import view.binding.setTextColor as bindTextColor
import view.binding.setColorFilterColor as bindTint
import view.binding.setVisibility as bindVisibility
import view.binding.setVisible as bindVisible
import app.view.binding.valueOr as toFieldOr
import app.ui.util.ViewStyles
import app.data.async.Loaded as LoadedState
import app.data.async.Observable
import app.data.async.WorkContext
import f.a.c.o.state.ConstantValueState
import data.result.transform.toAttribute as asObservable
import data.result.transform.attributeOfValue as constantOf
import data.result.transform.not
import app.dataflow.field.ConstantState
import app.dataflow.operators.ParcelUtil.combineTwoFields as combineFields
import app.dataflow.operators.ParcelUtil.combineFields as combineList
import app.dataflow.FieldOpsKt.fieldOf
import data.result.transform.betweenValues as transform
import app.image.source.DrawableSource as ResourceImageSource
import app.image.staticImage
import app.entity.Entity.EntityKey
import app.ui.binding.bindImage
import app.ui.binding.bindText
import app.ui.card2.ExpandableTextView
import app.ui.util.Dimens.DP16
import app.ui.util.Dimens.DP24
import app.ui.util.Dimens.DP32
import app.ui.util.Dimens.DP4
import app.ui.util.Dimens.DP8
import app.ui.util.Dimens.minItemHeight as MIN_ITEM_HEIGHT
import app.ui.theme.ThemeColors.accentColor
import app.ui.util.ColorScheme
import app.ui.util.Dimens.dpToPx
import app.ui.widget2.FlowLayout
import app.ui.util.ViewStyles.applyImageTint as tintIcon
import app.ui.widget.StackItemOverlay
import java.util.Date

/**
 * A null hiddenPosts turns covering off for every post bound here; blurAllPosts, when true, covers
 * each post whose key is not yet in hiddenPosts.
 */
class PostView(
    context: Context,
    private val hiddenPosts: MutableField<Set<EntityKey>>?,
    private val blurAllPosts: Field2<Boolean>
) : FrameLayout(context) {

    private val column = LinearLayout(context)
    private val textContainer = FrameLayout(context)
    private val noTextLabel = TextView(context)
    private val spoilerOverlay = LinearLayout(context)
    private val clickableFrame = FrameLayout(context)
    private val expandableText = ExpandableTextView(context, null, 0)
    private val avatar: ImageView = ImageView(context)
    private val username: TextView = TextView(context).also { ViewStyles.applyTextStyle(it) }
    private val timestamp: TextView = TextView(context, null, android.R.attr.textAppearanceSmall)
    private val voteBar = VoteButtonsView(context)
    /**
     * Built over textContainer and added to clickableFrame before the warning, so the warning
     * draws above it; its alpha is 1 while the post is covered and 0 otherwise.
     */
    private val spoilerBlur: StackItemOverlay

    /**
     * Children are added in display order: the no-text label, then textContainer, then the footer;
     * setText shows exactly one of the first two.
     */
    init {
        setupContainer()
        column.orientation = LinearLayout.VERTICAL
        noTextLabel.apply {
            setText(R.string.everyfad_review_without_text)
            gravity = Gravity.CENTER
            padding(DP16)
            italic()
            setTypeface(null, Typeface.ITALIC)
        }
        column.addView(noTextLabel)

        expandableText.apply {
            minimumHeight = MIN_ITEM_HEIGHT
            textView.gravity = Gravity.CENTER_VERTICAL
            (textView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
            rMargin(DP8)
            textView.bold()
            textView.textSize = 16f
            setUnderlineColor(backgroundColor)
            maxLines = 5
        }
        textContainer.addView(expandableText, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER))

        clickableFrame.foreground = clickableFrame.resources.getDrawable(R.drawable.item_background_circular)
        spoilerBlur = StackItemOverlay(null, textContainer).apply {
            isEnabled = true
        }
        spoilerBlur.setBackgroundColor(backgroundColor)
        clickableFrame.addView(spoilerBlur)

        spoilerOverlay.apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
        }
        val warningIcon = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            tintIcon(this)
            setImageResource(R.drawable.ic_warning_black_72dp)
        }
        spoilerOverlay.addView(warningIcon, DP32, DP32)
        val spoilerTitle = TextView(context, null, android.R.attr.textAppearanceLarge).apply {
            bold()
            gravity = Gravity.CENTER
            setText(R.string.everyfad_spoiler_alert)
        }
        spoilerOverlay.addView(spoilerTitle)
        val spoilerMessage = TextView(context).apply {
            bold()
            gravity = Gravity.CENTER
            setText(R.string.everyfad_spoiler_alert_message)
        }
        spoilerOverlay.addView(spoilerMessage)
        clickableFrame.addView(spoilerOverlay, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Added after expandableText so the overlays and their click handler sit on top of the
        // text in the same frame.
        textContainer.addView(clickableFrame)
        column.addView(textContainer)

        val footer = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            padding(DP8)
        }
        avatar.scaleType = ImageView.ScaleType.FIT_CENTER
        footer.addView(avatar, DP24, DP24)
        val names = FlowLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setFlowAlgorithm(FlowLayout.SIMPLE_ALGORITHM)
            setMargin(DP4)
        }
        username.apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            bold()
            rMargin(DP4)
        }
        names.addView(username)
        timestamp.apply {
            maxLines = 1
            minimumWidth = dpToPx(96)
            ellipsize = TextUtils.TruncateAt.END
            italic()
            rMargin(DP4)
        }
        names.addView(timestamp)
        // Zero width with weight 1 gives the names whatever width the avatar and vote bar leave.
        footer.addView(names, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        footer.addView(voteBar)
        column.addView(footer)
        addView(column, MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * Trakt authors always get the fixed Trakt icon; the name is the Trakt username run through
     * TraktViaLabel, so a user named ann shows the everyfad_x_via_y text filled with ann and
     * Trakt.
     */
    private fun setTraktUser(traktUser: Observable<TraktUser>) {
        avatar.bindImage(staticImage(ResourceImageSource(resources, R.drawable.trakttv_32dp)))
        username.bindText(
            traktUser
                .flatMap(TraktUsernameSelector)
                .map(TraktViaLabel)
        )
    }

    fun setInternalTopPadding(padding: Int) {
        column.topPadding(padding)
    }

    /**
     * isEmpty is false until the text loads, so the text area shows and the no-text label stays
     * hidden meanwhile; a loaded null or empty string swaps them.
     */
    private fun setText(text: Observable<String?>) {
        val isEmpty = text.map(EmptyTextCheck).toFieldOr(false)
        noTextLabel.bindVisible(isEmpty)
        textContainer.bindVisible(!isEmpty)
        expandableText.textView.bindText(text)
    }

    /**
     * The avatar comes from the cloud session; the name comes from UsernameOrLocalLabel.
     */
    private fun setUser(user: Observable<User?>) {
        CloudSession.instance.bindUserAvatar(avatar, user)
        username.bindText(user.flatMap(UsernameOrLocalLabel))
    }

    /**
     * Collapses the text first so an earlier expansion does not carry over; bindPost leaves text
     * and author to the calling bind method.
     */
    fun bindPost(forUser: UserAccount, post: Post) {
        expandableText.collapse(false)
        voteBar.apply {
            // Trakt comments count likes as upvotes: upvotes 3 and likes 2 with 1 downvote give a
            // displayed score of 4.
            val score = if (post is TraktComment) {
                combine(post.upvotes, post.likes) { upvotes: Long, likes: Long -> upvotes + likes }
            } else {
                post.upvotes
            }
            // Voting needs VoteRules to allow it and the author to differ from forUser's user, so
            // nobody votes on their own post.
            val canVote = combine(VoteRules.canVote(forUser, post).asObservable(), post.user) { allowed: Boolean, author: User? ->
                allowed && author != forUser.user
            }
            val difference = score - post.downvotes
            // Until the score loads the colour is computed for 0; scoreColor derives it from the
            // accent colour and the signed difference.
            scoreText.bindTextColor(combineFields(accentColor, difference.toFieldOr(0L)) { color: Int, value: Long ->
                scoreColor(color, value)
            })
            scoreText.bindText(difference.asStrings())
            // Both buttons stay disabled until the vote rules and the author have loaded.
            val canVoteField = canVote.toFieldOr(false)
            upButton.bindEnabled(canVoteField)
            downButton.bindEnabled(canVote.toFieldOr(false))
            // myVote is true for an upvote, false for a downvote and null for none or not yet
            // loaded; each tint comes from it and the accent colour.
            upButton.bindTint(combineFields(accentColor, post.myVote(forUser.user).toFieldOr(null)) { color: Int, vote: Boolean? ->
                upVoteTint(color, vote)
            })
            downButton.bindTint(combineFields(accentColor, post.myVote(forUser.user).toFieldOr(null)) { color: Int, vote: Boolean? ->
                downVoteTint(color, vote)
            })
            // A button that holds the user's own vote (up, down) stays fully opaque even when
            // voting is disabled, so the cast vote stays readable. Other disabled buttons dim to
            // half.
            upButton.bindAlpha(combineFields(canVoteField, post.myVote(forUser.user).toFieldOr(null)) { enabled: Boolean, vote: Boolean? ->
                if (enabled || vote == true) 1f else 0.5f
            }, true)
            downButton.bindAlpha(combineFields(canVoteField, post.myVote(forUser.user).toFieldOr(null)) { enabled: Boolean, vote: Boolean? ->
                if (enabled || vote == false) 1f else 0.5f
            }, true)
            // Listeners come from the unconverted observables, so no listener is set until both
            // load; the listener receives the current enabled flag and vote.
            upButton.bindOnClick(combine(canVote, post.myVote(forUser.user)) { enabled: Boolean, vote: Boolean? ->
                upVoteListener(forUser, post, enabled, vote)
            }.toFieldOr(null))
            downButton.bindOnClick(combine(canVote, post.myVote(forUser.user)) { enabled: Boolean, vote: Boolean? ->
                downVoteListener(forUser, post, enabled, vote)
            }.toFieldOr(null))
        }
        // Formats the post time with the context's medium date format.
        timestamp.bindText(post.`when`.map { date ->
            DateFormat.getMediumDateFormat(this@PostView.context).format(Date(date.toEpochMilli()))
        })

        // Without a hiddenPosts set the post is never covered and cannot be revealed by tapping.
        val covered = if (hiddenPosts == null) {
            fieldOf(false)
        } else {
            // List order is part of the contract: PostVisibilityCheck reads the spoiler state at
            // index 0, the blur-all flag at 1 and the revealed set at 2.
            combineList(
                listOf(
                    post.isSpoiler.asFlow(),
                    blurAllPosts,
                    hiddenPosts
                ), PostVisibilityCheck(post)
            )
        }
        spoilerBlur.bindAlpha(covered.transform(1f, 0f), true)
        spoilerBlur.updateBlur()
        // INVISIBLE rather than GONE keeps the text's height while covered, so the overlays cover
        // the area the text will use.
        expandableText.bindVisibility(covered.transform(View.INVISIBLE, View.VISIBLE))
        // Read once at bind time: a post covered now keeps the warning visible and only fades it
        // through alpha when revealed, while an uncovered post keeps full alpha and toggles
        // visibility with covered.
        if (covered.value) {
            spoilerOverlay.bindVisible(ConstantState.TRUE_STATE)
            spoilerOverlay.bindAlpha(covered.transform(1f, 0f), true)
        } else {
            spoilerOverlay.bindAlpha(fieldOf(1f), false)
            spoilerOverlay.bindVisible(covered)
        }
        // A click handler exists only while covered. The hiddenPosts set holds revealed keys:
        // adding this key makes PostVisibilityCheck return false, which uncovers the post and
        // drops the handler; a key already present changes nothing.
        clickableFrame.bindOnClick(covered.map { isCovered: Boolean ->
            if (isCovered) View.OnClickListener {
                // Set plus returns a new set, so the field is handed a fresh value rather than a
                // mutated one.
                hiddenPosts?.let { it.value = it.value + post.key }
            } else null
        })
    }

    /**
     * Binds shared post state, then the review text and its local or cloud author.
     */
    fun bindReview(forUser: UserAccount, post: ReviewPost) {
        bindPost(forUser, post)
        setText(post.text)
        setUser(post.user)
    }

    /**
     * Same as bindReview, but shows the plain comment text and the Trakt author.
     */
    fun bindTraktComment(forUser: UserAccount, post: TraktComment) {
        bindPost(forUser, post)
        setText(post.plainComment)
        setTraktUser(post.traktUser)
    }

    private object EmptyTextCheck : (WorkContext, String?) -> Boolean {

        override fun invoke(workContext: WorkContext, text: String?): Boolean {
            return text.isNullOrEmpty()
        }
    }

    /**
     * A missing user gives a null name, a fake user the local-user label, and any other user its
     * username observable.
     */
    private object UsernameOrLocalLabel : (WorkContext, User?) -> Observable<out String?> {

        override fun invoke(workContext: WorkContext, user: User?): Observable<out String?> {
            return if (user == null) {
                constantOf(null)
            } else if (user.isFake()) {
                constantOf(resString(R.string.users_common_local_user))
            } else {
                user.username
            }
        }
    }

    private object TraktUsernameSelector : (WorkContext, TraktUser) -> Observable<out String> {

        override fun invoke(workContext: WorkContext, user: TraktUser): Observable<out String> {
            return user.username
        }
    }

    // True while the post stays covered: not revealed yet, and a spoiler (or not loaded yet) or all posts are blurred
    private class PostVisibilityCheck(private val post: Post) : (List<Field2<*>>) -> Boolean {

        /**
         * Example: key not revealed, spoiler state Loaded(false) and blurAll true give true; the
         * same with blurAll false gives false; a spoiler state not yet loaded covers the post. The
         * casts throw if index 1 is not a Boolean or index 2 not a Set.
         */
        override fun invoke(list: List<Field2<*>>): Boolean {
            val spoilerState = list[0].value
            val blurAll = list[1].value as Boolean
            val revealed = list[2].value as Set<*>
            return !revealed.contains(post.key) &&
                    (spoilerState !is LoadedState<*> || spoilerState.value as Boolean || blurAll)
        }
    }

    /**
     * Fills the everyfad_x_via_y string with the username and the fixed service name Trakt.
     */
    private object TraktViaLabel : (WorkContext, String) -> String {

        override fun invoke(workContext: WorkContext, username: String): String {
            return formatResString(R.string.everyfad_x_via_y, username, "Trakt")
        }
    }
}

/**
 * Draws the text in bold, keeping the rest of the typeface.
 */
private fun TextView.bold() = setTypeface(typeface, Typeface.BOLD)

/**
 * Draws the text in italics, keeping the rest of the typeface.
 */
private fun TextView.italic() = setTypeface(typeface, Typeface.ITALIC)

/**
 * The background colour of the default colour scheme.
 */
private val backgroundColor get() = ColorScheme.DefaultColorScheme.INSTANCE.primary()
