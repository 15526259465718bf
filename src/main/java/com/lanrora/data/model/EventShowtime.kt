/*
 * Holds one showing's time, room, formats, optional price and link, all defaulting.
 */
package com.lanrora.data.model

data class EventShowtime(
    val time: String = "",
    val room: String = "",
    val formats: String = "",
    val price: Double? = null,
    val url: String = "",
)
