/*
 * Shows a full-screen match dialog with both people's initials, a pulsing centre glyph, two action
 * buttons and a layer of randomly placed confetti. MatchPopup owns two Animatables driven by one
 * LaunchedEffect: the content pops in first, and only after that does the heart pulse start. Both
 * dismiss paths and the outlined button report through onContinueSwiping, while onSendMessage is
 * wired only to the filled button. ConfettiOverlay is drawn last inside the dialog's root Box.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import kotlin.random.Random

/**
 * Draws 40 static pieces along the top edge, each with a random horizontal position, size, colour
 * and shape; nothing here animates them.
 */
@Composable
private fun ConfettiOverlay() {
    val colors = listOf(
        Color(0xFFFE3C72), Color(0xFF28D0FE), Color(0xFF21E78B),
        Color(0xFFFFD700), Color(0xFF9B6DFF)
    )
    // remember keeps the random layout fixed across recompositions, so the pieces do not jump each
    // time the scale values change.
    val confettiPieces = remember {
        val rnd = Random
        // Ranges per piece: x in [0, 100), delay in [0, 2), size in [6, 14) dp; for example
        // nextFloat() = 0.5 gives 0.5 * 8 + 6 = 10 dp.
        List(40) {
            Confetti(
                x = rnd.nextFloat() * 100f,
                delay = rnd.nextFloat() * 2f,
                color = colors[rnd.nextInt(colors.size)],
                size = (rnd.nextFloat() * 8f + 6f).dp,
                isCircle = rnd.nextBoolean()
            )
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Since the offset x works out to piece.x dp, pieces spread over roughly the first 100 dp.
        // The y of -10 dp starts each piece partly above the top edge.
        confettiPieces.forEach { piece ->
            Box(
                modifier = Modifier
                    .offset(
                        x = (piece.x / 100f * 100f).dp,
                        y = (-10f).dp
                    )
                    .size(piece.size)
                    .background(
                        piece.color,
                        if (piece.isCircle) CircleShape else LanroRaShape.small
                    )
            )
        }
    }
}

/**
 * Both names must be non-empty, because first() throws NoSuchElementException on an empty string.
 */
@Composable
fun MatchPopup(
    firstName: String,
    secondName: String,
    onSendMessage: () -> Unit,
    onContinueSwiping: () -> Unit
) {
    // Starts at scale 0 so the column is invisible until the entry animation runs.
    val scaleAnim = remember { Animatable(0f) }
    val heartScale = remember { Animatable(1f) }

    // Pop the content in once, then pulse the heart forever
    LaunchedEffect(Unit) {
        // A damping ratio of 0.5 is under-damped, so the scale overshoots past 1 before settling;
        // this call suspends until the spring comes to rest.
        scaleAnim.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 200f))
        // Each cycle takes about 1000 ms, 500 ms up to 1.2 and 500 ms back. The loop ends only
        // when the effect's coroutine is cancelled as the dialog leaves composition.
        while (true) {
            heartScale.animateTo(1.2f, tween(500))
            heartScale.animateTo(1f, tween(500))
        }
    }

    // Back press and outside tap both call onContinueSwiping, so they behave the same as the
    // outlined button.
    Dialog(
        onDismissRequest = onContinueSwiping,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        // 0xCC alpha is 204/255, about 80% opaque black behind the content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xCC000000)),
            contentAlignment = Alignment.Center
        ) {
            // Reading scaleAnim.value here recomposes the whole column on every animation frame.
            Column(
                modifier = Modifier.scale(scaleAnim.value),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.e_um_match),
                    fontSize = LanroRaType.display,
                    fontWeight = FontWeight.Bold,
                    color = LanroRaColors.primary,
                    modifier = Modifier.padding(bottom = 24.dp)
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(100.dp)
                            .background(LanroRaColors.primary.copy(alpha = 0.3f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Shows only the first character of the name as an initial.
                        Text(
                            text = firstName.first().toString(),
                            fontSize = LanroRaType.hero,
                            fontWeight = FontWeight.Bold,
                            color = LanroRaColors.primary
                        )
                    }

                    // Only this text follows heartScale, so the pulse does not move the initials.
                    Text(
                        text = "\uD83D\uDC95",
                        fontSize = LanroRaType.hero,
                        modifier = Modifier.scale(heartScale.value)
                    )

                    Box(
                        modifier = Modifier
                            .size(100.dp)
                            .background(LanroRaColors.primary.copy(alpha = 0.3f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = secondName.first().toString(),
                            fontSize = LanroRaType.hero,
                            fontWeight = FontWeight.Bold,
                            color = LanroRaColors.primary
                        )
                    }
                }

                Spacer(Modifier.height(32.dp))

                // The filled button is the only path to onSendMessage.
                Button(
                    onClick = onSendMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary)
                ) {
                    Text("Send Message")
                }

                Spacer(Modifier.height(12.dp))

                OutlinedButton(
                    onClick = onContinueSwiping,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White)
                ) {
                    Text("Continue Swiping")
                }
            }

            // Placed after the Column in the same Box, so the confetti draws on top of the
            // content.
            ConfettiOverlay()
        }
    }
}
