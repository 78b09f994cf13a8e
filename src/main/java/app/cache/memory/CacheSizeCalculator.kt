/*
 * Derives a byte budget for an in-memory cache from the app's memory class, exposed read-only as
 * maxSize.
 */
package app.cache.memory

import android.app.ActivityManager
import android.content.Context
import android.os.Build

internal class CacheSizeCalculator(context: Context) {

    @JvmField
    val maxSize: Int

    init {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass = activityManager.memoryClass
        // 15% of the memory class on low-RAM devices, 20% otherwise, in bytes
        val memoryClassUsed = memoryClass * 1024 * 1024 *
                if (Build.VERSION.SDK_INT >= 19 && activityManager.isLowRamDevice) 0.15f else 0.2f
        // A sixth of that share, rounded: memory class 192 gives about 40,265,318 bytes, so
        // maxSize is about 6,710,886.
        maxSize = Math.round(memoryClassUsed) / 6
    }

    companion object
}
