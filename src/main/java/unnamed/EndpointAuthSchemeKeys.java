/*
 * A single static constant, built by passing a fixed name string to id.
 */
package unnamed;

public abstract class EndpointAuthSchemeKeys {
    public static final id ENDPOINT_AUTH_SCHEMES = new id("aws.smithy.kotlin#endpointAuthSchemes");
}
