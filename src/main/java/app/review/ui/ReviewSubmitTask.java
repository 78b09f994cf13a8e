/*
 * Compares the edited review with the existing post and saves the events needed to bring it up to
 * date. It reads the post's current rating, granularity, text, spoiler flag and locale, works out
 * the rating to save, then chooses between one full ReviewSetEvent, a ReviewPostDeleteTextEvent
 * for removed text, and a rating-only ReviewSetEvent.
 */
package app.review.ui;

import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.ReviewPost;
import com.syvorix.android.femaentities.entities.User;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Map;

import app.entity.Entity;
import app.core.AppPreferences;
import app.sync.FakeUidsInfo;
import app.event.post.review.ReviewPostDeleteTextEvent;
import app.event.post.review.ReviewSetEvent;
import app.data.async.Observable;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/** Performs necessary events to update the review to the input one */
public final class ReviewSubmitTask implements Runnable {
    /** @param reviewPost can be null if there is not existing review for s  */
    public ReviewSubmitTask(
            ReviewPost reviewPost, boolean reviewGranular,
            BigDecimal ratingValue, RatingPicker.Choice defaultRating, String text, boolean spoiler,
            Locale locale, User user, Entity s
    ) {
        post = reviewPost;
        granular = reviewGranular;
        this.ratingValue = ratingValue;
        this.defaultRating = defaultRating;
        this.text = text;
        this.spoiler = spoiler;
        this.locale = locale;
        this.user = user;
        this.subject = s;
    }

    /** The original post, can be null if this review didn't exist */
    public final ReviewPost post;
    /** Whether granular rating is being used or not */
    public final boolean granular;
    /** The actual granular rating value (only if [granular] is true) */
    public final BigDecimal ratingValue;
    /** The rating of this review without granular */
    public final RatingPicker.Choice defaultRating;
    /** The new text, can be null */
    public final String text;
    /** Whether the review has spoilers */
    public final boolean spoiler;
    /** The new locale, can be null */
    public final Locale locale;
    /**
     * Author of every saved event; its uid also joins the uid set of the delete-text event.
     */
    public final User user;
    /**
     * Reviewed entity; its latest uid and entity type name identify the subject in each
     * ReviewSetEvent.
     */
    public final Entity subject;

    @Override
    public final void run() {
        Observable ratingState;
        BigDecimal previousRating;
        // Each previous value is null when there is no post or the post lacks that observable, so
        // a post without a rating compares as changed against any non-null rating.
        if (this.post != null && (ratingState = this.post.getRating()) != null) {
            previousRating = (BigDecimal) ratingState.getCurrent();
        } else {
            previousRating = null;
        }
        Observable granularState;
        Boolean previousRatingGranular;
        if (this.post != null && (granularState = this.post.isGranular()) != null) {
            previousRatingGranular = (Boolean) granularState.getCurrent();
        } else {
            previousRatingGranular = null;
        }
        Observable textState;
        String previousContent;
        if (post != null && (textState = this.post.getText()) != null) {
            previousContent = (String) textState.getCurrent();
        } else {
            previousContent = null;
        }
        Observable spoilerState;
        Boolean previousSpoiler;
        if (post != null && (spoilerState = this.post.isSpoiler()) != null) {
            previousSpoiler = (Boolean) spoilerState.getCurrent();
        } else {
            previousSpoiler = null;
        }
        Observable localeState;
        Locale previousLocale;
        if (post != null && (localeState = this.post.getLocale()) != null) {
            previousLocale = (Locale) localeState.getCurrent();
        } else {
            previousLocale = null;
        }
        BigDecimal ratingValue;
        // Non-granular reviews save the choice's value, so defaultRating must be non-null then,
        // and ratingValue must be non-null when granular, or the not-null check before saving
        // fails.
        if (this.granular) {
            ratingValue = this.ratingValue;
        } else {
            ratingValue = this.defaultRating.value;
        }
        // Whether the rating or its granularity differ from the existing post
        boolean ratingChanged = this.post == null || !Intrinsics.areEqual(previousRating, ratingValue) || !Intrinsics.areEqual(previousRatingGranular, this.granular);

        // Whether the text, the spoiler flag or the locale differ from the existing post
        boolean textChanged = this.post == null || !Intrinsics.areEqual(previousContent, text) || !Intrinsics.areEqual(previousSpoiler, spoiler) || !Intrinsics.areEqual(previousLocale, locale);
        // A null text means the review has no written part; with a changed text this either
        // deletes the post's text or, for a new review, saves nothing here.
        boolean hasText = text != null;
        if (textChanged) {
            // A full set event carries rating, text, spoiler and locale together, which is why the
            // method returns right after it and skips the rating-only event.
            if (hasText) {
                User user = this.user;
                Entity reviewPost = this.post;
                Entity s = this.subject;
                boolean reviewGranular = this.granular;
                String text = this.text;
                boolean spoiler = this.spoiler;
                Entity locale = this.locale;
                // A review without its own locale falls back to the app's preferred locale; if
                // that is also null the not-null check below fails.
                if (locale == null) {
                    AppPreferences preferences = AppPreferences.INSTANCE;
                    locale = (Locale) AppPreferences.locale.getValue();
                }
                Intrinsics.checkNotNullParameter(user, "user");
                Intrinsics.checkNotNullParameter(s, "subject");
                Intrinsics.checkNotNullParameter(ratingValue, "rating");
                Intrinsics.checkNotNullParameter(text, "text");
                Intrinsics.checkNotNullParameter(locale, "locale");
                org.threeten.bp.Instant instant = org.threeten.bp.Instant.now();
                Intrinsics.checkNotNullExpressionValue(instant, "Instant.now()");
                // A null post uid is passed when there was no earlier post.
                String postUid = reviewPost != null ? reviewPost.getLatestUid() : null;
                String subjectUid = s.getLatestUid();
                String subjectType = s.getEntityTypeName();
                String localeUid = locale.getLatestUid();
                new ReviewSetEvent(user, instant, postUid, subjectUid, subjectType, ratingValue, reviewGranular, text, spoiler, localeUid).save();
                return;
            } else if (this.post != null){
                User user = this.user;
                Entity postEntity = (Entity)this.post;
                Intrinsics.checkNotNullParameter(user, "user");
                Intrinsics.checkNotNullParameter(postEntity, "reviewPost");
                org.threeten.bp.Instant instant = org.threeten.bp.Instant.now();
                Intrinsics.checkNotNullExpressionValue(instant, "Instant.now()");
                String postUid = postEntity.getLatestUid();
                // Each delete event gets a fresh UUID.
                String uuid = ViewUtils.generateUUID();
                Intrinsics.checkNotNullExpressionValue(uuid, "EntityUtils.generateUUID()");
                Map extraKeys = kotlin.collections.MapsKt.mapOf(new Pair<>("review_post", postUid));
                FakeUidsInfo fakeUids = new FakeUidsInfo();
                LinkedHashSet set = ViewUtils.setOf(user.getLatestUid(), kotlin.collections.MapsKt.getValue(extraKeys, "review_post"));
                new ReviewPostDeleteTextEvent(uuid, user, instant, 1, extraKeys, fakeUids, set).save();

            }
        }
        // Reached only when no full set event was saved; this event leaves text, spoiler and
        // locale null. Example: a new review with null text skips both text branches, then saves
        // just the rating here because post is null.
        if (ratingChanged) {
            User user = this.user;
            Entity reviewPost = this.post;
            Entity s = this.subject;
            boolean reviewGranular = this.granular;
            Intrinsics.checkNotNullParameter(user, "user");
            Intrinsics.checkNotNullParameter(s, "subject");
            Intrinsics.checkNotNullParameter(ratingValue, "rating");
            org.threeten.bp.Instant instant = org.threeten.bp.Instant.now();
            Intrinsics.checkNotNullExpressionValue(instant, "Instant.now()");
            String postUid = reviewPost != null ? reviewPost.getLatestUid() : null;
            String subjectUid = s.getLatestUid();
            String subjectType = s.getEntityTypeName();
            new ReviewSetEvent(user, instant, postUid, subjectUid, subjectType, ratingValue, reviewGranular, null, null, null).save();
        }
    }
}
