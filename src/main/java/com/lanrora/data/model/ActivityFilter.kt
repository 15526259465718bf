/*
 * Closed set of activity filter values; ordinal and name follow this declaration order.
 */
package com.lanrora.data.model

enum class ActivityFilter {
    ALL,
    LIKES,
    COMMENTS,
    MESSAGES,
    VISITS,
    MATCHES,
    LIKED_BY_ME
}
