/*
 * Maps a review post to its subject entity observable, the key the reviews map groups posts by.
 */
package app.entities.userdata

import app.data.async.Observable
import app.entity.Entity
import com.syvorix.android.femaentities.entities.ReviewPost

object ReviewSubjectGetter : (ReviewPost) -> Observable<Entity> {
    override fun invoke(reviewPost: ReviewPost): Observable<Entity> = reviewPost.subject
}
