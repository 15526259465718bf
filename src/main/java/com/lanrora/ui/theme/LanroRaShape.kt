/*
 * Named corner shapes shared across the Compose UI.
 */
package com.lanrora.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object LanroRaShape {
    /**
     * An Int argument is a percentage; 50 percent gives capsule ends.
     */
    val pill = RoundedCornerShape(50)
    val small = RoundedCornerShape(8.dp)
    val card = RoundedCornerShape(16.dp)
    val large = RoundedCornerShape(24.dp)
}
