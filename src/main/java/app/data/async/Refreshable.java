/*
 * A Field2 that can also be told to refresh through refresh().
 */
package app.data.async;

import app.dataflow.Field2;

/**
 * リフレッシュ機能を提供します。
 */
public interface Refreshable<T> extends Field2<T> {

    void refresh();
}
