/*
 * Runnable that delivers an error to a session only while that session is still the one mapped to
 * the package. ConcurrentHashMap.remove(key, value) removes the entry atomically only if it maps
 * to an equal session. A session that was replaced or already removed gets no callback, and
 * concurrent runs for the same session deliver at most one error. The Bundle carries the package
 * name, error code and message to session.b.onError.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

public final class SessionErrorNotifier implements Runnable {
  public final com.google.android.play.core.hsdp.service.b service;
  public final String packageName;
  public final com.google.android.play.core.hsdp.service.j session;
  public final int errorCode;
  public final String errorMessage;

  public SessionErrorNotifier(
      com.google.android.play.core.hsdp.service.b service,
      String packageName,
      com.google.android.play.core.hsdp.service.j session,
      int errorCode,
      String errorMessage) {
    this.service = service;
    this.packageName = packageName;
    this.session = session;
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  @Override
  public void run() {
    ConcurrentHashMap sessions = service.c.c;
    if (sessions.remove(packageName, session)) {
      Bundle errorBundle = new Bundle();
      errorBundle.putString("targetPackage", packageName);
      errorBundle.putInt("errorCode", errorCode);
      errorBundle.putString("errorMessage", errorMessage);
      session.b.onError(errorBundle);
    }
  }
}
