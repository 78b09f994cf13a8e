/*
 * Describes a filter over one of six show-progress modes. The factory turns a mode key back into a
 * mode, and createMetadata writes out that same key, so the two agree on the key format.
 */
package app.filter

import fema.moviesfad.R
import app.data.async.Observable
import data.result.transform.toAttribute
import app.entity.Entity
import app.explore.GenericFilter
import app.util.ViewUtils
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.User

class ShowProgressFilter(val mode: ShowProgressMode) : Filter("show_progress", "e6df3be1-8ee9-11ea-a033-VUlEiiEtcGIVSejVCJp0NjOZ") {

    object ShowProgressFilterFactory : Filter2.Factory<Filter> {

        /**
         * single throws NoSuchElementException for an unknown key, and the cast throws on null or
         * non-String input. The six keys are distinct, so at most one mode can match. The
         * comparison is exact, so "up_to_date" selects UP_TO_DATE and not NOT_UP_TO_DATE.
         */
        override fun create(o: Any?): Filter {
            val key = o as String
            // As o does not provide the complete mode, we do a search to get the right mode
            return ShowProgressFilter(ShowProgressMode.values().single { it.key == key })
        }
    }

    /**
     * In this enum are specified all the possible ShowProgress cases that a show can report
     */
    enum class ShowProgressMode(val key: String, @JvmField val title: String, @JvmField val description: String) {
        NOT_STARTED("not_started", ViewUtils.getString(R.string.everyfad_show_progress_not_started),
            ViewUtils.getString(R.string.everyfad_show_progress_not_started_description)
        ),
        STARTED("started", ViewUtils.getString(R.string.everyfad_show_progress_started),
            ViewUtils.getString(R.string.everyfad_show_progress_started_description)
        ),
        NOT_UP_TO_DATE("not_up_to_date", ViewUtils.getString(R.string.everyfad_show_progress_not_up_to_date),
            ViewUtils.getString(R.string.everyfad_show_progress_not_up_to_date_description)
        ),
        UP_TO_DATE("up_to_date", ViewUtils.getString(R.string.everyfad_show_progress_up_to_date),
            ViewUtils.getString(R.string.everyfad_show_progress_up_to_date_description)
        ),
        NOT_COMPLETED("not_completed", ViewUtils.getString(R.string.everyfad_show_progress_not_completed),
            ViewUtils.getString(R.string.everyfad_show_progress_not_completed_description)
        ),
        COMPLETED("completed", ViewUtils.getString(R.string.everyfad_show_progress_completed),
            ViewUtils.getString(R.string.everyfad_show_progress_completed_description)
        )
    }

    /**
     * Only the mode key is stored next to the type id. The title and description come back from
     * the enum once create finds the mode again.
     */
    override fun createMetadata() = GenericFilter(
            femaFilterTypeId,
            mode.key
    )

    override fun matches(user: User, entity: Entity): Observable<Boolean> {
        // The show check is unused: this filter never matches
        val isShow = entity is Show
        return false.toAttribute()
    }
}
