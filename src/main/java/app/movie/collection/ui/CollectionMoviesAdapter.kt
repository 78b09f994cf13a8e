/*
 * Feeds a paged RecyclerView list for one collection: a title, an action bar, a poster, then two
 * headed movie lists and a headed image stack. The two lists come from the observed collection
 * through CollectionMoviesMapper and CollectionWatchedMoviesMapper. Any progress change on either
 * list resets the adapter. refresh copies their current values into fields that every section
 * method reads, so counts and indices agree between refreshes. Indices are resolved by subtracting
 * each block's size in turn, and the id, view-type and bind methods repeat that walk, so they must
 * be changed together.
 */
package app.movie.collection.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvorix.android.femaentities.entities.Collection
import com.syvorix.android.femaentities.entities.Movie
import app.list.async.ViewHolder
import app.ui.util.PluralStrings
import app.ui.list.PagedLoadAdapter
import app.ui.list.SelectionPredicate
import app.core2.TaggedData
import app.resources.SelectionManager
import app.ui.explore.BaseApplication
import app.ui.explore.ShareActionViewModel
import app.ui.card.MediaCard2
import app.ui.card.MediaStackLayout
import app.ui.card.ProgressFrame
import app.collection.detail.CollectionDetailView
import app.collection.detail.CollectionOverviewGetter
import app.collection.detail.CollectionView
import app.badge.PersonalInfoBar
import app.dataflow.Field2
import app.view.binding.anyLoading
import app.data.async.FlowStrategies
import app.data.async.Loaded
import app.data.async.Observable
import data.result.transform.then
import app.data.async.Signal as ProgressInfo
import data.result.transform.attributeOfValue
import f.a.c.o.state.ConstantValueState
import f.a.c.observer.ChangeListener
import fema.moviesfad.R
import data.result.transform.nullState
import app.ui.util.ViewStyles
import unnamed.CollectionImagesSelector
import unnamed.CollectionImagesSelector2

@Suppress("DuplicatedCode")
internal class CollectionMoviesAdapter(
    private val context: Context,
    private val collection: Observable<TaggedData<Collection>>,
    private val entityController: SelectionManager?,
) : PagedLoadAdapter(), ChangeListener<ProgressInfo<*>>, SelectionPredicate {

    /**
     * Derived views of the collection: the bare data for the header views, and two movie lists
     * flat-mapped through the mappers, each keeping its tagged wrapper.
     */
    private val collectionProperty = collection.mapTo { _, it -> it.data }
    private val currentMoviesProperty =
        collection.flatMap<TaggedData<List<Movie>>> { _, c -> c.flatMapData(CollectionMoviesMapper.INSTANCE) }
    private val futureMoviesProperty =
        collection.flatMap<TaggedData<List<Movie>>> { _, c -> c.flatMapData(CollectionWatchedMoviesMapper.INSTANCE) }

    /**
     * Snapshots taken in refresh. While a snapshot is null, its block counts as zero rows in every
     * section method.
     */
    @JvmField var currentMovies: TaggedData<List<Movie>>? = null
    @JvmField var futureMovies: TaggedData<List<Movie>>? = null

    init {
        // Listeners are attached before the first reset(), so any later progress change on either
        // list also resets.
        currentMoviesProperty.asFlow().listeners.addListener(this)
        futureMoviesProperty.asFlow().listeners.addListener(this)

        reset()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = when (viewType) {
            TYPE_SKELETON -> ProgressFrame.prefetcher.create(context)
            TYPE_SUBTITLE -> TextView(context, null, android.R.attr.textAppearanceLarge).also {
                ViewStyles.applyTextStyle(it)
            }
            // Pooled cards get the shared selection manager once here; the movie itself is set
            // later in bindSection.
            TYPE_ITEM -> MediaCard2.pool.create(context).apply {
                val controller = controller
                controller.selectionManager = entityController
                controller.refresh()
            }
            // Title and poster views are bound to a source at creation, so bindSection does
            // nothing for them.
            TYPE_TITLE -> CollectionView(context).also { it.collection.setSource(collection) }
            TYPE_POSTER -> CollectionDetailView(context).also {
                it.collection.setSource(collectionProperty)
            }
            TYPE_ACTION -> PersonalInfoBar(context).also { infoBar ->
                infoBar.setFilter { it is ShareActionViewModel }

                // Related items are looked up for the collection's user and data; a null tagged
                // collection yields nullState() instead.
                val actions = collection?.then(
                    FlowStrategies.SYNC
                ) { collection ->
                    collection?.let { collection2 ->
                        BaseApplication.get().propertyModel.getRelatedItems(
                            collection2.user,
                            collection2.data
                        )
                    } ?: nullState()
                } ?: nullState()
                infoBar.setValue(actions)
            }
            TYPE_IMAGES -> MediaStackLayout(context, collectionProperty)
            else -> throw IllegalStateException()
        }

        return ViewHolder(view)
    }

    /**
     * With 2 current and 1 future movie this gives 7 + 2 + 1 = 10 sections.
     */
    override fun getSectionCount(): Int {
        val currentCount = currentMovies?.data?.size ?: 0
        val distantCount = futureMovies?.data?.size ?: 0

        // sections:
        //  - TITLE
        //  - ACTION
        //  - POSTER
        //  - ITEMS_TITLE
        //  - currentCount * ITEM
        //  - DISTANT_FUTURE_ITEMS_TITLE
        //  - distantCount * ITEM
        //  - IMAGES_TITLE
        //  - IMAGES
        return 7 + currentCount + distantCount
    }

    /**
     * Fixed rows get constant ids 1 to 7, and movie rows get the hash of their UID, so an id
     * follows its movie rather than its position. Example with 2 current and 1 future movie: index
     * 9 drops to 5 after the four leading rows, 3 after the movies, 2 after the second header, 1
     * after the future movie and 0 after the images header, returning 7.
     */
    override fun getSectionId(sectionIndex: Int): Long {
        var index = sectionIndex

        if (index == 0) return 1L

        index--

        if (index == 0) return 2L

        index--

        if (index == 0) return 3L

        index--

        if (index == 0) return 4L

        index--

        currentMovies?.let { movies ->
            val currentCount = movies.data.size

            if (index < currentCount) return movies.data[index].uid.hashCode().toLong()

            index -= currentCount
        }

        if (index == 0) return 5L

        index--

        futureMovies?.let { movies ->
            val distantCount = movies.data.size

            if (index < distantCount) return movies.data[index].uid.hashCode().toLong()

            index -= distantCount
        }

        if (index == 0) return 6L

        index--

        if (index != 0) throw IllegalStateException()

        return 7L
    }

    /**
     * Same walk as getSectionId: 0 title, 1 action, 2 poster, 3 header, then current items, a
     * header, future items, the images header and the images. TYPE_SKELETON is never returned
     * here.
     */
    override fun getSectionViewType(sectionIndex: Int): Int {
        var index = sectionIndex

        if (index == 0) return TYPE_TITLE

        index--

        if (index == 0) return TYPE_ACTION

        index--

        if (index == 0) return TYPE_POSTER

        index--

        if (index == 0) return TYPE_SUBTITLE

        index--

        currentMovies?.let { movies ->
            if (movies.data.isNotEmpty()) {
                val currentCount = movies.data.size

                if (index < currentCount) return TYPE_ITEM

                index -= currentCount
            }
        }

        if (index == 0) return TYPE_SUBTITLE

        index--

        futureMovies?.let { movies ->
            if (movies.data.isNotEmpty()) {
                val distantCount = movies.data.size

                if (index < distantCount) return TYPE_ITEM

                index -= distantCount
            }
        }

        if (index == 0) return TYPE_SUBTITLE

        index--

        if (index != 0) throw IllegalStateException()

        return TYPE_IMAGES
    }

    /**
     * The indices are the header positions computed from the snapshot counts: 3 for the first
     * header, 4 + currentCount for the second, and the last two rows for the images header and
     * stack. Those two rows share one condition built from the collection's primary and secondary
     * images. A list header hides only once its list has loaded and is empty, not while it is
     * still loading.
     */
    override fun getHideCondition(sectionIndex: Int): Field2<Boolean>? {
        val currentCount = currentMovies?.data?.size ?: 0
        val distantCount = futureMovies?.data?.size ?: 0

        return when (sectionIndex) {
            3 -> currentMoviesProperty.asFlow().map {
                it is Loaded && it.value.data.isEmpty()
            }
            4 + currentCount -> futureMoviesProperty.asFlow().map {
                it is Loaded && it.value.data.isEmpty()
            }
            5 + currentCount + distantCount,
            6 + currentCount + distantCount -> MediaStackLayout.combineWithAdult(
                attributeOfValue(emptyList<Any>()),
                collectionProperty.flatMap(CollectionImagesSelector2.primaryImages),
                collectionProperty.flatMap(CollectionImagesSelector2.secondaryImages),
                attributeOfValue(false),
            )
            else -> null
        }
    }

    override fun getLoadingCondition(sectionIndex: Int): Field2<Boolean>? {
        // The poster row reports loading while the collection overview is loading.
        if (sectionIndex == 2) {
            return listOf(collectionProperty.flatMap(CollectionOverviewGetter.INSTANCE)).anyLoading(
                true,
            )
        }

        val currentCount = currentMovies?.data?.size ?: 0
        val distantCount = futureMovies?.data?.size ?: 0

        // Each list header follows its list's loading state; among the image rows, only the header
        // gets a loading condition.
        return when (sectionIndex) {
            3 -> currentMoviesProperty.isLoading()
            4 + currentCount -> futureMoviesProperty.isLoading()
            5 + currentCount + distantCount -> MediaStackLayout.combineAny(
                attributeOfValue(emptyList<Any>()),
                collectionProperty.flatMap(CollectionImagesSelector.primaryImages),
                collectionProperty.flatMap(CollectionImagesSelector.secondaryImages),
                attributeOfValue(false),
            )
            else -> null
        }
    }

    /**
     * Mirrors the section walk; rows 0 to 2 were wired to their sources in onCreateViewHolder.
     */
    override fun bindSection(holder: RecyclerView.ViewHolder, sectionIndex: Int) {
        var index = sectionIndex

        when (index) {
            0, 1, 2 -> return
        }

        index -= 3

        if (index == 0) {
            (holder.itemView as TextView).setText(R.string.everyfad_collection_items)
            return
        }

        index--

        currentMovies?.let { currentMovies ->
            val currentCount = currentMovies.data.size

            if (index < currentCount) {
                // Each card gets the movie wrapped with its list's tags through withData.
                val movie = currentMovies.data[index]

                (holder.itemView as MediaCard2).controller.state.setValue(currentMovies.withData(movie))

                return
            }

            index -= currentCount
        }

        if (index == 0) {
            (holder.itemView as TextView)
                .setText(R.string.everyfad_collection_distant_future_items)
            return
        }

        index--

        futureMovies?.let { futureMovies ->
            val distantCount = futureMovies.data.size

            if (index < distantCount) {
                val movie = futureMovies.data[index]

                (holder.itemView as MediaCard2).controller.state.setValue(futureMovies.withData(movie))

                return
            }

            index -= distantCount
        }

        if (index == 0) {
            (holder.itemView as TextView).setText(PluralStrings.getPlural(R.plurals.everyfad_common_images))
            return
        }

        index--

        if (index != 0) throw IllegalStateException()

        (holder.itemView as MediaStackLayout).setCollection(collectionProperty)
    }

    /**
     * Every section, headers included, reports as selectable.
     */
    override fun isSelectable(sectionIndex: Int): Boolean {
        return true
    }

    /**
     * The new value is not inspected; any change on either list triggers reset().
     */
    override fun onChanged(source: Field2<out ProgressInfo<*>>, newData: ProgressInfo<*>) {
        reset()
    }

    /**
     * Fields are updated first, so anything super.refresh() queries through the section methods
     * already sees the new lists.
     */
    override fun refresh() {
        currentMovies = currentMoviesProperty.current
        futureMovies = futureMoviesProperty.current

        super.refresh()
    }

    private companion object {
        /**
         * View type ids returned by getSectionViewType and switched on in onCreateViewHolder; each
         * must stay distinct.
         */
        const val TYPE_SKELETON = 0
        const val TYPE_SUBTITLE = 1
        const val TYPE_ITEM = 2
        const val TYPE_TITLE = 3
        const val TYPE_POSTER = 4
        const val TYPE_ACTION = 5
        const val TYPE_IMAGES = 6
    }
}
