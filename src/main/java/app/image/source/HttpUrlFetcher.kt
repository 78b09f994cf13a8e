/*
 * Fetches image bytes over HTTP(S). openStream opens a connection to the url, instrumented for
 * Firebase Performance Monitoring, and returns its input stream wrapped in a pooled buffered
 * stream whose close also disconnects the connection.
 */
package app.image.source

import app.cache.memory.PooledBufferedInputStream
import app.cache.memory.StreamResource
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/** Basic implementation that fetches an image from an HTTP(S) url */
class HttpUrlFetcher(
  private val url: String, timeoutBetweenBuffers: Int, maximumTimeout: Int
) : StreamResource(true, timeoutBetweenBuffers, maximumTimeout) {
  override fun getId() = url

  @Throws(IOException::class, InterruptedException::class)
  override fun openStream(): InputStream {
    val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
    // If the body cannot be opened, the connection is disconnected before rethrowing, since no
    // stream will own it.
    val inputstream = try {
      connection.inputStream
    } catch (e: IOException) {
      connection.disconnect()
      throw e
    }
    return HttpStream(connection, inputstream)
  }

  /** Pooled buffered stream that also disconnects the HttpURLConnection when closed */
  private class HttpStream internal constructor(
    private val connection: HttpURLConnection, inputStream: InputStream
  ) : PooledBufferedInputStream(inputStream) {
    @Throws(IOException::class)
    override fun close() {
      try {
        super.close()
      } finally {
        // Runs even when super.close throws.
        connection.disconnect()
      }
    }
  }
}
