/*
 * Builds per-service authentication metadata from three parts: the given scheme list, a map from
 * operation name to the auth options that replace the defaults for that operation, and a default
 * option list. The kind argument changes only the override map. Kinds 3, 4 and 5 each map one
 * named operation to the smithy.api#noAuth scheme, and every other kind leaves the map empty.
 * Every kind builds the same one-element default list from AuthOptionDefaults.create(null, null,
 * 31).
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class OperationMetadata {
    public final List schemes;
    /**
     * Empty unless kind is 3, 4 or 5. For kind 4 it holds one entry: CreateToken mapped to a
     * one-element list containing the noAuth option.
     */
    public final Map operationOverrides;
    public final List defaultOptions;

    public OperationMetadata(List schemes, int kind) {
        // Each branch assigns all three final fields before it returns, as Java requires on every
        // path. Kinds 1, 2, 6, 7 and any unlisted value take identical paths.
        switch (kind) {
            case 1:
                this.schemes = schemes;
                operationOverrides = MapsKt.emptyMap();
                defaultOptions = CollectionsKt.listOf(AuthOptionDefaults.create(null, null, 31));
                return;
            case 2:
                this.schemes = schemes;
                operationOverrides = MapsKt.emptyMap();
                defaultOptions = CollectionsKt.listOf(AuthOptionDefaults.create(null, null, 31));
                return;
            case 3:
                this.schemes = schemes;
                operationOverrides = MapsKt.mapOf(TuplesKt.to("GetRoleCredentials",
                        CollectionsKt.listOf(AuthOptionFactory.forScheme("smithy.api#noAuth"))));
                defaultOptions = CollectionsKt.listOf(AuthOptionDefaults.create(null, null, 31));
                return;
            case 4:
                this.schemes = schemes;
                operationOverrides = MapsKt.mapOf(TuplesKt.to("CreateToken",
                        CollectionsKt.listOf(AuthOptionFactory.forScheme("smithy.api#noAuth"))));
                defaultOptions = CollectionsKt.listOf(AuthOptionDefaults.create(null, null, 31));
                return;
            case 5:
                this.schemes = schemes;
                operationOverrides = MapsKt.mapOf(TuplesKt.to("AssumeRoleWithWebIdentity",
                        CollectionsKt.listOf(AuthOptionFactory.forScheme("smithy.api#noAuth"))));
                defaultOptions = CollectionsKt.listOf(AuthOptionDefaults.create(null, null, 31));
                return;
            case 6:
                this.schemes = schemes;
                operationOverrides = MapsKt.emptyMap();
                defaultOptions = CollectionsKt.listOf(AuthOptionDefaults.create(null, null, 31));
                return;
            case 7:
                this.schemes = schemes;
                operationOverrides = MapsKt.emptyMap();
                defaultOptions = CollectionsKt.listOf(AuthOptionDefaults.create(null, null, 31));
                return;
            default:
                this.schemes = schemes;
                operationOverrides = MapsKt.emptyMap();
                defaultOptions = CollectionsKt.listOf(AuthOptionDefaults.create(null, null, 31));
                return;
        }
    }
}
