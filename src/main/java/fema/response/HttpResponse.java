package fema.response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

public class HttpResponse {

  /**
   * The HTTP status code of the call.
   */
  public final int statusCode;

  /**
   * The HTTP status message of the call.
   */
  public final String message;

  /**
   * The local time just before the request was sent.
   */
  public final Date startDownloadDate;

  /**
   * The status is read at construction, so creating one can throw IOException if the connection
   * fails.
   */
  public HttpResponse(HttpURLConnection con, Date date) throws IOException {
    this.statusCode = con.getResponseCode();
    this.message = con.getResponseMessage();
    this.startDownloadDate = date;

    // The result is unused. The call only makes the connection read the headers now.
    con.getHeaderFields();
  }

  public String toString() {
    return new StringBuilder()
             .append("HTTP Code ")
             .append(statusCode)
             .toString();
  }

}
