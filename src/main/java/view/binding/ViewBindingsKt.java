/*
 * Helpers that attach fields to views. Most setters build a binding for one property and store it
 * in the view's ViewStateHolder under a BindingKeys key, while the *Binding and *Of methods return
 * a ViewProperty for callers to combine or store themselves. Most properties go through
 * ViewProperty.create, which yields a StateBinding; alpha, rotation and the translations build an
 * AnimatedBinding instead when animate is true. Constant values are wrapped into fields with
 * ParcelUtil.findOrCreateField. Two store paths are used: setState takes a ViewProperty, and
 * putState takes a field, either findOrCreateField of a binding or a mapped color field.
 */
package view.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.operators.ParcelUtil;
import app.view.binding.*;
import f.a.c.a.a.converters.ColorBinder;
import f.a.c.a.a.converters.DrawableResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import unnamed.TextWatcherCallback;

public final class ViewBindingsKt {
    public static final void setTextColorStateList(TextView $this$setTextColorStateList, Field2<? extends ColorStateList> textColor) {
        Intrinsics.checkNotNullParameter($this$setTextColorStateList, "$this$setTextColorStateList");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        // Uses the TEXT_COLOR key that setTextColor also uses; setTextColor maps an integer color
        // into a ColorStateList before reaching the same textColorBinding.
        ViewStatesKt.states($this$setTextColorStateList).setState(BindingKeys.TEXT_COLOR, textColorBinding(textColor));
    }

    public static final void setTransitionName(View $this$setTransitionName, Field2<String> value) {
        // A null value goes to ViewProperty.create, which returns null for a null field, and
        // setState then receives that null.
        ViewStatesKt.states($this$setTransitionName).setState(BindingKeys.TRANSITION_NAME,
                ViewProperty.create(BindingKeys.TRANSITION_NAME, (Field2)value, (Function1)ViewTransitionNameGetter.INSTANCE, (Function2)ViewTransitionNameSetter.INSTANCE));
    }

    public static final void setTranslationY(View $this$setTranslationY, Field2<Float> y, boolean animate) {
        ViewStateHolder holder = ViewStatesKt.states($this$setTranslationY);
        BindingState state;
        // With animate true, an AnimatedBinding moves the view through AnimatorTranslationYSetter.
        // Otherwise a StateBinding with no-op start and stop callbacks writes directly. Both use
        // the same getter and setter, so they differ only in how a change reaches the view.
        if(animate) {
            state = new AnimatedBinding<>(
                    BindingKeys.TRANSLATION_Y,
                    y,
                    ViewTranslationYGetter.INSTANCE,
                    ViewTranslationYSetter.INSTANCE,
                    AnimatorTranslationYSetter.INSTANCE);
        } else {
            state = new StateBinding<>(
                    BindingKeys.TRANSLATION_Y,
                    y,
                    ViewTranslationYGetter.INSTANCE,
                    NoOpViewCallback.NO_OP_START,
                    NoOpViewCallback.NO_OP_STOP,
                    ViewTranslationYSetter.INSTANCE);
        }

        // Unlike the setState calls, the binding is first wrapped as a field by findOrCreateField
        // and then stored through putState under the same key.
        holder.putState(BindingKeys.TRANSLATION_Y, ParcelUtil.findOrCreateField(state));
    }

    public static final void setTranslationZ(View $this$setTranslationZ, Field2<Float> value, boolean animate) {
        ViewStateHolder holder = ViewStatesKt.states($this$setTranslationZ);
        BindingState state;
        // Same choice as in setTranslationY, for the Z translation, also stored through putState.
        if(animate) {
            state = new AnimatedBinding<>(BindingKeys.TRANSLATION_Z, value, ViewTranslationZGetter.INSTANCE,
                    ViewTranslationZSetter.INSTANCE, AnimatorTranslationZSetter.INSTANCE);
        } else {
            state = new StateBinding<>(
                    BindingKeys.TRANSLATION_Z,
                    value,
                    ViewTranslationZGetter.INSTANCE,
                    NoOpViewCallback.NO_OP_START,
                    NoOpViewCallback.NO_OP_STOP,
                    ViewTranslationZSetter.INSTANCE);
        }

        holder.putState(BindingKeys.TRANSLATION_Z, ParcelUtil.findOrCreateField(state));
    }

    public static final void setTwoWayText(EditText $this$setTwoWayText, MutableField<String> text) {
        Intrinsics.checkNotNullParameter($this$setTwoWayText, "$this$setTwoWayText");
        Intrinsics.checkNotNullParameter(text, "text");
        // Stored under TEXT, the key setText also uses, as a field wrapping the two-way binding.
        ViewStatesKt.states($this$setTwoWayText).putState(BindingKeys.TEXT, ParcelUtil.findOrCreateField(twoWayTextBinding(text)));
    }

    public static final void setVisibility(View $this$setVisibility, Field2<Integer> visibility) {
        // Takes an integer visibility that ViewVisibilitySetter writes; visibleState passes 0,
        // which is View.VISIBLE.
        ViewStatesKt.states($this$setVisibility).setState(BindingKeys.VISIBILITY, visibilityBinding(visibility));
    }

    /*
     * The bind* names other callers use for the set* bindings (same arguments).
     */
    public static final void bindEnabled(View view, Field2<Boolean> enabled) {
        setEnabled(view, enabled);
    }

    public static final void bindAlpha(View view, Field2<Float> value, boolean animate) {
        setAlpha(view, value, animate);
    }

    public static final void bindImageResource(ImageView view, Field2<Integer> image) {
        setImageResource(view, image);
    }

    public static final void bindVisibility(View view, Field2<Boolean> visible) {
        // Because the field holds booleans, this forwards to setVisible and not to setVisibility.
        setVisible(view, visible);
    }

    public static final void bindPaddingBottom(View view, Field2<Integer> padding) {
        setPaddingBottom(view, padding);
    }

    /** The bottom padding (callers bind the bottom system inset to it). */
    public static final void bindPadding(View view, Field2<Integer> padding) {
        setPaddingBottom(view, padding);
    }

    public static final void setVisible(View $this$setVisible, Field2<Boolean> visible) {
        // BooleanToVisibilityMapper maps the boolean field to an integer field before it reaches
        // visibilityBinding, so this uses the same VISIBILITY key as setVisibility.
        ViewStatesKt.states($this$setVisible)
                .setState(BindingKeys.VISIBILITY,
                        visibilityBinding(visible.map(BooleanToVisibilityMapper.INSTANCE)));
    }

    public static final ViewProperty<TextView> textBinding(CharSequence text) {
        Field2<CharSequence> value = ParcelUtil.findOrCreateField(text);
        ViewProperty<TextView> property = ViewProperty.create(BindingKeys.TEXT, (Field2)value, (Function1)TextGetter.INSTANCE, (Function2)TextSetter.INSTANCE);
        // create returns null only for a null field; if that happens, throwNpe raises a
        // NullPointerException instead of returning null. The other *Of helpers below use the same
        // guard.
        if (property == null) {
            Intrinsics.throwNpe();
        }
        return property;
    }

    public static final ViewProperty<TextView> textColorOf(int textColor) {
        // ColorStateList.valueOf builds a single-state list, so the text shows this one color in
        // every view state.
        ViewProperty<TextView> property = textColorBinding(ParcelUtil.findOrCreateField(ColorStateList.valueOf(textColor)));
        if (property == null) {
            Intrinsics.throwNpe();
        }
        return property;
    }

    public static final ViewProperty<TextView> textColorBinding(Field2<? extends ColorStateList> textColor){
        // Returns null for a null field, with no guard; textColorOf adds one, and
        // setTextColorStateList passes the result straight to setState.
        return ViewProperty.create(
                BindingKeys.TEXT_COLOR,
                textColor,
                TextColorsGetter.INSTANCE,
                TextColorSetter.INSTANCE);
    }

    public static final ViewProperty<TextView> textSizeOf(float textSize) {
        Field2<Float> value = ParcelUtil.findOrCreateField(textSize);
        // The reader is TextScaledSizeGetter and the writer is TextSizeSetter, so the value saved
        // for restore comes from the first and is written back through the second.
        ViewProperty<TextView> property = ViewProperty.create(BindingKeys.TEXT_SIZE, (Field2)value, (Function1)TextScaledSizeGetter.INSTANCE, (Function2)TextSizeSetter.INSTANCE);
        if (property == null) {
            Intrinsics.throwNpe();
        }
        return property;
    }

    public static final ViewProperty<EditText> twoWayTextBinding(MutableField<String> text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextWatcherBinder  watcherBinder = new TextWatcherBinder(text);
        // The StateBinding is built directly, not through create, so that TextWatcherCallback 0
        // and 1, sharing one TextWatcherBinder, become onStart and onStop. StateBinding runs
        // onStart after attaching the field and runs onStop first thing in unbind.
        return new StateBinding<>(BindingKeys.TEXT,
                text,
                TextStringGetter.INSTANCE,
                (Function1)(new TextWatcherCallback(0, watcherBinder)),
                (Function1)(new TextWatcherCallback(1, watcherBinder)),
                TextStateSetter.INSTANCE);
    }

    public static final ViewProperty<View> visibilityValue(int visibility) {
        ViewProperty<View> property = visibilityBinding(ParcelUtil.findOrCreateField(visibility));
        if (property == null) {
            Intrinsics.throwNpe();
        }
        return property;
    }

    public static final ViewProperty<View> visibilityBinding(Field2<Integer> visibility) {
        return ViewProperty.create(BindingKeys.VISIBILITY, (Field2)visibility, (Function1)ViewVisibilityGetter.INSTANCE, (Function2)ViewVisibilitySetter.INSTANCE);
    }

    public static final ViewProperty<View> visibleState() {
        // Fixed visibility 0, which is View.VISIBLE.
        return visibilityValue(0);
    }

    public static final ViewProperty<View> alphaBinding(Field2<Float> alpha, boolean animate) {
        ViewProperty<View> property;
        // A null field must return null here before any binding is built, because both
        // constructors reject a null field through checkNotNullParameter.
        if (alpha == null) {
            property = null;
        } else if(animate) {
            property = new AnimatedBinding<>(BindingKeys.ALPHA, (Field2)alpha, (Function1)ViewAlphaGetter.INSTANCE,
                    (Function2)ViewAlphaSetter.INSTANCE, (Function2)AnimatorAlphaSetter.INSTANCE);
        } else {
            property = new StateBinding<>(BindingKeys.ALPHA, (Field2)alpha, (Function1)ViewAlphaGetter.INSTANCE,
                    (Function1)NoOpViewCallback.NO_OP_START, (Function1)NoOpViewCallback.NO_OP_STOP, (Function2)ViewAlphaSetter.INSTANCE);
        }

        return property;
    }

    public static final ViewProperty<View> backgroundOf(Drawable background) {
        ViewProperty<View> property = backgroundBinding(ParcelUtil.findOrCreateField(background));
        if (property == null) {
            Intrinsics.throwNpe();
        }
        return property;
    }

    public static final ViewProperty<View> backgroundBinding(Field2<? extends Drawable> background) {
        return ViewProperty.create(
                BindingKeys.BACKGROUND,
                (Field2)background,
                (Function1)ViewBackgroundGetter.INSTANCE,
                (Function2)ViewBackgroundSetter.INSTANCE);
    }

    public static final ViewProperty<View> paddingAllOf(int padding) {
        // One field feeds all four sides, merged pairwise in the order left, top, right, bottom.
        // For padding 8, every side is bound to the same field holding 8.
        Field2<Integer> value = ParcelUtil.findOrCreateField(padding);

        ViewProperty property = StateUtils.merge(
                StateUtils.merge(
                        StateUtils.merge(
                                ViewProperty.create(
                                        BindingKeys.PADDING_LEFT,
                                        (Field2)value,
                                        (Function1)ViewPaddingLeftGetter.INSTANCE,
                                        (Function2)ViewPaddingLeftSetter.INSTANCE
                                ),
                                ViewProperty.create(BindingKeys.PADDING_TOP,
                                        (Field2) value,
                                        (Function1) ViewPaddingTopGetter.INSTANCE,
                                        (Function2) ViewPaddingTopSetter.INSTANCE)
                        ),
                        ViewProperty.create(
                                BindingKeys.PADDING_RIGHT,
                                (Field2) value,
                                (Function1) ViewPaddingRightGetter.INSTANCE,
                                (Function2)ViewPaddingRightSetter.INSTANCE
                        )
                ),
                ViewProperty.create(BindingKeys.PADDING_BOTTOM,
                        (Field2) value,
                        (Function1) ViewPaddingBottomGetter.INSTANCE,
                        (Function2) ViewPaddingBottomSetter.INSTANCE
                )
        );

        if (property == null) {
            Intrinsics.throwNpe();
        }

        return property;
    }



    public static final void setActivated(View $this$setActivated, Field2<Boolean> value) {
        ViewStatesKt.states($this$setActivated).setState(BindingKeys.ACTIVATED, ViewProperty.create(
                BindingKeys.ACTIVATED,
                value,
                ActivatedGetter.INSTANCE, ViewSetActivated.INSTANCE));
    }

    public static final void setAlpha(View $this$setAlpha, Field2<Float> value, boolean animate) {
        // alphaBinding returns null for a null value, and setState receives that null unchanged.
        ViewStatesKt.states($this$setAlpha).setState(BindingKeys.ALPHA, alphaBinding(value, animate));
    }

    public static final void setBackground(View $this$setBackground, Field2<? extends Drawable> value) {
        ViewStatesKt.states($this$setBackground).setState(BindingKeys.BACKGROUND, backgroundBinding(value));
    }

    public static final void setBackgroundColor(View $this$setBackgroundColor, Field2<Integer> value) {
        // ColorDrawableFactory maps the color integer into a drawable field, so this uses the same
        // BACKGROUND key as setBackground.
        ViewStatesKt.states($this$setBackgroundColor).setState(BindingKeys.BACKGROUND, backgroundBinding((Field2)value.map(ColorDrawableFactory.INSTANCE)));
    }

    public static final <V extends View & Checkable> void setChecked(V $this$setChecked, Field2<Boolean> value) {
        // The bound V extends View & Checkable lets one argument be both the view whose holder is
        // used and the Checkable that the getter and setter act on.
        ViewStatesKt.states((View) $this$setChecked).setState(BindingKeys.CHECKED, ViewProperty.create(
                BindingKeys.CHECKED,
                (Field2)value,
                (Function1)IsCheckedGetter.INSTANCE,
                (Function2)CheckedSetter.INSTANCE));
    }

    public static final void setColorFilterColor(ImageView $this$setColorFilterColor, Field2<Integer> color) {
        Intrinsics.checkNotNullParameter($this$setColorFilterColor, "$this$setColorFilterColor");
        Intrinsics.checkNotNullParameter(color, "color");
        // Stores a ViewProperty from FlowOpsKt.integerScaleBinding through setState;
        // setColorFilterColorWithAlpha uses the same COLOR_FILTER key.
        ViewStatesKt.states($this$setColorFilterColor).setState(BindingKeys.COLOR_FILTER, FlowOpsKt.integerScaleBinding(color));
    }

    public static final void setColorFilterColorWithAlpha(ImageView $this$setColorFilterColorWithAlpha, Field2<Integer> color) {
        Intrinsics.checkNotNullParameter($this$setColorFilterColorWithAlpha, "$this$setColorFilterColorWithAlpha");
        Intrinsics.checkNotNullParameter(color, "color");
        // Here the color field mapped by ColorBinder goes straight to putState, with no
        // ViewProperty built through create.
        ViewStatesKt.states($this$setColorFilterColorWithAlpha).putState(BindingKeys.COLOR_FILTER, color.map(ColorBinder.INSTANCE));
    }


    public static final void setEnabled(View $this$setEnabled, Field2<Boolean> enabled) {
        ViewStatesKt.states($this$setEnabled)
                .setState(BindingKeys.ENABLED, ViewProperty.create(
                        BindingKeys.ENABLED,
                        enabled,
                        (Function1) ViewEnabledGetter.INSTANCE,
                        (Function2) ViewEnabledSetter.INSTANCE));
    }

    public static final void setHintTextColorStateList(TextView $this$setHintTextColorStateList, Field2<? extends ColorStateList> hintColor) {
        Intrinsics.checkNotNullParameter($this$setHintTextColorStateList, "$this$setHintTextColorStateList");
        Intrinsics.checkNotNullParameter(hintColor, "hintColor");

        ViewProperty<TextView> property = ViewProperty.create(BindingKeys.HINT_COLOR,
                (Field2)hintColor,
                (Function1)HintColorsGetter.INSTANCE,
                (Function2)HintColorSetter.INSTANCE
        );

        ViewStatesKt.states($this$setHintTextColorStateList).setState(BindingKeys.HINT_COLOR, property);
    }

    public static final void setImageResource(ImageView $this$setImageResource, Field2<Integer> image) {
        Intrinsics.checkNotNullParameter($this$setImageResource, "$this$setImageResource");
        Intrinsics.checkNotNullParameter(image, "image");
        // The resource id is resolved to a Drawable by a DrawableResolver built around this
        // ImageView. DrawableGetter reads back a drawable, so the value saved for restore is a
        // drawable and not an id.
        Field2<Drawable> value = image.map(new DrawableResolver($this$setImageResource));

        ViewStatesKt.states((View)$this$setImageResource)
                .setState(BindingKeys.IMAGE, ViewProperty.create(BindingKeys.IMAGE,
                        (Field2)value,
                        (Function1)DrawableGetter.INSTANCE,
                        (Function2)ImageDrawableSetter.INSTANCE));
    }

    public static final void setImageViewState(ImageView $this$setImageViewState, ViewProperty<? super ImageView> image) {
        Intrinsics.checkNotNullParameter($this$setImageViewState, "$this$setImageViewState");
        // Stores a ready-made property under IMAGE through putState, wrapped as a field, in place
        // of the resource-based binding setImageResource stores under the same key.
        ViewStatesKt.states($this$setImageViewState)
                .putState(BindingKeys.IMAGE, ParcelUtil.findOrCreateField(image));
    }

    public static final void setMinimumHeight(View $this$setMinimumHeight, Field2<Integer> minHeight) {
        ViewStatesKt.states($this$setMinimumHeight).setState(BindingKeys.MIN_HEIGHT, ViewProperty.create(
                BindingKeys.MIN_HEIGHT,
                (Field2)minHeight,
                (Function1)ViewMinimumHeightGetter.INSTANCE,
                (Function2)MinimumHeightSetter.INSTANCE));
    }

    public static final void setOnClickListener(View $this$setOnClickListener, Field2<? extends View.OnClickListener> listener) {
        ViewStatesKt.states($this$setOnClickListener)
                .setState(BindingKeys.ON_CLICK, ViewProperty.create(
                        BindingKeys.ON_CLICK,
                        listener,
                        (Function1) ViewNullProbe.INSTANCE,
                        (Function2) ClickListenerSetter.INSTANCE));
    }

    public static final void setOnLongClickListener(View $this$setOnLongClickListener, Field2<? extends View.OnLongClickListener> listener) {
        ViewStatesKt.states($this$setOnLongClickListener)
                .setState(BindingKeys.ON_LONG_CLICK, ViewProperty.create(
                        BindingKeys.ON_LONG_CLICK,
                        (Field2)listener,
                        (Function1) ViewNullAccessor.INSTANCE,
                        (Function2) LongClickListenerSetter.INSTANCE));
    }

    public static final void setPaddingBottom(View $this$setPaddingBottom, Field2<Integer> padding) {
        // bindPaddingBottom and bindPadding both forward here, so all three store under
        // PADDING_BOTTOM.
        ViewStatesKt.states($this$setPaddingBottom).setState(BindingKeys.PADDING_BOTTOM, ViewProperty.create(
                BindingKeys.PADDING_BOTTOM,
                (Field2)padding,
                (Function1)ViewPaddingBottomGetter.INSTANCE,
                (Function2)ViewPaddingBottomSetter.INSTANCE));
    }

    public static final void setPaddingLeft(View $this$setPaddingLeft, Field2<Integer> padding) {
        ViewStatesKt.states($this$setPaddingLeft)
                .setState(BindingKeys.PADDING_LEFT, ViewProperty.create(
                        BindingKeys.PADDING_LEFT,
                        (Field2) padding,
                        (Function1) ViewPaddingLeftGetter.INSTANCE,
                        (Function2) ViewPaddingLeftSetter.INSTANCE));
    }

    public static final void setPaddingRight(View $this$setPaddingRight, Field2<Integer> padding) {
        ViewStatesKt.states($this$setPaddingRight).setState(BindingKeys.PADDING_RIGHT, ViewProperty.create(
                BindingKeys.PADDING_RIGHT,
                (Field2) padding,
                (Function1) ViewPaddingRightGetter.INSTANCE,
                (Function2) ViewPaddingRightSetter.INSTANCE));
    }

    public static final void setPaddingTop(View $this$setPaddingTop, Field2<Integer> padding) {
        ViewStatesKt.states($this$setPaddingTop)
                .setState(BindingKeys.PADDING_TOP, ViewProperty.create(
                        BindingKeys.PADDING_TOP,
                        (Field2) padding,
                        (Function1) ViewPaddingTopGetter.INSTANCE,
                        (Function2) ViewPaddingTopSetter.INSTANCE));
    }

    public static final void setRotation(View $this$setRotation, Field2<Float> rotation, boolean animate) {
        ViewStateHolder holder = ViewStatesKt.states($this$setRotation);
        BindingState state;
        // Same animate choice as the translation setters, using the rotation getter, setter and
        // animator, stored through putState.
        if(animate) {
            state = new AnimatedBinding<>( BindingKeys.ROTATION,
                    rotation,
                    RotationGetter.INSTANCE,
                    RotationSetter.INSTANCE,
                    RotationAnimator.INSTANCE);
        } else {
            state = new StateBinding<>(BindingKeys.ROTATION,
                    rotation,
                    RotationGetter.INSTANCE,
                    NoOpViewCallback.NO_OP_START,
                    NoOpViewCallback.NO_OP_STOP,
                    RotationSetter.INSTANCE);
        }

        holder.putState(BindingKeys.ROTATION, ParcelUtil.findOrCreateField(state));
    }

    public static final void setSelected(View $this$setSelected, Field2<Boolean> selected) {
        ViewStatesKt.states($this$setSelected).setState(BindingKeys.SELECTED, ViewProperty.create(
                BindingKeys.SELECTED,
                (Field2)selected,
                (Function1)ViewIsSelectedGetter.INSTANCE,
                (Function2)ViewSetSelected.INSTANCE));
    }

    /** The name Java callers use for setText. */
    public static final void bindText(TextView view, Field2<? extends CharSequence> text) {
        setText(view, text);
    }

    public static final void setText(TextView $this$setText, Field2<? extends CharSequence> text) {
        // Uses the TEXT key that setTwoWayText also uses, with TextGetter and TextSetter as the
        // reader and writer.
        ViewStatesKt.states($this$setText)
                .setState(BindingKeys.TEXT, ViewProperty.create(
                        BindingKeys.TEXT,
                        (Field2) text,
                        (Function1) TextGetter.INSTANCE,
                        (Function2) TextSetter.INSTANCE));
    }

    public static final void setTextColor(TextView $this$setTextColor, Field2<Integer> value) {
        // ColorStateListFactory maps the integer color into a ColorStateList so this can reuse
        // textColorBinding.
        ViewStatesKt.states((View)$this$setTextColor).setState(BindingKeys.TEXT_COLOR, textColorBinding((Field2) value.map(ColorStateListFactory.INSTANCE)));
    }
}
