/*
 * Builds an AppSetIdClient for a context, backed by AppSetIdClientImpl.
 */
package app.setid;

import android.content.Context;

import app.setid.impl.AppSetIdClientImpl;

public final class AppSetIdClientFactory {
  public static AppSetIdClient createClient(Context context) {
    return new AppSetIdClientImpl(context);
  }
}
