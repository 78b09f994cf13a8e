package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import app.dataflow.MutableField;
import app.data.async.Signal;
import app.util.MapUtils;
import app.data.async.Loaded;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.flow.ops.QuadBuilder;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import f.a.tuple.Quadruple;
import app.account.AccountManager;
import app.account.UserAccount;
import app.account.UserEvents;
import app.account.UserListener;
import app.entity.Entity;
import app.info.ThirdPartyServices;
import app.view.main.MainThread;
import app.ui.util.TaskRunner;
import app.ui.util.ViewStyles;
import app.base2.ApplicationModule;
import app.base2.BaseApplication;

import java.io.Serializable;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * An {@link ApplicationModule} which deals with third party services (analytics and cloud messaging).
 * This is a singleton class and as such may be accessed from {@link #instance}.
 */
public final class AnalyticsApplication extends ApplicationModule implements UserListener {
	public static AnalyticsApplication instance;

	/** The module's instance, or null before the application registered it. */
	public static AnalyticsApplication getInstance() {
		return instance;
	}

	/** Either a non-{@code null} FCM token, or {@code null} if we couldn't retrieve it. Set to {@code null} when cloud messaging is disabled */
	public final MutableField<String> token;

	public final Observable<FirebaseAnalytics> analytics;

	public AnalyticsApplication(BaseApplication baseApplication) {
		super(baseApplication);
		token = new MutableState<>(null);
		analytics = FlowKt.createTask(false, null, new FirebaseSetup(baseApplication), 3, null);
		// The check runs after the fields are built, so a second construction throws before it can
		// replace instance.
		if (instance != null) {
			throw new IllegalStateException("Application interfaces must be single-instance!");
		}
		instance = this;
		Observable analyticsUsage = FlowKt.async(ThirdPartyServices.analyticsService.getEnabled2());

		Observable cloudMessagingUsage = FlowKt.async(ThirdPartyServices.cloudMessagingService.getEnabled2());

		Observable darkThemeEnabled = FlowKt.async(ViewStyles.darkThemeEnabled);

		// The array order fixes the Quadruple slots read in the listener: first the analytics
		// instance, then the analytics, cloud messaging and dark theme flags.
		Observable combined = FlowKt.combineAttributesDefault(new Observable[]{analytics, analyticsUsage, cloudMessagingUsage, darkThemeEnabled}, new QuadBuilder());

		// Applies the analytics and cloud messaging settings every time they are loaded
		final class AnalyticsStateListener extends Lambda<Unit>
				implements Function1<Signal<? extends Quadruple<? extends FirebaseAnalytics, ? extends Boolean, ? extends Boolean, ? extends Boolean>>, Unit> {
			@Override
			public Unit invoke(Signal<? extends Quadruple<? extends FirebaseAnalytics, ? extends Boolean, ? extends Boolean, ? extends Boolean>> state) {
				// Loading and failed states are ignored. Settings are applied only once all four
				// values are loaded, and again on every later emission.
				if (state instanceof Loaded) {
					AnalyticsApplication application = AnalyticsApplication.this;
					Loaded loaded = (Loaded) state;
					Quadruple values = (Quadruple) loaded.value;
					FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) values.first;
					boolean analyticsEnabled = (Boolean) values.second;
					boolean cloudMessagingEnabled = (Boolean) ((Quadruple) loaded.value).third;
					boolean darkTheme = (Boolean) ((Quadruple) loaded.value).fourth;
					// Locking on the application keeps two emissions from applying settings or
					// touching the token at the same time.
					synchronized (application) {
						firebaseAnalytics.setAnalyticsCollectionEnabled(analyticsEnabled);
						// The theme value is sent only while analytics is enabled.
						if (analyticsEnabled) {
							String theme = darkTheme ? "dark" : "light";
							firebaseAnalytics.setUserProperty("theme", theme);
						}
						if (cloudMessagingEnabled) {
							FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
							com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult> instanceIdTask = instanceId.getInstanceId();
							// The listener checks the cloud messaging setting again when the token
							// arrives, so a token that arrives after the setting was turned off is
							// not stored.
							TokenListener listener = new TokenListener<>(application);
							instanceIdTask.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, listener);
						} else {
							// The token is cleared at once. Deletion goes to the default runner
							// because TokenDeleter gives up on the main thread; when this runs off
							// the main thread, it runs here instead.
							application.token.setValue(null);
							if (MainThread.isMainThread()) {
								TaskRunner.runOnDefault(TokenDeleter.INSTANCE);
							} else {
								TokenDeleter.INSTANCE.run();
							}
						}
					}
				}
				return Unit.INSTANCE;
			}

			public AnalyticsStateListener() {
				super(1);
			}
		}
		// Invoked for each state the combined observable emits, in the application scope.
		FlowKt.listenDefault(ParcelUtil.getInstance(), combined, new AnalyticsStateListener());
	}

	/**
	 * Needs AccountManager to exist and throws ModuleNotInitializedException otherwise.
	 */
	@Override
	public void onModulesReady() {
		AccountManager accountManager = AccountManager.instance;
		if (accountManager == null) {
			throw new BaseApplication.ModuleNotInitializedException(AccountManager.class);
		}
		accountManager.userListeners.addListener(this);
	}

	/**
	 * @param name The name of the event to log
	 * @param values The values to attach to the event, or {@code null}
	 * @throws IllegalArgumentException if one of the values can't be put in a {@link Bundle}
	 */
	public final void logEvent(String name, Map<String, ?> values) {
		Bundle bundle;
		if (values != null) {
			bundle = new Bundle();
			// Checks run in order: a Bundle, which is also Parcelable, goes through putBundle, and
			// a String goes through putCharSequence rather than putSerializable.
			for (Map.Entry<String, ?> entry : values.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();
				if (value instanceof Bundle) {
					bundle.putBundle(key, (Bundle) value);
					continue;
				}
				if (value instanceof Byte) {
					bundle.putByte(key, ((Number) value).byteValue());
					continue;
				}
				if (value instanceof byte[]) {
					bundle.putByteArray(key, (byte[]) value);
					continue;
				}
				if (value instanceof Character) {
					bundle.putChar(key, (Character) value);
					continue;
				}
				if (value instanceof char[]) {
					bundle.putCharArray(key, (char[]) value);
					continue;
				}
				if (value instanceof CharSequence) {
					bundle.putCharSequence(key, (CharSequence) value);
					continue;
				}
				if (value instanceof Float) {
					bundle.putFloat(key, ((Number) value).floatValue());
					continue;
				}
				if (value instanceof float[]) {
					bundle.putFloatArray(key, (float[]) value);
					continue;
				}
				if (value instanceof Parcelable) {
					bundle.putParcelable(key, (Parcelable) value);
					continue;
				}
				// Also covers boxed types with no branch of their own, such as Integer, Long,
				// Double and Boolean, and arrays such as int[].
				if (value instanceof Serializable) {
					bundle.putSerializable(key, (Serializable) value);
					continue;
				}
				if (value instanceof Short) {
					bundle.putShort(key, ((Number) value).shortValue());
					continue;
				}
				// A null value fails every check and also throws here.
				if (!(value instanceof short[])) {
					throw new IllegalArgumentException(value + " is of a type that is not currently supported");
				}
				bundle.putShortArray(key, (short[]) value);
			}
		} else {
			bundle = null;
		}
		// Events logged before the analytics instance is available are dropped, not queued.
		FirebaseAnalytics firebaseAnalytics = analytics.getCurrent();
		if (firebaseAnalytics != null) {
			firebaseAnalytics.logEvent(name, bundle);
		}
	}

	//region account listener

	@Override
	public void onLogin(UserAccount basicUserInfo) {
		logEvent(FirebaseAnalytics.Event.LOGIN, null);
	}

	@Override
	public void onUserInfoChanged(UserAccount userInfo) {
		UserEvents.onUserInfoChanged(this, userInfo);
	}

	@Override
	public void onSignUp(UserAccount basicUserInfo) {
		logEvent(FirebaseAnalytics.Event.SIGN_UP, null);
	}

	@Override
	public void onUserAdded(UserAccount info) {
		UserEvents.onUserAdded(this, info);
	}

	@Override
	public void onUserRemoved(UserAccount info) {
		UserEvents.onUserRemoved(this, info);
	}

	@Override
	public void onUserUpdated(UserAccount info) {
		UserEvents.onUserUpdated(this, info);
	}
	//endregion

	/**
	 * The same as logSelectContent, under the name the entity types call it by when an entity is
	 * opened.
	 */
	public final void trackEntityOpened(Entity entity) {
		logSelectContent(entity);
	}

	/**
	 * Logs the selection of the given entity
	 * @param entity The selected entity
	 */
	public final void logSelectContent(Entity entity) {
		// entity must be non-null. content_type gets the type name and content gets the latest
		// uid.
		logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, MapUtils.map("content_type", entity.getEntityTypeName(), "content", entity.getLatestUid()));
	}
}
