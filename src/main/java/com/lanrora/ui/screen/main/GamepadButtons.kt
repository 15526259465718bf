/*
 * Draws the main screen's row of five round action buttons and the reusable circular button they
 * share. GamepadButtonRow picks each button's size, color, enabled flag and icon, and
 * GamepadButton builds the circle, shadow and border, then passes enabled and the click to
 * pressionavel.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings

/**
 * The disabled flag only greys out and disables the three middle buttons; rewind and boost stay
 * enabled and colored.
 */
@Composable
fun GamepadButtonRow(
    disabled: Boolean,
    onRewind: () -> Unit,
    onNope: () -> Unit,
    onSuperLike: () -> Unit,
    onLike: () -> Unit,
    onBoost: () -> Unit
) {
    // Sizes run 48, 64, 56, 64, 48 dp, so with SpaceEvenly the row is symmetric around the smaller
    // super-like button.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rewind
        GamepadButton(48.dp, LanroRaColors.rewindAmber, true, onRewind) {
            // A null content description leaves the rewind icon without a spoken label, unlike the
            // three middle icons.
            Icon(painterResource(R.drawable.ic_gp_rewind), null,
                Modifier.size(22.dp), tint = LanroRaColors.rewindAmber)
        }
        // Nope
        GamepadButton(64.dp, if (disabled) Color.Gray else LanroRaColors.nopeRed, !disabled, onNope) {
            // The tint repeats the button color and drops to 40% alpha when disabled, so a
            // disabled nope icon is Color.Gray at alpha 0.4.
            Icon(painterResource(R.drawable.ic_gp_nope), AppStrings.get(R.string.nope),
                Modifier.size(28.dp), tint = (if (disabled) Color.Gray else LanroRaColors.nopeRed).copy(alpha = if (disabled) .4f else 1f))
        }
        // Super Like
        GamepadButton(56.dp, if (disabled) Color.Gray else LanroRaColors.superLikeBlue, !disabled, onSuperLike) {
            // This label comes from stringResource, while the nope and like labels come from
            // AppStrings.get.
            Icon(painterResource(R.drawable.ic_gp_superlike), stringResource(R.string.super_like),
                Modifier.size(24.dp), tint = (if (disabled) Color.Gray else LanroRaColors.superLikeBlue).copy(alpha = if (disabled) .4f else 1f))
        }
        // Like
        GamepadButton(64.dp, if (disabled) Color.Gray else LanroRaColors.likeGreenLight, !disabled, onLike) {
            Icon(painterResource(R.drawable.ic_gp_like), AppStrings.get(R.string.curtir),
                Modifier.size(28.dp), tint = (if (disabled) Color.Gray else LanroRaColors.likeGreenLight).copy(alpha = if (disabled) .4f else 1f))
        }
        // Boost
        GamepadButton(48.dp, LanroRaColors.boostPurple, true, onBoost) {
            Icon(painterResource(R.drawable.ic_gp_boost), null,
                Modifier.size(22.dp), tint = LanroRaColors.boostPurple)
        }
    }
}

// Round, tinted button with a soft shadow; the shadow and border are stronger when enabled.
@Composable
fun GamepadButton(
    size: Dp,
    color: Color,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The shadow comes before clip so it can spread outside the circle, while the background is
    // clipped to it; shadow and border both derive from color, so a gray color greys them too.
    Box(
        modifier = Modifier
            .size(size)
            .shadow(
                if (enabled) 6.dp else 1.dp,
                CircleShape,
                ambientColor = color.copy(alpha = 0.22f),
                spotColor = color.copy(alpha = 0.22f)
            )
            .clip(CircleShape)
            .background(LanroRaColors.cardSurface)
            .border(1.5.dp, color.copy(alpha = if (enabled) 0.28f else 0.1f), CircleShape)
            .pressionavel(enabled, aoTocar = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The caller's content, an icon here, is centered by contentAlignment.
        content()
    }
}
