/*
 * Bootstraps the application. The constructor sets the map factory and sizes the data-flow thread
 * pool. registerInterfaces then builds the ordered list of application modules, mixing shared core
 * modules with pieces that subclasses supply through the four abstract factory methods: sync
 * provider, layout stack, ad request builder and ad slots. The class also listens to the premium
 * module's purchases and thanks the user whenever they change.
 */
package app.core;

import app.util.ViewUtils;
import android.app.Activity;

import app.account.AccountManager;
import app.account.AccountSignInConfig;
import app.account.UserAccount;
import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import app.core2.CoreApplication;
import app.core2.ErrorHandler;
import app.dataflow.DataFlowScheduler;
import app.dataflow.Field2;
import f.a.c.observer.ChangeListener;
import app.entity.EntityPool;
import app.i18n.PrewarmApplication;
import app.info.PreferenceItem;
import app.info.PrivacyGroup;
import app.info.PrivacyGroups;
import app.info.PrivacySettingsManager;
import app.info.ThirdPartyServices;
import app.maps.MapProvider;
import app.monitor.NetworkListener;
import app.premium.PremiumApplication;
import app.sync.SyncApplication;
import f.a.a.a.tips.billing.TipTier;
import app.ui.explore.ChangelogPrefs;
import app.ui.maps.MapFactory;
import app.ui.theme.DesignApplication;
import com.android.billingclient.api.Purchase;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class AppSetup extends BaseApplication implements ChangeListener<List<? extends Purchase>> {


	public AppSetup() {

		//Set main map provider
		MapProvider.factory = new MapFactory(10_000);

		//Redefine thread pool, setting number of threads to half the available processors minus one (but 1 at minimum)
		final int nUnlockerThreads = Math.max(1, Runtime.getRuntime().availableProcessors() / 2 - 1);
		// Core and maximum are set to the same value, so the pool keeps a fixed number of threads.
		DataFlowScheduler.executor.setCorePoolSize(nUnlockerThreads);
		DataFlowScheduler.executor.setMaximumPoolSize(nUnlockerThreads);
		//Also set stack size
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {//on before-lollipop SDKs
			// The 1 MiB stack is applied only up to KitKat; on later versions the stack size is
			// left unchanged here.
			DataFlowScheduler.DaemonThreadFactory.stackSize = 1024 * 1024;
		}
	}


	/**
	 * Builds the privacy settings over four third-party services. LinkedHashSet keeps them in
	 * insertion order, and the comparator sorts consent groups by their index in the array:
	 * analytics, then crash reporting, then push, then targeted ads.
	 */
	public PrivacySettingsManager createPrivacyConfig() {
		final PreferenceItem adMobItem = ThirdPartyServices.INSTANCE.getAdmobService();
		final PreferenceItem crashLyticsItem = ThirdPartyServices.INSTANCE.getCrashlyticsService();
		final PreferenceItem analyticsItem = ThirdPartyServices.INSTANCE.getAnalyticsService();
		final PreferenceItem messagingItem = ThirdPartyServices.INSTANCE.getCloudMessagingService();

		final Set<PreferenceItem> services = new LinkedHashSet<PreferenceItem>(4);

		services.add(adMobItem);
		services.add(crashLyticsItem);
		services.add(analyticsItem);
		services.add(messagingItem);

		final Comparator<PrivacyGroup> consentComparator = ViewUtils.arrayOrderComparator(new PrivacyGroup[]{
				PrivacyGroups.getAnalyticsGroup(),
				PrivacyGroups.getCrashReportingGroup(),
				PrivacyGroups.getPushGroup(),
				PrivacyGroups.getTargetedAdsGroup()
		});

		return new PrivacySettingsManager(this, services, consentComparator);

	}


	@Override
	public void registerInterfaces(final List<ApplicationModule> interfaces) {

		// Created first and kept in a local variable so the purchase listener can be attached
		// after all modules are registered.
		final PremiumApplication premiumApplication = createSyncProvider();

		interfaces.add(premiumApplication);
		interfaces.add(new PrewarmApplication(this));
		interfaces.add(new AnalyticsApplication(this));
		interfaces.add(new CrashlyticsSetup(this));
		interfaces.add(new EntityPool(this, ActivityProvider.INSTANCE, new ErrorHandler(), UserDefaults.INSTANCE, new EditedEntitiesProvider(), new SearchStringFilter()));
		interfaces.add(new CoreApplication(this));
		interfaces.add(createPrivacyConfig());
		// The subclass builder is extended with the consent check and the push id supplier before
		// build creates the config handed to AccountManager.
		final AccountSignInConfig.Builder adRequestBuilder = createAdRequestBuilder(UserDefaults.INSTANCE);
		adRequestBuilder.withProfileHasWarnings(UserAdConsentCheck.INSTANCE);
		adRequestBuilder.withPushIdProvider(SelectedAccountKey.INSTANCE);
		interfaces.add(new AccountManager(this, adRequestBuilder.build()));
		interfaces.add(new NetworkListener(this));
		final DesignApplication layoutStack = createLayoutStack();
		addScreenTracker(layoutStack);
		interfaces.add(layoutStack);
		// The info module must exist before the About screen adds its tutorial item.
		interfaces.add(new app.ui.info.InfoModule(this));

		// Passes the subclass's ad slots, a supplier of EventDatabase's migration-needed field,
		// and two callbacks that do nothing but return Unit.
		interfaces.add(new SyncApplication(this, createAdSlots(), new Function0<Field2<Boolean>>() {
			@Override
			public Field2<Boolean> invoke() {
				return EventDatabase.INSTANCE.getMigrationNeededField();
			}
		}, new Function1<UserAccount, Unit>() {
			@Override
			public Unit invoke(final UserAccount u) {
				return Unit.INSTANCE;
			}
		}, new Function0<Unit>() {
			@Override
			public Unit invoke() {
				return Unit.INSTANCE;
			}
		}));

		//Listen for purchases
		premiumApplication.getPurchases().listenerSet().addListener(this);

	}


	@Override
	public void onFirstInstall() {
		ChangelogPrefs.instance.resetLastShownChangelog();
	}


	public abstract PremiumApplication createSyncProvider();


	public abstract DesignApplication createLayoutStack();


	public abstract AccountSignInConfig.Builder createAdRequestBuilder(final UserDefaults userDefaults);


	public abstract Set<SyncApplication.SyncType> createAdSlots();


	/**
	 * Reacts to any change of the purchase list without looking at its contents: the thank-you is
	 * shown on the first activity the resumed set yields, and nothing is shown when no activity is
	 * resumed.
	 */
	@Override
	public void onChanged(final Field2<? extends List<? extends Purchase>> source, final List<? extends Purchase> newData) {
		final Set<? extends Activity> resumedActivities = DesignApplication.getInstance().getResumedActivities();
		final Activity act = CollectionsKt.firstOrNull(resumedActivities);
		if (act != null)
			TipTier.companion.showThankYou(act);
	}


	/**
	 * Installs ScreenTrackerListener as the layout stack callback, so each stack change reports
	 * the top screen to analytics.
	 */
	public final void addScreenTracker(final DesignApplication layoutStack) {

		layoutStack.setCallback(new ScreenTrackerListener());
	}
}
