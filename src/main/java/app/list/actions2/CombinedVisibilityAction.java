/*
 * Builds a performable action whose visibility, labels, icons and enabled flags all come from the
 * observables passed in. A null isVisible becomes a constant true flow. The visibility flow is
 * mapped twice, through a not-null check and a loaded check. The rating and review flows are
 * combined in pairs to give the label, the placeholder, two drawables and two filtered flags.
 */
package app.list.actions2;

import app.actions.performable.PerformableAction;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import data.result.transform.NotNullCheck;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EmojiDrawableProvider;
import unnamed.NullOrFalseFilter;

public final class CombinedVisibilityAction extends PerformableAction {
    public CombinedVisibilityAction(Observable visibility, Observable emojiRating, Observable emojiReview, Observable isEnabled, Observable isVisible, DefaultConstructorMarker marker) {
        super(
                true,
                FlowKt.of(Boolean.TRUE),
                isVisible != null ? isVisible : FlowKt.of(Boolean.TRUE),
                visibility.mapTo(NotNullCheck.INSTANCE),
                visibility.mapTo(HasLoaded.INSTANCE),
                FlowKt.combineAttributesDefault(new Observable[]{emojiReview, emojiRating}, new RatingLabel()),
                emojiReview.mapTo(RatingPlaceholder.INSTANCE),
                FlowKt.combineAttributesDefault(new Observable[]{emojiRating, emojiReview}, new EmojiDrawableProvider(0)),
                isEnabled,
                ConstantValueState.NULL_STATE,
                isEnabled,
                FlowKt.combineAttributesDefault(new Observable[]{emojiRating, emojiReview}, new NullOrFalseFilter(0)),

                FlowKt.combineAttributesDefault(new Observable[]{emojiRating, emojiReview}, new EmojiDrawableProvider(1)),
                FlowKt.combineAttributesDefault(new Observable[]{emojiRating, emojiReview}, new NullOrFalseFilter(1)),
                null, null, null, 114688);
    }
}
