/*
 * Builds, inside a lazily created container, a vertical layout that holds a clickable text line
 * and a checkbox. The text line shows a sentence derived from the review text's locale. The
 * checkbox is bound to whether the review is marked as containing spoilers. Both views get click
 * listeners of one listener class, told apart by an index (0 for the text, 1 for the checkbox),
 * and each listener receives this builder so it can reach the edit holder.
 */
package app.review.ui;

import app.ui.util.ViewStyles;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ImageBindings;
import app.core.StringResources2;
import app.ui.util.Dimens;
import app.ui.widget2.LazyInitView;
import view.binding.ViewBindingsKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.SpoilerToggleListener;

public final class SpoilerCheckboxBuilder extends Lambda<Unit> implements Function1<LazyInitView, Unit> {
   public final EditHolder holder;
   /** The same holder, as the locale sentence and its link reach it. */
   public final EditHolder owner;

   public SpoilerCheckboxBuilder(EditHolder holder) {
      super(1);
      this.holder = holder;
      this.owner = holder;
   }

   @Override
   public final Unit invoke(LazyInitView $receiver) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      LinearLayout spoilerLayout = new LinearLayout(this.holder.context);
      spoilerLayout.setOrientation(LinearLayout.VERTICAL);
      ViewFactory textCreator = ViewFactoryKt.getOrCreateFactory(spoilerLayout).textView();
      ViewFactoryProvider target = textCreator.target;
      // The factory creates the text view in its target's context, but the view is handed to the
      // target's attach function only after styling, the click listener and the text binding are
      // set up.
      View createdView = (View)textCreator.create.invoke(target.context);
      TextView spoilerInfo = (TextView)createdView;
      ViewStyles.applyTextAppearanceWithDefaults(spoilerInfo, null, 2);
      int padding = Dimens.PADDING;
      Intrinsics.checkParameterIsNotNull(spoilerInfo, "$this$setPadding");
      spoilerInfo.setPadding(padding, padding, padding, padding);
      ViewStyles.applyBackgroundStyleWithDefaults(spoilerInfo, null, 2);
      // Index 0 marks this listener as the text line's; the checkbox below uses the same class
      // with index 1.
      spoilerInfo.setOnClickListener(new SpoilerToggleListener(0, this));
      Observable textLocale = this.holder.view.getTextLocale();
      LoadState strategy = FlowStrategies.ASYNC;
      Observable localeText;
      // Without a locale (or a mapped result) the text falls back to the default observable
      if (textLocale == null || (localeText = textLocale.flatMapWithStrategy(strategy, new LocaleNameFunction())) == null) {
         localeText = ConstantValueState.NULL_STATE;
      }
      // The locale observable, or the fallback, is mapped through a sentence function that holds
      // this builder, so the shown text changes whenever the locale value changes.
      ImageBindings.bindText(spoilerInfo, localeText.mapTo(new LanguageSentenceFunction(this)), false, 2);
      target.attach.invoke(createdView);
      CheckBox spoilerCheckBox = new CheckBox(this.holder.context);
      ViewStyles.applyTextAppearanceWithDefaults(spoilerCheckBox, null, 2);
      spoilerCheckBox.setText(StringResources2.everyfad_review_contains_spoilers_question);
      // The checked state follows the view's spoiler observable, mapped through a shared checker,
      // rather than being set once.
      ViewBindingsKt.setChecked(spoilerCheckBox, this.holder.view.getTextContainsSpoilers().map(TrueChecker.INSTANCE));
      spoilerCheckBox.setOnClickListener(new SpoilerToggleListener(1, this));
      spoilerLayout.addView(spoilerCheckBox);
      // The checkbox is added to the layout after the text view's attach call; the finished layout
      // then goes into the receiver.
      $receiver.addView(spoilerLayout);
      return Unit.INSTANCE;
   }
}
