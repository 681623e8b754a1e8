/*
 * Asynchronous source of app set ID info, returned as a Task that completes with an AppSetIdInfo.
 */
package app.setid;

import com.google.android.gms.tasks.Task;

public interface AppSetIdClient {
    Task<AppSetIdInfo> getAppSetIdInfo();
}
