/* Stand-in for the host's main class: a window with the MCU's IP instance and its configuration. */
package com.st.microxplorer.maingui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class STM32CubeMX {

   private final JFrame mclFrame;
   private IPUIPlugin mclPlugin = null;
   private Component mclConfiguration = null;

   private STM32CubeMX(Mcu mcu) {
      IP ip = mcu.getIp();
      mclFrame = new JFrame(mcu.getFamily());
      JCheckBox ipBox = new JCheckBox(ip.getInstanceName());
      JButton configurationButton = new JButton("Configuration");
      configurationButton.setEnabled(false);
      ipBox.addActionListener(e -> {
         if (ipBox.isSelected()) {
            mclPlugin = IpPluginManagement.createPlugin(mcu, ip);
            mclPlugin.onEnable();
         }
         else {
            mclPlugin.onDisable();
            showConfiguration(null);
         }
         configurationButton.setEnabled(ipBox.isSelected());
      });
      configurationButton.addActionListener(e -> showConfiguration(mclPlugin.getUI()));
      JPanel ipPanel = new JPanel();
      ipPanel.add(ipBox);
      ipPanel.add(configurationButton);
      mclFrame.add(ipPanel, BorderLayout.NORTH);
      mclFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      mclFrame.setSize(700, 300);
      mclFrame.setVisible(true);
   }

   private void showConfiguration(Component configuration) {
      if (mclConfiguration != null) {
         mclFrame.remove(mclConfiguration);
      }
      mclConfiguration = configuration;
      if (configuration != null) {
         mclFrame.add(configuration, BorderLayout.CENTER);
      }
      mclFrame.revalidate();
      mclFrame.repaint();
   }

   /**
    * Opens the window.
    * @param args the MCU family (STM32G4 when there is none), then Name=Value for each parameter
    *        value to set before the IP is enabled
    */
   public static void main(String[] args) {
      Mcu mcu = new Mcu(args.length > 0 ? args[0] : "STM32G4");
      for (int i = 1; i < args.length; i++) {
         String[] nameValue = args[i].split("=", 2);
         mcu.getIp().setParameterValueNoFire(nameValue[0], nameValue[1]);
      }
      SwingUtilities.invokeLater(() -> new STM32CubeMX(mcu));
   }
}
