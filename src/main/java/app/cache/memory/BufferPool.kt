package app.cache.memory

internal object BufferPool {
  /** The pool itself, for Java callers. */
  @JvmField
  val instance: BufferPool = this

  /** One 8 KiB read buffer per thread. */
  @JvmField
  val buffers: ThreadLocal<ByteArray> = object : ThreadLocal<ByteArray>() {
    // Every user on one thread gets the same array, so it must not be held across nested uses.
    override fun initialValue() = ByteArray(8 * 1024)
  }

  /** The same per-thread buffers, under the name the bitmap decoders use. */
  @JvmField
  val tempStorage: ThreadLocal<ByteArray> = buffers

  // Pool of reusable lists, holding at most one list per processor
  private val cpuCount = Runtime.getRuntime().availableProcessors()
  private val pool = ArrayList<ArrayList<*>>(cpuCount)

  @JvmStatic
  fun <T> obtain(): ArrayList<T> = synchronized(pool) {
    if (pool.isEmpty()) {
      ArrayList<T>()
    } else {
      // Taking from the end avoids shifting elements.
      pool.removeAt(pool.size - 1) as ArrayList<T>
    }
  }

  @JvmStatic
  fun recycle(list: ArrayList<*>) {
    synchronized(pool) {
      // Lists beyond cpuCount are left for garbage collection. Clearing first keeps pooled lists
      // from holding stale references.
      if (pool.size < cpuCount) {
        list.clear()
        pool.add(list)
      }
    }
  }
}
