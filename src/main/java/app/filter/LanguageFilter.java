/*
 * Decides, as an observable boolean, whether a post is in a given language or locale. matches
 * resolves the post's locale to its language through LocaleLanguageLookup. It maps the language
 * through LanguageMatch and the locale through LocaleMatch, then ORs the two results. Any entity
 * that is not a Post gives a constant false. Both matchers compare a uid against the same
 * localeIdentifier, so one string may name either a language or a locale. createMetadata writes
 * the filter back out as its type id plus that identifier.
 */
package app.filter;

import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import app.view.binding.FlowOpsKt;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import app.explore.GenericFilter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageFilter extends Filter2 {

    /**
     * Uid compared against both the language uid and the locale uid; the constructor requires it
     * to be non-null.
     */
    public final String localeIdentifier;

    @Override
    public Observable<Boolean> matches(User user, Entity entity) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entity, "entity");
        if (entity instanceof Post) {
            Post post = (Post) entity;
            Observable locale = post.getLocale();
            Observable language;
            // A null locale observable, or a flatMap that yields null, falls back to the constant
            // NULL state, so the language branch still has a source; LanguageMatch answers false
            // for a null language.
            if (locale == null || (language = locale.flatMapWithStrategy(FlowStrategies.SYNC, new LocaleLanguageLookup())) == null) {
                language = ConstantValueState.NULL;
            }
            // Matches either on the locale's language or on the locale itself
            return FlowOpsKt.or(language.mapSafe(new LanguageMatch()), post.getLocale().mapSafe(new LocaleMatch()));
        }
        // Only posts carry a locale, so every other entity kind is a constant non-match.
        return FlowKt.attributeOfValue(Boolean.FALSE);
    }

    @Override
    public GenericFilter createMetadata() {
        return new GenericFilter(femaFilterTypeId, localeIdentifier);
    }

    public LanguageFilter(String localeIdentifier) {
        super("post_language", "43b83431-1e66-11e9-ba9d-6oaMqyCtjplDa7i2tDCDLrA5");
        Intrinsics.checkNotNullParameter(localeIdentifier, "localeIdentifier");
        this.localeIdentifier = localeIdentifier;
    }

    private final class LanguageMatch extends Lambda<Boolean> implements Function2<WorkContext, Language, Boolean> {

        LanguageMatch() {
            super(2);
        }

        @Override
        public final Boolean invoke(WorkContext $receiver, Language language) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // A null language never matches; otherwise the uid must equal localeIdentifier
            // exactly, compared with equals.
            return language != null && Intrinsics.areEqual(language.getUid(), localeIdentifier);
        }
    }

    private final class LocaleMatch extends Lambda<Boolean> implements Function2<WorkContext, Locale, Boolean> {

        LocaleMatch() {
            super(2);
        }

        @Override
        public final Boolean invoke(WorkContext $receiver, Locale locale) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // Same rule as LanguageMatch, applied to the locale's own uid, so an identifier naming
            // a locale matches here even when the language branch does not.
            return locale != null && Intrinsics.areEqual(locale.getUid(), localeIdentifier);
        }
    }
}
