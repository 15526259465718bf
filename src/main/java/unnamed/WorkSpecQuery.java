/*
 * Binds a WorkSpecDao_Impl and a SQLiteConnection so that a static helper can later run with an
 * ArrayMap. kind 0 calls WorkSpecDao_Impl.q and any other value calls WorkSpecDao_Impl.n, each
 * getting dao, connection and map in that order.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQuery implements Function1 {
    public final int kind;
    public final WorkSpecDao_Impl dao;
    public final SQLiteConnection connection;

    public WorkSpecQuery(WorkSpecDao_Impl dao, SQLiteConnection connection, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.connection = connection;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        SQLiteConnection connection = this.connection;
        WorkSpecDao_Impl dao = this.dao;
        // The cast happens before the switch, so an argument that is not an ArrayMap fails for
        // every kind.
        ArrayMap map = (ArrayMap) obj;
        switch (i) {
            case 0:
                return WorkSpecDao_Impl.q(dao, connection, map);
            default:
                return WorkSpecDao_Impl.n(dao, connection, map);
        }
    }
}
