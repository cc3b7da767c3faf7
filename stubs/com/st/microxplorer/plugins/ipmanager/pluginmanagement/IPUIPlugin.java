/* Stand-in for the host: the base of an IP plug-in. */
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public abstract class IPUIPlugin {

   protected Mcu mcu = null;
   protected IP ip = null;
   protected String mState = null;

   /** @return the component to be displayed in the main window */
   public abstract Component getUI();

   /** Called when the plugin is enabled (IP is instantiated) */
   public abstract void onEnable();

   /** Called when the plugin is disabled (IP is un-instantiated) */
   public abstract void onDisable();

   /** Sets the state from the validation of the IP's parameters */
   public void setConfigurationState() {
      ParamManager paramManager = new ParamManager(ip);
      paramManager.setConfigurationState();
      mState = paramManager.getConfigurationState();
   }

   /** @return the configuration state */
   public String getConfigurationState() {
      return mState;
   }

   /** @return the shared components the plugin needs: none for a plain plugin */
   public List<String> getDependencyList() {
      return new ArrayList<>();
   }
}
