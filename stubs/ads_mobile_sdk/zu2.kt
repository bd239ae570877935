// Stands in for the ad SDK's signal-source configuration (obfuscated zu2).
package ads_mobile_sdk

import base.Outcome
import kotlin.time.Duration

open class zu2(
    /** Collected synchronously or asynchronously. */
    val b: xs2,
    /** The scope an asynchronous collection runs on. */
    val c: SignalScope,
    private val provider: SignalProvider,
    private val timeout: Duration,
    private val requirement: st2,
    /** Availability check; none means always available. */
    val e: (() -> Boolean)? = null,
    private val collect: suspend () -> Outcome,
) {
    fun b(): SignalProvider = provider

    fun c(): Duration = timeout

    suspend fun f(): Outcome = collect()

    fun a(): st2 = requirement
}
