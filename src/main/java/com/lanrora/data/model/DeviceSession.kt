/*
 * Describes a device session; every field has a default, so it can be built with no arguments.
 */
package com.lanrora.data.model

data class DeviceSession(
    val deviceId: String = "",
    val deviceName: String? = null,
    val lastActiveAt: String? = null,
    val expiresAt: String? = null,
)
