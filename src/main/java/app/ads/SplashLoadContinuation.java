package app.ads;

import app.coroutines.CoroutineLauncher;
import app.coroutines.CoroutineResults;
import app.coroutines.CoroutineScope;
import app.coroutines.Continuation;
import app.coroutines.SuspendFunction2;
import app.coroutines.SuspendLambda;
import app.data.AdDataSource;
import app.data.AdRepository;
import app.kotlin.UnitValue;
import app.splash.SplashLoader;
import app.ui.ActivityHomeBinding;

import kr.velvivan.webview.SplashActivity;

/**
 * Coroutine body that starts the splash loader and then launches the ad load block; it takes two
 * arguments and finishes in one step.
 */
public final class SplashLoadContinuation extends SuspendLambda implements SuspendFunction2 {
    public final AdDataSource dataSource;
    public final SplashActivity splashActivity;
    public final AdRepository repository;

    public SplashLoadContinuation(AdRepository repository, AdDataSource dataSource, SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.dataSource = dataSource;
        this.splashActivity = splashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdDataSource dataSource = this.dataSource;
        SplashActivity splashActivity = this.splashActivity;
        return new SplashLoadContinuation(repository, dataSource, splashActivity, continuation);
    }

    @Override // app.coroutines.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit, so callers never see a suspended result.
        SplashLoadContinuation continuation = (SplashLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        continuation.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so loading never starts after an error.
        CoroutineResults.throwOnFailure(obj);
        new SplashLoader(repository, dataSource).load(new ActivityHomeBinding(splashActivity, 14));
        // Launched only after the loader call returns, so the splash load is always requested
        // first.
        CoroutineLauncher.launchBlock(new AdLoadBlock(2, null));
        return UnitValue.INSTANCE;
    }
}
