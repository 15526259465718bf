/*
 * Value object holding a non-null encoding name. Equality and hashing depend only on that name,
 * and toString wraps it as Encoding{name="…"}.
 */
package unnamed;

public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        // Null is refused here so that equals, hashCode and toString can use name without checks.
        // If reportNull returns, throw null raises NullPointerException.
        if (name == null) {
            String message = "name is null";
            Logger3.reportNull(message);
            throw null;
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (this == object) {
            return result;
        }
        boolean matches = object instanceof EncodingName;
        if (!matches) {
            return false;
        }
        object = (EncodingName)object;
        object = ((EncodingName)object).name;
        String ownName = this.name;
        matches = ownName.equals(object);
        if (!matches) {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        String ownName = this.name;
        // XOR with a fixed constant keeps hashing consistent with equals, because equal names
        // always give equal hashes.
        return ownName.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        String part = "Encoding{name=\"";
        stringBuilder.append(part);
        part = this.name;
        stringBuilder.append(part);
        part = "\"}";
        stringBuilder.append(part);
        return stringBuilder.toString();
    }
}
