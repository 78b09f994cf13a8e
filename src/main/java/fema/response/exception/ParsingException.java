/*
 * Signals that a response header or body could not be parsed; the shorter constructor uses a fixed
 * message.
 */
package fema.response.exception;

import fema.response.HttpResponse;

public class ParsingException extends ApiException {

  public ParsingException(String message, Throwable throwable, HttpResponse errorResponse) {
    super(message, throwable, errorResponse);
  }

  public ParsingException(Throwable throwable, HttpResponse errorResponse) {
    super("Error parsing something", throwable, errorResponse);
  }

}
