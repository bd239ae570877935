/*
 * Runs deferred work for Cronet uploads, redirects and failures, EmojiCompat font loading, ad SDK
 * helpers, an app event logger and transport event scheduling. The receiver, firstArg and
 * secondArg fields are untyped and are cast inside run() to whatever the chosen opcode needs. The
 * callers must therefore pair each opcode with objects of the matching types, or run() fails with
 * ClassCastException. Two constructors fix opcodes 28 and 29, while the general one accepts any
 * opcode. Only the default branch, reached by opcode 29, reports its outcome through
 * scheduleCallback.
 */
package app.cronet;

import ads_mobile_sdk.ts2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Trace;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.k_2;

import backends.TransportBackend;

import com.applovin.impl.a1_2;
import com.applovin.impl.e3_2;
import com.applovin.impl.e5;
import com.applovin.impl.f2_2;
import com.applovin.impl.f5;
import com.applovin.impl.g1_2;
import com.applovin.impl.g2_2;
import com.applovin.impl.h1_2;
import com.applovin.impl.h4;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.n7;
import com.applovin.impl.n8;
import com.applovin.impl.p8;
import com.applovin.impl.r5;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.u4;
import com.applovin.impl.v2_2;
import com.applovin.impl.w0_2;
import com.applovin.impl.y1;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.datatransport.TransportScheduleCallback;
import com.tiktok.appevents.TTAppEventLogger;

import listeners.ResultListener;
import scheduling.EventScheduler;
import tracing.TraceHelper;
import transport.TransportContext;
import transport.TransportEvent;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;
import org.json.JSONObject;

// Runs one of several deferred calls; the opcode selects which call is made
// with the stored receiver and arguments.
public final class DispatchTask implements Runnable {
    /**
     * The first argument of the chosen call, cast per opcode; for opcode 0 it is the step name
     * used in the trace label.
     */
    public final Object firstArg;
    /**
     * Values 0 to 28 have their own cases, and any other value runs the default branch, which
     * calls scheduleCallback and so needs the EventScheduler constructor.
     */
    public final int opcode;
    /**
     * The object the call works on; most cases pass it first to a static helper, but case 28
     * passes it second.
     */
    public final Object receiver;
    /**
     * The second argument of the chosen call, cast per opcode; case 23 passes it on uncast.
     */
    public final Object secondArg;
    /** Told the outcome of the default branch; set only by the EventScheduler constructor. */
    public TransportScheduleCallback scheduleCallback;

    /**
     * Each case makes exactly one call and then returns, so a task does one piece of work per run.
     */
    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                Listener listener = (Listener) this.secondArg;
                UploadSink sink = (UploadSink) this.receiver;
                // getClass() here only forces a NullPointerException if the sink is null.
                sink.getClass();
                String str = (String) this.firstArg;
                // The section opened here is closed on both the normal path and the throwing path
                // below, so begin and end calls stay paired on this thread.
                TraceHelper.beginSection("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + str + " running callback");
                try {
                    // The sink must be an HttpUploadSink; its request is what receives failures.
                    ChannelStream channelStream = ((HttpUploadSink) sink).request;
                    channelStream.getClass();
                    try {
                        listener.run();
                    } catch (Throwable throwable) {
                        // A throw from the listener does not leave run(). It is wrapped and used
                        // to fail the request, so the upload executor thread keeps going.
                        channelStream.failWithException(new CallbackException("Exception received from UploadDataProvider", throwable));
                    }
                } catch (Throwable throwable) {
                    // When something outside the listener call throws, such as the cast or
                    // failWithException, the trace section is still ended. A failure while ending
                    // it is attached as suppressed, and the original throwable is rethrown.
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        throwable.addSuppressed(suppressed);
                    }
                    throw throwable;
                }
                Trace.endSection();
                return;
            case 1:
                ChannelStream request = (ChannelStream) this.receiver;
                // The location is resolved against the current URL by URI rules. A relative path r
                // against current path /p/q gives /p/r, and an absolute location replaces the
                // current URL. The result is stored as the pending redirect.
                String redirectUrl = request.pendingRedirectUrl = URI.create(request.currentUrl).resolve((String) this.firstArg).toString();
                // Each redirect hop is appended, so the chain lists every URL visited, in order.
                request.urlChain.add(redirectUrl);
                // Moves the request from state 2 to state 3 and passes along a task holding the
                // request and the StreamState.
                request.transitionState(2, 3, new color.appearance.TaskRunnable(3, request, (StreamState) this.secondArg));
                return;
            case 2:
                ExecutorQueue executorQueue = (ExecutorQueue) this.receiver;
                ChannelStream channelStream2 = executorQueue.request;
                try {
                    // A throw from the user's onFailed is reported, not rethrown, so that the
                    // cleanup and the count decrement below still run.
                    executorQueue.callback.onFailed(channelStream2, (UrlResponseInfo) this.firstArg, (CronetException) this.secondArg);
                } catch (Exception e) {
                    ChannelStream.reportCallbackException(channelStream2, "onFailed", e);
                }
                executorQueue.cleanup();
                // This runs once per failed request, so the engine's count of active requests goes
                // down by one.
                channelStream2.engine.activeRequestCount.decrementAndGet();
                return;
            case 3:
                EmojiCompatInitializer.BackgroundDefaultLoader emojiLoader = (EmojiCompatInitializer.BackgroundDefaultLoader) this.receiver;
                EmojiCompat.MetadataRepoLoaderCallback loadCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.firstArg;
                // The receiver is the loader, firstArg is the load callback and secondArg is the
                // pool used for loading.
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.secondArg;
                emojiLoader.getClass();
                try {
                    FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(emojiLoader.mContext);
                    if (config == null) {
                        // A missing config is turned into an exception, so it reaches the same
                        // catch path as other load failures.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiCompat.MetadataRepoLoader metadataLoader = config.mMetadataLoader;
                    FontRequestEmojiCompatConfig.FontRequestMetadataLoader fontLoader = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) metadataLoader;
                    // The executor is set under the loader's lock before load() is called, so
                    // loading runs on the given pool.
                    synchronized (fontLoader.mLock) {
                        fontLoader.mExecutor = threadPoolExecutor;
                    }
                    // The load callback and the pool are wrapped together and handed to the
                    // metadata loader.
                    metadataLoader.load(new k_2(loadCallback, threadPoolExecutor));
                    return;
                } catch (Throwable throwable) {
                    loadCallback.onFailed(throwable);
                    // On failure the callback is told first and the pool is then shut down; on
                    // success it stays open for the loader.
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 4:
                ((ts2) this.receiver).a((HashMap) this.firstArg, (Context) this.secondArg);
                return;
            case 5:
                Activity activity = (Activity) this.secondArg;
                // The activity is read before the call but passed as the last argument.
                a1_2.b((a1_2) this.receiver, (w0_2) this.firstArg, activity);
                return;
            case 6:
                // Cases 5 to 27 each cast the receiver and both arguments to the types shown and
                // pass them to one static helper.
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) this.receiver, (String) this.firstArg, (String) this.secondArg);
                return;
            case 7:
                g1_2.b((g1_2) this.receiver, (h1_2) this.firstArg, (ResultListener) this.secondArg);
                return;
            case 8:
                g1_2.a((g1_2) this.receiver, (List) this.firstArg, (ResultListener) this.secondArg);
                return;
            case 9:
                g2_2.b((g2_2) this.receiver, (f2_2) this.firstArg, (List) this.secondArg);
                return;
            case 10:
                h4.d((h4) this.receiver, (String) this.firstArg, (Runnable) this.secondArg);
                return;
            case 11:
                h4.a((h4) this.receiver, (View) this.firstArg, (List) this.secondArg);
                return;
            case 12:
                MaxAdViewImpl.l((MaxAdViewImpl) this.receiver, (com.applovin.impl.mediation.ads.a_2.a_3) this.firstArg, (com.applovin.impl.i_2) this.secondArg);
                return;
            case 13:
                MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) this.receiver, (e3_2) this.firstArg, (MaxAd) this.secondArg);
                return;
            case 14:
                MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) this.receiver, (String) this.firstArg, (MaxError) this.secondArg);
                return;
            case 15:
                n7.b((com.applovin.impl.sdk.l_2) this.receiver, (String) this.firstArg, (com.applovin.impl.sdk.ad.b_2) this.secondArg);
                return;
            case 16:
                n8.g((n8) this.receiver, (com.applovin.impl.sdk.network.e_2) this.firstArg, (AppLovinPostbackListener) this.secondArg);
                return;
            case 17:
                p8.b((WebView) this.receiver, (String) this.firstArg, (u4) this.secondArg);
                return;
            case 18:
                r5.e((r5) this.receiver, (f5) this.firstArg, (e5.a_2) this.secondArg);
                return;
            case 19:
                // Here secondArg, the ad, goes before firstArg, the listener, which is the reverse
                // of the field order.
                AppLovinAdServiceImpl.f((AppLovinAdServiceImpl) this.receiver, (AppLovinAd) this.secondArg, (AppLovinAdLoadListener) this.firstArg);
                return;
            case 20:
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) this.receiver, (AppLovinError) this.firstArg, (AppLovinAdLoadListener) this.secondArg);
                return;
            case 21:
                com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2) this.receiver, (com.applovin.impl.sdk.ad.b_2) this.firstArg, (com.applovin.impl.sdk.d_2.b_2) this.secondArg);
                return;
            case 22:
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) this.receiver, (com.applovin.impl.sdk.network.d_2) this.firstArg, (AppLovinPostbackListener) this.secondArg);
                return;
            case 23:
                // The Long is unboxed only if the helper takes a primitive; the second value is
                // passed as a plain Object.
                com.applovin.impl.sdk.o_2.a((com.applovin.impl.sdk.o_2) this.receiver, (Long) this.firstArg, this.secondArg);
                return;
            case 24:
                // The receiver passed here is of type l_2, not of the utility class itself.
                ImageViewUtils.f((com.applovin.impl.sdk.l_2) this.receiver, (Bitmap) this.firstArg, (ImageView) this.secondArg);
                return;
            case 25:
                u4.a((u4) this.receiver, (Executor) this.firstArg, (u4.b_2) this.secondArg);
                return;
            case 26:
                v2_2.j((MaxAdReviewListener) this.receiver, (String) this.firstArg, (MaxAd) this.secondArg);
                return;
            case 27:
                y1.m((y1) this.receiver, (com.applovin.impl.b_2) this.firstArg, (u4) this.secondArg);
                return;
            case 28:
                // The string comes first, then the receiver object and then secondArg, which
                // matches the order of the 28 constructor's parameters.
                TTAppEventLogger.k((String) this.firstArg, (JSONObject) this.receiver, (JSONObject) this.secondArg);
                return;
            default:
                TransportContext transportContext = (TransportContext) this.firstArg;
                // The backend name from the context is the key used to look up the backend in the
                // registry.
                String transportName = transportContext.backendName;
                TransportEvent event = (TransportEvent) this.secondArg;
                EventScheduler scheduler = (EventScheduler) this.receiver;
                scheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    TransportBackend transport = scheduler.backendRegistry.get(transportName);
                    // An unregistered backend name is logged, the event is dropped and the callback
                    // is told of the error.
                    if (transport == null) {
                        String msg = "Transport backend '" + transportName + "' is not registered";
                        logger.warning(msg);
                        scheduleCallback.onSchedule(new IllegalArgumentException(msg));
                    } else {
                        // The backend decorates the event before it is scheduled, so what is
                        // stored is the decorated event and not the original.
                        TransportEvent encodedEvent = transport.decorate(event);
                        // The task with opcode 9 carries the scheduler, the context and the
                        // decorated event.
                        TaskRunnable task = new TaskRunnable(scheduler, transportContext, encodedEvent, 9);
                        // The task runs inside the guard's critical section, and the callback is
                        // told only once that call returns.
                        scheduler.guard.runCriticalSection(task);
                        // A null argument tells the callback that scheduling succeeded.
                        scheduleCallback.onSchedule(null);
                    }
                } catch (Exception exception) {
                    // Any exception while scheduling is logged and handed to the callback, so the
                    // event is lost but the calling executor keeps running.
                    logger.warning("Error scheduling event " + exception.getMessage());
                    scheduleCallback.onSchedule(exception);
                }
                return;
        }
    }

    /**
     * The third parameter is told the outcome; opcode 29 falls to the default branch of run().
     */
    public DispatchTask(EventScheduler scheduler, TransportContext transportContext, TransportScheduleCallback callback, TransportEvent event) {
        this.opcode = 29;
        // The callback is kept separately from the three generic fields.
        this.scheduleCallback = callback;
        this.receiver = scheduler;
        this.firstArg = transportContext;
        this.secondArg = event;
    }

    /**
     * Fixes opcode 28. The two JSON objects go to receiver and secondArg, so case 28 passes them
     * in the same order as these parameters.
     */
    public DispatchTask(String str, JSONObject jsonObject, JSONObject jsonObject2) {
        this.opcode = 28;
        this.firstArg = str;
        this.receiver = jsonObject;
        this.secondArg = jsonObject2;
    }

    /**
     * Leaves scheduleCallback null, so it suits opcodes 0 to 28, whose cases do not use the
     * callback.
     */
    public DispatchTask(Object receiver, Object firstArg, Object secondArg, int opcode) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

}
