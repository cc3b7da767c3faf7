/* Stand-in for the host: the generic treatment of an IP's parameters. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamManager {

   private static String cOk = "OK";
   private static String cError = "Error";

   private final IP mclIp;
   private final Map<String, String> mclSavedValues = new HashMap<>();
   private String mConfigurationState = null;

   /** @param ip the IP whose parameters are treated */
   public ParamManager(IP ip) {
      mclIp = ip;
      saveParameterToBeThenRestored();
   }

   /** @return the IP whose parameters are treated */
   public IP getIp() {
      return mclIp;
   }

   /**
    * @param refParameter a parameter of the IP
    * @return the parameter, for its validation
    */
   public Parameter getParam(RefParameter refParameter) {
      return new Parameter(mclIp, refParameter);
   }

   /** Sets the state to OK when every parameter of the IP has a valid value, else to Error. */
   public void setConfigurationState() {
      String state = cOk;
      for (RefParameter refParameter : mclIp.getRefParameters()) {
         if (!getParam(refParameter).hasValidValue()) {
            state = cError;
         }
      }
      mConfigurationState = state;
   }

   /** @param state the new configuration state */
   public void setConfigurationState(String state) {
      mConfigurationState = state;
   }

   /** @return the configuration state */
   public String getConfigurationState() {
      return mConfigurationState;
   }

   /** Keeps the IP's current values, which the view shows on its next rebuild. */
   public void saveParameterToBeThenRestored() {
      for (RefParameter refParameter : mclIp.getRefParameters()) {
         mclSavedValues.put(refParameter.getName(), mclIp.getParameterValue(refParameter));
      }
   }

   /**
    * @param name the parameter name
    * @return the value kept by the last saveParameterToBeThenRestored
    */
   public String getSavedValue(String name) {
      return mclSavedValues.get(name);
   }

   /** @return the shared components that the MCU database names for the IP */
   public List<String> fetchSharedComponentsDependency() {
      return mclIp.getSharedComponents();
   }
}
