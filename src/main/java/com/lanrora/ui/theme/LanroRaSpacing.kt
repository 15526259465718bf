/*
 * Named dp distances from 2 to 48 dp; each Plus entry sits 2 dp above its base step.
 */
package com.lanrora.ui.theme

import androidx.compose.ui.unit.dp

object LanroRaSpacing {
    val hair = 2.dp
    val xs = 4.dp
    val xsPlus = 6.dp
    val sm = 8.dp
    val smPlus = 10.dp
    val md = 12.dp
    val mdPlus = 14.dp
    val lg = 16.dp
    val lgPlus = 18.dp
    val xl = 20.dp
    val xxl = 24.dp
    val xxxl = 32.dp
    val huge = 48.dp
}
