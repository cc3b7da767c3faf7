package com.st.microxplorer.plugins.ip.aes.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;

/** The AES parameters view, for the MCU families with AES-specific handling. */
public class AESParametersView extends IpParametersView {

   /** @param paramManager the treatment of the AES parameters */
   public AESParametersView(ParamManager paramManager) {
      super(paramManager);
   }
}
