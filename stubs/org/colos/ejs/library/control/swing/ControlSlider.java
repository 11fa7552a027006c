// Replacement for the simulation library's slider element (the library is served by no registry):
// bound to a double variable; each move of the user's changes it and runs the drag action.
package org.colos.ejs.library.control.swing;

public class ControlSlider extends ControlSwingElement {
  @Override
  protected Object createVisual() {
    JSliderDouble slider = new JSliderDouble();
    slider.setOpaque(false);
    slider.addChangeListener(e -> {
      if (!isUpdating()) userChanged("variable", slider.readPosition(), "dragaction");
    });
    return slider;
  }

  @Override
  protected void applyProperty(String property, Object value) {
    JSliderDouble slider = (JSliderDouble) getObject();
    switch (property) {
      case "variable": slider.setDoubleValue(toDouble(value)); break;
      case "minimum": slider.setDoubleMinimum(toDouble(value)); break;
      case "maximum": slider.setDoubleMaximum(toDouble(value)); break;
      default: super.applyProperty(property, value);
    }
  }
}
