package com.lanrora.util

/**
 * Estado completo de edição de um momento.
 * Defaults = "sem edição" (hasEdits() == false).
 */
data class MomentEditState(
    val rotationDegrees: Int = 0,
    // ── Aspecto de saída ──
    val aspecto: AspectoDeSaida = AspectoDeSaida.VERTICAL,
    val inclinacao: Float = 0f,
    // ── Vídeo ──
    val velocidadeDoVideo: Float = 1f,  // 1 = velocidade normal
    // ── Áudio ──
    val trilhaUri: String? = null,  // URI da trilha própria (null = sem trilha)
    val trilhaNome: String? = null,
    val volumeOriginal: Float = 1f,
    val volumeTrilha: Float = 0.85f,
    val semAudio: Boolean = false,
    // ── Corte ──
    val trimStartMs: Long = 0L,
    val trimEndMs: Long = 0L,
    // ── Legendas ──
    val legendas: List<TrechoDeLegenda> = emptyList(),
    val legendaEstilo: EstiloDeLegenda = EstiloDeLegenda.PADRAO,
    val flipHorizontal: Boolean = false,
    val zoom: Float = 1f,  // 1.0 = sem zoom
    val panXPct: Float = 0f,
    val panYPct: Float = 0f,
    // ── Ajustes de cor (defaults neutros = sem alteração) ──
    val brightness: Float = 0f,
    val contrast: Float = 0f,
    val saturation: Float = 1f,  // 1 = normal
    val warmth: Float = 0f,
    val tint: Float = 0f,
    val fade: Float = 0f,
    val vignette: Float = 0f,
    // ── Filtro pronto ──
    val filter: MomentFilter = MomentFilter.NORMAL,
    val filterIntensity: Float = 1f,
    // ── Overlays ──
    val texts: List<TextOverlay> = emptyList(),
    val stickers: List<StickerOverlay> = emptyList(),
    val strokes: List<DrawStroke> = emptyList(),
    val overlays: List<ImageOverlay> = emptyList(),
    // Id of the media asset already uploaded in this session (null = not uploaded yet).
    val assetId: String? = null,
) {
    /**
     * Floats are compared exactly, so any value off its default, however small, counts as an edit.
     * A non-normal filter counts only when filterIntensity > 0. trilhaNome, volumeTrilha and
     * legendaEstilo are never checked, so changing only those keeps this false. Trim counts only
     * when positive, so a zero or negative trimEndMs reads as untouched. A new field needs its own
     * check here or its edits go unseen.
     */
    fun hasEdits(): Boolean =
        rotationDegrees != 0 || flipHorizontal || zoom != 1f ||
            panXPct != 0f || panYPct != 0f ||
            brightness != 0f || contrast != 0f || saturation != 1f ||
            warmth != 0f || tint != 0f || fade != 0f || vignette != 0f ||
            aspecto != AspectoDeSaida.VERTICAL || inclinacao != 0f ||
            velocidadeDoVideo != 1f || trilhaUri != null || semAudio ||
            volumeOriginal != 1f ||
            trimStartMs > 0L || trimEndMs > 0L || legendas.isNotEmpty() ||
            (filter != MomentFilter.NORMAL && filterIntensity > 0f) ||
            texts.isNotEmpty() || stickers.isNotEmpty() ||
            overlays.isNotEmpty() || strokes.isNotEmpty()
}
