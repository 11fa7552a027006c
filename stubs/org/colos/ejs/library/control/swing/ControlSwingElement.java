// Replacement for the simulation library's base of the Swing elements of a view (the library is
// served by no registry): the properties that all of them share, and the children of a container.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlSwingElement extends ControlElement {
  private String position = null;

  protected Component getComponent() { return (Component) getObject(); }

  /** The container that holds the children. */
  protected Container getContainer() { return (Container) getObject(); }

  @Override
  protected void addChild(ControlElement child) {
    getContainer().add((Component) child.getObject(), ((ControlSwingElement) child).position);
    getContainer().validate();
  }

  public boolean isVisible() { return getComponent().isVisible(); }
  public void setVisible(boolean visible) { getComponent().setVisible(visible); }

  @Override
  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "position": // "south" is BorderLayout.SOUTH, "South"
        position = Character.toUpperCase(value.toString().charAt(0))+value.toString().substring(1);
        break;
      case "layout":
        Container container = getContainer();
        container.setLayout("hbox".equals(value) ? new BoxLayout(container, BoxLayout.X_AXIS) : new BorderLayout());
        break;
      case "background": getContainer().setBackground(toColor(value)); break;
      case "foreground": getComponent().setForeground(toColor(value)); break;
      case "visible": setVisible(toBoolean(value)); break;
      case "size":
        int[] size = toInts(value);
        getComponent().setPreferredSize(new Dimension(size[0], size[1]));
        break;
      default: break;
    }
  }
}
