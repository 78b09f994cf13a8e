/*
 * Builds one HTTP fetcher for each image source from its snapshotted triple, in the iteration
 * order of the original set.
 */
package app.menu.icons

import com.syvorix.android.femaentities.entities.ImageSource
import app.data.async.WorkContext as ActualWorkContext
import app.image.source.HttpUrlFetcher
import iterable.snapshot.IterableSnapshot

internal object ImageSourceListMapper :
	(ActualWorkContext, IterableSnapshot<ImageSource, Set<ImageSource>, Triple<String, Long, Long>>) -> List<HttpUrlFetcher> {
	override fun invoke(
		workContext: ActualWorkContext,
		snap: IterableSnapshot<ImageSource, Set<ImageSource>, Triple<String, Long, Long>>
	): List<HttpUrlFetcher> {
		return snap.originalIterable.map { source ->
			val url = snap.getSnapshot(source).first
			// The triple holds height before width, but the fetcher takes width before height;
			// both Long values are narrowed with toInt.
			val height = snap.getSnapshot(source).second.toInt()
			val width = snap.getSnapshot(source).third.toInt()
			HttpUrlFetcher(url, width, height)
		}
	}
}
