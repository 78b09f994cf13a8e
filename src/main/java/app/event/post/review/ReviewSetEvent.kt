/*
 * Creates or updates a user's ReviewPost about a subject entity. The public constructor packs the
 * arguments into extras and sets up a post fake-uid group. It also records the author and the post
 * as edited entities. adjustData resolves the stored uids through FakeUidRegistry. execute then
 * either updates the post named by the previous post uid or creates one under the group's uid, and
 * writes rating, text and flags through setValue3 with one shared timestamp. Factory rebuilds the
 * event from a stored version 1 row.
 */
package app.event.post.review

import app.util.SetUtils
import app.core.EventDatabase
import app.entity.EntityPool
import app.entity.FakeUidRegistry
import app.util.EntityUtils
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import org.threeten.bp.Instant as DateTime2
import app.util.copyMap
import app.util.illegalStateFor
import com.syvorix.android.femaentities.entities.Locale
import com.syvorix.android.femaentities.entities.ReviewPost
import com.syvorix.android.femaentities.entities.User
import java.math.BigDecimal

/**
 * Local event to add or update a review
 */
class ReviewSetEvent internal constructor(
        eventUid: String, user: User, createTime: DateTime2, version: Int,
        extras: Map<String, Any?>, fakeUids: FakeUidsInfo, editedEntities: Set<String>
) : LocalEvent<Map<String, Any?>>(eventUid, user, TYPE, createTime, version, extras, fakeUids, editedEntities) {

    /**
     * Builds a new event for user with a freshly generated event uid. A null previousReviewUid
     * means the review does not exist yet, so fakeUidsFor gives it a fake uid in the post group.
     */
    constructor(
            user: User,
            createTime: DateTime2,
            previousReviewUid: String?,
            subjectUid: String, subjectEntityType: String,
            rating: BigDecimal, ratingIsGranular: Boolean,
            text: String?, spoiler: Boolean?, locale: String?
    ) : this(
            EntityUtils.generateUUID(),
            user,
            createTime,
            buildExtras(subjectUid, subjectEntityType, rating, ratingIsGranular, previousReviewUid, text, spoiler, locale),
            fakeUidsFor(previousReviewUid)
    )

    // The same fake uids are used both by the event and by its edited entities
    private constructor(
            eventUid: String, user: User, createTime: DateTime2,
            extras: Map<String, Any?>, fakeUidsInfo: FakeUidsInfo
    ) : this(eventUid, user, createTime, VERSION_1, extras, fakeUidsInfo, editedEntitiesFor(user, extras, fakeUidsInfo))

    /**
     * Copies the extras with the subject uid, the optional previous post uid and the text map's
     * locale resolved through FakeUidRegistry. The nested text map is copied into a new HashMap
     * rather than changed in place, so the previous extras' inner map stays untouched.
     */
    override fun adjustData(previousExtras: Map<String, Any?>) = previousExtras.let {
        @Suppress("UNCHECKED_CAST")
        it as Map<String, Any?>
    }.copyMap {
        it[EXTRA_SUBJECT] = FakeUidRegistry.resolveFakeUid(it[EXTRA_SUBJECT] as String)
        val previousPost = it[EXTRA_LIST_FOR_ENTRY_POST]
        if (previousPost != null) {
            it[EXTRA_LIST_FOR_ENTRY_POST] = FakeUidRegistry.resolveFakeUid(previousPost as String)
        }
        if (it[EXTRA_TEXT_MAP] != null) {
            @Suppress("UNCHECKED_CAST")
            val inMap = it[EXTRA_TEXT_MAP] as Map<String, Any?>
            it[EXTRA_TEXT_MAP] = HashMap(inMap).apply {
                put("locale", FakeUidRegistry.resolveFakeUid(inMap["locale"] as String))
            }
        }
    }

    override fun execute() {
        val now = System.currentTimeMillis()
        val ratingMap = data[EXTRA_RATING] as Map<String, *>
        @Suppress("UNCHECKED_CAST")
        val textMap = data[EXTRA_TEXT_MAP] as Map<String, Any?>?

        var isNew = false

        // A stored previous post uid means the review is updated in place. Otherwise a new
        // ReviewPost is made under the uid resolved from the post group and given its initial
        // fields.
        val post =
                if (data[EXTRA_LIST_FOR_ENTRY_POST] != null) ReviewPost.getInstance(data[EXTRA_LIST_FOR_ENTRY_POST] as String)
                else {
                    isNew = true
                    ReviewPost.getInstance(resolveGroup(FAKE_UIDS_GROUP_POST)).apply {
                        subject.setValue3(

                                EntityPool.getCurrent().loadEntity<app.entity.Entity>(
                                        data[EXTRA_SUBJECT] as String,
                                        data[EXTRA_SUBJECT_ENTITY_TYPE] as String
                                ), now, true

                        )
                        `when`.setValue3(createTime, now, true)
                        isAutomatic.setValue3(false, now, true)
                        upvotes.setValue3(0, now, true)
                        downvotes.setValue3(0, now, true)
                        myVote(this@ReviewSetEvent.user).setValue3(null, now, true)
                    }
                }

        // The rating is stored as an Int in hundredths: 425 becomes BigDecimal 425 scaled by ten
        // to the minus two, which is 4.25. This reverses what buildExtras does.
        post.rating.setValue3(
                BigDecimal(ratingMap["rating"] as Int).scaleByPowerOfTen(-2),
                now, true
        )
        post.isGranular.setValue3(ratingMap["is_granular"] as Boolean, now, true)

        // Without a text map, an existing post keeps its text, locale and spoiler flag, and only a
        // new post gets null text, null locale and spoiler false. A text map also sets lastEdit to
        // createTime.
        if (textMap == null) {
            if (isNew) {
                post.text.setValue3(null, now, true)
                post.locale.setValue3(null, now, true)
                post.isSpoiler.setValue3(false, now, true)
            }
        } else {
            post.lastEdit.setValue3(createTime, now, true)
            post.text.setValue3(textMap["text"] as String, now, true)
            post.locale.setValue3(Locale.getInstance(textMap["locale"] as String), now, true)
            post.isSpoiler.setValue3(textMap["is_spoiler"] as Boolean, now, true)
        }

        // The author is set only on creation, so an update never changes who owns the post.
        if (isNew) {
            post.user.setValue3(user, now, true)
        }
    }

    /**
     * The post group's uid is resolved through resolveGroup, so no extra is ever computed here and
     * any request throws.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any) = throw fakeUids.illegalStateFor(groupName, extra)


    class Factory internal constructor() : EventBuilder<Map<String, Any?>>(TYPE) {
        override fun createEvent(row: EventDatabase.EventRow<out Map<String, Any?>>) = row.run {
            // Only version 1 rows are rebuilt, and other versions throw.
            if (version != 1) throw IllegalStateException("Unsupported Add with version $version")
            ReviewSetEvent(eventUid, user, createTime, version, parseExtras()!!, parseFakeUids(), editedEntities)
        }
    }

    companion object {

        const val TYPE = "social/post/review/set_review"

        private const val FAKE_UIDS_GROUP_POST = "review_post"

        private const val VERSION_1 = 1

        private const val EXTRA_SUBJECT = "subject"
        private const val EXTRA_SUBJECT_ENTITY_TYPE = "subject_entity_type"
        private const val EXTRA_LIST_FOR_ENTRY_POST = "previous_rating_post"
        private const val EXTRA_RATING = "rating"
        private const val EXTRA_TEXT_MAP = "text"


        /**
         * Multiplies the rating by 100, and the result must be an exact integer: 4.25 gives 425,
         * while 4.255 makes toBigIntegerExact throw ArithmeticException. A null text gives a null
         * text map, which drops spoiler and locale.
         */
        private fun buildExtras(
                subjectUid: String, subjectEntityType: String,
                rating: BigDecimal, ratingIsGranular: Boolean,
                ratingPostUid: String?,
                text: String?, spoiler: Boolean?, locale: String?
        ): Map<String, Any?> {

            val ratingMap = mapOf(
                    "rating" to rating.scaleByPowerOfTen(2).toBigIntegerExact().toInt(),
                    "is_granular" to ratingIsGranular
            )

            val textMap =
                    if (text == null) null
                    else mapOf(
                            "text" to text,
                            "is_spoiler" to spoiler,
                            "locale" to locale
                    )

            return mapOf(
                    EXTRA_SUBJECT to subjectUid,
                    EXTRA_SUBJECT_ENTITY_TYPE to subjectEntityType,
                    EXTRA_RATING to ratingMap,
                    EXTRA_LIST_FOR_ENTRY_POST to ratingPostUid,
                    EXTRA_TEXT_MAP to textMap
            )
        }

        /**
         * The post group is always added. A fake id is put in it only when there is no previous
         * post, because an existing review is addressed by its stored uid instead.
         */
        private fun fakeUidsFor(previousPostUid: String?) = FakeUidsInfo().apply {
            addGroup(FAKE_UIDS_GROUP_POST)

            if (previousPostUid == null) {
                addFakeUid(FAKE_UIDS_GROUP_POST, EntityUtils.generateFakeId(), null)
            }
        }

        /**
         * The edited set is the author's latestUid plus the post. For a new review the post is the
         * group's fake uid, and for an update it is the previous post uid.
         */
        private fun editedEntitiesFor(author: User, extras: Map<String, Any?>, fakeUidsInfo: FakeUidsInfo): Set<String> = fakeUidsInfo.getGroup<Any?>(FAKE_UIDS_GROUP_POST).let {
            SetUtils.set(
                    author.latestUid,
                    if (extras[EXTRA_LIST_FOR_ENTRY_POST] == null) it.getFakeUid(null) else extras[EXTRA_LIST_FOR_ENTRY_POST] as String
            )
        }
    }
}
