/*
 * Parses a URL string into an EventConfig by walking it left to right with one reader and filling
 * an EventBuilder. The scheme is read up to ://, then the authority up to /, ? or #. After that
 * come the path, query and fragment, each read only when its delimiter is next.
 */
package unnamed;

import kotlin.Pair;

public final class UrlParser {
    public static EventConfig parse(UrlParser parser, String url) {
        // Decides whether the query goes to the decoded or encoded parameters, and is passed to
        // the path and fragment handlers.
        ShapeType shapeType = ShapeType.DEFAULT;
        try {
            EventBuilder builder = new EventBuilder();
            FieldDescriptorBuilder reader = new FieldDescriptorBuilder(url);
            reader.requireThrough(new String[]{"://"}, new UrlComponentHandler(builder, 0));
            reader.readUntil(new String[]{"/", "?", "#"}, new UrlComponentHandler(builder, 1));
            if (reader.nextIs("/")) {
                reader.readUntil(new String[]{"?", "#"}, new EncodedComponentHandler(builder, shapeType, 1));
            }
            if (reader.nextIs("?")) {
                String[] terminators = new String[]{"#"};
                String text = (String)reader.text;
                Pair match = reader.indexOfAny(terminators);
                int end;
                if (match != null) {
                    // The query ends at the # match's index, or at the end of text when there is
                    // none; moving position there lets the fragment check below see the #.
                    end = ((Number)match.getSecond()).intValue();
                } else {
                    end = text.length();
                }
                String query = text.substring(reader.position, end);
                reader.position = end;
                ParameterBuilder parameters = builder.attributes;
                if (shapeType.includes(EncodingOption.QUERY)) {
                    parameters.parseInto(parameters.decodedParameters, query);
                } else {
                    parameters.parseInto(parameters.encodedParameters, query);
                }
            }
            if (reader.nextIs("#")) {
                // skip the '#' before reading the fragment
                reader.position = 1 + reader.position;
                reader.readUntil(new String[0], new EncodedComponentHandler(builder, shapeType, 0));
            }
            return builder.build();
        }
        catch (IllegalArgumentException illegalArgumentException) {
            // Any IllegalArgumentException from these steps is rethrown with the unparseable URL
            // in the message, keeping the original as the cause.
            throw new IllegalArgumentException(TextJoiner.join("Cannot parse \"", url, "\" as a URL"), illegalArgumentException);
        }
    }
}
