package app.entities.userdata

import app.data.async.Observable
import app.view.binding.transformComputed
import com.syvorix.android.femaentities.entities.PersonalNote
import com.syvorix.android.femaentities.entities.User
import app.entity.Entity
import app.data.async.WorkContext

private val personalNotesKey = Any()

// Notes indexed by their entity, cached in the user's attached objects.
fun User.personalNotesMap(): Observable<Map<Any, PersonalNote>> {
    // Used only when the cache entry is first built; later calls return the stored observable and
    // ignore this lambda.
    val entityGetter = { note: PersonalNote -> note.entity(this) }
    val key = personalNotesKey
    // The lock stops concurrent callers from building two indexes for one user.
    val notesMap = synchronized(attachedObjects) {
        var cached = attachedObjects[key]
        if (cached == null) {
            cached = personalNotes(this)
                .transformComputed(RelatedEntitiesMapper(entityGetter), RelatedIndexBuilder.INSTANCE)
            attachedObjects[key] = cached
        }
        cached as Observable<Map<Any, PersonalNote>>
    }
    return notesMap
}

/**
 * The user's personal note about this entity, or null when there is none. The map is keyed by
 * entity ids (RelatedEntitiesMapper), so the note is found under any id of the entity.
 */
fun Entity.personalNote(user: User): Observable<PersonalNote?> =
    user.personalNotesMap().flatMap(AccessFirstForUserData(this) as (WorkContext, Map<Any, PersonalNote>) -> Observable<PersonalNote?>)
