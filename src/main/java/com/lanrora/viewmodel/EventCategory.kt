/*
 * Lists the event categories, each with the text value used to match incoming data, a string
 * resource for its label and a display color. The lookup function turns a text value into its
 * category.
 */
package com.lanrora.viewmodel

import com.lanrora.application.R

/** Categorias de evento com rótulo e cor. `api` é o valor textual da
 * categoria; `labelRes` a chave i18n do rótulo. */
enum class EventCategory(val api: String, val labelRes: Int, val colorLong: Long) {
    /**
     * Colors are packed as 0xAARRGGBB, and the leading FF gives each one full opacity.
     */
    PAGODE_SAMBA("PAGODE_SAMBA", R.string.evento_cat_pagode_samba,   0xFFD97706),
    BAR_BOTECO  ("BAR_BOTECO",   R.string.evento_cat_bar_boteco,     0xFFEA580C),
    FEIRA_GASTRONOMIA("FEIRA_GASTRONOMIA", R.string.evento_cat_feira_gastronomia, 0xFF059669),
    FESTA       ("FESTA",        R.string.evento_cat_festa,          0xFF7C3AED),
    SHOW        ("SHOW",         R.string.evento_cat_show,           0xFF0063E3),
    ESPORTE     ("ESPORTE",      R.string.evento_cat_esporte,        0xFF167952),
    AR_LIVRE    ("AR_LIVRE",     R.string.evento_cat_ar_livre,       0xFF2BB372),
    CULTURA     ("CULTURA",      R.string.evento_cat_cultura,        0xFFB94401),
    CINEMA      ("CINEMA",       R.string.evento_cat_cinema,         0xFFC0392B),
    ENCONTRO    ("ENCONTRO",     R.string.evento_cat_encontro,       0xFFFF2358),
    OUTRO       ("OUTRO",        R.string.evento_cat_outro,          0xFF5B5B6B),
    ;
    companion object {
        /**
         * Matching is exact and case-sensitive, so "festa", null or any unknown value resolves to
         * OUTRO.
         */
        fun of(api: String?): EventCategory = entries.firstOrNull { it.api == api } ?: OUTRO
    }
}
