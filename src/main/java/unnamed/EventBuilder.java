/*
 * Mutable builder that gathers a connection policy, an identity, an optional code, batch items,
 * multi-valued attributes, a retry pair and a clock, then turns them into an EventConfig. build
 * resolves a missing code from the policy default and converts the nested holders into their built
 * forms. copy yields a builder with its own collections, and toKey derives a string from the
 * identity and any non-default code.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class EventBuilder implements EventBuilderBase {
    public ConnectionType policy = ConnectionType.DEFAULT;
    public Identity identity = new IdentityImpl("");
    /**
     * Null means unset, in which case build and toKey fall back to policy.defaultCode.
     */
    public Integer code = null;
    public final BatchState batch = new BatchState(0);
    public final AttributeStore attributes = new AttributeStore();
    public final InfoWindowHolder retryState = new InfoWindowHolder(0);
    public Encodable clock = null;

    public final EventConfig build() {
        ConnectionType connectionType = this.policy;
        Identity identity = this.identity;
        Integer num = this.code;
        // With code null and a defaultCode of 7 the config gets 7; with code 3 it gets 3.
        int resolvedCode = num != null ? num.intValue() : connectionType.defaultCode;
        BatchConfig batchConfig = this.batch.build();
        AttributeMap attributeMap = this.attributes.build();
        InfoWindowHolder infoWindowHolder = this.retryState;
        infoWindowHolder.getClass();
        return new EventConfig(connectionType, identity, resolvedCode, batchConfig, attributeMap, new RetryConfig((Encodable) infoWindowHolder.first, (Encodable) infoWindowHolder.second), this.clock);
    }

    @Override // unnamed.EventBuilderBase
    public final EventBuilder copy() {
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.policy = this.policy;
        eventBuilder.identity = this.identity;
        eventBuilder.code = this.code;
        BatchState batchState = eventBuilder.batch;
        batchState.getClass();
        BatchState batchState2 = this.batch;
        batchState2.getClass();
        // The batch list is cleared and refilled rather than shared, so later edits to either
        // builder's batch stay separate. Identity and clock, by contrast, are shared references.
        List list = (List) batchState.items;
        list.clear();
        list.addAll((List) batchState2.items);
        batchState.state = batchState2.state;
        AttributeStore attributeStore = eventBuilder.attributes;
        attributeStore.getClass();
        AttributeStore attributeStore2 = this.attributes;
        attributeStore2.getClass();
        attributeStore.clear();
        for (Map.Entry entry : (Set<Map.Entry>) attributeStore2.entrySet()) {
            // Each attribute value list is copied with toMutableList, so the copy's lists can
            // change without affecting this builder.
            attributeStore.put(entry.getKey(), CollectionsKt.toMutableList((List) entry.getValue()));
        }
        attributeStore.state = attributeStore2.state;
        InfoWindowHolder infoWindowHolder = eventBuilder.retryState;
        infoWindowHolder.getClass();
        InfoWindowHolder infoWindowHolder2 = this.retryState;
        infoWindowHolder2.getClass();
        infoWindowHolder.first = (Encodable) infoWindowHolder2.first;
        infoWindowHolder.second = (Encodable) infoWindowHolder2.second;
        eventBuilder.clock = this.clock;
        return eventBuilder;
    }

    public final String toKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.identity);
        Integer num = this.code;
        if (num != null) {
            int i = this.policy.defaultCode;
            // The suffix is added only when an explicit code differs from the policy default. Code
            // 8 with default 8 gives just the identity text, while code 9 appends ":9".
            if (num == null || num.intValue() != i) {
                sb.append(':');
                sb.append(this.code);
            }
        }
        return sb.toString();
    }
}
