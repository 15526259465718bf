/*
 * Holds the transaction list and a loading flag as read-only StateFlows for the UI.
 * loadTransactions fetches from the repository inside viewModelScope and raises the flag for the
 * length of the call.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.data.model.Transaction
import com.lanrora.data.repository.TransactionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TransactionHistoryViewModel @Inject constructor(
    private val transactionRepository: TransactionRepository
) : ViewModel() {

    private val _transactions = MutableStateFlow<List<Transaction>>(emptyList())
    val transactions: StateFlow<List<Transaction>> = _transactions.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun loadTransactions() {
        viewModelScope.launch {
            _isLoading.value = true
            // On a failure result the previous list stays as it is, and the flag below is cleared
            // in both cases.
            transactionRepository.getTransactions()
                .onSuccess { _transactions.value = it }
            _isLoading.value = false
        }
    }
}
