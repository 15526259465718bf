/*
 * Collects the fields of an EncodedEvent and checks the required ones only when build is called.
 */
package unnamed;

public final class TransportContextBuilder extends EncodedEventBuilder {
    public String backendName;
    public byte[] extras;
    public Priority priority;

    public final EncodedEvent build() {
        // Names of missing required fields are appended to one string, so a single message lists
        // all of them, while extras may stay null. With neither field set the text is "
        // backendName priority".
        String missing;
        if (backendName == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if (priority == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new EncodedEvent(backendName, extras, priority);
        }
        Checks.fail("Missing required properties:".concat(missing));
        return null;
    }
}
