/*
 * Builds TransactionHistoryViewModel instances: create() keeps a provider for
 * TransactionRepository, and each get() takes one repository from it and passes it to the
 * constructor through newInstance. No view model is cached, so every get() returns a new one.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.TransactionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class TransactionHistoryViewModel_Factory implements Factory<TransactionHistoryViewModel> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  // Private, so instances come only from create().
  private TransactionHistoryViewModel_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public TransactionHistoryViewModel get() {
    // Asks the provider on each call; whether the same repository comes back depends on how that
    // provider is scoped.
    return newInstance(transactionRepositoryProvider.get());
  }

  public static TransactionHistoryViewModel_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new TransactionHistoryViewModel_Factory(transactionRepositoryProvider);
  }

  public static TransactionHistoryViewModel newInstance(
      TransactionRepository transactionRepository) {
    return new TransactionHistoryViewModel(transactionRepository);
  }
}
