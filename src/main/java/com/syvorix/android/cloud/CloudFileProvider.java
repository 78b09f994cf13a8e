package com.syvorix.android.cloud;

import androidx.core.content.FileProvider;

/**
 * File provider of the cloud module
 */
public class CloudFileProvider extends FileProvider {}
