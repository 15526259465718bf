/*
 * Turns raw community plan and mute values into Portuguese display text and checks, as top-level
 * functions. Both mute helpers read a timestamp string the same way. They try an ISO instant, then
 * an offset date-time, then a local date-time taken in the system zone, and use the first that
 * parses. If the value is blank or none of the three parse, they fall back: the label drops its
 * end time and the check reports not muted.
 */
@file:JvmName("ModelsKt")

package com.lanrora.data.model

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Fixed set of gender codes, in display order.
 */
val ALL_COMMUNITY_GENDERS = listOf(
    "MALE", "FEMALE", "MALE_TRANS", "FEMALE_TRANS", "NON_BINARY", "PREFER_NOT_SAY"
)

/**
 * Matching uses the trimmed, lowercased input, so " GOLD " gives "Ouro", and null or blank becomes
 * "" and gives "Grátis".
 */
fun formatCommunityPlanName(plan: String?): String = when (val normalized = plan?.trim()?.lowercase().orEmpty()) {
    "elite", "elite_a2", "elite love a2", "íntimo", "intimo" -> "Elite Love A2"
    "silver", "prata", "platinum" -> "Prata"
    "gold", "ouro", "diamond" -> "Ouro"
    "bronze" -> "Bronze"
    "free", "grátis", "gratis", "" -> "Grátis"
    // Unknown plans: the lowercased name with its first letter title-cased
    else -> normalized.replaceFirstChar { char ->
        if (char.isLowerCase()) char.titlecase(Locale.forLanguageTag("pt-BR")) else char.toString()
    }
}

fun formatMutedUntilLabel(mutedUntil: String?): String {
    val raw = mutedUntil?.trim()?.takeIf { it.isNotEmpty() }
        ?: return "Você está silenciado nesta comunidade."
    // An unparseable value still produces the generic muted sentence rather than failing.
    val parsed = runCatching { Instant.parse(raw).atZone(ZoneId.systemDefault()) }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(raw).atZoneSameInstant(ZoneId.systemDefault()) }.getOrNull()
        ?: runCatching { LocalDateTime.parse(raw).atZone(ZoneId.systemDefault()) }.getOrNull()
        ?: return "Você está silenciado nesta comunidade."
    return "Você está silenciado nesta comunidade até ${parsed.format(DateTimeFormatter.ofPattern("dd/MM 'às' HH:mm"))}."
}

/**
 * A null profile counts as unverified, and both flags must be true; MomentAuthor instead lets a
 * missing email flag pass.
 */
fun UserProfile?.isBlueVerified(): Boolean = this != null && this.verified && this.emailVerified

fun isMutedUntilActive(mutedUntil: String?): Boolean {
    val raw = mutedUntil?.trim()?.takeIf { it.isNotEmpty() } ?: return false
    val instant = runCatching { Instant.parse(raw) }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(raw).toInstant() }.getOrNull()
        ?: runCatching { LocalDateTime.parse(raw).atZone(ZoneId.systemDefault()).toInstant() }.getOrNull()
        ?: return false
    // Uses a strict comparison, so a mute ending exactly now counts as already over.
    return instant.isAfter(Instant.now())
}
