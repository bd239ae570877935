// Stands in for the ad SDK's enums of signal collection: xs2 (sync/async), st2 (requirement), l71 (error code).
package ads_mobile_sdk

enum class xs2 { SYNC, ASYNC }

enum class st2 { REQUIRED, OPTIONAL }

enum class l71 { INTERNAL_ERROR }
