package com.st.microxplorer.plugins.ip.aes;

import com.st.microxplorer.maingui.STM32CubeMX;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.aes.gui.AESParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

public class AES extends IPUIPlugin implements PropertyChangeListener {
   
   
   private ParamManager mclParamManager = null;
   private AESParametersView mclAesParametersView = null;
   private IpParametersView mclIpParametersView = null;
   
   /*Parameter Names*/
   private static String cHeader = "Header";
   private static String cHeaderInput = "HeaderInput";
   private static String cHeaderSize = "HeaderSize";
   private static String cGcmAlgoFilter = "GCM";
   private static String cCcmAlgoFilter = "CCM";
   private static String cAlgorithm = "Algorithm";

   
   /**
    * Return the Component to be displayed for the corresponding IP plugin
    * 
    * @return the component to be displayed in the main window
    */
   @Override
   public Component getUI() {  
      
      // This family list selects the AES-specific view and handling. The same list is repeated in
      // onEnable, propertyChange, setConfigurationState and getDependencyList, and these must stay
      // identical.
      if(mcu.getFamily().equals("STM32WB") || mcu.getFamily().equals("STM32G0") || mcu.getFamily().equals("STM32G4") || mcu.getFamily().equals("STM32WB") || mcu.getFamily().equals("STM32F4")|| mcu.getFamily().equals("STM32F7")) {
         if (mclAesParametersView == null) {
            mclAesParametersView = new AESParametersView(mclParamManager);
         }
         else {
            // When an existing view is reused, parameters are saved before the view is rebuilt.
            mclParamManager.saveParameterToBeThenRestored();
            mclAesParametersView.rebuild();
         }
         return new MainPanel(this, mclParamManager,mclAesParametersView);
      }
      
      if (mclIpParametersView == null) {
         mclIpParametersView = new IpParametersView(mclParamManager);
      }
      else {
         mclParamManager.saveParameterToBeThenRestored();
         mclIpParametersView.rebuild();
      }
      return new MainPanel(this, mclParamManager,mclIpParametersView);
   }   
     
      
   /**
    *  Called when the plugin is disabled (IP is un-instantiated)
    */
   @Override
   public void onDisable() {
      // remove the listeners cause the plugin is deactivated
      MxSystem.getMxSystem().removePropertyChangeListener(this);
   }

   /**
    *  Called when the plugin is enabled (IP is instantiated)
    */
   @Override
   public void onEnable() {
      if(mcu.getFamily().equals("STM32WB") || mcu.getFamily().equals("STM32G0") || mcu.getFamily().equals("STM32G4") || mcu.getFamily().equals("STM32WB") || mcu.getFamily().equals("STM32F4") 
            || mcu.getFamily().equals("STM32F7")) {

         String sAlgorithm = ip.getParameterValue(cAlgorithm, null);
         
         if(sAlgorithm.contains(cGcmAlgoFilter)) {
            String headerValue;
            int headerValueLength;
            headerValue = ip.getParameterValue(cHeader, null);
            RefParameter refHeader = ip.getRefParameter(cHeader);
            if(headerValue != null) {
               // Replace " " by no string
               headerValue = headerValue.replaceAll(" ", "");

               // count characters and divide by 8
               headerValueLength = headerValue.length()/8;
               refHeader.setArraySize(headerValueLength);
               refHeader.setDefaultValue(headerValue);
            }
         }
      }
        
      // The ParamManager is made on the first enable only. The listener, removed in onDisable, is
      // added on every enable, and removed first so that repeated enables do not register it twice.
      if (mclParamManager == null) {
         mclParamManager = new ParamManager(ip);
      }     
        
      // listen to system events
      MxSystem.getMxSystem().removePropertyChangeListener(this);
      MxSystem.getMxSystem().addPropertyChangeListener(this);
   }
    
   /**
   * This method is called when IP parameters are set.
   * The instance name of the IP is provided as old value of the event.
   * @param evt : a PropertyChangeEvent object describing the event source 
   *         and the property that has changed.
   */
   public void propertyChange(PropertyChangeEvent evt) {
      if(mcu.getFamily().equals("STM32WB") || mcu.getFamily().equals("STM32G0") || mcu.getFamily().equals("STM32G4") || mcu.getFamily().equals("STM32WB") || mcu.getFamily().equals("STM32F4") 
            || mcu.getFamily().equals("STM32F7")) {
         String cFirstBlock = "00000000";
         String cFirstBlockWithSpace = cFirstBlock + " ";
         // Four zero blocks separated by spaces, used as the CCM header default.
         String cFourBlocks = cFirstBlockWithSpace + cFirstBlockWithSpace + cFirstBlockWithSpace +cFirstBlock;
         String cZeroValue = "0";
         String cOneValue = "1";
         String cZeroX = "0x";
         String cEmpty = "";
         String cSpace = " ";
         String cComma = ",";
         // The lookbehind matches the empty position after every 8 characters counted from the
         // previous match, so split cuts the string into 8-character blocks: "1122334455667788"
         // gives "11223344" and "55667788".
         String cRegEx = "(?<=\\G........)";

         String cNullValue = "__NULL";
         String cSetIPParameter = "EventMcuSetIPParameter";

         // Only set-parameter events whose old value is this instance's name are handled. Events
         // for other IP instances are ignored.
         if(evt.getPropertyName().equals(cSetIPParameter) && evt.getOldValue().equals(ip.getInstanceName())) {
            String sAlgorithm = ip.getParameterValue(cAlgorithm, null);

            //Header Input update
            if(sAlgorithm.contains(cGcmAlgoFilter)) {
               //Prepare value to be split
               StringBuilder headerInputValueBuilder = new StringBuilder();
               String headerInputValue = ip.getParameterValue(cHeaderInput, null);
               // The "0x" prefixes, spaces and commas are all stripped so that only hex digits
               // remain. For example, "0x1234, 0x5678" becomes "12345678".
               headerInputValue = headerInputValue.replaceAll(cZeroX, cEmpty);
               headerInputValue = headerInputValue.replaceAll(cSpace, cEmpty);
               headerInputValue = headerInputValue.replaceAll(cComma, cEmpty);
               // Count characters and divide by 8
               int headerInputValueLength = headerInputValue.length();
               // The stripped hex string is left-padded with zeros up to a multiple of 8 so that
               // every block is complete. For example, "ABCDE" has 5 characters, so it gets 3
               // zeros to become "000ABCDE", which counts as 1 block.
               int headerInputValueModulo = headerInputValueLength % 8;
               headerInputValueLength = headerInputValueLength / 8;
               
               if(headerInputValueModulo != 0) {
                  for(int i = 1 ; i <= 8 - headerInputValueModulo ; i++) {
                     headerInputValueBuilder.append(cZeroValue);
                  }
                  headerInputValueBuilder.append(headerInputValue);
                  headerInputValue = headerInputValueBuilder.toString();
                  headerInputValueLength++;
               }
               
               if(headerInputValueLength > 0) {
                  //Split String on block of 8 
                  String[] array = headerInputValue.split(cRegEx);

                  //Check if leftmost element is "00000000"
                  String arrayLeftElement = array[0];
                  int arrayLength = array.length;
                  int srcPos = 0;
                  // Only one leading all-zero block is dropped, and only when another block
                  // follows, so the header always keeps at least one block. The block count is
                  // decremented to stay equal to the array length.
                  if(arrayLength > 1 && arrayLeftElement.equals(cFirstBlock)) {
                     arrayLength--;
                     srcPos++;
                     headerInputValueLength--;
                  }

                  // Create new array without leftmost element if it is "00000000"
                  String[] newArray = new String[arrayLength];
                  System.arraycopy(array, srcPos, newArray, 0, arrayLength);

                  //Prepare value and default value strings, one block of 8 per array element
                  String concatString = cEmpty;
                  String concatStringDefaultValue = cEmpty;
                  for (String string : newArray) {
                     //Hex blocks separated by spaces
                     concatString = concatString.concat(string).concat(cSpace);

                     //DefaultValue Space separated element
                     concatStringDefaultValue = concatStringDefaultValue.concat(cFirstBlockWithSpace);
                  }

                  //Delete trailing space
                  concatString = concatString.substring(0, concatString.length() - 1);
                  concatStringDefaultValue = concatStringDefaultValue.substring(0, concatStringDefaultValue.length() - 1);

                  //Set Header Array Size and Default Value
                  RefParameter refHeader = ip.getRefParameter(cHeader);
                  // The array size, the default value and HeaderSize are all set from the same
                  // block count, so they always agree.
                  refHeader.setArraySize(headerInputValueLength);
                  refHeader.setDefaultValue(concatStringDefaultValue);

                  //Set Values in parameters
                  ip.setParameterValueNoFire(cHeader, concatString);
                  ip.setParameterValueNoFire(cHeaderSize, String.valueOf(headerInputValueLength));
               }
               else {
                  ip.setParameterValueNoFire(cHeader, cFirstBlock);
                  ip.setParameterValueNoFire(cHeaderSize, cOneValue);
                  RefParameter refHeader = ip.getRefParameter(cHeader);
                  refHeader.setArraySize(1);
                  refHeader.setDefaultValue(cFirstBlock);
               }
            }
            else if(sAlgorithm.contains(cCcmAlgoFilter)) {
               //Header value update
               RefParameter refHeader = ip.getRefParameter(cHeader);
               //Header size 4
               refHeader.setArraySize(4);
               refHeader.setDefaultValue(cFourBlocks);

               RefParameter refHeaderSize = ip.getRefParameter(cHeaderSize);
               String value = ip.getParameterValue(refHeaderSize);
               
               // The "__NULL" placeholder left behind by a non-GCM/CCM algorithm is replaced with
               // four zero blocks once CCM is selected.
               if(cNullValue.equals(ip.getParameterValue(cHeader, null))) {
               ip.setParameterValueNoFire(cHeader, cFourBlocks);
               }

               // HeaderSize may hold either a hex value with a "0x" prefix or a decimal value. The
               // minimum of 4 is written back in the same notation. A value that is not numeric
               // throws NumberFormatException.
               if(value.startsWith(cZeroX)) {
                  if(Long.parseLong(value.substring(2), 16) < 4) {
                     ip.setParameterValueNoFire(cHeaderSize, "0x4");
                  }
               }
               else {
                  if(Long.parseLong(value) < 4) {
                     ip.setParameterValueNoFire(cHeaderSize, String.valueOf(4L));
                  }
               }
            }
            else {
               // Reset parameters etc for other algorithms
               ip.setParameterValueNoFire(cHeaderSize, null);
               ip.setParameterValueNoFire(cHeader, cNullValue);
               RefParameter refHeader = ip.getRefParameter(cHeader);
               refHeader.setArraySize(0);
               refHeader.setDefaultValue(cNullValue);
            }
         }
      } 
   }
   

   /**
    * Sets the State for Config tab
    */
   @Override
   public void setConfigurationState() {
      if(mcu.getFamily().equals("STM32WB") || mcu.getFamily().equals("STM32G0") || mcu.getFamily().equals("STM32G4") || mcu.getFamily().equals("STM32WB") || mcu.getFamily().equals("STM32F4") 
            || mcu.getFamily().equals("STM32F7")) {
         // Validate Parameters for tree state
         mclParamManager.setConfigurationState();
         String sAlgorithm;
         
         Parameter headerParam = mclParamManager.getParam(mclParamManager.getIp().getParameter(cHeader));
         sAlgorithm = ip.getParameterValue(cAlgorithm, null);
         // For CCM, an invalid Header value forces the Error state even after the generic
         // validation has run.
         if(sAlgorithm.contains(cCcmAlgoFilter)) {
            if (!headerParam.hasValidValue()) {
               mclParamManager.setConfigurationState("Error");
            }
         }
         
      }
      else {
         super.setConfigurationState();
         mclParamManager.setConfigurationState(super.getConfigurationState());
      }
      // The plugin state is always taken from ParamManager, on both branches.
      this.mState = mclParamManager.getConfigurationState();
   }

   /**
    * This method gets shares components from ParamManager
    */
   @Override
   public List<String> getDependencyList() {
      if(mcu.getFamily().equals("STM32WB") || mcu.getFamily().equals("STM32G0") || mcu.getFamily().equals("STM32G4") || mcu.getFamily().equals("STM32WB") || mcu.getFamily().equals("STM32F4") 
            || mcu.getFamily().equals("STM32F7")) {
         // Gets Shared components from ParamManager
         return mclParamManager.fetchSharedComponentsDependency();
      }
      else {
         return super.getDependencyList();
      }
   }   


/*****************************************************************************/
   /**
    * Debug code
    * @param args
    */
   public static void main(String[] args) {
      
     // This registers the plugin view before starting the application in debug mode.
     IpPluginManagement.registerViewForDebug(AES.class, "AES.*");
      STM32CubeMX.main(args);
   }
}
