package app.explore

import app.account.UserAccount
import app.entity.Entity
import app.json.JsonException
import app.json.JsonObject
import com.syvorix.android.femaentities.entities.User

/**
 * An [ExplorePage] holds the data needed to fill an [ExploreViewModel].
 *
 * It consists of an [ExploreBlock2] plus all additional params.
 *
 * @see ExploreBlock2
 */
class ExplorePage(
    user: User,
    exploreParams: ExploreParams,
    /** The [ExploreBlock2] that generated this page  */
    @JvmField
    val exploreBlock: ExploreBlock2,
    /** The saved uid, or null if it's not set  */
    @JvmField
    val savedUid: String?,
    /** The page name  */
    @JvmField
    val name: String,
    /** The sorter and filter added on the page, or null if it's not set  */
    @JvmField
    val sortAndFilter: GenericExploreCustom?,
    entities: List<ExploreContext>,
    @JvmField
    val start: Int,
    @JvmField
    val isEndOfBlock: Boolean
) {
    /** The entities of this block  */
    @JvmField
    val entities: List<ExploreContext>

    // Gets or creates the view model for the block and applies this page to it.
    fun createQuery(user: UserAccount, exploreParams: ExploreParams) =
        ExploreViewModel.getOrCreate(user, exploreParams, exploreBlock)
            .apply { applyResult(this@ExplorePage) }

    init {
        this.entities = entities
        // Start is a non-negative offset, so zero is the first page.
        require(start >= 0)
    }

    companion object {
        /**
         * Lets Java callers use ExplorePage.fromJson directly.
         */
        @JvmStatic
        fun fromJson(
            user: UserAccount,
            exploreParams: ExploreParams,
            entitiesMap: Map<String, Entity>,
            jsonObject: JsonObject<*>
        ): ExplorePage {
            val exploreCustomJson = jsonObject.getJsonObjectOrNull("explore_custom")
            val itemsJson = jsonObject.getJsonObject("items")
            // Presized to the number of item keys, so no resizing occurs while filling.
            val items = ArrayList<ExploreContext>(itemsJson.size)
            // Item order follows the key iteration order of the "items" object.
            for (uid in itemsJson.keys) {
                // Every uid under "items" must be present in entitiesMap; a missing one aborts the
                // whole page instead of being skipped.
                val entity = entitiesMap[uid] ?: throw IllegalArgumentException("The json doesn't contain the entity $uid")
                items.add(
                    ExploreContext(
                        user.user,
                        user,
                        entity.key,
                        itemsJson.getJsonObjectOrNull(uid)?.toMap()
                    )
                )
            }

            val exploreBlockJson = jsonObject.getJsonObject("explore_block")
            // Each "entity_types" element is cast to String, so a non-string element throws
            // ClassCastException; duplicates collapse in the set.
            val exploreBlock = ExploreBlock2(
                exploreBlockJson.getString("fema_explore_block_type_id"),
                exploreBlockJson.getString("fema_explore_block_type_uid"),
                exploreBlockJson.getJsonArray("entity_types").mapTo(HashSet<String>()) { it as String },
                exploreBlockJson["extra"]
            )
            val savedUid = jsonObject.getStringOrNull("saved_uid")
            val name = jsonObject.getString("name")
            // When "explore_custom" is present, "sorter" is required but "filter" may be absent.
            val sortAndFilter = exploreCustomJson?.let {
                GenericExploreCustom(
                    exploreCustomJson.getJsonObjectOrNull("filter")?.let {
                        GenericFilter(
                            it["fema_filter_type_id"] as String,
                            it["extra"]
                        )
                    },
                    exploreCustomJson.getJsonObject("sorter").let {
                        GenericSorter(
                            it.getString("fema_sorter_type_id"),
                            it.getBoolean("desc"),
                            it["extra"]
                        )
                    },
                    exploreCustomJson.getJsonArray("entity_types").mapTo(HashSet<String>()) { it as String }
                )
            }
            // Checked here so bad input fails as a JsonException before the constructor's require
            // would throw IllegalArgumentException.
            val start = jsonObject.getInt("start").also {
                if (it < 0) throw JsonException("start < 0")
            }
            val isEndOfBlock = jsonObject.getBoolean("is_end_of_block")
            return ExplorePage(user.user, exploreParams, exploreBlock, savedUid, name, sortAndFilter, items, start, isEndOfBlock)
        }
    }
}
