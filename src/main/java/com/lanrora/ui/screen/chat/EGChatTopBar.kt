/*
 * Renders a group chat header entirely from the state and callbacks it is given, and keeps no
 * state of its own. The caller owns showMenu, isSearching, query and the mute flag: onMoreClick
 * must set showMenu to true, and onMenuDismiss must clear it, or the menu never opens or closes.
 * The row shows either a search field or the avatar and title block, depending on isSearching, and
 * the overflow menu appears in both modes. Two private helpers choose the notification menu item's
 * label and icon from the mute flag.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroup
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings

/**
 * Top bar do chat de grupo: voltar, busca, avatar, nome, subtítulo
 * (digitando / membros / online), indicador online e menu dropdown.
 */
@Composable
fun TelegramStyleTopBar(
    group: ExploreGroup?,
    memberCount: Int,
    onlineCount: Int,
    typingUsers: List<String>,
    isOnline: Boolean,
    isSearching: Boolean,
    query: String,
    isMuted: Boolean,
    showMenu: Boolean,
    canEditGroup: Boolean,
    onBack: () -> Unit,
    onQueryChange: (String) -> Unit,
    onToggleNotifications: () -> Unit,
    onMoreClick: () -> Unit,
    onMenuDismiss: () -> Unit,
    onViewProfile: () -> Unit,
    onLeave: () -> Unit,
    onReport: () -> Unit,
    onEditGroup: () -> Unit,
    onMembersClick: () -> Unit,
    onSearchClick: () -> Unit,
    onTitleClick: () -> Unit,
    extraMenuItems: @Composable ColumnScope.() -> Unit = {}
) {
    // statusBarsPadding sits on the inner Row, so the surface colour fills behind the status bar.
    // The 56dp height then applies below that inset, so the total height is the inset plus 56dp.
    Surface(color = LanroRaColors.cardSurface, shadowElevation = 2.dp) {
        Row(
            Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(56.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, null) }
            // In search mode the text field replaces the avatar, title, mute icon and online dot.
            // Its weight keeps the menu button at the far right.
            if (isSearching) {
                // Both container colours are transparent, so the field blends into the bar. Only
                // the focused state draws an indicator line, in the primary colour.
                TextField(value = query, onValueChange = onQueryChange, modifier = Modifier.weight(1f), placeholder = { Text(AppStrings.get(R.string.pesquisar)) }, singleLine = true, colors = TextFieldDefaults.colors(focusedContainerColor = Color.Transparent, unfocusedContainerColor = Color.Transparent, focusedIndicatorColor = LanroRaColors.primary, unfocusedIndicatorColor = Color.Transparent))
            } else {
                // The avatar and the title column both call onTitleClick, so tapping either does
                // the same thing.
                Box(modifier = Modifier.clip(CircleShape).pressionavel { onTitleClick() }, contentAlignment = Alignment.TopStart) {
                    // The photo prefers avatarUrl and falls back to coverUrl. When group is null,
                    // both are null and the name falls back to "G".
                    GroupAvatar(photo = group?.avatarUrl ?: group?.coverUrl, name = group?.name ?: "G", size = 38.dp)
                }
                Spacer(Modifier.width(10.dp))
                // weight(1f) takes all leftover width, which pushes the mute icon, online dot and
                // menu button to the right edge.
                Column(modifier = Modifier.weight(1f).pressionavel { onTitleClick() }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = group?.name ?: "Comunidade",
                        color = LanroRaColors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Typing takes priority over member counts. With 3 typing users the string is
                    // pessoas_digitando with 3. With no typers, memberCount 12 and onlineCount 3
                    // give "12 membros · 3 online". With memberCount 1 and onlineCount 0 it gives
                    // "1 membro".
                    val subtitle = when {
                        typingUsers.isNotEmpty() -> when (typingUsers.size) {
                            // For exactly one typer, that name is inserted directly into the text
                            // instead of going through a string resource.
                            1 -> "${typingUsers.first()} digitando…"
                            2 -> AppStrings.get(R.string.e_digitando, typingUsers[0], typingUsers[1])
                            else -> AppStrings.get(R.string.pessoas_digitando, typingUsers.size)
                        }
                        // When memberCount is zero or negative, the subtitle is empty and
                        // onlineCount is ignored, even if it is positive.
                        memberCount > 0 -> buildString {
                            append(if (memberCount == 1) "1 membro" else "$memberCount membros")
                            if (onlineCount > 0) append(" · $onlineCount online")
                        }
                        else -> ""
                    }
                    // The colour and, below, the font weight both depend on typingUsers, so a
                    // typing line shows in primary semibold and a member count in secondary
                    // normal.
                    val subtitleColor = if (typingUsers.isNotEmpty()) LanroRaColors.primary else LanroRaColors.textSecondary
                    // An empty subtitle skips the Text entirely, so the title is the only child of
                    // the column.
                    if (subtitle.isNotBlank()) {
                        Text(subtitle, color = subtitleColor, fontSize = LanroRaType.small, fontWeight = if (typingUsers.isNotEmpty()) FontWeight.SemiBold else FontWeight.Normal)
                    }
                }
                // The muted icon and its spacer appear together, and only while muted.
                if (isMuted) {
                    Icon(Icons.Filled.NotificationsOff, AppStrings.get(R.string.silenciado), Modifier.size(16.dp), tint = LanroRaColors.textSecondary)
                    Spacer(Modifier.width(6.dp))
                }
                // The 8dp status dot uses successFg when online and a fixed light grey otherwise.
                Box(Modifier.size(8.dp).clip(CircleShape).background(if (isOnline) LanroRaColors.successFg else Color(0xFFE0E0E0)))
                Spacer(Modifier.width(8.dp))
            }
            // This Box anchors the DropdownMenu to the more button. It sits outside the if/else,
            // so the menu stays reachable during search.
            Box {
                IconButton(onClick = onMoreClick) { Icon(Icons.Filled.MoreVert, AppStrings.get(R.string.menu_da_comunidade)) }
                DropdownMenu(expanded = showMenu, onDismissRequest = onMenuDismiss) {
                    DropdownMenuItem(text = { Text(AppStrings.get(R.string.ver_perfil)) }, onClick = onViewProfile, leadingIcon = { Icon(Icons.Filled.Info, null) })
                    // Only this item calls onMenuDismiss itself after acting. Every other item
                    // passes its callback straight through, so closing the menu after those
                    // actions is left to the caller's callbacks.
                    DropdownMenuItem(
                        text = { NotificationToggleLabel(isMuted) },
                        onClick = {
                            onToggleNotifications()
                            onMenuDismiss()
                        },
                        leadingIcon = { NotificationStatusIcon(isMuted) }
                    )
                    DropdownMenuItem(text = { Text(AppStrings.get(R.string.pesquisar)) }, onClick = onSearchClick, leadingIcon = { Icon(Icons.Filled.Search, null) })
                    DropdownMenuItem(text = { Text("Membros") }, onClick = onMembersClick, leadingIcon = { Icon(Icons.Filled.Group, null) })
                    // The edit entry is added only when canEditGroup is true.
                    if (canEditGroup) {
                        DropdownMenuItem(text = { Text("Editar grupo") }, onClick = onEditGroup, leadingIcon = { Icon(Icons.Filled.Edit, null) })
                    }
                    // Caller-supplied items render in the menu's ColumnScope after the standard
                    // entries and above the divider.
                    extraMenuItems()
                    // The divider separates leave and report from the other entries.
                    HorizontalDivider()
                    DropdownMenuItem(text = { Text(AppStrings.get(R.string.sair)) }, onClick = onLeave, leadingIcon = { Icon(Icons.Filled.ExitToApp, null) })
                    DropdownMenuItem(text = { Text(AppStrings.get(R.string.denunciar)) }, onClick = onReport, leadingIcon = { Icon(Icons.Filled.Flag, null) })
                }
            }
        }
    }
}

/**
 * The label names the action a tap performs: when muted it offers to re-enable notifications,
 * otherwise to silence them.
 */
@Composable private fun NotificationToggleLabel(muted: Boolean) { Text(if (muted) AppStrings.get(R.string.reativar_notificacoes) else AppStrings.get(R.string.silenciar_notificacoes)) }
/**
 * The icon shows the state the toggle would lead to: an active bell while muted, and a crossed-out
 * bell otherwise. This is the opposite of the muted indicator in the bar.
 */
@Composable private fun NotificationStatusIcon(muted: Boolean) {
    Icon(if (muted) Icons.Filled.NotificationsActive else Icons.Filled.NotificationsOff, null)
}
