package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Follow-up block launched after the push token is requested; it captures nothing and finishes in one step. */
public final class TokenFollowUpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public TokenFollowUpCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TokenFollowUpCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TokenFollowUpCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
