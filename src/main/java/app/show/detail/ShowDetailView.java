/*
 * Shows the detail rows of one show as an info section driven by a single mutable show state.
 * Every other field is derived from that state through a selector, and the constructor turns them
 * into rows: personal note, overview, TV networks, runtime, status, creators, external links,
 * origin countries and production companies, added in that order. Collection rows bind their
 * visibility to their data being non-empty, and a listener copies each loaded show into the links
 * view. Callers set the show through getShow(), and all rows read from it.
 */
package app.show.detail;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.OriginCountries_Aggregation;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.ShowStatus;
import com.syvorix.android.femaentities.entities.TvNetworkEntity_Aggregation;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.dataflow.Field2;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import app.core2.TaggedData;
import app.personalnote.ui.ButtonItem;
import app.personalnote.ui.ContentIconItem;
import app.personalnote.ui.ContentSetupper;
import app.personalnote.ui.ControllerSetup;
import app.personalnote.ui.EditableTextRow;
import app.personalnote.ui.EmptyContentSetup;
import app.personalnote.ui.HasNoteFilter;
import app.personalnote.ui.IsEmptyListPredicate;
import app.personalnote.ui.NoteTextItem;
import app.personalnote.ui.PersonalNoteLookup;
import app.personalnote.ui.PersonalNoteMapper;
import app.personalnote.ui.TextItem;
import app.ui.binding.ViewFactories;
import app.ui.card2.BackdropItemView;
import app.ui.card2.ItemView;
import app.ui.explore.ExternalLinksView;
import app.ui.util.Dimens;
import app.ui.widget.InfoSectionBase;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

import java.util.List;
import java.util.Set;

public final class ShowDetailView extends InfoSectionBase {

    /**
     * The one input of the view; it starts from FlowKt.emptyState() until a tagged show is set.
     */
    public final MutableObservable<TaggedData<Show>> show = FlowKt.emptyState();
    public final Retryable<String> overview = ObservableExtensionsKt.mapValues((Observable) show, ShowFieldSelector.overviewSelector);
    public final Retryable tvNetworks = show.flatMap(TvNetworksSelector.tvNetworksSelectorInstance);
    public final Retryable<String> runtime = show.flatMap(ShowFieldSelector.runtimeSelector);
    /**
     * Typed as Observable rather than Retryable; it feeds the status button through a
     * ControllerSetup.
     */
    public final Observable status = show.flatMap(ShowStatusSelector.showStatusSelectorInstance);
    public final Retryable creators = show.flatMap(CreatorsSelector.creatorsSelectorInstance);
    public final Retryable<String> officialWebsite = show.flatMap(ShowFieldSelector.officialWebsiteSelector);
    public final Retryable<String> imdbId = show.flatMap(ShowFieldSelector.imdbIdSelector);
    public final Retryable<String> twitterId = show.flatMap(ShowFieldSelector.twitterIdSelector);
    public final Retryable<Long> tmdbId = show.flatMap(ShowIdSelector.tmdbIdSelector);
    public final Retryable<Long> tvdbId = show.flatMap(ShowIdSelector.tvdbIdSelector);
    public final Retryable<String> facebookId = show.flatMap(ShowFieldSelector.facebookIdSelector);
    public final Retryable<String> instagramId = show.flatMap(ShowFieldSelector.instagramIdSelector);
    public final Retryable originCountries = show.flatMap(OriginCountriesSelector.originCountriesSelectorInstance);
    public final Retryable productionCompanies = show.flatMap(ProductionCompaniesSelector.productionCompaniesSelectorInstance);

    /**
     * Combines the fourteen derived fields through FlowOpsKt.anyLoading with true as its second
     * argument; a newly added derived field has to be added to this list as well.
     */
    public final Field2<Boolean> hasContent = FlowOpsKt.anyLoading(kotlin.collections.CollectionsKt.listOf(new Observable<?>[]{
            overview,
            tvNetworks,
            runtime,
            status,
            creators,
            officialWebsite,
            imdbId,
            twitterId,
            tmdbId,
            tvdbId,
            facebookId,
            instagramId,
            originCountries,
            productionCompanies
    }), true);

    public ShowDetailView(Context context) {
        // Passes 240 dp, converted to pixels, to the base class.
        super(context, Dimens.dpToPx(240));
        ViewUtils.setupView(this);

        // Personal note
        addItem(new EditableTextRow(context, true, show.flatMap((kotlin.jvm.functions.Function2) PersonalNoteLookup.INSTANCE), DrawableIds.ic_personal_note_black_24dp, StringResources2.everyfad_personal_note, null, show.mapTo(new PersonalNoteMapper(context)).toFlow()), items.size());

        addItem(new NoteTextItem(getContext(), overview, DrawableIds.overview_black_24dp, StringResources2.everyfad_overview, 8), items.size());

        // ShowItemViewCreator index 0 builds each network view and TvNetworkViewSetupper fills it;
        // EmptyContentSetup is passed for the empty case.
        InfoSectionBase.Item tvNetworksItem = new ContentIconItem(getContext(), false,
                new ContentSetupper(new ShowItemViewCreator(0, this), TvNetworkViewSetupper.tvNetworkViewSetupper, tvNetworks, EmptyContentSetup.INSTANCE),
                DrawableIds.ic_tv_network_black_24dp, ViewUtils.getString(StringResources2.everyfad_tv_networks));
        // The row is visible only while the network set is not empty; the emptiness test is
        // negated before binding.
        tvNetworksItem.visible.bindTo(FlowKt.negate(tvNetworks.asFlow().map(IsEmptyListPredicate.INSTANCE)));
        // Each addItem call passes the current item count as the position, so rows follow the
        // order of these calls.
        addItem(tvNetworksItem, items.size());
        addItem(new TextItem(context, runtime, DrawableIds.ic_time_black_24dp, StringResources2.everyfad_runtime, null, 16), items.size());
        InfoSectionBase.Item statusItem = new ButtonItem(getContext(), DrawableIds.status_black_24dp, StringResources2.everyfad_status,
                new ControllerSetup(status, StatusButtonSetupper.statusButtonSetupper));
        // The status row's visibility follows the status flow mapped through HasNoteFilter, not
        // the emptiness test of the collection rows.
        statusItem.visible.bindTo(status.asFlow().map(HasNoteFilter.INSTANCE));
        addItem(statusItem, items.size());
        InfoSectionBase.Item creatorsItem = new ContentIconItem(getContext(), false,
                new ContentSetupper(new ShowItemViewCreator(1, this), CreatorViewSetupper.creatorViewSetupper, creators, EmptyContentSetup.INSTANCE),
                DrawableIds.ic_creators_black_24dp, ViewUtils.getString(StringResources2.everyfad_creators));
        // Same rule as the networks row: creators are shown only when the list is not empty.
        creatorsItem.visible.bindTo(FlowKt.negate(creators.asFlow().map(IsEmptyListPredicate.INSTANCE)));
        addItem(creatorsItem, items.size());


        // One links view holds every external link; each id or website observable is bound to it
        // by its own method, with the id type marking the link as belonging to a show.
        ExternalLinksView extLinks = new ExternalLinksView(getContext());
        extLinks.bindOfficialWebsite(officialWebsite);
        extLinks.bindImdb(imdbId, ExternalLinksView.ImdbIdType.SHOW);
        extLinks.bindTwitter(twitterId);
        extLinks.bindTmdb(tmdbId, ExternalLinksView.TmdbIdType.SHOW);
        ExternalLinksView.TvdbIdType tvdbIdType = ExternalLinksView.TvdbIdType.SHOW;
        // The TVDB link is registered with a function that passes both arguments it receives on to
        // createTvdbView, together with the show id type.
        extLinks.register(tvdbId, (first, second) -> extLinks.createTvdbView(tvdbIdType, first, second));
        extLinks.bindFacebook(facebookId);
        extLinks.bindInstagram(instagramId);
        extLinks.bindEntity((Observable) show);
        addItem(extLinks, items.size());


        // After the links view is added, a listener on the show state sets its entity from each
        // loaded show through ShowRatingUpdater.
        FlowOpsKt.listen(this, show, new ShowRatingUpdater(extLinks));


        // Creates the backdrop-style views used for the origin countries
        final class BackdropItemViewCreator extends Lambda<BackdropItemView> implements Function0<BackdropItemView> {
            BackdropItemViewCreator() {
                super(0);
            }

            @Override
            public BackdropItemView invoke() {
                // Differs from ShowItemViewCreator only in using materialButtonWithBackground and
                // casting the result to BackdropItemView, which OriginCountryViewSetupper expects.
                PrefetchViewFactory prefetch = ViewFactories.materialButtonWithBackground(ViewFactoryKt.fromView(ShowDetailView.this));
                ViewFactoryProvider provider = prefetch.viewCreator;
                // The view is created with the provider's context, then styled flat before the
                // provider's action runs on it.
                View view = (View) prefetch.creator.invoke(provider.context);
                BackdropItemView itemView = (BackdropItemView) view;
                ItemView.setFlatStyle$default(itemView, false, 1, null);
                provider.action.invoke(view);
                return itemView;
            }
        }
        // Origin countries use the local backdrop creator instead of ShowItemViewCreator.
        InfoSectionBase.Item originCountriesItem = new ContentIconItem(getContext(), false,
                new ContentSetupper(new BackdropItemViewCreator(), OriginCountryViewSetupper.originCountryViewSetupper, originCountries, EmptyContentSetup.INSTANCE),
                DrawableIds.countries_black_24dp, ViewUtils.getString(StringResources2.everyfad_origin_countries));
        // Visible only when the origin country set is non-empty.
        originCountriesItem.visible.bindTo(FlowKt.negate(originCountries.asFlow().map(IsEmptyListPredicate.INSTANCE)));
        addItem(originCountriesItem, items.size());
        InfoSectionBase.Item productionCompaniesItem = new ContentIconItem(getContext(), false,
                new ContentSetupper(new ShowItemViewCreator(2, this), ProductionCompanyViewSetupper.productionCompanyViewSetupper, productionCompanies, EmptyContentSetup.INSTANCE),
                DrawableIds.production_companies_black_24dp, ViewUtils.getString(StringResources2.everyfad_production_companies));
        productionCompaniesItem.visible.bindTo(FlowKt.negate(productionCompanies.asFlow().map(IsEmptyListPredicate.INSTANCE)));
        addItem(productionCompaniesItem, items.size());
    }

    /**
     * Returns the same mutable state that all derived fields read, so setting a value on it drives
     * the whole view.
     */
    public final MutableObservable<TaggedData<Show>> getShow() {
        return show;
    }
}
