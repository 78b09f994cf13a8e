/*
 * Builds an alert dialog that lists two actions, log in and register, and opens the matching
 * screen when one is tapped. The dialog is dismissed first. Then an empty hook, onLoginSelected or
 * onRegisterSelected, runs before the screen opens, so a subclass can override the hook to react
 * to the choice.
 */
package app.account;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.ui.util.ColorScheme;

import com.syvorix.android.cloud.screen.LoginStackItem;
import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

/**
 * Dialog which lets the user choose between logging in and registering an account
 */
public class LoginOrRegisterDialog extends AlertDialog.Builder {
	public LoginOrRegisterDialog(@NonNull Context context) {
		// The theme id is taken from the default color scheme's background value, which is read as
		// a Number.
		super(context, ((Number) ColorScheme.DefaultColorScheme.INSTANCE.background().getValue()).intValue());
		String[] options = {
			getContext().getResources().getString(StringResources.users_common_log_in_action),
			getContext().getResources().getString(StringResources.users_common_register_an_account)
		};
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, options);
		setAdapter(adapter, this::onOptionClicked);
	}

	public void onOptionClicked(DialogInterface dialog, int option) {
		dialog.dismiss();
		// The index follows the order of the options array: 0 is log in and 1 is register. Any
		// other index throws.
		switch(option) {
			case 0:
				onLoginSelected();
				LoginStackItem.open(getContext());
				break;
			case 1:
				onRegisterSelected();
				SignUpStackItem.launch(getContext());
				break;
			default:
				throw new IllegalStateException();
		}
	}

	public void onLoginSelected() {
	}

	public void onRegisterSelected() {
	}
}
