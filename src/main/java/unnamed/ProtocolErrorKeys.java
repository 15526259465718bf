/*
 * Declares shared attribute keys for protocol error details: code, message, type, raw protocol
 * response and request id. Each key is created once when the class loads and is named by a fixed
 * string in the aws.smithy.kotlin# namespace.
 */
package unnamed;

public class ProtocolErrorKeys extends ErrorTrace {
    public static final AttributeKey errorCode = new AttributeKey("aws.smithy.kotlin#ErrorCode");
    public static final AttributeKey errorMessage = new AttributeKey("aws.smithy.kotlin#ErrorMessage");
    public static final AttributeKey errorType = new AttributeKey("aws.smithy.kotlin#ErrorType");
    public static final AttributeKey protocolResponse = new AttributeKey("aws.smithy.kotlin#ProtocolResponse");
    public static final AttributeKey requestId = new AttributeKey("aws.smithy.kotlin#RequestId");
}
