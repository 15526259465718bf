/*
 * Holds one support activity entry; createdAt is optional, defaulting to null.
 */
package com.lanrora.util

data class SupportActivityEvent(
    val id: String,
    val title: String,
    val body: String,
    val createdAt: String? = null,
)
