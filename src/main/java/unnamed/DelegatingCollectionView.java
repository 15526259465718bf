/*
 * Abstract collection view in which values and getValuesView both return the parent's key-set view
 * by casting this to DelegatingCollectionViewImpl. Any other subclass therefore fails with
 * ClassCastException, and i always throws an AssertionError.
 */
package unnamed;

import java.util.Collection;

public abstract class DelegatingCollectionView extends bc1 {
  @Override
  public final rb1 i() {
    throw new AssertionError("should never be called");
  }

  @Override
  public final rb1 getValuesView() {
    return ((DelegatingCollectionViewImpl) this).parent.getKeySetView();
  }

  @Override
  public final Collection values() {
    return ((DelegatingCollectionViewImpl) this).parent.getKeySetView();
  }
}
