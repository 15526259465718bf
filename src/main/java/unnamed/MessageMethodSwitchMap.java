/*
 * Maps each MessageMethod constant's ordinal to a case number from 1 to 7, so a switch can branch
 * on the table entry. Each store sits in its own try. A constant missing at run time then raises
 * NoSuchFieldError for that slot only, which keeps 0 instead of stopping class initialization.
 */
package unnamed;

public abstract class MessageMethodSwitchMap {
   /**
    * Sized from values() so every ordinal has a slot; constants not listed below stay 0.
    */
   public static final int[] SWITCH_MAP = new int[MessageMethod.values().length];

   static {
      try {
         SWITCH_MAP[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         SWITCH_MAP[MessageMethod.NEW_BUILDER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         SWITCH_MAP[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         SWITCH_MAP[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         SWITCH_MAP[MessageMethod.GET_PARSER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         SWITCH_MAP[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         SWITCH_MAP[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

   }
}
