/* Stand-in for the host: the generic view of an IP's parameters. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;

import java.awt.GridLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IpParametersView extends JPanel {

   private final ParamManager mclParamManager;

   /** @param paramManager the treatment of the IP whose parameters are shown */
   public IpParametersView(ParamManager paramManager) {
      super(new GridLayout(0, 2));
      mclParamManager = paramManager;
      rebuild();
   }

   /**
    * Lays out a label and a text field for each parameter, with the values the ParamManager
    * keeps. Enter in a field sets the parameter.
    */
   public void rebuild() {
      removeAll();
      IP ip = mclParamManager.getIp();
      for (RefParameter refParameter : ip.getRefParameters()) {
         String name = refParameter.getName();
         JTextField field = new JTextField(mclParamManager.getSavedValue(name), 30);
         field.addActionListener(e -> ip.setParameterValue(name, field.getText()));
         add(new JLabel(name));
         add(field);
      }
      revalidate();
      repaint();
   }
}
