package app.http;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * An exception that gets thrown when the target server gives a response with status != 200 (OK)
 */
public class HttpResponseException extends IOException {
     /**
      * The connection that generated this exception
      */
     public final HttpURLConnection connection;
     
     /**
      * Creates a {@link HttpResponseException} describing the connection's response code and message
      */
     public HttpResponseException (final HttpURLConnection connection) throws IOException {
          // Reading the status and message can trigger the connection's I/O, so construction can
          // itself throw IOException. The connection is kept so callers can read the error
          // response.
          super("Error downloading " + connection.getURL() + " - Response code: " + connection.getResponseCode() + " " + connection.getResponseMessage());
          connection.getResponseCode();
          this.connection = connection;
     }
     
     /**
      * Like {@link #HttpResponseException(HttpURLConnection)}, but with the given cause
      */
     public HttpResponseException(final HttpURLConnection connection, final Throwable t) throws IOException {
          super("Error downloading " + connection.getURL() + " - Response code: " + connection.getResponseCode() + " " + connection.getResponseMessage(), t);
          connection.getResponseCode();
          this.connection = connection;
     }
}
