package com.lanrora.util

/** Tutoriais contextuais; [id] é a chave das flags remotas e das dispensas. */
enum class Tutorial(val id: String) {
    /**
     * These ids are persisted and matched against server flags. Renaming one loses its dismissal
     * and flag.
     */
    SWIPE("swipe"),
    EXPLORE("explore"),
    MOMENTS("moments"),
    CHAT("chat"),
    PROFILE("profile"),
    LIKES("likes"),
}
