/*
 * Retries a failed message through the view model, passing the Android context captured at
 * construction.
 */
package com.lanrora.ui.screen.chat

import android.content.Context
import com.lanrora.data.model.ChatMessage
import com.lanrora.viewmodel.ChatViewModel

internal class RetryFailedMessageAction(private val viewModel: ChatViewModel, private val message: ChatMessage, private val context: Context) : () -> Unit { override fun invoke() = viewModel.retryFailedMessage(message, context) }
