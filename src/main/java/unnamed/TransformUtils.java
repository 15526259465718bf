/*
 * Adds a transform to the holder's collector. A SafeCollector is changed in place and the same
 * holder is returned; any other collector is wrapped in Collector2 and a modified copy is
 * returned.
 */
package unnamed;

public abstract class TransformUtils {
    public static final CredentialsHolder transformWith(CredentialsHolder credentialsHolder, Transform transform) {
        credentialsHolder.getClass();
        transform.getClass();
        Collector collector = ((Credentials) credentialsHolder).collector;
        if (collector instanceof SafeCollector) {
            TransformSupport.addTransform((SafeCollector) collector, transform);
            return credentialsHolder;
        }
        Collector2 collector2 = new Collector2(collector);
        TransformSupport.addTransform(collector2, transform);
        return IndexChecks.copyWithOverrides(credentialsHolder, null, collector2, 31);
    }
}
