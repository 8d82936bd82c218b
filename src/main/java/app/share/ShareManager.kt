package app.share

import android.content.Context
import java.io.File
import java.lang.reflect.Type
import model.ItemModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The request server: POST /request, the key in the TokenID header, the apps as a JSON part. */
interface RequestApi {
    @Multipart
    @POST("request")
    suspend fun upload(
        @Header("TokenID") key: String,
        @Part("apps") apps: String?,
        @Part archive: MultipartBody.Part
    ): UploadResult
}

class UploadResult(val status: String?, val message: String?)

object ShareManager {
    @Volatile
    var isBusy = false

    /** No request limit is set: every request may be sent. */
    fun checkShare(context: Context?, items: List<ItemModel>, update: Boolean) =
        ShareCheck(ShareStatus.NORMAL, -1)

    /** No request limit is kept, so a sent request changes nothing. */
    fun onShared(context: Context?, count: Int) {}

    /** The folder the request files are written to (FileProvider path "requests"). */
    fun tempDir(context: Context): File? = context.cacheDir?.let { File(it, "requests") }

    /** The setting requests.serverUrl points the upload elsewhere (a test's stand-in). */
    fun createApi(baseUrl: String): RequestApi = Retrofit.Builder()
        .baseUrl(System.getProperty("requests.serverUrl") ?: baseUrl)
        .addConverterFactory(JsonPartConverter)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RequestApi::class.java)

    /** Sends a String part as the JSON text it already is. */
    private object JsonPartConverter : Converter.Factory() {
        override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>,
                                          methodAnnotations: Array<out Annotation>, retrofit: Retrofit) =
            if (type != String::class.java) null
            else Converter<String, RequestBody> { it.toRequestBody("application/json".toMediaType()) }
    }
}
