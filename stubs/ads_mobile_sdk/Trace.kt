// Stands in for the ad SDK's trace: active in its context until closed, keeping what is recorded.
package ads_mobile_sdk

import java.io.Closeable

class Trace(val name: CuiName, private val context: TraceContext) : Closeable {
    private val previous = context.activeTrace
    @JvmField val errors = mutableListOf<Throwable>()
    @JvmField var failure: Throwable? = null
    /** The signal being applied under this trace. */
    @JvmField var t: nu2? = null
    @JvmField var closed = false

    init {
        context.activeTrace = this
    }

    fun recordError(error: Throwable) {
        errors += error
    }

    fun markFailed(error: Throwable) {
        failure = error
    }

    fun b(error: Throwable) = recordError(error)

    fun a(error: Throwable) = markFailed(error)

    override fun close() {
        closed = true
        context.activeTrace = previous
    }
}
