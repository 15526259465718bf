/*
 * Runs one of three WorkSpecDao_Impl query helpers against an SQLiteConnection supplied at call
 * time, along with the string, list and DAO captured at construction. Kind 0 calls K, kind 1 calls
 * L, and any other value calls M.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQueryFunction implements Function1 {
    public final int kind;
    public final String value;
    public final List values;
    public final WorkSpecDao_Impl dao;

    /**
     * Constructor order is string, list, DAO, kind; the first three reach the helper in that same
     * order, followed by the connection.
     */
    public WorkSpecQueryFunction(String str, List list, WorkSpecDao_Impl workSpecDao_Impl, int kind) {
        this.kind = kind;
        this.value = str;
        this.values = list;
        this.dao = workSpecDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        WorkSpecDao_Impl workSpecDao_Impl = this.dao;
        List list = this.values;
        String str = this.value;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        switch (kind) {
            case 0:
                return WorkSpecDao_Impl.K(str, list, workSpecDao_Impl, _connection);
            case 1:
                return WorkSpecDao_Impl.L(str, list, workSpecDao_Impl, _connection);
            default:
                return WorkSpecDao_Impl.M(str, list, workSpecDao_Impl, _connection);
        }
    }
}
