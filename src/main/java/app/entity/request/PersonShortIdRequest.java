package app.entity.request;

import com.syvorix.android.femaentities.entities.Person;

import p3.u.c.j;

/**
 * Gets a person from its short id through person/uidByShortId.
 */
public final class PersonShortIdRequest extends ShortIdRequest<Person> {

    public PersonShortIdRequest(String shortId) {
        super(shortId, "person");
        j.e(shortId, "shortId");
    }

    @Override
    public Person getEntity(String uid) {
        j.e(uid, "uid");
        return Person.Companion.getInstance(uid);
    }

    @Override
    public void applyShortId(Person entity, String sid, long ts) {
        j.e(entity, "entity");
        j.e(sid, "shortId");
        // Stores the short id with the server timestamp from the response.
        entity.getFemaShortId().f1(sid, ts, true);
    }
}
