/*
 * Tracks a set of selected objects in an observable mutable field, derives whether anything is
 * selected, and offers a confirmation dialog to clear the selection. A bit mask in the constructor
 * can substitute default values for the field and the transformer. editSelection copies, edits and
 * writes back the set under a lock, and the dialog's confirm button routes through it with
 * ClearSelectionAction.
 */
package app.resources;

import android.content.Context;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.core.dataflow.ui.DialogBuilder;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import app.dataflow.operators.SetContainsFunction;
import app.dataflow.operators.SetSizeMapper;
import app.movie.util.DeselectCountFormatter;
import app.movie.util.SelectionStore;
import app.ui.util.ViewStyles;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.HashSet;
import java.util.Set;

/**
 * Handler of entities selection.
 */
public abstract class SelectionManager {

    public final MutableField<Set<Object>> selectedEntities;
    public final Function1<Object, Boolean> isSelectable;
    public final Function1<Object, Object> transformer;
    public final Field2<Boolean> isAnySelected;

    /**
     * Flag 2 of {@code defaults} replaces {@code selectedEntities} with a new set field,
     * flag 4 replaces {@code transformer} with the identity.
     */
    public SelectionManager(Function1 isSelectable,
                            MutableField selectedEntities,
                            Function1 transformer,
                            int defaults) {
        // Example: defaults 6 sets both bits, so the passed selection field and transformer are
        // ignored and replaced by a new set field and the identity function.
        if ((defaults & 2) != 0) {
            selectedEntities = ParcelUtil.createSetField();
        }
        if ((defaults & 4) != 0) {
            transformer = IdentityTransformer.INSTANCE;
        }
        this.isSelectable = (Function1<Object, Boolean>) isSelectable;
        this.selectedEntities = (MutableField<Set<Object>>) selectedEntities;
        this.transformer = (Function1<Object, Object>) transformer;
        // Built from the local variable after the substitution above, so it follows whichever
        // field was finally chosen.
        this.isAnySelected = FlowKt.isNotEmpty(selectedEntities);
    }

    public final void showDeselectDialog(Context context, Function0<Unit> goBackAction) {
        DialogBuilder dialog = ViewStyles.createStyledContext(context, null, 2);
        Field2 selected = ((SelectionStore) this).selectedEntities;
        // The message comes from the selection size, mapped asynchronously and then formatted, so
        // it is bound to the dialog as a field rather than fixed text.
        Observable count = FlowKt.async(selected.map(SetSizeMapper.INSTANCE));
        Field2 message = count.mapTo(DeselectCountFormatter.INSTANCE).toFlow();
        dialog.params.message = " ";
        dialog.messageField.set(message);
        dialog.positiveButton(StringIds.utils_common_deselect_all, new ActionClickListener(1, this));
        // Without a go-back action the dialog has only confirm and cancel; with one, the negative
        // button runs it and cancel moves to the neutral slot.
        if (goBackAction == null) {
            dialog.negativeButton(android.R.string.cancel, null);
        } else {
            dialog.negativeButton(StringIds.utils_common_go_back, new ActionClickListener(0, goBackAction));
            dialog.neutralButton(android.R.string.cancel, null);
        }
        dialog.show();
    }

    /**
     * Applies {@code editor} to a copy of the selection and stores the copy, holding the field's lock.
     */
    public final void editSelection(Function1<? super Set<Object>, Unit> editor) {
        // Locking on the field object serializes editSelection calls, so one edit cannot overwrite
        // another's result between its read and its write.
        synchronized (selectedEntities) {
            Set<Object> value = selectedEntities.getValue();
            HashSet<Object> set = new HashSet<>(value);
            editor.invoke(set);
            selectedEntities.setValue(set);
        }
    }

}
