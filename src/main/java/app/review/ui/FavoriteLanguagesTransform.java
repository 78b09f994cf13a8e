/*
 * Computes the set of languages to show posts in from two loaded inputs: a set of languages in
 * element 0 and an include-English flag in element 1. ReviewSettings.language is then added or
 * removed according to the flag.
 */
package app.review.ui;

import java.util.List;
import java.util.Set;

import com.syvorix.android.femaentities.entities.Language;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FavoriteLanguagesTransform extends Lambda<Set<Language>> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Set<Language>> {
    public FavoriteLanguagesTransform() {
        super(2);
    }

    @Override
    public Set<Language> invoke(WorkContext ctx, List<? extends Loaded<?>> list) {
        Set<Language> languages = (Set<Language>) ((Loaded) CommonHelpers.getItemAt(ctx, "$this$rawTransform", list, "list", 0)).value;
        boolean includeEnglishPosts = ((Boolean) list.get(1).value).booleanValue();
        // The input set is copied into a new mutable set, so the add or remove below leaves the
        // loaded value untouched. For example, {A} with the flag true becomes {A,
        // ReviewSettings.language}.
        Set<Language> set = CollectionsKt.toMutableSet(languages);
        if (includeEnglishPosts) {
            set.add(ReviewSettings.language);
        } else {
            set.remove(ReviewSettings.language);
        }
        return set;
    }
}
