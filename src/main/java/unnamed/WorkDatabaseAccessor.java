/*
 * No-argument function that, when invoked, passes its captured WorkDatabase_Impl to one of eight
 * static methods of that class and returns the result, the method being picked by kind.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class WorkDatabaseAccessor implements Function0 {
    public final int kind;
    public final WorkDatabase_Impl database;

    public WorkDatabaseAccessor(final WorkDatabase_Impl database, final int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final WorkDatabase_Impl database = this.database;
        // Kinds 0 through 6 each have their own method; any other value, such as 7 or a negative
        // one, falls to k, so a new kind needs its own case before the default.
        switch (kind) {
            default: {
                return WorkDatabase_Impl.k(database);
            }
            case 0: {
                return WorkDatabase_Impl.f(database);
            }
            case 1: {
                return WorkDatabase_Impl.h(database);
            }
            case 2: {
                return WorkDatabase_Impl.d(database);
            }
            case 3: {
                return WorkDatabase_Impl.i(database);
            }
            case 4: {
                return WorkDatabase_Impl.e(database);
            }
            case 5: {
                return WorkDatabase_Impl.j(database);
            }
            case 6: {
                return WorkDatabase_Impl.g(database);
            }
        }
    }
}
