/*
 * Runs exactly as MainActivity does, under a separate activity class.
 */
package com.syvorix.android.moviesfad;

public final class DeepLinkActivity extends MainActivity {

}
