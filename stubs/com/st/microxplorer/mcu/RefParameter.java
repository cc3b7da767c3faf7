/* Stand-in for the host: the reference definition of an IP parameter. */
package com.st.microxplorer.mcu;

import java.util.Arrays;

public class RefParameter {

   private static String cNullValue = "__NULL";

   private final String mName;
   private final String mForm;
   private String mDefaultValue;
   private int mArraySize = 0;

   /**
    * @param name the parameter name
    * @param defaultValue the value read while the parameter has none
    * @param form the regular expression that a value, or each block of an array value, matches
    */
   public RefParameter(String name, String defaultValue, String form) {
      mName = name;
      mDefaultValue = defaultValue;
      mForm = form;
   }

   /** @return the parameter name */
   public String getName() {
      return mName;
   }

   /** @return the value read while the parameter has none */
   public String getDefaultValue() {
      return mDefaultValue;
   }

   /** @param defaultValue the value read while the parameter has none */
   public void setDefaultValue(String defaultValue) {
      mDefaultValue = defaultValue;
   }

   /** @param arraySize the number of space-separated blocks a value holds; 0 for a plain value */
   public void setArraySize(int arraySize) {
      mArraySize = arraySize;
   }

   /**
    * Null or "__NULL" (no value) is valid. With an array size above 0 the value is exactly that
    * many space-separated blocks, each of the parameter's form; otherwise the whole value is of
    * its form.
    * @param value the value to check
    * @return true when the value is valid
    */
   public boolean isValidValue(String value) {
      if (value == null || value.equals(cNullValue)) {
         return true;
      }
      if (mArraySize > 0) {
         String[] blocks = value.split(" ", -1);
         return blocks.length == mArraySize && Arrays.stream(blocks).allMatch(block -> block.matches(mForm));
      }
      return value.matches(mForm);
   }
}
