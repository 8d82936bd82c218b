package app.billing

import android.content.Context
import com.google.gson.Gson
import com.zennolix.app.glassifydark.R
import dev.ralvirex.frames.data.models.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Downloads the wallpaper list from the URL of the string wallpapers_list_url (the setting
 * wallpapers.listUrl overrides it).
 */
class WallpaperRepository(private val context: Context) {
    /** The list the last fetchWallpapersList() got. */
    var wallpapers: List<Wallpaper> = emptyList()
        private set

    /** Downloads the list into [wallpapers]; a failed download throws and keeps the old list. */
    suspend fun fetchWallpapersList() {
        wallpapers = download(null)
    }

    /** The wallpapers of the collection [collectionName], downloaded with the API key if there is one. */
    suspend fun getWallpapers(collectionName: String, key: String?): List<Wallpaper> =
        download(key).filter { collectionName in it.collectionNames }

    private suspend fun download(key: String?): List<Wallpaper> = withContext(Dispatchers.IO) {
        val url = System.getProperty("wallpapers.listUrl") ?: context.getString(R.string.wallpapers_list_url)
        val request = Request.Builder().url(url)
        if (!key.isNullOrEmpty()) request.header("x-api-key", key)
        OkHttpClient().newCall(request.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("wallpaper list: HTTP ${response.code}")
            Gson().fromJson(response.body!!.string(), Array<Wallpaper>::class.java).toList()
        }
    }
}
