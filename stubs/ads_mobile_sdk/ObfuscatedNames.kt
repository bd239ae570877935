// Stands in for the ad SDK's obfuscated names of the types it also has under readable names.
package ads_mobile_sdk

typealias cn0 = Flags
typealias hm = FlagType
typealias pr0 = SignalId
typealias a53 = TraceContext
typealias jr0 = CuiName
typealias go = EnvironmentProvider
typealias ho = Environment
typealias uq0 = SdkException
typealias yr0 = TimeoutSdkException
typealias vp0 = CancelledSdkException
typealias cq0 = WrappedSdkException
