/*
 * Signals a connection failure; its message is "Connection problem: " plus the response text, or
 * "Generic connection problem" when the response is null.
 */
package fema.response.exception;

import fema.response.HttpResponse;

public class ConnectionException extends ApiException {

  public ConnectionException(Throwable throwable, HttpResponse errorResponse) {
    super(errorResponse != null ? new StringBuilder("Connection problem: ")
                                    .append(errorResponse)
                                    .toString()
                                : "Generic connection problem",
          throwable,
          errorResponse);
  }

}
