// Stands in for the ad SDK's failure of a required signal (obfuscated ls2).
package ads_mobile_sdk

class ls2(val a: String) : Exception(a)
