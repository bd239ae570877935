/*
 * Holds the details of one finished request in final fields and returns them through the
 * RequestFinishedInfo getters, so every value must be supplied to the constructor. Only
 * getAnnotations adds logic; every other getter returns its field as stored, nulls included.
 */
package app.cronet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public class FinishedRequestInfo extends RequestFinishedInfo {
  public final String url;
  public final ArrayList annotations;
  public final ResponseMetrics metrics;
  public final int finishedReason;
  public final UrlResponseInfo responseInfo;
  public final CronetException exception;

  public FinishedRequestInfo(
      String url,
      ArrayList annotations,
      ResponseMetrics metrics,
      int finishedReason,
      UrlResponseInfo responseInfo,
      CronetException exception) {
    this.url = url;
    // The list reference is kept as given, not copied, so later changes the caller makes to it
    // show through getAnnotations.
    this.annotations = annotations;
    this.metrics = metrics;
    this.finishedReason = finishedReason;
    this.responseInfo = responseInfo;
    this.exception = exception;
  }

  @Override
  public final Collection getAnnotations() {
    // A null annotations list is reported as an empty immutable list, so callers can iterate
    // without a null check.
    return annotations != null ? annotations : Collections.emptyList();
  }

  @Override
  public final CronetException getException() {
    return exception;
  }

  @Override
  public final int getFinishedReason() {
    return finishedReason;
  }

  @Override
  public final UrlResponseInfo getResponseInfo() {
    return responseInfo;
  }

  @Override
  public final RequestFinishedInfo.Metrics getMetrics() {
    return metrics;
  }

  @Override
  public final String getUrl() {
    return url;
  }
}
