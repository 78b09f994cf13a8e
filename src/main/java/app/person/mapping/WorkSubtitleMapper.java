/*
 * Builds a subtitle year string for an entity from two loaded Year values. It picks between an
 * empty string, the first year, an asynchronous placeholder from the entity's release date, and
 * "-". The entity and user are fixed at construction, and the two years come in as a list.
 */
package app.person.mapping;

import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.Entity;
import app.entity.accessor.ReleaseDateProvider;
import app.util.CommonHelpers;
import com.syvorix.android.femaentities.entities.User;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class WorkSubtitleMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, List<? extends Loaded<?>>, Observable<? extends String>> {
    public final User user;
    public final Entity entity;

    public WorkSubtitleMapper(Entity entity, User user) {
        super(2);
        this.entity = entity;
        this.user = user;
    }

    @NotNull
    @Override
    public Observable<String> invoke(@NotNull WorkContext $receiver, @NotNull List<? extends Loaded<?>> list) {
        // The list order matters: index 0 is the year shown, and index 1 is only compared against
        // it.
        org.threeten.bp.Year releaseDate = (org.threeten.bp.Year) ((Loaded) CommonHelpers.getItemAt($receiver, "$this$rawThen", list, "list", 0)).value;
        org.threeten.bp.Year millisAtLastReleaseCheck = (org.threeten.bp.Year) ((Loaded) list.get(1)).value;
        String res;

        // For example, 2019 and 2019 give "", while 2019 and 2021 give "2019".
        if( (releaseDate != null && (Intrinsics.areEqual(releaseDate, millisAtLastReleaseCheck))))
            res = "";
        else if( releaseDate != null)
            res = releaseDate.toString();
        else if(entity instanceof ReleaseDateProvider)
            return ((ReleaseDateProvider)entity).getReleaseDateForOrdering(user).mapSafe(ReleaseYearPlaceholder.INSTANCE);
        else
            res =  "-";

        // Every synchronous case is wrapped as a constant observable, so all branches return the
        // same kind of result.
        return FlowKt.attributeOfValue(res);
    }
}
