/*
 * Unchecked exception base in which every instance carries its own Flags, created at construction
 * and returned by getState; the constructors mirror those of RuntimeException.
 */
package unnamed;

public abstract class StatefulException extends RuntimeException {
    public final Flags stateHolder = new Flags();

    public StatefulException() {
    }

    public Flags getState() {
        return this.stateHolder;
    }

    public StatefulException(String str) {
        super(str);
    }

    public StatefulException(String str, Throwable th) {
        super(str, th);
    }

    public StatefulException(Exception exc) {
        super(exc);
    }
}
