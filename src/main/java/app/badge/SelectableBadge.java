/*
 * Shows one action, chosen from a PerformableActionSet, as a centered 36dp icon badge with a
 * count, inside a frame painted with a fill and a thin left strip. setValue feeds the set into
 * sourceFlow, and flow derives the chosen action by running selector on it. Every binding made in
 * the constructor hangs off flow through a small transform (ActionSelector, ValueTransform,
 * CountTransform, IconTransform, DefaultFalseFlow), each falling back to the null state when the
 * action or its stream is missing. Colors reach draw() through ColorSetter, which writes fillColor
 * and borderColor. The default EmptySelector chooses nothing, so the badge stays hidden until a
 * selector is set.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.menu.icons.LongClickListenerMapper;
import app.entity.display2.Displayer;
import app.entity.display2.DisplayerUtils;
import app.ui.binding.ImageBindings;
import app.actions.performable.PerformableAction;
import app.actions.performable.PerformableActionSet;
import app.ui.util.ColorUtils;
import app.ui.util.ColorScheme;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.android.LifecycleOwners;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.FieldOpsKt;
import app.dataflow.field.ObservableField;
import app.ui.util.ViewStyles;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SelectableBadge extends FrameLayout implements Displayer<PerformableActionSet> {
   /**
    * Background color painted by draw(); ColorSetter.FILL_COLOR writes it and invalidates the
    * view.
    */
   public int fillColor;
   /**
    * Color of the 1dp left strip; set from the surface color with alpha 32.
    */
   public int borderColor;
   /**
    * Starts as the theme accent color. It is used for the fill and the text color when the action
    * is performed, so writing it recolors those bindings.
    */
   public final WritableField<Integer> mainColor;
   /**
    * Maps the current action set to the one action shown; SelectorTransform reads it afresh on
    * each evaluation of flow.
    */
   public Function1<? super PerformableActionSet, ? extends Observable<? extends PerformableAction>> selector;
   /**
    * Holds the action set passed to setValue; flow is derived from it.
    */
   public final MutableObservable<PerformableActionSet> sourceFlow;
   public final Observable<PerformableAction> flow;
   /**
    * Paint and bounds are reused by every draw() call, so drawing allocates nothing; flag 1 is
    * Paint.ANTI_ALIAS_FLAG.
    */
   public final Paint paint;
   public final RectF bounds;

   public SelectableBadge(Context context) {
      super(context);
      Integer accentColor = ColorUtils.getAccentColor(context);
      this.mainColor = new ObservableField<>(accentColor);
      this.selector = EmptySelector.INSTANCE;
      this.sourceFlow = FlowKt.emptyState();
      LoadState flowStrategy = FlowStrategies.SYNC;
      // Looks up the selector at call time through getSelector, so a selector set after
      // construction is the one used; a null set or a null selector result becomes the null state.
      final class SelectorTransform extends Lambda<Observable<? extends PerformableAction>> implements Function2<WorkContext, PerformableActionSet, Observable<? extends PerformableAction>> {
         @Override
         public Observable<? extends PerformableAction> invoke(WorkContext receiver, PerformableActionSet actionSet) {
            Observable<? extends PerformableAction> result;
            if (actionSet != null) {
               result = SelectableBadge.this.getSelector().invoke(actionSet);
               if (result != null) {
                  return result;
               }
            }

            result = ConstantValueState.NULL_STATE;
            return result;
         }

         SelectorTransform() {
            super(2);
         }
      }
      this.flow = FlowKt.derive(this.sourceFlow, flowStrategy, new SelectorTransform());
      this.paint = new Paint(1);
      this.bounds = new RectF();
      LifecycleOwners.getAsViewLifecycleOwner(this).active = false;
      // The badge is visible only while an action is selected.
      ViewBindingsKt.setVisible(this, this.flow.toFlow().isNotNull());
      Observable performedSource;
      if (this.flow == null || (performedSource = this.flow.flatMapWithStrategy(FlowStrategies.SYNC, new ValueTransform(0))) == null) {
         performedSource = ConstantValueState.NULL_STATE;
      }
      // performedFlag is true only for a loaded isPerformed of true; loading, missing and false
      // values all count as not performed.
      Field2 performedFlag = performedSource.asFlow().map(TrueFilter.INSTANCE);
      // Fill is mainColor when the action is performed and 0 otherwise, which as a color int is
      // fully transparent.
      ViewUtils.bind(this, FlowKt.selectBranch(performedFlag, this.mainColor, FieldOpsKt.fieldOf(0)), ColorSetter.FILL_COLOR);
      // The strip uses the scheme's surface color, which ColorSetter reduces to alpha 32.
      ViewUtils.bind(this, ColorScheme.DefaultColorScheme.INSTANCE.surface(), ColorSetter.BORDER_ALPHA);
      // badgeColor takes the branch color (mainColor when performed, divider otherwise), reduces
      // it to a boolean with IntToBoolMapper, and then selects -16777216 or -1. It colors the
      // badge and also tints the icon below.
      Field2 badgeColor = FlowKt.betweenValues(FlowKt.selectBranch(performedFlag, this.mainColor, ColorScheme.DefaultColorScheme.INSTANCE.divider()).map(IntToBoolMapper.INSTANCE), -16777216, -1);
      ViewStyles.applyClickableForeground(this, null, 2);
      Observable clickSource;
      // Click comes from the action's performer (ActionSelector 0), and the long click below comes
      // from its fallbackPerformer (ActionSelector 1).
      if (this.flow == null || (clickSource = this.flow.flatMapWithStrategy(FlowStrategies.SYNC, new ActionSelector(0))) == null) {
         clickSource = ConstantValueState.NULL_STATE;
      }
      ViewBindingsKt.setOnClickListener(this, clickSource.asFlow().map(ClickListenerMapper.INSTANCE));
      Observable longClickSource;
      if (this.flow == null || (longClickSource = this.flow.flatMapWithStrategy(FlowStrategies.SYNC, new ActionSelector(1))) == null) {
         longClickSource = ConstantValueState.NULL_STATE;
      }
      ViewBindingsKt.setOnLongClickListener(this, longClickSource.asFlow().map(new LongClickListenerMapper(false)));
      // The same context serves both for typeface lookup and for building the view.
      BadgeView badgeView = new BadgeView(context, context);
      int iconSizePx = ViewUtils.dpToPx(this, 36);
      // Gravity 17 is Gravity.CENTER, so the 36dp badge sits centered in the frame.
      this.addView(badgeView, new FrameLayout.LayoutParams(iconSizePx, iconSizePx, 17));
      badgeView.badgeColor.bindTo(badgeColor);
      WritableField badgeTextColor = badgeView.badgeTextColor;
      Observable textColorSource;
      if (this.flow == null || (textColorSource = this.flow.flatMapWithStrategy(FlowStrategies.SYNC, new ValueTransform(1))) == null) {
         textColorSource = ConstantValueState.NULL_STATE;
      }
      // Text color follows isPerformed directly, with loading or missing values treated as false:
      // mainColor when true, divider otherwise.
      badgeTextColor.bindTo(FlowKt.selectBranch(FlowOpsKt.valueOr(FlowOpsKt.orElseValue(textColorSource, Boolean.FALSE), Boolean.FALSE), this.mainColor, ColorScheme.DefaultColorScheme.INSTANCE.divider()));
      WritableField badgeCount = badgeView.badgeCount;
      Observable countSource;
      if (this.flow == null || (countSource = this.flow.flatMapWithStrategy(FlowStrategies.SYNC, new CountTransform())) == null) {
         countSource = ConstantValueState.NULL_STATE;
      }
      // The count is narrowed to an Integer by LongToIntMapper, so values beyond the int range
      // wrap.
      badgeCount.bindTo(countSource.mapTo(LongToIntMapper.INSTANCE).toFlow());
      WritableField<Boolean> badgeVisible = badgeView.badgeVisible;
      Observable visibleSource;
      if (this.flow == null || (visibleSource = this.flow.flatMapWithStrategy(FlowStrategies.SYNC, new ValueTransform(2))) == null) {
         visibleSource = ConstantValueState.NULL_STATE;
      }
      // The count badge shows only when ValueTransform(2) is true; orFalse turns a missing value
      // into false.
      badgeVisible.bindTo(FlowKt.orFalse(visibleSource.toFlow()));
      PrefetchViewFactory imageFactory = ViewFactoryKt.fromView(this).newImageView();
      ViewFactoryProvider provider = imageFactory.viewCreator;
      // The factory builds the view from its provider's context; the result must be an ImageView
      // for the cast below.
      View createdView = (View) imageFactory.creator.invoke(provider.context);
      ImageView imageView = (ImageView) createdView;
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // Padding centers the 24dp image in the 36dp square: at density 2, (72 - 48) / 2 = 12px on
      // each side.
      int padding = (iconSizePx - ViewUtils.dpToPx(imageView, 24)) / 2;
      imageView.setPadding(padding, padding, padding, padding);
      Observable iconSource;
      if (this.flow == null || (iconSource = this.flow.flatMapWithStrategy(FlowStrategies.SYNC, new IconTransform())) == null) {
         iconSource = ConstantValueState.NULL_STATE;
      }
      ImageBindings.setImageDefaults(imageView, iconSource, null, 2);
      // The icon is tinted with badgeColor only when the action's colorFilterActionIcon is true;
      // otherwise the filter color is null.
      ViewBindingsKt.setColorFilterColor(imageView, FlowKt.selectBranch(FlowOpsKt.valueOr(this.flow.flatMap(DefaultFalseFlow.INSTANCE), Boolean.FALSE), badgeColor, FieldOpsKt.fieldOf(null)));
      // The factory's action callback runs on the view once it has been configured and bound.
      provider.action.invoke(createdView);
      badgeView.setContent(imageView);
      // Read after setContent; Android gives a view layout params when it is added to a parent or
      // they are set directly. Here they are then forced to the 36dp square.
      ViewGroup.LayoutParams iconParams = imageView.getLayoutParams();
      iconParams.width = iconSizePx;
      iconParams.height = iconSizePx;
   }

   public final WritableField<Integer> getMainColor() {
      return this.mainColor;
   }

   public final Function1<PerformableActionSet, Observable<PerformableAction>> getSelector() {
      return (Function1)this.selector;
   }

   /**
    * Takes effect through SelectorTransform, which reads this field each time flow is evaluated.
    */
   public final void setSelector(Function1<? super PerformableActionSet, ? extends Observable<? extends PerformableAction>> selector) {
      this.selector = selector;
   }

   @Override
   public void setValue(Observable<? extends PerformableActionSet> value) {
      // Replacing the source reruns the selector and rebinds every stream above; no value (a
      // property not shown) is the null state.
      this.sourceFlow.setSource(FlowOpsKt.orDefaultFlow(value));
   }

   @Override
   public void reset() {
      DisplayerUtils.setDisplayer(this);
   }

   @Override
   public void hide() {
      DisplayerUtils.clearDisplayer(this);
   }

   @Override
   public void draw(Canvas canvas) {
      // Fill the whole background, then paint a 1dp strip along the left edge.
      this.bounds.set(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
      this.paint.setColor(this.fillColor);
      canvas.drawRect(this.bounds, this.paint);
      // Left stays 0 from the full-size pass, so narrowing only right gives a strip from x=0 to
      // 1dp.
      this.bounds.right = ViewUtils.dpToPx(this, 1.0F);
      this.paint.setColor(this.borderColor);
      canvas.drawRect(this.bounds, this.paint);
      // Children are drawn last, on top of the fill and the strip.
      super.draw(canvas);
   }

   @Override
   public void setText(Field2<String> text) {
   }
}
