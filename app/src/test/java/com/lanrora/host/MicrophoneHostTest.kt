package com.lanrora.host

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanrora.util.VoiceRecorder
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Voice message: MediaRecorder runs on this host but hears nothing, so the recording is discarded as unreadable. */
@RunWith(RobolectricTestRunner::class)
class MicrophoneHostTest {
    @Test
    fun voiceRecordingWithoutSoundIsDiscarded() {
        val recorder = VoiceRecorder(ApplicationProvider.getApplicationContext<Context>())
        val file = recorder.start()
        assertNotNull(file)
        waitUntil("a second of recording") { recorder.elapsedDurationSec() >= 1 }
        assertNull(recorder.stop())
        assertNull(file!!.takeIf { it.exists() })
    }
}
