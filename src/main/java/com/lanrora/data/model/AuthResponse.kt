/*
 * Holds the access and refresh tokens plus the user's id, email and role, with each field bound by
 * Gson to the JSON key named in its SerializedName.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

/**
 * isNewUser reads either the JSON key isNewUser or the key newUser.
 */
data class AuthResponse(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("userId") val userId: Long,
    @SerializedName("email") val email: String,
    @SerializedName("role") val role: String,
    @SerializedName("isNewUser", alternate = ["newUser"]) val isNewUser: Boolean = false
)
