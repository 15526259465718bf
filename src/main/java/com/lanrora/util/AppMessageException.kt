package com.lanrora.util

/** Exceção cuja mensagem já é o texto para o usuário. */
open class AppMessageException(message: String) : Exception(message)
