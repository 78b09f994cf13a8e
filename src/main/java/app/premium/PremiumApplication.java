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

import f.c.a.a.r;
import f.c.a.a.t;
import f.c.a.a.u;
import f.c.a.a.x;
import f.c.a.a.y;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the per-key premium statuses, the combined status, the ad decision and the billing
 * connection. At most one instance may exist, and it is published in the static instance field.
 */
@SuppressWarnings("unchecked")
public final class PremiumApplication extends ApplicationModule {

	public static PremiumApplication instance;

	public final String appUnlockKeySku;
	public final Object lock = new Object();
	public final MutableField<List<x>> purchasesState = new MutableState<List<x>>((List) kotlin.collections.EmptyList.INSTANCE);

	public boolean billingReady;
	public final f.c.a.a.d billingClient;
	public final PackageChangeReceiver packageReceiver = new PackageChangeReceiver();
	public final Map<UnlockKey, MutableField<PremiumStatus>> premiumMap = new EnumMap<>(UnlockKey
			.class);
	public final Field2<PremiumStatus> globalStatus;
	public final Field2<Boolean> showAds;

	{
		// Every UnlockKey gets a field starting at null, so map lookups in recheck always find an
		// entry.
		for (UnlockKey key : UnlockKey.values()) {
			premiumMap.put(key, new MutableState<PremiumStatus>(null));
		}
		Collection<MutableField<PremiumStatus>> values = premiumMap.values();
		Intrinsics.checkExpressionValueIsNotNull(values, "premiumMap.values");
		// Enum order decides priority: the combined status is the lowest ordinal among the keys.
		// Reordering PremiumStatus changes the result. An empty list yields LOADING.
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
				return lowest == null ? PremiumStatus.LOADING : lowest;
			}
		});
		ParcelUtil.getInstance().observe(globalStatus, new Function1<PremiumStatus, kotlin.Unit>() {
			@Override
			public kotlin.Unit invoke(PremiumStatus it) {
				Intrinsics.checkParameterIsNotNull(it,"it");
				PremiumLog.logger.log("Global status = " + it);
				return kotlin.Unit.INSTANCE;
			}
		});
		// Holds the last non-LOADING decision, starting from LOADING.isError. A recheck passing
		// through LOADING therefore keeps the previous ad decision.
		final kotlin.jvm.internal.Ref.BooleanRef showAdsRef = new kotlin.jvm.internal.Ref.BooleanRef();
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
		ParcelUtil.getInstance().observe(showAds, new Function1<Boolean, kotlin.Unit>() {
			@Override
			public kotlin.Unit invoke(Boolean it) {
				boolean enabled = it;
				PremiumLog.logger.log("Show ads = " + enabled);
				return kotlin.Unit.INSTANCE;
			}
		});

		y listener = new y() {
			@Override
			public final void a(t billingResult, List<x> purchases) {
				Intrinsics.checkExpressionValueIsNotNull(billingResult,"billingResult");
				// Only response code 0 is handled. It rechecks the app key and publishes just the
				// purchases whose a() returns 1. A null list is not iterated.
				if (billingResult.a == 0) {
					recheck(UnlockKey.APP_UNLOCK_KEY);

					List<x> source = purchases != null ? purchases : (List) kotlin.collections.EmptyList.INSTANCE;
					ArrayList<x> purchased = new ArrayList<>();
					for (x purchase : source) {
						if (purchase.a() == 1) {
							purchased.add(purchase);
						}
					}
					purchasesState.setValue(purchased);
				}

			}
		};

		f.c.a.a.d client = new f.c.a.a.f_2(app,0,0,true,listener);
		Intrinsics.checkExpressionValueIsNotNull(client, "BillingClient.newBuilder\u2026ED }\n\t\t\t\t\t}\n\t\t\t\t}.build()");
		billingClient = client;
		// Checked after every field is built. A second construction throws, and the first instance
		// stays published.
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
	 * Reports the outcome through the listener: onConnected on code 0, otherwise onError. onError
	 * must not be null; onConnected may be. If the client is already connected, connecting or
	 * closed, the listener is called at once with that result.
	 */
	public final void connectBilling(final Function1<? super f.c.a.a.d, kotlin.Unit> onConnected, final kotlin.jvm.functions.Function0<kotlin.Unit> onError) {
		f.c.a.a.d billing = this.billingClient;
		r listener = new r() {
			@Override
			public void a(t billingResult) {
				Intrinsics.checkParameterIsNotNull(billingResult,"billingResult");

				final String message ="Setup finished with responseCode = " + billingResult.a + "; " +
						"message = " + billingResult.b;
				Intrinsics.checkParameterIsNotNull(message,"log");
				PremiumLog.logger.logAsync("Billing Service", message);
				if (billingResult.a == 0) {
					billingReady = true;

					if (onConnected != null){
						onConnected.invoke(billingClient);
					}
				} else {
					onError.invoke();
				}
			}

			@Override
			public void b() {
				billingReady = false;
				final String logInvetedInLine ="Disconnected";
				Intrinsics.checkParameterIsNotNull(logInvetedInLine,"log");
				PremiumLog.logger.logAsync("Billing Service", logInvetedInLine);
			}
		};

		f.c.a.a.f_2 client = (f.c.a.a.f_2) billing;
		t result;
		if (client.f()) {
			f.c.a.b.a.h("BillingClient", "Service connection is valid. No need to re-initialize.");
			result = u.l;
		} else if (client.a_5 == 1) {
			f.c.a.b.a.i("BillingClient", "Client is already in the process of connecting to billing service.");
			result = u.d;
		} else if (client.a_5 == 3) {
			f.c.a.b.a.i("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
			result = u.m;
		} else {
			client.a_5 = 1;
			f.c.a.a.c broadcastManager = client.d;
			f.c.a.a.c.b broadcastReceiver = broadcastManager.b;
			Context context = broadcastManager.a_5;
			IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
			// The purchases-updated receiver is registered once; its b flag records that.
			if (!broadcastReceiver.b) {
				context.registerReceiver(broadcastManager.b, filter);
				broadcastReceiver.b = true;
			}

			f.c.a.b.a.h("BillingClient", "Starting in-app billing setup.");
			client.i = client.new h(listener, null);
			Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			intent.setPackage("com.android.vending");
			List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
			if (services != null && !services.isEmpty()) {
				ServiceInfo serviceInfo = services.get(0).serviceInfo;
				if (serviceInfo != null) {
					String packageName = serviceInfo.packageName;
					String className = serviceInfo.name;
					String warning;
					if ("com.android.vending".equals(packageName) && className != null) {
						ComponentName component = new ComponentName(packageName, className);
						Intent bindIntent = new Intent(intent);
						bindIntent.setComponent(component);
						bindIntent.putExtra("playBillingLibraryVersion", client.b);
						// A successful bind returns without calling the listener. The result
						// arrives later through the connection object built above with that
						// listener.
						if (client.e.bindService(bindIntent, client.i, 1)) {
							f.c.a.b.a.h("BillingClient", "Service was bonded successfully.");
							return;
						}

						warning = "Connection to Billing service is blocked.";
					} else {
						warning = "The device doesn't have valid Play Store.";
					}
					f.c.a.b.a.i("BillingClient", warning);
				}
			}

			// Any failure to find or bind the service resets the state to 0, so a later call can
			// try again.
			client.a_5 = 0;
			f.c.a.b.a.h("BillingClient", "Billing service unavailable on device.");
			result = u.c;
		}

		listener.a(result);
	}

	@Override
	public void onCreate2() {
		PremiumLog.logger.logAsync(logTag,"onCreate()");

		File file = new File(app.getFilesDir(),"PremiumLog.db");
		if (file.exists()){
			file.delete();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		filter.addAction("android.intent.action.PACKAGE_REPLACED");
		// Package broadcasts carry a package: URI. Without this data scheme the filter would match
		// none of them.
		filter.addDataScheme("package");
		app.registerReceiver(packageReceiver,filter);


		PremiumLog.logger.logAsync(logTag,"PackageBroadcastReceiver registered");

		// Success and failure both recheck every key, so statuses get resolved even without
		// billing.
		connectBilling(
				new Function1<f.c.a.a.d, kotlin.Unit>() {
					@Override
					public kotlin.Unit invoke(f.c.a.a.d it) {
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
		// Must pair with the registration in onCreate2; unregistering a receiver that isn't
		// registered throws IllegalArgumentException.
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
			final Function1<? super f.c.a.a.d, kotlin.Unit> f,
			kotlin.jvm.functions.Function0<kotlin.Unit> onError) {
		Intrinsics.checkParameterIsNotNull(f,"f");
		Intrinsics.checkParameterIsNotNull(onError, "onError");

		// billingReady is set on a successful setup and cleared on disconnect. If it is false, f
		// runs after a new connection succeeds.
		if (billingReady) {
			f.invoke(billingClient);
		} else {
			connectBilling(f, onError);
		}
	}

	public final Field2<List<x>> getPurchases() {
		return this.purchasesState;
	}

	public final void recheck(final UnlockKey type) {
		Intrinsics.checkParameterIsNotNull(type,"type");

		PremiumLog.logger.log("Recheck " + type + " called");
		// A key already LOADING is not rechecked again. The initial null differs from LOADING, so
		// the first recheck always runs.
		if (kotlin.collections.MapsKt.getValue(premiumMap,type).getValue() != PremiumStatus.LOADING) {
			DataFlowScheduler.DEFAULT.submit(new kotlin.jvm.functions.Function0<kotlin.Unit>() {
				@Override
				public kotlin.Unit invoke() {
					PremiumLog.logger.log(f.c.b.a.a.N("Recheck ").append(type).append(" started").toString());
					// LOADING is set first, so observers and the guard above see the check in
					// progress while getPremiumState runs.
					kotlin.collections.MapsKt.getValue(premiumMap,type).setValue(PremiumStatus.LOADING);
					kotlin.collections.MapsKt.getValue(premiumMap,type).setValue(type.unlocker.getPremiumState());

					synchronized (lock) {
						// Wakes threads waiting on lock for a status change.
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
