@file:JvmName("MainHandler")

package app.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

// Built when this class is initialized; null if the main handler context cannot be created.
private val mainDispatcher: MainDispatcher? = runCatching {
  // An async handler's messages are not held behind synchronization barriers such as vsync.
  HandlerContext(createHandler(Looper.getMainLooper(), async = true), null, false)
}.getOrNull()

@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler {
  if (async) {
    if (Build.VERSION.SDK_INT >= 28) {
      // Handler.createAsync is public from API 28 on.
      return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, looper) as Handler
    }
    // On old API levels (pre-28) use reflective Handler constructor whenever possible to fetch an actual async handler
    try {
      // Hidden (Looper, Callback, async) constructor, present on some older releases.
      return Handler::class.java.getDeclaredConstructor(
        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
      ).newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
      // Hidden constructor absent. Fall back to non-reflective API.
    }
  }
  // Falls back to a handler whose messages are synchronous.
  return Handler(looper)
}

@Volatile
private var choreographer: Choreographer? = null
