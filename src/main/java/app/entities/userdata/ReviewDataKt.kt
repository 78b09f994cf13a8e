@file:JvmName("ReviewDataKt")

package app.entities.userdata

import app.data.async.Observable
import app.data.async.WorkContext
import app.view.binding.mapNotNullToSet
import app.view.binding.FlowOpsKt
import app.entity.Entity
import com.syvorix.android.femaentities.entities.Locale
import com.syvorix.android.femaentities.entities.ReviewPost
import com.syvorix.android.femaentities.entities.User
import app.entities.userdata.groupByAsync
import app.data.async.mapTo

/**
 * Built once per user and cached in attachedObjects. The lock makes concurrent first reads share
 * one grouping.
 */
val User.reviewsMap: Observable<Map<Any, Set<ReviewPost>>>
    get() {
        synchronized(this.attachedObjects) {
            return attachedObjects.getOrPut(attributeKey) { reviewPosts.groupByAsync(ReviewSubjectGetter) } as Observable<Map<Any, Set<ReviewPost>>>
        }
    }

/**
 * A fresh Any() is compared by identity, so it cannot clash with other cache keys.
 */
private val attributeKey = Any()

fun User.getReview(entity: Entity): Observable<ReviewPost?> {
    return reviewsMap.accessFirstForUserData(entity)
}

fun User.getReviews(entity: Entity): Observable<Set<ReviewPost>> {
    return reviewsMap.accessAllForUserData(entity)
}

/**
 * Not cached, so each call builds a new observable.
 */
fun User.getAllReviewsLocales(): Observable<Set<Locale>> {
    return FlowOpsKt.mapNotNullToSet(reviewPosts, ReviewLocaleGetter)
}

/**
 * The user's data about the entity in this map, keyed by entity id: the entries stored under the
 * first of the entity's ids that has any, and of them the first.
 */
fun <T> Observable<out Map<Any, Set<T>>>.accessFirstForUserData(entity: Entity): Observable<T?> =
    flatMap(AccessFirstForUserData(entity) as (WorkContext, Map<Any, Set<T>>) -> Observable<Set<T>?>)
        .mapTo { _, entries -> entries?.firstOrNull() }

/**
 * All the user's data about the entity in this map, keyed by entity id: the entries stored under
 * any of the entity's ids.
 */
fun <T> Observable<out Map<Any, Set<T>>>.accessAllForUserData(entity: Entity): Observable<Set<T>> =
    flatMap(AccessAllForUserData(entity) as (WorkContext, Map<Any, Set<T>>) -> Observable<Set<T>>)

/** Java name of [getReview], as ReviewPostFunction and the review editor call it. */
@JvmName("getReviewPost")
fun User.reviewPost(entity: Entity): Observable<ReviewPost?> = getReview(entity)

/** The locales the user wrote reviews in: [getAllReviewsLocales] under the Java callers' name. */
fun User.getReviewLocales(): Observable<Set<Locale>> = getAllReviewsLocales()

/** The user's review of [entity] (Java callers pass the user first). */
fun reviewOf(user: User, entity: Entity): Observable<ReviewPost?> = user.getReview(entity)
