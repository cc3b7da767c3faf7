/* Stand-in for the host: an IP's configuration, its parameters view above its state. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MainPanel extends JPanel implements PropertyChangeListener {

   private final IPUIPlugin mclPlugin;
   private final ParamManager mclParamManager;
   private final IpParametersView mclView;
   private final JLabel mclStateLabel = new JLabel();
   private final JLabel mclDependencyLabel = new JLabel();

   /**
    * @param plugin the IP's plugin
    * @param paramManager the treatment of the IP's parameters
    * @param view the view of the IP's parameters
    */
   public MainPanel(IPUIPlugin plugin, ParamManager paramManager, IpParametersView view) {
      super(new BorderLayout());
      mclPlugin = plugin;
      mclParamManager = paramManager;
      mclView = view;
      add(view, BorderLayout.CENTER);
      JPanel statePanel = new JPanel(new GridLayout(0, 1));
      statePanel.add(mclStateLabel);
      statePanel.add(mclDependencyLabel);
      add(statePanel, BorderLayout.SOUTH);
      showState();
   }

   private void showState() {
      mclPlugin.setConfigurationState();
      mclStateLabel.setText("State: " + mclPlugin.getConfigurationState());
      mclDependencyLabel.setText("Dependencies: " + mclPlugin.getDependencyList());
   }

   /** Starts listening to MxSystem when the panel is shown, after the plugin. */
   @Override
   public void addNotify() {
      super.addNotify();
      MxSystem.getMxSystem().addPropertyChangeListener(this);
   }

   /** Stops listening to MxSystem when the panel is no longer shown. */
   @Override
   public void removeNotify() {
      MxSystem.getMxSystem().removePropertyChangeListener(this);
      super.removeNotify();
   }

   /**
    * Shows the new state, dependency list and values after a parameter change.
    * @param evt the event of the change
    */
   public void propertyChange(PropertyChangeEvent evt) {
      showState();
      mclParamManager.saveParameterToBeThenRestored();
      mclView.rebuild();
   }
}
