/*
 * Checks that each numeric kind of several dispatcher runnables calls the intended method on the
 * intended receiver. The classes being called record their last invocation in a public static
 * field named last, as the method's name followed by its receiver and arguments. The check helper
 * runs a task and compares that record. A few kinds are checked by their visible effect instead.
 * The last test covers an ordered queue that keeps going after a task throws. Robolectric supplies
 * the views, bitmaps and application context.
 */
package app.cronet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import color.appearance.ColorAdaptation;
import color.appearance.IntTaskRunnable;
import color.appearance.TaskRunnable;
import ads_mobile_sdk.dp1;
import ads_mobile_sdk.dq2;
import ads_mobile_sdk.ja2;
import ads_mobile_sdk.o93;
import ads_mobile_sdk.p5;
import ads_mobile_sdk.ps2;
import ads_mobile_sdk.r33;
import ads_mobile_sdk.re;
import ads_mobile_sdk.ts2;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.*;
import com.applovin.impl.adview.a_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.*;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.sdk.AppLovinAd;
import com.google.ads.mediation.applovin.n_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.tiktok.appevents.TTAppEventLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.OrderedTaskQueue;

@RunWith(RobolectricTestRunner.class)
public class DispatchKindsTest {
    /**
     * Reads the static field reflectively with a null receiver, so last must be a public static
     * Object[] field; otherwise getField throws or the cast fails.
     */
    private static Object[] last(Class<?> type) throws Exception {
        return (Object[]) type.getField("last").get(null);
    }

    /**
     * Runs the task on the calling thread, then compares the record element by element. The class
     * name is the failure message, so a failing row shows which recorder differed.
     */
    private static void check(Runnable task, Class<?> cls, Object... expected) throws Exception {
        task.run();
        assertArrayEquals(cls.getName(), expected, last(cls));
    }

    @Test
    public void dispatchTaskOpcodesReachTheirReceivers() throws Exception {
        // Each row holds the kind, receiver, first argument, second argument, recording class and
        // expected method name. Null entries pass straight through and must also appear as null in
        // the record.
        Object[][] ops = {
                {4, new ts2(), new HashMap<>(), RuntimeEnvironment.getApplication(), ts2.class, "a"},
                {5, new a1_2(), new w0_2(), null, a1_2.class, "b"},
                {6, new a_2(), "x", "y", a_2.class, "n"},
                {7, new g1_2(), new h1_2(), null, g1_2.class, "b"},
                {8, new g1_2(), new ArrayList<>(), null, g1_2.class, "a"},
                {9, new g2_2(), new f2_2(), new ArrayList<>(), g2_2.class, "b"},
                {10, new h4(), "x", (Runnable) () -> { }, h4.class, "d"},
                {11, new h4(), null, new ArrayList<>(), h4.class, "a"},
                {12, new MaxAdViewImpl(), new com.applovin.impl.mediation.ads.a_2.a_3(), new i_2(), MaxAdViewImpl.class, "l"},
                {13, new MaxFullscreenAdImpl.b_2(), new e3_2(), null, MaxFullscreenAdImpl.b_2.class, "d"},
                {14, new MaxFullscreenAdImpl.b_2(), "unit", null, MaxFullscreenAdImpl.b_2.class, "b"},
                {15, new l_2(), "x", new com.applovin.impl.sdk.ad.b_2(), n7.class, "b"},
                {16, new n8(), new com.applovin.impl.sdk.network.e_2(), null, n8.class, "g"},
                {17, null, "js", new u4(), p8.class, "b"},
                {18, new r5(), new f5(), new e5.a_2(), r5.class, "e"},
                {20, new AppLovinAdServiceImpl(), new AppLovinError(), null, AppLovinAdServiceImpl.class, "b"},
                {21, new d_2(), new com.applovin.impl.sdk.ad.b_2(), new d_2.b_2(), d_2.class, "a"},
                {22, new com.applovin.impl.sdk.network.b_2(), new com.applovin.impl.sdk.network.d_2(), null, com.applovin.impl.sdk.network.b_2.class, "e"},
                {23, new o_2(), 5L, "item", o_2.class, "a"},
                {24, new l_2(), null, null, com.applovin.impl.sdk.utils.ImageViewUtils.class, "f"},
                {25, new u4(), (Executor) Runnable::run, new u4.b_2(), u4.class, "a"},
                {26, null, "creative", null, v2_2.class, "j"},
                {27, new y1(), new b_2(), new u4(), y1.class, "m"},
        };
        for (Object[] op : ops) {
            // The expected record is the method name, then the receiver and both arguments in
            // constructor order. For kinds 15, 17, 24 and 26 the recording class is not the
            // receiver's class, and for kinds 17 and 26 the receiver slot is null.
            check(new DispatchTask(op[1], op[2], op[3], (Integer) op[0]), (Class<?>) op[4], op[5], op[1], op[2], op[3]);
        }
        AppLovinAdServiceImpl service = new AppLovinAdServiceImpl();
        AppLovinAd ad = new AppLovinAd() { };
        // Kind 19 is kept out of the table because its record swaps the arguments: the ad passed
        // third appears before the null passed second.
        check(new DispatchTask(service, null, ad, 19), AppLovinAdServiceImpl.class, "f", service, ad, null);
        JSONObject props = new JSONObject().put("k", 1);
        JSONObject extra = new JSONObject();
        // The three-argument constructor takes no kind and still reaches a fixed method, with all
        // three values in order.
        check(new DispatchTask("event", props, extra), TTAppEventLogger.class, "k", "event", props, extra);
    }

    @Test
    public void taskRunnableKindsReachTheirReceivers() throws Exception {
        // Each row holds the kind, receiver, argument, recording class and method name; the record
        // holds only the receiver and the argument.
        Object[][] kinds = {
                {6, new dp1(), "x", dp1.class, "a"},
                {7, new ps2(), new ja2(), ps2.class, "b"},
                {8, 3, (Runnable) () -> { }, r33.class, "a"},
                {9, new AppLovinFullscreenActivity(), 4L, AppLovinFullscreenActivity.class, "e"},
                {10, new AppLovinFullscreenActivity(), new p2_2(), AppLovinFullscreenActivity.class, "f"},
                {11, new a_2(), null, a_2.class, "a"},
                {12, new a_2(), null, a_2.class, "s"},
                {13, new a_2(), new AppLovinAd() { }, a_2.class, "o"},
                {14, new com.applovin.impl.sdk.nativeAd.b_2(), new com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl(), com.applovin.impl.sdk.nativeAd.b_2.class, "e"},
                {16, new AppLovinAdapterAdViewListener(), null, AppLovinAdapterAdViewListener.class, "a"},
                {17, null, new AtomicBoolean(), TTAppEventLogger.class, "b"},
                {18, new TTAppEventLogger(), new ArrayList<>(), TTAppEventLogger.class, "e"},
                {19, new TTAppEventLogger(), TTAppEventLogger.FlushReason.TIMER, TTAppEventLogger.class, "a"},
        };
        for (Object[] k : kinds) {
            check(new TaskRunnable((Integer) k[0], k[1], k[2]), (Class<?>) k[3], k[4], k[1], k[2]);
        }
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Kind 15 has no recorder. Its effect is that the bitmap becomes the view's drawable,
        // which the next line checks by identity.
        new TaskRunnable(15, view, bitmap).run();
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());

        List<Object> seen = new ArrayList<>();
        ColorAdaptation fonts = new ColorAdaptation() {
            @Override public void applyTypeface(Typeface typeface) { seen.add(typeface); }
            @Override public void applyStyle(int style) { seen.add(style); }
        };
        // TaskRunnable kind 0 hands the typeface to applyTypeface, while IntTaskRunnable kind 0
        // passes the int 3 to applyStyle. The shared list holds both values in call order.
        new TaskRunnable(0, fonts, Typeface.DEFAULT).run();
        new IntTaskRunnable(3, 0, fonts).run();
        assertEquals(List.of(Typeface.DEFAULT, 3), seen);
    }

    @Test
    public void intTaskRunnableKindsReachTheirReceivers() throws Exception {
        int[] status = new int[1];
        // For IntTaskRunnable the int value comes first and the kind second; kind 1 delivers the
        // value 7 to a status listener.
        new IntTaskRunnable(7, 1, new StatusListener() {
            @Override public void onStatus(int s) { status[0] = s; }
        }).run();
        assertEquals(7, status[0]);
        Object[][] kinds = {{2, new o93(), o93.class, "a"}, {3, new a_2(), a_2.class, "q"}, {4, new j_2.a_2(), j_2.class, "b"},
                {5, new MaxAdPlacer(), MaxAdPlacer.class, "a"}, {42, new TTAppEventLogger(), TTAppEventLogger.class, "d"}};
        for (Object[] k : kinds) {
            // Every row passes 7 as the value, so each record ends with the receiver followed by
            // 7.
            check(new IntTaskRunnable(7, (Integer) k[0], k[1]), (Class<?>) k[2], k[3], k[1], 7);
        }
    }

    @Test
    public void taggedDispatcherMethodsReachTheirReceivers() throws Exception {
        p5 p5 = new p5();
        futures.Completer completer = new futures.Completer() { };
        // The same tag selects different targets depending on which interface method is called.
        // Here tag 0 through resolve records on one class, while tag 0 through onInitializeSuccess
        // below updates a loader.
        new TaggedDispatcher(0, RuntimeEnvironment.getApplication(), p5).resolve(completer);
        assertArrayEquals(new Object[] {"a", RuntimeEnvironment.getApplication(), p5, completer}, last(re.class));
        com.applovin.impl.sdk.ad.b_2 ad = new com.applovin.impl.sdk.ad.b_2();
        j5 j5 = new j5();
        new TaggedDispatcher(5, ad, null).apply(j5);
        assertArrayEquals(new Object[] {"s", ad, null, j5}, last(com.applovin.impl.sdk.ad.b_2.class));
        dq2 dq2 = new dq2();
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        Task<String> task = Tasks.forResult("t");
        // Tag 3 through onComplete forwards the receiver, the completion source and the finished
        // task, in that order.
        new TaggedDispatcher(3, dq2, source).onComplete(task);
        assertArrayEquals(new Object[] {"a", dq2, source, task}, last(dq2.class));

        n_2 loader = new n_2(new Object());
        // Tag 0 here stores the second constructor value as the ad unit id and leaves a loaded ad
        // on the loader.
        new TaggedDispatcher(0, loader, "unit-1").onInitializeSuccess();
        assertEquals("unit-1", loader.c.adUnitId);
        assertNotNull(loader.loadedAd);
    }

    @Test
    public void orderedQueueMovesOnAfterATaskThatThrows() {
        List<String> ran = new ArrayList<>();
        List<Runnable> pending = new ArrayList<>();
        // The executor only collects runnables, so the test decides when each handed-over step
        // runs.
        OrderedTaskQueue queue = new OrderedTaskQueue(pending::add);
        queue.execute(() -> {
            ran.add("first");
            throw new IllegalStateException();
        });
        queue.execute(() -> ran.add("second"));
        // Only one runnable reaches the executor after two submissions, because the queue holds
        // the second until the first has run.
        assertEquals(1, pending.size());
        assertThrows(IllegalStateException.class, () -> pending.get(0).run());
        // The second task was handed to the executor even though the first threw, so a failure
        // does not stall the queue.
        pending.get(1).run();
        assertEquals(List.of("first", "second"), ran);
    }
}
