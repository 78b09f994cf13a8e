/*
 * Turns a tagged entity into a stream of user, entity and note triples, which PersonalNoteEditor
 * builds on.
 */
package app.notes.editor;

import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.entity.Entity;
import app.entity.accessor.PersonalNoteProvider;

import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Loads the user's personal note for entities that support one
public final class PersonalNoteLoader extends Lambda<Observable<? extends Triple<? extends User, ? extends Entity, ? extends PersonalNote>>>
    implements Function2<WorkContext, TaggedData<? extends Entity>, Observable<? extends Triple<? extends User, ? extends Entity, ? extends PersonalNote>>> {

  /**
   * Shared instance that the editor passes to flatMap.
   */
  public static final PersonalNoteLoader instance = new PersonalNoteLoader();

  public PersonalNoteLoader() {
    super(2);
  }

  @Override
  public Observable<? extends Triple<? extends User, ? extends Entity, ? extends PersonalNote>> invoke(WorkContext receiver, TaggedData<? extends Entity> list) {
    User user = list.user;
    Entity item = list.data;
    // An entity that implements PersonalNoteProvider supplies a note stream for this user, and
    // each value is mapped through NoteTripleFactory with the same user and entity. Any other
    // entity gets one constant triple with a null note, so the editor still loads and shows an
    // empty field.
    return item instanceof PersonalNoteProvider
        ? ((PersonalNoteProvider) item).getPersonalNote(user).mapTo(new NoteTripleFactory(user, item))
        : FlowKt.attributeOfValue(new Triple<>(user, item, null));
  }
}
