// Stands in for the ad SDK's outcomes: success pq0, failure jq0 and its kinds kq0, nq0, qq0.
package ads_mobile_sdk

import base.Outcome
import kotlinx.coroutines.TimeoutCancellationException

class pq0(private val value: Any?) : Outcome {
    fun a(): Any? = value
}

abstract class jq0 : Outcome

class kq0(val e: Exception) : jq0() {
    override fun toString() = "kq0($e)"
}

class nq0(val message: String?, val code: l71) : jq0() {
    override fun toString() = "nq0($message, $code)"
}

class qq0(val e: TimeoutCancellationException, val code: Int) : jq0() {
    override fun toString() = "qq0(${e.message}, $code)"
}
