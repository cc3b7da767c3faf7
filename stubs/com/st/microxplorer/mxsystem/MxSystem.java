/* Stand-in for the host: the program-wide event bus. */
package com.st.microxplorer.mxsystem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class MxSystem {

   private static final MxSystem cMxSystem = new MxSystem();

   private final PropertyChangeSupport mclSupport = new PropertyChangeSupport(this);

   /** @return the one MxSystem of the program */
   public static MxSystem getMxSystem() {
      return cMxSystem;
   }

   /** @param listener told of each event, after the listeners added before it */
   public void addPropertyChangeListener(PropertyChangeListener listener) {
      mclSupport.addPropertyChangeListener(listener);
   }

   /** @param listener no longer told of events */
   public void removePropertyChangeListener(PropertyChangeListener listener) {
      mclSupport.removePropertyChangeListener(listener);
   }

   /**
    * Tells the listeners of an event.
    * @param propertyName the event name
    * @param oldValue the event's old value
    * @param newValue the event's new value
    */
   public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
      mclSupport.firePropertyChange(propertyName, oldValue, newValue);
   }
}
