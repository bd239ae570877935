// Stands in for the ad SDK's flags (obfuscated cn0): values set here, the caller's default otherwise.
package ads_mobile_sdk

import com.google.gson.JsonObject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

open class Flags {
    /** Flag values by key. */
    @JvmField val values = HashMap<String, Any?>()
    var fbsaeidPlaceholder: String? = null
    /** Time allowed for collecting all of an ad request's signals. */
    var signalCollectionTimeout: Duration = 2.seconds
    /** Least per-source timeout in integration tests; zero leaves the sources' own. */
    var integrationTestSourceTimeout: Duration = Duration.ZERO

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T, type: FlagType): T =
        if (values.containsKey(key)) values[key] as T else default

    fun <T> a(key: String, default: T, type: FlagType): T = get(key, default, type)

    fun p0(): Duration = signalCollectionTimeout

    fun s0(): Duration = integrationTestSourceTimeout

    companion object {
        /** Per-signal timeouts in milliseconds, keyed by signal number; none built in. */
        @JvmField val DEFAULT_SIGNAL_TIMEOUTS = JsonObject()
    }
}
