/*
 * Shows a themed confirmation dialog for deleting a consumed entity, using the user and entity
 * captured at construction. The message is a unit label, looked up in the application's adapter
 * cache by the entity's runtime class. The positive button passes a ConsumedEntityRecorder built
 * from the user and entity as its click listener, and cancel has no listener. Modes 0 and 1 behave
 * the same, and the view argument is not used.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.core.StringResources2;
import app.ui.explore.BaseApplication;
import app.consumption.creator.ConsumedEntityRecorder;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.MissingApplicationException;
import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEntityDeleteDialog extends Lambda<Unit> implements Function2<Context, View, Unit> {

	public final int mode;
	/**
	 * Stored as Object and cast to User and ConsumedEntity on each call. A value of the wrong type
	 * therefore fails at invoke time, not at construction.
	 */
	public final Object user;
	public final Object consumedEntity;

	public ConsumedEntityDeleteDialog(int i, Object user, Object ce) {
		super(2);
		mode = i;
		this.user = user;
		this.consumedEntity = ce;
	}

	@Override
	public final Unit invoke(Context c, View view) {
		Unit result;
		switch (this.mode) {
			case 0:
			case 1: {
				Intrinsics.checkParameterIsNotNull(c, "c");
				Context context = c;
				User user = (User) this.user;
				ConsumedEntity consumedEntity = (ConsumedEntity) this.consumedEntity;

				Intrinsics.checkParameterIsNotNull(context, "context");
				Intrinsics.checkParameterIsNotNull(user, "user");
				Intrinsics.checkParameterIsNotNull(consumedEntity, "consumedEntity");
				// Requires the application singleton to be set. If it is null, a
				// MissingApplicationException is thrown and no dialog is built.
				BaseApplication application = BaseApplication.instance;
				if (application == null) {
					throw new MissingApplicationException(BaseApplication.class);
				} else {
					WrappedObjectTypeInfo<Object> typeInfo = application.getAdapterCache();
					AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
					// The lookup uses the concrete runtime class, not a declared type, so the
					// label follows the actual subclass of the entity.
					Class entityClass = consumedEntity.getClass();
					String label = typeInfo.infoFor(entityClass).getUnitLabel(entityClass);
					builder.setMessage(label);
					builder.setPositiveButton(StringResources2.everyfad_delete, new ConsumedEntityRecorder(user, consumedEntity));
					builder.setNeutralButton(android.R.string.cancel, null);
					builder.show();
					result = Unit.INSTANCE;
					return result;
				}
			}
			default:
				throw null;
		}
	}


}
