/*
 * Gathers signals from a configured set of sources into one shared SignalsBuilder and reports the
 * result as an Outcome. Sources are first dropped when their own check declines or their id
 * appears in the skip flag; dp sources may then hand over a signal at once, and every remaining
 * source is fetched through collectSignal, either in order in the caller's coroutine or
 * concurrently on the background or UI scope under one shared Job. collectSignal bounds each fetch
 * with a per-source timeout and throws when a required source fails or applying a signal throws.
 * collectAdRequestSignals wraps collectSignals in an overall timeout and a trace.
 */
package signals

import ads_mobile_sdk.a53
import ads_mobile_sdk.cn0
import ads_mobile_sdk.cq0
import ads_mobile_sdk.dp
import ads_mobile_sdk.go
import ads_mobile_sdk.hm
import ads_mobile_sdk.ho
import ads_mobile_sdk.jq0
import ads_mobile_sdk.jr0
import ads_mobile_sdk.kq0
import ads_mobile_sdk.l71
import ads_mobile_sdk.ls2
import ads_mobile_sdk.nq0
import ads_mobile_sdk.nu2
import ads_mobile_sdk.p53
import ads_mobile_sdk.pq0
import ads_mobile_sdk.pr0
import ads_mobile_sdk.qq0
import ads_mobile_sdk.st2
import ads_mobile_sdk.uq0
import ads_mobile_sdk.vp0
import ads_mobile_sdk.xs2
import ads_mobile_sdk.yr0
import ads_mobile_sdk.zu2

import base.AdRequestEventEmitter
import base.Outcome
import base.Signal
import base.UnrecordedException

import request.BaseRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeout

import java.util.concurrent.CancellationException
import kotlin.time.Duration

internal class SignalCollector(
    private val signalSourceConfigs: @JvmSuppressWildcards Set<zu2>,
    private val uiScope: CoroutineScope,
    private val backgroundScope: CoroutineScope,
    private val flags: cn0,
    private val baseRequest: BaseRequest,
    private val internalAdRequestEventEmitter: AdRequestEventEmitter,
) {
    /**
     * Collects signals from all applicable signal sources.
     */
    suspend fun collectSignals(): Outcome {
        internalAdRequestEventEmitter.emitSignalCollectionStarted(baseRequest)
        // Parent of every async collection, so a single cancel on an error path stops all fetches
        // still running.
        val job = Job()
        // One builder receives signals from all sources, including those running concurrently on
        // the two scopes.
        val builder = SignalsBuilder()
        val availableSignalSources = mutableListOf<zu2>()
    
        // The flag is a comma-separated list of integer ids; entries that fail toInt or that pr0.a
        // rejects are dropped, so "3, 7" keeps only 3 because " 7" with its space does not parse.
        val disabledTaggingSignalIds: Set<pr0> =
            flags
                .a(
                    "gad:signal_ids_to_skip",
                    "",
                    hm.o
                ).split(",")
                .toSet()
                .mapNotNull { entry ->
                    try {
                        pr0.a(entry.toInt())
                    } catch (e: Exception) {
                        null
                    }
                }.toSet()
        // A source stays when its e is null or returns true; the check is evaluated anew on each
        // call.
        availableSignalSources += signalSourceConfigs.filter {
            val check = it.e
            check == null || check.invoke()
        }
        val filteredSignalSources: List<zu2> =
            availableSignalSources.filter { it.b().a() !in disabledTaggingSignalIds }
    
        val (uiSignalSources, backgroundSignalSources) =
            filteredSignalSources.partition {
                it is dp
            }
        // Mutable so that dp sources without a ready signal can be appended after the background
        // ones.
        val pendingSignalSources = backgroundSignalSources.toMutableList()
    
        // dp sources may hand over their signal directly; those that return none are collected with the rest.
        try {
            for (uiSignalSource in uiSignalSources) {
                val signalSource = uiSignalSource as dp
                val signal = signalSource.f.k()
                // No ready signal: the dp source is fetched later through collectSignal like any
                // other pending source.
                if (signal == null) {
                    pendingSignalSources.add(signalSource)
                    continue
                }
                a53.a(
                    jr0.CUI_NAME_SIGNAL_UPDATE_SIGNALS,
                    emptyMap(),
                    true
                ).use { codelabTrace ->
                    try {
                        a53.a().e().t = nu2(signalSource.f.a())
                        signal.applyTo(builder)
                    } catch (t: Throwable) {
                        // Every throwable is reported through b; UnrecordedException is rethrown
                        // untouched, and others are recorded with a and wrapped.
                        // TimeoutCancellationException is tested before CancellationException
                        // because it is a subtype.
                        codelabTrace.b(t)
                        if (t is UnrecordedException) {
                            throw t
                        }
                        codelabTrace.a(t)
                        throw when (t) {
                            is TimeoutCancellationException -> yr0(t)
                            is CancellationException -> vp0(t)
                            is uq0 -> t
                            else -> cq0(t)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // No async work has started yet, but the job is still cancelled before returning kq0
            // as the failure outcome.
            job.cancel()
            return kq0(e)
        }
    
        val (asyncSignalSources, nonAsyncSignalSources) =
            pendingSignalSources.partition {
                it.b == xs2.ASYNC
            }
    
        val asyncSignals =
            asyncSignalSources.map { signalSource ->
                // Ordinal 0 runs on the background scope, ordinal 1 on the UI scope.
                val scope =
                    when (signalSource.c.ordinal) {
                        0 -> backgroundScope
                        1 -> uiScope
                        else -> throw NoWhenBranchMatchedException()
                    }
                // Started immediately, so async sources run while the loop below works; a failing
                // child cancels job and its siblings, and its exception surfaces from awaitAll.
                scope.async(job) { collectSignal(signalSource, builder) }
            }
    
        try {
            // A throw here skips awaitAll; the catch below then cancels the async sources still
            // running.
            for (signalSource in nonAsyncSignalSources) {
                collectSignal(signalSource, builder)
            }
            asyncSignals.awaitAll()
        } catch (e: ls2) {
            // Caught ahead of the general handler so that a failed required source yields nq0 with
            // INTERNAL_ERROR rather than kq0.
            job.cancel()
            return nq0(e.a, l71.INTERNAL_ERROR)
        } catch (e: Exception) {
            job.cancel()
            return kq0(e)
        }
        
        // Success even when optional sources failed, since their failures never reach the builder.
        return pq0(builder)
    }
    
    /**
     * Collects signals for an ad request within the configured timeout.
     */
    suspend fun collectAdRequestSignals(): Outcome {
        val codelabTrace =
            a53.a(
                jr0.CUI_NAME_ADREQUEST_SIGNALS,
                emptyMap(),
                true
            )
        codelabTrace.use {
            try {
                val signals: Outcome =
                    try {
                        // The flag timeout covers the whole collection; the finished event is
                        // emitted whenever collectSignals returns in time, including with a
                        // failure outcome, but not on timeout.
                        val result = withTimeout(flags.p0()) { collectSignals() }
                        internalAdRequestEventEmitter.emitSignalCollectionFinished()
                        result
                    } catch (e: TimeoutCancellationException) {
                        // Overall timeout becomes a qq0 outcome instead of an exception.
                        qq0(e, 1)
                    }
                if (signals is jq0) {
                    p53.a(signals, false)
                }
                return signals
            } catch (t: Throwable) {
                // Same reporting and wrapping as in the dp loop of collectSignals.
                codelabTrace.b(t)
                if (t is UnrecordedException) {
                    throw t
                }
                codelabTrace.a(t)
                throw when (t) {
                    is TimeoutCancellationException -> yr0(t)
                    is CancellationException -> vp0(t)
                    is uq0 -> t
                    else -> cq0(t)
                }
            }
        }
    }
    
    suspend fun collectSignal(
        signalSource: zu2,
        builder: SignalsBuilder,
    ) {
        // In integration tests with a positive s0 the longer value wins: c() = 200 ms with s0 = 1
        // s gives 1 s, while s0 = 100 ms keeps 200 ms.
        val timeout: Duration =
            if (go.a() == ho.INTEGRATION_TEST &&
                flags.s0() > Duration.ZERO
            ) {
                maxOf(
                    signalSource.c(),
                    flags.s0(),
                )
            } else {
                signalSource.c()
            }
    
        val signalResult: Outcome =
            try {
                // Catching Exception turns a per-source timeout or fetch error into a kq0 outcome,
                // so only the when below decides whether collection aborts.
                withTimeout(timeout) { signalSource.f() }
            } catch (e: Exception) {
                kq0(e)
            }
    
        // An outcome that is neither pq0 nor jq0 leaves the builder untouched.
        when (signalResult) {
            is pq0 -> {
                val codelabTrace =
                    a53.a(
                        jr0.CUI_NAME_SIGNAL_UPDATE_SIGNALS,
                        emptyMap(),
                        true
                    )
                codelabTrace.use {
                    // A payload that is not a Signal fails the cast and, like an applyTo failure,
                    // is rethrown wrapped, which aborts the collection.
                    try {
                        a53.a().e().t = nu2(signalSource.b().a())
                        (signalResult.a() as Signal).applyTo(builder)
                    } catch (t: Throwable) {
                        codelabTrace.b(t)
                        if (t is UnrecordedException) {
                            throw t
                        }
                        codelabTrace.a(t)
                        throw when (t) {
                            is TimeoutCancellationException -> yr0(t)
                            is CancellationException -> vp0(t)
                            is uq0 -> t
                            else -> cq0(t)
                        }
                    }
                }
            }
            is jq0 -> {
                // Only REQUIRED sources abort the collection; other failed sources are silently
                // skipped, and collectSignals turns this ls2 into nq0.
                if (signalSource.a() == st2.REQUIRED) {
                    throw ls2(
                        "Required signal with id ${signalSource.b().a().name} failed: $signalResult",
                    )
                }
            }
        }
    }
}
