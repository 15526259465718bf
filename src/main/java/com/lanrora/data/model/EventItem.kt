package com.lanrora.data.model

/**
 * Evento local exibido no feed, com local, horários, contagens de presença
 * e estado de check-in ao vivo do usuário atual.
 */
data class EventItem(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val category: String = "OUTRO",
    val placeName: String = "",
    val addressText: String = "",
    val city: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    /** -1.0 quando a distância não é conhecida. */
    val distanceKm: Double = -1.0,
    val startsAt: String = "",
    val endsAt: String = "",
    val capacity: Int? = null,
    val author: EventAuthor = EventAuthor(),
    val official: Boolean = false,
    val goingCount: Long = 0,
    val interestedCount: Long = 0,
    val commentCount: Long = 0,
    val viewerRsvp: String? = null,
    val imageUrl: String = "",
    val source: String = "USER",
    val sourceUrl: String = "",
    val viewerOpenToChat: Boolean = false,
    val ended: Boolean = false,
    val showtimes: List<EventShowtime> = emptyList(),
    val venues: List<String> = emptyList(),
    val neighborhood: String = "",
    val tags: List<String> = emptyList(),
    val liveNow: Boolean = false,
    val liveCheckinCount: Long = 0,
    val lastLiveConfirmedAt: String? = null,
    val viewerCheckedIn: Boolean = false,
    val status: String = "ACTIVE",
    val creatorVerified: Boolean = false,
    /** Other places of the same grouped session (filled in by the client when it groups cinema sessions). */
    val otherPlaceNames: List<String> = emptyList()
)
