package com.lanrora.host

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import com.lanrora.MainActivity
import com.lanrora.application.R
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The media studio on a host with no camera (CameraX) and no codec (Media3 Transformer). */
@RunWith(RobolectricTestRunner::class)
class MediaHostTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    private fun text(id: Int) = compose.activity.getString(id)

    /** Signed in, with location (the routes wait for it) and the given permissions; opens [route]. */
    private fun open(route: String, vararg permissions: String) {
        signIn(newAccount("Ana"))
        shadowOf(compose.activity.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, *permissions
        )
        compose.runOnUiThread { compose.activity.navigationRoute.value = route }
    }

    private fun openPhotoStudio(vararg permissions: String) {
        open("photo_gallery", *permissions)
        val add = hasText(text(R.string.adicionar_foto_principal))
        compose.waitUntil(15_000) { shown(add) }
        compose.onNode(add).performClick()
        compose.waitUntil(10_000) { shown(isDialog()) }
    }

    /** The photo studio's CameraX finds no camera here; the gallery screen shows that answer and the studio stays open. */
    @Test
    fun photoStudioCameraFindsNoCamera() {
        openPhotoStudio(Manifest.permission.CAMERA)
        compose.waitUntil(10_000) { shown(hasText("camera", substring = true, ignoreCase = true)) }
        assertTrue(shown(isDialog()))
    }

    /** The camera permission refused shows the code's own message. */
    @Test
    fun refusedCameraPermissionShowsItsMessage() {
        openPhotoStudio()
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in request.requestedPermissions)
        compose.runOnUiThread {
            compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        compose.waitUntil(10_000) { shown(hasText(text(R.string.permissao_de_camera_necessaria))) }
    }

    /**
     * A gallery video with a filter goes through VideoComposer's Media3 Transformer export; on this
     * host the export fails, the file is dropped and the editor stays open with nothing published.
     */
    @Test
    fun albumVideoExportEndsOnTheHostsAnswer() {
        open("couple_media_album/1?name=Nos", Manifest.permission.CAMERA)
        val activity = compose.activity
        // What the system picker hands back: a content uri of a video (this host has no real one to give).
        val video = File(activity.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048)) }
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", video)
        val videosTab = hasText(text(R.string.videos_2).substringBefore("("), substring = true)
        compose.waitUntil(15_000) { shown(videosTab) }
        compose.onNode(videosTab).performClick()
        compose.onNode(hasText(text(R.string.novo_video))).performClick()
        compose.waitUntil(10_000) { shown(isDialog()) }
        // The camera's gallery button (its only unlabelled button).
        compose.onNode(hasClickAction() and hasAnyAncestor(isDialog()) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))
            .performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))

        val publish = hasText(text(R.string.publicar_no_album))
        compose.waitUntil(10_000) { shown(publish) }
        compose.onNode(hasText("Dourado")).performClick()
        compose.onNode(publish).performClick()
        compose.waitUntil(5_000) { shown(hasText("Exportando", substring = true)) }
        waitUntil("the Transformer's answer") { ShadowLog.getLogsForTag("VideoComposer").any { "Falha ao exportar" in it.msg } }
        compose.waitUntil(5_000) { shown(publish) }
        assertTrue(shown(isDialog()))
        assertTrue(activity.cacheDir.listFiles()!!.none { it.name.startsWith("composer_") })
    }

    /** A video message the other sent plays in the chat's bubble; this host can't decode it and the bubble says so. */
    @Test
    fun chatVideoPlaybackEndsOnTheHostsAnswer() {
        val chat = matchWithMessage("Olha isso")
        val base = Backend.server.baseUrl()
        val http = OkHttpClient()
        val login = """{"email":"${chat.other.email}","password":"Segredo#123"}""".toRequestBody("application/json".toMediaType())
        val token = http.newCall(Request.Builder().url(base + "auth/login").post(login).build()).execute()
            .use { Regex("\"accessToken\"\\s*:\\s*\"([^\"]+)").find(it.body!!.string())!!.groupValues[1] }
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "VIDEO")
            .addFormDataPart("file", "clip.mp4", ByteArray(2048).toRequestBody("video/mp4".toMediaType())).build()
        http.newCall(Request.Builder().url(base + "chat/${chat.matchId}/messages/upload").header("Authorization", "Bearer $token").post(upload).build())
            .execute().use { check(it.isSuccessful) }

        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        compose.runOnUiThread { compose.activity.navigationRoute.value = "chat/${chat.matchId}" }
        compose.waitUntil(15_000) { shown(hasText("clip.mp4")) }
        waitUntil("the player's answer") { shown(hasText(text(R.string.erro_ao_carregar))) }
        assertTrue(shown(hasText(text(R.string.tentar_novamente))))
    }
}
