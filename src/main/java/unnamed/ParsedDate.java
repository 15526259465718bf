/*
 * Immutable year, month and day triple with value equality. Two instances are equal only when all
 * three fields match, and hashCode and toString are built from those same fields.
 */
package unnamed;

public final class ParsedDate {
  public final int year;
  public final int month;
  public final int day;

  public ParsedDate(int year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ParsedDate)) {
      return false;
    }
    ParsedDate other = (ParsedDate) o;
    if (year != other.year) {
      return false;
    }
    if (month != other.month) {
      return false;
    }
    return day == other.day;
  }

  @Override
  public final int hashCode() {
    // The hash starts from year times 31, so year 1 gives 31. HashCodes.mix then folds in month,
    // and day is added last.
    int result = Integer.hashCode(year) * 31;
    int combined = HashCodes.mix(month, result, 31);
    return Integer.hashCode(day) + combined;
  }

  @Override
  public final String toString() {
    return StringBuilders.appendAndClose(
        new StringBuilder("ParsedDate(year=").append(year).append(", month=").append(month).append(", day="), day,
        ')');
  }
}
