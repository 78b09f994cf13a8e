/*
 * Combines the url, height and width of an image source into one observable triple, used as that
 * source's snapshot key.
 */
package app.menu.icons

import com.syvorix.android.femaentities.entities.ImageSource
import app.data.async.Observable
import data.result.transform.FlowKt.zip3

internal object ImageSourceKeyMapper : (ImageSource) -> Observable<out Triple<String, Long, Long>> {
	override fun invoke(
		arg: ImageSource,
	): Observable<out Triple<String, Long, Long>> = zip3(
		arg.url, arg.height, arg.width
	)
}
