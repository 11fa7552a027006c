// Replacement for the runtime settings of the simulation library (served by no registry): the flags
// the model reads and sets, and the look and feel.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  static public boolean appletMode = false;
  static public boolean loadTranslatorTool = true;
  static public boolean loadExportTool = true;

  /** No launcher of several models runs here. */
  static public boolean isLauncherMode() { return false; }

  /** Sets the Swing look and feel by class name, with or without its own window decorations. */
  static public void setLookAndFeel(boolean decorateWindows, String lookAndFeel) {
    try {
      UIManager.setLookAndFeel(lookAndFeel);
    } catch (Exception exc) {
      System.err.println("Look and feel not set: "+lookAndFeel+" ("+exc+")");
      return;
    }
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
  }
}
