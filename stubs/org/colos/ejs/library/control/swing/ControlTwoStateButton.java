// Replacement for the simulation library's two-state button (the library is served by no registry):
// bound to a boolean variable; it shows imageOn while the variable is true and imageOff while it is
// false, and a press runs actionOn or actionOff, after the state it was in.
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;

import org.opensourcephysics.tools.ResourceLoader;

public class ControlTwoStateButton extends ControlSwingElement {
  private boolean on = false;
  private Icon imageOn = null;
  private Icon imageOff = null;

  @Override
  protected Object createVisual() {
    JButton button = new JButton();
    button.addActionListener(e -> userChanged("variable", !on, on ? "actionOn" : "actionOff"));
    return button;
  }

  @Override
  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "variable": on = toBoolean(value); break;
      case "imageOn": imageOn = ResourceLoader.getIcon(value.toString()); break;
      case "imageOff": imageOff = ResourceLoader.getIcon(value.toString()); break;
      default: super.applyProperty(property, value);
    }
    ((JButton) getObject()).setIcon(on ? imageOn : imageOff);
  }
}
