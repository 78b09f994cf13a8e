package fema.response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.http.HttpRequest;
import app.http.HttpResponseException;
import app.json.JsonException;
import app.json.JsonObject;
import app.json.JsonParser;
import app.json.JsonUtil;
import fema.response.error.ApiError;
import fema.response.error.FemaError;
import fema.response.error.FileError;
import fema.response.exception.ApiException;
import fema.response.exception.ConnectionException;
import fema.response.exception.ParsingException;

/**
 * Base for one API request. It runs the request, reads the status and headers, then parses either
 * the success body into data or the error body into an ApiError. The parse methods are public and
 * can be overridden.
 */
public abstract class ApiCall<T, R extends FemaResponse<T>> {

  /**
   * SimpleDateFormat keeps mutable state while parsing, so every use must synchronize on this
   * shared instance. Locale.US makes English day and month names parse whatever the device locale
   * is.
   */
  public static final SimpleDateFormat httpDateFormat =
    new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);

  public final HttpRequest client;

  public ApiCall(HttpRequest client) {
    this.client = client;
  }

  ////////////////////////////// EXECUTION //////////////////////////////

  public final R execute() throws ApiException, InterruptedException {
    // Taken before the request is sent and stored as HttpResponse.startDownloadDate.
    Date date = new Date();

    HttpURLConnection con;

    try {
      con = client.execute();
    } catch (HttpResponseException ex) {
      // The request failed with an HTTP error: take the connection
      // from the exception, so that the response can still be read.
      con = ex.connection;
    } catch (IOException ex) {
      // Wrap it in our own exception.
      throw new ConnectionException(ex, null);
    }

    try {
      int code;
      R response;

      try {
        // Reading the status code forces the response. A failure here becomes a
        // ConnectionException with no response attached.
        code = con.getResponseCode();
        response = createResponse(con, date);
      } catch (IOException ex) {
        throw new ConnectionException(ex, null);
      }

      // Headers are parsed before the body. A malformed header throws ParsingException, the body
      // is never read, and the finally block still disconnects.
      parseHeaders(con, response);

      try {
        InputStream stream;

        // Any status other than 200 takes the error path, including other 2xx codes.
        if (code != HttpURLConnection.HTTP_OK) {
          // If we have an error, initialize the "stream" variable with the error stream.
          stream = HttpRequest.wrap(con, con.getErrorStream());

          ApiError error;
          try {
            error = parseErrorBody(response, stream);
          } catch (Throwable ex) {
            // Keep the original failure, not a failure while closing
            try {
              stream.close();
            } catch (Throwable ignored) {
            }
            throw ex;
          }
          stream.close();
          response.error = error;

          // An error status always ends here, with the parsed error attached to the response.
          // execute never returns it.
          throw new ApiException(response);

        } else {
          stream = HttpRequest.wrap(con, con.getInputStream());

          try {
            response.data = parseBody(response, stream);
          } catch (Throwable ex) {
            // Keep the original failure, not a failure while closing
            try {
              stream.close();
            } catch (Throwable ignored) {
            }
            throw ex;
          }
          stream.close();

        }

      } catch (IOException ex) {
        // IO failures after the status is known keep the response, so callers can still read the
        // status code.
        throw new ConnectionException(ex, response);
      }

      return response;

    } finally {
      // Always disconnect!
      con.disconnect();
    }
  }

  ////////////////////////////// PARSING HELPER METHODS //////////////////////////////

  /**
   * Creates the response object that the headers and the body are read into; subclasses choose its
   * type.
   */
  public abstract R createResponse(HttpURLConnection con, Date date) throws IOException;

  public void parseHeaders(HttpURLConnection con, R response) throws ParsingException {
    try {

      String responseTimeHeader = con.getHeaderField("Fema-Response-Time");
      if (responseTimeHeader != null) {
        // A non-numeric value becomes a ParsingException below. A value of zero or less also
        // becomes a ParsingException.
        Double responseTime = Double.valueOf(responseTimeHeader);
        if (responseTime != null && responseTime <= 0.0) {
          throw new ParsingException("Unable to parse one of the Fema numeric headers",
            new IllegalArgumentException("responseTime <= 0"), response);
        }
        response.responseTime = responseTime;
      }

      String requiredQueriesHeader = con.getHeaderField("Fema-Required-Queries");
      if (requiredQueriesHeader != null) {
        // Parsed only to validate the header
        Long.valueOf(requiredQueriesHeader);
      }

      String dateHeader = con.getHeaderField("Date");
      if (dateHeader != null) {
        // The formatter is shared, so parsing is serialized on it.
        synchronized (httpDateFormat) {
          Date serverTime = httpDateFormat.parse(dateHeader);
          if (serverTime == null) {
            throw new IllegalArgumentException("serverTime == null");
          }
          response.serverTime = serverTime;
        }
      }

    } catch (NumberFormatException e) {
      throw new ParsingException("Unable to parse one of the Fema numeric headers", e, response);
    } catch (ParseException e) {
      throw new ParsingException("Unable to parse one of the header 'Date'", e, response);
    }
  }

  public T parseBody(R response, InputStream stream) throws ParsingException, IOException, InterruptedException {
    try {
      JsonParser parser = JsonParser.create(stream);
      // Returns whatever top-level JSON value is present (object, array or scalar), without
      // conversion.
      T json = (T) parser.readValue();

      return json;

    } catch (ClassCastException e) {
      throw new ParsingException("Unable to convert the first item of the JSON!", e, response);

    } catch (JsonException e) {
      throw new ParsingException("Unable to parse the data JSON!", e, response);
    }
  }

  public ApiError parseErrorBody(R response, InputStream stream) {
    JsonObject errorJson;

    try {
      // The error body must be a JSON object. If it can't be parsed, the message is built from the
      // status line, for example "Server responded 404: Not Found".
      errorJson = JsonParser.create(stream).readObject();
    } catch (JsonException e) {
      // Unable to parse, just return a simple error instead
      return new ApiError(response.statusCode, new StringBuilder("Server responded ").append(response.statusCode)
                                                            .append(": ")
                                                            .append(response.message)
                                                            .toString());
    }

    return buildError(response, errorJson);
  }

  public ApiError buildError(R response, JsonObject errorJson) {
    int code = errorJson.getInt("code");
    String message = errorJson.getString("message");

    String file = errorJson.optString("file");

    Number lineNumber = null;
    // A "line" value that is not a number is ignored rather than failing the call.
    if (errorJson.containsKey("line")) {
      Object value = errorJson.opt("line");
      if (value instanceof Number) {
        lineNumber = (Number) value;
      }
    }
    // FileError rejects a line of zero or less.
    Integer line = lineNumber != null ? JsonUtil.toInteger(lineNumber) : null;

    // An exceptionId key means a proper FemaError;
    // file, line and extras may be missing
    if (errorJson.map.containsKey("exceptionId")) {
      JsonObject extras = null;
      if (errorJson.containsKey("extras")) {
        Object value = errorJson.opt("extras");
        if (value instanceof JsonObject) {
          extras = (JsonObject) value;
        }
      }
      return new FemaError(code, message, file, line, errorJson.optString("exceptionId"), extras);
    }

    // Otherwise, we check for file and line before returning a simple ApiError
    if (file != null || line != null) {
      return new FileError(code, message, file, line);
    }

    return new ApiError(code, message);
  }

}
