/*
 * Draws a five-tab bottom navigation bar: ModernBottomBar builds the tab list and badge strings,
 * and ModernNavItem renders each tab. The caller owns the selection. selectedIndex picks the
 * highlighted tab and onTabSelected reports the tapped index, so the bar changes only when the
 * caller passes a new index. Like and chat counts and the alert flag become short badge strings
 * before they reach ModernNavItem. ModernNavItem animates icon and label color and swaps outline
 * and filled icons.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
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
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.vidroLiquido
import com.lanrora.util.AppStrings

/**
 * Keeps no state of its own. The tab order fixes each index, so the badge cases 2 and 3 and the
 * indexes sent to onTabSelected depend on this list keeping its order. A selectedIndex outside 0
 * to 4 leaves every tab unselected.
 */
@Composable
fun ModernBottomBar(
    selectedIndex: Int,
    showAlertBadge: Boolean = false,
    likesCount: Int = 0,
    chatCount: Int = 0,
    onTabSelected: (Int) -> Unit
) {
    val navAccent = LanroRaColors.accent
    // The list is rebuilt on every recomposition, and every tab uses the same accent as its
    // selected color.
    val tabs = listOf(
        NavTab("Deslizar",  R.drawable.ic_nav_swipe,    R.drawable.ic_nav_swipe_filled,    navAccent),
        NavTab("Explorar",  R.drawable.ic_nav_explore,  R.drawable.ic_nav_explore_filled,  navAccent),
        NavTab("Atividade", R.drawable.ic_nav_likes,    R.drawable.ic_nav_likes_filled,    navAccent),
        NavTab("Chat",      R.drawable.ic_nav_chat,     R.drawable.ic_nav_chat_filled,     navAccent),
        NavTab("Perfil",    R.drawable.ic_nav_profile,  R.drawable.ic_nav_profile_filled,  navAccent)
    )

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .vidroLiquido(),
        color = LanroRaColors.bottomBarBg
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 62.dp)
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the five tabs equal shares of the row width whatever their label
            // length. For badges, likesCount 3 gives "3" on the activity tab, and likesCount 0
            // with showAlertBadge true gives "!". chatCount 0 gives no chat badge, because only
            // positive counts are shown.
            tabs.forEachIndexed { index, tab ->
                ModernNavItem(
                    modifier = Modifier.weight(1f),
                    selected = selectedIndex == index,
                    outlinePainter = painterResource(tab.outlineRes),
                    filledPainter = painterResource(tab.filledRes),
                    label = tab.label,
                    selectedColor = tab.selectedColor,
                    badge = when (index) {
                        // Aba Atividade: quantidade de curtidas; sem
                        // contagem, "!" quando houver alerta.
                        2 -> likesCount.takeIf { it > 0 }?.toString() ?: if (showAlertBadge) "!" else null
                        // Aba Chat: quantidade de conversas.
                        3 -> chatCount.takeIf { it > 0 }?.toString()
                        else -> null
                    },
                    useTint = tab.useTint,
                    onClick = { onTabSelected(index) }
                )
            }
        }
    }
}

/**
 * Renders one tab. Selection and badge text come from the caller, and this composable only
 * reflects them.
 */
@Composable
fun ModernNavItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    outlinePainter: Painter,
    filledPainter: Painter,
    label: String,
    selectedColor: Color,
    badge: String? = null,
    useTint: Boolean = true,
    onClick: () -> Unit
) {
    // Whenever selected flips, the color fades over 180 ms between selectedColor and the hint
    // color. The same animated value tints the icon and colors the label.
    val color by animateColorAsState(
        targetValue = if (selected) selectedColor else LanroRaColors.textHint,
        animationSpec = tween(durationMillis = 180),
        label = "navIconColor"
    )

    // selectable with Role.Tab makes the whole column one tap target, and accessibility services
    // report it as a tab with its selected state.
    Column(
        modifier = modifier
            .heightIn(min = 52.dp)
            .selectable(
                selected = selected,
                role = Role.Tab,
                onClick = onClick
            )
            .semantics(mergeDescendants = false) {
                // The spoken description joins the label, a suffix when selected and, for any
                // badge, a resource string. The badge's own text is never read out.
                contentDescription = buildString {
                    append(label)
                    if (selected) append(", selecionada")
                    if (badge != null) append(AppStrings.get(R.string.nova_atividade))
                }
            }
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Box(
            modifier = Modifier.size(29.dp),
            contentAlignment = Alignment.Center
        ) {
            // contentDescription is null because the column's semantics already describe the tab.
            // When useTint is false, Color.Unspecified leaves the drawable's own colors untinted.
            Icon(
                painter = if (selected) filledPainter else outlinePainter,
                contentDescription = null,
                modifier = Modifier.size(27.dp),
                tint = if (useTint) color else Color.Unspecified
            )

            // The badge is drawn only for non-null text. It sits at the top-end corner of the 29
            // dp box and is shifted 6 dp right and 3 dp up, so it overlaps the icon's edge.
            if (badge != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 6.dp, y = (-3).dp)
                        .clip(CircleShape)
                        .background(LanroRaColors.nopeRed)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = badge,
                        color = Color.White,
                        fontSize = LanroRaType.caption,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        // maxLines 2 lets a long label wrap inside its narrow weighted slot instead of being held
        // to one line.
        Text(
            text = label,
            color = color,
            fontSize = LanroRaType.small,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}
