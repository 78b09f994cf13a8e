/*
 * Base result of an API download that pairs a typed response, possibly null, with the error that
 * occurred, possibly null.
 */
package app.download.api;

import org.jetbrains.annotations.Nullable;

import com.syvorix.android.utils.api.ApiResult;

import fema.response.FemaResponse;

public abstract class ApiDownloadResult<E, R extends FemaResponse<E>> extends ApiResult<R> {

    public ApiDownloadResult(@Nullable R value, @Nullable Exception error) {
        super(value, error);
    }
}
