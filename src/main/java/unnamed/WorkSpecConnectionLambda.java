/*
 * Binds a WorkSpecDao_Impl and a WorkSpec into a function that takes an SQLiteConnection. It
 * returns the result of WorkSpecDao_Impl.b for variant 0, or of WorkSpecDao_Impl.t for any other
 * variant.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecConnectionLambda implements Function1 {
    public final int variant;
    public final WorkSpecDao_Impl dao;
    public final WorkSpec workSpec;

    public WorkSpecConnectionLambda(WorkSpecDao_Impl dao, WorkSpec workSpec, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.workSpec = workSpec;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connectionArg) {
        int variant = this.variant;
        WorkSpec workSpec = this.workSpec;
        WorkSpecDao_Impl dao = this.dao;
        // The argument must be an SQLiteConnection; anything else throws ClassCastException before
        // the dao call.
        SQLiteConnection connection = (SQLiteConnection) connectionArg;
        switch (variant) {
            case 0:
                return WorkSpecDao_Impl.b(dao, workSpec, connection);
            default:
                return WorkSpecDao_Impl.t(dao, workSpec, connection);
        }
    }
}
