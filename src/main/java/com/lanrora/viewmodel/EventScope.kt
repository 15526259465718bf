package com.lanrora.viewmodel

/**
 * Which events to show. [api] is the scope value sent to the server, or null where there is none.
 */
enum class EventScope(val api: String?) {
    BAIRRO("COMMUNITY"),
    TODOS("ALL"),
    AGENDA("BIG"),
    /**
     * MINHA_AGENDA has null api, so it sends no scope value.
     */
    MINHA_AGENDA(null)
}
