/*
 * Group member summaries with a group count, both empty or zero by default.
 */
package com.lanrora.data.model

data class CommonMembers(
    val members: List<ExploreGroupMemberSummary> = emptyList(),
    val totalGroups: Int = 0
)
