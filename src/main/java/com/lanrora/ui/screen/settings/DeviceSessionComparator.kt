/*
 * Sorts the session whose deviceId equals currentId ahead of all others, which compare equal to
 * each other, so a stable sort keeps their order.
 */
package com.lanrora.ui.screen.settings

import com.lanrora.data.model.DeviceSession

internal class DeviceSessionComparator(
    private val currentId: String
) : Comparator<DeviceSession> {
    /**
     * If only left is current, this compares false with true and returns a negative value, so left
     * comes first.
     */
    override fun compare(
        left: DeviceSession,
        right: DeviceSession
    ): Int = compareValues(
        right.deviceId == currentId,
        left.deviceId == currentId
    )
}
