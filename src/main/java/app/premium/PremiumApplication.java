/*
 * Tracks premium status per UnlockKey and derives app-wide fields from it. The per-key fields are
 * combined into globalStatus, which holds the lowest-ordinal non-null status, or LOADING when
 * there is none. globalStatus in turn drives showAds. The billing client built in the initializer
 * has a listener that rechecks APP_UNLOCK_KEY and publishes purchased items into purchasesState.
 * onCreate2 registers PackageChangeReceiver and connects billing, and rechecks every key whether
 * setup succeeds or fails. recheck runs a key's unlocker on DataFlowScheduler and then notifies
 * waiters on lock. Only one instance may be constructed.
 */
package app.premium;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import app.dataflow.DataFlowScheduler;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class PremiumApplication extends ApplicationModule {

	/**
	 * Set by the instance initializer; a second construction throws before overwriting it.
	 * PackageChangeReceiver reads it.
	 */
	public static PremiumApplication instance;

	public final String appUnlockKeySku;
	/**
	 * recheck calls notifyAll on this after storing a key's new status, waking any thread waiting
	 * on it.
	 */
	public final Object lock = new Object();
	/**
	 * Starts as an empty list and is replaced only on purchase updates with response code 0.
	 */
	public final MutableField<List<Purchase>> purchasesState = new MutableState<List<Purchase>>((List) kotlin.collections.EmptyList.INSTANCE);

	/**
	 * True from a successful setup until a disconnect; whenBillingReady uses it to skip
	 * reconnecting.
	 */
	public boolean billingReady;
	public final com.android.billingclient.api.BillingClient billingClient;
	public final PackageChangeReceiver packageReceiver = new PackageChangeReceiver();
	/**
	 * EnumMap iterates in UnlockKey declaration order, which fixes the order recheckAll follows.
	 */
	public final Map<UnlockKey, MutableField<PremiumStatus>> premiumMap = new EnumMap<>(UnlockKey
			.class);
	public final Field2<PremiumStatus> globalStatus;
	public final Field2<Boolean> showAds;

	{
		for (UnlockKey key : UnlockKey.values()) {
			// Every key starts as null, which the combiner filters out, so globalStatus reads
			// LOADING until some key has a result.
			premiumMap.put(key, new MutableState<PremiumStatus>(null));
		}
		Collection<MutableField<PremiumStatus>> values = premiumMap.values();
		Intrinsics.checkExpressionValueIsNotNull(values, "premiumMap.values");
		globalStatus = ParcelUtil.combineFields(kotlin.collections.CollectionsKt.toList(values), new Function1<List<? extends Field2<? extends PremiumStatus>>,
				PremiumStatus>() {
			@Override
			public PremiumStatus invoke(List<? extends Field2<? extends PremiumStatus>> fs) {
				Intrinsics.checkParameterIsNotNull(fs,"fs");
				ArrayList<PremiumStatus> statuses = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(fs, 10));
				for (Field2<? extends PremiumStatus> field : fs) {
					statuses.add(field.peek());
				}
				//Picks the status with the lowest ordinal
				Iterator iterator = kotlin.collections.CollectionsKt.filterNotNull(statuses).iterator();
				PremiumStatus lowest = null;
				if (iterator.hasNext()) {
					lowest = (PremiumStatus) iterator.next();
					int lowestOrdinal = lowest.ordinal();
					while (iterator.hasNext()) {
						PremiumStatus next = (PremiumStatus) iterator.next();
						int ordinal = next.ordinal();
						if (lowestOrdinal > ordinal) {
							lowest = next;
							lowestOrdinal = ordinal;
						}
					}
				}
				// For example, if one key holds a status of ordinal 2 and another ordinal 4, the
				// ordinal-2 status is the global one.
				return lowest == null ? PremiumStatus.LOADING : lowest;
			}
		});
		ParcelUtil.getInstance().observeLatest(globalStatus, new Function1<PremiumStatus, kotlin.Unit>() {
			@Override
			public kotlin.Unit invoke(PremiumStatus it) {
				Intrinsics.checkParameterIsNotNull(it,"it");
				PremiumLog.logger.log("Global status = " + it);
				return kotlin.Unit.INSTANCE;
			}
		});
		final kotlin.jvm.internal.Ref.BooleanRef showAdsRef = new kotlin.jvm.internal.Ref.BooleanRef();
		// showAdsRef keeps the last decision made from a non-LOADING status, so a recheck that
		// briefly sets LOADING does not flip showAds.
		showAdsRef.element = PremiumStatus.LOADING.isError;
		showAds = globalStatus.map(new Function1<PremiumStatus, Boolean>() {
			@Override
			public Boolean invoke(PremiumStatus ps) {
				Intrinsics.checkParameterIsNotNull(ps,"ps");
				if (ps != PremiumStatus.LOADING) {
					showAdsRef.element = ps.isError;
				}
				return showAdsRef.element;
			}
		});
		ParcelUtil.getInstance().observeLatest(showAds, new Function1<Boolean, kotlin.Unit>() {
			@Override
			public kotlin.Unit invoke(Boolean it) {
				boolean enabled = it;
				PremiumLog.logger.log("Show ads = " + enabled);
				return kotlin.Unit.INSTANCE;
			}
		});

		PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {
			@Override
			public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
				Intrinsics.checkExpressionValueIsNotNull(billingResult,"billingResult");
				// Any other response code leaves purchasesState and the app unlock status
				// unchanged.
				if (billingResult.getResponseCode() == 0) {
					recheck(UnlockKey.APP_UNLOCK_KEY);

					List<Purchase> source = purchases != null ? purchases : (List) kotlin.collections.EmptyList.INSTANCE;
					ArrayList<Purchase> purchased = new ArrayList<>();
					for (Purchase purchase : source) {
						// Keeps only purchases in state 1; a null list yields an empty result.
						if (purchase.getPurchaseState() == 1) {
							purchased.add(purchase);
						}
					}
					purchasesState.setValue(purchased);
				}

			}
		};

		// Built but not connected; connectBilling starts the connection.
		com.android.billingclient.api.BillingClient client = com.android.billingclient.api.BillingClient.newBuilder(app).enablePendingPurchases().setListener(listener).build();
		Intrinsics.checkExpressionValueIsNotNull(client, "BillingClient.newBuilder\u2026ED }\n\t\t\t\t\t}\n\t\t\t\t}.build()");
		billingClient = client;
		// Runs after the client is built; a second construction throws and leaves the first
		// instance in place.
		if (instance != null) throw new IllegalStateException("Application interface can only be created once");
		instance = this;
	}

	public final String logTag = "PremiumApplicationInterface";

	public PremiumApplication(BaseApplication app, String appUnlockKeySKU) {
		super(app);
		Intrinsics.checkParameterIsNotNull(app,"baseApplication");
		Intrinsics.checkParameterIsNotNull(appUnlockKeySKU,"appUnlockKeySKU");

		this.appUnlockKeySku = appUnlockKeySKU;
	}

	/**
	 * Each call starts a fresh connection with its own state listener; onConnected is skipped when
	 * null.
	 */
	public final void connectBilling(final Function1<? super com.android.billingclient.api.BillingClient, kotlin.Unit> onConnected, final kotlin.jvm.functions.Function0<kotlin.Unit> onError) {
		com.android.billingclient.api.BillingClient billing = this.billingClient;
		BillingClientStateListener listener = new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				Intrinsics.checkParameterIsNotNull(billingResult,"billingResult");

				final String message ="Setup finished with responseCode = " + billingResult.getResponseCode() + "; " +
						"message = " + billingResult.getDebugMessage();
				Intrinsics.checkParameterIsNotNull(message,"log");
				PremiumLog.logger.logAsync("Billing Service", message);
				if (billingResult.getResponseCode() == 0) {
					// Lets later whenBillingReady calls invoke their function directly without
					// reconnecting.
					billingReady = true;

					if (onConnected != null){
						onConnected.invoke(billingClient);
					}
				} else {
					onError.invoke();
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				// The next whenBillingReady call will start a new connection.
				billingReady = false;
				final String logInvetedInLine ="Disconnected";
				Intrinsics.checkParameterIsNotNull(logInvetedInLine,"log");
				PremiumLog.logger.logAsync("Billing Service", logInvetedInLine);
			}
		};

		billing.startConnection(listener);
	}

	@Override
	public void onCreate2() {
		PremiumLog.logger.logAsync(logTag,"onCreate()");

		// Any PremiumLog.db left in the files directory is removed at each start.
		File file = new File(app.getFilesDir(),"PremiumLog.db");
		if (file.exists()){
			file.delete();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		filter.addAction("android.intent.action.PACKAGE_REPLACED");
		// Package broadcasts carry package: data URIs; without this scheme the filter would not
		// match them.
		filter.addDataScheme("package");
		app.registerReceiver(packageReceiver,filter);


		PremiumLog.logger.logAsync(logTag,"PackageBroadcastReceiver registered");

		// Both outcomes recheck all keys, so every status leaves its initial null even when
		// billing setup fails.
		connectBilling(
				new Function1<com.android.billingclient.api.BillingClient, kotlin.Unit>() {
					@Override
					public kotlin.Unit invoke(com.android.billingclient.api.BillingClient it) {
						Intrinsics.checkParameterIsNotNull(it,"it");
						recheckAll();
						return kotlin.Unit.INSTANCE;
					}
				},
				new kotlin.jvm.functions.Function0<kotlin.Unit>() {
					@Override
					public kotlin.Unit invoke() {
						recheckAll();
						return kotlin.Unit.INSTANCE;
					}
				}
		);
	}

	@Override
	public void onTerminate2() {
		PremiumLog.logger.logAsync(logTag,"onTerminate()");
		// Pairs with the registration in onCreate2.
		app.unregisterReceiver(this.packageReceiver);
		PremiumLog.logger.logAsync(logTag,"PackageBroadcastReceiver unregistered");
	}

	/**
	 * A simpler version of {@link #connectBilling} that still connects to the billing library in case it was not yet connected
	 * (e.g. if the connection failed at app startup)
	 * @param f The function to be executed if the billing is ready, otherwise an async connect is started
	 * and the function is executed once connected
	 */
	public final void whenBillingReady(
			final Function1<? super com.android.billingclient.api.BillingClient, kotlin.Unit> f,
			kotlin.jvm.functions.Function0<kotlin.Unit> onError) {
		Intrinsics.checkParameterIsNotNull(f,"f");
		Intrinsics.checkParameterIsNotNull(onError, "onError");

		// When ready, f runs at once on the caller's thread; otherwise it runs from the setup
		// callback.
		if (billingReady) {
			f.invoke(billingClient);
		} else {
			connectBilling(f, onError);
		}
	}

	public final Field2<List<Purchase>> getPurchases() {
		return this.purchasesState;
	}

	public final void recheck(final UnlockKey type) {
		Intrinsics.checkParameterIsNotNull(type,"type");

		PremiumLog.logger.log("Recheck " + type + " called");
		// A key already LOADING is skipped so repeated calls don't queue duplicate checks; the
		// initial null passes this test, so the first recheck runs.
		if (kotlin.collections.MapsKt.getValue(premiumMap,type).getValue() != PremiumStatus.LOADING) {
			DataFlowScheduler.instance.submit(new kotlin.jvm.functions.Function0<kotlin.Unit>() {
				@Override
				public kotlin.Unit invoke() {
					PremiumLog.logger.log(new StringBuilder().append("Recheck ").append(type).append(" started").toString());
					// LOADING is set first so globalStatus and further recheck calls see a check
					// in progress while getPremiumState runs.
					kotlin.collections.MapsKt.getValue(premiumMap,type).setValue(PremiumStatus.LOADING);
					kotlin.collections.MapsKt.getValue(premiumMap,type).setValue(type.unlocker.getPremiumState());

					// notifyAll requires holding the monitor of lock.
					synchronized (lock) {
						lock.notifyAll();
					}
					return kotlin.Unit.INSTANCE;
				}
			});
		} else {
			PremiumLog.logger.log(type + " already loading");
		}
	}

	public final void recheckAll() {
		PremiumLog.logger.log("Recheck all called");
		for (UnlockKey el : premiumMap.keySet()) {
			recheck(el);
		}
	}
}
