package app.util

import app.core2.TaggedData
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.User

/**
 * Each value of the observable tagged with the user it was loaded for (see [ViewUtils.tagObservable]).
 */
infix fun <T> Observable<out T>.tag(user: User): Observable<TaggedData<T>> = ViewUtils.tagObservable(this, user)
