package unnamed;

import java.io.Serializable;

public abstract class RangeCut implements Comparable<RangeCut>, Serializable {
  public final Comparable endpoint;

  public RangeCut(Comparable endpoint) {
    this.endpoint = endpoint;
  }

  public abstract boolean isLessThan(Comparable value);

  public abstract void appendLowerBound(StringBuilder sb);

  public abstract void appendUpperBound(StringBuilder sb);

  @Override
  public int compareTo(RangeCut that) {
    // Sentinel bounds are matched by identity before any endpoint is read, so every cut sorts
    // above BELOW_ALL and below ABOVE_ALL without comparing endpoints.
    if (that == RangeCutBounds.BELOW_ALL) {
      return 1;
    }
    if (that == RangeCutBounds.ABOVE_ALL) {
      return -1;
    }
    int result = endpoint.compareTo(that.endpoint);
    if (result != 0) {
      return result;
    }
    // Equal, so check the cut between values and let a cut below a value come before a cut above a value.
    return Boolean.compare(this instanceof AboveValueCut, that instanceof AboveValueCut);
  }

  public Comparable getEndpoint() {
    return endpoint;
  }

  /**
   * Subclasses must hash consistently with equals, which treats two cuts as equal whenever
   * compareTo returns zero.
   */
  @Override
  public abstract int hashCode();

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof RangeCut) {
      // The endpoints might not be comparable to each other, but we'll catch a CCE if they're not.
      RangeCut that = (RangeCut) obj;
      try {
        int compareResult = compareTo(that);
        return compareResult == 0;
      } catch (ClassCastException wastNotComparableToUs) {
        return false;
      }
    }
    return false;
  }
}
