/*
 * Describes a view; watchMs, completed and source all default to null.
 */
package com.lanrora.data.model

data class MomentViewRequest(
    val watchMs: Long? = null,
    val completed: Boolean? = null,
    val source: String? = null,
)
