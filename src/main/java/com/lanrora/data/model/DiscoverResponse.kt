/*
 * Holds a list of user profiles as one response object.
 */
package com.lanrora.data.model

data class DiscoverResponse(val profiles: List<UserProfile>)
