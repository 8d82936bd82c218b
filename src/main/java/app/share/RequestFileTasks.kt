/*
 * Three steps of building an icon request. StateUpdateTask clears ShareManager's request folder.
 * SaveItemFilesTask turns the chosen pairs of drawable and app into a JSON string or into three
 * XML files in that folder. CreateArchiveTask zips a list of files into one archive. The tasks
 * share only the folder from ShareManager.tempDir, and the caller sets the order they run in.
 */
package app.share

import android.content.Context
import com.google.gson.Gson
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import model.ItemModel

/** Cleans the request folder: everything, or all but the archives. */
class StateUpdateTask(private val context: Context?, private val all: Boolean) {
    operator fun invoke() {
        // A null context or a null cache folder ends the task with nothing deleted.
        val dir = context?.let { ShareManager.tempDir(it) } ?: return
        // With all false only files with the zip extension survive, so earlier archives stay; a
        // missing folder makes listFiles return null, and the cleanup is skipped.
        dir.listFiles()?.filter { all || it.extension != "zip" }?.forEach { it.deleteRecursively() }
    }
}

/**
 * The request files for the saved icons (pairs of drawable name and app): for an upload the JSON
 * of the apps, else appfilter.xml, appmap.xml and theme_resources.xml.
 */
class SaveItemFilesTask(private val context: Context, private val upload: Boolean,
                        private val apps: List<Pair<String, ItemModel>>, private val stamp: String) {
    operator fun invoke(): Pair<ArrayList<File>, String?> {
        val files = ArrayList<File>()
        if (upload) {
            val json = apps.map {
                mapOf("name" to it.second.name, "packageName" to it.second.packageName,
                    "componentInfo" to it.second.componentInfo, "drawable" to it.first)
            }
            // The upload path writes no files: it returns an empty list with the JSON, one object
            // per pair with the keys name, packageName, componentInfo and drawable.
            return Pair(files, Gson().toJson(json))
        }
        // With no folder, the result is an empty list and no JSON, and CreateArchiveTask then
        // makes no archive.
        val dir = ShareManager.tempDir(context) ?: return Pair(files, null)
        // Each file gets the XML header, the root tag, one indented line per pair in list order,
        // and the closing tag; an empty list writes just the root.
        fun write(name: String, root: String, line: (String, ItemModel) -> String) {
            val text = StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<$root>\n")
            for ((drawable, app) in apps) text.append("    ").append(line(drawable, app)).append('\n')
            files.add(File(dir, name).apply { writeText(text.append("</$root>\n").toString()) })
        }
        write("appfilter.xml", "resources") { d, app ->
            "<item component=\"ComponentInfo{${app.componentInfo}}\" drawable=\"$d\" />"
        }
        // substringAfter('/') keeps the activity part: com.a/com.a.Main gives com.a.Main.
        write("appmap.xml", "appmap") { d, app ->
            "<item class=\"${app.componentInfo.substringAfter('/')}\" name=\"$d\" />"
        }
        write("theme_resources.xml", "Theme") { d, app ->
            "<AppIcon name=\"${app.componentInfo}\" image=\"$d\" />"
        }
        return Pair(files, null)
    }
}

/** Zips the files into dir as request_<stamp>.zip (bundle_<stamp>.zip for a bundle). */
class CreateArchiveTask(private val files: ArrayList<File>, private val isBundle: Boolean,
                        private val dir: File, private val stamp: String) {
    operator fun invoke(): File? {
        // An empty list gives no archive at all rather than an empty zip.
        if (files.isEmpty()) return null
        val zip = File(dir, (if (isBundle) "bundle_" else "request_") + stamp + ".zip")
        return try {
            ZipOutputStream(zip.outputStream()).use { out ->
                for (file in files) {
                    // Entries are flat: each is named by its file name only, without its folder.
                    out.putNextEntry(ZipEntry(file.name))
                    file.inputStream().use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
            zip
        } catch (e: Exception) {
            null
        }
    }
}
