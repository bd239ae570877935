/*
 * Coroutine body for the messaging service: it sends the captured HTTP request through OkHttp
 * asynchronously, with a callback bound to the service, and then starts the ad-load block. The
 * request's outcome is handled only in that callback; the coroutine itself completes with Unit
 * right away.
 */
package app.ads;

import app.coroutines.CoroutineStarter;

import kotlin.Unit;

import callbacks.TaskCallback;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kr.velvivan.webview.MyFirebaseMessagingService;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MessagingSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Client, request and service are captured so create can copy them into each new instance.
     */
    public final OkHttpClient httpClient;
    public final Request request;
    public final MyFirebaseMessagingService service;

    public MessagingSetupCoroutine(OkHttpClient httpClient, Request request,
            MyFirebaseMessagingService service, Continuation completion) {
        super(2, completion);
        this.httpClient = httpClient;
        this.request = request;
        this.service = service;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MessagingSetupCoroutine(httpClient, request, service, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance per call so the captured client, request and service are
        // reused with the new completion.
        MessagingSetupCoroutine coroutine = (MessagingSetupCoroutine) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        // Unit is returned whatever invokeSuspend produced.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultKt.throwOnFailure(p1);
        // enqueue returns at once and OkHttp calls the callback from its own thread, so no
        // response is awaited here.
        httpClient.newCall(request).enqueue(new TaskCallback(service, 13));
        CoroutineStarter.start(new AdLoadBlock(2, null));
        return Unit.INSTANCE;
    }
}
