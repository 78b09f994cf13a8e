/*
 * Builds the delete-confirmation question from a Signal holding the list name: once the name is
 * Loaded it is inserted into the message, otherwise a generic question without a name is returned.
 */
package app.list.actions;

import app.util.ViewUtils;
import app.core.StringResources2;
import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteListMessageProvider extends Lambda<String> implements Function1<Signal<? extends String>, String> {

	public static final DeleteListMessageProvider INSTANCE = new DeleteListMessageProvider();

	public DeleteListMessageProvider() {
		super(1);
	}

	@Override
	public final String invoke(Signal<? extends String> name) {
		// instanceof is false for null and for any non-Loaded signal, so those cases also get the
		// nameless text.
		if (name instanceof Loaded) {
			Loaded receiver = (Loaded) name;
            return ViewUtils.getString(StringResources2.everyfad_delete_list_x_question, receiver.value);
        } else {
            return ViewUtils.getString(StringResources2.everyfad_delete_list_question);
        }
    }
}
