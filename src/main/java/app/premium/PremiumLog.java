package app.premium;

import app.shared.logging.LogWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared premium logger. The single instance is created in the static initializer.
 */
public final class PremiumLog extends LogWriter {
	public static String logTag = "Premium";
	public static final PremiumLog logger;

	public final void logUnlockKey(String log) {
		Intrinsics.checkParameterIsNotNull(log,"log");
		this.logAsync("App Unlock Key", log);
	}

	public final void logExternalUnlockKey(String log) {
		Intrinsics.checkParameterIsNotNull(log,"log");
		logAsync("External Unlock Key", log);
	}

	static {
		logger = new PremiumLog();
		org.threeten.bp.Duration.ofDays(4L);
		// logTag is set again after the logger is built.
		logTag = "Premium";
	}
}
