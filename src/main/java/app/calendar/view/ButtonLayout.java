/*
 * Stacks a content view above an end-aligned row of text buttons, whose labels and visibility can
 * follow observable fields; the picker pages use it for their actions.
 */
package app.calendar.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dataflow.Field2;
import app.dataflow.FieldOpsKt;
import view.binding.ViewBindingsKt;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.widget2.FlowLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ButtonLayout extends LinearLayout {
	public final FlowLayout buttonBar;

	public ButtonLayout(View tv) {
		super(tv.getContext());
		setOrientation(VERTICAL);
		// Height 0 with weight 1 makes the content take all the vertical space the button bar
		// leaves.
		addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		this.buttonBar = new FlowLayout(getContext());
		this.buttonBar.setGravity(Gravity.END);
		addView(buttonBar);
	}

	/**
	 * Builds a borderless button in the primary color, with its text bound to the field, and
	 * returns this so calls can be chained. A null visible field leaves the button's visibility
	 * untouched.
	 */
	public ButtonLayout addAction(@NotNull Field2<CharSequence> text, @NotNull final Runnable onClick, @Nullable Field2<Boolean> visible) {
		TextView button = new TextView(getContext(), null, android.R.attr.borderlessButtonStyle);
		button.setTextColor(ColorUtils.getPrimaryColor(getContext()));
		ViewBindingsKt.setText(button, text);
		button.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View it) {
				onClick.run();
			}
		});
		// Dimens.DP48 gives each button a minimum tap width.
		button.setMinWidth(Dimens.DP48);
		this.buttonBar.addView(button);
		if (visible != null) {
			ViewBindingsKt.setVisible(button, visible);
		}
		return this;
	}

	/**
	 * Resolves the string resource id once, at call time, and wraps the text with
	 * FieldOpsKt.fieldOf before delegating to addAction.
	 */
	public ButtonLayout addButton(int text, @NotNull Runnable onClick, @Nullable Field2<Boolean> visible) {
		this.addAction(FieldOpsKt.fieldOf(this.getResources().getString(text)), onClick, visible);
		return this;
	}
}
