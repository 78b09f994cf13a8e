package app.util;

import java.util.UUID;

/**
 * Uids made on the device. Real entity uids, given by the server, are 48 characters long; the ones
 * made here are shorter, so they can be told apart until the server replaces them.
 */
public final class EntityUtils {

	private EntityUtils() {
	}

	/**
	 * A new random uid, for example of an event.
	 */
	public static String generateUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * A new fake uid for an entity created on the device, which the server later remaps to its
	 * real uid.
	 */
	public static String generateFakeId() {
		return UUID.randomUUID().toString();
	}
}
