package unnamed;

import android.view.View;

import app.accounts.stack.AccountDropdownView;

/**
 * Index 0 and index 1 both flip the dropdown: the new open state is the negation of the accounts
 * list's open state. Any other index throws NullPointerException.
 */
public final class DropdownToggleClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public DropdownToggleClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0: {
                AccountDropdownView dropdownView = (AccountDropdownView) target;
                dropdownView.setDropdownOpen(!dropdownView.accountsList.open.getValue());
                return;
            }
            case 1: {
                AccountDropdownView dropdownView = (AccountDropdownView) target;
                dropdownView.setDropdownOpen(!dropdownView.accountsList.open.getValue());
                return;
            }
            default:
                throw null;
        }
    }
}
