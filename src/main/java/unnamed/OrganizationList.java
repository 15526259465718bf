/*
 * Holds a one-element list of OrganizationRole.INSTANCE, built once at class initialization.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class OrganizationList {
    public static final List DEFAULT_LIST = CollectionsKt.listOf(OrganizationRole.INSTANCE);
}
