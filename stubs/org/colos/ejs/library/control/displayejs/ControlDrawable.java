// Replacement for the simulation library's base of the drawing elements of a view (the library is
// served by no registry): the properties that particle sets, spring sets and arrows share.
package org.colos.ejs.library.control.displayejs;

import java.awt.Color;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Element;

public abstract class ControlDrawable extends ControlElement {
  protected Element getElement() { return (Element) getObject(); }

  public boolean isVisible() { return getElement().visible; }
  public void setVisible(boolean visible) { getElement().visible = visible; }

  @Override
  protected void applyProperty(String property, Object value) {
    Element element = getElement();
    switch (property) {
      case "x": element.x = numbers(value); break;
      case "y": element.y = numbers(value); break;
      case "sizex": element.sizeX = numbers(value); break;
      case "sizey": element.sizeY = numbers(value); break;
      case "stroke": element.stroke = toDouble(value); break;
      case "visible": element.visible = toBoolean(value); break;
      case "color":
        if (!(value instanceof Object[])) element.color = toColor(value);
        else {
          Object[] values = (Object[]) value;
          Color[] colors = new Color[values.length];
          for (int i = 0; i<values.length; i++) colors[i] = toColor(values[i]);
          element.color = colors;
        }
        break;
      default: break;
    }
  }

  /** A double[] as it is, anything else as one Double. */
  static private Object numbers(Object value) { return value instanceof double[] ? value : Double.valueOf(toDouble(value)); }
}
