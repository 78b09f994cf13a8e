/*
 * Builds a vertical editor for a user's personal note about an entity: a close button, a
 * multi-line text field and a bar with reset, delete and save buttons. PersonalNoteLoader turns
 * the entity stream into a user, entity and note triple, and that triple's text becomes noteText.
 * The edited text lives in text, and changed compares the two after trimming. Button listeners,
 * visibility and enabled state are bound to these observables, so they follow the note as it loads
 * and the text as it changes. Save paths store through PersonalNoteSet and then call closeHandler.
 */
package app.notes.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

import fema.moviesfad.R;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.core2.TaggedData;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import app.dataflow.Field2;
import app.dataflow.FieldOpsKt;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.dataflow.operators.NotEqualsPredicate;
import app.dataflow.operators.ParcelUtil;
import app.dataflow.operators.StringNotBlank;
import app.dataflow.operators.StringTrimmer;
import app.entity.Entity;
import app.flow.source.MultiSourceFlow;
import app.personalnote.set.PersonalNoteSet;
import app.ui.util.ColorUtils;
import app.ui.util.ViewStyles;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.util.ViewUtils;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.PrefetchSupplier;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import app.view.pool.ViewPools;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonalNoteEditor extends LinearLayout {
  /**
   * Source stream of the tagged entity being edited; the cast only narrows the wildcard type of
   * the same object.
   */
  public final Observable<TaggedData<Entity>> entity;
  /**
   * Called to dismiss the editor after a save, a delete confirmation, a discard, or a close with
   * no unsaved changes.
   */
  public final Function0<Unit> closeHandler;
  /**
   * User, entity and note for the current entity; the note is null when the entity has none or
   * cannot carry one.
   */
  public final Observable<Triple<User, Entity, PersonalNote>> personalNote;
  /**
   * Saved text of the note; an absent note or absent text reads as the empty string.
   */
  public final Field2<String> noteText;
  /**
   * Text currently in the field. It is bound both ways to editText and read when saving.
   */
  public final WritableField<String> text;
  public final Field2<Boolean> changed;
  public final EditText editText;
  /**
   * Set when focus is requested before the view is attached, and cleared once the focus request
   * runs.
   */
  public boolean focusPending;

  public PersonalNoteEditor(Context context, Observable<? extends TaggedData<? extends Entity>> entity, Function0<Unit> closeHandler) {
    super(context);
    this.entity = (Observable<TaggedData<Entity>>) entity;
    this.closeHandler = closeHandler;
    // Each entity value is expanded through PersonalNoteLoader into a stream of triples.
    this.personalNote = (Observable) entity.flatMap(PersonalNoteLoader.instance);
    Observable noteTextSource;
    if (personalNote == null || (noteTextSource = personalNote.flatMapWithStrategy(FlowStrategies.SYNC, new NoteTextSelector())) == null) {
      noteTextSource = ConstantValueState.NULL_STATE;
    }
    // Both defaults turn missing values into "", so a note without text and a missing note both
    // show an empty field.
    this.noteText = FlowKt.orElseValue(FlowOpsKt.valueOr(noteTextSource, ""), "");
    this.text = new ObservableField<>(noteText);
    // Changed when the trimmed edited text differs from the trimmed saved text
    this.changed = ParcelUtil.combineTwoFields(FieldOpsKt.mapPersistent(text, StringTrimmer.INSTANCE), noteText.map(StringTrimmer.INSTANCE), NotEqualsPredicate.INSTANCE);
    setOrientation(VERTICAL);
    ViewUtils.setupView(this);
    // Copy the saved text into the editor unless there are unsaved edits
    ViewUtils.bind(this, noteText, TextUpdater.instance);

    // Close button
    LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewUtils.isWideLayout(this) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    Context viewContext = getContext();
    // The action overwrites closeParams with END gravity and a 40dp width and height before adding
    // the button to this layout.
    ViewAddingAction addCloseButton = new ViewAddingAction(this, closeParams, this);
    PrefetchSupplier closeButtonSupplier = new PrefetchSupplier(ViewPools.imageButtons);
    int closeIcon = DrawableIds.ic_close_black_24dp;
    Observable changedSource = FlowKt.async(changed);
    // The array order matters: SaveOrCloseFunction reads index 0 as the changed flag and index 1
    // as the triple.
    Field2 closeClickListener = FlowKt.combineAttributes(new Observable[]{changedSource, personalNote}, FlowStrategies.ASYNC, new SaveOrCloseFunction()).toFlow();
    ImageButton closeButton = (ImageButton) closeButtonSupplier.invoke(viewContext);
    closeButton.setImageResource(closeIcon);
    // Binds a stream of listeners, so each new changed value or triple installs a fresh
    // SaveOrCloseClickListener.
    ViewBindingsKt.setOnClickListener(closeButton, closeClickListener);
    ViewStyles.applyImageTintWithDefaults(closeButton, null, 2);
    ViewStyles.applyCardStyleWithDefaults(closeButton, null, 2);
    addCloseButton.invoke(closeButton);

    // Note text field
    ViewFactoryProvider textCreator = ViewFactoryKt.add(this);
    PrefetchSupplier textSupplier = new PrefetchSupplier(ViewPools.editTexts);
    WritableField<String> boundText = text;
    EditText textInput = (EditText) textSupplier.invoke(textCreator.context);
    if (boundText != null) {
      // Two-way binding: typing writes into text, and changes to text, such as a reset, show up in
      // the field.
      ViewBindingsKt.setTwoWayText(textInput, boundText);
    }
    textInput.setMinLines(10);
    textInput.setGravity(Gravity.TOP);
    textInput.setHint(StringResources2.everyfad_insert_here_personal_note);
    // Multi-line plain text, at least ten lines tall, with the text starting at the top.
    textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    ViewUtils.setPaddingAll(textInput, ViewUtils.dpToPx(textInput, 8));
    ViewStyles.applyTextStyleWithDefaults(textInput, null, 2);
    // Adds the field to this layout after the close button, so the vertical order is close button,
    // field, button bar.
    textCreator.action.invoke(textInput);
    // Kept so that focusAndShowKeyboard can focus the field.
    this.editText = textInput;

    // Button bar: reset, delete and save
    ViewFactoryProvider barCreator = ViewFactoryKt.add(this);
    LinearLayout buttonBar = new LinearLayout(context, null, android.R.attr.buttonBarStyle);
    // Buttons align to the end and appear in the order they are added: reset, delete, save.
    buttonBar.setGravity(Gravity.END);

    // Reset button
    ViewFactory resetFactory = ViewFactoryKt.add(buttonBar).newButton();
    String resetLabel = ViewUtils.getString(StringResources2.utils_commons_reset);
    ResetFunction resetAction = new ResetFunction(context);
    ViewFactoryProvider resetCreator = resetFactory.viewCreator;
    Button resetButton = (Button) resetFactory.supplier.invoke(resetCreator.context);
    resetButton.setText(resetLabel);
    InvokeReference resetReference = new InvokeReference(resetAction);
    // Click path: FunctionClickListener, then InvokeReference, then ResetFunction, which opens the
    // reset dialog.
    resetButton.setOnClickListener(new FunctionClickListener(resetReference));
    ViewStyles.applyTextStyleWithDefaults(resetButton, null, 2);
    // Shown only when there are unsaved changes and the saved text is not blank. For example, a
    // saved "" with a typed "x" keeps the button hidden.
    ViewBindingsKt.setVisible(resetButton, FlowKt.and(changed, noteText.map(StringNotBlank.INSTANCE)));
    resetCreator.action.invoke(resetButton);

    // Delete button
    ViewFactory deleteFactory = ViewFactoryKt.add(buttonBar).newButton();
    String deleteLabel = ViewUtils.getString(StringResources2.everyfad_delete);
    // DeleteFunction yields a null listener when the triple has no note.
    Field2 deleteClickListener = personalNote.mapTo(new DeleteFunction(context)).toFlow();
    ViewFactoryProvider deleteCreator = deleteFactory.viewCreator;
    Button deleteButton = (Button) deleteFactory.supplier.invoke(deleteCreator.context);
    deleteButton.setText(deleteLabel);
    ViewBindingsKt.setOnClickListener(deleteButton, deleteClickListener);
    deleteButton.setTextColor(ColorUtils.resolveColor(context, R.color.md_red_700));
    // Visible once a non-null triple has loaded and false before any value arrives; the triple may
    // still hold a null note.
    ViewBindingsKt.setVisible(deleteButton, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(personalNote), Boolean.FALSE));
    deleteCreator.action.invoke(deleteButton);

    // Save button
    ViewFactory saveFactory = ViewFactoryKt.add(buttonBar).newButton();
    String saveLabel = ViewUtils.getString(StringResources2.utils_common_save_action);
    // DeleteButtonMapper builds a SaveClickListener for each triple; that listener stores the text
    // and closes the editor.
    Field2 saveClickListener = personalNote.mapTo(new DeleteButtonMapper(this, context)).toFlow();
    ViewFactoryProvider saveCreator = saveFactory.viewCreator;
    Button saveButton = (Button) saveFactory.supplier.invoke(saveCreator.context);
    saveButton.setText(saveLabel);
    ViewBindingsKt.setOnClickListener(saveButton, saveClickListener);
    ViewStyles.applyTextStyleWithDefaults(saveButton, null, 2);
    // Enabled only while the trimmed edited text differs from the trimmed saved text.
    ViewBindingsKt.setEnabled(saveButton, changed);
    saveCreator.action.invoke(saveButton);

    // Adds the bar last, below the text field.
    barCreator.action.invoke(buttonBar);
  }

  /**
   * Confirming runs ConfirmSaveDialogListener, which stores the note through saveNote with null
   * text and closes the editor; Cancel only dismisses the dialog.
   */
  public static final void showDeleteNoteDialog(PersonalNoteEditor editor, Context context, User user, Entity item, PersonalNote note) {
    androidx.appcompat.app.AlertDialog.Builder alerter = ViewStyles.createThemedContext(context, null, 2);
    alerter.setMessage(StringResources2.everyfad_delete_personal_note);
    alerter.setPositiveButton(StringResources2.everyfad_delete, new ConfirmSaveDialogListener(editor, user, item, note));
    alerter.setNegativeButton(android.R.string.cancel, NoOpDialogListener.instance);
    alerter.show();
  }

  /**
   * Confirming rebinds text to the saved text; the null Cancel listener just lets the dialog
   * dismiss.
   */
  public static final void showResetDialog(PersonalNoteEditor editor) {
    Context context = editor.getContext();
    androidx.appcompat.app.AlertDialog.Builder alerter = ViewStyles.createThemedContext(context, null, 2);
    alerter.setPositiveButton(StringResources2.utils_commons_reset, new ResetClickListener(editor));
    alerter.setMessage(StringResources2.utils_common_reset_question);
    alerter.setNegativeButton(android.R.string.cancel, null);
    alerter.show();
  }

  // Stores the note without text
  public static final void saveNote(PersonalNoteEditor editor, User user, Entity item, PersonalNote note) {
    // Runs on the caller's thread; ConfirmSaveDialogListener calls it from the task executor.
    PersonalNoteSet.INSTANCE.create(user, note, item, null);
  }

  /**
   * With unsaved changes it asks whether to save, using the current triple. If no triple has
   * loaded yet, it does nothing, neither showing the dialog nor closing. Without changes it closes
   * at once.
   */
  public final void saveOrClose() {
    if (changed.getValue().booleanValue()) {
      Triple<User, Entity, PersonalNote> user_and_item_and_note = personalNote.getCurrent();
      if (user_and_item_and_note != null)
        showSaveChangesDialog(user_and_item_and_note.getFirst(), user_and_item_and_note.getSecond(), user_and_item_and_note.getThird());
    } else {
      closeHandler.invoke();
    }
  }

  /**
   * Static entry point for the Runnable posted by focusEditorWhenReady.
   */
  public static final void focusEditTextDeferred(PersonalNoteEditor editor) {
    editor.focusAndShowKeyboard();
  }

  /**
   * Static entry point that SaveOrCloseClickListener uses to open the save-changes dialog.
   */
  public static final void showSaveChangesFor(PersonalNoteEditor editor, User user, Entity item, PersonalNote note) {
    editor.showSaveChangesDialog(user, item, note);
  }

  /**
   * Focuses the text field, then asks for the keyboard; the keyboard request is skipped if no
   * input method service is returned.
   */
  public final void focusAndShowKeyboard() {
    getEditText().requestFocus();
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
  }

  public final Field2<Boolean> getChanged() {
    return changed;
  }

  public final Function0<Unit> getCloseHandler() {
    return closeHandler;
  }

  public final EditText getEditText() {
    return editText;
  }

  public final Observable<TaggedData<Entity>> getEntity() {
    return entity;
  }

  public final Field2<String> getNoteText() {
    return noteText;
  }

  public final Observable<Triple<User, Entity, PersonalNote>> getPersonalNote() {
    return personalNote;
  }

  public final WritableField<String> getText() {
    return text;
  }

  /**
   * When attached, it focuses now and also posts the same focus call to run again from the view's
   * message queue. When detached, it only records the request.
   */
  public final void focusEditorWhenReady() {
    if (ViewUtils.isAttachedToWindow(this)) {
      focusPending = false;
      focusAndShowKeyboard();
      post(new Runnable() {
        @Override
        public final void run() {
          PersonalNoteEditor.focusEditTextDeferred(PersonalNoteEditor.this);
        }
      });
    } else {
      // Retried from onAttachedToWindow
      focusPending = true;
    }
  }

  /**
   * Save stores the current text on the calling thread, not on the executor, and then closes;
   * Discard closes without storing; Cancel leaves the editor open. The text is read when Save is
   * clicked, while the user, entity and note are those passed in.
   */
  public final void showSaveChangesDialog(final User user, final Entity item, final PersonalNote note) {
    Context context = getContext();
    androidx.appcompat.app.AlertDialog.Builder alerter = ViewStyles.createThemedContext(context, null, 2);
    alerter.setMessage(StringResources2.utils_common_save_changes_message);
    alerter.setPositiveButton(StringResources2.utils_common_save_action, (dialogInterface, i) -> {
      PersonalNoteSet.INSTANCE.create(user, note, item, text.getValue());
      closeHandler.invoke();
    });
    alerter.setNegativeButton(StringResources2.utils_common_discard, (DialogInterface.OnClickListener) (dialogInterface, i) ->
        closeHandler.invoke()
    );
    alerter.setNeutralButton(android.R.string.cancel, null);
    alerter.show();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Completes a focus request made while detached; focusEditorWhenReady clears the flag.
    if (focusPending) {
      focusEditorWhenReady();
    }
  }

  /**
   * Builds the close button's listener from the combined changed flag and triple.
   */
  final class SaveOrCloseFunction extends Lambda<View.OnClickListener>
      implements Function2<WorkContext, List<? extends Loaded<?>>, View.OnClickListener> {
    final PersonalNoteEditor editor = PersonalNoteEditor.this;

    SaveOrCloseFunction() {
      super(2);
    }

    @Override
    public View.OnClickListener invoke(WorkContext receiver, List<? extends Loaded<?>> list) {
      // Index 0 is the async changed value and index 1 is the triple, matching the array passed to
      // combineAttributes.
      Object changedValue = list.get(0).value;
      Triple data = (Triple) list.get(1).value;
      boolean saveChanges = (Boolean) changedValue;
      User user = (User) data.getFirst();
      Entity item = (Entity) data.getSecond();
      PersonalNote note = (PersonalNote) data.getThird();

      // The flag is fixed for each listener; a new listener is built whenever either input
      // changes.
      return new SaveOrCloseClickListener(saveChanges, user, item, note,
          this);
    }
  }

  private final class ResetFunction extends Lambda<Unit> implements Function1<View, Unit> {
    ResetFunction(Context context) {
      super(1);
    }

    @Override
    public Unit invoke(View it) {
      // The click only asks for confirmation; ResetClickListener performs the reset.
      showResetDialog(PersonalNoteEditor.this);
      return Unit.INSTANCE;
    }
  }

  /**
   * Maps each triple to the delete button's listener and keeps the context needed to show the
   * confirmation dialog.
   */
  public final class DeleteFunction extends Lambda<View.OnClickListener> implements Function2<WorkContext, Triple<? extends User, ? extends Entity, ? extends PersonalNote>, View.OnClickListener> {

    final Context context;
    final PersonalNoteEditor editor = PersonalNoteEditor.this;

    public DeleteFunction(Context context) {
      super(2);
      this.context = context;
    }

    @Override
    public View.OnClickListener invoke(WorkContext receiver, Triple<? extends User, ? extends Entity, ? extends PersonalNote> list) {
      User user = list.getFirst();
      Entity item = list.getSecond();
      PersonalNote note = list.getThird();
      PersonalNote personalNote = note;

      // Without a note there is nothing to delete, so the button gets no listener.
      if (personalNote != null) {
        return new DeleteClickListener(this, user, item, personalNote);
      } else {
        return null;
      }
    }
  }
}
