/*
 * Marker interface that adds no members to DeferrableSurfaceHolder.
 */
package unnamed;

public interface TypedMarker extends DeferrableSurfaceHolder
{


}
