/*
 * Base for API downloads that send a named batch of attributes. It keeps the batch name and the
 * attributes next to the mapped exceptions that it hands to MappedApiDownloader. Its nested
 * BatchResponse wraps a response or an exception and exposes the response through getResult, and
 * getResponse delegates to getResult.
 */
package app.entity.batch;

import app.download.api.ApiDownloadResult;
import app.download.api.MappedApiDownloader;
import app.download.api.VersionedHttpDownloader;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.entity.Attribute;
import fema.response.HttpResponse;
import fema.response.FemaResponse;
import fema.response.exception.ApiException;

import java.util.Collection;
import java.util.Map;

public abstract class BatchRequest<E, T extends BatchRequest.BatchResponse<E, R>,
       R extends FemaResponse<E>, H extends VersionedHttpDownloader>
        extends MappedApiDownloader<E, T, R, H> {

  public final String batchName;
  public final Collection<? extends Attribute<?>> requestItems;

  public BatchRequest(Map<String, Class<? extends ApiException>> mappedExceptions,
                      String batchName,
                      Collection<? extends Attribute<?>> requestItems) {
    super(mappedExceptions);
    this.batchName = batchName;
    this.requestItems = requestItems;
  }

  /**
   * Both accessors return the same value. The cast to R is unchecked, so a response of the wrong
   * type shows up only where the result is used.
   */
  public static class BatchResponse<E, R extends FemaResponse<E>> extends ApiDownloadResult<E, R> {

    public BatchResponse(FemaResponse result, Exception exception) {
      super((R) result, exception);
    }

    public R getResult() throws ApiException {
      return (R) response();
    }

    @Override
    public R getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, ApiException {
      return getResult();
    }
  }
}
