/*
 * Picks one locale observable from a ConsumedVideoOptions as a one-argument function: variant 0
 * returns the audio locale and variant 1 the subtitles locale. Unlike the two-argument selectors
 * here, it takes no WorkContext.
 */
package unnamed;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleSelector extends Lambda<Observable<? extends Locale>> implements Function1<ConsumedVideoOptions, Observable<? extends Locale>> {
    /**
     * Only 0 and 1 are handled; other values make invoke throw a NullPointerException.
     */
    public final int variant;
    public static final LocaleSelector audioLocaleSelector = new LocaleSelector(0);
    public static final LocaleSelector subtitlesLocaleSelector = new LocaleSelector(1);

    public LocaleSelector(int i) {
        super(1);
        this.variant = i;
    }

    @Override
    public final Observable<? extends Locale> invoke(ConsumedVideoOptions consumedVideoOptions) {
        int i = this.variant;
        if (i == 0) {
            // A null options object fails here with the Kotlin null-check exception before any
            // getter runs.
            Intrinsics.checkNotNullParameter(consumedVideoOptions, "it");
            return consumedVideoOptions.getAudioLocale();
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(consumedVideoOptions, "it");
            return consumedVideoOptions.getSubtitlesLocale();
        } else {
            throw null;
        }
    }
}
