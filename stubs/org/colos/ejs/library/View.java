// Replacement for the simulation library's view interface (the library is served by no registry):
// what the simulation and the callers of a model ask of its view.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  /** Restores the constant properties of the elements. */
  public void reset();
  /** Copies the model's values into the view and redraws it. */
  public void update();
  /** Copies one view variable back into the model. */
  public void read(String variable);
  public ControlElement getElement(String name);
  public Component getComponent(String name);
}
