// Stands in for the ad SDK's reporter of failed outcomes (obfuscated p53).
package ads_mobile_sdk

object p53 {
    fun a(outcome: jq0, fatal: Boolean) {
        DebugLog.log("Failed outcome: $outcome")
    }
}
