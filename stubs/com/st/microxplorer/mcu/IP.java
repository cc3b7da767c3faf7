/* Stand-in for the host: an IP instance of the MCU, with its parameters and their values. */
package com.st.microxplorer.mcu;

import com.st.microxplorer.mxsystem.MxSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IP {

   private static String cSetIPParameter = "EventMcuSetIPParameter";

   private final String mInstanceName;
   private final List<String> mclSharedComponents;
   private final Map<String, RefParameter> mclRefParameters = new LinkedHashMap<>();
   private final Map<String, String> mclValues = new HashMap<>();

   /**
    * @param instanceName the IP instance name
    * @param sharedComponents the shared components the IP depends on
    * @param refParameters the parameters of the IP, in display order
    */
   public IP(String instanceName, List<String> sharedComponents, RefParameter... refParameters) {
      mInstanceName = instanceName;
      mclSharedComponents = sharedComponents;
      for (RefParameter refParameter : refParameters) {
         mclRefParameters.put(refParameter.getName(), refParameter);
      }
   }

   /** @return the IP instance name */
   public String getInstanceName() {
      return mInstanceName;
   }

   /** @return the parameters of the IP, in display order */
   public List<RefParameter> getRefParameters() {
      return new ArrayList<>(mclRefParameters.values());
   }

   /** @return the shared components the IP depends on */
   public List<String> getSharedComponents() {
      return mclSharedComponents;
   }

   /**
    * @param name the parameter name
    * @return the parameter of that name, or null
    */
   public RefParameter getRefParameter(String name) {
      return mclRefParameters.get(name);
   }

   /**
    * @param name the parameter name
    * @return the parameter of that name, as ParamManager.getParam takes it
    */
   public RefParameter getParameter(String name) {
      return getRefParameter(name);
   }

   /**
    * @param name the parameter name
    * @param noParameterValue the value returned where the IP has no parameter of that name
    * @return the parameter's value, or its default value while it has none
    */
   public String getParameterValue(String name, String noParameterValue) {
      RefParameter refParameter = getRefParameter(name);
      return refParameter == null ? noParameterValue : getParameterValue(refParameter);
   }

   /**
    * @param refParameter the parameter
    * @return the parameter's value, or its default value while it has none
    */
   public String getParameterValue(RefParameter refParameter) {
      String value = mclValues.get(refParameter.getName());
      return value == null ? refParameter.getDefaultValue() : value;
   }

   /**
    * Sets a value without telling anybody.
    * @param name the parameter name
    * @param value the new value; null for none
    */
   public void setParameterValueNoFire(String name, String value) {
      mclValues.put(name, value);
   }

   /**
    * Sets a value, then fires EventMcuSetIPParameter on MxSystem with the instance name as old
    * value and the parameter name as new value.
    * @param name the parameter name
    * @param value the new value; null for none
    */
   public void setParameterValue(String name, String value) {
      setParameterValueNoFire(name, value);
      MxSystem.getMxSystem().firePropertyChange(cSetIPParameter, mInstanceName, name);
   }
}
