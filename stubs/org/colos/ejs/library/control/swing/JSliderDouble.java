// Replacement for the simulation library's slider of double values (the library is served by no
// registry): a JSlider of 1000 steps between a double minimum and maximum.
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  static private final int STEPS = 1000;
  private double minimum = 0.0;
  private double maximum = 1.0;
  private double value = 0.0;

  public JSliderDouble() { super(0, STEPS, 0); }

  public double getDoubleValue() { return value; }

  public void setDoubleValue(double value) {
    this.value = value;
    setValue((int) Math.round((value-minimum)/(maximum-minimum)*STEPS));
  }

  public void setDoubleMinimum(double minimum) {
    this.minimum = minimum;
    setDoubleValue(value);
  }

  public void setDoubleMaximum(double maximum) {
    this.maximum = maximum;
    setDoubleValue(value);
  }

  /** Takes the value where the user has put the knob. */
  public double readPosition() {
    value = minimum+(maximum-minimum)*getValue()/STEPS;
    return value;
  }
}
