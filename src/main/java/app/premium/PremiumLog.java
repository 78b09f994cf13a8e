/*
 * Shared premium logger kept in a single static instance. Its helpers log asynchronously: debug
 * under the app unlock key tag, and write and info under the external unlock key tag.
 */
package app.premium;

import app.log2.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumLog extends Logger {
	public static String logTag = "Premium";
	public static final PremiumLog logger;

	public final void debug(String log) {
		Intrinsics.checkParameterIsNotNull(log,"log");
		this.logAsync("App Unlock Key", log);
	}

	public final void write(String log) {
		Intrinsics.checkParameterIsNotNull(log,"log");
		logAsync("External Unlock Key", log);
	}

	/** Same as write: a line about the external unlock key. */
	public final void info(String log) {
		write(log);
	}

	static {
		logger = new PremiumLog();
		org.threeten.bp.Duration.ofDays(4L);
		logTag = "Premium";
	}
}
