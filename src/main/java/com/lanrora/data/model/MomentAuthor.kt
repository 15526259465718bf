/*
 * Author summary for a moment post; blue verification treats an absent email flag as passing.
 */
package com.lanrora.data.model

data class MomentAuthor(
    val id: Long,
    val name: String? = null,
    val age: Int? = null,
    val photoUrl: String? = null,
    val verified: Boolean = false,
    val emailVerified: Boolean? = null
) {
    val isBlueVerified: Boolean
        get() = verified && emailVerified != false
}
