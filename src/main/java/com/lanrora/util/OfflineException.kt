package com.lanrora.util

import com.lanrora.application.R
import java.io.IOException

/**
 * Exceção para quando o dispositivo está sem conexão com a internet,
 * com uma mensagem clara de "sem conexão" ao usuário.
 */
class OfflineException :
    IOException(AppStrings.get(R.string.sem_conexao_verifique_sua_internet_e_tente_novamente))
