/*
 * Adds a view to a group with the given layout params, sizing it in dp measured against the
 * editor.
 */
package app.notes.editor;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Adds the close button to the editor as a 40dp square at the end
public final class ViewAddingAction extends Lambda<Unit> implements Function1<View, Unit> {
  public final ViewGroup group;
  public final ViewGroup.LayoutParams params;
  /**
   * Used only as the context for dp conversion; the editor passes itself as both group and editor.
   */
  public final PersonalNoteEditor editor;

  public ViewAddingAction(ViewGroup group, ViewGroup.LayoutParams params, PersonalNoteEditor editor) {
    super(1);
    this.group = group;
    this.params = params;
    this.editor = editor;
  }

  @Override
  public Unit invoke(View it) {
    ((LinearLayout.LayoutParams) params).gravity = Gravity.END;
    ((LinearLayout.LayoutParams) params).width = ViewUtils.dpToPx(editor, 40);
    ((LinearLayout.LayoutParams) params).height = ViewUtils.dpToPx(editor, 40);
    // The params object is changed in place, so the caller's width choice is replaced by 40dp
    // before the view is added.
    group.addView(it, params);
    return Unit.INSTANCE;
  }
}
