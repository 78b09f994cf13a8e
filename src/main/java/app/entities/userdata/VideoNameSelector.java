/*
 * Derives, for a video aggregation, an observable string. It takes the video's source locale, maps
 * it through LocaleLanguageSelector and then LanguageIso639Getter, and uses the SYNC strategy for
 * both steps. Where a stage yields null, it substitutes ConstantValueState.NULL_STATE instead of
 * returning null. LocaleAggregator uses it as the third selector, which VideoSorter receives as
 * its iso3 argument.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoNameSelector extends Lambda<Observable<? extends String>> implements Function1<EntityVideo_Aggregation, Observable<? extends String>> {
    public static final VideoNameSelector INSTANCE = new VideoNameSelector();

    public VideoNameSelector() {
        super(1);
    }

    @Override
    public final Observable<? extends String> invoke(EntityVideo_Aggregation entityVideo_Aggregation) {
        Intrinsics.checkNotNullParameter(entityVideo_Aggregation, "v");
        // flatMap takes the video observable to its source's locale observable through
        // VideoSourceLocaleSelector.
        Observable videoSourceLocale = entityVideo_Aggregation.getVideo().flatMap(VideoSourceLocaleSelector.INSTANCE);
        LoadState loadState = FlowStrategies.SYNC;
        Observable observable = null;
        Observable localeMapped = videoSourceLocale != null ? videoSourceLocale.flatMapWithStrategy(loadState, new LocaleLanguageSelector()) : null;
        if (localeMapped == null) {
            // Without a locale, the chain continues from NULL_STATE, so the second mapping still
            // runs on it.
            localeMapped = ConstantValueState.NULL_STATE;
        }
        LoadState loadState2 = FlowStrategies.SYNC;
        if (localeMapped != null) {
            // Maps the language observable to a string through LanguageIso639Getter.
            Observable nameMapped = localeMapped.flatMapWithStrategy(loadState2, new LanguageIso639Getter());
            if (nameMapped != null) {
                observable = nameMapped;
            }
        }
        if (observable != null) {
            return observable;
        }
        // Reached only when the second mapping produced null.
        return ConstantValueState.NULL_STATE;
    }
}
