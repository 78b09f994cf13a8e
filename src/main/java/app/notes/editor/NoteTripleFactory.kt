package app.notes.editor

import app.data.async.WorkContext
import app.entity.Entity
import com.syvorix.android.femaentities.entities.PersonalNote
import com.syvorix.android.femaentities.entities.User
import kotlin.jvm.internal.Lambda

class NoteTripleFactory(
    private val user: User,
    private val entity: Entity?
) : Lambda<Triple<User, Entity, PersonalNote?>>(2), (WorkContext, PersonalNote?) -> Triple<User, Entity, PersonalNote?> {
    /**
     * The cast of the nullable entity throws on invoke when it is null, even though construction
     * accepts null. The note is null while the entity has none.
     */
    override fun invoke(workContext: WorkContext, note: PersonalNote?) = Triple(user, entity as Entity, note)
}
