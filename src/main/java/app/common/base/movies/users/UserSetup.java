package app.common.base.movies.users;

import com.syvorix.android.femaentities.entities.User;

import app.entities.userdata.MovieConsumptions;
import app.list.actions.ListDataHolderKt;

/**
 * What the movie app sets up for an account when it becomes the active one.
 */
public final class UserSetup {
    private UserSetup() {
    }

    /**
     * Keeps the user's entity among the pool's known entities and builds the per-user data the
     * movie screens read: its list repository and the grouping of its consumed movies.
     */
    public static void prepare(User user) {
        user.setIsUsed();
        ListDataHolderKt.getListDataHolder(user);
        MovieConsumptions.consumedMoviesMap(user);
    }
}
