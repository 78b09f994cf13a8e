/*
 * Builds a user-facing error text, using a Context for resources.
 */
package app.ui.util;

import android.content.Context;

public interface ErrorMessage {

  String toErrorString(Context context);

}
