/*
 * Sends a photo-unlock answer to the view model, along with the message id and the other user's
 * id.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.State
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.UserProfile
import com.lanrora.viewmodel.ChatViewModel

/**
 * id falls back to _id; the other user's state is read when the answer arrives, and null is passed
 * if no profile is set.
 */
internal class PhotoUnlockAnswerHandler(private val message: ChatMessage, private val viewModel: ChatViewModel, private val otherUser: State<UserProfile?>) : (String) -> Unit { override fun invoke(answer: String) { viewModel.answerPhotoUnlockRequest(answer, message.id ?: message._id, otherUser.value?.id) } }
