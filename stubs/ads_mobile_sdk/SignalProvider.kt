// Stands in for the ad SDK's signal provider: the id it gives and any signal it has ready.
package ads_mobile_sdk

import base.Signal

class SignalProvider(private val id: SignalId, private val ready: Signal? = null) {
    fun a(): SignalId = id

    fun k(): Signal? = ready
}
