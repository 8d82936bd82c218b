/*
 * Holds what a profile write needs: a name, a target file, an executor for results and the
 * callback that receives them. The constructor picks a table of version bytes for the running API
 * level. The other methods open a profile asset and post result codes, with their payloads, to the
 * executor.
 */
package app.startup;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class ProfileSaver {

    public final String name;
    public final File file;
    public final Executor executor;
    public final ResultCallback callback;
    public final byte[] versionBytes;
    public ProfileFile[] profiles;
    public byte[] data;
    public boolean done = false;

    public ProfileSaver(AssetManager assetManager, Executor executor, ResultCallback resultCallback, String str, File file) {
        this.executor = executor;
        this.callback = resultCallback;
        this.name = str;
        this.file = file;
        int i = Build.VERSION.SDK_INT;
        // Version bytes for this API level; stays null where no table applies.
        byte[] bArr = null;
        // API 24 and 25 share one table, 28 to 30 share another, and 31 to 34 share a fourth;
        // below 24 or above 34 the value stays null.
        if (i <= 34) {
            if (i == 24 || i == 25) {
                bArr = HeaderTables.V24;
            } else if (i == 26) {
                bArr = HeaderTables.V26;
            } else if (i == 27) {
                bArr = HeaderTables.V27;
            } else if (i == 28 || i == 29 || i == 30) {
                bArr = HeaderTables.V28;
            } else if (i >= 31) {
                bArr = HeaderTables.V31;
            }
        }
        this.versionBytes = bArr;
    }

    /**
     * Returns null when the asset cannot be opened. A compressed asset cannot be opened through a
     * file descriptor, so that failure is also reported to the callback; any other IOException
     * propagates.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String str) throws IOException {
        try {
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e2) {
            String message = e2.getMessage();
            if (message != null && message.contains("compressed")) {
                this.callback.onCompressedProfile();
            }
            return null;
        }
    }

    /**
     * The result runs on the executor, not on the calling thread.
     */
    public final void postResult(int i, Serializable obj) {
        this.executor.execute(new ResultTask(i, 0, this, obj));
    }
}
