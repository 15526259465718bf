/*
 * Renders one group-chat message as a chat bubble in Jetpack Compose, choosing layout, colours and
 * content from the message fields and from whether the current user sent it. TelegramMessageBubble
 * is the entry point. It wraps the bubble in a horizontally draggable row and draws, in order, a
 * header, an optional quoted reply, a content body picked by a when over message type and
 * view-once flags, a footer with time and delivery ticks, and a reaction strip. All user actions
 * leave through the callback parameters. The only state kept here is the per-message drag offset
 * and small per-URL flags for video opening and image retry.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.pointer.pointerInput
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.ui.components.VideoPlayer
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl

/**
 * Apart from remembered UI flags, the caller owns everything: it decides isOutgoing and isOwner
 * and supplies replyTo already resolved, of which only senderId, senderName and content are read.
 * currentUserId is compared against reply senders, reaction user lists and delivery-status keys,
 * so it must be the viewing user's id. Every callback except onClick and onSenderClick defaults to
 * a no-op, so leaving one unset simply means that action does nothing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TelegramMessageBubble(
    message: ExploreGroupMessage,
    isOutgoing: Boolean,
    isOwner: Boolean,
    replyTo: ExploreGroupMessage?,
    currentUserId: Long,
    onClick: () -> Unit,
    onSenderClick: (String) -> Unit,
    onReplyAction: () -> Unit = {},
    onCopyAction: () -> Unit = {},
    onDeleteAction: () -> Unit = {},
    onHashtagClick: (String) -> Unit = {},
    onMentionClick: (String, String) -> Unit = { _, _ -> },
    onFileClick: (String) -> Unit = {},
    onPollOptionClick: (Int) -> Unit = {},
    onReactionClick: (String, List<Long>) -> Unit = { _, _ -> },
    audioSpeed: Float = 1f,
    onAudioSpeedChange: (Float) -> Unit = {}
) {
    // Density converts the dp thresholds below into pixels, because the gesture detector reports
    // drag deltas in pixels.
    val density = LocalDensity.current
    // Keyed on message.id so that when a list reuses this slot for another message, a
    // half-finished drag offset starts again from zero instead of carrying over.
    var dragOffset by remember(message.id) { mutableStateOf(0f) }
    // Release threshold in pixels. At density 2.75, 80.dp is 220 px, so the drag must reach at
    // least 220 px before a release counts as a swipe.
    val swipeTriggerPx = with(density) { 80.dp.toPx() }
    // Upper clamp for the drag. The gap between 80.dp and 100.dp lets the row overshoot the
    // threshold a little while the indicator stays at full opacity.
    val maxDragPx = with(density) { 100.dp.toPx() }
    // The row's translation follows this animated copy rather than dragOffset itself, so resetting
    // dragOffset to 0 on release animates the bubble back instead of snapping it.
    val animatedOffset by animateFloatAsState(dragOffset, label = "swipe-reply")
    // Any non-null deletedAt counts as deleted. This one flag disables long-press, replaces the
    // body with a placeholder and hides the edited label.
    val isDeleted = message.deletedAt != null
    // The gesture blocks call the latest callbacks without being restarted mid-gesture.
    val currentOnClick by rememberUpdatedState(onClick)
    val currentOnDeleteAction by rememberUpdatedState(onDeleteAction)

    // The outer Box lets the circular indicator sit behind the row at the start edge while the row
    // itself is translated over it.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Ícone de reply aparece no lado esquerdo conforme swipe (à direita)
        if (animatedOffset > 8f) {
            // The circle fades in with the drag. With swipeTriggerPx at 160 px (density 2), an
            // offset of 40 px gives progress 0.25 and a background alpha of 0.225. Past the
            // threshold progress caps at 1, giving alpha 0.9, and the 8f gate above keeps the
            // circle absent for tiny jitter.
            val progress = (animatedOffset / swipeTriggerPx).coerceAtMost(1f)
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 4.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(LanroRaColors.primary.copy(alpha = progress * 0.9f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.Reply, contentDescription = null,
                    modifier = Modifier.size(18.dp), tint = Color.White
                )
            }
        }

        // The offset is applied through graphicsLayer, so each drag frame moves the drawn row
        // without changing its measured layout.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp)
                .graphicsLayer { translationX = animatedOffset }
                // Arrastar para a direita além do limite dispara a ação de swipe
                .pointerInput(message.id) {
                    // onHorizontalDrag accumulates deltas clamped to 0..maxDragPx, so leftward
                    // drags never move the row and rightward ones stop at 100.dp. On release at or
                    // past swipeTriggerPx the stored callback fires once. Both release and cancel
                    // reset the offset to zero, and the animation carries the row back.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            if (dragOffset >= swipeTriggerPx) currentOnDeleteAction()
                            dragOffset = 0f
                        },
                        onDragCancel = { dragOffset = 0f },
                        onHorizontalDrag = { _, dragAmount ->
                            dragOffset = (dragOffset + dragAmount).coerceIn(0f, maxDragPx)
                        }
                    )
                },
            horizontalArrangement = if (isOutgoing) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Avatar do remetente (oculto para áudio)
            if (!isOutgoing && !message.messageType.equals("AUDIO", ignoreCase = true)) {
                Box(modifier = Modifier.clip(CircleShape).then(Modifier.pressionavel(aoTocar = onReplyAction))) {
                    SenderAvatarWithPhoto(message.senderId, message.senderPhotoUrl, 32.dp)
                }
                // This spacer exists only together with the avatar, so incoming audio bubbles sit
                // flush at the start edge.
                Spacer(Modifier.width(6.dp))
            }

            // Caps the bubble and its reaction strip at 280.dp. Aligning children to the sender's
            // side keeps the reactions under the bubble on the same edge.
            Column(
                modifier = Modifier.widthIn(max = 280.dp),
                horizontalAlignment = if (isOutgoing) Alignment.End else Alignment.Start
            ) {
                // Incoming bubbles use a two-stop gradient of a single colour, so both branches
                // produce a Brush and one background() call serves both.
                val bubbleBg = if (isOutgoing)
                    LanroRaColors.brandGradient
                else
                    Brush.horizontalGradient(listOf(LanroRaColors.surfaceLight, LanroRaColors.surfaceLight))
                // Only the corner at the bottom on the sender's side narrows to 4.dp: bottom-end
                // for outgoing, bottom-start for incoming. The other three corners stay at 18.dp.
                val bubbleShape = RoundedCornerShape(
                    topStart = 18.dp, topEnd = 18.dp,
                    bottomStart = if (isOutgoing) 18.dp else 4.dp,
                    bottomEnd = if (isOutgoing) 4.dp else 18.dp
                )

                // Modifier order matters here. The shadow is drawn with clip = false outside the
                // shape, then clip bounds the background and border to the rounded outline. The
                // border is added only for incoming bubbles.
                Box(
                    modifier = Modifier
                        .shadow(0.5.dp, bubbleShape, clip = false)
                        .clip(bubbleShape)
                        .background(bubbleBg)
                        .then(if (!isOutgoing) Modifier.border(0.5.dp, LanroRaColors.divider, bubbleShape) else Modifier)
                        .pointerInput(isDeleted) {
                            // The isDeleted key restarts this block when a message becomes
                            // deleted. With the flag set, the block returns without listening, so
                            // deleted bubbles ignore long-press.
                            if (!isDeleted) {
                                // Only a long press is handled at this level; there is no handler
                                // for plain taps on the bubble itself.
                                detectTapGestures(onLongPress = { currentOnClick() })
                            }
                        }
                ) {
                    // Header, quoted reply, body and footer stack in this order inside one padded
                    // column.
                    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                        // Nome do remetente (grupo)
                        if (!isOutgoing) {
                            // Falls back to a formatted string resource built from senderId when
                            // the name is null. An empty but non-null name is shown as it is.
                            val displayName = message.senderName ?: AppStrings.get(R.string.usuario_4, message.senderId)
                            Row(
                                modifier = Modifier.pressionavel(aoTocar = onReplyAction),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(6.dp)
                            ) {
                                // The name colour is looked up from senderId.
                                Text(displayName, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, color = senderColor(message.senderId))
                                // The badge is driven by the caller's isOwner flag, not by any
                                // field of the message.
                                if (isOwner) OwnerBadge()
                            }
                            Spacer(Modifier.height(2.dp))
                        }

                        // Mensagem respondida
                        replyTo?.let { reply ->
                            val replyName = if (reply.senderId == currentUserId) AppStrings.get(R.string.voce)
                                else reply.senderName ?: AppStrings.get(R.string.usuario_5, reply.senderId)
                            // Three tints for the quote card: the name accent, the side bar and
                            // the card background. Outgoing bubbles get translucent white over the
                            // brand gradient, and incoming ones get tints of the primary colour.
                            val accentColor = if (isOutgoing) Color.White.copy(alpha = 0.85f) else LanroRaColors.primary
                            val barColor = if (isOutgoing) Color.White.copy(alpha = 0.5f) else LanroRaColors.primary
                            val cardBg = if (isOutgoing) Color.White.copy(alpha = 0.15f) else LanroRaColors.primary.copy(alpha = 0.07f)
                            // The whole quote card, at full bubble width, is one pressable area.
                            Surface(
                                color = cardBg,
                                shape = LanroRaShape.small,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .pressionavel(aoTocar = onCopyAction)
                            ) {
                                Row(modifier = Modifier.padding(6.dp)) {
                                    // A 4 by 32 dp bar marks the quote and uses the same small
                                    // shape as the card.
                                    Box(
                                        Modifier
                                            .width(4.dp)
                                            .height(32.dp)
                                            .background(barColor, LanroRaShape.small)
                                    )
                                    Spacer(Modifier.width(6.dp))
                                    Column {
                                        Text(replyName, color = accentColor, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
                                        // Only one line of the quoted text is shown, cut with an
                                        // ellipsis.
                                        Text(
                                            reply.content,
                                            color = if (isOutgoing) Color.White.copy(alpha = 0.7f) else LanroRaColors.textSecondary,
                                            fontSize = LanroRaType.caption,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                            Spacer(Modifier.height(4.dp))
                        }

                        // Conteúdo por tipo
                        if (isDeleted) {
                            // Deleted messages show only this placeholder. Media, polls and
                            // captions are skipped entirely, though the quote above and the footer
                            // still render.
                            Text(stringResource(R.string.mensagem_deletada), fontSize = LanroRaType.body, color = if (isOutgoing) Color.White.copy(alpha = 0.6f) else LanroRaColors.textHint, fontStyle = FontStyle.Italic)
                        } else {
                            // mediaUrlRaw stays nullable. Each branch checks it before use and
                            // falls back to it when asAbsoluteUrl yields null.
                            val mediaUrlRaw = message.mediaUrl
                            // Upper-casing lets "image" and "IMAGE" match the same branch. A null
                            // type stays null, matches no typed branch and falls through to plain
                            // text.
                            val msgType = message.messageType?.uppercase()
                            val mediaUrlsList = message.mediaUrls ?: emptyList()
                            // Only an explicit true marks view-once; null counts as a normal
                            // message.
                            val isViewOnce = message.isViewOnce == true
                            // Needs a non-blank URL. The typed branches use this flag to swap
                            // their normal renderer for ViewOnceMedia.
                            val hasViewOnceMedia = isViewOnce && !mediaUrlRaw.isNullOrBlank()
                            // Any non-blank viewOnceOpenedAt string counts as opened.
                            val viewOnceOpened = isViewOnce && !message.viewOnceOpenedAt.isNullOrBlank()

                            // Branch order is significant. The three view-once checks run first
                            // and win over any type, and POLL needs at least one option. The
                            // gallery IMAGE case must come before the single-image case because
                            // both match "IMAGE". For example, an IMAGE with three mediaUrls hits
                            // the gallery branch, while one with a single entry falls to the
                            // single-image branch.
                            when {
                                // For the sender, a view-once message always shows this
                                // placeholder whatever its type. The first argument reports
                                // whether a recipient has opened it.
                                isViewOnce && isOutgoing -> GroupViewOnceSentPlaceholder(
                                    !message.viewOnceOpenedAt.isNullOrBlank(),
                                    isOutgoing
                                )
                                // A recipient who has already opened the item gets ViewOnceMedia
                                // with a no-op tap and the trailing true flag. The URL falls back
                                // to the raw value, then to an empty string.
                                viewOnceOpened -> {
                                    val fullUrl = mediaUrlRaw.asAbsoluteUrl() ?: mediaUrlRaw ?: ""
                                    val previewModifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(min = 120.dp, max = 240.dp)
                                    ViewOnceMedia(
                                        fullUrl,
                                        isOutgoing,
                                        previewModifier,
                                        {},
                                        true
                                    )
                                }
                                // Reached only for an unopened view-once message whose URL is null
                                // or blank. ViewOnceMedia gets an empty URL and a no-op tap.
                                isViewOnce && !hasViewOnceMedia -> {
                                    val previewModifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(min = 120.dp, max = 240.dp)
                                    // Visualização única sem mídia: não exibe o texto.
                                    ViewOnceMedia("", isOutgoing, previewModifier, {}, true)
                                }
                                // A poll without options is not rendered as a poll and drops
                                // through to the plain-text branch. A non-null pollCorrectOption
                                // switches to quiz rendering.
                                msgType == "POLL" && !message.pollOptions.isNullOrEmpty() -> {
                                    if (message.pollCorrectOption != null) {
                                        QuizPollContent(message, isOutgoing, currentUserId, onPollOptionClick)
                                    } else {
                                        PollContent(message, isOutgoing, currentUserId, onPollOptionClick)
                                    }
                                }
                                // From here on, hasViewOnceMedia can only be true for an incoming,
                                // unopened view-once message with a URL, because the three
                                // branches above take every other view-once case.
                                msgType == "GIF" && mediaUrlRaw != null && mediaUrlRaw.isNotBlank() -> {
                                    val url = mediaUrlRaw.asAbsoluteUrl() ?: mediaUrlRaw
                                    // In the view-once case a tap goes through
                                    // dispatchMessageIdSelection with the resolved URL; otherwise
                                    // the GIF is shown inline.
                                    if (hasViewOnceMedia) {
                                        val mediaBox = Modifier
                                            .fillMaxWidth()
                                            .heightIn(min = 120.dp, max = 240.dp)
                                        ViewOnceMedia(url, isOutgoing, mediaBox, { dispatchMessageIdSelection(message, onHashtagClick, url, onMentionClick) })
                                    } else {
                                        Box(
                                            modifier = Modifier
                                                .widthIn(max = 240.dp)
                                                .clip(LanroRaShape.card)
                                        ) {
                                            // The request is built on each recomposition with
                                            // crossfade on, so the image fades in once loaded.
                                            AsyncImage(
                                                model = ImageRequest.Builder(LocalContext.current)
                                                    .data(url)
                                                    .crossfade(true)
                                                    .build(),
                                                contentDescription = "GIF",
                                                modifier = Modifier.fillMaxWidth(),
                                                contentScale = ContentScale.Fit
                                            )
                                            // A translucent black chip pinned to the top-start
                                            // corner carries GifLabel over the image.
                                            Surface(
                                                modifier = Modifier
                                                    .align(Alignment.TopStart)
                                                    .padding(8.dp),
                                                shape = LanroRaShape.small,
                                                color = Color.Black.copy(alpha = 0.5f)
                                            ) {
                                                GifLabel()
                                            }
                                        }
                                    }
                                    // The caption is hidden when it is blank or exactly the
                                    // literal "GIF". The comparison is exact and case-sensitive,
                                    // as is every caption check below.
                                    if (!message.content.isNullOrBlank() && message.content != "GIF") {
                                        Spacer(Modifier.height(4.dp))
                                        MessageContentText(
                                            message.content,
                                            if (isOutgoing) Color.White else LanroRaColors.textPrimary,
                                            if (isOutgoing) Color(0xFFFFE082) else LanroRaColors.primary
                                        )
                                    }
                                }
                                // Uses the defaulted list, so a null mediaUrls counts as empty.
                                // Two or more entries route here; zero or one falls to the
                                // single-image branch below, which needs mediaUrl.
                                msgType == "IMAGE" && mediaUrlsList.size >= 2 -> {
                                    // Galeria (2+ imagens)
                                    if (hasViewOnceMedia) {
                                        val fullUrl = mediaUrlRaw.asAbsoluteUrl() ?: mediaUrlRaw ?: ""
                                        val mediaBox = Modifier
                                            .fillMaxWidth()
                                            .heightIn(min = 160.dp, max = 280.dp)
                                        // Even for an album, the view-once preview uses only
                                        // mediaUrl, not the list.
                                        ViewOnceMedia(fullUrl, isOutgoing, mediaBox, { dispatchMessageIdSelection(message, onHashtagClick, fullUrl, onMentionClick) })
                                    } else {
                                        // Tapping a gallery item forwards that item's URL to
                                        // onHashtagClick.
                                        GalleryContent(mediaUrlsList, { url -> onHashtagClick(url) })
                                    }
                                    // The album caption is suppressed when it equals "[álbum]"
                                    // exactly.
                                    if (!message.content.isNullOrBlank() && message.content != "[álbum]") {
                                        Spacer(Modifier.height(6.dp))
                                        MessageContentText(
                                            message.content,
                                            if (isOutgoing) Color.White else LanroRaColors.textPrimary,
                                            if (isOutgoing) Color(0xFFFFE082) else LanroRaColors.primary
                                        )
                                    }
                                }
                                (msgType == "VIDEO" || msgType == "VIDEO_NOTE") && mediaUrlRaw != null && mediaUrlRaw.isNotBlank() -> {
                                    // Both flags below are keyed on the resolved URL, so they
                                    // reset if the message's media URL changes.
                                    val rawUrl = mediaUrlRaw.asAbsoluteUrl() ?: mediaUrlRaw
                                    // Plain remembered state: the flag is lost when this item
                                    // leaves composition.
                                    var videoQuickOpened by remember(rawUrl) { mutableStateOf(false) }
                                    var videoPlayerFullscreen by remember(rawUrl) { mutableStateOf(false) }
                                    // A view-once video starts as a tappable preview. One tap
                                    // marks it opened and requests fullscreen in a single step.
                                    // After that the else-if branch shows a preview with a no-op
                                    // tap, so the video plays only through the dialog opened here.
                                    if (hasViewOnceMedia && !videoQuickOpened) {
                                        ViewOnceMedia(
                                            rawUrl,
                                            isOutgoing,
                                            Modifier.fillMaxWidth().heightIn(min = 180.dp, max = 320.dp),
                                            {
                                                videoQuickOpened = true
                                                videoPlayerFullscreen = true
                                            }
                                        )
                                    } else if (hasViewOnceMedia) {
                                        ViewOnceMedia(
                                            rawUrl,
                                            isOutgoing,
                                            Modifier.fillMaxWidth().heightIn(min = 180.dp, max = 320.dp),
                                            {},
                                            true
                                        )
                                    } else {
                                        // Normal videos play inline. VIDEO_NOTE gets a fixed
                                        // 230.dp circle; other videos get a full-width box between
                                        // 180 and 320 dp tall.
                                        VideoPlayer(
                                            rawUrl,
                                            if (msgType == "VIDEO_NOTE") {
                                                Modifier
                                                    .size(230.dp)
                                                    .clip(CircleShape)
                                            } else {
                                                Modifier
                                                    .fillMaxWidth()
                                                    .heightIn(min = 180.dp, max = 320.dp)
                                            },
                                            message.fileName,
                                            message.fileSize
                                        )
                                    }
                                    // The dialog shows while videoPlayerFullscreen is true.
                                    // Dismissing it clears the flag and, when the message has an
                                    // id, passes that id to onFileClick. Because videoQuickOpened
                                    // stays true, dismissing does not bring back the tappable
                                    // preview.
                                    if (videoPlayerFullscreen) {
                                        GroupFullscreenVideoDialog(
                                            rawUrl,
                                            message.fileName,
                                            message.fileSize,
                                            {
                                                videoPlayerFullscreen = false
                                                message.id?.let { onFileClick(it) }
                                            }
                                        )
                                    }
                                    // The caption is skipped for "[mídia]" and for text equal to
                                    // fileName, so a file name echoed as content is not printed
                                    // twice.
                                    if (!message.content.isNullOrBlank() && message.content != "[mídia]" && message.content != message.fileName) {
                                        Spacer(Modifier.height(6.dp))
                                        MessageContentText(
                                            message.content,
                                            if (isOutgoing) Color.White else LanroRaColors.textPrimary,
                                            if (isOutgoing) Color(0xFFFFE082) else LanroRaColors.primary
                                        )
                                    }
                                }
                                // The name falls back to "arquivo" when fileName is null. fileSize
                                // is passed through unchanged.
                                msgType == "FILE" && mediaUrlRaw != null && mediaUrlRaw.isNotBlank() -> {
                                    val displayFileUrl = mediaUrlRaw.asAbsoluteUrl() ?: mediaUrlRaw
                                    FileContent(
                                        displayFileUrl,
                                        message.fileName ?: "arquivo",
                                        message.fileSize,
                                        isOutgoing
                                    )
                                    // Same caption rule as for video, with "[arquivo]" as the
                                    // placeholder literal.
                                    if (!message.content.isNullOrBlank() && message.content != message.fileName && message.content != "[arquivo]") {
                                        Spacer(Modifier.height(6.dp))
                                        MessageContentText(
                                            message.content,
                                            if (isOutgoing) Color.White else LanroRaColors.textPrimary,
                                            if (isOutgoing) Color(0xFFFFE082) else LanroRaColors.primary
                                        )
                                    }
                                }
                                // Only single-image messages reach here: IMAGE with fewer than two
                                // mediaUrls and a non-blank mediaUrl. An IMAGE with neither falls
                                // to the text branch.
                                msgType == "IMAGE" && mediaUrlRaw != null && mediaUrlRaw.isNotBlank() -> {
                                    val displayMediaUrl = mediaUrlRaw.asAbsoluteUrl() ?: mediaUrlRaw
                                    if (hasViewOnceMedia) {
                                        val mediaBox = Modifier
                                            .fillMaxWidth()
                                            .heightIn(min = 160.dp, max = 280.dp)
                                        ViewOnceMedia(displayMediaUrl, isOutgoing, mediaBox, { dispatchMessageIdSelection(message, onHashtagClick, displayMediaUrl, onMentionClick) })
                                    } else {
                                        // The context is read in composition because the remember
                                        // lambda below is not composable and cannot read
                                        // LocalContext itself.
                                        val galleryContext = LocalContext.current
                                        // Retry counter per URL. Incrementing it is the only path
                                        // by which a failed image is requested again.
                                        var imageRetryCount by remember(displayMediaUrl) { mutableIntStateOf(0) }
                                        // Keyed on both the URL and the retry count, so each retry
                                        // recreates this state as Empty before Coil reports new
                                        // states through onState.
                                        var imageLoadState by remember(displayMediaUrl, imageRetryCount) {
                                            mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty)
                                        }
                                        // O parâmetro "retry" gera uma nova requisição a cada tentativa
                                        val galleryItemModel = remember(displayMediaUrl, imageRetryCount) {
                                            // Keyed on the same pair. The count is attached as a
                                            // request parameter, so retry 0 and retry 1 build
                                            // distinct ImageRequest objects and AsyncImage
                                            // receives a new model.
                                            ImageRequest.Builder(galleryContext)
                                                .data(displayMediaUrl)
                                                .setParameter("retry", imageRetryCount, null)
                                                .build()
                                        }
                                        // One tap handler serves two purposes. While the last
                                        // reported state is Error it increments the retry count;
                                        // otherwise it forwards the URL to onHashtagClick. For
                                        // example, a failed load followed by a tap moves the count
                                        // from 0 to 1, the remember keys change and a fresh
                                        // request starts.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .heightIn(min = 160.dp, max = 280.dp)
                                                .clip(LanroRaShape.card)
                                                .background(Color.Black.copy(alpha = 0.06f))
                                                .pressionavel(aoTocar = {
                                                    if (imageLoadState is AsyncImagePainter.State.Error) imageRetryCount++
                                                    else onHashtagClick(displayMediaUrl)
                                                }),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            // Overlays chosen from the last painter state: a
                                            // spinner while Loading and the broken-image message
                                            // on Error, with nothing extra for Empty or Success.
                                            // AsyncImage is emitted after them, so a loaded image
                                            // draws over this area.
                                            when (imageLoadState) {
                                                is AsyncImagePainter.State.Loading -> {
                                                    CircularProgressIndicator(Modifier.size(28.dp), color = if (isOutgoing) Color.White else LanroRaColors.primary, strokeWidth = 2.dp)
                                                }
                                                is AsyncImagePainter.State.Error -> {
                                                    Column(
                                                        horizontalAlignment = Alignment.CenterHorizontally,
                                                        verticalArrangement = Arrangement.Center
                                                    ) {
                                                        // The icon's description and the text below use the
                                                        // same string resource.
                                                        Icon(
                                                            Icons.Default.BrokenImage,
                                                            contentDescription = stringResource(R.string.imagem_indisponivel),
                                                            tint = if (isOutgoing) Color.White.copy(alpha = 0.6f) else LanroRaColors.textHint,
                                                            modifier = Modifier.size(36.dp)
                                                        )
                                                        Spacer(Modifier.height(4.dp))
                                                        Text(
                                                            stringResource(R.string.imagem_indisponivel),
                                                            fontSize = LanroRaType.caption,
                                                            color = if (isOutgoing) Color.White.copy(alpha = 0.7f) else LanroRaColors.textSecondary
                                                        )
                                                        // Tells the user a tap retries, which the Box's tap
                                                        // handler carries out.
                                                        Text(
                                                            stringResource(R.string.tocar_para_tentar),
                                                            fontSize = LanroRaType.caption,
                                                            color = if (isOutgoing) Color.White.copy(alpha = 0.65f) else LanroRaColors.primary
                                                        )
                                                    }
                                                }
                                                else -> {}
                                            }
                                            // onState feeds every painter state back into
                                            // imageLoadState, which drives both the overlays and
                                            // the tap handler above. Crop fills the 160 to 280 dp
                                            // box.
                                            AsyncImage(
                                                model = galleryItemModel,
                                                onState = { imageLoadState = it },
                                                contentDescription = AppStrings.get(R.string.imagem),
                                                modifier = Modifier.fillMaxSize(),
                                                contentScale = ContentScale.Crop
                                            )
                                        }
                                    }
                                    // The caption is skipped only for blank content or the
                                    // "[mídia]" literal.
                                    if (!message.content.isNullOrBlank() && message.content != "[mídia]") {
                                        Spacer(Modifier.height(6.dp))
                                        MessageContentText(
                                            message.content,
                                            if (isOutgoing) Color.White else LanroRaColors.textPrimary,
                                            if (isOutgoing) Color(0xFFFFE082) else LanroRaColors.primary
                                        )
                                    }
                                }
                                // Duration defaults to 0 seconds when absent. Playback speed is
                                // owned by the caller and passed in and out unchanged. The
                                // callback reports the message id through onFileClick only when
                                // the id is present.
                                msgType == "AUDIO" && mediaUrlRaw != null && mediaUrlRaw.isNotBlank() -> {
                                    val fullUrl = mediaUrlRaw.asAbsoluteUrl() ?: mediaUrlRaw
                                    VoiceMessageContent(
                                        fullUrl,
                                        message.audioDurationSec ?: 0,
                                        isOutgoing,
                                        message.senderPhotoUrl,
                                        hasViewOnceMedia,
                                        { message.id?.let { onFileClick(it) } },
                                        audioSpeed,
                                        onAudioSpeedChange
                                    )
                                }
                                // Stickers ignore the view-once flag and any caption. crossfade is
                                // enabled only when isAnimatedSticker is true, and the same flag
                                // picks the content description.
                                msgType == "STICKER" && mediaUrlRaw != null && mediaUrlRaw.isNotBlank() -> {
                                    val stickerUrl = mediaUrlRaw.asAbsoluteUrl() ?: mediaUrlRaw
                                    AsyncImage(
                                        model = ImageRequest.Builder(LocalContext.current)
                                            .data(stickerUrl)
                                            .apply {
                                                if (message.isAnimatedSticker == true) crossfade(true)
                                            }
                                            .build(),
                                        contentDescription = if (message.isAnimatedSticker == true) AppStrings.get(R.string.sticker_animado) else "Sticker",
                                        modifier = Modifier.size(120.dp),
                                        contentScale = ContentScale.Fit
                                    )
                                }
                                else -> {
                                    // Fallback for text messages and for any typed message missing
                                    // its URL or poll options. Colours follow the same
                                    // outgoing/incoming pairing as the captions above.
                                    HashtagClickableText(
                                        message.content,
                                        if (isOutgoing) Color.White else LanroRaColors.textPrimary,
                                        if (isOutgoing) Color(0xFFFFE082) else LanroRaColors.primary
                                    )
                                }
                            }
                        }

                        // Rodapé: "editado" + fixada + hora + status (mensagens enviadas)
                        Spacer(Modifier.height(2.dp))
                        // The footer runs for deleted messages too, so their time and pin icon
                        // stay visible.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The edited label is dropped for deleted messages even when editedAt
                            // is set.
                            if (message.editedAt != null && !isDeleted) {
                                Text(stringResource(R.string.editado), fontSize = LanroRaType.caption, color = if (isOutgoing) Color.White.copy(alpha = 0.55f) else LanroRaColors.textHint)
                            }
                            if (message.pinnedAt != null) {
                                Icon(Icons.Default.PushPin, contentDescription = null, modifier = Modifier.size(10.dp), tint = (if (isOutgoing) Color.White else LanroRaColors.primary).copy(alpha = 0.6f))
                                Spacer(Modifier.width(2.dp))
                            }
                            // createdAt is passed to formatGroupTime, and the returned text is
                            // shown as the time.
                            Text(
                                text = formatGroupTime(message.createdAt),
                                fontSize = LanroRaType.caption,
                                color = if (isOutgoing) Color.White.copy(alpha = 0.7f) else LanroRaColors.textHint
                            )
                            // Delivery ticks appear only on outgoing bubbles.
                            if (isOutgoing) {
                                Spacer(Modifier.width(4.dp))
                                // Status de entrega registrado para o usuário atual
                                val myStatus = message.deliveryStatus?.get(currentUserId.toString())
                                // deliveryStatus is keyed by user id as a string, so currentUserId
                                // is converted before lookup. READ and DELIVERED both show the
                                // double tick. A missing map, a missing key or any other value
                                // shows a single tick.
                                val checkIcon = when (myStatus) {
                                    "READ" -> Icons.Default.DoneAll
                                    "DELIVERED" -> Icons.Default.DoneAll
                                    else -> Icons.Default.Done
                                }
                                // Colour is what separates READ from DELIVERED, since both share
                                // the DoneAll icon.
                                val checkColor = when (myStatus) {
                                    "READ" -> Color(0xFF4FC3F7)
                                    "DELIVERED" -> Color.White.copy(alpha = 0.7f)
                                    else -> Color.White.copy(alpha = 0.5f)
                                }
                                Icon(checkIcon, contentDescription = null, modifier = Modifier.size(14.dp), tint = checkColor)
                            }
                        }
                    }
                }

                // Reações — emoji + contagem, mais reagidas primeiro
                val reactions = message.reactions ?: emptyMap()
                // Entries with empty user lists are dropped, then the rest sort by user count,
                // largest first. For example, {a:[1,2,3], b:[4], c:[]} yields a (3) then b (1),
                // and c is omitted. Ties keep map iteration order because the sort is stable.
                val sortedReactions = reactions.entries
                    .filter { it.value.isNotEmpty() }
                    .sortedByDescending { it.value.size }
                // With no non-empty reactions, neither the spacer nor the FlowRow is emitted.
                if (sortedReactions.isNotEmpty()) {
                    Spacer(Modifier.height(2.dp))
                    // FlowRow wraps chips onto new lines within the 280.dp column; it is the
                    // reason the function opts into ExperimentalLayoutApi.
                    FlowRow(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        sortedReactions.forEach { (emoji, userIds) ->
                            val hasMine = userIds.contains(currentUserId)
                            // hasMine is true when the viewer's id is in that emoji's user list.
                            // The first callback passes the emoji to onSenderClick; the second
                            // passes the emoji and its full user-id list to onReactionClick.
                            ReactionChip(
                                emoji,
                                userIds.size,
                                hasMine,
                                { onSenderClick(emoji) },
                                { onReactionClick(emoji, userIds) }
                            )
                        }
                    }
                }
            }
            // A trailing gap for outgoing bubbles, matching the spacer beside the avatar on
            // incoming ones.
            if (isOutgoing) Spacer(Modifier.width(6.dp))
        }
    }
}

/**
 * Exactly one callback fires per call: onIdAction(action, id) when the message has an id,
 * otherwise onAction(action). In this file, action is always a resolved media URL, and the callers
 * pass onMentionClick as onIdAction and onHashtagClick as onAction.
 */
private fun dispatchMessageIdSelection(message: ExploreGroupMessage, onAction: (String) -> Unit, action: String, onIdAction: (String, String) -> Unit) {
    // Reading the id once into a local lets the null check smart-cast it to a non-null String for
    // the call below.
    val id = message.id
    if (id != null) onIdAction(action, id) else onAction(action)
}
