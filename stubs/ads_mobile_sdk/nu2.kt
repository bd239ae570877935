// Stands in for the ad SDK's trace tag naming the signal being applied (obfuscated nu2).
package ads_mobile_sdk

class nu2(val signal: SignalId)
