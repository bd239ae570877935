/*
 * Tests SignalCollector, which gathers ad-request signals from a set of sources and reports start
 * and finish to an AdRequestEventEmitter. Sources built by source() are passed, with a
 * single-thread ui scope and a Dispatchers.Default scope, to collector(); each default source
 * writes its name mapped to the thread that ran it. The tests check which sources are kept or
 * dropped, that a UI-scope source runs on the ui thread, how a failed required source ends
 * collection, and that an overall timeout ends collection with no finish event.
 */
package signals

import ads_mobile_sdk.Flags
import ads_mobile_sdk.SignalId
import ads_mobile_sdk.SignalProvider
import ads_mobile_sdk.SignalScope
import ads_mobile_sdk.dp
import ads_mobile_sdk.kq0
import ads_mobile_sdk.l71
import ads_mobile_sdk.nq0
import ads_mobile_sdk.pq0
import ads_mobile_sdk.qq0
import ads_mobile_sdk.st2
import ads_mobile_sdk.xs2
import ads_mobile_sdk.zu2
import android.app.Application
import base.AdRequestEventEmitter
import base.Outcome
import base.Signal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import request.BaseRequest
import java.util.concurrent.Executors
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignalCollectorTest {
    private val events = mutableListOf<String>()
    private val emitter = object : AdRequestEventEmitter {
        override fun emitSignalCollectionStarted(request: BaseRequest) {
            events += "started"
        }

        override fun emitSignalCollectionFinished() {
            events += "finished"
        }
    }
    /**
     * The UI scope runs on one daemon thread named ui, so a signal can show which thread collected
     * it; as a daemon it does not hold the JVM open after the tests.
     */
    private val ui = Executors.newSingleThreadExecutor { Thread(it, "ui").apply { isDaemon = true } }.asCoroutineDispatcher()
    private val flags = Flags()

    private fun signal(name: String) = Signal { it.put(name, Thread.currentThread().name) }

    private fun source(
        name: String,
        mode: xs2 = xs2.SYNC,
        scope: SignalScope = SignalScope.BACKGROUND,
        id: SignalId = SignalId.DEVICE_INFO,
        requirement: st2 = st2.OPTIONAL,
        available: (() -> Boolean)? = null,
        collect: suspend () -> Outcome = { pq0(signal(name)) },
    ) = zu2(mode, scope, SignalProvider(id), 1.seconds, requirement, available, collect)

    private fun collector(vararg sources: zu2) =
        SignalCollector(sources.toSet(), CoroutineScope(ui), CoroutineScope(Dispatchers.Default), flags, BaseRequest(), emitter)

    @Test
    fun collectsAdRequestSignalsFromAllSources() = runBlocking {
        // The skip list also holds a non-numeric entry; collection still succeeds and the skipped
        // source is absent from the result.
        flags.values["gad:signal_ids_to_skip"] = "5,x"
        // Only sync, background, ui and the ready signal given directly to dp are kept: dp's
        // collect lambda is not used, unavailable reports false, failed returns kq0 while
        // optional, and late delays five seconds, longer than the 1.seconds each source is built
        // with.
        val outcome = collector(
            source("sync"),
            source("background", xs2.ASYNC),
            source("ui", xs2.ASYNC, SignalScope.UI),
            dp(SignalProvider(SignalId.WEBVIEW, signal("ready")), xs2.SYNC, SignalScope.BACKGROUND, 1.seconds, st2.OPTIONAL) { pq0(signal("unused")) },
            source("skipped", id = SignalId.CONSENT),
            source("unavailable", available = { false }),
            source("failed") { kq0(IllegalStateException()) },
            source("late", xs2.ASYNC) { delay(5.seconds); pq0(signal("late")) },
        ).collectAdRequestSignals()
        val signals = ((outcome as pq0).a() as SignalsBuilder).build()
        assertEquals(setOf("sync", "background", "ui", "ready"), signals.keys)
        // The UI-scope source ran on the ui thread.
        assertEquals("ui", signals["ui"])
        assertEquals(listOf("started", "finished"), events)
    }

    @Test
    fun requiredFailureAndOverallTimeout() = runBlocking {
        // A failing source marked st2.REQUIRED ends collectSignals with nq0, code INTERNAL_ERROR
        // and a message naming the signal id and kq0.
        val failed = collector(
            source("sync"),
            source("required", id = SignalId.NETWORK, requirement = st2.REQUIRED) { kq0(IllegalStateException()) },
        ).collectSignals() as nq0
        assertEquals(l71.INTERNAL_ERROR, failed.code)
        assertTrue(failed.message!!.startsWith("Required signal with id NETWORK failed: kq0"))
        // 100 ms overall is shorter than the 500 ms the slow source waits, though within its own
        // 1.seconds, so the overall limit ends collection: qq0 with code 1, and only started is
        // emitted since events was cleared first.
        flags.signalCollectionTimeout = 100.milliseconds
        events.clear()
        val timedOut = collector(source("slow", xs2.ASYNC) { delay(500); pq0(signal("slow")) }).collectAdRequestSignals()
        assertEquals(1, (timedOut as qq0).code)
        assertEquals(listOf("started"), events)
    }
}
