package com.lanrora.util

import com.lanrora.application.R

/** A descoberta precisa da localização do usuário. */
class LocationRequiredException(
    message: String = AppStrings.get(R.string.a_localizacao_e_necessaria_para_ordenar_perfis),
) : AppMessageException(message)
