/*
 * Records a consumed-movie entry for the current account user for each Movie in the given set,
 * skipping elements of any other type. Each entry gets a fresh main uid and a fake uid group
 * "consumed_movie". That group's fake uid, together with the user's uid, forms the entry's parents
 * set.
 */
package app.movie.util;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.base2.BaseApplication.MissingApplicationException;
import app.consumed.movie.options.AddConsumedMovie;
import app.entity.Entity;
import app.sync.FakeUidsInfo;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MarkMoviesWatchedTask implements Runnable {
  public final Set movies;

  @Override
  public final void run() {
    AccountManager accountManager = AccountManager.instance;
    if(accountManager == null) {
      throw new MissingApplicationException(AccountManager.class);
    }
    // The user is read once, so every entry of this run refers to the same user; a null user fails
    // the check inside the loop only when a Movie is met.
    User user = ViewUtils.currentValue(accountManager.userData.user);

    for (Object element : movies) {
      if(element instanceof Movie) {
        Entity movie = (Movie) element;
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(movie, "movie");
        org.threeten.bp.Instant now = org.threeten.bp.Instant.now();
        String uid = movie.getLatestUid();
        String mainUid = ViewUtils.generateUUID();
        FakeUidsInfo fui = new FakeUidsInfo();
        fui.addGroup("consumed_movie");
        String fuid = ViewUtils.generateUUID();
        fui.addFakeUid("consumed_movie", fuid, null);
        LinkedHashSet parents = ViewUtils.setOf(user.getLatestUid(), fui.getGroup("consumed_movie").getFakeUid(null));
        (new AddConsumedMovie(mainUid, user, now, 1, uid, fui, parents)).save();
      }
    }
  }

  public MarkMoviesWatchedTask(Set movies) {
    this.movies = movies;
  }
}
