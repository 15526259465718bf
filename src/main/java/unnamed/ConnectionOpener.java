/*
 * Defers opening a Room connection: when invoked, it calls one of three static ConnectionPoolImpl
 * factories with the stored driver and database name, chosen by kind.
 */
package unnamed;

import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ConnectionOpener implements Function0 {

    public final int kind;

    public final SQLiteDriver driver;

    public final String databaseName;

    @Override
    public final Object invoke() {
        // Kind 0 selects e and kind 1 selects f; every other value, negative ones included, falls
        // to j.
        return switch (this.kind) {
            case 0 -> {
                SQLiteDriver sQLiteDriverProxySQLiteDriver = this.driver;
                yield ConnectionPoolImpl.e(sQLiteDriverProxySQLiteDriver, this.databaseName);
            }
            case 1 -> {
                SQLiteDriver sQLiteDriverProxySQLiteDriver2 = this.driver;
                yield ConnectionPoolImpl.f(sQLiteDriverProxySQLiteDriver2, this.databaseName);
            }
            default -> {
                SQLiteDriver sQLiteDriverProxySQLiteDriver3 = this.driver;
                yield ConnectionPoolImpl.j(sQLiteDriverProxySQLiteDriver3, this.databaseName);
            }
        };
    }

    /**
     * The arguments arrive as driver, name and kind, which is not the order in which the fields
     * are declared.
     */
    public ConnectionOpener(SQLiteDriver sQLiteDriver, String str, int i) {
        this.kind = i;
        this.driver = sQLiteDriver;
        this.databaseName = str;
    }
}
