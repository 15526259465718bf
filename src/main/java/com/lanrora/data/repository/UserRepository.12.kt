package com.lanrora.data.repository

import android.net.Uri
import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.PhotoInfo
import com.lanrora.util.AppErrors
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import okhttp3.MultipartBody
import retrofit2.Response
import timber.log.Timber

@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi
) {

    /**
     * Never throws for upload errors; network and HTTP failures both come back as a failed Result
     * with a user-facing message.
     */
    suspend fun uploadPhoto(uri: Uri, isMain: Boolean, maxAttempts: Int): Result<PhotoInfo> {
        return try {
            val part = createFilePart(uri, "file")
            val mainRb = MultipartBody.Part.createFormData("isMain", isMain.toString())

            // Retry limitado só para erro de rede (IOException).
            // Erro HTTP 4xx/5xx falha cedo, sem nova tentativa.
            val response = kotlin.run {
                var result: Response<PhotoInfo>? = null
                var attempt = 0
                while (true) {
                    try {
                        result = api.uploadPhoto(part, mainRb)
                        break
                    } catch (e: IOException) {
                        // maxAttempts of 1 or less means the first network error is rethrown with
                        // no retry.
                        attempt++
                        if (attempt >= maxAttempts) throw e
                        Timber.tag("UserRepository")
                            .w("uploadPhoto attempt $attempt failed (${e.javaClass.simpleName}), retrying")
                        // Linear backoff: 800 ms after the first failure, 1600 ms after the
                        // second.
                        delay(attempt * 800L)
                    }
                }
                // The loop only exits after a response is assigned.
                checkNotNull(result)
            }

            val info = response.body()
            // A 2xx response with an empty body still counts as a failure.
            if (response.isSuccessful && info != null) {
                Result.success(info)
            } else {
                Timber.tag("UserRepository").e("uploadPhoto failed: HTTP ${response.code()}")
                Result.failure(AppMessageException(
                    response.errorBody()?.string().mensagemDoServidor()
                        ?: AppStrings.get(R.string.erro_ao_enviar_foto)
                ))
            }
        } catch (e: Exception) {
            Timber.tag("UserRepository").e("uploadPhoto exception: ${e.javaClass.simpleName}")
            Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_enviar_foto)))
        }
    }


}
