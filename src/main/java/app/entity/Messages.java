/*
 * Holds the unauthorized message, read from string resources once when the class initializes.
 */
package app.entity;

import fema.moviesfad.R;
import app.util.ViewUtils;

public final class Messages {
	public static final String unauthorizedMessage = ViewUtils.getString(R.string.utils_common_unauthorized);
}
