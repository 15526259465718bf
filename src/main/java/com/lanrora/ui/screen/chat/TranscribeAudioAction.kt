/*
 * Calls the view model's transcreverAudio with the message id captured at construction.
 */
package com.lanrora.ui.screen.chat

import com.lanrora.viewmodel.ChatViewModel

internal class TranscribeAudioAction(private val viewModel: ChatViewModel, private val mid: String) : () -> Unit { override fun invoke() = viewModel.transcreverAudio(mid) }
