package com.lanrora.util

import android.util.Base64
import org.json.JSONObject

/**
 * Whether the JWT's `exp` falls within [withinSeconds] from now; null when the token has no
 * readable `exp`.
 */
fun jwtExpiresWithin(token: String, withinSeconds: Long): Boolean? = runCatching {
    val payload = token.split('.')[1]
    val json = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
    if (!json.has("exp")) return null
    json.getLong("exp") - System.currentTimeMillis() / 1000 <= withinSeconds
}.getOrNull()

/**
 * A request that carried a token was rejected for the token: any 401, or a 403 whose body speaks
 * of the token. An account state that no refresh can fix is not one.
 */
fun isAuthenticationFailure(code: Int, body: String, authorizationHeader: String?): Boolean {
    if (authorizationHeader.isNullOrBlank() || isTerminalAccountState(code, body)) return false
    return code == 401 || (code == 403 && body.contains("token", ignoreCase = true))
}

/** A 401/403 whose body reports a disabled or banned account (`code` ACCOUNT_DISABLED / ACCOUNT_BANNED). */
fun isTerminalAccountState(code: Int, body: String): Boolean {
    if (code != 401 && code != 403) return false
    val errorCode = runCatching { JSONObject(body).optString("code") }.getOrNull().orEmpty()
    return errorCode == "ACCOUNT_DISABLED" || errorCode == "ACCOUNT_BANNED"
}
