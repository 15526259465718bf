package com.lanrora.ui.components

import com.lanrora.application.R
import com.lanrora.util.asAbsoluteUrl

/** Resolve o banner de uma comunidade: prefere o asset empacotado; se não houver match,
 *  cai na URL absoluta. */
object CommunityBannerAssets {
    /**
     * Keys must be lowercase because resolve lowercases the file name before looking it up.
     */
    private val bundledByFileName = mapOf(
        "community-40-mais.webp" to R.drawable.community_40_mais,
        "community-casais-conectados.webp" to R.drawable.community_casais_conectados,
        "community-duplas-de-amigos.webp" to R.drawable.community_duplas_de_amigos,
        "community-viagem-dois.webp" to R.drawable.community_viagem_dois,
        "community-namoro-serio.webp" to R.drawable.community_namoro_serio,
        "community-encontros-casuais.webp" to R.drawable.community_encontros_casuais,
        "community-lgbtqia-amor.webp" to R.drawable.community_lgbtqia_amor,
        "community-cabare.webp" to R.drawable.community_cabare,
        "community-sexo-positivo.webp" to R.drawable.community_sexo_positivo,
        "community-quero-casar.webp" to R.drawable.community_quero_casar,
        "community-amor-distancia.webp" to R.drawable.community_amor_distancia,
        "community-nerds-gamers.webp" to R.drawable.community_nerds_gamers,
    )

    /** Retorna o recurso empacotado (Int) quando o nome do arquivo bate; senão a URL absoluta
     *  (ou o próprio texto); null se nulo ou vazio. */
    fun resolve(url: String?): Any? {
        val raw = url?.trim().orEmpty()
        if (raw.isEmpty()) return null
        // Example: "/img/Community-Cabare.WEBP?v=2" becomes "community-cabare.webp", so the query
        // string and letter case don't block a match.
        val file = raw.substringAfterLast('/').substringBefore('?').lowercase()
        bundledByFileName[file]?.let { return it }
        // Falls back to the trimmed text when asAbsoluteUrl yields null.
        return raw.asAbsoluteUrl() ?: raw
    }
}
