/*
 * Fetches a CalendarResponse for today's date. It ensures the Room database singleton exists,
 * reads the API key from it, builds the URL from the formatted date through NativeLib, and parses
 * the JSON body with Gson. A connection failure, a non-200 status or a parse error returns null
 * instead of throwing.
 */
package app.config.remote

import androidx.room.Room
import app.calendar.CalendarResponse
import app.billing2.StringUtils.readFromDatabase as readApiKey
import android.util.Log
import com.codecx.sharedmode.NativeLib
import com.google.gson.Gson
import dev.ralvirex.frames.DatabaseHelper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

class FetchResponseJob(private val loader: RemoteConfigLoader) {
    suspend fun fetchResponse(): CalendarResponse? {
        val context = loader.appContext
        // The shared database instance is created lazily, and allowMainThreadQueries lets the key
        // read run on whichever thread calls this.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = Room.databaseBuilder(
                context,
                DatabaseHelper::class.java,
                "my_database.db"
            ).allowMainThreadQueries().build()
        }
        val db = DatabaseHelper.instance
        val apiKey = readApiKey(db)
        Log.d("WebClient", "Key: <hidden>")
        // The pattern gives a two-digit day, a two-digit month and a four-digit year, separated by
        // hyphens.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val date = sdf.format(System.currentTimeMillis())
        val url = NativeLib.getDateUrl(date)
        val conn = try {
            URL(url).openConnection() as HttpURLConnection
        } catch (e: Exception) {
            return null
        }
        try {
            conn.requestMethod = "GET"
            conn.setRequestProperty("x-api-key", apiKey)
            conn.connect()
            // Only an exact 200 counts as success, so any other status, including other 2xx codes,
            // returns null.
            if (conn.responseCode != 200) return null
            val reader = BufferedReader(InputStreamReader(conn.inputStream))
            // Lines are joined without separators
            val resp = reader.use { it.lineSequence().joinToString("") }
            val gsonObj = Gson()
            val calendarResponse = gsonObj.fromJson(resp, CalendarResponse::class.java)
            return calendarResponse
        } catch (e: Exception) {
            return null
        } finally {
            // This runs on every path once the connection object exists, including the early
            // returns above.
            conn.disconnect()
        }
    }
}
