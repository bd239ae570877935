/*
 * Holds the coroutine body started for the splash screen. When it runs, it sends the given HTTP
 * request asynchronously, with a TaskCallback on the splash activity handling the reply, and then
 * starts an ad-load block. Because the call is enqueued rather than executed, invokeSuspend
 * returns without waiting for the response.
 */
package app.ads;

import app.coroutines.CoroutineStarter;

import callbacks.TaskCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import kr.velvivan.webview.SplashActivity;

public final class SplashLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Request request;
    public final SplashActivity splashActivity;
    public final OkHttpClient httpClient;

    public SplashLoadContinuation(OkHttpClient httpClient, Request request, SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.httpClient = httpClient;
        this.request = request;
        this.splashActivity = splashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance with the same client, request and activity but its own
        // continuation.
        return new SplashLoadContinuation(httpClient, request, splashActivity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance bound to the given continuation and runs its body at
        // once, and the scope argument is only cast, not used.
        SplashLoadContinuation continuation = (SplashLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        continuation.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, it is rethrown here before any request is
        // sent.
        ResultKt.throwOnFailure(obj);
        httpClient.newCall(request).enqueue(new TaskCallback(splashActivity, 14));
        CoroutineStarter.start(new AdLoadBlock(2, null));
        return Unit.INSTANCE;
    }
}
