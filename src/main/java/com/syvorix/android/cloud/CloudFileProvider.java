package com.syvorix.android.cloud;

import k3.h.f.b;

/**
 * File provider of the cloud module
 */
public class CloudFileProvider extends b {}
