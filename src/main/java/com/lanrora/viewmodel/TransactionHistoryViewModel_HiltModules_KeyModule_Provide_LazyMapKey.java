/*
 * Holds the class-name string that serves as the lazy map key for KeyModule's key-set entry, with
 * a typed field marked to keep TransactionHistoryViewModel retained.
 */
package com.lanrora.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TransactionHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TransactionHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lanrora.viewmodel.TransactionHistoryViewModel";
}
