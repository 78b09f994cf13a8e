/*
 * Error reporter that turns Firebase Crashlytics collection on once both the Crashlytics instance
 * and the crashlytics service's enabled setting have loaded. The constructor derives the
 * Crashlytics observable from AnalyticsApplication's analytics, zips it with the setting and
 * subscribes a handler through the shared observer registry. The handler keeps analyticsEnabled
 * under a lock on this object. The first true enables collection, and a later false only shows a
 * restart toast, leaving collection on.
 */
package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.info.ThirdPartyServices;
import app.ui.util.ToastUtils;
import app.base2.BaseApplication;
import app.monitor.ErrorReporter;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Signal;
import data.result.transform.FlowKt;
import f.a.c.observer.ObserverRegistry;
import app.dataflow.operators.ParcelUtil;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CrashlyticsSetup extends ErrorReporter {
    /**
     * Set only by the handler and never reset to false, so this instance enables collection at
     * most once.
     */
    public boolean analyticsEnabled;
    public final Observable<FirebaseCrashlytics> crashlyticsObservable;

    public CrashlyticsSetup(BaseApplication baseApplication) {
        super(baseApplication);
        Intrinsics.checkNotNullParameter(baseApplication, "baseApplication");
        // Requires AnalyticsApplication.instance to be set; otherwise the constructor throws
        // MissingApplicationException.
        AnalyticsApplication instance = AnalyticsApplication.instance;
        if (instance != null) {
            this.crashlyticsObservable = instance.analytics.mapSafe(CrashlyticsProvider.INSTANCE);
            ObserverRegistry instance2 = ParcelUtil.getInstance();
            ThirdPartyServices thirdPartyServices = ThirdPartyServices.INSTANCE;
            // Enables collection once the setting turns on; turning it off again needs a restart
            final class ToggleHandler extends Lambda<Unit> implements Function1<Signal<? extends Pair<? extends FirebaseCrashlytics, ? extends Boolean>>, Unit> {
                public ToggleHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(Signal<? extends Pair<? extends FirebaseCrashlytics, ? extends Boolean>> signal) {
                    Intrinsics.checkNotNullParameter(signal, "it");
                    // Non-Loaded signals are ignored, so nothing changes until both zipped values
                    // are present.
                    if (signal instanceof Loaded) {
                        CrashlyticsSetup crashlyticsSetup = CrashlyticsSetup.this;
                        Pair pair = (Pair) ((Loaded) signal).value;
                        FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) pair.getFirst();
                        boolean booleanValue = ((Boolean) pair.getSecond()).booleanValue();
                        // The lock keeps the check and the update of analyticsEnabled together if
                        // signals arrive on different threads.
                        synchronized (crashlyticsSetup) {
                            if (!crashlyticsSetup.analyticsEnabled && booleanValue) {
                                crashlytics.setCrashlyticsCollectionEnabled(true);
                                crashlyticsSetup.analyticsEnabled = true;
                            } else if (crashlyticsSetup.analyticsEnabled && !booleanValue) {
                                BaseApplication baseApplication = crashlyticsSetup.app;
                                Intrinsics.checkNotNullExpressionValue(baseApplication, "baseApplication");
                                ToastUtils.showToastResource(baseApplication, StringResources2.everyfad_reboot_app_to_apply_setting, 0);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            // The zip emits a pair of (Crashlytics, enabled flag), which ToggleHandler unpacks
            // with getFirst and getSecond.
            FlowKt.listenDefault(instance2, this.crashlyticsObservable.zip(FlowKt.async(ThirdPartyServices.crashlyticsService.getEnabled2())), new ToggleHandler());
            return;
        }
        throw new BaseApplication.MissingApplicationException(AnalyticsApplication.class);
    }
}
