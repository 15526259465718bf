/*
 * One member of a couple profile; username, age and photo URL default to null, and email
 * verification defaults to false.
 */
package com.lanrora.data.model

data class CoupleProfileMember(
    val userId: Long,
    val name: String,
    val username: String? = null,
    val status: String,
    val faceVerified: Boolean,
    val emailVerified: Boolean = false,
    val age: Int? = null,
    val mainPhotoUrl: String? = null
)
