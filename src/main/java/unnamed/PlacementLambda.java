/*
 * Carries measured children and policy values from a measure pass into the placement step, as a
 * Function1 taking a Placeable.PlacementScope. Each of the two constructors fixes kind. The
 * Placeable-array form sets 0 and routes to ColumnMeasurePolicy.b, and the ArrayList form sets 1
 * and routes to SegmentedButtonContentMeasurePolicy.a. The shared Object fields hold different
 * types per kind, so invoke's casts are valid only for the kind its constructor chose.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.material3.SegmentedButtonContentMeasurePolicy;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    public final int kind;
    /**
     * A Placeable array for kind 0, an ArrayList for kind 1.
     */
    public final Object items;
    public final MeasureScope measureScope;
    public final Object policyHolder;
    public final int spacing;
    /**
     * An int array for kind 0, a second ArrayList for kind 1.
     */
    public final Object extraItems;
    public final int size;

    public PlacementLambda(Placeable[] placeableArr, ColumnMeasurePolicy columnMeasurePolicy, int spacing, int size, MeasureScope measureScope, int[] iArr) {
        this.kind = 0;
        this.items = placeableArr;
        this.policyHolder = columnMeasurePolicy;
        this.spacing = spacing;
        this.size = size;
        this.measureScope = measureScope;
        this.extraItems = iArr;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The int fields go to ColumnMeasurePolicy.b as spacing then size, followed by the
                // measure scope and the int array.
                return ColumnMeasurePolicy.b((Placeable[]) items, (ColumnMeasurePolicy) policyHolder, spacing, size, measureScope, (int[]) extraItems, (Placeable.PlacementScope) obj);
            default:
                return SegmentedButtonContentMeasurePolicy.a((ArrayList) items, measureScope, (SegmentedButtonContentMeasurePolicy) policyHolder, spacing, (ArrayList) extraItems, size, (Placeable.PlacementScope) obj);
        }
    }

    /**
     * measureScope is the second parameter here but the fifth in the column constructor, so the
     * two argument lists are not interchangeable.
     */
    public PlacementLambda(ArrayList arrayList, MeasureScope measureScope, SegmentedButtonContentMeasurePolicy segmentedButtonContentMeasurePolicy, int spacing, ArrayList extraList, int size) {
        this.kind = 1;
        this.items = arrayList;
        this.measureScope = measureScope;
        this.policyHolder = segmentedButtonContentMeasurePolicy;
        this.spacing = spacing;
        this.extraItems = extraList;
        this.size = size;
    }
}
