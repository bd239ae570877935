// Stands in for the ad SDK's UI signal-source configuration (obfuscated dp), whose provider may hold a ready signal.
package ads_mobile_sdk

import base.Outcome
import kotlin.time.Duration

class dp(
    @JvmField val f: SignalProvider,
    b: xs2,
    c: SignalScope,
    timeout: Duration,
    requirement: st2,
    collect: suspend () -> Outcome,
) : zu2(b, c, f, timeout, requirement, null, collect)
