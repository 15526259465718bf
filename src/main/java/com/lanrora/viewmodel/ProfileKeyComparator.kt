package com.lanrora.viewmodel

import com.lanrora.data.model.UserProfile

/**
 * [esperandoMim] 에 "profileType:profileId" 키가 포함된 프로필을 앞쪽으로 보내는 [Comparator].
 * 포함 → 0, 미포함 → 1 로 비교.
 */
class ProfileKeyComparator<T>(private val esperandoMim: Set<String>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // T must be UserProfile at runtime, or this throws ClassCastException.
        val pa = (a as UserProfile)
        val pb = (b as UserProfile)
        // Matching keys rank 0 and come first. Others tie at 1, so a stable sort keeps their
        // order.
        return compareValues(
            if (!esperandoMim.contains("${pa.profileType}:${pa.profileId}")) 1 else 0,
            if (!esperandoMim.contains("${pb.profileType}:${pb.profileId}")) 1 else 0,
        )
    }
}
