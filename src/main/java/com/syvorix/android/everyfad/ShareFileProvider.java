package com.syvorix.android.everyfad;

import k3.h.f.b;

/**
 * Public and empty. The suppression silences the inspection that asks for weaker access.
 */
@SuppressWarnings("WeakerAccess")
public final class ShareFileProvider extends b {
}
