/*
 * Builds the main screen's top bar and the daily-limit chips shown in it. MainTopBar picks a
 * layout from selectedTab: tabs 1 to 3 get a short title bar and return early, and every other tab
 * gets a three-slot row with fixed-width left and right boxes around a weighted center. On tab 0
 * the center shows one TopBarLimitChip per DailyLimits counter, and each chip's tooltip text comes
 * from dailyLimitMessage or boostPeriodLabel. GlyphGlowIcon draws most of the bar's icons, with a
 * blurred dark copy under each glyph. Every action is passed in as a callback, so the bar holds no
 * state of its own beyond each chip's tooltip state.
 */
package com.lanrora.ui.screen.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrora.application.R
import com.lanrora.data.model.DailyLimits
import com.lanrora.ui.component.LocalCoachAlvos
import com.lanrora.ui.component.coachTarget
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import kotlinx.coroutines.launch

/**
 * Draws the glyph twice in one Box. The first copy is 10dp larger, blurred and dark, and the
 * tinted glyph is drawn over it, so a default 22dp glyph sits on a 32dp halo. Only the top copy
 * carries contentDescription, so the halo adds nothing to accessibility.
 */
@Composable
fun GlyphGlowIcon(
        painter: Painter,
        contentDescription: String?,
        color: Color,
        size: Dp = 22.dp,
        modifier: Modifier = Modifier
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Dark blurred copy behind the glyph so it stays readable on any background
        Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(size + 10.dp).blur(6.dp).align(Alignment.Center),
                tint = Color.Black.copy(alpha = 0.58f)
        )
        // Drawn after the halo so it paints on top. Both copies are centered, which keeps the halo
        // around the glyph even though the Box's own alignment is TopStart.
        Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.align(Alignment.Center).size(size),
                tint = color
        )
    }
}

/**
 * Overload for ImageVector icons. It wraps the vector with rememberVectorPainter, which keeps the
 * same painter across recompositions, and hands off to the Painter version, so both overloads look
 * the same.
 */
@Composable
fun GlyphGlowIcon(
        vector: ImageVector,
        contentDescription: String?,
        color: Color,
        size: Dp = 22.dp,
        modifier: Modifier = Modifier
) {
    GlyphGlowIcon(rememberVectorPainter(vector), contentDescription, color, size, modifier)
}

/**
 * Every argument except selectedTab, onAddClick and onBoostClick has a default, and callers that
 * leave out limits get no chips. The visible controls depend on selectedTab and on the three show
 * flags, which are read only while composing.
 */
@Composable
fun MainTopBar(
        selectedTab: Int,
        limits: DailyLimits? = null,
        onFilterClick: () -> Unit = {},
        onSearchClick: () -> Unit = {},
        onAddClick: () -> Unit,
        onBoostClick: () -> Unit,
        onVisibilityClick: () -> Unit = {},
        showNoSwipesNotification: Boolean = false,
        onNotifyClick: () -> Unit = {},
        showSettingsBlackDot: Boolean = false,
        onPremiumClick: () -> Unit = {},
        showExploreTitleArrow: Boolean = false,
        onExploreTitleArrowClick: () -> Unit = {}
) {
    // Tabs 1 to 3 use a simple title bar
    if (selectedTab in 1..3) {
        // The transparent "glass" look applies only to tab 1, and only when showExploreTitleArrow
        // is set; every other simple-bar case keeps the cardSurface background.
        val exploreGlassChrome = selectedTab == 1 && showExploreTitleArrow
        Row(
                modifier =
                        Modifier.fillMaxWidth()
                                .height(44.dp)
                                .background(if (exploreGlassChrome) Color.Transparent else LanroRaColors.cardSurface)
                                .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            if (exploreGlassChrome) {
                // In glass mode a leading chevron button calls onExploreTitleArrowClick. Its 40dp
                // glyph fills the whole 40dp button, so the blurred halo spreads past the button's
                // edges.
                IconButton(onClick = onExploreTitleArrowClick, modifier = Modifier.size(40.dp)) {
                    GlyphGlowIcon(
                            painter = rememberVectorPainter(Icons.Default.ChevronRight),
                            contentDescription = "",
                            color = Color.White.copy(alpha = 0.96f),
                            size = 40.dp
                    )
                }
                Spacer(Modifier.width(8.dp))
            }
            // The title has weight 1f, so it takes whatever width the leading button and trailing
            // slot leave over.
            Text(
                    text =
                            when (selectedTab) {
                                // The same tab shows "Momentos" in glass mode and "Explorar"
                                // otherwise, so the title follows showExploreTitleArrow as well as
                                // the tab.
                                1 -> if (exploreGlassChrome) "Momentos" else "Explorar"
                                2 -> "Atividade"
                                else -> "Chat"
                            },
                    modifier = Modifier.weight(1f),
                    color = if (exploreGlassChrome) Color.White else LanroRaColors.textPrimary,
                    fontSize = LanroRaType.heading,
                    fontWeight = FontWeight.Bold
            )
            // The trailing slot is always 40dp wide, either as a button or as a Spacer, so showing
            // or hiding the search button never changes how much width the weighted title gets.
            if (!exploreGlassChrome) {
                // The search glyph appears only on tab 1, outside glass mode, when
                // showSettingsBlackDot is true, and tapping it calls onPremiumClick.
                if (selectedTab == 1 && showSettingsBlackDot) {
                    IconButton(onClick = onPremiumClick, modifier = Modifier.size(40.dp)) {
                        GlyphGlowIcon(Icons.Default.Search, "", LanroRaColors.primary)
                    }
                } else {
                    Spacer(Modifier.size(40.dp))
                }
            } else {
                Spacer(Modifier.size(40.dp))
            }
        }
        // Returning here is what keeps tabs 1 to 3 from also drawing the full 52dp bar below.
        // Removing it would stack two bars.
        return
    }

    Row(
            modifier =
                    Modifier.fillMaxWidth()
                            .height(52.dp)
                            .background(LanroRaColors.cardSurface)
                            .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        // On tab 0 the left box holds two 38dp buttons with 2dp between them, which is 78dp, so it
        // gets 80dp. Other tabs hold at most one 40dp button. The right box is 44dp on tab 0 and
        // 40dp elsewhere.
        val leftWidth = if (selectedTab == 0) 80.dp else 40.dp
        val rightWidth = if (selectedTab == 0) 44.dp else 40.dp
        // The left and right boxes have fixed widths, so the center box lines up the same way
        // whether a slot holds a button or a Spacer.
        Box(Modifier.width(leftWidth), contentAlignment = Alignment.CenterStart) {
            when (selectedTab) {
                0 ->
                        Row(
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The filter button is tagged with the "coach_filtros" key through
                            // coachTarget, using the CompositionLocal LocalCoachAlvos.
                            IconButton(
                                    onClick = onFilterClick,
                                    modifier = Modifier.size(38.dp)
                                            .coachTarget("coach_filtros", LocalCoachAlvos.current)
                            ) {
                                GlyphGlowIcon(Icons.Default.Tune, "", LanroRaColors.primary)
                            }
                            IconButton(onClick = onSearchClick, modifier = Modifier.size(38.dp)) {
                                GlyphGlowIcon(Icons.Default.Search, "", LanroRaColors.primary)
                            }
                        }
                1 ->
                        IconButton(onClick = onNotifyClick, modifier = Modifier.size(40.dp)) {
                            GlyphGlowIcon(Icons.Default.Notifications, "", LanroRaColors.primary)
                        }
                4 ->
                        IconButton(onClick = onVisibilityClick, modifier = Modifier.size(40.dp)) {
                            GlyphGlowIcon(Icons.Default.Visibility, "", LanroRaColors.primary)
                        }
                else -> Spacer(Modifier.size(40.dp))
            }
        }
        // The center box has weight 1f and takes every bit of width the two fixed side boxes
        // leave. On tab 0 that is the whole space for the five chips.
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            when (selectedTab) {
                0 -> {
                    // Copying limits into a local val gives a stable reference that the null check
                    // below can smart-cast.
                    val dailyLimits = limits
                    // When limits is null, the center stays empty on tab 0 while both side slots
                    // are still drawn.
                    if (dailyLimits != null) {
                        // The whole chip row is one target, under the "coach_limites" key, instead
                        // of one target per chip.
                        Row(
                                modifier = Modifier.coachTarget("coach_limites", LocalCoachAlvos.current)
                                        .padding(horizontal = 2.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                            // All five chips pass showTooltip = false, so they use the plain icon
                            // and theme colors. Each still gets a subtitle, though, so tapping any
                            // of them opens its tooltip.
                            TopBarLimitChip(
                                    count = dailyLimits.likesRemaining,
                                    iconRes = R.drawable.ic_gp_like,
                                    color = LanroRaColors.likeGreenLight,
                                    title = AppStrings.get(R.string.curtidas_de_hoje),
                                    subtitle = dailyLimitMessage(dailyLimits.likesRemaining, "curtida", "curtidas"),
                                    showTooltip = false
                            )
                            TopBarLimitChip(
                                    count = dailyLimits.superLikesRemaining,
                                    iconRes = R.drawable.ic_gp_superlike,
                                    color = LanroRaColors.superLikeBlue,
                                    title = AppStrings.get(R.string.super_likes_de_hoje),
                                    subtitle = dailyLimitMessage(dailyLimits.superLikesRemaining, "Super Like", "Super Likes"),
                                    showTooltip = false
                            )
                            TopBarLimitChip(
                                    count = dailyLimits.rewindsRemaining,
                                    iconRes = R.drawable.ic_gp_rewind,
                                    color = LanroRaColors.rewindAmber,
                                    title = AppStrings.get(R.string.voltar_hoje),
                                    subtitle = dailyLimitMessage(dailyLimits.rewindsRemaining, "voltar", "rewinds"),
                                    showTooltip = false
                            )
                            // For chats, the singular and plural words come from string resources
                            // rather than literals, so they follow the resource locale, unlike the
                            // other chips.
                            TopBarLimitChip(
                                    count = dailyLimits.chatsRemaining,
                                    iconRes = R.drawable.ic_nav_chat,
                                    color = LanroRaColors.primary,
                                    title = AppStrings.get(R.string.conversas_de_hoje),
                                    subtitle =
                                            dailyLimitMessage(
                                                    dailyLimits.chatsRemaining,
                                                    AppStrings.get(R.string.nova_conversa),
                                                    AppStrings.get(R.string.novas_conversas)
                                            ),
                                    showTooltip = false
                            )
                            // The boost chip's subtitle skips dailyLimitMessage. A positive count
                            // is formatted together with the period label; for example, 2 boosts
                            // with boostPeriod "weekly" are passed as 2 and "semana". Zero or
                            // fewer shows a fixed string instead.
                            TopBarLimitChip(
                                    count = dailyLimits.boostsRemaining,
                                    iconRes = R.drawable.ic_gp_boost,
                                    color = LanroRaColors.boostPurple,
                                    title = AppStrings.get(R.string.seus_boosts),
                                    subtitle =
                                            if (dailyLimits.boostsRemaining > 0) {
                                                AppStrings.get(
                                                        R.string.voce_tem_para_usar,
                                                        dailyLimits.boostsRemaining,
                                                        boostPeriodLabel(dailyLimits.boostPeriod)
                                                )
                                            } else {
                                                AppStrings.get(R.string.a_franquia_deste_periodo_acabou_ela_renova_com_o)
                                            },
                                    showTooltip = false
                            )
                        }
                    }
                }
                // On tab 4 the center shows a fixed heart image and the "LanroRa" text in place of
                // any counters.
                4 -> {
                    Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                                painter = painterResource(R.drawable.love_match_heart),
                                contentDescription = null,
                                modifier = Modifier.size(30.dp),
                                contentScale = ContentScale.Fit
                        )
                        Text(
                                text = "LanroRa",
                                color = LanroRaColors.textPrimary,
                                fontSize = LanroRaType.title,
                                fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
        // The right slot mirrors the left one: a button on some tabs and a 40dp Spacer on the
        // rest.
        Box(Modifier.width(rightWidth), contentAlignment = Alignment.CenterEnd) {
            when (selectedTab) {
                0, 1, 2 ->
                        IconButton(onClick = onAddClick, modifier = Modifier.size(40.dp)) {
                            GlyphGlowIcon(Icons.Default.Add, "", LanroRaColors.primary)
                        }
                4 ->
                        IconButton(
                                onClick = onBoostClick,
                                modifier = Modifier.size(40.dp)
                        ) {
                            // The badge is drawn inside the icon's Box, so it is positioned
                            // against the 24dp icon and not against the 40dp button.
                            Box(contentAlignment = Alignment.Center) {
                                Icon(
                                        imageVector = Icons.Default.Settings,
                                        contentDescription = stringResource(R.string.configuracoes),
                                        tint = LanroRaColors.textSecondary
                                )
                                // The red "!" badge appears only when showNoSwipesNotification is
                                // true. Because MainTopBar holds no state, the caller has to pass
                                // a new value to hide it.
                                if (showNoSwipesNotification) {
                                    // The 16dp circle is aligned to the icon's top-right corner
                                    // and then moved 6dp right and 5dp up, so it hangs partly
                                    // outside the icon.
                                    Box(
                                            modifier =
                                                    Modifier.align(Alignment.TopEnd)
                                                            .offset(x = 6.dp, y = (-5).dp)
                                                            .size(16.dp)
                                                            .clip(CircleShape)
                                                            .background(LanroRaColors.nopeRed),
                                            contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                                text = "!",
                                                color = Color.White,
                                                fontSize = LanroRaType.caption,
                                                fontWeight = FontWeight.SemiBold
                                        )
                                    }
                                }
                            }
                        }
                else -> Spacer(Modifier.size(40.dp))
            }
        }
    }
}

/**
 * The experimental opt-in is needed for TooltipBox, rememberTooltipState and the tooltip position
 * provider.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarLimitChip(
    count: Int,
    iconRes: Int,
    color: Color,
    title: String? = null,
    subtitle: String? = null,
    showTooltip: Boolean = false,
) {
        // Zero or negative counts both count as none left and dim the chip. Values from 999 up
        // show "∞", so 999 shows "∞" and 998 shows "998".
        val hasRemaining = count > 0
        val valueText = if (count >= 999) "∞" else count.toString()
        // A non-persistent tooltip dismisses itself, so nothing here hides it again. The state is
        // only used when a subtitle exists.
        val tooltipState = rememberTooltipState(isPersistent = false)
        // tooltipState.show() is a suspend function and the click handler is not, so the call has
        // to be launched in a scope tied to this composable.
        val scope = rememberCoroutineScope()
        // The non-null title and subtitle are joined with ". ". For example, "A" and "B" give "A.
        // B", and when both are null the result is an empty string.
        val contentDesc = listOfNotNull(title, subtitle).joinToString(". ")

        // The chip is kept as a lambda so the same content can be placed either inside TooltipBox
        // or on its own, depending on subtitle.
        val chip: @Composable () -> Unit = {
                Row(
                        modifier =
                                Modifier.heightIn(min = 30.dp)
                                        .clickable(enabled = subtitle != null) {
                                                if (subtitle != null) {
                                                        scope.launch { tooltipState.show() }
                                                }
                                        }
                                        .padding(horizontal = 4.dp)
                                        .semantics(mergeDescendants = true) {
                                                if (contentDesc.isNotBlank()) {
                                                        contentDescription = contentDesc
                                                }
                                        },
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                        // Branch order sets priority: a positive count always uses the chip color,
                        // whatever showTooltip is. For example, count 0 with showTooltip false
                        // gives textHint.
                        val iconTint =
                                when {
                                        hasRemaining -> color
                                        showTooltip -> Color.White.copy(alpha = 0.55f)
                                        else -> LanroRaColors.textHint
                                }
                        // The showTooltip flag only switches to the haloed look: a 26dp icon
                        // blurred 5dp under the 18dp icon. The tooltip itself depends only on
                        // subtitle.
                        if (showTooltip) {
                                // Dark blurred copy behind the icon keeps it readable on any background
                                Box {
                                        Icon(
                                                painter = painterResource(iconRes),
                                                contentDescription = null,
                                                modifier = Modifier.size(26.dp).blur(5.dp).align(Alignment.Center),
                                                tint = Color.Black.copy(alpha = 0.6f)
                                        )
                                        Icon(
                                                painter = painterResource(iconRes),
                                                contentDescription = null,
                                                modifier = Modifier.align(Alignment.Center).size(18.dp),
                                                tint = iconTint
                                        )
                                }
                        } else {
                                Icon(
                                        painter = painterResource(iconRes),
                                        contentDescription = null,
                                        modifier = Modifier.size(18.dp),
                                        tint = iconTint
                                )
                        }
                        // On the haloed look, the number gets a blurred dark shadow so white text
                        // stays readable, matching the icon's halo.
                        val textStyle =
                                if (showTooltip) {
                                        LocalTextStyle.current.copy(
                                                shadow = Shadow(
                                                        color = Color.Black.copy(alpha = 0.7f),
                                                        blurRadius = 10f
                                                )
                                        )
                                } else {
                                        LocalTextStyle.current
                                }
                        // Same priority as iconTint, but showTooltip also picks white for a
                        // positive count. For example, count 3 with showTooltip true gives white,
                        // and with showTooltip false gives textPrimary.
                        val textColor =
                                when {
                                        hasRemaining && showTooltip -> Color.White
                                        hasRemaining -> LanroRaColors.textPrimary
                                        showTooltip -> Color.White.copy(alpha = 0.55f)
                                        else -> LanroRaColors.textHint
                                }
                        Text(
                                text = valueText,
                                color = textColor,
                                fontSize = LanroRaType.bodySm,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1,
                                style = textStyle
                        )
                }
        }

        // With a subtitle, the chip becomes the anchor of a TooltipBox placed above it. Without
        // one, the chip is drawn directly, and tooltipState and scope go unused.
        if (subtitle != null) {
                TooltipBox(
                        positionProvider =
                                TooltipDefaults.rememberTooltipPositionProvider(
                                        TooltipAnchorPosition.Above
                                ),
                        tooltip = {
                                Surface(
                                        modifier = Modifier.widthIn(max = 260.dp),
                                        shape = LanroRaShape.card,
                                        color = LanroRaColors.surfaceSolid,
                                        shadowElevation = 8.dp
                                ) {
                                        // The icon badge and the text column are aligned to the
                                        // top, so a subtitle that wraps grows downward and the
                                        // icon stays level with the title.
                                        Row(
                                                modifier =
                                                        Modifier.padding(
                                                                horizontal = 14.dp,
                                                                vertical = 12.dp
                                                        ),
                                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                                verticalAlignment = Alignment.Top
                                        ) {
                                                // The 32dp circle uses the chip's color at 18% alpha
                                                // behind the same icon drawn at full color.
                                                Box(
                                                        modifier =
                                                                Modifier.size(32.dp)
                                                                        .background(
                                                                                color.copy(
                                                                                        alpha = 0.18f
                                                                                ),
                                                                                CircleShape
                                                                        ),
                                                        contentAlignment = Alignment.Center
                                                ) {
                                                        Icon(
                                                                painter = painterResource(iconRes),
                                                                contentDescription = null,
                                                                modifier = Modifier.size(17.dp),
                                                                tint = color
                                                        )
                                                }
                                                // weight(1f, fill = false) lets the text column
                                                // shrink to fit inside the 260dp maximum width of
                                                // the Surface, without stretching a short tooltip to
                                                // that width.
                                                Column(Modifier.weight(1f, fill = false)) {
                                                        // The title line is left out entirely when title is
                                                        // null. The subtitle is always shown, because this
                                                        // branch only runs when it is non-null.
                                                        title?.let {
                                                                Text(
                                                                        it,
                                                                        color = LanroRaColors.textPrimary,
                                                                        fontSize = LanroRaType.bodySm,
                                                                        fontWeight = FontWeight.SemiBold
                                                                )
                                                        }
                                                        Text(
                                                                subtitle,
                                                                color = LanroRaColors.textSecondary,
                                                                fontSize = LanroRaType.small,
                                                                lineHeight = 17.sp
                                                        )
                                                }
                                        }
                                }
                        },
                        state = tooltipState
                ) { chip() }
        } else {
                chip()
        }
}

/**
 * Picks one of three formatted messages by count. Zero or less gives a fixed message with no
 * arguments. Exactly 1 passes only the singular word. Anything larger passes both the count and
 * the plural word; for example, (3, "curtida", "curtidas") passes 3 and "curtidas".
 */
fun dailyLimitMessage(count: Int, singular: String, plural: String): String =
        when {
                count <= 0 -> AppStrings.get(R.string.seu_saldo_acabou_por_hoje_ele_renova_diariamente_o)
                count == 1 -> AppStrings.get(R.string.resta_1_seu_saldo_renova_diariamente, singular)
                else -> AppStrings.get(R.string.restam_seu_saldo_renova_diariamente, count, plural)
        }

/**
 * The boost allowance period as shown to the user ("monthly" gives "mês"); an unknown value is
 * shown as it came.
 */
fun boostPeriodLabel(period: String): String = when (period.lowercase()) {
    "daily" -> "dia"
    "weekly" -> "semana"
    "monthly" -> "mês"
    "yearly" -> "ano"
    else -> period
}
