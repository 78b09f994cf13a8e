package app.http;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

import fema.io.pool.PooledInputStream;
import fema.io.pool.Strings;

/**
 * An http request that can be executed by means of <em>{@link #execute()}</em>.
 */
public class HttpRequest {
     
     /**
      * The connect and read timeout in milliseconds
      */
     public int timeout = 30000;
     
     /**
      * Whether the request supports redirects. Default is true
      */
     public boolean followRedirects = true;
     
     /**
      * Whether the request should use gzip encoding.
      */
     public boolean gzip = false;
     
     /**
      * Insertion-ordered and free of duplicates; this order is the order in the query and the
      * body.
      */
     public final LinkedHashSet<HttpParam> params = new LinkedHashSet<>();
     /**
      * Represents request headers
      */
     public final Map<String, String> headers = new HashMap<>();
     /**
      * execute sends POST instead when method is GET and any POST param exists.
      */
     public HttpMethod method = HttpMethod.GET;
     public final String baseUrl;
     
     /**
      * Creates a {@link HttpRequest}
      * @param baseUrl the base url on which all the params will be <b>GET</b> appended
      */
     public HttpRequest (String... baseUrl) {
          this.baseUrl = pointAtServer(Strings.joinSegments('/', baseUrl));
          if (this.baseUrl == null) {
               throw new IllegalArgumentException("baseUrl == null: " + this.baseUrl);
          }
     }
     
     /**
      * The system property "fema.server" (for example http://127.0.0.1:8080) points the users,
      * entities and service APIs at one server on this machine, under /users, /entities and
      * /service. Unset, every URL stays as the code names it.
      */
     static String pointAtServer (String url) {
          final String server = System.getProperty("fema.server");
          if (server == null || url == null) return url;
          final String[][] apis = {{"https://api.users.example", "/users"}, {"https://api.entities.example", "/entities"}, {"https://api.service.example", "/service"}};
          for (final String[] api : apis) {
               if (url.startsWith(api[0])) return server + api[1] + url.substring(api[0].length());
          }
          return url;
     }
     
     /**
      * Adds a long param to this http request
      * @return <em>this</em>
      */
     public HttpRequest addLongParam (String name, long value, HttpParamType type) {
          addParams(new EncodedParam(new String[]{name}, String.valueOf(value), type));
          return this;
     }
     
     /**
      * Adds a string param to this http request
      * @return <em>this</em>
      */
     public HttpRequest addParam (String name, String value, HttpParamType type) {
          addParams(new EncodedParam(new String[]{name}, value, type));
          return this;
     }
     
     /**
      * Adds a boolean param to this http request
      * @return <em>this</em>
      */
     public HttpRequest addBooleanParam (String name, boolean value, HttpParamType type) {
          addParams(new EncodedParam(new String[]{name}, String.valueOf(value), type));
          return this;
     }
     
     /**
      * Adds multiple params to this http request
      * @return <em>this</em>
      */
     public HttpRequest addParams (HttpParam... params) {
          addParamCollection(new LinkedHashSet<>(Arrays.asList(params)));
          return this;
     }
     
     /**
      * Performs the connection to the server.
      * @throws InterruptedException If the current thread is interrupted during this operation
      */
     public HttpURLConnection execute () throws MalformedURLException, IOException, HttpResponseException, InterruptedException {
          
          // A GET carrying POST params is sent as POST; every other method is sent as set, so PUT
          // stays PUT.
          final HttpMethod methodToUse = hasMultipart() && method == HttpMethod.GET ? HttpMethod.POST : method;
          // Every URL requested in this call, used to detect redirect loops.
          final HashSet<URL> visitedURLs = new HashSet<>(1);
          URL currentURL = buildUrl();
          
          while (true) {
               // Checked before every attempt, including each redirect hop. Thread.interrupted
               // also clears the flag.
               if (Thread.interrupted()) {
                    throw new InterruptedException();
               }
               
               visitedURLs.add(currentURL);
               // Each hop opens a fresh connection, so headers, settings and the body are applied
               // again.
               final HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(currentURL.openConnection());
               for (final Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
               }
               
               {
                    connection.setRequestMethod(methodToUse.name());
                    connection.setDoInput(true);
                    // setDefaultUseCaches changes the default for later URLConnections, not only
                    // this one.
                    connection.setDefaultUseCaches(false);
                    // In milliseconds, applied separately to connecting and to each read.
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
               }
               
               // Redirects are followed by this loop so that visited URLs can be tracked and the
               // body re-sent on each hop.
               connection.setInstanceFollowRedirects(false);
                    
               
               try {
                    // Only POST params produce a body; GET params are already in the URL.
                    if (hasMultipart()) {
                         connection.setDoOutput(true);
                         boolean isMultipart = false;
                         for (final HttpParam param : params) {
                              if (param.isMultipart()) {
                                   isMultipart = true;
                                   break;
                              }
                         }
                         // The boundary is created only when a multipart param exists. Otherwise
                         // the body is name=value pairs joined by '&'.
                         final String multipartBoundary = isMultipart ? createBoundary() : null;
                         if (isMultipart) connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + multipartBoundary);
                         
                         final DataOutputStream os = openOutputStream(connection);
                              try {
                                   boolean start = true;
                                   for (final HttpParam param : params) {
                                        if (!param.isPost()) continue;
                                        // Only url-encoded pairs need '&'; multipart parts are
                                        // separated by boundary lines.
                                        if (!start & !isMultipart) os.writeBytes("&");
                                        if (isMultipart) {
                                             os.writeBytes("--");
                                             os.writeBytes(multipartBoundary);
                                             os.writeBytes("\r\n");
                                        }
                                        
                                        if (param.isMultipart() && !isMultipart) throw new IllegalStateException("isMultipart must be true!");
                                        param.writeTo(os, isMultipart);
                                        if (start) start = false;
                                   }
                                   // "--boundary--" closes the multipart body.
                                   if (isMultipart) {
                                        os.writeBytes("--");
                                        os.writeBytes(multipartBoundary);
                                        os.writeBytes("--");
                                        os.writeBytes("\r\n");
                                   }
                                   os.flush();
                              } catch (final Throwable t) {
                                   //Close quietly, so that the original error is the one thrown
                                   try {
                                        os.close();
                                   } catch (final Throwable ignored) {
                                   }
                                   throw t;
                              }
                              // Closing also writes the gzip trailer when gzip is on; flush alone
                              // does not.
                              os.close();
                    }
     
                    // Only 301, 302 and 303 count as redirects; 307 and 308 fall through to the
                    // error check.
                    boolean redirected = connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                         || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                         || connection.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER;
                    
                    // Any status other than 200 is an error, including other 2xx such as 204 and
                    // any redirect when followRedirects is off.
                    if (!(connection.getResponseCode() == HttpURLConnection.HTTP_OK || (redirected && followRedirects))) {
                         throw new HttpResponseException(connection);
                    }
                    
                    if (redirected) {
                         // get redirect url from "location" header field
                         final String newURLString = connection.getHeaderField("Location");
                         if (newURLString == null || newURLString.trim().isEmpty()) throw new IOException("Redirect location is null or empty!");
                         
                         currentURL = new URL(currentURL, newURLString);
                         // Returning to any earlier URL stops here instead of looping forever.
                         if (visitedURLs.contains(currentURL)) throw new RedirectLoopException();
                         connection.disconnect();
                         
                         //Download of the redirect
                         if (!followRedirects) return connection;
                         continue;
                    }
                    
                    return connection;
               } catch (final HttpResponseException e) {
                    // HttpResponseException is an IOException, so without this catch the next
                    // clause would wrap it again.
                    throw e;
               } catch (final IOException e) {
                    // -1 means no valid HTTP status was read, so the plain I/O error is rethrown;
                    // otherwise it is wrapped together with the status.
                    if (connection.getResponseCode() == -1) throw e; //If an I/O error occurred
                    throw new HttpResponseException(connection, e);
               }
          }
     }
     
     
     
     /**
      * @return a random boundary
      */
     public final String createBoundary () {
          // Draws 25 chars below code point 10000, keeping only defined, left-to-right,
          // non-control, non-surrogate chars other than quotes. A rejected draw decrements chars,
          // so it is retried. The array is used only for its length.
          final char boundary[] = new char[25];
          final StringBuilder builder = new StringBuilder(25);
          final Random r = new Random();
          for (int chars = 0; chars < boundary.length; chars++) {
               final char c = (char) r.nextInt(10000);
               if (Character.getDirectionality(c) == Character.DIRECTIONALITY_LEFT_TO_RIGHT && Character.isDefined(c) && !Character.isISOControl(c) && !Character.isSurrogate(c) && c != '\'' && c != '"') {
                    builder.append(c);
               } else {
                    chars--;
               }
          }
          try {
               // Percent-encoding makes the boundary ASCII, so writeBytes and the header carry it
               // intact; it ends up longer than 25 chars.
               return URLEncoder.encode(builder.toString(), "UTF-8");
          } catch (final UnsupportedEncodingException e) {
               // UTF-8 is always supported, so this is not expected.
               throw new IllegalStateException(e);
          }
     }
     
     public URL buildUrl () throws MalformedURLException {
          final String partialQuery = baseUrl;
          final StringBuilder urlBuilder = new StringBuilder(partialQuery);
          
          {
               final StringBuilder sb = new StringBuilder();
               sb.append('?');
               boolean first = true;
               for (final HttpParam param : params) {
                    if (param.type != HttpParamType.GET) {
                         continue;
                    }
                    if (!first) {
                         sb.append("&");
                    } else {
                         first = false;
                    }
                    
                    param.appendTo(sb);
               }
               
               // If first is still true, no GET param was written and baseUrl is used with no '?'.
               final String suffixedQueryString = first ? null : sb.toString();
               
               if (suffixedQueryString != null) {
                    urlBuilder.append(suffixedQueryString);
               }
          }
          
          return new URL(urlBuilder.toString());
     }
     
     /**
      * @return the stream to write data to
      */
     public final DataOutputStream openOutputStream (HttpURLConnection connection) throws IOException {
          final OutputStream os = connection.getOutputStream();
          // gzip compresses only the body stream; no header is touched here.
          return gzip ? new DataOutputStream(new GZIPOutputStream(os)) : new DataOutputStream(os);
     }
     
     
     /**
      * @return true if the request has {@code HttpParamType.POST} params
      */
     public boolean hasMultipart () {
          // True when any POST param exists, multipart or not; execute checks separately for
          // multipart params.
          for (final HttpParam param : params) if (param.isPost()) return true;
          return false;
     }
     
     /**
      * Wraps the input stream so that closing it also disconnects the connection.
      */
     public static InputStream wrap (final HttpURLConnection connection, InputStream inputStream) throws IOException {
          if (inputStream == null) throw new IllegalArgumentException("inputStream == null");
          // Disconnect runs in finally, so it happens even when closing the stream throws.
          return new PooledInputStream(inputStream) {
               @Override public void close () throws IOException {
                    try {
                         super.close();
                    } finally {
                         connection.disconnect();
                    }
               }
          };
     }
     
     /**
      * Adds multiple params to this http request
      * @return <em>this</em>
      * @throws IllegalArgumentException if a param is <em>null</em>
      */
     public HttpRequest addParamCollection (Collection<? extends HttpParam> params) {
          for (final HttpParam param : params) {
               // A null stops the loop; params added before it stay added.
               if (param == null) throw new IllegalArgumentException("A param is null!");
               this.params.add(param);
          }
          return this;
     }
     
     /**
      * Adds a header to this http request
      * @param name the name of the header, can't be null
      * @param value the name of the value, can't be null
      * @return <em>this</em>
      */
     public HttpRequest addHeader (String name, String value) {
          // A blank name is rejected, but an empty value is allowed. Repeating a name replaces the
          // earlier value.
          if (name == null || name.trim().isEmpty()) throw new IllegalArgumentException("name null or empty");
          if (value == null) throw new IllegalArgumentException("value == null");
          headers.put(name, value);
          return this;
     }
     
     /**
      * Adds multiple headers to this http request
      * @param headers a map with the headers' names as keys, and the headers' values as values
      */
     public void addHeaders (Map<String, String> headers) {
          for (final Map.Entry<String, String> hd : headers.entrySet()) {
               addHeader(hd.getKey(), hd.getValue());
          }
     }
     
     /**
      * Sets the http method of this request
      * @return <em>this</em>
      */
     public HttpRequest setMethod (HttpMethod method) {
          this.method = method;
          return this;
     }
}
