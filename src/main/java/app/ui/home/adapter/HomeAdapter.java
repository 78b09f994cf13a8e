/*
 * Presents one person's page as a fixed list of seven sections, each tied to one view type from
 * viewTypes. The constructor derives two more streams from the person source: a retryable current
 * person and a works summary built by PersonCombiner. onCreateViewHolder builds a view for each
 * type and wires it straight to these shared streams, which is why bindSection has nothing to do.
 * getHideCondition and getLoadingCondition are keyed through viewTypes as well. They return
 * per-section boolean flows, or null when a section has no rule.
 */
package app.ui.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.entities.Person;

import fema.moviesfad.R;
import app.badge.PersonalInfoBar;
import app.core2.TaggedData;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.Retryable;
import f.a.c.o.state.ConstantValueState;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import app.dataflow.Field2;
import app.ui.util.ViewStyles;
import app.list.async.ViewHolder;
import app.person.attribute.EyeColorSelector;
import app.person.attribute.HandednessSelector;
import app.person.attribute.HeightSelector;
import app.person.attribute.PersonInfoView;
import app.person.attribute.PersonView;
import app.person.attribute.SexName;
import app.person.attribute.SexSelector;
import app.person.attribute.TmdbIdSource;
import app.person.attribute.WebsiteLink;
import app.person.attribute.WebsiteSelector;
import app.person.attribute.WikipediaArticleSource;
import app.person.mapping.PersonCombiner;
import app.person.mapping.WorksInfo;
import app.person.mapping.WorksView;
import app.ui.binding.ImageBindings;
import app.ui.card.MediaStackLayout;
import app.ui.card.PersonAdultExtractor;
import app.ui.card.PersonAdultSelector;
import app.ui.card.PersonImagesExtractor;
import app.ui.card.PersonImagesSelector;
import app.ui.card.PersonTaggedImagesSelector;
import app.ui.card.ProgressFrame;
import app.ui.card.TaggedImagesGetter;
import app.ui.card.TitleBadgeRow;
import app.ui.list.PagedLoadAdapter;
import app.ui.list.SelectionPredicate;
import app.ui.util.PluralStrings;
import app.util.ViewUtils;

import unnamed.DateTimeStringLambda;
import unnamed.PersonDateLambda;
import unnamed.PersonFieldSelector;

public final class HomeAdapter extends PagedLoadAdapter implements SelectionPredicate {

    /**
     * Maps section index to view type, so section 0 uses type 1 and section 6 uses type 7, and its
     * length is the section count. Type 0 is not listed, though onCreateViewHolder can still build
     * it.
     */
    public static final int[] viewTypes = {1, 2, 3, 4, 5, 6, 7};

    public final Context context;
    public final Observable<TaggedData<Person>> personSource;
    public final Observable<WorksInfo> worksSource;
    /**
     * Retryable view of personSource, shared by the media stack view and by the image sections'
     * hide and loading conditions.
     */
    public final Retryable<Person> currentPerson;

    /**
     * personSource must be assigned first because both derived streams are built from it, and
     * reset() runs only after every field is set.
     */
    public HomeAdapter(Context context, Observable<TaggedData<Person>> person) {
        this.context = context;
        this.personSource = person;
        currentPerson = ViewUtils.toRetryable(personSource);
        // worksSource feeds the works badge, the works list and the hide and loading conditions of
        // those two sections.
        worksSource = personSource.flatMap(new PersonCombiner(true));
        reset();
    }

    /**
     * Each view is subscribed to a shared source when it is created rather than bound per
     * position. A type outside 0 to 7 fails fast with IllegalStateException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new ViewHolder<>(ProgressFrame.FACTORY.create(context));
                break;
            case 1:
                PersonView personView = new PersonView(context);
                personView.getController().state.setSource(personSource);
                holder = new ViewHolder<>(personView);
                break;
            case 2:
                PersonalInfoBar personalInfoBar = new PersonalInfoBar(context);
                // ViewFilter is the predicate given to the bar, and it accepts only
                // ShareActionViewModel actions.
                personalInfoBar.setFilter(ViewFilter.INSTANCE);
                personalInfoBar.getController().state.setSource((Observable) personSource);
                holder = new ViewHolder<>(personalInfoBar);
                break;
            case 3:
                PersonInfoView personInfoView = new PersonInfoView(context);
                personInfoView.getPerson().setSource(personSource);
                holder = new ViewHolder<>(personInfoView);
                break;
            case 4:
                TextView v = new TextView(context, null, android.R.attr.textAppearanceLarge);
                v.setText(PluralStrings.getPluralString(R.plurals.everyfad_common_images));
                ViewStyles.applyTextStyle(v);
                holder = new ViewHolder<>(v);
                break;
            case 5:
                MediaStackLayout mediaStackLayout = new MediaStackLayout(context, currentPerson);
                mediaStackLayout.setPerson(currentPerson);
                holder = new ViewHolder<>(mediaStackLayout);
                break;
            case 6:
                TitleBadgeRow titleBadgeRow = new TitleBadgeRow(context);
                titleBadgeRow.getTitle().setText(R.string.everyfad_works);
                // The badge text follows worksSource through CountToString, so it shows the total
                // entity count as a string.
                ImageBindings.setTextWithDefaults(titleBadgeRow.getBadge(), worksSource.mapTo(CountToString.INSTANCE), false, 2);
                holder = new ViewHolder<>(titleBadgeRow);
                break;
            case 7:
                holder = new ViewHolder<>(new WorksView(context, worksSource));
                break;
            default:
                throw new IllegalStateException("Unknown view type " + viewType);
        }
        ViewUtils.attachToParent(holder, parent);
        return holder;
    }

    /**
     * Returns a flow that is true while the section should be hidden, or null for types 1 to 3.
     * section must lie in 0 to 6 or the viewTypes lookup throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public Field2<Boolean> getHideCondition(int section) {
        switch (viewTypes[section]) {
            case 4:
            case 5:
                // Both image sections share one condition, built from the current person's images,
                // tagged images and adult flag, so the header and the stack hide together.
                return MediaStackLayout.combineWithAdult(
                        FlowKt.of(java.util.Collections.emptyList()),
                        currentPerson.flatMap(PersonImagesSelector.INSTANCE),
                        currentPerson.flatMap(TaggedImagesGetter.INSTANCE),
                        currentPerson.flatMap(PersonAdultExtractor.INSTANCE)
                );
            case 6:
            case 7:
                // ZeroCountFilter makes this true until the works load and also when they load
                // with a count of zero. The works title and list therefore appear only for a
                // nonzero count.
                return worksSource.asFlow()
                        .map(ZeroCountFilter.INSTANCE);
            default:
                return null;
        }
    }

    /**
     * Returns a flow telling whether the section is still loading, or null for types 1 and 2.
     * Section indices follow the same 0 to 6 range as viewTypes.
     */
    @Override
    public Field2<Boolean> getLoadingCondition(int section) {
        switch (viewTypes[section]) {
            case 3: {
                // Combines the fields shown by PersonInfoView
                Observable[] fields = new Observable[15];
                // Each derived field that comes out null, from either the selector or the text
                // mapping, is replaced by ConstantValueState.NULL_STATE. The array then holds no
                // null entries when it is handed to anyLoading.
                Observable birthDate = personSource.flatMap(PersonDateLambda.FIRST);
                Observable birthDateText;
                if (birthDate == null || (birthDateText = birthDate.flatMapWithStrategy(FlowStrategies.DEFAULT, new DateTimeStringLambda(0))) == null) {
                    birthDateText = ConstantValueState.NULL_STATE;
                }
                fields[0] = birthDateText;
                Observable deathDate = personSource.flatMap(PersonDateLambda.SECOND);
                Observable deathDateText;
                if (deathDate == null || (deathDateText = deathDate.flatMapWithStrategy(FlowStrategies.DEFAULT, new DateTimeStringLambda(1))) == null) {
                    deathDateText = ConstantValueState.NULL_STATE;
                }
                fields[1] = deathDateText;
                fields[2] = personSource.flatMap(PersonFieldSelector.BIRTHPLACE_TEXT);
                Observable sex = personSource.flatMap(SexSelector.INSTANCE);
                Observable sexName;
                if (sex == null || (sexName = sex.flatMapWithStrategy(FlowStrategies.DEFAULT, new SexName())) == null) {
                    sexName = ConstantValueState.NULL_STATE;
                }
                fields[3] = sexName;
                Observable website = personSource.flatMap(WebsiteSelector.INSTANCE);
                Observable websiteLink;
                if (website == null || (websiteLink = website.flatMapWithStrategy(FlowStrategies.DEFAULT, new WebsiteLink())) == null) {
                    websiteLink = ConstantValueState.NULL_STATE;
                }
                fields[4] = websiteLink;
                fields[5] = personSource.flatMap(PersonFieldSelector.BIOGRAPHY);
                fields[6] = personSource.flatMap(PersonFieldSelector.IMDB_ID);
                fields[7] = personSource.flatMap(PersonFieldSelector.TWITTER_ID);
                fields[8] = personSource.flatMap(PersonFieldSelector.FACEBOOK_ID);
                fields[9] = personSource.flatMap(EyeColorSelector.INSTANCE);
                fields[10] = personSource.flatMap(PersonFieldSelector.INSTAGRAM_ID);
                fields[11] = personSource.flatMap(HandednessSelector.INSTANCE);
                fields[12] = personSource.flatMap(HeightSelector.INSTANCE);
                fields[13] = personSource.flatMap(TmdbIdSource.INSTANCE);
                fields[14] = personSource.flatMap(WikipediaArticleSource.INSTANCE);
                return FlowOpsKt.anyLoading((java.util.List) kotlin.collections.CollectionsKt.listOf(fields), true);
            }
            case 4:
            case 5:
                // The image sections share one loading condition from the person's images, tagged
                // images and adult flag, mirroring the hide condition.
                return MediaStackLayout.combineAny(
                        FlowKt.of(java.util.Collections.emptyList()),
                        currentPerson.flatMap(PersonImagesExtractor.INSTANCE),
                        currentPerson.flatMap(PersonTaggedImagesSelector.INSTANCE),
                        currentPerson.flatMap(PersonAdultSelector.INSTANCE)
                );
            case 6:
            case 7:
                // Both works sections take their loading state from the works summary stream.
                return worksSource.isLoading();
            default:
                return null;
        }
    }

    @Override
    public int getSectionCount() {
        return viewTypes.length;
    }

    @Override
    public long getSectionId(int section) {
        // Gives each section a distinct negative id: section 0 gets -2 and section 6 gets -8.
        return -section - 2;
    }

    @Override
    public int getSectionViewType(int section) {
        return viewTypes[section];
    }

    /**
     * Empty because each view subscribes to its source in onCreateViewHolder and needs no
     * per-position data.
     */
    @Override
    public void bindSection(RecyclerView.ViewHolder holder, int section) {
    }

    /**
     * Types 1, 2, 3, 4, 6 and 7 are selectable; type 5, the media stack, and any other type are
     * not. The type is looked up with getItemViewType using the section index.
     */
    @Override
    public boolean isSelectable(int section) {
        switch (getItemViewType(section)) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                return true;
            default:
                return false;
        }
    }

}
