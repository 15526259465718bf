/*
 * Assigns profile fields to the photos of a swipe card, with a per-photo cap that shrinks as
 * photos are added. rebalanceCardFields builds a map from saved per-photo lists in which no field
 * repeats across photos. toggleCardField applies one edit to such a map, copying its lists and
 * moving fields between photos.
 */
package com.lanrora.util

/** Regras de negócio da configuração de campos na foto do swipe. */
internal object SwipeCardConfigLogic {
    /**
     * 0 or 1 photo allows 3 fields, 2 photos allow 2 each, and 3 or more allow 1.
     */
    fun maxFieldsPerPhoto(photoCount: Int): Int =
        when {
            photoCount <= 1 -> 3
            photoCount == 2 -> 2
            else -> 1
        }

    /**
     * Null stays null rather than empty; unknown keys are dropped and repeats keep their first
     * place, so [BIO, x, bio] gives [BIO].
     */
    fun parseConfiguredFields(rawKeys: List<String>?): List<SwipeCardField>? {
        if (rawKeys == null) return null
        return rawKeys.mapNotNull { SwipeCardField.fromApiKey(it) }.distinct()
    }

    fun formatThumbTag(fields: List<SwipeCardField>): String =
        when (fields.size) {
            0 -> "Só foto"
            1 -> fields.first().shortLabel
            else -> "${fields.size} itens"
        }

    /**
     * Photos in rawById keep their fields in order, up to the cap, minus any an earlier photo
     * took, and extras are queued. Photos absent from rawById take one queued field, or else the
     * first unused defaultOrder field. E.g. with 2 photos, A=[WORK, CITY, BIO] and B absent, A
     * gets [WORK, CITY] and B gets [BIO].
     */
    fun rebalanceCardFields(
        photoIds: List<Long>,
        rawById: Map<Long, List<SwipeCardField>>,
    ): Map<Long, List<SwipeCardField>> {
        if (photoIds.isEmpty()) return emptyMap()
        val maxPerPhoto = maxFieldsPerPhoto(photoIds.size)

        val assigned = LinkedHashSet<SwipeCardField>()
        val out = LinkedHashMap<Long, List<SwipeCardField>>()
        val overflow = ArrayDeque<SwipeCardField>()

        for (id in photoIds) {
            val raw = rawById[id]
            if (raw == null) {
                out[id] = emptyList()
                continue
            }
            val list = mutableListOf<SwipeCardField>()
            for (field in raw) {
                // Skipping fields already in assigned keeps each field on one photo across all
                // three passes.
                if (!assigned.add(field)) continue
                if (list.size < maxPerPhoto) {
                    list.add(field)
                } else {
                    overflow.addLast(field)
                }
            }
            out[id] = list
        }

        for (id in photoIds) {
            if (rawById[id] != null) continue
            val list = out[id].orEmpty().toMutableList()
            // The isEmpty check caps each absent photo at one overflow field; any left over stay
            // unused.
            while (list.size < maxPerPhoto && list.isEmpty() && overflow.isNotEmpty()) {
                list.add(overflow.removeFirst())
            }
            out[id] = list
        }

        for (id in photoIds) {
            if (rawById[id] != null) continue
            val list = out[id].orEmpty().toMutableList()
            if (list.isEmpty()) {
                SwipeCardField.defaultOrder.firstOrNull { assigned.add(it) }?.let { list.add(it) }
            }
            out[id] = list
        }

        return out
    }

    fun toggleCardField(
        photoIds: List<Long>,
        currentById: Map<Long, List<SwipeCardField>>,
        activePhotoId: Long,
        field: SwipeCardField?,
    ): Map<Long, List<SwipeCardField>> {
        // Returns the given map itself, not a copy.
        if (activePhotoId !in photoIds) return currentById

        val next =
            currentById.mapValues { (_, fields) -> fields.toMutableList() }.toMutableMap()

        if (field == null) {
            next[activePhotoId] = mutableListOf()
            return next
        }

        val current = next.getOrPut(activePhotoId) { mutableListOf() }
        if (field in current) {
            current.remove(field)
            return next
        }

        val max = maxFieldsPerPhoto(photoIds.size)
        // First other photo, in photoIds order, already showing the field.
        val fromPhotoId =
            photoIds.firstOrNull { id ->
                id != activePhotoId && field in next[id].orEmpty()
            }

        // With one slot per photo the fields swap: active [CITY] taking BIO from a photo with
        // [BIO] leaves that photo with [CITY].
        if (max == 1) {
            val previousOnActive = current.firstOrNull()
            next[activePhotoId] = mutableListOf(field)
            if (fromPhotoId != null) {
                next[fromPhotoId] =
                    previousOnActive
                        ?.let { moved -> mutableListOf(moved) }
                        ?: mutableListOf()
            }
            return next
        }

        if (fromPhotoId != null) {
            next[fromPhotoId]?.remove(field)
        }
        val target = next.getOrPut(activePhotoId) { mutableListOf() }
        // A full active photo passes its last field to the source photo if it has room, else drops
        // it: A [WORK, CITY] taking BIO from B [BIO] ends with A [WORK, BIO] and B [CITY].
        if (target.size >= max) {
            val displaced = target.removeAt(target.lastIndex)
            fromPhotoId?.let { from ->
                val fromList = next.getOrPut(from) { mutableListOf() }
                if (fromList.size < max) fromList.add(displaced)
            }
        }
        target.add(field)
        return next
    }
}
