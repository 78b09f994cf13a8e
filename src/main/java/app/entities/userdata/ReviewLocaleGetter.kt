/*
 * Maps a review post to its locale observable, used to collect the locales a user reviewed in.
 */
package app.entities.userdata

import app.data.async.Observable
import com.syvorix.android.femaentities.entities.Locale
import com.syvorix.android.femaentities.entities.ReviewPost

object ReviewLocaleGetter : (ReviewPost) -> Observable<Locale?> {
    override fun invoke(reviewPost: ReviewPost): Observable<Locale?> = reviewPost.locale
}
