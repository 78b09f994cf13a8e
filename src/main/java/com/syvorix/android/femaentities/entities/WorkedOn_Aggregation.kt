/*
 * Defines a read-only entity that links a Person to a work, a TMDB credit id and an optional Job.
 * As a SubtitleProvider, it offers the job's name, taken from getWorkRoleName, as its subtitle.
 * The linked work is polymorphic and limited to a set of types that is built lazily.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.FlowStrategies
import f.a.c.o.state.ConstantValueState
import app.core2.EntityConfig
import app.entity.accessor.SubtitleProvider
import app.db.types.StringType
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.Entity
import app.entity.EntityType2 as EntityTypeMetadata
import data.result.transform.then
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.polymorphicEntityAttribute as agg
import kotlin.lazy as allowedTypes
import com.syvorix.android.femaentities.entities.entityAttribute as link
import com.syvorix.android.femaentities.entities.nullableEntityAttribute as optionalLink
import app.data.async.Observable

class WorkedOn_Aggregation(uid: String) : ReadOnlyEntity(uid, WorkedOn_Aggregation), SubtitleProvider {

    val person: Attribute<Person> get() = attr(PERSON)

    val entity: Attribute<Entity> get() = attr(ENTITY)

    val tmdbCreditId: Attribute<String> get() = attr(TMDB_CREDIT_ID)

    val workRole: Attribute<Job> get() = attr(WORK_ROLE)

    // Falls back to the constant null state when there is no work role or it has no name
    fun getWorkRoleName() = workRole?.then(FlowStrategies.DEFAULT) { it?.name ?: ConstantValueState.NULL } ?: ConstantValueState.NULL

    /**
     * The user argument is not used; the subtitle is whatever getWorkRoleName returns, cast to
     * Observable<CharSequence> to fit the SubtitleProvider contract.
     */
    override fun getSubtitle(user: User) = getWorkRoleName() as Observable<CharSequence>

    companion object : EntityTypeMetadata<WorkedOn_Aggregation>(WorkedOn_Aggregation::class, "da615b65-3856-11e6-9853-hvP3uFJgIHNtB5h46663lU3a", ::WorkedOn_Aggregation) {

        val PERSON: AttributeTypeMetadata<Person> = link("Person", Person, EntityConfig.sixtyDaysMillis, "person")

        // allowedTypes is kotlin.lazy, so the set is built on first use rather than while this
        // companion object initializes. That keeps Movie, Show and the two data companions from
        // being touched at that point.
        val ENTITY: AttributeTypeMetadata<Entity> = agg("Entity", EntityConfig.sixtyDaysMillis, "entity", allowedTypes {
            setOf(Movie, Show, ShowSeasonData, ShowEpisodeData)
        })

        val TMDB_CREDIT_ID: AttributeTypeMetadata<String> = getBaseInstance("TmdbCreditId", StringType, EntityConfig.fiveDaysMillis, "ids/tmdb_credit_id")

        val WORK_ROLE: AttributeTypeMetadata<Job> = optionalLink("WorkRole", Job, EntityConfig.fiveDaysMillis, "work_role")

    }
}
