/*
 * Holds three eagerly created singletons, all built when the class is first initialized.
 */
package unnamed;

public final class SingletonHolder {
   public static final SingletonHolder INSTANCE = new SingletonHolder();
   public static final Sigv4Signer SIGNER = new Sigv4Signer();
   public static final DefaultProvider PROVIDER = new DefaultProvider();
}
