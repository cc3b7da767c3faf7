/* Stand-in for the host: the registry of IP plug-ins. */
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;

import java.util.LinkedHashMap;
import java.util.Map;

public class IpPluginManagement {

   private static final Map<String, Class<? extends IPUIPlugin>> cPluginClasses = new LinkedHashMap<>();

   /**
    * @param pluginClass the plugin class
    * @param ipNameRegex the IP instance names the plugin is for
    */
   public static void registerViewForDebug(Class<? extends IPUIPlugin> pluginClass, String ipNameRegex) {
      cPluginClasses.put(ipNameRegex, pluginClass);
   }

   /**
    * Called each time the IP is instantiated.
    * @param mcu the MCU
    * @param ip the IP instance
    * @return a new plugin of the class registered for the IP instance name, or null
    */
   public static IPUIPlugin createPlugin(Mcu mcu, IP ip) {
      for (Map.Entry<String, Class<? extends IPUIPlugin>> entry : cPluginClasses.entrySet()) {
         if (ip.getInstanceName().matches(entry.getKey())) {
            try {
               IPUIPlugin plugin = entry.getValue().getDeclaredConstructor().newInstance();
               plugin.mcu = mcu;
               plugin.ip = ip;
               return plugin;
            }
            catch (ReflectiveOperationException e) {
               throw new IllegalStateException(e);
            }
         }
      }
      return null;
   }
}
