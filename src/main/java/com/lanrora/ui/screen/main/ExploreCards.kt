/*
 * Cards and rows for the explore, chat and profile screens. PeopleGridCard and CoupleDirectoryCard
 * reduce their models to the private PhotoTile by choosing its photo URL, title and subtitle.
 * Every composable here draws one item from its arguments, remembers no state and hands each tap
 * to the caller's callbacks.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.Match
import com.lanrora.data.model.MomentReportReason
import com.lanrora.data.model.PhotoInfo
import com.lanrora.data.model.ProfileDiscoveryCard
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl

/** A portrait photo tile with a dark fade at the bottom holding [title] and [subtitle]. */
@Composable
private fun PhotoTile(photoUrl: String?, title: String, subtitle: String?, verified: Boolean, onClick: () -> Unit) {
    // An aspect ratio of 0.75 makes the tile taller than wide: 150 dp wide gives 200 dp tall. The
    // clip comes before background and clickable, so both the fill and the ripple follow the card
    // shape.
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(0.75f)
            .clip(LanroRaShape.card)
            .background(LanroRaColors.surfaceMuted)
            .clickable(onClick = onClick),
    ) {
        AsyncImage(model = photoUrl.asAbsoluteUrl(), contentDescription = title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        // Transparent down to 55% of the height, then darkening to 75% black at the bottom, so the
        // white text stays readable on any photo.
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(0.55f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.75f))))
        Column(Modifier.align(Alignment.BottomStart).padding(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f, fill = false) lets a long title ellipsize while keeping room for the
                // badge, yet a short title does not push the badge to the far edge.
                Text(title, color = Color.White, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f, fill = false))
                if (verified) Icon(Icons.Default.Verified, contentDescription = null, tint = LanroRaColors.superLikeBlueLt, modifier = Modifier.padding(start = 4.dp).size(14.dp))
            }
            // Without a subtitle the tile shows the title line alone.
            subtitle?.let { Text(it, color = Color.White.copy(alpha = 0.85f), fontSize = LanroRaType.caption, maxLines = 1, overflow = TextOverflow.Ellipsis) }
        }
    }
}

/** One person in the explore grid. */
@Composable
fun PeopleGridCard(profile: UserProfile, onClick: () -> Unit) {
    // Null parts are dropped: name "N" with age 30 gives "N, 30"; with no age it gives "N".
    PhotoTile(
        photoUrl = profile.photos.firstOrNull(),
        title = listOfNotNull(profile.name, profile.age?.toString()).joinToString(", "),
        subtitle = profile.city,
        verified = profile.verified,
        onClick = onClick,
    )
}

/** One couple (or group) profile in the explore grid. */
@Composable
fun CoupleDirectoryCard(card: ProfileDiscoveryCard, onClick: () -> Unit) {
    // The photo is the first photo's thumb, else its full URL, else the first member's main photo.
    // Members "A" and "B" give the subtitle "A & B"; no members give an empty string, which
    // ifBlank turns into no subtitle.
    PhotoTile(
        photoUrl = card.photos.firstOrNull()?.let { it.thumbUrl ?: it.url } ?: card.members.firstOrNull()?.mainPhotoUrl,
        title = card.displayName,
        subtitle = card.members.joinToString(" & ") { it.name }.ifBlank { null },
        verified = card.verified,
        onClick = onClick,
    )
}

/** A community row: avatar, name, member count and a badge once joined. */
@Composable
fun CompactCommunityCard(group: ExploreGroup, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 5.dp)
            .clip(LanroRaShape.card)
            .background(LanroRaColors.cardSurface)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Uses the cover when the community has no avatar.
        Avatar(group.avatarUrl ?: group.coverUrl, group.name, 52.dp)
        Column(Modifier.weight(1f)) {
            Text(group.name, color = LanroRaColors.textPrimary, fontSize = LanroRaType.body, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Shows the handle and the member count, e.g. "@handle · 12".
            Text("@" + group.handle + " · " + group.memberCount, color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption, maxLines = 1)
            // A blank description is skipped, so the card keeps two lines.
            group.description?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
        // The member badge appears only for communities the user has joined.
        if (group.joined) {
            Box(Modifier.clip(LanroRaShape.pill).background(LanroRaColors.primary)) { drawMemberBadgeText() }
        }
    }
}

/**
 * Empty state for the people search: an icon, a title and a hint.
 */
@Composable
fun PeopleEmptyState() {
    MatchEmptyState(Icons.Default.People, stringResource(R.string.encontrar_pessoas_proximas), stringResource(R.string.buscar_pessoas_por_nome_ou))
}

/**
 * Empty state for the community search, with the same layout as the people one.
 */
@Composable
fun CommunityEmptyState() {
    MatchEmptyState(Icons.Default.Groups, stringResource(R.string.descubra_membros_com_os_mesmos_interesses), stringResource(R.string.buscar_comunidades_por_nome_ou))
}

/** One benefit line: a tinted icon and its text. */
@Composable
fun BenefitRow(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Icon(icon, contentDescription = null, tint = LanroRaColors.primary, modifier = Modifier.size(20.dp))
        Text(text, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm)
    }
}

/** A moment author's round photo with a ring (coloured until viewed) and the name under it. */
@Composable
fun StoryBubble(name: String, photoUrl: String?, viewed: Boolean, onClick: () -> Unit) {
    // A fixed width of 72 dp keeps the bubbles even, and longer names ellipsize.
    Column(Modifier.width(72.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        // 66 dp minus 4 dp of padding on each side leaves 58 dp, exactly the avatar size inside
        // the 2 dp ring.
        Box(
            Modifier
                .size(66.dp)
                .border(2.dp, if (viewed) LanroRaColors.divider else LanroRaColors.primary, CircleShape)
                .padding(4.dp),
        ) { Avatar(photoUrl, name, 58.dp) }
        Text(name, color = LanroRaColors.textPrimary, fontSize = LanroRaType.caption, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 4.dp))
    }
}

/** A match row in the plain matches list. */
@Composable
fun MatchItem(match: Match, onClick: () -> Unit) {
    // Reuses the chat row with no favourite, no unread dot and no-op callbacks, so only the tap
    // does anything.
    ChatMatchRow(match = match, isFavorite = false, hasUnread = false, onFavoriteClick = {}, onClick = onClick, onOverflowClick = {})
}

/** The text of one report reason: its label and, when present, its description. */
@Composable
fun ReportReasonContent(reason: MomentReportReason) {
    Column(Modifier.padding(horizontal = 14.dp, vertical = 12.dp)) {
        Text(reason.label, color = LanroRaColors.textPrimary, fontSize = LanroRaType.body, fontWeight = FontWeight.SemiBold)
        // A blank description is skipped and only the label shows.
        reason.description?.takeIf { it.isNotBlank() }?.let {
            Text(it, color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
        }
    }
}

/**
 * One of the user's photos with its controls: make it the main one, lock or unlock it, manage who
 * may see it while locked, delete.
 */
@Composable
fun ProfilePhotoManagerItem(
    photo: PhotoInfo,
    isMain: Boolean,
    onSetMain: () -> Unit,
    onSetLocked: (Boolean) -> Unit,
    onManageAccess: () -> Unit,
    onDelete: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Uses the thumbnail when there is one, else the full photo.
        AsyncImage(
            model = (photo.thumbUrl ?: photo.url).asAbsoluteUrl(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(64.dp).clip(LanroRaShape.small).background(LanroRaColors.surfaceMuted),
        )
        Column(Modifier.weight(1f)) {
            // Disabled for the main photo; a filled star marks it and an outlined star marks the
            // others.
            IconButton(onClick = onSetMain, enabled = !isMain) {
                Icon(if (isMain) Icons.Default.Star else Icons.Default.StarBorder, AppStrings.get(R.string.definir_como_foto_principal), tint = LanroRaColors.primary)
            }
            // Access can be managed only while the photo is locked.
            if (photo.locked) {
                IconButton(onClick = onManageAccess) { Icon(Icons.Default.People, null, tint = LanroRaColors.textSecondary) }
            }
        }
        // Passes the opposite of the current lock, and the icon shows the state a tap will
        // produce: an open lock while the photo is locked.
        IconButton(onClick = { onSetLocked(!photo.locked) }) {
            Icon(if (photo.locked) Icons.Default.LockOpen else Icons.Default.Lock, null, tint = LanroRaColors.textSecondary)
        }
        // Calls onDelete straight away; any confirmation is up to the caller.
        IconButton(onClick = onDelete) {
            Icon(Icons.Default.Delete, AppStrings.get(R.string.excluir_foto), tint = LanroRaColors.nopeRed)
        }
    }
}
