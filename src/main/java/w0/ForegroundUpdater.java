package w0;

import android.content.Context;

import androidx.work.ForegroundInfo;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Lets work move to the foreground for the work with the given id; the future completes when the
 * request is handled.
 */
public interface ForegroundUpdater {
  ListenableFuture<Void> setForegroundAsync(Context context, UUID id, ForegroundInfo foregroundInfo);
}
