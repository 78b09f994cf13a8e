package app.accounts.stack;

import android.content.Context;
import android.view.View;

import app.account.AccountManager;
import app.account.UserAccount;
import app.base2.BaseApplication;
import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.femaentities.entities.User;
import app.util.ViewUtils;

import java.util.Objects;

/**
 * Click listener for each avatar in the [AccountStackView].
 *
 * Tapping the avatar of an account other than the current one switches to that account;
 * tapping the current account's avatar opens the account menu if the account is local,
 * otherwise it opens the profile stack item and invokes
 * [AccountStackView.accountStackItemOpenedListener].
 */
public final class AccountStackClickListener implements View.OnClickListener {
  public final AccountStackView stackView;
  public final UserAccount account;

  /**
   * Creates a new click listener for the given [account].
   *
   * @param stackView The [AccountStackView] displaying the avatar.
   * @param account The [UserAccount] represented by the avatar.
   */
  public AccountStackClickListener(AccountStackView stackView, UserAccount account) {
    this.stackView = stackView;
    this.account = account;
  }

  @Override
  public final void onClick(View v) {
    AccountManager accountManager = AccountManager.instance;
    if (accountManager == null) {
      throw new BaseApplication.MissingInstanceException(AccountManager.class);
    }
    // Objects.equals treats a missing current account as different, so tapping then switches to
    // this account rather than opening a menu or profile.
    if (!Objects.equals((UserAccount) ViewUtils.currentValue(accountManager.userData.currentAccount), this.account)) {
      accountManager = AccountManager.instance;
      if (accountManager == null) {
        throw new BaseApplication.MissingInstanceException(AccountManager.class);
      }
      // Each branch re-reads AccountManager.instance and throws MissingInstanceException when it
      // is absent.
      accountManager.switchToUser(account, true, false);
    } else if (this.account.isLocal()) { // Here the account is local
      accountManager = AccountManager.instance;
      if (accountManager == null) {
        throw new BaseApplication.MissingInstanceException(AccountManager.class);
      }
      accountManager.showAccountMenu(stackView.getContext(), account);
    } else { // Here the account is not local
      Context context = stackView.getContext();
      User user = account.user;
      UserProfileStackItem.open(context, account.user, user);
      // Runs only for the current, non-local account, after its profile item has been opened. It
      // defaults to a no-op lambda.
      stackView.accountStackItemOpenedListener.invoke();
    }
  }
}
