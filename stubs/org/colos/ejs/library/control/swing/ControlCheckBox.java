// Replacement for the simulation library's check box element (the library is served by no
// registry): bound to a boolean variable, which the user's tick changes.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

public class ControlCheckBox extends ControlSwingElement {
  @Override
  protected Object createVisual() {
    JCheckBox checkBox = new JCheckBox();
    checkBox.setOpaque(false);
    checkBox.addActionListener(e -> {
      if (!isUpdating()) userChanged("variable", checkBox.isSelected(), "action");
    });
    return checkBox;
  }

  @Override
  protected Object defaultValue(String property) {
    return property.equals("variable") ? Boolean.FALSE : super.defaultValue(property);
  }

  @Override
  protected void applyProperty(String property, Object value) {
    JCheckBox checkBox = (JCheckBox) getObject();
    if (property.equals("variable")) checkBox.setSelected(toBoolean(value));
    else if (property.equals("text")) checkBox.setText(String.valueOf(value));
    else super.applyProperty(property, value);
  }
}
