/*
 * Builds a poster-style card for a person. A PropertyBinder holds the person as observable state,
 * and the constructor derives the birth and death dates from it. It then adds three rows beside
 * the poster: a year range, an age, and a list of alternative names. Each text view is created
 * from the text container's factory, styled and bound to its flow, and only then handed to the
 * adder. Of the named displayer getters, only name and poster return a displayer; every other one
 * returns null.
 */
package app.person.attribute;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import app.actions.performable.PerformableActionSet;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.ui.binding.display.NullProvider;
import app.ui.gallery.PosterLayout;
import app.ui.gallery.SelectionCheckView;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.resources.SelectableEntity;
import app.ui.binding.ImageBindings;
import app.ui.explore.BaseApplication;
import app.ui.util.Dimens;
import app.base2.BaseApplication.MissingInstanceException;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.data.async.Retryable;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.Signal;
import app.flow.source.MultiSourceFlow;
import data.result.transform.FlowKt;
import data.result.transform.NotNullCheck;
import app.image.request.Image2;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import unnamed.YearPrecisionDateSelector;

import java.util.Set;

public final class PersonView extends PosterLayout implements EntityView {
    /**
     * Holds the person state. It is built in the constructor from the application's property model
     * and returned by getController.
     */
    public final PropertyBinder<Person> controller;
    public final Displayer<CharSequence> nameDisplayer;
    public final Displayer<Image2> posterDisplayer;

    public PersonView(Context context2) {
        super(context2);
        Intrinsics.checkNotNullParameter(context2, "context");
        BaseApplication application = BaseApplication.instance;
        // The view cannot be built before the application instance is set; a missing instance
        // throws MissingInstanceException.
        if (application == null) {
            throw new MissingInstanceException(BaseApplication.class);
        }
        PropertyModel propertyModel = application.getPropertyModel();
        // Binds this view to the application's property model.
        this.controller = new PropertyBinder<>(this, propertyModel, null, 4);
        Observable $this$_init_u24lambda_u2d7 = getController().state;
        // Both layouts get a DP4 margin on the left, right and bottom but none on top. The year
        // and age rows fill the width, while the names list wraps its content.
        int smallMargin = Dimens.DP4;
        LinearLayout.LayoutParams nextToPosterMarginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nextToPosterMarginParams.setMargins(smallMargin, 0, smallMargin, smallMargin);
        LinearLayout.LayoutParams singleTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        singleTextParams.setMargins(smallMargin, 0, smallMargin, smallMargin);
        // The state carries tagged data. Birth needs the tagged user, so it is derived from the
        // state itself, while death needs only the person extracted from it.
        Observable observables = ViewUtils.extractPersons($this$_init_u24lambda_u2d7);
        Observable observables2 = $this$_init_u24lambda_u2d7.flatMap(BirthDateSource.INSTANCE);
        Observable observables3 = observables.flatMap(DeathDateSource.INSTANCE);
        // Each date flow is mapped with its own selector. Both rows below combine the resulting
        // pair in birth-then-death order, which AgeInYears and YearRangeLabel depend on.
        Retryable birthPd = observables2.mapTo(YearPrecisionDateSelector.FIRST);
        Retryable deathPd = observables3.mapTo(YearPrecisionDateSelector.SECOND);
        LinearLayout linearLayout = this.textContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "nextToPosterLinearLayout");
        Intrinsics.checkParameterIsNotNull(linearLayout, "$this$add");
        Intrinsics.checkParameterIsNotNull(nextToPosterMarginParams, "layoutParams");
        // Creates, but does not yet attach, a text view in the container with the full-width
        // params.
        ViewFactory yearsFactory = ViewFactoryKt.addWithLayoutParams(linearLayout, nextToPosterMarginParams).newTextView();
        ViewFactoryProvider yearsAdder = yearsFactory.viewCreator;
        View v = (View) yearsFactory.creator.invoke(yearsAdder.context);
        TextView yearsView = (TextView) v;
        ViewStyles.applyTextAppearance(yearsView);
        // YearRangeLabel reads index 0 as the start and index 1 as the end, so the array must stay
        // in birth, death order.
        Retryable observable = FlowKt.combineAttributesDefault(new Observable[]{birthPd, deathPd}, new YearRangeLabel());
        ImageBindings.setTextWithDefaults(yearsView, observable, false, 2);
        Intrinsics.checkParameterIsNotNull(observable, "$this$isNotNull");
        NotNullCheck notNullCheck = NotNullCheck.INSTANCE;
        // The row is shown while the label is non-null, with TRUE as the valueOr fallback. A null
        // label, as produced for a person without a birth date, hides the years row.
        ViewBindingsKt.setVisible(yearsView, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(observable), Boolean.TRUE));
        // The view is attached only after its text and visibility bindings are in place.
        yearsAdder.action.invoke(v);
        LinearLayout linearLayout2 = this.textContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "nextToPosterLinearLayout");
        Intrinsics.checkParameterIsNotNull(linearLayout2, "$this$add");
        Intrinsics.checkParameterIsNotNull(nextToPosterMarginParams, "layoutParams");
        ViewFactory ageFactory = ViewFactoryKt.addWithLayoutParams(linearLayout2, nextToPosterMarginParams).newTextView();
        ViewFactoryProvider ageAdder = ageFactory.viewCreator;
        View v2 = (View) ageFactory.creator.invoke(ageAdder.context);
        TextView ageView = (TextView) v2;
        ViewStyles.applyTextAppearance(ageView);
        // The age row combines the same two flows through AgeInYears, then maps the number to text
        // with AgeLabel.
        Retryable observable2 = FlowKt.combineAttributesDefault(new Observable[]{birthPd, deathPd}, new AgeInYears());
        AgeLabel function23 = AgeLabel.INSTANCE;
        MultiSourceFlow ageFlow = (MultiSourceFlow) observable2;
        ImageBindings.setTextWithDefaults(ageView, ageFlow.mapTo(function23), false, 2);
        Intrinsics.checkParameterIsNotNull(observable2, "$this$isNotNull");
        // Visibility follows the numeric age flow, not the mapped label, and uses the same TRUE
        // fallback.
        ViewBindingsKt.setVisible(ageView, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(ageFlow), Boolean.TRUE));
        ageAdder.action.invoke(v2);
        LinearLayout linearLayout3 = this.textContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "nextToPosterLinearLayout");
        Intrinsics.checkParameterIsNotNull(linearLayout3, "$this$add");
        Intrinsics.checkParameterIsNotNull(singleTextParams, "layoutParams");
        // Alternative names go into a text list with wrap-content params, fed by the extracted
        // person flow.
        ViewUtils.addTextList(ViewFactoryKt.addWithLayoutParams(linearLayout3, singleTextParams), observables.flatMap(AlternativeNames.INSTANCE));
        TextView textView = this.titleView;
        Intrinsics.checkNotNullExpressionValue(textView, "title");
        // The title and poster displayers are assigned last, after the text rows exist. These
        // final fields are what getNameDisplayer and getPosterDisplayer return.
        this.nameDisplayer = ViewUtils.textDisplayer(textView, false, 1);
        ImageView imageView = this.poster;
        Intrinsics.checkNotNullExpressionValue(imageView, "poster");
        Intrinsics.checkParameterIsNotNull(imageView, "$this$baseImageDisplayer");
        this.posterDisplayer = ViewUtils.imageDisplayer(imageView, NullProvider.INSTANCE);
    }

    /**
     * Looking up a displayer for a property is delegated to ViewUtils, with this card as the
     * source.
     */
    @Override
    public Displayer getDisplayer(PropertyKey property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return ViewUtils.getDisplayer(this, property);
    }

    @Override
    public PropertyBinder<Person> getController() {
        return this.controller;
    }

    /**
     * This getter and each remaining one except name and poster return null, because the card
     * shows no such property.
     */
    @Override
    public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
        return null;
    }

    /**
     * The card serves as its own container.
     */
    @Override
    public View getContainer() {
        return this;
    }

    @Override
    public Displayer<SelectableEntity> getSelectionDisplayer() {
        return null;
    }

    @Override
    public Displayer<Image2> getPosterDisplayer() {
        return this.posterDisplayer;
    }

    @Override
    public Displayer<CharSequence> getNameDisplayer() {
        return this.nameDisplayer;
    }

    @Override
    public Displayer<Image2> getLogoDisplayer() {
        return null;
    }

    @Override
    public Displayer<PerformableActionSet> getActionsDisplayer() {
        return null;
    }

    @Override
    public Displayer<TimeInterval> getRuntimeDisplayer() {
        return null;
    }

    @Override
    public Displayer<Temporal> getConsumptionDateDisplayer() {
        return null;
    }

    @Override
    public Displayer<Image2> getBackdropDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getOverviewDisplayer() {
        return null;
    }

    @Override
    public Displayer<Integer> getColorDisplayer() {
        return null;
    }

    @Override
    public Displayer<ClickHandler> getOpenActionPerformer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getTaglineDisplayer() {
        return null;
    }

    @Override
    public Displayer<RatingGroup> getRatingDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getSubtitleDisplayer() {
        return null;
    }

    @Override
    public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getStatusDisplayer() {
        return null;
    }

    @Override
    public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
        return null;
    }

    @Override
    public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
        return null;
    }

    /**
     * There is no placeholder selection view on this card.
     */
    @Override
    public SelectionCheckView getPlaceholder() {
        return null;
    }

    /**
     * Only checks data for null. The content reaches the view through the controller state wired
     * up in the constructor.
     */
    @Override
    public void bindSource(Signal data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    /**
     * Refreshing is delegated to ViewUtils.refreshView with this card.
     */
    @Override
    public void refresh() {
        ViewUtils.refreshView(this);
    }
}
