// Stands in for the ad SDK's trace context (obfuscated a53): the trace active on this thread.
package ads_mobile_sdk

class TraceContext {
    @JvmField var activeTrace: Trace? = null

    /** The active trace; only asked for inside one. */
    fun e(): Trace = activeTrace!!

    companion object {
        private val local = ThreadLocal.withInitial { TraceContext() }

        @JvmStatic
        fun current(): TraceContext = local.get()

        @JvmStatic
        fun a(): TraceContext = current()

        /** Starts a trace under the active one. */
        @JvmStatic
        fun startTrace(name: CuiName, attributes: Map<String, Any?>, child: Boolean): Trace = Trace(name, current())

        @JvmStatic
        fun a(name: CuiName, attributes: Map<String, Any?>, child: Boolean): Trace = startTrace(name, attributes, child)
    }
}
