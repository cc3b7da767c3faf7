/* Stand-in for the host: a parameter of an IP, as the generic treatment sees it. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;

public class Parameter {

   private final IP mclIp;
   private final RefParameter mclRefParameter;

   /**
    * @param ip the IP that holds the parameter
    * @param refParameter the parameter's definition
    */
   public Parameter(IP ip, RefParameter refParameter) {
      mclIp = ip;
      mclRefParameter = refParameter;
   }

   /** @return true when the IP's current value is valid by the parameter's definition */
   public boolean hasValidValue() {
      return mclRefParameter.isValidValue(mclIp.getParameterValue(mclRefParameter));
   }
}
