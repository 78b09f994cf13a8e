/*
 * Resolves a person short id to a Person via ShortIdRequest, which queries person/uidByShortId.
 * getEntity builds the person from the returned uid, and applyShortId stores the short id on it
 * with the server time.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Person;

import kotlin.jvm.internal.Intrinsics;

public final class PersonShortIdRequest extends ShortIdRequest<Person> {

    public PersonShortIdRequest(String shortId) {
        super(shortId, "person");
        Intrinsics.checkNotNullParameter(shortId, "shortId");
    }

    @Override
    public Person getEntity(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return Person.Companion.getInstance(uid);
    }

    @Override
    public void applyShortId(Person entity, String sid, long ts) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(sid, "shortId");
        entity.getFemaShortId().setValue(sid, ts, true);
    }
}
