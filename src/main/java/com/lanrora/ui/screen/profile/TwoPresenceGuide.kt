/*
 * Builds the UI for the two-person profile mode: a drawn glyph and header logo, an animated icon,
 * a round help button, and a full-screen guide modal made of icon-and-text steps. The modal has a
 * fixed header and a fixed footer, with a scrolling middle column between them. Confirming takes
 * two steps: the checkbox must be ticked, then the button starts a shrink-and-fly-away animation,
 * and only when that animation ends is onConfirm called. TwoPresenceGuide keeps a single read flag
 * in SharedPreferences. markRead and wasRead use the same file and key, so wasRead returns what
 * markRead stored.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.HowToReg
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Swipe
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings
import android.content.Context

/**
 * Glifo com duas silhuetas e um coracao central.
 */
@Composable
fun TwoPresenceGlyph(
    modifier: Modifier = Modifier,
    color: Color = LanroRaColors.primary,
) {
    // Drawing is handed to drawGlyph, which sizes everything from the canvas's smaller side. The
    // modifier must therefore give the canvas a size; with the default Modifier the canvas is
    // zero-sized and nothing shows.
    Canvas(modifier = modifier) { drawGlyph(color) }
}

private fun DrawScope.drawGlyph(color: Color) {
    // Every coordinate below is a fraction of unit, so on a non-square canvas the glyph occupies
    // the top-left unit-by-unit square rather than being centred. With unit = 100 the heads have
    // radius 15.5 and centre at y = 34.
    val unit = size.minDimension

    // Duas pessoas vistas de perfil, equilibradas pelo centro da composicao.
    val headRadius = unit * 0.155f
    val headY = unit * 0.34f
    val bodyTop = unit * 0.80f
    // direction -1 draws the left figure and +1 the right one. With unit = 100 the head centres
    // land at x = 28.5 and x = 71.5.
    for (direction in listOf(-1f, 1f)) {
        val headX = unit / 2f + direction * unit * 0.215f
        drawCircle(color, headRadius, Offset(headX, headY))
        // Sweeping from 180 through 360 degrees with useCenter fills the upper half of a 0.40 by
        // 0.42 oval centred on headX, so the body's flat base lies on bodyTop. With unit = 100 it
        // spans headX ± 20 and y from 59 to 80.
        drawArc(
            color = color,
            startAngle = 180f,
            sweepAngle = 180f,
            useCenter = true,
            topLeft = Offset(headX - unit * 0.20f, bodyTop - unit * 0.21f),
            size = Size(unit * 0.40f, unit * 0.42f),
        )
    }

    // O coracao une o par.
    val heartX = unit / 2f
    val heartY = unit * 0.30f
    // Two circles offset by 0.62 r form the heart's lobes. With unit = 100, r = 8.5 and the lobe
    // centres sit at x ≈ 44.7 and 55.3, y = 30.
    val r = unit * 0.085f
    val separation = r * 0.62f
    drawCircle(color, r, Offset(heartX - separation, heartY))
    drawCircle(color, r, Offset(heartX + separation, heartY))

    // The triangle's top edge is 3 r wide and 0.2 r below the lobe centres, so it overlaps both
    // circles and fills the gap under them. Its tip is 2.1 r below the centre, at y ≈ 47.9 for
    // unit = 100, which forms the heart's point.
    val heart = Path().apply {
        moveTo(heartX - r * 1.5f, heartY + r * 0.20f)
        lineTo(heartX + r * 1.5f, heartY + r * 0.20f)
        lineTo(heartX, heartY + r * 2.10f)
        close()
    }
    drawPath(heart, color)
}

@Composable
fun TwoPresenceGuideModal(
    checked: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Seeded from checked only on first composition, so later changes to checked are ignored while
    // the dialog stays composed. Ticks made here are not passed back through onConfirm or
    // onDismiss.
    var localChecked by remember { mutableStateOf(checked) }
    // Flipped once by the confirm button. It both starts the closing animation and disables the
    // button, so the animation cannot be restarted mid-flight.
    var confirmedForReduce by remember { mutableStateOf(false) }
    // Runs from 0 to 1 over 560 ms once confirmed. The finished listener calls onConfirm only when
    // the final value reaches 1, so the caller is told after the animation ends, not at the tap.
    val closeProgress by animateFloatAsState(
        targetValue = if (confirmedForReduce) 1f else 0f,
        animationSpec = tween(durationMillis = 560, easing = FastOutSlowInEasing),
        label = "guideClose",
        finishedListener = { progress -> if (progress >= 1f) onConfirm() },
    )

    // Back press calls onDismiss, while taps outside are ignored. Turning off the platform width
    // and decorFitsSystemWindows lets the surface cover the whole screen, which is why the header
    // and footer apply status-bar and navigation-bar padding themselves.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // At progress 1 the sheet is at 14% scale, shifted right by 40% of its width
                    // and up by 44% of its height, and 40% opaque; at 0.5 it is at 57% scale and
                    // 70% opaque. closeProgress is read inside this layer block, so each animation
                    // frame updates only the layer.
                    val scale = 1f - closeProgress * 0.86f
                    scaleX = scale
                    scaleY = scale
                    translationX = size.width * closeProgress * 0.40f
                    translationY = -size.height * closeProgress * 0.44f
                    alpha = 1f - closeProgress * 0.60f
                    // RoundedCornerShape(Int) takes a percentage, so the corners grow to 50% and
                    // the shrinking sheet ends as a pill or circle. toInt truncates, so the radius
                    // changes in whole percent steps.
                    shape = RoundedCornerShape((closeProgress * 50).toInt())
                    clip = true
                },
            color = LanroRaColors.backgroundLight,
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp)
                    ) {
                        Text(
                            stringResource(R.string.entenda_o_dois_a_dois),
                            fontSize = LanroRaType.title,
                            color = LanroRaColors.textPrimary,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            stringResource(R.string.um_guia_rapido_antes_de_configurar),
                            fontSize = LanroRaType.caption,
                            color = LanroRaColors.textSecondary,
                        )
                    }
                    IconButton(onClick = onDismiss) {
                        Icon(
                            Icons.Filled.Close,
                            contentDescription = AppStrings.get(R.string.fechar),
                            tint = LanroRaColors.textPrimary,
                        )
                    }
                }

                // weight(1f) gives this column all the height the header and footer leave, and it
                // scrolls on its own. The footer with the checkbox and button therefore stays
                // visible however long the text is.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = LanroRaShape.large,
                        color = Color.Transparent,
                    ) {
                        // The logo draws its glyph at 60% of this 178 dp height, about 107 dp
                        // square.
                        PresenceFlowLogo(height = 178.dp)
                    }

                    Text(
                        stringResource(R.string.como_funciona),
                        fontSize = LanroRaType.title,
                        color = LanroRaColors.textPrimary,
                        fontWeight = FontWeight.Bold,
                    )

                    TwoPresenceInfoRow(
                        Icons.Filled.HowToReg,
                        AppStrings.get(R.string.item_1_voce_envia_o_convite),
                        AppStrings.get(R.string.informe_o_do_seu_companheiro_da_sua_companheira_ou),
                    )
                    TwoPresenceInfoRow(
                        Icons.Filled.Groups,
                        AppStrings.get(R.string.item_2_voces_escolhem_como_aparecem),
                        AppStrings.get(R.string.casal_ou_dupla_de_amigos_casal_vale_para_qualquer),
                    )
                    TwoPresenceInfoRow(
                        Icons.Filled.PhotoCamera,
                        AppStrings.get(R.string.item_3_enviam_uma_foto_dos_dois_juntos),
                        AppStrings.get(R.string.conferimos_que_as_duas_pessoas_do_perfil_realmente_aparecem),
                    )
                    TwoPresenceInfoRow(
                        Icons.Filled.Search,
                        AppStrings.get(R.string.item_4_decidem_quem_querem_conhecer),
                        AppStrings.get(R.string.pessoas_sozinhas_outras_duplas_ou_os_dois_tambem_definem),
                    )
                    TwoPresenceInfoRow(
                        Icons.Filled.Swipe,
                        AppStrings.get(R.string.item_5_curtem_juntos_no_mesmo_swipe),
                        AppStrings.get(R.string.cada_curtida_ou_recusa_da_dupla_espera_a_confirmacao),
                    )
                    TwoPresenceInfoRow(
                        Icons.Filled.AdminPanelSettings,
                        AppStrings.get(R.string.item_6_cada_um_continua_no_controle),
                        AppStrings.get(R.string.contas_senhas_e_verificacoes_seguem_separadas_voces_podem_sair),
                    )

                    Surface(
                        shape = LanroRaShape.card,
                        color = LanroRaColors.cardSurface,
                        border = androidx.compose.foundation.BorderStroke(1.dp, LanroRaColors.divider),
                    ) {
                        Text(
                            stringResource(R.string.cada_um_informa_os_proprios_dados_todas_as_pessoas),
                            modifier = Modifier.padding(14.dp),
                            fontSize = LanroRaType.bodySm,
                            color = LanroRaColors.warning,
                        )
                    }

                    Surface(
                        shape = LanroRaShape.card,
                        color = LanroRaColors.warningBg.copy(alpha = 0.72f),
                    ) {
                        Text(
                            stringResource(R.string.ja_possui_um_perfil_individual_voce_pode_usar_esta),
                            modifier = Modifier.padding(14.dp),
                            fontSize = LanroRaType.bodySm,
                            color = LanroRaColors.textPrimary,
                        )
                    }
                    Spacer(Modifier.height(2.dp))
                }

                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = LanroRaColors.cardSurface,
                    shadowElevation = 8.dp,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding()
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // The row hands pressionavel the same toggle the checkbox uses, so the
                        // label area can flip localChecked as well as the box itself.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .pressionavel { localChecked = !localChecked },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Checkbox(
                                checked = localChecked,
                                onCheckedChange = { localChecked = it },
                                colors = CheckboxDefaults.colors(checkedColor = LanroRaColors.primary),
                            )
                            Text(
                                stringResource(R.string.li_e_entendi_como_o_dois_a),
                                color = LanroRaColors.textPrimary,
                                fontSize = LanroRaType.bodySm,
                                lineHeight = 18.sp,
                            )
                        }
                        // Enabled only once the box is ticked and before confirmation. The tap
                        // only starts the closing animation; onConfirm comes from the animation's
                        // finished listener.
                        Button(
                            onClick = { confirmedForReduce = true },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp),
                            shape = LanroRaShape.card,
                            enabled = localChecked && !confirmedForReduce,
                            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                        ) {
                            Text(stringResource(R.string.configurar_nosso_perfil))
                        }
                        Text(
                            stringResource(R.string.depois_disso_o_guia_fica_no_botao),
                            fontSize = LanroRaType.caption,
                            color = LanroRaColors.textSecondary,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun TwoPresenceHelpButton(onClick: () -> Unit) {
    // mounted starts false and LaunchedEffect sets it true after the first composition. The button
    // therefore grows from 0.4 to full scale over 380 ms each time it enters the composition.
    var mounted by remember { mutableStateOf(false) }
    val appear by animateFloatAsState(
        targetValue = if (mounted) 1f else 0.4f,
        animationSpec = tween(durationMillis = 380, easing = FastOutSlowInEasing),
        label = "helpAppear",
    )
    LaunchedEffect(Unit) { mounted = true }

    Surface(
        onClick = onClick,
        modifier = Modifier
            .size(38.dp)
            .graphicsLayer {
                scaleX = appear
                scaleY = appear
            },
        shape = CircleShape,
        color = LanroRaColors.primary.copy(alpha = 0.12f),
        border = androidx.compose.foundation.BorderStroke(
            1.dp,
            LanroRaColors.primary.copy(alpha = 0.28f),
        ),
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The icon is the button's only content, so its content description is the button's
            // label for accessibility.
            Icon(
                painter = painterResource(R.drawable.ic_help),
                contentDescription = stringResource(R.string.como_funciona_o_dois_a_dois),
                tint = LanroRaColors.primary,
                modifier = Modifier.size(22.dp),
            )
        }
    }
}

/**
 * Desenha os dois perfis se aproximando e fundindo em um coracao compartilhado.
 */
@Composable
fun TwoPresenceIcon(
    modifier: Modifier = Modifier,
    active: Boolean = false,
    highlighted: Boolean = false,
) {
    // One infinite transition drives the heart, approach and halo values while the icon is active.
    val transition = rememberInfiniteTransition(label = "twoPresence")
    // As animacoes so existem enquanto o icone esta ativo.
    val animatedHeart = if (active) {
        transition.animateFloat(
            initialValue = 0.94f,
            targetValue = 1.20f,
            animationSpec = infiniteRepeatable(
                tween(760, easing = FastOutSlowInEasing),
                RepeatMode.Reverse,
            ),
            label = "heartScale",
        ).value
    } else {
        1f
    }
    val animatedNear = if (active) {
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                tween(1900, easing = FastOutSlowInEasing),
                RepeatMode.Reverse,
            ),
            label = "approach",
        ).value
    } else {
        0.5f
    }
    val animatedHalo = if (active) {
        transition.animateFloat(
            initialValue = 0.86f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                tween(1600, easing = LinearEasing),
                RepeatMode.Reverse,
            ),
            label = "haloScale",
        ).value
    } else {
        1f
    }
    // highlighted switches to a white-based palette. Heart circle and heart symbol colours swap
    // between the two modes, so the symbol always contrasts with its circle.
    val accent = if (highlighted) Color.White else LanroRaColors.primary
    val person = if (highlighted) Color(0xFFFFE1F0) else Color(0xFF8A52C7)
    val figureGradient = if (highlighted) {
        listOf(Color.White.copy(alpha = 0.30f), Color.White.copy(alpha = 0.10f))
    } else {
        listOf(LanroRaColors.primary.copy(alpha = 0.24f), Color(0xFF8A52C7).copy(alpha = 0.20f))
    }
    val figureFill = if (highlighted) Color.White.copy(alpha = 0.22f) else Color.White
    val heartColor = if (highlighted) Color.White else LanroRaColors.primary
    val heartSymbol = if (highlighted) LanroRaColors.primary else Color.White

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    scaleX = animatedHalo
                    scaleY = animatedHalo
                    // While active, the halo's alpha goes from 0.75 when the figures are apart
                    // (near 0) to 0.3 when they are closest (near 1). Inactive, it stays at 0.6.
                    alpha = if (active) (1f - animatedNear) * 0.45f + 0.3f else 0.6f
                }
                .background(
                    Brush.linearGradient(figureGradient),
                    CircleShape,
                ),
        )

        // Inside 10 dp of padding, two circles 62% of the height sit in the top corners and a 44%
        // circle sits at the bottom centre. The heart surface comes last, so it draws over the
        // figures where they overlap.
        Box(modifier = Modifier.fillMaxSize().padding(10.dp), contentAlignment = Alignment.TopStart) {
            Surface(
                modifier = Modifier
                    .fillMaxHeight(0.62f)
                    .aspectRatio(1f)
                    .align(Alignment.TopStart)
                    .graphicsLayer { translationX = animatedNear * 5f },
                shape = CircleShape,
                color = figureFill,
                shadowElevation = if (highlighted) 0.dp else 2.dp,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.Person, null, Modifier.fillMaxSize(0.68f), accent)
                }
            }
            Surface(
                modifier = Modifier
                    .fillMaxHeight(0.62f)
                    .aspectRatio(1f)
                    .align(Alignment.TopEnd)
                    .graphicsLayer { translationX = -animatedNear * 5f },
                shape = CircleShape,
                color = figureFill,
                shadowElevation = if (highlighted) 0.dp else 2.dp,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.Person, null, Modifier.fillMaxSize(0.68f), person)
                }
            }
            Surface(
                modifier = Modifier
                    .fillMaxHeight(0.44f)
                    .aspectRatio(1f)
                    .align(Alignment.BottomCenter)
                    .graphicsLayer { scaleX = animatedHeart; scaleY = animatedHeart },
                shape = CircleShape,
                color = heartColor,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.Favorite, null, Modifier.fillMaxSize(0.60f), heartSymbol)
                }
            }
        }
    }
}

/**
 * Lays out a 38 dp icon tile next to a bold title and secondary body text. The icon has a null
 * description, so only the two texts carry the meaning.
 */
@Composable
private fun TwoPresenceInfoRow(
    icon: ImageVector,
    title: String,
    text: String,
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .size(38.dp)
                .background(LanroRaColors.surfaceMuted, LanroRaShape.card),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, null, tint = LanroRaColors.primary, modifier = Modifier.size(21.dp))
        }
        // weight(1f) gives the texts all the width the tile leaves, so long text wraps instead of
        // pushing the row wider.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(text = title, fontSize = LanroRaType.body, color = LanroRaColors.textPrimary, fontWeight = FontWeight.Bold)
            Text(text = text, fontSize = LanroRaType.bodySm, color = LanroRaColors.textSecondary, lineHeight = 18.sp)
        }
    }
}

/**
 * Keeps one boolean in a private SharedPreferences file. markRead only ever sets it to true, and
 * nothing here clears it.
 */
object TwoPresenceGuide {
    private const val PREFS = "lanrora_two_presence"
    private const val KEY_READ = "guide_read"

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * wasRead call right afterwards already returns true.
     */
    fun markRead(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_READ, true)
            .apply()
    }

    /**
     * Returns false when the key has never been written, for example on a fresh install or after
     * the app's data is cleared.
     */
    fun wasRead(context: Context): Boolean {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_READ, false)
    }
}

/** The guide's header art: the two-presence glyph in white on the brand gradient. */
@Composable
fun PresenceFlowLogo(height: androidx.compose.ui.unit.Dp, modifier: Modifier = Modifier) {
    // The box takes the given height, and the glyph is a centred square 60% of that height, so the
    // glyph's unit is its full side. A height of 178 dp gives a glyph about 107 dp across.
    Box(
        modifier = modifier.fillMaxWidth().height(height).background(LanroRaColors.brandGradient, LanroRaShape.large),
        contentAlignment = Alignment.Center,
    ) {
        TwoPresenceGlyph(modifier = Modifier.size(height * 0.6f), color = Color.White)
    }
}
