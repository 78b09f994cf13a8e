/*
 * Describes a read-only job entity: each attribute is declared once on the companion, and the
 * instance getters call attr with that declaration on every read. DEPARTMENT links each job to a
 * JobDepartment entity.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.data.async.Observable
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import com.syvorix.android.femaentities.entities.entityAttribute as referenceInstance

class Job(uid: String) : ReadOnlyEntity(uid, Job), NameProvider {

    companion object : EntityType2<Job>(Job::class, "da6187bd-3856-11e6-9853-o4mV2UDPGtXsbEAyE4V81WQL", ::Job) {

        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", true)
        val TMDB_JOB_ID = getBaseInstance("TmdbJobId", StringType.nullable(), EntityConfig.fiveDaysMillis, "ids/tmdb_job_id")
        /**
         * Unlike the other job identifier, FEMA_JOB_ID uses plain StringType rather than the
         * nullable form, which is why femaJobId is typed as a non-null String.
         */
        val FEMA_JOB_ID = getBaseInstance("FemaJobId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_job_id")
        val DEPARTMENT = referenceInstance("Department", JobDepartment, EntityConfig.fiveDaysMillis, "department")
    }

    val femaJobId: Attribute<String>
        get() = attr(FEMA_JOB_ID)
    val tmdbJobId: Attribute<String?>
        get() = attr(TMDB_JOB_ID)
    val name: Attribute<String?>
        get() = attr(NAME)
    val department: Attribute<JobDepartment?>
        get() = attr(DEPARTMENT)

    /**
     * The user argument is never read, so every caller gets the same name attribute.
     */
    override fun getName(user: User): Observable<CharSequence?> = name as Observable<CharSequence?>

}
