/*
 * Runs as a WorkManager job. request() packs the URL and an optional name into the input data.
 * doWork() picks a folder by API level, works out the file name, downloads into a .part file and
 * then renames it, so a file under the final name is never half-written. Any failure returns
 * failure with no output; success returns the absolute path.
 */
package app.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.compat.ContextResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves an image from its URL under its name to the app's pictures folder, or below API 29 to a
 * folder of the app's name in the shared pictures folder (the viewer asks the permission first); a
 * file saved before is not downloaded again. The output names the file ("download_path") and tells
 * whether it is there ("download_file_existed").
 */
public final class DownloadWorker extends Worker {
    static final String URL = "url";
    static final String NAME = "name";

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static OneTimeWorkRequest request(String url, String name) {
        return new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .setInputData(new Data.Builder().putString(URL, url).putString(NAME, name).build())
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        String url = getInputData().getString(URL);
        // A missing or empty URL fails at once, before any folder or network work.
        if (url == null || url.isEmpty()) {
            return Result.failure();
        }
        Context context = getApplicationContext();
        // API 28 and below save to the shared pictures folder under the app's name; later versions
        // use the app's own external pictures folder.
        File folder = Build.VERSION.SDK_INT <= 28
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ContextResources.getAppName(context))
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is not available, so
        // files/Pictures in internal storage is used instead.
        if (folder == null) {
            folder = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        String path = url.replaceAll("[?#].*", "");
        String extension = path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.')) : ".jpg";
        String name = getInputData().getString(NAME);
        if (name == null || name.trim().isEmpty()) {
            // Without a name, the last path segment minus its extension is used: cat.png gives
            // cat.
            name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[^.]*$", "");
        }
        // Every character other than a word character, space, dot or hyphen becomes an underscore:
        // a/b:c with .png gives a_b_c.png.
        File file = new File(folder, name.replaceAll("[^\\w .-]", "_").trim() + extension);
        // A file already saved under this name is returned without any network call.
        if (!file.exists()) {
            File part = new File(folder, file.getName() + ".part");
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return Result.failure();
                }
                // The folder is created only after a successful response.
                folder.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                // The partial file is removed on any error, including a failure of the HTTP call
                // itself.
                part.delete();
                return Result.failure();
            }
            if (!part.renameTo(file)) {
                part.delete();
                return Result.failure();
            }
        }
        // download_file_existed is read after the save, so it is true both for a fresh download
        // and for an earlier one.
        return Result.success(new Data.Builder().putString("download_path", file.getAbsolutePath())
                .putBoolean("download_file_existed", file.exists()).build());
    }
}
