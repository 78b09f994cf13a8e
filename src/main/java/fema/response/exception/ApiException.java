/*
 * Checked exception carrying the HTTP response, possibly null, behind a failure. The has methods
 * test, get methods return the value or throw IllegalStateException, and opt methods return the
 * value or null. Every error lookup goes through optFemaResponse, so an error is seen only when
 * the response is a FemaResponse.
 */
package fema.response.exception;

import fema.response.FemaResponse;
import fema.response.HttpResponse;
import fema.response.error.ApiError;
import fema.response.error.FemaError;

public class ApiException extends Exception {

  /**
   * Response returned by the API call,
   * or null if none is available.
   */
  public final HttpResponse response;

  public boolean hasError() {
    FemaResponse femaResponse = optFemaResponse();
    return femaResponse != null && femaResponse.error != null;
  }

  /**
   * A FemaError is also an ApiError, so a true result here implies hasError is true.
   */
  public boolean hasFemaError() {
    FemaResponse femaResponse = optFemaResponse();
    return femaResponse != null && femaResponse.error != null && femaResponse.error instanceof FemaError;
  }

  /**
   * Checks first so that a missing error throws instead of returning null.
   */
  public ApiError getError() {
    if (!hasError()) { throw new IllegalStateException("don't have an Error"); }
    return optError();
  }

  public FemaError getFemaError() {
    if (!hasFemaError()) { throw new IllegalStateException("don't have a FemaError"); }
    return optFemaError();
  }

  /**
   * The cast to T is unchecked; a wrong T fails only later, when data is used as T.
   */
  @SuppressWarnings("unchecked")
  public <T> FemaResponse<T> getFemaResponse() {
    if (!hasFemaResponse()) { throw new IllegalStateException("don't have a FemaResponse"); }
    return (FemaResponse<T>) optFemaResponse();
  }

  public HttpResponse getResponse() {
    if (response == null) { throw new IllegalStateException("response == null"); }
    return response;
  }

  public boolean hasFemaResponse() {
    return response != null && response instanceof FemaResponse;
  }

  public boolean hasResponse() {
    return response != null;
  }

  public ApiError optError() {
    FemaResponse femaResponse = optFemaResponse();
    return femaResponse != null ? femaResponse.error : null;
  }

  public FemaError optFemaError() {
    FemaResponse femaResponse = optFemaResponse();

    return (femaResponse != null &&
            femaResponse.error != null &&
            femaResponse.error instanceof FemaError) ? (FemaError) femaResponse.error : null;
  }

  @SuppressWarnings("unchecked")
  public <T> FemaResponse<T> optFemaResponse() {
    return (FemaResponse<T>) (hasFemaResponse() ? response : null);
  }

  /**
   * Unlike getResponse, returns null instead of throwing.
   */
  public HttpResponse optResponse() {
    return response;
  }

  /**
   * The message comes from response.toString(), e.g. "HTTP Code 404 - Not found" for a
   * FemaResponse with that error, or "Generic problem" when the response is null.
   */
  public ApiException(HttpResponse response) {
    super(defaultMessage(response));
    this.response = response;
  }

  public ApiException(String message, HttpResponse response) {
    super(message);
    this.response = response;
  }

  public ApiException(String message, Throwable cause, HttpResponse response) {
    super(message, cause);
    this.response = response;
  }

  public ApiException(Throwable throwable, HttpResponse response) {
    super(defaultMessage(response), throwable);
    this.response = response;
  }

  public static String defaultMessage(HttpResponse errorResponse) {
    return errorResponse != null ? errorResponse.toString() : "Generic problem";
  }

}
