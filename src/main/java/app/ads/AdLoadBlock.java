package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Follow-up block launched after the registration request or the push-token request is handed
 * on; it captures nothing and finishes in one step.
 */
public final class AdLoadBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public AdLoadBlock(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value is ignored because the block captures nothing; arity 2 matches Function2.
        return new AdLoadBlock(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AdLoadBlock) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if resumed with a failure; otherwise the block has no work.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
