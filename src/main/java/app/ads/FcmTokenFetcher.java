/*
 * Coroutine body for the splash flow: it starts an asynchronous Firebase Messaging token request
 * and registers a listener bound to the activity and shared holder. It then starts the ad-load
 * block without waiting for the token.
 */
package app.ads;

import app.coroutines.CoroutineStarter;

import app.cronet.TaggedDispatcher;

import kotlin.Unit;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kr.velvivan.webview.SplashActivity;

import kotlin.ResultKt;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FcmTokenFetcher extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final SplashActivity activity;

    public final ObjectRef holder;

    public FcmTokenFetcher(SplashActivity activity, ObjectRef holder, Continuation completion) {

        super(2, completion);
        this.activity = activity; this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(result);

        Task task = FirebaseMessaging.getInstance().getToken();

        task.addOnCompleteListener(new TaggedDispatcher(11,
                activity, holder));

        // Runs right after the listener is attached, so ad loading proceeds alongside the token
        // request.
        CoroutineStarter.start(new AdLoadBlock(2, null));
        return Unit.INSTANCE;

    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new FcmTokenFetcher(this.activity, this.holder, completion);

    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // Each invoke builds a fresh instance for the new completion and runs it at once with Unit
        // as input.
        return ((FcmTokenFetcher) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);

    }
}
