@file:JvmName("ReviewDataKt")

package app.entities.userdata

import app.data.async.Observable
import app.data.view.binding.mapNotNullToSet
import app.entity.Entity
import com.syvorix.android.femaentities.entities.Locale
import com.syvorix.android.femaentities.entities.ReviewPost
import com.syvorix.android.femaentities.entities.User
import common.dataflow.groupByAsync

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
    return reviewPosts.mapNotNullToSet(ReviewLocaleGetter)
}
