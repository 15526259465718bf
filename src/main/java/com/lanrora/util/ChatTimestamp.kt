/*
 * Turns server chat timestamp strings into instants, local dates and display text. Each public
 * function parses through parseChatInstant, which tries several ISO-8601 shapes and yields null
 * instead of throwing. The results are then converted to the caller's zone, and unparseable input
 * gives null or an empty string.
 */
package com.lanrora.util

import com.lanrora.application.R

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

fun chatDateDividerLabel(
    currentValue: String?,
    olderValue: String?,
    zoneId: ZoneId = ZoneId.systemDefault(),
    today: LocalDate = LocalDate.now(zoneId),
    locale: Locale = Locale.getDefault()
): String? {
    val currentDate = chatLocalDate(currentValue, zoneId) ?: return null
    // No divider when both messages fall on the same local day; an unparseable older value never
    // matches, so a divider is shown.
    if (currentDate == chatLocalDate(olderValue, zoneId)) return null
    return when (currentDate) {
        today -> "Hoje"
        today.minusDays(1) -> "Ontem"
        else -> {
            // Dates outside the current year use the pattern resource that includes the year, and
            // the first letter is then title-cased for the locale.
            val pattern = if (currentDate.year == today.year) AppStrings.get(R.string.d_de_mmmm) else AppStrings.get(R.string.d_de_mmmm_de_yyyy)
            currentDate.format(DateTimeFormatter.ofPattern(pattern, locale))
                .replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(locale) else char.toString()
                }
        }
    }
}

fun chatElapsedMinutes(rawValue: String?, now: Instant = Instant.now()): Long? =
    parseChatInstant(rawValue)?.let { instant ->
        Duration.between(instant, now).toMinutes().coerceAtLeast(0L)
    }

fun chatLocalDate(rawValue: String?, zoneId: ZoneId = ZoneId.systemDefault()): LocalDate? =
    parseChatInstant(rawValue)?.atZone(zoneId)?.toLocalDate()

fun formatChatDateTime(
    rawValue: String?,
    zoneId: ZoneId = ZoneId.systemDefault(),
    locale: Locale = Locale.getDefault()
): String {
    val instant = parseChatInstant(rawValue) ?: return ""
    return instant.atZone(zoneId).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", locale))
}

fun formatChatTime(
    rawValue: String?,
    zoneId: ZoneId = ZoneId.systemDefault(),
    locale: Locale = Locale.getDefault()
): String {
    val instant = parseChatInstant(rawValue) ?: return ""
    return instant.atZone(zoneId).format(DateTimeFormatter.ofPattern("HH:mm", locale))
}

fun parseChatInstant(
    rawValue: String?,
    serverZone: ZoneId = ZoneOffset.UTC
): Instant? {
    val value = rawValue?.trim().orEmpty()
    if (value.isBlank()) return null
    // A space between date and time becomes 'T' so SQL-style values fit the ISO parsers.
    val normalized = value.replace(' ', 'T')
    // Parsers run from most to least specific, and values without an offset are read in
    // serverZone.
    return parseOrNull { Instant.parse(normalized) }
        ?: parseOrNull { OffsetDateTime.parse(normalized).toInstant() }
        ?: parseOrNull { ZonedDateTime.parse(normalized).toInstant() }
        ?: parseOrNull { LocalDateTime.parse(normalized).atZone(serverZone).toInstant() }
        ?: parseOrNull { LocalDate.parse(normalized.take(10)).atStartOfDay(serverZone).toInstant() }
}

/**
 * Only DateTimeParseException is swallowed, so each fallback gets its turn.
 */
private inline fun <T : Any> parseOrNull(block: () -> T): T? =
    try {
        block()
    } catch (_: DateTimeParseException) {
        null
    }
