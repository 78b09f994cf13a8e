/*
 * The concrete owner type that the base class's onDestroy casts itself to.
 */
package com.syvorix.dataflow.android;

public final class FragmentLifecycleOwner extends AndroidLifecycleLifecycleOwner {
}
