/*
 * A search input row: a single-line EditText that takes all spare width, plus a clear button that
 * is visible only while there is text. Every text change marks the bar focused, calls
 * focusGranted, bumps suggestionToken and reports the query with the new token to searchListener.
 * The keyboard search action submits the query, calls focusRemoved and clears focus. The clear
 * button empties the text, submits an empty query and reopens the keyboard. Showing the keyboard
 * waits for attachment when the bar is not yet in a window.
 */
package app.ui.search;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.ui.util.Dimens;

import app.util.ViewUtils;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Search input bar. When the keyboard search action is pressed, the query is sent to the
 * [SearchListener].
 */
public final class SearchBar extends LinearLayout implements TextWatcher {

	public SearchListener searchListener;

	/**
	 * Whether the keyboard should be shown as soon as the view gets attached to a window.
	 */
	public boolean showWhenAttached = false;

	/**
	 * Set true by touches, text changes and focus gain; only clearFocus sets it false, and it
	 * decides whether clearFocus hides the keyboard.
	 */
	public final MutableField<Boolean> hasFocus = new MutableState<>(false);

	/**
	 * Increased by one on each text change and on cancel. Starting from 0, the first keystroke
	 * reports token 1.
	 */
	public final MutableField<Integer> suggestionToken = new MutableState<>(0);

	public kotlin.jvm.functions.Function0<Unit> focusGranted;

	public kotlin.jvm.functions.Function0<Unit> focusRemoved;

	public final EditText editText;
	public final AppCompatImageButton clearButton;

	public SearchBar(Context context) {
		super(context);

		int minHeight = Dimens.dpToPx(48);
		int dp4 = Dimens.DP4;
		int dp8 = Dimens.DP8;
		setGravity(Gravity.CENTER_VERTICAL);

		editText = new EditText(getContext());
		ViewStyles.applyTextStyleWithDefaults(editText, null, 2);
		editText.setSingleLine();
		editText.setHint(StringResources2.everyfad_search_hint);
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.setMinimumHeight(minHeight);
		editText.setPadding(dp8, dp4, 0, dp4);
		editText.setBackground(null);
		editText.addTextChangedListener(this);
		editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Returning false leaves the touch unconsumed, so the EditText still handles it as usual
		// after hasFocus and focusGranted are updated.
		editText.setOnTouchListener(new OnTouchListener() {
			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				SearchBar searchBar = SearchBar.this;
				searchBar.getHasFocus().setValue(true);
				kotlin.jvm.functions.Function0<Unit> method = searchBar.getFocusGranted();
				if (method != null) {
					method.invoke();
				}
				return false;
			}
		});

		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
				boolean handled;
				// Without a listener nothing happens. The action id must also match; otherwise
				// returning false leaves the action to the system.
				if (SearchBar.this.getSearchListener() != null && actionId == 3) {
					SearchListener searchListener = SearchBar.this.getSearchListener();
					if (searchListener != null) {
						Intrinsics.checkNotNullExpressionValue(view, "textView");
						String token = view.getText().toString();
						searchListener.onQuerySubmitted(token);
					}

					// The listener gets the text before focusRemoved runs and before focus is
					// cleared and the keyboard hidden.
					kotlin.jvm.functions.Function0<Unit> method = SearchBar.this.getFocusRemoved();
					if (method != null) {
						method.invoke();
					}

					SearchBar.this.clearFocus();
					handled = true;
				} else {
					handled = false;
				}

				return handled;
			}
		});

		addView((View)this.editText, (android.view.ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(0, -2, 1.0F)));
		AppCompatImageButton button = new AppCompatImageButton(getContext(), null);
		clearButton = button;

		// Starts fully transparent; onTextChanged fades it in or out as the text becomes non-empty
		// or empty.
		button.setAlpha(0.0F);
		ViewStyles.applyCardStyleWithDefaults(button, null, 2);
		ViewStyles.applyImageBackgroundTintWithDefaults(button, null, 2);
		button.setImageResource(DrawableIds.ic_clear_black_24dp);
		button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		this.addView((View)clearButton, minHeight, -1);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View view) {
				// setText fires onTextChanged, so an empty onQueryChanged with a new token comes
				// before the empty submission below.
				SearchBar.this.getEditText().setText((CharSequence)"");
				SearchListener searchListener = SearchBar.this.getSearchListener();
				if (searchListener != null) {
					searchListener.onQuerySubmitted("");
				}

				SearchBar.this.showKeyboardWhenAttached();
			}
		});
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Intrinsics.checkNotNullParameter(s, "s");
		// Only zero length counts as blank, so text made only of spaces still shows the button.
		boolean queryIsBlank = s.length() == 0?true:false;
		if(queryIsBlank) {
			clearButton.animate().alpha(0.0F);
			clearButton.setEnabled(false);
		} else {
			clearButton.animate().alpha(1.0F);
			clearButton.setEnabled(true);
		}

		hasFocus.setValue(true);
		kotlin.jvm.functions.Function0<Unit> method = focusGranted;
		if(method != null){
			method.invoke();
		}

		// Read, add one, then write back; the listener receives exactly the value the field now
		// holds.
		int token = ((Number)suggestionToken.getValue()).intValue() + 1;
		suggestionToken.setValue(token);
		SearchListener listener = this.searchListener;
		if(listener != null){
			listener.onQueryChanged(editText.getText().toString(), token);
		}

	}

	public void afterTextChanged(Editable s) {
		Intrinsics.checkNotNullParameter(s, "s");
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		Intrinsics.checkNotNullParameter(s, "s");
	}

	public final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)this.getContext().getSystemService("input_method");
		if(imm != null) {
			imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
		}

	}

	public final void showKeyboard() {
		this.editText.requestFocus();
		InputMethodManager imm = (InputMethodManager)this.getContext().getSystemService("input_method");
		if (imm != null) {
			imm.toggleSoftInput(2, 1);
		}

	}

	public void clearFocus() {
		// The keyboard is hidden only while hasFocus is true; the EditText loses focus in every
		// case.
		if (((Boolean)hasFocus.getValue()).booleanValue()) {
			hasFocus.setValue(false);
			hideKeyboard();
		}

		editText.clearFocus();
	}

	/**
	 * Stops any pending search: bumping the token makes the listener drop the answer of a query
	 * still running. Then clears the focus.
	 */
	public final void cancel() {
		suggestionToken.setValue(((Number)suggestionToken.getValue()).intValue() + 1);
		clearFocus();
	}

	public final void showKeyboardWhenAttached() {
		// When attached, it shows the keyboard now and once more on a later message-loop turn
		// through post. When not attached, it sets the flag so that onAttachedToWindow retries.
		if(ViewUtils.isAttachedToWindow(this)) {
			showWhenAttached = false;
			showKeyboard();
			post(new Runnable() {
				@Override
				public final void run() {
					SearchBar.showKeyboardDeferred(SearchBar.this);
				}
			});
		} else {
			showWhenAttached = true;
		}
	}

	public static final void showKeyboardDeferred(SearchBar searchBar) {
		searchBar.showKeyboard();
	}

	public final AppCompatImageButton getClearButton() {
		return this.clearButton;
	}

	public final EditText getEditText() {
		return this.editText;
	}

	public final kotlin.jvm.functions.Function0<Unit> getFocusGranted() {
		return this.focusGranted;
	}

	public final void setFocusGranted(kotlin.jvm.functions.Function0<Unit> listener) {
		this.focusGranted = listener;
	}

	public final kotlin.jvm.functions.Function0<Unit> getFocusRemoved() {
		return this.focusRemoved;
	}

	public final void setFocusRemoved(kotlin.jvm.functions.Function0<Unit> listener) {
		this.focusRemoved = listener;
	}

	public final MutableField<Boolean> getHasFocus() {
		return this.hasFocus;
	}

	public final Field2<Integer> getSuggestionToken() {
		return this.suggestionToken;
	}

	public final SearchListener getSearchListener() {
		return this.searchListener;
	}

	public final void setSearchListener(SearchListener listener) {
		this.searchListener = listener;
	}

	/**
	 * Goes through the EditText, so it triggers onTextChanged: the token is bumped and the
	 * listener notified just as for typing.
	 */
	public final void setText(String text) {
		Intrinsics.checkNotNullParameter(text, "text");
		this.editText.setText((CharSequence)text);
	}

	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(showWhenAttached) {
			showKeyboardWhenAttached();
		}

	}

	public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// Losing focus leaves hasFocus unchanged; only clearFocus resets it.
		if(gainFocus) {
			hasFocus.setValue(true);
		}
	}

	public void setMinimumHeight(int minHeight) {
		super.setMinimumHeight(minHeight);
		// Keeps the EditText's minimum height in step with the bar's.
		editText.setMinimumHeight(minHeight);
	}
}
