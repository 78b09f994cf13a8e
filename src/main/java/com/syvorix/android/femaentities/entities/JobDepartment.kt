/*
 * Describes a read-only job department with a nullable name and a nullable numeric id, each
 * declared on the companion and fetched through attr whenever its getter runs; Job entities point
 * here through their DEPARTMENT attribute.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.data.async.Observable
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class JobDepartment(uid: String) : ReadOnlyEntity(uid, JobDepartment), NameProvider {

    companion object : EntityType2<JobDepartment>(JobDepartment::class, "da61908f-3856-11e6-9853-KR4s1LS73kQjDkt7hyeAj1jQ", ::JobDepartment) {

        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", true)
        /**
         * The department id uses LongTypeAdapter, so it is read as a number, while Job keeps its
         * ids as strings.
         */
        val TMDB_JOB_DEPARTMENT_ID = getBaseInstance("TmdbJobDepartmentId", LongTypeAdapter.nullable(), EntityConfig.fiveDaysMillis, "ids/tmdb_job_department_id")
    }

    val tmdbJobDepartmentId: Attribute<Long?>
        get() = attr(TMDB_JOB_DEPARTMENT_ID)
    val name: Attribute<String?>
        get() = attr(NAME)

    override fun getName(user: User): Observable<CharSequence?> = name as Observable<CharSequence?>

}
