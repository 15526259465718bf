/*
 * A map focus request made of a point and a zoom. The nonce makes otherwise identical requests
 * compare as unequal.
 */
package com.lanrora.ui.screen.settings

import org.maplibre.android.geometry.LatLng

internal data class PassportMapFocus(
    val point: LatLng,
    val zoom: Double,
    val nonce: Int
)
