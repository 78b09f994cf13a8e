/*
 * Builds a centered vertical column for dialog-style setup screens: a spacer, the title, the
 * description, a spacer, a column of buttons and a final spacer. The spacers have weight 1, so
 * they share the leftover height and center the content blocks. The top spacer is tied to the
 * isVertical field so that it shows only while that field is false. The two factories differ only
 * in the description's text appearance and in centering. Buttons go through addToButtons, which
 * sets their width and spacing.
 */
package app.ui.split;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import app.dataflow.Field2;
import data.result.transform.FlowKt;
import view.binding.ViewBindingsKt;
import app.kit.android.setup.SetupActivity2;
import app.ui.util.Dimens;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint({"ViewConstructor"})
public final class DialogLayout extends LinearLayout {
  // Kept because CardButton needs a SetupActivity2, not just a Context.
  public final SetupActivity2 activity;
  public final AppCompatTextView title;
  public final AppCompatTextView description;
  public final LinearLayout buttons;

  // descriptionStyle is a theme attribute that is passed as defStyleAttr to the description view.
  public DialogLayout(SetupActivity2 activity, Field2<Boolean> isVertical, int descriptionStyle) {
    super(activity);
    this.activity = activity;
    // Lets children draw outside their own bounds instead of being clipped by this layout.
    setClipChildren(false);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    addSpacer(this, isVertical);
    int titleStyle = android.R.attr.textAppearanceLarge;
    this.title = new AppCompatTextView(getContext(), null, titleStyle);
    addView(this.title);
    this.description = new AppCompatTextView(getContext(), null, descriptionStyle);
    addView(this.description);
    // These two spacers are never hidden. With the top spacer present, 300px of spare height gives
    // each of the three spacers 100px.
    addSpacer(this, null);
    this.buttons = new LinearLayout(getContext());
    this.buttons.setOrientation(VERTICAL);
    addView(this.buttons);
    addSpacer(this, null);
  }

  // Uses a medium description under a 32sp title, and centers the text of both.
  public static DialogLayout createEmphasized(SetupActivity2 activity, Field2<Boolean> isVertical) {
    DialogLayout dialogLayout = new DialogLayout(activity, isVertical, android.R.attr.textAppearanceMedium);
    dialogLayout.getTitle().setTextSize(32.0f);
    dialogLayout.getTitle().setGravity(Gravity.CENTER);
    dialogLayout.getDescription().setGravity(Gravity.CENTER);
    return dialogLayout;
  }

  // Uses a small description and leaves the text gravity at its default.
  public static DialogLayout createSimple(SetupActivity2 activity, Field2<Boolean> isVertical) {
    return new DialogLayout(activity, isVertical, android.R.attr.textAppearanceSmall);
  }

  // Returns the same button with its own subtype, so callers can keep configuring it.
  public final <T extends AppCompatButton> T addToButtons(T button) {
    // Buttons fill the column width.
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Only buttons after the first get a top margin, so three buttons get two gaps.
    if (this.buttons.getChildCount() > 0) {
      layoutParams.topMargin = Dimens.SMALL_SPACING;
    }
    this.buttons.addView(button, layoutParams);
    return button;
  }

  public final CardButton addCardButton() {
    return addToButtons(new CardButton(this.activity));
  }

  public final ItemButton addItemButton() {
    Context context = getContext();
    return addToButtons(new ItemButton(context));
  }

  // The spacer has zero height and weight 1, so its size comes only from the leftover space. A
  // null hideWhen leaves it visible for good.
  public final void addSpacer(LinearLayout linearLayout, Field2<Boolean> hideWhen) {
    Space space = new Space(linearLayout.getContext());
    // The spacer is only shown while the condition is false.
    if (hideWhen != null) {
      ViewBindingsKt.setVisible(space, FlowKt.negate(hideWhen));
    }
    linearLayout.addView(space, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
  }

  public final SetupActivity2 getActivity() {
    return this.activity;
  }

  public final LinearLayout getButtons() {
    return this.buttons;
  }

  public final AppCompatTextView getDescription() {
    return this.description;
  }

  public final AppCompatTextView getTitle() {
    return this.title;
  }

  public final void setDescription(int resId) {
    setDescription(getContext().getString(resId));
  }

  // A null text hides the description with GONE, so it takes no space. Setting text again makes it
  // visible.
  public final void setDescription(CharSequence charSequence) {
    if (charSequence == null) {
      this.description.setVisibility(View.GONE);
    } else {
      this.description.setText(charSequence);
      this.description.setVisibility(View.VISIBLE);
    }
  }

  public final void setTitle(int resId) {
    String string = getContext().getString(resId);
    setTitle(string);
  }

  // Unlike the description, the title is never hidden, whatever text it gets.
  public final void setTitle(String str) {
    AppCompatTextView textView = this.title;
    textView.setText(str);
  }
}
