// Replacement for the simulation library's applet base class (the library is served by no registry):
// an applet that holds a model, its simulation and its view, and shows the model's window inside
// itself. The host that loads it is the stand-in host.AppletHost.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
  protected Model _model = null;
  protected Simulation _simulation = null;
  protected View _view = null;

  /** The frame of the host that holds this applet, or null. */
  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return window instanceof Frame ? (Frame) window : null;
  }

  /** Shows the named window of the model's view inside the applet. */
  public void captureWindow(Model model, String name) {
    Component window = model._getView().getComponent(name);
    if (!(window instanceof JComponent)) return;
    getContentPane().add(window, BorderLayout.CENTER);
    validate();
  }
}
