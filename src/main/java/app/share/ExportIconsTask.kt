/*
 * Exports the icon of each given item as a PNG into a cleared temp directory, then bundles those
 * files into one archive. Items are processed in list order: each name is cleaned into a file name
 * and made unique with a numeric suffix, and its bitmap is written. Next, SaveItemFilesTask writes
 * further files under a shared timestamp, and CreateArchiveTask packs every collected file using
 * that same stamp. The result pairs the archive file with the string SaveItemFilesTask returned; a
 * null context or missing temp directory yields a null file and an empty string.
 */
package app.share

import android.content.Context
import app.billing2.StringUtils
import app.util.AndroidFileUtils
import app.util.saveBitmap
import app.view.util.AppUtilKt
import app.widgets2.ItemModel
import java.io.File
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportIconsTask(private val context: Context?, val apps: ArrayList<ItemModel>,
                      val useAppName: Boolean, val keepAlpha: Boolean) {
    suspend operator fun invoke() : Pair<File?, String?> {
        if (context==null) return Pair(null, "")
        val temp = ShareManager.tempDir(context)
            ?: return Pair(null, "")
        withContext(Dispatchers.IO) { StateUpdateTask(context, true)() }
        // The directory is emptied and recreated, so files from an earlier export never end up in
        // this archive.
        AndroidFileUtils.clearDirectory(temp)
        AndroidFileUtils.makeDirectory(temp)
        val saveFiles = ArrayList<File>()
        val saveapps = ArrayList<Pair<String, ItemModel>>()
        // how many icons were already saved under each cleaned name
        val savenames = ArrayList<Pair<String, Int>>()
        for (currentApp in this.apps) {
            if (currentApp.icon != null) {
                // The name is cleaned in stages: a leading digit gets an "a_" prefix, NFKD splits
                // accented letters, the combining marks are stripped, and the result is slugged
                // and its spaces turned into underscores.
                var nameApp =
                    if (currentApp.name.firstOrNull()?.isDigit() == true) "a_"+currentApp.name
                    else currentApp.name
                nameApp = Normalizer.normalize(nameApp, Normalizer.Form.NFKD)
                nameApp =
                    nameApp.replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")
                nameApp = AppUtilKt.toSlug(nameApp)
                nameApp = StringUtils.cleanName(nameApp).replace(" ", "_")
                // With three items that clean to "mail", the names become "mail", "mail_1" and
                // "mail_2", because the suffix is the count stored before this item.
                val pair = savenames.find { it.first == nameApp }
                val newName = if (pair != null) nameApp + "_" + pair.second else nameApp
                val exportIcon =
                    File(temp, if (useAppName) currentApp.packageName + ".png" else "$newName.png")
                try {
                    if (saveBitmap(
                            exportIcon,
                            currentApp.icon?.let { AppUtilKt.toBitmap(it) }
                        )
                    ) {
                        saveFiles.add(exportIcon)
                    }
                    // The first item under a name finds no entry, so count is 1; indexOfFirst then
                    // returns -1 and removeAt throws, which is caught below.
                    val count = (savenames.find { it.first == nameApp }?.second ?: 0) + 1
                    try {
                        savenames.removeAt(savenames.indexOfFirst { it.first == nameApp })
                    } catch (e: Exception) {
                        // no earlier entry for this name
                    }
                    savenames.add(Pair(nameApp, count))
                    // The item is recorded even when saveBitmap returned false; only an exception
                    // skips it.
                    saveapps.add(Pair(newName, currentApp))
                } catch (e: Exception) {
                    // items that fail to save are skipped
                }
            }
        }
        // One timestamp names both the item files and the archive, so their names match.
        val cSDF = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val c_date = cSDF.format(Date())
        val stamp = AppUtilKt.toSlug(c_date)
        val saved = withContext(Dispatchers.IO) { SaveItemFilesTask(context, useAppName, saveapps, stamp)() }
        val list = saved.first
        val archiveError = saved.second
        saveFiles.addAll(list)
        val saveResult = withContext(Dispatchers.IO) { CreateArchiveTask(saveFiles, keepAlpha, temp, stamp)() }
        return Pair(saveResult, archiveError)
    }
}
