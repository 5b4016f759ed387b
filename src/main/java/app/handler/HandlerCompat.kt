package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object HandlerCompat {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates a new [Handler].
     *
     * @param looper The [Looper] used by the [Handler].
     * @param async  `true` to let the [Handler] handle asynchronous messages if possible.
     * @return A [Handler] for the given [Looper].
     */
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // When async is false, this always returns a plain Handler(looper).
        if (async) {
            // Public async factory on API 28 and newer.
            if (Build.VERSION.SDK_INT >= 28) {
                // Handler.createAsync is static, so the receiver passed to invoke is null.
                val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
                return handler as Handler
            }
            // Older versions: hidden async constructor, if present.
            val constructor: Constructor<Handler>
            // If this three-argument constructor is absent, the result is an ordinary synchronous
            // Handler.
            try {
                constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // The arguments are no callback and async set to true.
            return constructor.newInstance(looper, null, true)
        }
        return Handler(looper)
    }

    /**
     * Runs once, the first time HandlerCompat is accessed.
     */
    init {
        // Main-thread dispatcher; a failure while creating it yields null.
        val mainDispatcher: BaseDispatcher? = runCatching {
            HandlerDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
        }.getOrNull()
    }
}
