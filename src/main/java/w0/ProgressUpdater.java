package w0;

import android.content.Context;

import androidx.work.Data;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Reports progress data for the work with the given id; the future completes when the data is
 * stored.
 */
public interface ProgressUpdater {
  ListenableFuture<Void> updateProgress(Context context, UUID id, Data data);
}
