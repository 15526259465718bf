/*
 * Provides a single shared format whose string form is "Json".
 */
package unnamed;

public final class JsonFormat extends AudioFormat {
   public static final JsonFormat INSTANCE = new JsonFormat();

   @Override
   public String toString() {
      return "Json";
   }
}
