/*
 * Click callback that opens the personal note screen by calling PersonalNoteStackItem.open with
 * the click's context and the stored user and entity.
 */
package app.list.actions2;

import android.content.Context;
import android.view.View;

import com.syvorix.android.everyfad.screen.personalNote.PersonalNoteStackItem;
import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonalNoteOpener extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final User user;
    public final Entity entity;

    @Override
    public Unit invoke(Context context, View view) {
        // The clicked view is ignored; only its context is passed on.
        PersonalNoteStackItem.open(context, user, entity);
        return Unit.INSTANCE;
    }

    public PersonalNoteOpener(User user, Entity entity) {
        super(2);
        this.user = user;
        this.entity = entity;
    }
}
