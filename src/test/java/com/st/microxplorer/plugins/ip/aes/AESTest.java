/*
 * Tests the AES plug-in against the host classes: each test builds an Mcu of one family, stores
 * parameter values without events, and creates and enables the plug-in through IpPluginManagement.
 * It then sets parameters with IP.setParameterValue, whose MxSystem event drives the header
 * handling, and reads the values back. The fields hold the current instance from start to disable.
 * Tests that start twice call disable in between, and the @AfterEach disable closes the last
 * plug-in.
 */
package com.st.microxplorer.plugins.ip.aes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.aes.gui.AESParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.Component;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AESTest {

   private IP mclIp;
   private IPUIPlugin mclPlugin;

   /** Starts the plug-in as AES.main does, with the given parameter names and saved values. */
   private void start(String family, String... namesAndValues) {
      // Registering again on each start replaces the same map key, so the registry keeps one
      // entry; the IP's instance name "AES" matches the pattern.
      IpPluginManagement.registerViewForDebug(AES.class, "AES.*");
      Mcu mcu = new Mcu(family);
      mclIp = mcu.getIp();
      // Names and values alternate, so a trailing name without a value throws
      // ArrayIndexOutOfBoundsException.
      for (int i = 0; i < namesAndValues.length; i += 2) {
         // Setting without firing gives the values as a saved project would have them before
         // onEnable, with no listener told.
         mclIp.setParameterValueNoFire(namesAndValues[i], namesAndValues[i + 1]);
      }
      mclPlugin = IpPluginManagement.createPlugin(mcu, mclIp);
      mclPlugin.onEnable();
   }

   @AfterEach
   void disable() {
      // The last plug-in must stop reacting, because the single static MxSystem is shared by every
      // test.
      mclPlugin.onDisable();
   }

   private String value(String name) {
      // Null comes back only for an unknown name; a parameter with no value reads as its default,
      // so Header reads "__NULL".
      return mclIp.getParameterValue(name, null);
   }

   private String state() {
      // The state is recomputed first, because getConfigurationState returns only the last stored
      // result.
      mclPlugin.setConfigurationState();
      return mclPlugin.getConfigurationState();
   }

   @Test
   void getUIShowsTheAesViewForAesFamiliesAndKeepsIt() {
      start("STM32F7");
      Component view = ((MainPanel) mclPlugin.getUI()).getComponent(0);
      assertInstanceOf(AESParametersView.class, view);
      assertSame(view, ((MainPanel) mclPlugin.getUI()).getComponent(0));
      disable();
      start("STM32L4");
      // The class is compared exactly, because AESParametersView is itself an IpParametersView.
      assertEquals(IpParametersView.class, ((MainPanel) mclPlugin.getUI()).getComponent(0).getClass());
   }

   @Test
   void onEnableSizesASavedGcmHeader() {
      // "OK" requires enabling to size Header to two blocks, since each block matches eight hex
      // digits but the whole string does not.
      start("STM32G4", "Algorithm", "CRYP_AES_GCM_GMAC", "Header", "00001234 00005678");
      assertEquals("OK", state());
   }

   @Test
   void gcmHeaderInputBecomesHeaderBlocks() {
      start("STM32G4", "Algorithm", "CRYP_AES_GCM_GMAC");
      mclIp.setParameterValue("HeaderInput", "0x00000000, 0x1234, 0xABCDE");
      // As expected here, the digits form one number, 1234ABCDE, padded to 16 digits and split
      // into two blocks, so HeaderSize is 2.
      assertEquals("00000001 234ABCDE", value("Header"));
      assertEquals("2", value("HeaderSize"));
      mclIp.setParameterValue("HeaderInput", "");
      assertEquals("00000000", value("Header"));
      assertEquals("1", value("HeaderSize"));
   }

   @Test
   void ccmFixesHeaderAndHeaderSize() {
      start("STM32G0", "Algorithm", "CRYP_AES_CCM", "HeaderSize", "0x2");
      mclIp.setParameterValue("HeaderInput", "0x1");
      assertEquals("00000000 00000000 00000000 00000000", value("Header"));
      // The saved "0x2" keeps its hexadecimal form, and the decimal "2" below keeps its decimal
      // form.
      assertEquals("0x4", value("HeaderSize"));
      mclIp.setParameterValue("HeaderSize", "2");
      assertEquals("4", value("HeaderSize"));
      // "four" matches neither form, and the exception reaches the caller through
      // firePropertyChange.
      assertThrows(NumberFormatException.class, () -> mclIp.setParameterValue("HeaderSize", "four"));
   }

   @Test
   void otherAlgorithmsClearTheHeaderAndOtherInstancesAreIgnored() {
      start("STM32F4", "Algorithm", "CRYP_AES_GCM_GMAC");
      mclIp.setParameterValue("HeaderInput", "0x1234");
      mclIp.setParameterValue("Algorithm", "CRYP_AES_CBC");
      assertEquals("__NULL", value("Header"));
      assertEquals("0", value("HeaderSize"));
      mclIp.setParameterValueNoFire("Algorithm", "CRYP_AES_GCM_GMAC");
      // The event names instance "AES2", so the plug-in leaves Header untouched although GCM is
      // now set.
      MxSystem.getMxSystem().firePropertyChange("EventMcuSetIPParameter", "AES2", "Algorithm");
      assertEquals("__NULL", value("Header"));
   }

   @Test
   void setConfigurationStateRejectsAnInvalidCcmHeader() {
      start("STM32WB", "Algorithm", "CRYP_AES_CCM", "Header", "1234");
      // A single four-digit block fails the eight-digit form.
      assertEquals("Error", state());
      disable();
      start("STM32L4");
      assertEquals("OK", state());
   }

   @Test
   void getDependencyListIsTheSharedComponentsOfAesFamiliesOnly() {
      start("STM32G4");
      assertEquals(List.of("CRYP"), mclPlugin.getDependencyList());
      disable();
      start("STM32L4");
      assertEquals(List.of(), mclPlugin.getDependencyList());
   }

   @Test
   void onDisableStopsTheHeaderUpdatesUntilEnabledAgain() {
      start("STM32G4", "Algorithm", "CRYP_AES_GCM_GMAC");
      mclPlugin.onDisable();
      mclIp.setParameterValue("HeaderInput", "0x1234");
      // With the plug-in disabled, Header keeps its default.
      assertEquals("__NULL", value("Header"));
      mclPlugin.onEnable();
      mclIp.setParameterValue("HeaderInput", "0x1234");
      assertEquals("00001234", value("Header"));
   }
}
