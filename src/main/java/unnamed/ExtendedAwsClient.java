package unnamed;

/**
 * An interface that extends BaseAwsClient and declares no members of its own.
 */
public interface ExtendedAwsClient extends BaseAwsClient {}
