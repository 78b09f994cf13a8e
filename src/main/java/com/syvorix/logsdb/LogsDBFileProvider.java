/*
 * A FileProvider subclass that adds no behavior of its own.
 */
package com.syvorix.logsdb;

import androidx.core.content.FileProvider;

public final class LogsDBFileProvider extends FileProvider {
}
