/*
 * Serves default attribute values for fake entities as an AttributeLoader, reading them from the
 * map that DefaultAttributesBuilder builds on first use. It also sets up a user's default lists as
 * a UserVersionUpdater. load checks the entity, the tag and the key, in that order, before
 * returning a stored default. syncUser loads every defaulted User attribute and then creates the
 * movie and show default lists, while syncLists creates only the show lists, and only for versions
 * below 2.
 */
package app.core;

import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.account.UserVersionUpdater;
import app.event.list.SetupDefaultLists;
import app.entity.AttributeLoader;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.view.main.MainThread;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.threeten.bp.Instant;

public final class UserDefaults extends UserVersionUpdater implements AttributeLoader {
    public static final UserDefaults INSTANCE = new UserDefaults();

    public UserDefaults() {
        // Passes 2 to the UserVersionUpdater constructor.
        super(2);
    }

    /**
     * kotlin lazy runs DefaultAttributesBuilder.invoke on the first getValue and reuses that map
     * afterwards, so the ADD_TIME default is the instant of that first access, not of each load.
     */
    public static final Lazy defaults = kotlin.LazyKt.lazy(DefaultAttributesBuilder.INSTANCE);

    public final Map<AttributeTypeMetadata<? extends Object>, Object> getDefaults() {
        return (Map) defaults.getValue();
    }

    /**
     * Returns the stored default, which may be null, as for User.AVATAR; for a fake entity, an
     * empty tag and User.IS_ADMIN it returns Boolean.FALSE.
     */
    @Override
    public <T> T load(Entity entity, AttributeTypeMetadata<T> attributeType, String tag) throws AttributeLoader.NotFoundException, AttributeLoader.ValidationException {
        // Defaults are only served for fake entities
        if (!entity.isFake()) throw new IllegalStateException();
        // One message object serves both throwers, and its string is built only if one of them is
        // invoked.
        MissingDefaultMessage message = new MissingDefaultMessage(attributeType, entity);
        ExceptionThrower missing = new ExceptionThrower(0, message);
        ExceptionThrower invalid = new ExceptionThrower(1, message);
        // The tag is checked before the key, so a non-empty tag raises ValidationException even
        // for an attribute that has no default.
        if (tag.length() > 0) invalid.invoke();
        if (!getDefaults().containsKey(attributeType)) missing.invoke();
        // The containsKey check above means the key is present here, so MapsKt.getValue does not
        // throw its own missing-key exception.
        return (T) kotlin.collections.MapsKt.getValue(getDefaults(), attributeType);
    }

    public final void syncUser(UserAccount basicUserInfo) {
        try {
            // Must run off the main thread, since the loop below waits on getBlockingValue for
            // each defaulted attribute.
            MainThread.assertWorkerThread();
            User user = basicUserInfo.user;
            // Load every user attribute that has a default value
            for (AttributeTypeMetadata attribute : User.Companion.getSupportedAttributesWithParent()) {
                // Only attributes present in the default map are read; attributes without a
                // default are left alone.
                if (getDefaults().containsKey((attribute))) {
                    user.getAttribute(attribute).getAttribute(user.getTag())
                            .getBlockingValue();
                }
            }

            // Each list group reads its own Instant.now(), so the show lists get a time at or
            // after the movie lists.
            Instant movieListsTime = Instant.now();
            List movieLists = kotlin.collections.CollectionsKt.listOf(new String[]{EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_FAVORITES.getUid(),
                    EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_TO_HAVE.getUid(),
                    EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_WATCHLIST.getUid()});
            // Movie lists (three ids) are set up first, then show lists (four ids), each in a
            // separate SetupDefaultLists run.
            new SetupDefaultLists(user, movieListsTime, movieLists).execute();
            Instant showListsTime = Instant.now();
            List showLists = kotlin.collections.CollectionsKt.listOf(new String[]{EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FOLLOWING.getUid(),
                    EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_ARCHIVE.getUid(),
                    EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_WATCHLIST.getUid(),
                    EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FAVORITES.getUid()});
            new SetupDefaultLists(user, showListsTime, showLists).execute();
        } catch (Throwable thrown) {
            // Rethrows unchanged, so checked failures from the attribute loads or the list setup
            // reach the caller.
            throw rethrow(thrown);
        }
    }

    @Override
    public void syncLists(UserAccount basicUserInfo, int version) {
        // Users below version 2 get the default show lists
        if (version < 2) {
            User user = basicUserInfo.user;
            Instant now = Instant.now();
            List showLists = kotlin.collections.CollectionsKt.listOf(new String[]{EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FOLLOWING.getUid(),
                    EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_ARCHIVE.getUid(),
                    EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_WATCHLIST.getUid(),
                    EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FAVORITES.getUid()});
            // Version 1 runs this and version 2 or above skips it; unlike syncUser, this path
            // performs no movie-list setup and no attribute loads.
            new SetupDefaultLists(user, now, showLists).execute();
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
