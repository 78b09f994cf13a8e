/*
 * Contract for handling a catastrophic exception, given an Android Context.
 */
package app.net.crash;

import android.content.Context;

public interface CatastrophicExceptionHandler{
	void handleCatastrophicException(Context c, boolean show, boolean resetApplication);
	
}
