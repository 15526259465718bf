/*
 * Provides a single shared label with the code "LINE" and the display text "Line".
 */
package unnamed;

public final class LineType extends Label {
   public static final LineType INSTANCE = new LineType();

   @Override
   public String getCode() {
      return "LINE";
   }

   @Override
   public String toString() {
      return "Line";
   }
}
