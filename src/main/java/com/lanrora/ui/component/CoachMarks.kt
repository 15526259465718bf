/*
 * Shows a step-by-step tutorial overlay in a full-screen dialog. Each step draws a dimmed scrim
 * with a rounded, pulsing window cut over its target's bounds, plus a card with a title, text,
 * progress dots and buttons. Composables report their layout through coachTarget into a
 * CoachAlvos, usually the one from LocalCoachAlvos, and CoachMarksInternal looks up the current
 * step's id in alvos.bounds on every recomposition. The step index lives only inside
 * CoachMarksInternal. Scrim taps and the card buttons move it, while skipping, dismissing the
 * dialog or advancing past the last step calls onFinalizar. The two screen-level wrappers decide
 * visibility through Tutoriais and call Tutoriais.dispensar when the overlay finishes.
 */
package com.lanrora.ui.component

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Swipe
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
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
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.Tutoriais
import com.lanrora.util.Tutorial

/**
 * A static local, so providing a different CoachAlvos recomposes the whole subtree below the
 * provider. Readers with no provider above them get the instance built by the default factory, and
 * targets registered in one instance are not visible in another.
 */
val LocalCoachAlvos: ProvidableCompositionLocal<CoachAlvos> = staticCompositionLocalOf { CoachAlvos() }

/** Marca o composável como alvo do tutorial sob a chave [id]. */
fun Modifier.coachTarget(id: String, alvos: CoachAlvos): Modifier =
    this.onGloballyPositioned { alvos.marcar(id, it) }

/**
 * Maps four known step ids to their own icons, and any other id falls back to AutoAwesome. The ids
 * must match CoachPasso.id exactly, because the match is a plain string comparison.
 */
private fun coachIconFor(passoId: String): ImageVector = when (passoId) {
    "coach_card" -> Icons.Rounded.Swipe
    "coach_filtros" -> Icons.Rounded.Tune
    "coach_limites" -> Icons.Rounded.Bolt
    "coach_acoes" -> Icons.Rounded.Favorite
    else -> Icons.Rounded.AutoAwesome
}

/**
 * Uses the stronger scrim (0.60 light, 0.72 dark) and ignores step changes by passing a no-op
 * onPassoMudou.
 */
@Composable
fun CoachMarks(
    passos: List<CoachPasso>,
    alvos: CoachAlvos,
    onFinalizar: () -> Unit,
) {
    CoachMarksInternal(
        passos = passos,
        alvos = alvos,
        escuroMultiplicador = 0.60f,
        escuroDark = 0.72f,
        onPassoMudou = {},
        onFinalizar = onFinalizar
    )
}

/** Variante que informa o passo atual (base 0) por [onPassoMudou]. */
@Composable
fun CoachMarksAncorados(
    passos: List<CoachPasso>,
    alvos: CoachAlvos,
    onPassoMudou: (Int) -> Unit = {},
    onFinalizar: () -> Unit,
) {
    // Same overlay with a lighter scrim (0.50 light, 0.64 dark), and it forwards onPassoMudou so
    // the caller can react to the visible step.
    CoachMarksInternal(
        passos = passos,
        alvos = alvos,
        escuroMultiplicador = 0.50f,
        escuroDark = 0.64f,
        onPassoMudou = onPassoMudou,
        onFinalizar = onFinalizar
    )
}

/**
 * Holds the step state and chooses the layout: whether the target gets a large highlight, and
 * whether the card sits above or below it. It then draws the scrim canvas, an optional label and
 * the card inside one Dialog.
 */
@Composable
private fun CoachMarksInternal(
    passos: List<CoachPasso>,
    alvos: CoachAlvos,
    escuroMultiplicador: Float,
    escuroDark: Float,
    onPassoMudou: (Int) -> Unit,
    onFinalizar: () -> Unit,
) {
    // Returns before any state is created, so an empty list draws nothing and never calls
    // onFinalizar.
    if (passos.isEmpty()) return
    // Remembered without keys, so the index survives recomposition even if a new passos list is
    // passed in.
    var indice by remember { mutableStateOf(0) }
    val totalPassos = passos.size
    // Keyed on indice, so onPassoMudou runs once with 0 on first composition and again after each
    // forward or back move.
    LaunchedEffect(indice) { onPassoMudou(indice) }
    val passo = passos[indice]
    // Null when bounds has no entry for this step's id. In that case the whole screen is dimmed
    // and the card is centred.
    val alvo = alvos.bounds[passo.id]
    val palette = LocalLanroRaPalette.current
    val accent = LanroRaColors.accent
    val density = LocalDensity.current
    // The alpha depends on the palette's isDark flag and the two values chosen by the public
    // wrapper.
    val scrim = Color.Black.copy(alpha = if (palette.isDark) escuroDark else escuroMultiplicador)
    // The pulse alpha swings from 0.24 to 0.55 over 1100 ms, then back (RepeatMode.Reverse), and
    // feeds the outer glow ring drawn around the hole.
    val infinite = rememberInfiniteTransition(label = "coach-spotlight-pulse")
    val pulseAlpha by infinite.animateFloat(
        initialValue = 0.24f,
        targetValue = 0.55f,
        animationSpec = infiniteRepeatable(animation = tween(1_100), repeatMode = RepeatMode.Reverse),
        label = "coach-pulse-alpha"
    )
    // Screen height comes from Configuration in dp, converted to px so it can be compared with the
    // target bounds.
    val screenHeightPx = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    // A large highlight applies to the coach_card step, or to any target taller than 42% of the
    // screen. With a 2000 px screen, a target taller than 840 px qualifies.
    val destaqueGrande = alvo != null && (passo.id == "coach_card" || alvo.height > screenHeightPx * 0.42f)
    // The card goes below unless a normal-size target sits in the lower half. On a 2000 px screen,
    // a target centred at y = 1200 puts the card on top. A missing target or a large highlight
    // always gives true here.
    val cardEmbaixo = alvo == null || destaqueGrande || alvo.center.y < screenHeightPx * 0.5f

    // Shared by the next button. On the last step it calls onFinalizar instead of moving past the
    // list end.
    fun avancar() {
        if (indice < totalPassos - 1) indice += 1 else onFinalizar()
    }

    // onDismissRequest is onFinalizar, so dismissing the dialog (for example with back) counts as
    // finishing the tutorial. usePlatformDefaultWidth = false lets the content fill the whole
    // window.
    Dialog(
        onDismissRequest = onFinalizar,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .pointerInput(passos, indice) {
                    awaitEachGesture {
                        // Listens in the Final pass, after children such as the card and its
                        // buttons have had the event in the earlier passes.
                        awaitFirstDown(pass = PointerEventPass.Final)
                        val up = waitForUpOrCancellation(pass = PointerEventPass.Final)
                        // If a child consumed the up, as the card's Surface does for every tap on
                        // it, the scrim does not advance. A null up means the gesture was
                        // cancelled, which also does not advance.
                        if (up != null && !up.isConsumed) {
                            // Repeats avancar's rule: move forward, or finish on the last step.
                            if (indice < totalPassos - 1) indice += 1 else onFinalizar()
                            up.consume()
                        }
                    }
                }
        ) {
            Canvas(Modifier.fillMaxSize()) {
                if (alvo == null) {
                    // Sem âncora mensurada: escurece tudo (plano de fundo).
                    drawRect(scrim)
                } else {
                    // A normal highlight grows the window 10 dp sideways and 8 dp vertically. A
                    // large highlight uses -6 dp, shrinking the window 6 dp inside the target on
                    // every side.
                    val padX = if (destaqueGrande) (-6).dp.toPx() else 10.dp.toPx()
                    val padY = if (destaqueGrande) (-6).dp.toPx() else 8.dp.toPx()
                    // The hole stays at least 6dp from the left/top edge and starts at least 26dp
                    // from the right/bottom edge. Right and bottom must lie at least 20dp past left and
                    // top, so a tiny target still gets a visible window.
                    val holeLeft = (alvo.left - padX).coerceIn(6.dp.toPx(), size.width - 26.dp.toPx())
                    val holeTop = (alvo.top - padY).coerceIn(6.dp.toPx(), size.height - 26.dp.toPx())
                    val hole = Rect(
                        left = holeLeft,
                        top = holeTop,
                        right = (alvo.right + padX).coerceIn(holeLeft + 20.dp.toPx(), size.width - 6.dp.toPx()),
                        bottom = (alvo.bottom + padY).coerceIn(holeTop + 20.dp.toPx(), size.height - 6.dp.toPx())
                    )
                    val corner = if (destaqueGrande) 24.dp.toPx() else 22.dp.toPx()

                    // Janela transparente sobre o item real.
                    val spotlight = Path().apply {
                        // EvenOdd fill makes the rounded rectangle a hole in the full-canvas
                        // rectangle, so only the area outside the target is dimmed.
                        fillType = PathFillType.EvenOdd
                        addRect(Rect(Offset.Zero, size))
                        addRoundRect(RoundRect(hole, CornerRadius(corner, corner)))
                    }
                    drawPath(spotlight, color = scrim)

                    val pulseColor = accent.copy(alpha = pulseAlpha)
                    // The glow sits 3 dp outside the hole on every side. With a 6 dp stroke
                    // centred on that outline, it covers 0 to 6 dp beyond the hole's edge.
                    val pulseOffset = Offset(hole.left - 3.dp.toPx(), hole.top - 3.dp.toPx())
                    val pulseSize = Size(hole.width + 6.dp.toPx(), hole.height + 6.dp.toPx())
                    drawRoundRect(
                        color = pulseColor,
                        topLeft = pulseOffset,
                        size = pulseSize,
                        cornerRadius = CornerRadius(corner + 3.dp.toPx(), corner + 3.dp.toPx()),
                        style = Stroke(width = 6.dp.toPx())
                    )
                    drawRoundRect(
                        color = accent,
                        topLeft = hole.topLeft,
                        size = hole.size,
                        cornerRadius = CornerRadius(corner, corner),
                        style = Stroke(width = 2.5.dp.toPx())
                    )
                    // A thin white line inset 1.5 dp inside the accent border. Size is held at 4
                    // px or more and the corner radius at 2 px or more, so a tiny hole never gets
                    // a negative size or radius.
                    drawRoundRect(
                        color = Color.White.copy(alpha = 0.72f),
                        topLeft = Offset(hole.left + 1.5.dp.toPx(), hole.top + 1.5.dp.toPx()),
                        size = Size((hole.width - 3.dp.toPx()).coerceAtLeast(4f), (hole.height - 3.dp.toPx()).coerceAtLeast(4f)),
                        cornerRadius = CornerRadius((corner - 1.5.dp.toPx()).coerceAtLeast(2f), (corner - 1.5.dp.toPx()).coerceAtLeast(2f)),
                        style = Stroke(width = 1.dp.toPx())
                    )

                    // A connector dot is drawn only for normal highlights, and it points from the
                    // hole toward the card.
                    if (!destaqueGrande) {
                        // Kept 48 dp from the side edges so the line and dot do not touch the
                        // screen border.
                        val x = hole.center.x.coerceIn(48.dp.toPx(), size.width - 48.dp.toPx())
                        val start = if (cardEmbaixo) hole.bottom + 4.dp.toPx() else hole.top - 4.dp.toPx()
                        // The end point stops before the card's area: no lower than height - 230
                        // dp when the card is below, and no higher than 210 dp when it is above.
                        val end = if (cardEmbaixo) {
                            (start + 44.dp.toPx()).coerceAtMost(size.height - 230.dp.toPx())
                        } else {
                            (start - 44.dp.toPx()).coerceAtLeast(210.dp.toPx())
                        }
                        // Skips connectors of 8 dp or less. At density 1 with height 2000 and the
                        // card below, hole.bottom = 1500 gives start 1504 and end 1548, so it is
                        // drawn. hole.bottom = 1760 gives start 1764 and end 1770, so it is
                        // skipped.
                        if ((cardEmbaixo && end > start + 8.dp.toPx()) || (!cardEmbaixo && end < start - 8.dp.toPx())) {
                            drawLine(accent, Offset(x, start), Offset(x, end), strokeWidth = 2.dp.toPx())
                            drawCircle(Color.White, radius = 5.dp.toPx(), center = Offset(x, end))
                            drawCircle(accent, radius = 3.5.dp.toPx(), center = Offset(x, end))
                        }
                    }
                }
            }

            // For large highlights a fixed label appears near the top, 74 dp below the status bar.
            if (destaqueGrande) {
                Surface(
                    shape = LanroRaShape.pill,
                    color = Color(0xCC121016),
                    border = BorderStroke(1.dp, Color.White.copy(alpha = 0.24f)),
                    modifier = Modifier.align(Alignment.TopCenter).statusBarsPadding().padding(top = 74.dp)
                ) {
                    Text(
                        "Seu perfil",
                        color = Color.White,
                        fontSize = LanroRaType.caption,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp)
                    )
                }
            }

            CoachCartao(
                passoId = passo.id,
                titulo = passo.titulo,
                texto = passo.texto,
                passo = indice + 1,
                total = totalPassos,
                cartaoEmBaixo = cardEmbaixo,
                onVoltar = if (indice > 0) ({ indice -= 1 }) else null,
                onProximo = { avancar() },
                onPular = onFinalizar,
                modifier = Modifier.align(
                    when {
                        // A missing target centres the card even though cardEmbaixo is true.
                        // CoachCartao still receives true, so it applies navigation-bar insets and
                        // the larger bottom padding.
                        alvo == null -> Alignment.Center
                        cardEmbaixo -> Alignment.BottomCenter
                        else -> Alignment.TopCenter
                    }
                )
            )
        }
    }
}

/**
 * The tutorial card. It works out its border from the palette, and its top or bottom insets from
 * cartaoEmBaixo, which puts the extra space on the side facing the screen edge.
 */
@Composable
private fun CoachCartao(
    passoId: String,
    titulo: String,
    texto: String,
    passo: Int,
    total: Int,
    cartaoEmBaixo: Boolean,
    onVoltar: (() -> Unit)?,
    onProximo: () -> Unit,
    onPular: () -> Unit,
    modifier: Modifier = Modifier
) {
    val palette = LocalLanroRaPalette.current
    val accent = LanroRaColors.accent
    val container = LanroRaColors.surfaceSolid
    // Dark palettes get a translucent accent border, and light palettes use the divider colour.
    val borda = if (palette.isDark) accent.copy(alpha = 0.42f) else LanroRaColors.divider
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(if (cartaoEmBaixo) Modifier.navigationBarsPadding() else Modifier.statusBarsPadding())
            .padding(
                start = 20.dp,
                top = if (cartaoEmBaixo) 12.dp else 20.dp,
                end = 20.dp,
                bottom = if (cartaoEmBaixo) 24.dp else 12.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // Width follows the screen but is capped at 360 dp, centred by the outer Box.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 360.dp)
                .pointerInput(Unit) {
                    awaitEachGesture {
                        // requireUnconsumed = false, so this loop also sees downs that started on
                        // the card's buttons.
                        awaitFirstDown(requireUnconsumed = false)
                        // Consuming the up on any tap inside the card stops the scrim's Final-pass
                        // handler from also advancing the step. A button click therefore moves
                        // exactly one step, and a tap on plain card text moves none.
                        waitForUpOrCancellation()?.consume()
                    }
                },
            shape = LanroRaShape.large,
            color = container,
            tonalElevation = 0.dp,
            shadowElevation = 20.dp,
            border = BorderStroke(1.dp, borda)
        ) {
            Column(
                Modifier.padding(horizontal = 20.dp, vertical = 18.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(accent.copy(alpha = 0.14f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(coachIconFor(passoId), null, modifier = Modifier.size(20.dp), tint = accent)
                    }
                    Spacer(Modifier.width(10.dp))
                    Surface(shape = LanroRaShape.pill, color = accent.copy(alpha = 0.13f)) {
                        Text(
                            "Passo $passo de $total",
                            color = accent,
                            fontSize = LanroRaType.caption,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    // Skipping calls onFinalizar directly, the same path as finishing the last
                    // step.
                    TextButton(
                        onClick = onPular,
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
                    ) { Text("Pular", color = LanroRaColors.textHint, fontSize = LanroRaType.caption) }
                }

                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    Text(
                        titulo,
                        color = LanroRaColors.textPrimary,
                        fontSize = LanroRaType.title,
                        fontWeight = FontWeight.Bold,
                        fontFamily = LanroRaFonts.display
                    )
                    Text(texto, color = LanroRaColors.textSecondary, fontSize = LanroRaType.body, lineHeight = 21.sp)
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // One dot per step. The current dot is passo - 1, because passo starts at 1,
                    // and its width animates between 7 dp and 22 dp when the step changes.
                    repeat(total) { index ->
                        val sel = index == passo - 1
                        val largura by animateDpAsState(
                            targetValue = if (sel) 22.dp else 7.dp,
                            label = "coach-dot-width"
                        )
                        Box(
                            Modifier
                                .width(largura)
                                .height(6.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(if (sel) accent else LanroRaColors.divider)
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    Text(
                        "Toque fora para avançar",
                        color = LanroRaColors.textHint,
                        fontSize = LanroRaType.micro,
                        textAlign = TextAlign.End
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    if (onVoltar != null) {
                        OutlinedButton(
                            onClick = onVoltar,
                            shape = LanroRaShape.pill,
                            border = BorderStroke(1.dp, LanroRaColors.divider),
                            modifier = Modifier.height(44.dp)
                        ) { Text("Voltar", color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodyLg) }
                    }
                    Button(
                        onClick = onProximo,
                        shape = LanroRaShape.pill,
                        colors = ButtonDefaults.buttonColors(containerColor = accent, contentColor = Color.White),
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp)
                    ) {
                        // The last step, where passo equals total, shows the R.string.entendi
                        // text. Every other step shows R.string.coach_proximo.
                        Text(
                            if (passo == total) AppStrings.get(R.string.entendi) else AppStrings.get(R.string.coach_proximo),
                            color = Color.White,
                            fontSize = LanroRaType.bodyLg,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wrapper completo: decide sozinho se deve mostrar a partir da chave [tutorial],
 * registra o "visto" ao concluir e usa os [passos] informados.
 */
@Composable
fun CoachMarksDeTela(tutorial: Tutorial, passos: List<CoachPasso>) {
    // Display is gated twice: first on the remembered visto flag, then on the server check. Both
    // return before LocalCoachAlvos is read or any dialog exists.
    val context = LocalContext.current
    // Keyed on tutorial, so a different tutorial re-reads jaDispensado. visto then flips to true
    // locally on finish, which removes the overlay without asking Tutoriais again.
    var visto by remember(tutorial) { mutableStateOf(Tutoriais.jaDispensado(context, tutorial)) }
    if (visto) return
    if (!Tutoriais.habilitadoNoServidor(Tutoriais.flagsRemotas, tutorial)) return
    val alvos = LocalCoachAlvos.current
    // The trailing lambda is onFinalizar, so skipping, dismissing and finishing all call dispensar
    // before hiding.
    CoachMarks(passos = passos, alvos = alvos) {
        Tutoriais.dispensar(context, tutorial)
        visto = true
    }
}

/**
 * Tutorial ancorado de deslizar: mostra os [passos] passo a passo, com o spotlight
 * sobre os alvos registrados. Marcado como visto ao concluir. Só aparece se ainda
 * não foi dispensado e se habilitado no servidor.
 */
@Composable
fun TutorialDeslizarAncorado(
    passos: List<CoachPasso>,
    onPassoMudou: (Int) -> Unit = {},
    onFinalizar: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // Unlike CoachMarksDeTela, this remember has no key because the tutorial is always
    // Tutorial.SWIPE.
    var visto by remember { mutableStateOf(Tutoriais.jaDispensado(context, Tutorial.SWIPE)) }
    if (visto) return
    if (!Tutoriais.habilitadoNoServidor(Tutoriais.flagsRemotas, Tutorial.SWIPE)) return
    val alvos = LocalCoachAlvos.current
    // Uses the anchored variant so step changes reach onPassoMudou, and it passes the shared
    // LocalCoachAlvos instance.
    CoachMarksAncorados(passos = passos, alvos = alvos, onPassoMudou = onPassoMudou) {
        Tutoriais.dispensar(context, Tutorial.SWIPE)
        visto = true
        // The caller's onFinalizar runs after dispensar and after visto is set, so by then the
        // overlay is already leaving composition.
        onFinalizar?.invoke()
    }
}
