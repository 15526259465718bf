/*
 * Requires implementers to accept a ShapeAppearance through setShapeAppearanceModel.
 */
package unnamed;

public interface RippleContentDrawable {
    void setShapeAppearanceModel(ShapeAppearance shapeAppearance);
}
