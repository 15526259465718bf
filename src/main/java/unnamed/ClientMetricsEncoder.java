/*
 * Writes a SessionGroup as four tagged fields through an EncoderContext, using one shared,
 * stateless INSTANCE. The static block builds four FieldSpec keys, each a name plus a FieldTag
 * property numbered 1 to 4. encode then hands each key and its value to the context in tag order.
 * With JsonValueWriter as the context, the result is a JSON object body whose member names are the
 * key names.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldSpec windowKey;
    public static final FieldSpec logSourceMetricsKey;
    public static final FieldSpec globalMetricsKey;
    public static final FieldSpec appNamespaceKey;

    // Each key carries its numeric field tag as a property.
    static {
        FieldTagBuilder windowTag = FieldTagBuilder.create();
        windowTag.tag = 1;
        HashMap windowProperties = MapUtils.mapOf(FieldTag.class, windowTag.build());
        windowKey = new FieldSpec("window", MapUtils.copyOf(windowProperties));
        FieldTagBuilder logSourceMetricsTag = FieldTagBuilder.create();
        logSourceMetricsTag.tag = 2;
        HashMap logSourceMetricsProperties = MapUtils.mapOf(FieldTag.class, logSourceMetricsTag.build());
        logSourceMetricsKey = new FieldSpec("logSourceMetrics", MapUtils.copyOf(logSourceMetricsProperties));
        FieldTagBuilder globalMetricsTag = FieldTagBuilder.create();
        globalMetricsTag.tag = 3;
        HashMap globalMetricsProperties = MapUtils.mapOf(FieldTag.class, globalMetricsTag.build());
        globalMetricsKey = new FieldSpec("globalMetrics", MapUtils.copyOf(globalMetricsProperties));
        FieldTagBuilder appNamespaceTag = FieldTagBuilder.create();
        appNamespaceTag.tag = 4;
        HashMap appNamespaceProperties = MapUtils.mapOf(FieldTag.class, appNamespaceTag.build());
        appNamespaceKey = new FieldSpec("appNamespace", MapUtils.copyOf(appNamespaceProperties));
    }

    @Override
    public final void encode(Object clientMetrics, Object objectEncoderContext) throws IOException {
        // Both arguments are cast without checks, so anything other than a SessionGroup and an
        // EncoderContext fails with ClassCastException. The key names do not match the field
        // names: window carries requestConfig, logSourceMetrics carries items, globalMetrics
        // carries sortOrder and appNamespace carries label.
        SessionGroup sessionGroup = (SessionGroup) clientMetrics;
        EncoderContext encoderContext = (EncoderContext) objectEncoderContext;
        encoderContext.addField(windowKey, sessionGroup.requestConfig);
        encoderContext.addField(logSourceMetricsKey, sessionGroup.items);
        encoderContext.addField(globalMetricsKey, sessionGroup.sortOrder);
        encoderContext.addField(appNamespaceKey, sessionGroup.label);
    }
}
