/*
 * Captures a string and a WorkSpecDao_Impl, then runs against an SQLiteConnection supplied later,
 * forwarding all three to one of seven static DAO methods. The selector picks the method: 0
 * through 5 each select their own, and any other value selects the last.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQueryDispatcher implements Function1 {

    /**
     * Passed unchanged as the first argument to whichever DAO method the selector picks.
     */
    public final String text;

    public final WorkSpecDao_Impl dao;

    public final int selector;

    @Override
    public final Object invoke(Object obj) {
        // The connection argument is cast without checks, so anything other than an
        // SQLiteConnection throws ClassCastException.
        switch (this.selector) {
            case 0:
                return WorkSpecDao_Impl.N(this.text, this.dao, (SQLiteConnection) obj);
            case 1:
                return WorkSpecDao_Impl.G(this.text, this.dao, (SQLiteConnection) obj);
            case 2:
                return WorkSpecDao_Impl.Q(this.text, this.dao, (SQLiteConnection) obj);
            case 3:
                return WorkSpecDao_Impl.P(this.text, this.dao, (SQLiteConnection) obj);
            case 4:
                return WorkSpecDao_Impl.J(this.text, this.dao, (SQLiteConnection) obj);
            case 5:
                return WorkSpecDao_Impl.m(this.text, this.dao, (SQLiteConnection) obj);
            default:
                return WorkSpecDao_Impl.S(this.text, this.dao, (SQLiteConnection) obj);
        }
    }

    public WorkSpecQueryDispatcher(String str, WorkSpecDao_Impl workSpecDao_Impl, int i) {
        this.selector = i;
        this.text = str;
        this.dao = workSpecDao_Impl;
    }
}
