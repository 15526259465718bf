/*
 * Text sizes in sp, from 11 sp micro to 64 sp hero. Line heights and negative tracking are given
 * for the four largest roles, and positive tracking for the two smallest.
 */
package com.lanrora.ui.theme

import androidx.compose.ui.unit.sp

object LanroRaType {
    const val RITMO_BASE = 1.46f

    val micro = 11.sp
    val caption = 12.sp
    val small = 13.sp
    val bodySm = 14.sp
    val body = 15.sp
    val bodyLg = 16.sp
    val subtitle = 17.sp
    val button = 16.sp
    val title = 20.sp
    val heading = 24.sp
    val display = 34.sp
    val displaySm = 28.sp
    val hero = 64.sp

    // Line heights and tracking
    val heroLh = 62.sp
    /**
     * Negative tracking pulls letters closer, and it tightens as size grows, from -0.2 sp at title
     * to -2.4 sp at hero.
     */
    val heroTracking = (-2.4).sp

    val displayLh = 38.sp
    val displayTracking = (-0.85).sp
    val displaySmLh = 32.sp
    val displaySmTracking = (-0.6).sp

    val headingLh = 29.sp
    val headingTracking = (-0.35).sp
    val titleLh = 25.sp
    val titleTracking = (-0.2).sp

    /**
     * The smallest sizes get positive tracking, which spreads letters apart.
     */
    val captionTracking = 0.35.sp
    val microTracking = 0.45.sp
}
