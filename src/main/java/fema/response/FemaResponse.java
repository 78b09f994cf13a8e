package fema.response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

import fema.response.error.ApiError;

/**
 * Result of an ApiCall. data is set on success and error on a non-200 status. Status and message
 * come from HttpResponse.
 */
public class FemaResponse<T> extends HttpResponse {

  /**
   * Response data
   */
  public T data;

  /**
   * The error returned by the API call,
   * or null if there is none
   */
  public ApiError error;

  /**
   * The response time, as sent in the Fema-Response-Time header.
   */
  public Double responseTime;

  /**
   * The server time, as sent in the Date header.
   */
  public Date serverTime;

  public FemaResponse(HttpURLConnection con, Date date) throws IOException {
    super(con, date);
  }

  @Override
  public String toString() {
    // For example "HTTP Code 404 - Not Found" when an error is present.
    return super.toString() + (error != null ? " - " + error.message : "");
  }

  /**
   * Throws instead of returning null, so a missing body is reported where it is used.
   */
  public T getData() {
    if (data == null) {
      throw new IllegalStateException("data not present");
    }

    return data;
  }

}
