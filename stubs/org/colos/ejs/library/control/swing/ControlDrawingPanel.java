// Replacement for the simulation library's drawing panel element (the library is served by no
// registry): a DrawingPanel2D that shows the world from minimumX to maximumX and minimumY to
// maximumY, and draws its child elements.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

public class ControlDrawingPanel extends ControlSwingElement {
  @Override
  protected Object createVisual() { return new DrawingPanel2D(); }

  public DrawingPanel2D getDrawingPanel() { return (DrawingPanel2D) getObject(); }

  @Override
  protected void addChild(ControlElement child) { getDrawingPanel().addElement((Element) child.getObject()); }

  @Override
  public void update() {
    super.update();
    getDrawingPanel().repaint();
  }

  /** The panel always shows the bounds it is given: autoscaleX and autoscaleY are taken as false. */
  @Override
  protected void applyProperty(String property, Object value) {
    DrawingPanel2D panel = getDrawingPanel();
    switch (property) {
      case "minimumX": panel.setMinimumX(toDouble(value)); break;
      case "maximumX": panel.setMaximumX(toDouble(value)); break;
      case "minimumY": panel.setMinimumY(toDouble(value)); break;
      case "maximumY": panel.setMaximumY(toDouble(value)); break;
      case "square": panel.setSquare(toBoolean(value)); break;
      default: super.applyProperty(property, value);
    }
  }
}
