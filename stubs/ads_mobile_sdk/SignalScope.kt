// Stands in for the ad SDK's choice of scope for an asynchronous signal collection.
package ads_mobile_sdk

enum class SignalScope { BACKGROUND, UI }
