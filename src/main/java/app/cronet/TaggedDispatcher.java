/*
 * Packs many unrelated callbacks into one class. Each instance holds an int kind plus two untyped
 * slots, owner and payload, which each method casts to the types it needs. onComplete, apply,
 * execute and call switch on kind: one listed value picks a branch and every other value falls to
 * the default. resolve, onInitializeSuccess, decrypt and run ignore kind. A slot of the wrong type
 * surfaces as ClassCastException when the method runs. The branches cover saving a push token,
 * loading an app-open ad, reading and deleting stored events, recording dropped events, opening a
 * connection, reporting a response start and one channel read step.
 */
package app.cronet;

import ads_mobile_sdk.dq2;
import ads_mobile_sdk.p5;
import ads_mobile_sdk.re;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.http.UrlResponseInfo;
import android.util.Log;
import android.view.MotionEvent;

import com.applovin.impl.j5;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.SplashActivity;

/**
 * Shared callback object: {@code kind} selects the behaviour, {@code owner} and
 * {@code payload} carry the values it works on.
 */
public final class TaggedDispatcher implements
    Listener,
    Loader,
    OnCompleteListener,
    eventstore.Function,
    sync.GuardedTask,
    futures.Resolver,
    cipher.Decryptor,
    com.google.ads.mediation.applovin.e_2 {
  /**
   * Only the four switching methods check this field; their listed cases are 3, 5, 8 and 0, and
   * any other number takes the default branch.
   */
  public final int kind;
  public final Object owner;
  public final Object payload;

  public TaggedDispatcher(int kind, Object owner, Object payload) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public Object resolve(futures.Completer completer) {
    // Passes owner as a Context, payload and the completer on to re.a and returns its result
    // unchanged.
    return re.a(((Context) owner), ((p5) payload), completer);
  }

  @Override
  public void onComplete(Task task) {
    switch (kind) {
      case 3:
        ((dq2) owner).a(((TaskCompletionSource) payload), task);
    return;
      default:
        // A failed task only logs its exception; the payload holder is left untouched.
        if (!task.isSuccessful()) {
          Log.w("---", "Fetching FCM registration token failed", task.getException());
    return;
        }
        // Get new FCM registration token
        String token = (String) task.getResult();
        SplashActivity activity = (SplashActivity) owner;
        // checkNotNull throws NullPointerException when the activity's prefManager or the token is
        // null, so a null token is never stored. The writes and reads themselves go through static
        // PrefManager calls.
        kotlin.jvm.internal.Intrinsics.checkNotNull(activity.prefManager);
        kotlin.jvm.internal.Intrinsics.checkNotNull(token);
        PrefManager.putString("Firebase_regidx", token);
        kotlin.jvm.internal.Intrinsics.checkNotNull(activity.prefManager);
        // The value is read back from preferences instead of reusing token, and it is published
        // through the shared ObjectRef in payload.
        String savedToken = PrefManager.getString("Firebase_regidx");
        kotlin.jvm.internal.Ref.ObjectRef tokenHolder = (kotlin.jvm.internal.Ref.ObjectRef) payload;
        tokenHolder.element = savedToken;
    return;
    }
  }

  @Override
  public void onInitializeSuccess() {
    com.google.ads.mediation.applovin.n_2 adLoader = ((com.google.ads.mediation.applovin.n_2) owner);
    // getClass() is called only to throw NullPointerException early when adLoader.b is null.
    adLoader.b.getClass();
    String s = (String) payload;
    (adLoader.c = new MaxAppOpenAd(s)).setListener(adLoader);
    MaxAppOpenAd ad = adLoader.c;
    if (ad != null) {
      ad.loadAd();
    }
  }

  @Override
  public Object apply(Object input) {
    switch (kind) {
      case 5:
        return com.applovin.impl.sdk.ad.b_2.s(
            ((com.applovin.impl.sdk.ad.b_2) owner), ((MotionEvent) payload), ((j5) input));
      default:
        // Load the context's events, then attach their stored metadata.
        eventstore.EventStore store = (eventstore.EventStore) owner;
        SQLiteDatabase database = (SQLiteDatabase) input;
        transport.TransportContext context = (transport.TransportContext) payload;
        // getClass() serves only as a null check on store.
        store.getClass();
        ArrayList arrayList = new ArrayList();
        Long contextId =
            eventstore.EventStore.getContextId(
                database,
                context);
        // When getContextId gives null, the events query is skipped and the method continues with
        // an empty list.
        if (contextId != null) {
          // The limit argument caps the rows at store.config.batchSize. The cursor goes to a
          // TaggedAction built with tag 11 that also holds arrayList, whose entries are later read
          // as StoredEvent.
          eventstore.EventStore.withCursor(
              database.query(
                  "events",
                  new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                  "context_id = ?",
                  new String[] {contextId.toString()},
                  null,
                  null,
                  null,
                  String.valueOf(store.config.batchSize)),
              new TaggedAction(
                  store,
                  arrayList,
                  context,
                  11));
        }
        HashMap hashMap = new HashMap();
        // Builds a comma-separated id list. For example, ids 4, 7 and 9 give event_id IN (4,7,9),
        // because a comma is added only between entries and never after the last one.
        StringBuilder query = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
          query.append(((eventstore.StoredEvent) arrayList.get(i)).id);
          if (i < arrayList.size() - 1) {
            query.append(',');
          }
        }
        query.append(')');
        Cursor cursor = database.query("event_metadata", new String[] {"event_id", "name", "value"}, query.toString(), null, null, null, null);
        try {
          // Groups metadata rows into one set per event id. The finally block closes the cursor
          // even if a read throws.
          while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set set = (Set) hashMap.get(eventId);
            if (set == null) {
              set = new HashSet();
              hashMap.put(eventId, set);
            }
            set.add(new eventstore.EventMetadata(cursor.getString(1), cursor.getString(2)));
          }
        } finally {
          cursor.close();
        }
        // Each event that has metadata is rebuilt with that metadata added and replaced in place
        // through ListIterator.set. List order and events without metadata stay as they were.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
          eventstore.StoredEvent storedEvent = (eventstore.StoredEvent) listIterator.next();
          if (hashMap.containsKey(storedEvent.id)) {
        eventbuilder.EventBuilder builder = storedEvent.event.toBuilder();
        long id = storedEvent.id;
        for (eventstore.EventMetadata metadata : (Set<eventstore.EventMetadata>) hashMap.get(id)) {
            builder.addMetadata(metadata.name, metadata.value);
        }
        transport.TransportEvent event = builder.build();
        listIterator.set(new eventstore.StoredEvent(id, storedEvent.context, event));
          }
        }
        return arrayList;
    }
  }

  public Object decrypt(cipherdata.CipherInput input) throws GeneralSecurityException {
    return ((com.google.crypto.tink.internal.O_2) owner).a(input.getData(), ((com.google.crypto.tink.internal.P_2) payload).a());
  }

  @Override
  public Object execute() {
    switch (kind) {
      case 8:
    // toIdList turns the ids in payload into one DELETE statement. An empty iterable sends no
    // statement, and both paths return null.
    eventstore.EventStore store = (eventstore.EventStore) ((upload.Uploader) owner).eventStore;
    Iterable iterable = (Iterable) payload;
    store.getClass();
    if (iterable.iterator().hasNext()) {
        String str = "DELETE FROM events WHERE _id in " + eventstore.EventStore.toIdList(iterable);
        store.getDatabase().compileStatement(str).execute();
    }
    return null;
      default:
    upload.Uploader uploader = (upload.Uploader) owner;
    uploader.getClass();
    // Each entry maps a key string to an Integer count. The count is widened to long and recorded
    // as dropped, with reason INVALID_PAYLOD, in the uploader's metrics store.
    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) payload).entrySet()) {
        long count = ((Integer) entry.getValue()).intValue();
        metrics.DropReason reason = metrics.DropReason.INVALID_PAYLOD;
        String key = (String) entry.getKey();
        ((eventstore.EventStore) uploader.metricsStore).recordDropped(count, reason, key);
    }
    return null;
    }
  }

  @Override
  public Object call() throws IOException {
    switch (kind) {
      case 0:
        // Opens a connection for the payload URL through the owner's engine; an IOException from
        // that call passes to the caller.
        return ((ConnectionOpener) owner).engine.openConnection(((URL) payload));
      default:
        UrlResponseInfo ui =  ((UrlResponseInfo) payload);
        ResponseListenerHolder holder = (ResponseListenerHolder) owner;
        // The platform response info is wrapped before it reaches the callback, which receives it
        // together with the holder's request.
        ResponseInfoWrapper info = ResponseInfoWrapper.wrap(ui);
        holder.callback.onResponseStarted(holder.request, info);
        return null;
    }
  }

  @Override
  public void run() throws IOException {
    ChannelStream stream = (ChannelStream) owner;
    ReadableByteChannel channel = stream.channel;
    int nread;
    ByteBuffer buffer = (ByteBuffer) payload;
    // A null channel is treated as end of stream: nread is set to -1 and readCount is left
    // unchanged. readCount rises by one for each real read.
    if (channel != null) {
      stream.readCount++;
      nread = channel.read(buffer);
    } else {
      nread = -1;
    }

    ExecutorQueue executorQueue = stream.callbackQueue;
    // Any result other than -1, including 0 bytes read, posts onReadCompleted with the same buffer
    // to the callback queue.
    if (nread != -1) {
      StreamState streamState = stream.streamState;
      executorQueue.getClass();
      executorQueue.post(
          new TaggedAction(
              executorQueue,
              streamState,
              buffer,
              3),
          "onReadCompleted");
    } else {
      Channel openChannel = stream.channel;
      if (openChannel != null) {
        openChannel.close();
      }
      // compareAndSet lets only the caller that moves state from 5 to 7 post fireDisconnect and
      // onSucceeded. If state is not 5, the channel is still closed but nothing is posted.
      if (stream.state.compareAndSet(5, 7)) {
        stream.dispatch("fireDisconnect", new TaskCallback(stream, 2));
        StreamState streamState2 = stream.streamState;
        executorQueue.getClass();
        executorQueue.postCallback(
            "onSucceeded",
            new CompletionCallback(
                executorQueue,
                streamState2,
                1));
      }
    }
  }
}
