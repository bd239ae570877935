/*
 * Verifies APK Signature Scheme v2 signatures and holds stateless helpers for an ads SDK.
 * verifyApkAtPath opens the file and verifyApk finds the ZIP End of Central Directory, the APK
 * Signing Block before the Central Directory, and the v2 entry inside it. verifyApk then calls
 * verifySignerBlock once per signer, and each call adds the signer's claimed content digest to one
 * shared map. computeContentDigests recomputes those digests over three file sections so they can
 * be compared with the claims, and the length-prefixed buffer readers are used throughout. The
 * other helpers parse ad JSON into prices, responses and click signals, read per-signal flag
 * values with a production fallback, wrap native-ad signal collection in a trace, and build
 * request JSON, URLs, views and thread pool settings.
 */
package util;

import strings.StringConcat;

import ads_mobile_sdk.AdPrice;
import util.AdResponse;
import ads_mobile_sdk.BuiltState;
import util.ByteBufferDataSource;
import ads_mobile_sdk.CancelledSdkException;
import util.ChannelDataSource;
import util.ClickSignals;
import ads_mobile_sdk.CuiName;
import ads_mobile_sdk.DebugLog;
import ads_mobile_sdk.Environment;
import ads_mobile_sdk.EnvironmentProvider;
import ads_mobile_sdk.FirebaseAnalyticsIds;
import ads_mobile_sdk.FlagType;
import ads_mobile_sdk.Flags;
import ads_mobile_sdk.InitializationStatus;
import ads_mobile_sdk.JsonUtils;
import util.NamedInfo;
import ads_mobile_sdk.NativeAdSignal;
import ads_mobile_sdk.NativeAdUtil;
import ads_mobile_sdk.PriceType;
import ads_mobile_sdk.RootTraceCreator;
import ads_mobile_sdk.SdkException;
import ads_mobile_sdk.SignalId;
import util.SignerCertificate;
import ads_mobile_sdk.StateBuilder;
import ads_mobile_sdk.StateUpdate;
import ads_mobile_sdk.TimeoutLevel;
import ads_mobile_sdk.TimeoutSdkException;
import ads_mobile_sdk.Trace;
import ads_mobile_sdk.TraceContext;
import ads_mobile_sdk.TraceMetaSet;
import ads_mobile_sdk.WrappedSdkException;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.UnrecordedException;

import checks.Preconditions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.TimeoutCancellationException;

import http.HttpBody;
import http.HttpHeaders;
import http.HttpRequest;

import initialization.InitializationState;

import pricing.PricePrecision;

import support.RuntimeHelpers;

import time.TimeSpan;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Has no fields, so each method depends only on its arguments and on the services, flags, trace
 * context and environment it reads.
 */
public abstract class ApkSignatureVerifier {
    /**
     * Returns false when any of the three system services or the process list is unavailable, and
     * true when the current process is missing from the list.
     */
    public static boolean isAppInBackground(Context context) {
        Preconditions.checkParameter(context, "<this>");
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        if (keyguardManager == null) {
            return false;
        }
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        if (powerManager == null) {
            return false;
        }
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            // Matches the running-process entry by this process's pid, so only that entry's
            // importance is used.
            if (android.os.Process.myPid() == runningAppProcessInfo.pid) {
                // Treated as background when the screen is not interactive, when the keyguard is
                // locked, or when importance is anything other than IMPORTANCE_FOREGROUND. For
                // example, a foreground process behind a locked keyguard still counts as
                // background.
                return !powerManager.isInteractive() || keyguardManager.isKeyguardLocked() || runningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * Looks the signal up first in overrides and then in defaults, keyed by the decimal signal
     * number. A missing key or a value that is not a boolean throws inside the try, and the lookup
     * moves on to the next source.
     */
    public static boolean getBooleanSignal(JsonObject overrides, JsonObject defaults, SignalId signalId) {
        try {
            try {
                // The key is the signal number as text, so a signal numbered 7 is read from
                // property "7".
                JsonElement element = overrides.get(String.valueOf(signalId.getNumber()));
                Preconditions.checkExpression(element, "get(...)");
                return element.getAsBoolean();
            } catch (Exception e) {
                try {
                    JsonElement element2 = defaults.get(String.valueOf(signalId.getNumber()));
                    Preconditions.checkExpression(element2, "get(...)");
                    return element2.getAsBoolean();
                } catch (Exception e2) {
                    // If neither source has a usable value, production returns false and every
                    // other environment throws. rethrowUnchecked lets that checked Exception
                    // escape without being declared.
                    if (EnvironmentProvider.current() == Environment.PRODUCTION) {
                        return false;
                    }
                    throw new Exception("No default value for signal: " + signalId);
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Writes value little-endian into bytes[1..4] and leaves bytes[0] for a marker byte. For
     * example, 1048576 (0x100000) becomes 00 00 10 00 at indexes 1 to 4. The array needs at least
     * five bytes.
     */
    public static void writeLittleEndianInt(byte[] bytes, int value) {
        bytes[1] = (byte) (value & 255);
        bytes[2] = (byte) ((value >>> 8) & 255);
        bytes[3] = (byte) ((value >>> 16) & 255);
        bytes[4] = (byte) ((value >>> 24) & 255);
    }

    /**
     * Maps a signature algorithm ID to a content digest index: 257, 259, 513 and 769 give 1
     * (SHA-256), and 258, 260 and 514 give 2 (SHA-512). Any other ID throws, with the ID shown in
     * hex.
     */
    public static int toDigestIndex(int signatureAlgorithm) {
        switch (signatureAlgorithm) {
            case 257:
            case 259:
                return 1;
            case 258:
            case 260:
                return 2;
            default:
                switch (signatureAlgorithm) {
                    case 513:
                        return 1;
                    case 514:
                        return 2;
                    default:
                        if (signatureAlgorithm != 769) {
                            throw new IllegalArgumentException("Unknown signature algorithm: 0x" + Long.toHexString(signatureAlgorithm));
                        }
                        return 1;
                }
        }
    }

    /**
     * Reads string fields with "" as the default, so a missing type or precision falls to UNKNOWN
     * instead of failing.
     */
    public static AdPrice parsePrice(JsonObject json) {
        PriceType priceType;
        PricePrecision precision;
        String type = JsonUtils.getString(json, "type", "");
        String precisionName = JsonUtils.getString(json, "precision", "");
        String currency = JsonUtils.getString(json, "currency", "");
        long value = JsonUtils.getLong(json, "value");
        // Switches on the string hash first and then confirms with equals, so an unrelated string
        // that shares a hash still ends up UNKNOWN.
        int hashCode = type.hashCode();
        if (hashCode != 66934) {
            if (hashCode != 66944) {
                if (hashCode != 1349395245 || !type.equals("ONE_PIXEL")) {
                    priceType = PriceType.UNKNOWN;
                } else {
                    // ONE_PIXEL values are scaled down by 1000 with integer division, so 2500
                    // becomes 2 and 999 becomes 0.
                    value /= 1000;
                    priceType = PriceType.ONE_PIXEL;
                }
            } else if (!type.equals("CPM")) {
                priceType = PriceType.UNKNOWN;
            } else {
                priceType = PriceType.CPM;
            }
        } else if (!type.equals("CPC")) {
            priceType = PriceType.UNKNOWN;
        } else {
            priceType = PriceType.CPC;
        }
        // Uses the same hash-then-equals pattern for precision; an empty or unknown name gives
        // PricePrecision.UNKNOWN.
        int hashCode2 = precisionName.hashCode();
        if (hashCode2 != -2131980260) {
            if (hashCode2 != 399232571) {
                if (hashCode2 != 1271254246 || !precisionName.equals("PUBLISHER_PROVIDED")) {
                    precision = PricePrecision.UNKNOWN;
                } else {
                    precision = PricePrecision.PUBLISHER_PROVIDED;
                }
            } else if (!precisionName.equals("PRECISE")) {
                precision = PricePrecision.UNKNOWN;
            } else {
                precision = PricePrecision.PRECISE;
            }
        } else if (!precisionName.equals("ESTIMATED")) {
            precision = PricePrecision.UNKNOWN;
        } else {
            precision = PricePrecision.ESTIMATED;
        }
        return new AdPrice(priceType, value, precision, currency);
    }

    /**
     * Orders two signature algorithms by digest strength only. It returns 0 when both use the same
     * digest, 1 when the first is SHA-512 and the second SHA-256, and -1 in the reverse case. For
     * example, (260, 259) gives 1 and (257, 259) gives 0.
     */
    public static int compareDigestAlgorithms(int signatureAlgorithm1, int signatureAlgorithm2) {
        int digestIndex = toDigestIndex(signatureAlgorithm1);
        int digestIndex2 = toDigestIndex(signatureAlgorithm2);
        if (digestIndex != 1) {
            if (digestIndex == 2) {
                if (digestIndex2 != 1) {
                    if (digestIndex2 == 2) {
                        return 0;
                    }
                    throw new IllegalArgumentException(MessageText.withInt("Unknown digestAlgorithm2: ", digestIndex2));
                }
                return 1;
            } else {
                throw new IllegalArgumentException(MessageText.withInt("Unknown digestAlgorithm1: ", digestIndex));
            }
        } else if (digestIndex2 != 1) {
            if (digestIndex2 == 2) {
                return -1;
            }
            throw new IllegalArgumentException(MessageText.withInt("Unknown digestAlgorithm2: ", digestIndex2));
        }
        return 0;
    }

    /**
     * Reads the JSON flag of per-signal timeouts, with the built-in default table as the flag
     * default. That table is also the second lookup source, and TimeoutLevel.MEDIUM is the
     * production fallback.
     */
    public static long getSignalSourceTimeoutMs(Flags flags, SignalId signalId) {
        Preconditions.checkParameter(signalId, "signalId");
        JsonObject defaults = Flags.DEFAULT_SIGNAL_TIMEOUTS;
        Preconditions.checkParameter(defaults, "defaultValue");
        return getTimeoutMsFromConfig((JsonObject) flags.get("gads:signal_source_timeouts_ms", defaults, FlagType.JSON), defaults, signalId, TimeoutLevel.MEDIUM.timeout);
    }

    public static TimeSpan toDuration(int amount, TimeUnit unit, String name) {
        return new TimeSpan(RuntimeHelpers.fromInt(amount, unit));
    }

    public static final void putSignalValue(JsonObject json, SignalId signalId, TimeoutLevel level) {
        // Stores the level's timeout in milliseconds under the signal number's key, the same key
        // that getTimeoutMsFromConfig reads.
        json.addProperty(String.valueOf(signalId.getNumber()), TimeSpan.toMillis(level.timeout));
    }

    /**
     * Same lookup order as getBooleanSignal: overrides first, then defaults. A missing or
     * non-numeric entry falls through to the next source.
     */
    public static long getTimeoutMsFromConfig(JsonObject overrides, JsonObject defaults, SignalId signalId, long fallback) {
        try {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            try {
                JsonElement element = overrides.get(String.valueOf(signalId.getNumber()));
                Preconditions.checkExpression(element, "get(...)");
                // The stored number is read as milliseconds and converted through
                // RuntimeHelpers.fromLong before it is returned.
                return RuntimeHelpers.fromLong(element.getAsLong(), unit);
            } catch (Exception e) {
                try {
                    JsonElement element2 = defaults.get(String.valueOf(signalId.getNumber()));
                    Preconditions.checkExpression(element2, "get(...)");
                    return RuntimeHelpers.fromLong(element2.getAsLong(), unit);
                } catch (Exception e2) {
                    if (EnvironmentProvider.current() == Environment.PRODUCTION) {
                        // The fallback is returned exactly as passed in, without going through the
                        // millisecond conversion used for the JSON values.
                        return fallback;
                    }
                    throw new Exception("No default value for signal: " + signalId);
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Adds the list's hash to the running hash and then multiplies by 31. For example, hash 1 with
     * an empty list (List hashCode 1) gives (1 + 1) * 31 = 62.
     */
    public static int combineHash(int hash, List list) {
        return (list.hashCode() + hash) * 31;
    }

    public static int hashWithString(String text, int hash) {
        return StringConcat.hashWith(hash, 31, text);
    }

    /**
     * value is only checked for null. The update is applied to holder before builder.build() is
     * called, and the built state is returned.
     */
    public static BuiltState applyStateUpdate(StateUpdate value, StateHolder holder, StateUpdate update, StateBuilder builder) {
        Preconditions.checkParameter(value, "value");
        holder.apply(update);
        return builder.build();
    }

    public static void logInfo(String message) {
        // Prefixes every message with "4: " before passing it to DebugLog.
        DebugLog.log("4: ".concat(message));
    }

    /**
     * Collects asset, layout, position, view and device signals for a native ad inside a trace.
     * When no trace is active it creates a root trace; otherwise it starts a child trace. Any
     * failure is recorded on the trace and mapped to an SDK exception type.
     */
    public static NativeAdSignal generateNativeAdSignal(RootTraceCreator rootTraceCreator, TraceMetaSet traceMetaSet, NativeAdUtil nativeAdUtil, FrameLayout layout, Map assetViews, ImageView.ScaleType mediaviewScaleType) {
        try {
            Preconditions.checkParameter(rootTraceCreator, "rootTraceCreator");
            Preconditions.checkParameter(traceMetaSet, "traceMetaSet");
            Preconditions.checkParameter(nativeAdUtil, "nativeAdUtil");
            Preconditions.checkParameter(assetViews, "assetViews");
            Preconditions.checkParameter(mediaviewScaleType, "mediaviewScaleType");
            CuiName cuiName = CuiName.CUI_NAME_NATIVE_AD_SIGNAL;
            Map attributes = Collections.emptyMap();
            NativeAdSignal signal;
            // Without an active trace, a new root trace is built from rootTraceCreator and
            // traceMetaSet; those two arguments play no part in the other branch.
            if (TraceContext.current().activeTrace == null) {
                Trace trace = RootTraceCreator.createTrace(rootTraceCreator, cuiName, attributes, traceMetaSet);
                try {
                    // The five collector calls run in argument order, and the first one that
                    // throws stops the rest and enters the error handling below.
                    signal = new NativeAdSignal(nativeAdUtil.collectAssetSignals(layout, mediaviewScaleType, assetViews), nativeAdUtil.collectLayoutSignals(layout),
                            nativeAdUtil.collectPositionSignals(layout), nativeAdUtil.collectViewSignals(layout), nativeAdUtil.collectDeviceSignals());
                } catch (Throwable e) {
                    try {
                        // The error is recorded on the trace for every throwable, including
                        // UnrecordedException, before the type checks run.
                        trace.recordError(e);
                        // UnrecordedException is rethrown unchanged and leaves the trace unmarked
                        // as failed.
                        if (e instanceof UnrecordedException) {
                            throw e;
                        }
                        trace.markFailed(e);
                        // TimeoutCancellationException is a subclass of CancellationException, so
                        // it must be tested first or timeouts would surface as
                        // CancelledSdkException.
                        if (e instanceof TimeoutCancellationException) {
                            throw new TimeoutSdkException((TimeoutCancellationException) e);
                        }
                        if (e instanceof CancellationException) {
                            throw new CancelledSdkException((CancellationException) e);
                        }
                        if (e instanceof SdkException) {
                            throw e;
                        }
                        throw new WrappedSdkException(e);
                    } catch (Throwable e1) {
                        // Whatever exception the mapping produced is caught here so the trace can
                        // be closed with it before it is rethrown.
                        try {
                            throw e1;
                        } finally {
                            CloseableKt.closeFinally(trace, e1);
                        }
                    }
                }
                // Success path: the trace is closed with no error before the signal is returned.
                CloseableKt.closeFinally(trace, null);
            } else {
                // The third argument to startTrace is true here; the error mapping that follows is
                // the same as in the root-trace branch.
                Trace trace = TraceContext.startTrace(cuiName, attributes, true);
                try {
                    signal = new NativeAdSignal(nativeAdUtil.collectAssetSignals(layout, mediaviewScaleType, assetViews), nativeAdUtil.collectLayoutSignals(layout),
                            nativeAdUtil.collectPositionSignals(layout), nativeAdUtil.collectViewSignals(layout), nativeAdUtil.collectDeviceSignals());
                } catch (Throwable e) {
                    try {
                        trace.recordError(e);
                        if (e instanceof UnrecordedException) {
                            throw e;
                        }
                        trace.markFailed(e);
                        if (e instanceof TimeoutCancellationException) {
                            throw new TimeoutSdkException((TimeoutCancellationException) e);
                        }
                        if (e instanceof CancellationException) {
                            throw new CancelledSdkException((CancellationException) e);
                        }
                        if (e instanceof SdkException) {
                            throw e;
                        }
                        throw new WrappedSdkException(e);
                    } catch (Throwable e1) {
                        try {
                            throw e1;
                        } finally {
                            CloseableKt.closeFinally(trace, e1);
                        }
                    }
                }
                CloseableKt.closeFinally(trace, null);
            }
            return signal;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads the numeric form of a price. A missing field, or one of the wrong JSON type, throws
     * inside the try and makes the method return null.
     */
    public static AdPrice parseNumericPrice(JsonObject json) {
        AdPrice price;
        try {
            PriceType type = PriceTypeCompanion.fromNumber(json.get("type_num").getAsInt());
            long value = json.get("value").getAsLong();
            int precisionNumber = json.get("precision_num").getAsInt();
            PricePrecision precision;
            // Precision codes: 1 is ESTIMATED, 2 is PUBLISHER_PROVIDED, 3 is PRECISE, and any
            // other number is UNKNOWN.
            if (precisionNumber == 1) {
                precision = PricePrecision.ESTIMATED;
            } else if (precisionNumber != 2) {
                if (precisionNumber != 3) {
                    precision = PricePrecision.UNKNOWN;
                } else {
                    precision = PricePrecision.PRECISE;
                }
            } else {
                precision = PricePrecision.PUBLISHER_PROVIDED;
            }
            String currency = json.get("currency").getAsString();
            Preconditions.checkExpression(currency, "getAsString(...)");
            price = new AdPrice(type, value, precision, currency);
        } catch (Exception e) {
            // On failure, the exception message is added to the message list of the report built
            // from the exception. When there is no message, the exception class name is added
            // instead.
            List messages = ZipUtils.errorReport(e, e).messages;
            String message = e.getMessage();
            if (message == null) {
                message = e.getClass().getName();
            }
            messages.add(message);
            price = null;
        }
        return price;
    }

    /**
     * name is required and info is optional. A missing name, or an info value that is not a JSON
     * object, makes the method return null after the error is logged the same way as in
     * parseNumericPrice.
     */
    public static NamedInfo parseNamedInfo(JsonObject json) {
        NamedInfo namedInfo = null;
        try {
            String name = json.get("name").getAsString();
            Preconditions.checkExpression(name, "getAsString(...)");
            JsonElement infoElement = json.get("info");
            // A missing info key gives a null info instead of a failure.
            JsonObject info = infoElement != null ? infoElement.getAsJsonObject() : null;
            namedInfo = new NamedInfo(info, name);
        } catch (Exception e) {
            List messages = ZipUtils.errorReport(e, e).messages;
            String message = e.getMessage();
            if (message == null) {
                message = e.getClass().getName();
            }
            messages.add(message);
        }
        return namedInfo;
    }

    /**
     * Parses one v2 signer: signed data, signatures and public key, each length-prefixed. It
     * verifies the strongest supported signature over the signed data and checks that the digest
     * records list the same algorithms in the same order. It then stores the content digest in the
     * shared map and decodes the certificate chain, whose first certificate must carry the
     * signer's public key.
     */
    public static X509Certificate[] verifySignerBlock(ByteBuffer signer, HashMap contentDigests, CertificateFactory certificateFactory) throws IOException {
        ByteBuffer signedData = readLengthPrefixedBuffer(signer);
        ByteBuffer signatures = readLengthPrefixedBuffer(signer);
        byte[] publicKeyBytes = readLengthPrefixedBytes(signer);
        ArrayList signatureAlgorithms = new ArrayList<>();
        byte[] contentDigest = null;
        int signatureCount = 0;
        int bestAlgorithm = -1;
        byte[] bestSignature = null;
        while (signatures.hasRemaining()) {
            signatureCount++;
            try {
                ByteBuffer signatureRecord = readLengthPrefixedBuffer(signatures);
                // A record needs at least the 4-byte algorithm ID and a 4-byte length for the
                // signature bytes.
                if (signatureRecord.remaining() < 8) {
                    throw new SecurityException("Signature record too short");
                }
                int algorithm = signatureRecord.getInt();
                signatureAlgorithms.add(Integer.valueOf(algorithm));
                // Unsupported IDs are still added to signatureAlgorithms, so they must also appear
                // in the digest records for the later list comparison to pass.
                if (algorithm != 513 && algorithm != 514 && algorithm != 769) {
                    switch (algorithm) {
                        case 257:
                        case 258:
                        case 259:
                        case 260:
                            break;
                        default:
                            continue;
                    }
                }
                // Keep only the strongest supported signature.
                if (bestAlgorithm != -1 && compareDigestAlgorithms(algorithm, bestAlgorithm) <= 0) {
                    continue;
                }
                // Reached only for the first supported record, or for one whose digest is strictly
                // stronger than the current choice. For example, records 259 then 260 pick 260,
                // while 259 then 257 keep 259.
                bestSignature = readLengthPrefixedBytes(signatureRecord);
                bestAlgorithm = algorithm;
            } catch (IOException | BufferUnderflowException e) {
                throw new SecurityException(MessageText.withInt("Failed to parse signature record #", signatureCount), e);
            }
        }
        // Separates an empty signatures list from a list where every algorithm ID was unsupported.
        if (bestAlgorithm == -1) {
            if (signatureCount == 0) {
                throw new SecurityException("No signatures found");
            }
            throw new SecurityException("No supported signatures found");
        }
        String keyAlgorithm;
        // 513 and 514 use EC keys, 769 uses DSA, and 257 to 260 use RSA.
        if (bestAlgorithm != 513 && bestAlgorithm != 514) {
            if (bestAlgorithm != 769) {
                switch (bestAlgorithm) {
                    case 257:
                    case 258:
                    case 259:
                    case 260:
                        keyAlgorithm = "RSA";
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown signature algorithm: 0x" + Long.toHexString(bestAlgorithm));
                }
            } else {
                keyAlgorithm = "DSA";
            }
        } else {
            keyAlgorithm = "EC";
        }
        Pair signatureParams;
        // Maps the chosen ID to a JCA signature name. Only the two RSA/PSS IDs need a parameter
        // spec; all others leave the second element of the pair null.
        if (bestAlgorithm != 513) {
            if (bestAlgorithm != 514) {
                if (bestAlgorithm != 769) {
                    switch (bestAlgorithm) {
                        case 257:
                            // The PSS salt length equals the digest length (32 bytes for SHA-256,
                            // 64 for SHA-512), and the trailer field is 1.
                            signatureParams = Pair.create("SHA256withRSA/PSS",
                                    new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
                            break;
                        case 258:
                            signatureParams = Pair.create("SHA512withRSA/PSS",
                                    new PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1));
                            break;
                        case 259:
                            signatureParams = Pair.create("SHA256withRSA", null);
                            break;
                        case 260:
                            signatureParams = Pair.create("SHA512withRSA", null);
                            break;
                        default:
                            throw new IllegalArgumentException("Unknown signature algorithm: 0x" + Long.toHexString(bestAlgorithm));
                    }
                } else {
                    signatureParams = Pair.create("SHA256withDSA", null);
                }
            } else {
                signatureParams = Pair.create("SHA512withECDSA", null);
            }
        } else {
            signatureParams = Pair.create("SHA256withECDSA", null);
        }
        String jcaSignatureAlgorithm = (String) signatureParams.first;
        AlgorithmParameterSpec parameterSpec = (AlgorithmParameterSpec) signatureParams.second;
        boolean verified;
        try {
            // The public key bytes are read as an X.509 SubjectPublicKeyInfo encoding. Key,
            // algorithm or signature errors from the JCA are turned into SecurityException.
            PublicKey publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Signature signature = Signature.getInstance(jcaSignatureAlgorithm);
            signature.initVerify(publicKey);
            if (parameterSpec != null) {
                signature.setParameter(parameterSpec);
            }
            // The signature covers the whole signed data buffer, and update consumes it by moving
            // its position to the limit.
            signature.update(signedData);
            verified = signature.verify(bestSignature);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | InvalidAlgorithmParameterException | SignatureException e) {
            throw new SecurityException(StringConcat.concat3("Failed to verify ", jcaSignatureAlgorithm, " signature"), e);
        }
        if (!verified) {
            throw new SecurityException(StringConcat.concat2(jcaSignatureAlgorithm, " signature did not verify"));
        }
        ((Buffer) signedData).clear();
        // The clear() just above rewinds signedData after signature.update consumed it. Signed
        // data starts with the length-prefixed digests list, followed by the certificates list.
        ByteBuffer digests = readLengthPrefixedBuffer(signedData);
        ArrayList digestAlgorithms = new ArrayList<>();
        int digestCount = 0;
        while (digests.hasRemaining()) {
            digestCount++;
            try {
                ByteBuffer digestRecord = readLengthPrefixedBuffer(digests);
                // As with signatures, each digest record must hold at least the algorithm ID and a
                // length prefix.
                if (digestRecord.remaining() < 8) {
                    throw new IOException("Record too short");
                }
                int algorithm = digestRecord.getInt();
                digestAlgorithms.add(Integer.valueOf(algorithm));
                // Only the digest for the chosen signature algorithm is kept. Because the
                // algorithm lists must match, a digest for that algorithm is always present once
                // the comparison passes.
                if (algorithm == bestAlgorithm) {
                    contentDigest = readLengthPrefixedBytes(digestRecord);
                }
            } catch (IOException | BufferUnderflowException e) {
                throw new IOException(MessageText.withInt("Failed to parse digest record #", digestCount), e);
            }
        }
        // ArrayList.equals compares element by element, so the same IDs in a different order also
        // fail.
        if (!signatureAlgorithms.equals(digestAlgorithms)) {
            throw new SecurityException("Signature algorithms don't match between digests and signatures records");
        }
        // The map is keyed by digest index, so signers using 257 and 259 share the SHA-256 slot.
        int digestAlgorithm = toDigestIndex(bestAlgorithm);
        // put returns the digest that an earlier signer stored under the same index, and equal
        // digests are compared in constant time with MessageDigest.isEqual.
        byte[] previousDigest = (byte[]) contentDigests.put(digestAlgorithm, contentDigest);
        if (previousDigest != null && !MessageDigest.isEqual(previousDigest, contentDigest)) {
            throw new SecurityException(getContentDigestAlgorithmName(digestAlgorithm)
                    .concat(" contents digest does not match the digest specified by a preceding signer"));
        }
        // Each certificate is length-prefixed DER, decoded by the X.509 factory and kept together
        // with its encoded bytes.
        ByteBuffer certificates = readLengthPrefixedBuffer(signedData);
        ArrayList certificateList = new ArrayList<>();
        int certificateCount = 0;
        while (certificates.hasRemaining()) {
            certificateCount++;
            byte[] encodedCertificate = readLengthPrefixedBytes(certificates);
            X509Certificate certificate;
            try {
                certificate = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(encodedCertificate));
            } catch (CertificateException e) {
                throw new SecurityException(MessageText.withInt("Failed to decode certificate #", certificateCount), e);
            }
            certificateList.add(new SignerCertificate(certificate, encodedCertificate));
        }
        if (certificateList.isEmpty()) {
            throw new SecurityException("No certificates listed");
        }
        // The first certificate in the list is the one that must carry the public key used to
        // verify the signature.
        if (!Arrays.equals(publicKeyBytes, ((X509Certificate) certificateList.get(0)).getPublicKey().getEncoded())) {
            throw new SecurityException("Public key mismatch between certificate and signature record");
        }
        return (X509Certificate[]) certificateList.toArray(new X509Certificate[certificateList.size()]);
    }

    /**
     * Reads a 4-byte length in the buffer's byte order, then that many bytes, and advances the
     * position past both. With fewer than four bytes left, getInt throws BufferUnderflowException,
     * which the parsing loops catch.
     */
    public static byte[] readLengthPrefixedBytes(ByteBuffer byteBuffer) throws IOException {
        int length = byteBuffer.getInt();
        if (length >= 0) {
            if (length <= byteBuffer.remaining()) {
                byte[] bytes = new byte[length];
                byteBuffer.get(bytes);
                return bytes;
            }
            throw new IOException("Underflow while reading length-prefixed value. Length: " + length + ", available: " + byteBuffer.remaining());
        }
        throw new IOException("Negative length");
    }

    /**
     * Digests each source in 1 MiB chunks. Each chunk's digest covers a marker byte, the chunk
     * size and the chunk's data. For every algorithm the chunk digests are concatenated after a
     * header and then digested again, so the result is one final digest per requested algorithm,
     * in input order.
     */
    public static byte[][] computeContentDigests(int[] digestAlgorithms, DataSource[] contents) throws DigestException {
        long totalChunkCount = 0;
        for (DataSource input : contents) {
            // Rounds each size up to whole chunks. For example, sources of 3000000, 0 and 22 bytes
            // give 3 + 0 + 1 = 4 chunks.
            totalChunkCount += (input.size() + 1048575L) / 1048576L;
        }
        // The cap keeps chunkCount * 64 + 5 within int range for the buffers allocated below.
        if (totalChunkCount >= 2097151L) {
            throw new DigestException(NumericText.prefixLong(totalChunkCount, "Too many chunks: "));
        }
        int chunkCount = (int) totalChunkCount;
        byte[][] digestsOfChunks = new byte[digestAlgorithms.length][];
        for (int i = 0; i < digestAlgorithms.length; i++) {
            int algorithm = digestAlgorithms[i];
            int digestLength;
            if (algorithm == 1) {
                digestLength = 32;
            } else if (algorithm == 2) {
                digestLength = 64;
            } else {
                throw new IllegalArgumentException(MessageText.withInt("Unknown content digest algorthm: ", algorithm));
            }
            // The buffer layout is a marker byte, then the 4-byte little-endian chunk count, then
            // one digest slot per chunk. Four SHA-256 chunks need 4 * 32 + 5 = 133 bytes.
            byte[] concatenatedDigests = new byte[(chunkCount * digestLength) + 5];
            concatenatedDigests[0] = 90;
            writeLittleEndianInt(concatenatedDigests, chunkCount);
            digestsOfChunks[i] = concatenatedDigests;
        }
        // The per-chunk prefix uses a different marker byte, and its bytes 1 to 4 are rewritten
        // with each chunk's size.
        byte[] chunkPrefix = new byte[5];
        chunkPrefix[0] = -91;
        MessageDigest[] messageDigests = new MessageDigest[digestAlgorithms.length];
        for (int i = 0; i < digestAlgorithms.length; i++) {
            String algorithmName = getContentDigestAlgorithmName(digestAlgorithms[i]);
            try {
                messageDigests[i] = MessageDigest.getInstance(algorithmName);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(algorithmName.concat(" digest not supported"), e);
            }
        }
        int chunkIndex = 0;
        int sectionIndex = 0;
        for (DataSource input : contents) {
            long remaining = input.size();
            long offset = 0;
            while (remaining > 0L) {
                // Every chunk is 1048576 bytes except the last of each source. For 3000000 bytes
                // the sizes are 1048576, 1048576 and 902848.
                int chunkSize = (int) Math.min(remaining, 1048576L);
                writeLittleEndianInt(chunkPrefix, chunkSize);
                for (MessageDigest messageDigest : messageDigests) {
                    messageDigest.update(chunkPrefix);
                }
                try {
                    input.feedIntoDigests(messageDigests, offset, chunkSize);
                } catch (IOException e) {
                    throw new DigestException(NumericText.twoInts(chunkIndex, sectionIndex, "Failed to digest chunk #", " of section #"), e);
                }
                for (int i = 0; i < digestAlgorithms.length; i++) {
                    int algorithm = digestAlgorithms[i];
                    byte[] concatenatedDigests = digestsOfChunks[i];
                    int digestLength;
                    if (algorithm == 1) {
                        digestLength = 32;
                    } else if (algorithm == 2) {
                        digestLength = 64;
                    } else {
                        throw new IllegalArgumentException(MessageText.withInt("Unknown content digest algorthm: ", algorithm));
                    }
                    MessageDigest messageDigest = messageDigests[i];
                    // digest writes into this chunk's slot and resets the MessageDigest, so the
                    // next chunk starts from a clean state.
                    int written = messageDigest.digest(concatenatedDigests, (chunkIndex * digestLength) + 5, digestLength);
                    if (written != digestLength) {
                        throw new RuntimeException("Unexpected output size of " + messageDigest.getAlgorithm() + " digest: " + written);
                    }
                }
                long consumed = chunkSize;
                remaining -= consumed;
                // chunkIndex keeps counting across sources, so slots run in order through all
                // sections. sectionIndex is used only in error messages.
                chunkIndex++;
                offset += consumed;
            }
            sectionIndex++;
        }
        byte[][] result = new byte[digestAlgorithms.length][];
        for (int i = 0; i < digestAlgorithms.length; i++) {
            int algorithm = digestAlgorithms[i];
            byte[] concatenatedDigests = digestsOfChunks[i];
            String algorithmName = getContentDigestAlgorithmName(algorithm);
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance(algorithmName);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(algorithmName.concat(" digest not supported"), e);
            }
            // Fresh MessageDigest instances hash each concatenated buffer, header included, to
            // give the final content digest.
            result[i] = messageDigest.digest(concatenatedDigests);
        }
        return result;
    }

    // Locates the APK Signing Block in front of the ZIP Central Directory and verifies its v2 signature block.
    public static X509Certificate[][] verifyApk(RandomAccessFile apk) throws ApkSignatureMissingException, IOException {
        Pair eocd;
        // 22 bytes is the size of an End of Central Directory record with no comment; shorter
        // files are rejected as not being an APK.
        if (apk.length() < 22L) {
            eocd = null;
        } else {
            // A second lookup, with argument 65535, runs only when the first, with 0, finds
            // nothing.
            eocd = ZipUtils.findEndOfCentralDirectory(apk, 0);
            if (eocd == null) {
                eocd = ZipUtils.findEndOfCentralDirectory(apk, 65535);
            }
        }
        if (eocd == null) {
            throw new ApkSignatureMissingException("Not an APK file: ZIP End of Central Directory record not found in file with "
                    + apk.length() + " bytes");
        }
        ByteBuffer eocdBuffer = (ByteBuffer) eocd.first;
        long eocdOffset = (Long) eocd.second;
        // A ZIP64 locator would sit 20 bytes before the End of Central Directory record, so its
        // signature is checked there and rejected.
        long zip64LocatorOffset = eocdOffset - 20L;
        if (zip64LocatorOffset >= 0L) {
            apk.seek(zip64LocatorOffset);
            if (apk.readInt() == 1347094023) {
                throw new ApkSignatureMissingException("ZIP64 APK not supported");
            }
        }
        ByteOrder order = eocdBuffer.order();
        ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;
        if (order != littleEndian) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        // The Central Directory offset is the 4-byte field at +16 of the record, masked so that it
        // is read as unsigned.
        long centralDirOffset = eocdBuffer.getInt(eocdBuffer.position() + 16) & 0xffffffffL;
        if (centralDirOffset >= eocdOffset) {
            throw new ApkSignatureMissingException(StringConcat.builderWithLong(centralDirOffset, "ZIP Central Directory offset out of range: ",
                    ". ZIP End of Central Directory offset: ").append(eocdOffset).toString());
        }
        if (eocdBuffer.order() != littleEndian) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        // The Central Directory size at +12, added to its offset, must land exactly on the End of
        // Central Directory record, so no gap is allowed between them.
        if ((eocdBuffer.getInt(eocdBuffer.position() + 12) & 0xffffffffL) + centralDirOffset != eocdOffset) {
            throw new ApkSignatureMissingException("ZIP Central Directory is not immediately followed by End of Central Directory");
        }
        // The signing block needs at least its 8-byte leading size plus the 24-byte footer before
        // the Central Directory.
        if (centralDirOffset < 32L) {
            throw new ApkSignatureMissingException(NumericText.prefixLong(centralDirOffset, "APK too small for APK Signing Block. ZIP Central Directory offset: "));
        }
        ByteBuffer footer = ByteBuffer.allocate(24);
        footer.order(littleEndian);
        // The footer is the 24 bytes just before the Central Directory: an 8-byte size followed by
        // 16 bytes of magic.
        apk.seek(centralDirOffset - footer.capacity());
        apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
        // Footer magic of the APK Signing Block.
        if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
            throw new ApkSignatureMissingException("No APK Signing Block before ZIP Central Directory");
        }
        long blockSizeInFooter = footer.getLong(0);
        // The size counts everything after the leading size field, so it must be at least the
        // footer's 24 bytes, and adding 8 must still fit in an int.
        if (blockSizeInFooter < footer.capacity() || blockSizeInFooter > Integer.MAX_VALUE - 8) {
            throw new ApkSignatureMissingException(NumericText.prefixLong(blockSizeInFooter, "APK Signing Block size out of range: "));
        }
        // For example, a footer size of 4088 gives a 4096-byte block that starts 4096 bytes before
        // the Central Directory.
        int totalSize = (int) (8L + blockSizeInFooter);
        long blockOffset = centralDirOffset - totalSize;
        if (blockOffset < 0L) {
            throw new ApkSignatureMissingException(NumericText.prefixLong(blockOffset, "APK Signing Block offset out of range: "));
        }
        ByteBuffer block = ByteBuffer.allocate(totalSize);
        block.order(littleEndian);
        apk.seek(blockOffset);
        apk.readFully(block.array(), block.arrayOffset(), block.capacity());
        // The size repeated at the start of the block must equal the footer's size, or the block
        // is rejected.
        long blockSizeInHeader = block.getLong(0);
        if (blockSizeInHeader != blockSizeInFooter) {
            throw new ApkSignatureMissingException(StringConcat.builderWithLong(blockSizeInHeader, "APK Signing Block sizes in header and footer do not match: ", " vs ").append(blockSizeInFooter)
                    .toString());
        }
        Pair signingBlock = Pair.create(block, blockOffset);
        ByteBuffer signingBlockBuffer = (ByteBuffer) signingBlock.first;
        long signingBlockOffset = (Long) signingBlock.second;
        if (signingBlockBuffer.order() != littleEndian) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        // The ID-value pairs lie between the 8-byte leading size and the 24-byte footer.
        int end = signingBlockBuffer.capacity() - 24;
        if (end < 8) {
            throw new IllegalArgumentException(StringConcat.concatInt(end, "end < start: ", " < 8"));
        }
        int capacity = signingBlockBuffer.capacity();
        if (end > signingBlockBuffer.capacity()) {
            throw new IllegalArgumentException(NumericText.twoInts(end, capacity, "end > capacity: ", " > "));
        }
        // The buffer's limit and position are saved so the finally block can restore them after
        // slicing out the pairs region.
        int limit = signingBlockBuffer.limit();
        int position = signingBlockBuffer.position();
        ByteBuffer pairs;
        try {
            ((Buffer) signingBlockBuffer).position(0);
            ((Buffer) signingBlockBuffer).limit(end);
            ((Buffer) signingBlockBuffer).position(8);
            pairs = signingBlockBuffer.slice();
            pairs.order(signingBlockBuffer.order());
        } finally {
            ((Buffer) signingBlockBuffer).position(0);
            ((Buffer) signingBlockBuffer).limit(limit);
            ((Buffer) signingBlockBuffer).position(position);
        }
        // Each pair is an 8-byte length followed by a 4-byte ID and the value. Entries are scanned
        // in order until the v2 ID is found.
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new ApkSignatureMissingException(MessageText.withInt("Insufficient data to read size of APK Signing Block entry #", entryCount));
            }
            long entryLength = pairs.getLong();
            // The length must cover at least the 4-byte ID and fit in an int.
            if (entryLength < 4L || entryLength > Integer.MAX_VALUE) {
                throw new ApkSignatureMissingException("APK Signing Block entry #" + entryCount + " size out of range: " + entryLength);
            }
            int entrySize = (int) entryLength;
            // The next entry's position is computed before the ID is read, so skipping a non-v2
            // entry lands exactly after it.
            int nextEntryPosition = pairs.position() + entrySize;
            if (entrySize > pairs.remaining()) {
                throw new ApkSignatureMissingException(StringConcat.builderWithTwoInts("APK Signing Block entry #", entryCount, " size out of range: ", entrySize, ", available: ")
                        .append(pairs.remaining()).toString());
            }
            // ID of the APK Signature Scheme v2 block.
            if (pairs.getInt() == 1896449818) {
                entrySize -= 4;
                // The value length excludes the 4-byte ID that getInt just consumed.
                ByteBuffer signatureBlock = sliceBuffer(pairs, entrySize);
                FileChannel channel = apk.getChannel();
                // Shared by every verifySignerBlock call, so all signers must agree on each digest
                // they declare.
                HashMap contentDigests = new HashMap<>();
                ArrayList signerCertificates = new ArrayList<>();
                CertificateFactory certificateFactory;
                try {
                    certificateFactory = CertificateFactory.getInstance("X.509");
                } catch (CertificateException e) {
                    throw new RuntimeException("Failed to obtain X.509 CertificateFactory", e);
                }
                ByteBuffer signers;
                int signerCount;
                try {
                    signers = readLengthPrefixedBuffer(signatureBlock);
                    signerCount = 0;
                } catch (IOException e) {
                    throw new SecurityException("Failed to read list of signers", e);
                }
                // Any parse or verification failure in a signer is rethrown with that signer's
                // 1-based number.
                while (signers.hasRemaining()) {
                    signerCount++;
                    try {
                        signerCertificates.add(verifySignerBlock(readLengthPrefixedBuffer(signers), contentDigests, certificateFactory));
                    } catch (IOException | BufferUnderflowException | SecurityException e) {
                        throw new SecurityException(StringConcat.concatInt(signerCount, "Failed to parse/verify signer #", " block"), e);
                    }
                }
                // An empty signers list is rejected, even though the loop itself would accept it.
                if (signerCount < 1) {
                    throw new SecurityException("No signers found");
                }
                if (contentDigests.isEmpty()) {
                    throw new SecurityException("No content digests found");
                }
                if (contentDigests.isEmpty()) {
                    throw new SecurityException("No digests provided");
                }
                // The digested contents are the bytes before the signing block, the Central
                // Directory, and a copy of the End of Central Directory record; the signing block
                // itself is not digested.
                ChannelDataSource beforeSigningBlock = new ChannelDataSource(channel, 0L, signingBlockOffset);
                ChannelDataSource centralDirectory = new ChannelDataSource(channel, centralDirOffset, eocdOffset - centralDirOffset);
                ByteBuffer eocdCopy = eocdBuffer.duplicate();
                ByteOrder eocdOrder = ByteOrder.LITTLE_ENDIAN;
                eocdCopy.order(eocdOrder);
                if (eocdCopy.order() != eocdOrder) {
                    throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
                }
                // The digested End of Central Directory points at the signing block instead of the Central Directory.
                int offsetFieldPosition = eocdCopy.position() + 16;
                // The patched field is an unsigned 32-bit value, so the signing block offset must
                // lie between 0 and 4294967295.
                if (signingBlockOffset < 0L || signingBlockOffset > 4294967295L) {
                    throw new IllegalArgumentException(NumericText.prefixLong(signingBlockOffset, "uint32 value of out range: "));
                }
                eocdCopy.putInt(eocdCopy.position() + offsetFieldPosition, (int) signingBlockOffset);
                ByteBufferDataSource endOfCentralDirectory = new ByteBufferDataSource(eocdCopy);
                // Collects the digest indexes in map key order; actualDigests comes back in that
                // same order for the comparison below.
                int size = contentDigests.size();
                int[] digestAlgorithms = new int[size];
                Iterator iterator = contentDigests.keySet().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    digestAlgorithms[index] = (Integer) iterator.next();
                    index++;
                }
                byte[][] actualDigests;
                try {
                    actualDigests = computeContentDigests(digestAlgorithms, new DataSource[]{beforeSigningBlock, centralDirectory, endOfCentralDirectory});
                } catch (DigestException e) {
                    throw new SecurityException("Failed to compute digest(s) of contents", e);
                }
                // Every declared digest must match the recomputed one, compared in constant time.
                for (int i = 0; i < size; i++) {
                    int algorithm = digestAlgorithms[i];
                    if (!MessageDigest.isEqual((byte[]) contentDigests.get(algorithm), actualDigests[i])) {
                        throw new SecurityException(getContentDigestAlgorithmName(algorithm).concat(" digest of contents did not verify"));
                    }
                }
                // Returns one certificate array per signer, in the order the signers appear.
                return (X509Certificate[][]) signerCertificates.toArray(new X509Certificate[signerCertificates.size()][]);
            }
            ((Buffer) pairs).position(nextEntryPosition);
        }
        // Reached when the pairs region is used up without finding the v2 ID.
        throw new ApkSignatureMissingException("No APK Signature Scheme v2 block in APK Signing Block");
    }

    /**
     * Opens the file read-only. The finally block closes it whether verification returns or
     * throws.
     */
    public static X509Certificate[][] verifyApkAtPath(String path) throws ApkSignatureMissingException, IOException {
        RandomAccessFile file = new RandomAccessFile(path, "r");
        X509Certificate[][] certificates;
        try {
            certificates = verifyApk(file);
            file.close();
        } finally {
            try {
                file.close();
            } catch (IOException e) {
                // Closing errors are ignored.
            }
        }
        return certificates;
    }

    /**
     * Names the digest for the indexes that toDigestIndex produces and that key the content
     * digests map.
     */
    public static String getContentDigestAlgorithmName(int digestAlgorithm) {
        if (digestAlgorithm == 1) {
            return "SHA-256";
        }
        if (digestAlgorithm == 2) {
            return "SHA-512";
        }
        throw new IllegalArgumentException(MessageText.withInt("Unknown content digest algorthm: ", digestAlgorithm));
    }

    /**
     * Builds a JSON object with "firstline" (uri and verb), an optional "headers" array of
     * name/value objects, and an optional Base64 "body".
     */
    public static final JsonObject toJsonRequest(HttpRequest request) {
        JsonObject json = new JsonObject();
        JsonObject firstLine = new JsonObject();
        firstLine.addProperty("uri", request.url.text);
        firstLine.addProperty("verb", request.method);
        json.add("firstline", firstLine);
        HttpHeaders headers = request.headers;
        // The headers array is left out entirely when there are no headers, not written as an
        // empty array.
        if (headers.size() > 0) {
            JsonArray headerArray = new JsonArray();
            Iterator iterator = headers.iterator();
            while (true) {
                Iterator headerIterator = iterator;
                if (!headerIterator.hasNext()) {
                    break;
                }
                Pair header = (Pair) headerIterator.next();
                JsonObject headerJson = new JsonObject();
                headerJson.addProperty("name", (String) header.first);
                headerJson.addProperty("value", (String) header.second);
                headerArray.add(headerJson);
            }
            json.add("headers", headerArray);
        }
        HttpBody body = request.body;
        if (body != null) {
            // The body is serialized with toString and encoded as UTF-8 before Base64 encoding.
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            Preconditions.checkExpression(bytes, "getBytes(...)");
            // Base64.DEFAULT breaks long output into lines.
            json.addProperty("body", Base64.encodeToString(bytes, Base64.DEFAULT));
        }
        return json;
    }

    /**
     * Returns a slice that shares content with the source buffer and has its byte order, then
     * advances the source past the field.
     */
    public static ByteBuffer readLengthPrefixedBuffer(ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer.remaining() < 4) {
            throw new IOException("Remaining buffer too short to contain length of length-prefixed field. Remaining: " + byteBuffer.remaining());
        }
        int length = byteBuffer.getInt();
        if (length >= 0) {
            if (length <= byteBuffer.remaining()) {
                return sliceBuffer(byteBuffer, length);
            }
            throw new IOException("Length-prefixed field longer than remaining buffer. Field length: " + length + ", remaining: " + byteBuffer.remaining());
        }
        // Unlike the other failures here, a negative length throws IllegalArgumentException, not
        // IOException.
        throw new IllegalArgumentException("Negative length");
    }

    public static InitializationStatus createInitializationStatus(InitializationState initializationState, String description, int latency) {
        Preconditions.checkParameter(initializationState, "initializationState");
        Preconditions.checkParameter(description, "description");
        return new InitializationStatus(initializationState, description, latency);
    }

    /**
     * Bit 1 of mask replaces the state with NOT_STARTED and bit 2 replaces the description with
     * "". For example, mask 3 applies both. Latency is always 0.
     */
    public static InitializationStatus createInitializationStatusOrDefault(InitializationState initializationState, String description, int mask) {
        if ((mask & 1) != 0) {
            initializationState = InitializationState.NOT_STARTED;
        }
        if ((mask & 2) != 0) {
            description = "";
        }
        return createInitializationStatus(initializationState, description, 0);
    }

    /**
     * Each top-level field is optional and becomes null when absent. ad_json, when present, must
     * be an object, or getAsJsonObject throws.
     */
    public static AdResponse parseAdResponse(JsonObject json) {
        JsonElement adHtmlElement = json.get("ad_html");
        String adMid = null;
        String adHtml = adHtmlElement != null ? adHtmlElement.getAsString() : null;
        JsonElement baseUrlElement = json.get("ad_base_url");
        String baseUrl = baseUrlElement != null ? baseUrlElement.getAsString() : null;
        JsonElement adJsonElement = json.get("ad_json");
        JsonObject adJson = adJsonElement != null ? adJsonElement.getAsJsonObject() : null;
        JsonElement adsParent = json.get("ad_json");
        // adMid comes from the first entry of ad_json.ads. It stays null when there is no array or
        // no first object, and it is "" when that entry lacks ad_mid.
        JsonArray ads = JsonUtils.getArray(adsParent != null ? adsParent.getAsJsonObject() : null, "ads");
        boolean hasSlotAdMid = false;
        if (ads != null) {
            JsonObject firstAd = JsonUtils.getObject(ads, 0);
            if (firstAd != null) {
                adMid = JsonUtils.getString(firstAd, "ad_mid", "");
            }
        }
        JsonElement slotsParent = json.get("ad_json");
        if (slotsParent != null) {
            JsonArray slots = JsonUtils.getArray(slotsParent.getAsJsonObject(), "slots");
            if (slots != null) {
                JsonObject firstSlot = JsonUtils.getObject(slots, 0);
                if (firstSlot != null) {
                    JsonArray slotAds = JsonUtils.getArray(firstSlot, "ads");
                    if (slotAds != null) {
                        JsonObject firstSlotAd = JsonUtils.getObject(slotAds, 0);
                        if (firstSlotAd != null) {
                            String slotAdMid = JsonUtils.getString(firstSlotAd, "ad_mid", "");
                            // hasSlotAdMid is true only when the first ad of the first slot has an
                            // ad_mid that is not blank.
                            if (slotAdMid != null && !StringsKt.isBlank(slotAdMid)) {
                                hasSlotAdMid = true;
                            }
                        }
                    }
                }
            }
        }
        return new AdResponse(adHtml, baseUrl, adJson, adMid, hasSlotAdMid);
    }

    public static int getMinSdkVersion(int value) {
        return NumericText.pick(value, 3, 2, 1, 10);
    }

    /**
     * A blank string, meaning empty or whitespace only, returns null without calling transform.
     */
    public static Object ifNotBlank(String text, Function1 transform) {
        Preconditions.checkParameter(text, "<this>");
        if (StringsKt.isBlank(text)) {
            return null;
        }
        return transform.invoke(text);
    }

    /**
     * Escapes bytes C-style: quotes, apostrophes and backslashes get a backslash, and common
     * control bytes use letter escapes.
     */
    public static String quoteBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                sb.append("\\a");
                                break;
                            case 8:
                                sb.append("\\b");
                                break;
                            case 9:
                                sb.append("\\t");
                                break;
                            case 10:
                                sb.append("\\n");
                                break;
                            case 11:
                                sb.append("\\v");
                                break;
                            case 12:
                                sb.append("\\f");
                                break;
                            case 13:
                                sb.append("\\r");
                                break;
                            default:
                                // Printable ASCII from 32 to 126 is copied as is; every other byte
                                // falls through to a three-digit octal escape.
                                if (b >= 32 && b <= 126) {
                                    sb.append((char) b);
                                    break;
                                }
                                // Octal escape for non-printable bytes.
                                sb.append('\\');
                                // The shifts read the low eight bits even for negative bytes. For
                                // example, -1 (0xFF) becomes \377 and 0 becomes \000.
                                sb.append((char) (((b >>> 6) & 3) + 48));
                                sb.append((char) (((b >>> 3) & 7) + 48));
                                sb.append((char) ((b & 7) + 48));
                                break;
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * The view is made non-clickable and non-focusable in every case, even when no image is set.
     * An empty string, missing resources or metrics, or invalid Base64 return silently.
     */
    public static void setBase64Background(Context context, View view, String encodedImage) {
        Preconditions.checkParameter(context, "context");
        view.setClickable(false);
        view.setFocusable(false);
        if (TextUtils.isEmpty(encodedImage)) {
            return;
        }
        // Prefers the application context's resources when one is available.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            return;
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(encodedImage, Base64.DEFAULT);
            Preconditions.checkNotNull(bytes);
        } catch (IllegalArgumentException e) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        // The bitmap is scaled for the display density and tiled in both directions to fill the
        // view's background.
        bitmapDrawable.setTargetDensity(displayMetrics.densityDpi);
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        bitmapDrawable.setTileModeXY(tileMode, tileMode);
        view.setBackground(bitmapDrawable);
    }

    /**
     * Reads click settings with defaults for missing fields. Any failure is logged and replaced by
     * a default ClickSignals, so the method does not return null.
     */
    public static ClickSignals parseClickSignals(JsonObject json) {
        ClickSignals clickSignals;
        ArrayList allowedHeaders;
        try {
            String clickString = JsonUtils.getString(json, "click_string", "");
            String reportUrl = JsonUtils.getString(json, "report_url", "");
            boolean nonMaliciousReportingEnabled = JsonUtils.getBoolean(json, "non_malicious_reporting_enabled", false);
            boolean protectionEnabled = JsonUtils.getBoolean(json, "protection_enabled", false);
            JsonArray headerArray = JsonUtils.getArray(json, "allowed_headers");
            if (headerArray == null) {
                allowedHeaders = new ArrayList();
            } else {
                ArrayList headers = new ArrayList();
                Iterator it = headerArray.iterator();
                int index = 0;
                while (it.hasNext()) {
                    // Guards the element counter against int overflow; the counter is not
                    // otherwise used.
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        JsonElement element = (JsonElement) it.next();
                        Preconditions.checkNotNull(element);
                        // An element that cannot be read as a string throws, and the whole parse
                        // falls back to the default ClickSignals.
                        String header = element.getAsString();
                        if (header != null) {
                            headers.add(header);
                        }
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                allowedHeaders = headers;
            }
            clickSignals = new ClickSignals(clickString, reportUrl, nonMaliciousReportingEnabled, protectionEnabled, allowedHeaders);
        } catch (Exception e) {
            List messages = ZipUtils.errorReport(e, e).messages;
            String message = e.getMessage();
            if (message == null) {
                message = e.getClass().getName();
            }
            messages.add(message);
            clickSignals = null;
        }
        if (clickSignals == null) {
            return new ClickSignals();
        }
        return clickSignals;
    }

    /**
     * Sets the keep-alive time from a duration flag with a 10-second default, then sets both core
     * and maximum size to poolSize.
     */
    public static void configureThreadPool(ThreadPoolExecutor threadPoolExecutor, int poolSize, Flags flags) {
        Preconditions.checkParameter(flags, "flags");
        threadPoolExecutor.setKeepAliveTime(TimeSpan.toMillis(((TimeSpan) flags.get("gad:thread_keep_alive_time", toDuration(10, TimeUnit.SECONDS, "gad:thread_keep_alive_time"), FlagType.DURATION)).rawValue), TimeUnit.MILLISECONDS);
        // Order matters: the core size may never exceed the maximum size.
        if (poolSize > threadPoolExecutor.getMaximumPoolSize()) {
            // Growing from a maximum of 4 to 8 raises the maximum first, so the core size never
            // exceeds it.
            threadPoolExecutor.setMaximumPoolSize(poolSize);
            threadPoolExecutor.setCorePoolSize(poolSize);
            return;
        }
        // Shrinking, for example from 8 to 2, lowers the core size first, so the maximum never
        // drops below it.
        threadPoolExecutor.setCorePoolSize(poolSize);
        threadPoolExecutor.setMaximumPoolSize(poolSize);
    }

    public static final URL appendFirebaseIds(URL url, FirebaseAnalyticsIds firebaseAnalyticsIds, Flags flags) throws MalformedURLException {
        String placeholder;
        Preconditions.checkParameter(url, "<this>");
        Preconditions.checkParameter(firebaseAnalyticsIds, "firebaseAnalyticsIds");
        String urlString = url.toString();
        Preconditions.checkExpression(urlString, "toString(...)");
        // Without flags, or without a configured placeholder, a fixed default placeholder is used.
        if (flags == null || (placeholder = flags.getFbsaeidPlaceholder()) == null) {
            placeholder = "%5Bgw_fbsaeid%5D";
        }
        // Every occurrence of the placeholder is replaced with the app event ID, matching case
        // exactly, before the URL is parsed.
        Uri.Builder buildUpon = Uri.parse(StringsKt.replace(urlString, placeholder, firebaseAnalyticsIds.appEventId, false)).buildUpon();
        buildUpon.appendQueryParameter("gmp_app_id", firebaseAnalyticsIds.gmpAppId);
        buildUpon.appendQueryParameter("fbs_aiid", firebaseAnalyticsIds.appInstanceId);
        // fbs_aeid is appended only when the URL does not already carry it, while gmp_app_id and
        // fbs_aiid are always appended.
        if (buildUpon.build().getQueryParameter("fbs_aeid") == null) {
            buildUpon.appendQueryParameter("fbs_aeid", firebaseAnalyticsIds.appEventId);
        }
        return new URL(buildUpon.build().toString());
    }

    /**
     * Returns a slice of the next size bytes with the same byte order, and moves the source
     * position past them.
     */
    public static ByteBuffer sliceBuffer(ByteBuffer byteBuffer, int size) {
        if (size < 0) {
            throw new IllegalArgumentException(MessageText.withInt("size: ", size));
        }
        int limit = byteBuffer.limit();
        int position = byteBuffer.position();
        int end = size + position;
        // end < position catches int overflow when the sum wraps. For example, position 10, limit
        // 100 and size 20 give a slice of bytes 10 to 29 and leave the position at 30.
        if (end >= position && end <= limit) {
            byteBuffer.limit(end);
            try {
                ByteBuffer slice = byteBuffer.slice();
                slice.order(byteBuffer.order());
                byteBuffer.position(end);
                return slice;
            } finally {
                // The original limit is restored even if slicing throws.
                byteBuffer.limit(limit);
            }
        }
        throw new BufferUnderflowException();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked exceptions pass through
        // undeclared. The method never returns, and callers write throw only to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
