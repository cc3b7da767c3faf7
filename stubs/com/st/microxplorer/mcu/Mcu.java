/* Stand-in for the host: an MCU and the host's MCU database, which gives it one IP, AES. */
package com.st.microxplorer.mcu;

import java.util.List;

public class Mcu {

   private final String mFamily;
   private final IP mclIp;

   /** @param family the MCU family, as "STM32G4" */
   public Mcu(String family) {
      mFamily = family;
      mclIp = new IP("AES", List.of("CRYP"),
            new RefParameter("Algorithm", "CRYP_AES_ECB", "CRYP_AES_(ECB|CBC|CTR|GCM_GMAC|CCM)"),
            new RefParameter("HeaderInput", "0x00000000", "(0x|[0-9A-Fa-f, ])*"),
            new RefParameter("Header", "__NULL", "[0-9A-Fa-f]{8}"),
            new RefParameter("HeaderSize", "0", "0x[0-9A-Fa-f]+|[0-9]+"));
   }

   /** @return the MCU family */
   public String getFamily() {
      return mFamily;
   }

   /** @return the AES IP instance of the MCU */
   public IP getIp() {
      return mclIp;
   }
}
