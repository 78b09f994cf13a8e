/*
 * Builds the info section of a TV network detail from one writable input, tvNetwork. The
 * constructor derives the website URL, country and TMDb id observables from it, combines them into
 * visible, then adds two sections in order: an origin-countries item list and an external links
 * view. A listener keeps the links view's entity in step with each loaded network.
 */
package app.ui.network.detail;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.TvNetwork;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.core2.TaggedData;
import app.dataflow.Field2;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.personalnote.ui.ContentIconItem;
import app.personalnote.ui.ContentSetupper;
import app.personalnote.ui.EmptyContentSetup;
import app.personalnote.ui.IsEmptyListPredicate;
import app.ui.card2.BackdropItemView;
import app.ui.card2.ItemView;
import app.ui.explore.ExternalLinksView;
import app.ui.binding.ViewFactories;
import app.ui.util.Dimens;
import app.ui.widget.InfoSectionBase;
import app.view.binding.FlowOpsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Info section of the detail of a TV network: the origin countries of the network and its external links (official website
 * and TMDb).
 */
public final class NetworkInfoView extends InfoSectionBase {

  /**
   * Starts empty; getTvNetwork exposes it as the one input every other field is derived from.
   */
  public final MutableObservable<TaggedData<TvNetwork>> tvNetwork = FlowKt.emptyState();
  /**
   * Holds the official website URL, not the network name.
   */
  public final Observable<String> name;
  public final Retryable<TaggedData<Country>> countries;
  public final Retryable<Long> tmdbId;
  public final Field2<Boolean> visible;

  public NetworkInfoView(Context context) {
    super(context, Dimens.dpToPx(240));
    // Network to official website here, then website to URL through WebsiteUrlSelector.
    Observable websites = tvNetwork.flatMap(OfficialWebsiteSelector.INSTANCE);
    LoadState strategy = FlowStrategies.DEFAULT;
    Observable url;
    //Falls back to a constant empty value when no URL can be obtained
    if (websites == null || (url = websites.flatMapWithStrategy(strategy, new WebsiteUrlSelector())) == null) {
      url = ConstantValueState.NULL;
    }
    name = url;
    countries = (Retryable) tvNetwork.flatMap(CountriesOfNetworkSelector.INSTANCE);
    tmdbId = tvNetwork.flatMap(TmdbIdSelector.INSTANCE);
    // Must follow the three assignments above, since anyLoading is given name, countries and
    // tmdbId.
    visible = FlowOpsKt.anyLoading(kotlin.collections.CollectionsKt.listOf(new Observable<?>[]{name, countries, tmdbId}), true);

    // Runs after all fields are set and before any section is added.
    ViewUtils.setupView(this);

    Context viewContext = getContext();
    // Zero or one country item, produced by CountriesSelector.
    Observable items = countries.mapSafe(CountriesSelector.INSTANCE);
    ClickContext clickContext = new ClickContext();
    int icon = DrawableIds.countries_black_24dp;
    String iconAlt = ViewUtils.getString(StringResources2.everyfad_origin_countries);
    EmptyContentSetup contentSetup = EmptyContentSetup.INSTANCE;
    ContentSetupper setuppper = new ContentSetupper(clickContext, CountryViewBinder.INSTANCE, items, contentSetup);
    InfoSectionBase.Section contentIconItem =
            new ContentIconItem(viewContext, false, setuppper, icon, iconAlt);
    // The countries section's hidden flag follows the item list mapped through
    // IsEmptyListPredicate.
    contentIconItem.hidden.bindTo(items.asFlow().map(IsEmptyListPredicate.INSTANCE));
    // Inserting at sections.size() appends, so the countries section comes before the external
    // links.
    addSection(contentIconItem, sections.size());

    ExternalLinksView externalLinksView = new ExternalLinksView(getContext());
    externalLinksView.bindOfficialWebsite(name);
    externalLinksView.bindTmdb(tmdbId, ExternalLinksView.TmdbIdType.NETWORK);
    addSection(externalLinksView, sections.size());

    // The links view also gets its entity from tvNetwork through ListContentUpdater, besides the
    // bound URL and TMDb id.
    FlowOpsKt.listen(this, tvNetwork, new ListContentUpdater(externalLinksView));
  }

  public final MutableObservable<TaggedData<TvNetwork>> getTvNetwork(){return tvNetwork;}

  /**
   * Item view factory for the countries list: each call creates a new flat-styled button view.
   */
  final class ClickContext extends Lambda<BackdropItemView> implements Function0<BackdropItemView> {

    ClickContext() {
      super(0);
    }

    @Override public BackdropItemView invoke() {
      PrefetchViewFactory creation = ViewFactories.materialButtonWithBackground(ViewFactoryKt.fromView(NetworkInfoView.this));
      ViewFactoryProvider host = creation.viewCreator;
      // The view is created with the host's context, styled flat, and only then passed to the
      // host's onCreated callback.
      View view = (View) creation.creator.invoke(host.context);
      BackdropItemView itemView = (BackdropItemView) view;
      ItemView.setFlatStyle$default(itemView, false, 1, null);
      host.onCreated.invoke(view);
      return itemView;
    }
  }
}
