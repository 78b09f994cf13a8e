/*
 * Final FileProvider subclass that adds no behaviour of its own.
 */
package com.syvorix.android.everyfad;

import androidx.core.content.FileProvider;

@SuppressWarnings("WeakerAccess")
public final class ShareFileProvider extends FileProvider {
}
