/*
 * Abstract exception base; its three-argument constructor throws on a null message or cause, then
 * stores the boolean flag in the metadata attributes.
 */
package unnamed;

public abstract class AbstractFailureException extends BaseException {
	public AbstractFailureException(String str, Throwable th, boolean z) {
		super(str, th);
		str.getClass();
		th.getClass();
		this.metadata.attributes.set(ErrorTrace.FLAG_KEY, z);
	}

	public AbstractFailureException(String str) {
		super(str);
	}

	public AbstractFailureException(String str, Throwable th) {
		super(str, th);
	}
}
