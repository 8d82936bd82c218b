package app.status;

import androidx.work.WorkInfo;

/** Download states are WorkInfo states counted from 1 (3 succeeded, 4 failed). */
public final class DownloadStatusUtils {
    private DownloadStatusUtils() {
    }

    /** Whether the download has ended (succeeded, failed or cancelled). */
    public static boolean isFinished(int state) {
        return state >= 1 && state <= WorkInfo.State.values().length && WorkInfo.State.values()[state - 1].isFinished();
    }
}
