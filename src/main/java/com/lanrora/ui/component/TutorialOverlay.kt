/*
 * Shows a one-time tutorial card for a screen. TutorialDeTela decides whether the card appears at
 * all: it checks a locally stored "already dismissed" record, then a remote flag. It then maps the
 * Tutorial value to a header icon, three PassoTutorial steps (icon plus text) and title and
 * subtitle string resources. TutorialOverlay draws these inside a Dialog. The button and the back
 * press both call the same onDismiss, which stores the dismissal through Tutoriais.dispensar and
 * flips local state so the dialog disappears on the next recomposition.
 */
package com.lanrora.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.lanrora.application.R
import com.lanrora.ui.theme.LocalLanroRaPalette
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaFonts
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaSpacing
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.Tutoriais
import com.lanrora.util.Tutorial

@Composable
fun TutorialDeTela(tutorial: Tutorial) {
    // The context is captured once and used both for the initial dismissal lookup and inside the
    // onDismiss lambda that records the dismissal.
    val ctx = LocalContext.current

    // Lê no início da composição: se já foi dispensado, some sem aparecer.
    // remember(tutorial): trocar de tutorial relê o estado.
    var jaVisto by remember(tutorial) { mutableStateOf(Tutoriais.jaDispensado(ctx, tutorial)) }

    // Because jaVisto is Compose state, setting it to true in onDismiss triggers a recomposition
    // that exits here, which removes the Dialog from the UI. The local check runs before the
    // server flag is consulted.
    if (jaVisto) return
    // Flag desligada no servidor: tutorial não aparece.
    if (!Tutoriais.habilitadoNoServidor(Tutoriais.flagsRemotas, tutorial)) return

    // Um "when" exaustivo (sem else): se alguem criar um valor novo no enum
    // Tutorial e esquecer de atualizar aqui, o aplicativo nem compila.
    val (icone, passos) = when (tutorial) {
        // Each branch yields a Pair: the first element is the header icon and the second is
        // exactly three steps. The pair is destructured into icone and passos. Step texts are
        // resolved through AppStrings every time this code runs, that is, on each composition that
        // gets past the early returns.
        Tutorial.SWIPE -> Icons.Filled.Favorite to listOf(
            PassoTutorial(Icons.AutoMirrored.Filled.ArrowForward, AppStrings[R.string.tut_swipe_1]),
            PassoTutorial(Icons.AutoMirrored.Filled.ArrowBack, AppStrings[R.string.tut_swipe_2]),
            PassoTutorial(Icons.Filled.Star, AppStrings[R.string.tut_swipe_3])
        )
        // EXPLORE uses the Groups header, with search, add-person and add steps, in that display
        // order.
        Tutorial.EXPLORE -> Icons.Filled.Groups to listOf(
            PassoTutorial(Icons.Filled.Search, AppStrings[R.string.tut_explore_1]),
            PassoTutorial(Icons.Filled.PersonAdd, AppStrings[R.string.tut_explore_2]),
            PassoTutorial(Icons.Filled.Add, AppStrings[R.string.tut_explore_3])
        )
        // MOMENTS pairs the PlayCircle header with an up-arrow step first, then like and chat
        // steps.
        Tutorial.MOMENTS -> Icons.Filled.PlayCircle to listOf(
            PassoTutorial(Icons.Filled.KeyboardArrowUp, AppStrings[R.string.tut_moments_1]),
            PassoTutorial(Icons.Filled.Favorite, AppStrings[R.string.tut_moments_2]),
            PassoTutorial(Icons.AutoMirrored.Filled.Chat, AppStrings[R.string.tut_moments_3])
        )
        // For CHAT, for example, the result is the Chat header icon with Mic, PhotoCamera and
        // Timer steps. Later, tut_chat_titulo and tut_chat_sub are chosen for the texts.
        Tutorial.CHAT -> Icons.AutoMirrored.Filled.Chat to listOf(
            PassoTutorial(Icons.Filled.Mic, AppStrings[R.string.tut_chat_1]),
            PassoTutorial(Icons.Filled.PhotoCamera, AppStrings[R.string.tut_chat_2]),
            PassoTutorial(Icons.Filled.Timer, AppStrings[R.string.tut_chat_3])
        )
        // PROFILE steps use AddAPhoto, Edit and Verified icons under the Person header.
        Tutorial.PROFILE -> Icons.Filled.Person to listOf(
            PassoTutorial(Icons.Filled.AddAPhoto, AppStrings[R.string.tut_profile_1]),
            PassoTutorial(Icons.Filled.Edit, AppStrings[R.string.tut_profile_2]),
            PassoTutorial(Icons.Filled.Verified, AppStrings[R.string.tut_profile_3])
        )
        // LIKES reuses the Favorite header icon that SWIPE also uses, and Favorite appears again
        // as its first step icon.
        Tutorial.LIKES -> Icons.Filled.Favorite to listOf(
            PassoTutorial(Icons.Filled.Favorite, AppStrings[R.string.tut_likes_1]),
            PassoTutorial(Icons.Filled.Visibility, AppStrings[R.string.tut_likes_2]),
            PassoTutorial(Icons.Filled.TouchApp, AppStrings[R.string.tut_likes_3])
        )
    }
    // Title and subtitle ids come from two further exhaustive when blocks keyed on the same enum.
    // A new Tutorial value therefore has to be added to all three blocks before the code compiles.
    val tituloRes = when (tutorial) {
        Tutorial.SWIPE -> R.string.tut_swipe_titulo
        Tutorial.EXPLORE -> R.string.tut_explore_titulo
        Tutorial.MOMENTS -> R.string.tut_moments_titulo
        Tutorial.CHAT -> R.string.tut_chat_titulo
        Tutorial.PROFILE -> R.string.tut_profile_titulo
        Tutorial.LIKES -> R.string.tut_likes_titulo
    }
    // Each subtitle resource follows the same per-tutorial pattern as the title, for example LIKES
    // maps to tut_likes_sub.
    val subtituloRes = when (tutorial) {
        Tutorial.SWIPE -> R.string.tut_swipe_sub
        Tutorial.EXPLORE -> R.string.tut_explore_sub
        Tutorial.MOMENTS -> R.string.tut_moments_sub
        Tutorial.CHAT -> R.string.tut_chat_sub
        Tutorial.PROFILE -> R.string.tut_profile_sub
        Tutorial.LIKES -> R.string.tut_likes_sub
    }
    // Resource ids are turned into strings only after both ids are chosen, again through
    // AppStrings rather than the context.
    val titulo = AppStrings[tituloRes]
    val subtitulo = AppStrings[subtituloRes]

    // The dismissal is written to storage before local state changes. Without setting jaVisto, the
    // card would stay on screen, because remember(tutorial) only rereads the stored value when a
    // different tutorial is passed in.
    TutorialOverlay(
        icone = icone,
        titulo = titulo,
        subtitulo = subtitulo,
        passos = passos,
        onDismiss = {
            Tutoriais.dispensar(ctx, tutorial)
            jaVisto = true
        }
    )
}

/**
 * Card de tutorial num Dialog: ícone, título, subtítulo, passos e botão de
 * dispensar.
 */
@Composable
fun TutorialOverlay(
    icone: ImageVector,
    titulo: String,
    subtitulo: String,
    passos: List<PassoTutorial>,
    onDismiss: () -> Unit
) {
    // The palette is read only to learn whether the dark theme is active. That choice switches the
    // card border and the step border alpha.
    val palette = LocalLanroRaPalette.current
    val accent = LanroRaColors.accent
    val dark = palette.isDark
    // Tapping outside the card does nothing, but the back press calls onDismiss. Through
    // TutorialDeTela, leaving with back therefore also records the tutorial as dismissed.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    ) {
        // In dark mode the card border is the accent color at 38% alpha. In light mode it is the
        // plain divider color.
        Surface(
            shape = LanroRaShape.large,
            color = LanroRaColors.surfaceSolid,
            shadowElevation = 20.dp,
            border = BorderStroke(
                1.dp,
                if (dark)
                    accent.copy(alpha = 0.38f)
                else
                    LanroRaColors.divider
            )
        ) {
            // The outer column centers the header pieces horizontally. The step list below
            // overrides this with start alignment.
            Column(
                Modifier.padding(LanroRaSpacing.xxl),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Headline destacado
                Box(
                    Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(accent.copy(alpha = 0.14f))
                        .border(
                            1.5.dp,
                            accent.copy(alpha = 0.30f),
                            CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The header icon has no content description, so accessibility services rely
                    // on the title text that follows.
                    Icon(icone, null, Modifier.size(30.dp), accent)
                }
                // Spacing tokens from LanroRaSpacing separate the header icon, title, subtitle,
                // step list and button.
                Spacer(Modifier.height(LanroRaSpacing.md))
                // The title is bold, centered and uses the display font family at heading size.
                Text(
                    titulo,
                    color = LanroRaColors.textPrimary,
                    fontSize = LanroRaType.heading,
                    fontWeight = FontWeight.Bold,
                    fontFamily = LanroRaFonts.display,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(LanroRaSpacing.xs))
                // The subtitle is secondary-colored body text with a fixed 20sp line height so
                // that wrapped lines stay evenly spaced.
                Text(
                    subtitulo,
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.body,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )

                Spacer(Modifier.height(LanroRaSpacing.lg))

                // Passos: ícone à esquerda, texto à direita.
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // One bordered row is drawn per step, with no cap on the count. An empty list
                    // draws no rows but keeps the surrounding spacers. Step borders use the
                    // divider color at 0.75 alpha in dark mode and 0.65 in light mode.
                    passos.forEach { p ->
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(14.dp),
                            color = LanroRaColors.surfaceMuted,
                            border = BorderStroke(
                                0.75.dp,
                                LanroRaColors.divider.copy(
                                    alpha = if (dark)
                                        0.75f
                                    else
                                        0.65f
                                )
                            )
                        ) {
                            // Each row centers its icon bubble and text vertically, so a
                            // multi-line step text keeps the icon level with its middle.
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 12.dp, vertical = 11.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Ícone em bolhinha translúcida
                                Box(
                                    Modifier
                                        .size(34.dp)
                                        .clip(CircleShape)
                                        .background(
                                            accent.copy(alpha = 0.14f)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The 18dp step icon sits inside a 34dp translucent accent
                                    // circle. It is also decorative, with a null description.
                                    Icon(
                                        p.icone,
                                        null,
                                        Modifier.size(18.dp),
                                        accent
                                    )
                                }
                                // A fixed 12dp gap separates the icon bubble from the step text.
                                Spacer(Modifier.width(12.dp))
                                // weight(1f) gives the text all the width left after the bubble
                                // and spacer, so long text wraps instead of pushing the row wider.
                                Text(
                                    p.texto,
                                    color = LanroRaColors.textPrimary,
                                    fontSize = LanroRaType.body,
                                    lineHeight = 19.sp,
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                    }
                }

                Spacer(Modifier.height(LanroRaSpacing.xl))

                // The button calls the same onDismiss as the back press, so both paths store the
                // dismissal.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    shape = LanroRaShape.pill,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accent,
                        contentColor = Color.White
                    )
                ) {
                    // The button label comes from the tut_entendi resource, in bold white text on
                    // the accent background.
                    Text(
                        AppStrings[R.string.tut_entendi],
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
