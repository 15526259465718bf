/*
 * Lists the three phases of a moment upload as enum constants.
 */
package com.lanrora.viewmodel

enum class MomentUploadPhase { COMPRIMINDO, ENVIANDO, PROCESSANDO }
