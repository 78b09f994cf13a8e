package stats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.User;

/**
 * Builds one kind of stat from raw params; params that cannot be used must surface as
 * StatException.
 */
public interface StatFactory<S extends Stat> {

    /**
     * Creates a stat object for the specified user with the specified params.
     */
    S create(@NonNull User user, @Nullable Object params) throws StatException;

}
