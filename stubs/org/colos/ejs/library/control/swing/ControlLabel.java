// Replacement for the simulation library's label element (the library is served by no registry).
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

public class ControlLabel extends ControlSwingElement {
  @Override
  protected Object createVisual() { return new JLabel(); }

  @Override
  protected void applyProperty(String property, Object value) {
    if (property.equals("text")) ((JLabel) getObject()).setText(String.valueOf(value));
    else super.applyProperty(property, value);
  }
}
