/*
 * Builds a multipart form part from an image URI for upload. JPEGs under 300 KB are sent
 * unchanged; other images go through ImageNormalizer (max dimension 1440, quality 80), and the
 * original URI is used if it returns null. The chosen URI's bytes are read, and then
 * deleteGeneratedUpload runs with the original and chosen URIs. The leading bytes of that data
 * then decide the final MIME type and file name.
 */
package com.lanrora.data.repository

import android.net.Uri

import com.lanrora.LanroRaApplication
import com.lanrora.application.R
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import com.lanrora.util.ImageNormalizer

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody


internal suspend fun buildFilePart(uri: Uri, partName: String): MultipartBody.Part {
    val appContext = LanroRaApplication.instance
    val contentResolver = appContext.contentResolver

    // Detect MIME type — fallback to actual URI extension, if content type is unknown.
    var mimeType = contentResolver.getType(uri) ?: run {
        // Only a ".png" suffix is recognized, so an unknown type on "photo.gif" is labeled
        // image/jpeg.
        if (uri.toString().endsWith(".png")) "image/png" else "image/jpeg"
    }

    fun Byte.unsigned() = toInt() and 0xFF
    // Returns null when the size can't be read, because runCatching swallows any exception.
    fun fileSize(): Long? = runCatching {
        if (uri.scheme == "file") uri.path?.let(::File)?.length()
        else contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
    }.getOrNull()
    // True only for a known size from 1 to 307,199 bytes that starts with FF D8 FF. Any failure
    // gives false, so the image is sent to normalization.
    fun isTinyJpeg() = runCatching {
        val size = fileSize()
        if (size == null || size <= 0 || size >= 300 * 1024) false else contentResolver.openInputStream(uri)?.use { s ->
            val h = ByteArray(3)
            s.read(h) == 3 && h[0].unsigned() == 0xFF && h[1].unsigned() == 0xD8 && h[2].unsigned() == 0xFF
        } ?: false
    }.getOrDefault(false)

    // Small JPEGs are uploaded as they are; other images are normalized when possible,
    // falling back to the original file if normalization fails.
    val jpegSource = if (isTinyJpeg()) uri else null
    val normalizedUri = if (jpegSource == null) ImageNormalizer(appContext).normalize(uri, maxDimension = 1440, quality = 80) else null
    val uploadUri = jpegSource ?: normalizedUri ?: uri
    // Only the fallback to the original URI keeps the resolver's or the guessed MIME type.
    if (jpegSource != null || normalizedUri != null) mimeType = "image/jpeg"

    val bytes = try {
        contentResolver.openInputStream(uploadUri)?.use { it.readBytes() }
            ?: throw AppMessageException(AppStrings.get(R.string.nao_foi_possivel_abrir_o_arquivo_de_imagem))
    } finally {
        // In finally, so this runs even when opening the stream throws.
        deleteGeneratedUpload(appContext, uri, uploadUri)
    }
    if (bytes.isEmpty()) throw AppMessageException(AppStrings.get(R.string.arquivo_de_imagem_esta_vazio))

    // Byte signatures override mimeType. For example, data starting 89 50 4E 47 becomes image/png
    // with the name photo.png. Only data that matches no signature keeps mimeType, and it is
    // always named photo.jpg.
    val (finalMime, fileName) = when {
        bytes.size >= 3 && bytes[0].unsigned() == 0xFF && bytes[1].unsigned() == 0xD8 && bytes[2].unsigned() == 0xFF -> "image/jpeg" to "photo.jpg"
        bytes.size >= 8 && bytes[0].unsigned() == 0x89 && bytes[1].unsigned() == 0x50 && bytes[2].unsigned() == 0x4E && bytes[3].unsigned() == 0x47 -> "image/png" to "photo.png"
        bytes.size >= 12 && bytes[0].unsigned() == 0x52 && bytes[1].unsigned() == 0x49 && bytes[8].unsigned() == 0x57 && bytes[9].unsigned() == 0x45 -> "image/webp" to "photo.webp"
        else -> mimeType to "photo.jpg"
    }

    return MultipartBody.Part.createFormData(partName, fileName, bytes.toRequestBody(finalMime.toMediaTypeOrNull()))
}
