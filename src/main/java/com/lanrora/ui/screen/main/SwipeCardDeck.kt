/*
 * Shows the swipe deck: the next profile drawn still behind, and the top profile as a card that
 * moves with drags and flies off on a swipe. TopSwipeCard owns the drag state (offset, exiting,
 * returning, dragging, current animation job). It shares that state with SwipeDragHandler and the
 * helpers animateExit and snapBack, so a button press and a drag end in the same exit path. Drag
 * progress reaches the caller through onDragProgress as fractions of the swipe thresholds.
 * DeckEmptyState covers the screen when there is no card.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.component.LanroRaErrorState
import com.lanrora.ui.component.LanroRaSearchState
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.SwipeDirection
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.AppStrings

/**
 * A "Fechar" label in the primary colour, for a RowScope button content.
 */
@Composable
private fun RowScope.closeLabel() { Text(AppStrings.get(R.string.fechar), color = LanroRaColors.primary, fontWeight = FontWeight.Bold) }

/**
 * Draws the first two profiles: the second rests behind, the first follows the finger. A new top
 * card is keyed by its profile id, so its drag state starts fresh.
 */
@Composable
fun SwipeCardDeck(
    profiles: List<UserProfile>,
    programmaticSwipe: SwipeDirection?,
    interactionEnabled: Boolean,
    onSwipe: (UserProfile, SwipeDirection) -> Unit,
    onProgrammaticSwipeConsumed: () -> Unit,
    onDragProgress: (Float, Float) -> Unit,
    onOpenProfile: (UserProfile) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier.fillMaxSize().padding(horizontal = 10.dp, vertical = 6.dp)) {
        // Drawn before the top card, so Box stacks it underneath; 0.96 scale makes it look further
        // back.
        profiles.getOrNull(1)?.let { next ->
            key(next.id) {
                SwipeCardContent(next, Modifier.fillMaxSize().graphicsLayer { scaleX = 0.96f; scaleY = 0.96f })
            }
        }
        profiles.firstOrNull()?.let { top ->
            key(top.id) {
                TopSwipeCard(
                    profile = top,
                    programmaticSwipe = programmaticSwipe,
                    interactionEnabled = interactionEnabled,
                    onSwipe = { direction -> onSwipe(top, direction) },
                    onProgrammaticSwipeConsumed = onProgrammaticSwipeConsumed,
                    onDragProgress = onDragProgress,
                    onTap = { onOpenProfile(top) },
                )
            }
        }
    }
}

@Composable
private fun TopSwipeCard(
    profile: UserProfile,
    programmaticSwipe: SwipeDirection?,
    interactionEnabled: Boolean,
    onSwipe: (SwipeDirection) -> Unit,
    onProgrammaticSwipeConsumed: () -> Unit,
    onDragProgress: (Float, Float) -> Unit,
    onTap: () -> Unit,
) {
    val haptics = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Screen size in pixels, from the configuration; it sets the thresholds, the tilt and the exit
    // distances.
    val screenWidthPx = with(density) { configuration.screenWidthDp.dp.toPx() }
    val screenHeightPx = with(density) { configuration.screenHeightDp.dp.toPx() }
    // The card position, read only inside graphicsLayer. Moving it changes only the layer's
    // properties, without recomposing the card.
    val cardOffset = remember { mutableStateOf(Offset.Zero) }
    val isExiting = remember { mutableStateOf(false) }
    val isReturning = remember { mutableStateOf(false) }
    val isDraggingCard = remember { mutableStateOf(false) }
    // The running exit or snap-back animation, so a new one can cancel it first.
    val animationJob = remember { mutableStateOf<Job?>(null) }
    val velocityTracker = remember { VelocityTracker() }
    // Lets a coroutine that started earlier call the newest onSwipe.
    val currentOnSwipe by rememberUpdatedState(onSwipe)

    // A button press arrives as a programmatic swipe and runs the same exit as a drag.
    LaunchedEffect(programmaticSwipe) {
        // Null means no pending request. It is reported consumed at once so the caller can reset
        // it to null; a later press in the same direction then changes the key again and reruns
        // the effect.
        val direction = programmaticSwipe ?: return@LaunchedEffect
        onProgrammaticSwipeConsumed()
        // A drag that is already flying off wins over the button.
        if (!isExiting.value) {
            animateExit(haptics, scope, isExiting, isDraggingCard, animationJob, onDragProgress, currentOnSwipe, cardOffset, screenWidthPx, screenHeightPx, direction)
        }
    }

    // A new handler is built on each composition with the current thresholds. Example: on a 1080
    // px wide screen the horizontal threshold is 302.4 px and the minimum fling distance is 86.4
    // px. The vertical values are 18% and 5% of the screen height.
    val handler = SwipeDragHandler(
        interactionEnabled = interactionEnabled,
        velocityTracker = velocityTracker,
        isExiting = isExiting,
        isReturning = isReturning,
        isDraggingCard = isDraggingCard,
        animationJob = animationJob,
        onDragProgress = onDragProgress,
        swipeThresholdX = screenWidthPx * 0.28f,
        minFlingDistanceX = screenWidthPx * 0.08f,
        flingVelocity = with(density) { 900.dp.toPx() },
        swipeThresholdY = screenHeightPx * 0.18f,
        minFlingDistanceY = screenHeightPx * 0.05f,
        cardOffset = cardOffset,
        haptics = haptics,
        scope = scope,
        onSwipe = { direction -> currentOnSwipe(direction) },
        screenWidthPx = screenWidthPx,
        screenHeightPx = screenHeightPx,
    )
    SwipeCardContent(
        profile = profile,
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                translationX = cardOffset.value.x
                translationY = cardOffset.value.y
                // Tilts up to 12 degrees as the card travels a screen width sideways.
                rotationZ = (cardOffset.value.x / screenWidthPx.coerceAtLeast(1f)) * 12f
            }
            .pointerInput(profile.id, interactionEnabled, handler)
            .clickable(enabled = interactionEnabled, onClick = onTap),
    )
}

/**
 * Slides the card off-screen in [dir], then reports the swipe. A second call while exiting is
 * ignored.
 */
internal fun animateExit(
    haptics: HapticFeedback,
    scope: CoroutineScope,
    isExiting: MutableState<Boolean>,
    isDraggingCard: MutableState<Boolean>,
    animationJob: MutableState<Job?>,
    onDragProgress: (Float, Float) -> Unit,
    onSwipe: (SwipeDirection) -> Unit,
    cardOffset: MutableState<Offset>,
    screenWidthPx: Float,
    screenHeightPx: Float,
    dir: SwipeDirection,
) {
    // The flag is set before the launch, so a second call during the animation returns here.
    if (isExiting.value) return
    isExiting.value = true
    isDraggingCard.value = false
    // Cancels a running snap-back so two animations don't both write cardOffset.
    animationJob.value?.cancel()
    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    animationJob.value = scope.launch {
        // Starts from wherever the drag left the card.
        topSwipeCardAnimateExit(dir, screenWidthPx, cardOffset.value.x, screenHeightPx, cardOffset.value.y, cardOffset)
        // Progress returns to zero before the swipe is reported, so the dock is neutral again
        // before the deck changes. Both steps run only after the exit animation finishes.
        onDragProgress(0f, 0f)
        onSwipe(dir)
    }
}

/**
 * Springs the card back to rest; the returning flag blocks new drags until both axes settle.
 */
internal fun snapBack(
    onDragProgress: (Float, Float) -> Unit,
    scope: CoroutineScope,
    isExiting: MutableState<Boolean>,
    isReturning: MutableState<Boolean>,
    animationJob: MutableState<Job?>,
    cardOffset: MutableState<Offset>,
) {
    // Once the card is exiting, it never springs back.
    if (isExiting.value) return
    onDragProgress(0f, 0f)
    animationJob.value?.cancel()
    isReturning.value = true
    // The start is captured before the launch. Both axes animate in parallel children of one job.
    // The finally block clears the flag even when a later exit cancels the job.
    val start = cardOffset.value
    animationJob.value = scope.launch {
        try {
            awaitAll(
                async { topSwipeCardSnapBackX(start.x, cardOffset) },
                async { topSwipeCardSnapBackY(start.y, cardOffset) },
            )
        } finally {
            isReturning.value = false
        }
    }
}

/**
 * Reports drag progress as fractions of the swipe thresholds: x to the right positive, y upward
 * negative, each clamped to -1..1.
 */
internal fun reportUserDragProgress(
    onDragProgress: (Float, Float) -> Unit,
    swipeThresholdX: Float,
    swipeThresholdY: Float,
    x: Float,
    y: Float,
) {
    // Example: x = 151 with a threshold of 302 gives 0.5. A drag past the threshold stays at 1.
    // coerceAtLeast(1f) keeps a zero threshold from dividing by zero.
    onDragProgress(
        (x / swipeThresholdX.coerceAtLeast(1f)).coerceIn(-1f, 1f),
        (y / swipeThresholdY.coerceAtLeast(1f)).coerceIn(-1f, 1f),
    )
}

@Composable
private fun SwipeCardContent(profile: UserProfile, modifier: Modifier = Modifier) {
    Box(
        modifier
            .clip(LanroRaShape.large)
            .background(LanroRaColors.cardSurface)
    ) {
        AsyncImage(
            model = profile.photos.firstOrNull().asAbsoluteUrl(),
            contentDescription = profile.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        Box(
            Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(0.55f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.75f)))
        )
        Column(
            Modifier
                .align(Alignment.BottomStart)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    text = listOfNotNull(profile.name, profile.age?.toString()).joinToString(", "),
                    color = Color.White,
                    fontSize = LanroRaType.heading,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (profile.verified) {
                    Icon(Icons.Default.Verified, contentDescription = null, tint = LanroRaColors.superLikeBlue, modifier = Modifier.size(20.dp))
                }
            }
            // Distance is rounded to whole kilometres (3.6 becomes "4 km") and joined to the city
            // with a dot. If both are missing, the row is hidden.
            val place = listOfNotNull(profile.city, profile.distance?.let { "${it.roundToInt()} km" }).joinToString(" · ")
            if (place.isNotBlank()) {
                Text(place, color = Color.White.copy(alpha = 0.85f), fontSize = LanroRaType.bodySm)
            }
            profile.bio?.takeIf { it.isNotBlank() }?.let { bio ->
                Text(bio, color = Color.White, fontSize = LanroRaType.bodySm, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/**
 * Shown when the deck has no card: a load error with a retry, or the server's reason for an empty
 * deck (searching dots while there is none yet).
 */
@Composable
internal fun DeckEmptyState(loadError: String, reason: String?, onRetry: () -> Unit, onSecondChance: (() -> Unit)? = null) {
    // A load error takes priority over any empty-deck reason.
    if (loadError.isNotBlank()) {
        LanroRaErrorState(message = loadError, modifier = Modifier.fillMaxSize(), onRetry = onRetry)
    } else {
        LanroRaSearchState(
            title = reason ?: "Procurando perfis",
            subtitle = "",
            showDots = reason == null,
            modifier = Modifier.fillMaxSize(),
            actionLabel = AppStrings.get(R.string.tentar_novamente),
            onAction = onRetry,
            // The profiles passed today, dealt again (a paid plan's daily allowance).
            extra = onSecondChance?.let { { androidx.compose.material3.TextButton(onClick = it) { Text(AppStrings.get(R.string.segunda_chance)) } } },
        )
    }
}
