/*
 * Maps the current rating level to the hint text: the level's own label once a level exists,
 * otherwise the slide-to-rate prompt.
 */
package app.review.ui;

import org.jetbrains.annotations.Nullable;

import app.core.StringResources2;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SlideHintMapper extends Lambda<String> implements Function1<RatingHistogram.RatingLevel, String> {
    public static final SlideHintMapper INSTANCE = new SlideHintMapper();

    public SlideHintMapper() {
        super(1);
    }

    @Override
    public final String invoke(@Nullable RatingHistogram.RatingLevel it) {
        return it == null ? ViewUtils.getString(StringResources2.everyfad_slide_to_rate) : it.label;
    }
}
