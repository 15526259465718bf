/*
 * The three kinds of target a report can point at.
 */
package com.lanrora.data.model

enum class ReportTarget {
    COMUNIDADE,
    MENSAGEM,
    MENSAGEM_DE_GRUPO
}
