/*
 * Builds an Android Bundle from a single string argument.
 */
package app.screen.entityselect;

import android.os.Bundle;

public interface BundleProvider {
    Bundle buildBundle(String str);
}
