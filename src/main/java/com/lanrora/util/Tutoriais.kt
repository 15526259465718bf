package com.lanrora.util

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Estado persistido (SharedPreferences) de quais tutoriais o usuário já dispensou,
 * além das flags remotas que o [flagsRemotas] espelha.
 *
 * Exposto como estado Compose ([flagsRemotas]) para que uma mudança de flag dispare recomposição.
 *
 * Um tutorial só é exibido se ambos forem verdadeiros:
 *  - a flag remota está habilitada (ou ausente — o default é `true`);
 *  - e o usuário não o dispensou localmente.
 */
object Tutoriais {

    /**
     * Dismissals live in this preferences file, so renaming it forgets every stored dismissal.
     */
    private const val PREFS = "lanrora_tutoriais"

    /** mapa Tutorial.id -> habilitado no servidor. Ausência = habilitado. */
    var flagsRemotas by mutableStateOf<Map<String, Boolean>>(emptyMap())
        /**
         * Only atualizarFlags writes this, so every change goes through one place and triggers
         * recomposition.
         */
        private set

    /**
     * This replaces the whole map instead of merging. A key missing from the new map counts as
     * enabled again.
     */
    fun atualizarFlags(flags: Map<String, Boolean>) { flagsRemotas = flags }

    /** Vale exibir o tutorial? Combina a flag remota com o histórico local de dispensa. */
    fun deveMostrar(context: Context, tutorial: Tutorial): Boolean =
        habilitadoNoServidor(flagsRemotas, tutorial) && !jaDispensado(context, tutorial)

    /**
     * Pura; a flag remota é opt-out: ausente do mapa já vale como habilitada. Só um
     * `false` explícito desabilita.
     */
    fun habilitadoNoServidor(flags: Map<String, Boolean>, tutorial: Tutorial): Boolean =
        flags[tutorial.id] != false

    fun dispensar(context: Context, tutorial: Tutorial) {
        // apply() writes to disk asynchronously, but jaDispensado sees the new value immediately.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean(tutorial.id, true).apply()
    }

    /**
     * A tutorial never dismissed reads as false.
     */
    fun jaDispensado(context: Context, tutorial: Tutorial): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(tutorial.id, false)

    /**
     * Apaga o registro de dispensas ([Tutorial.id] => dispensado). As flags do servidor
     * não são tocadas.
     */
    fun reverTodos(context: Context) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()

    /** Quantos tutoriais já foram dispensados. */
    fun quantosVistos(context: Context): Int =
        Tutorial.entries.count { jaDispensado(context, it) }
}
