// Replacement for the simulation library's panel element (the library is served by no registry).
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

public class ControlPanel extends ControlSwingElement {
  @Override
  protected Object createVisual() { return new JPanel(); }
}
