package app.setid.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import app.setid.AppSetIdClient;
import app.setid.AppSetIdInfo;

/**
 * Stand-in for Play services' app set ID service: a completed task with an ID made once for this
 * app and kept in its preferences, in the app scope.
 */
public class AppSetIdClientImpl implements AppSetIdClient {
    private final SharedPreferences preferences;

    public AppSetIdClientImpl(Context context) {
        preferences = context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
    }

    @Override
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        return Tasks.forResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
    }
}
