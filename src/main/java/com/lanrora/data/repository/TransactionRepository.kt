/*
 * Fetches transactions from the API as a Result; an unsuccessful HTTP response or any thrown
 * exception becomes a failure.
 */
package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.Transaction
import com.lanrora.util.AppStrings

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TransactionRepository @Inject constructor(private val api: LanroRaApi) {

    suspend fun getTransactions(): Result<List<Transaction>> = try {
        val r = api.getTransactions(0)
        // A successful response with no body yields an empty list, not a failure.
        if (r.isSuccessful) Result.success(r.body() ?: emptyList())
        else Result.failure(Exception(AppStrings.get(R.string.erro_ao_carregar_transacoes)))
    } catch (e: Exception) { Result.failure(e) }
}
