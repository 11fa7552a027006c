// Replacement for the simulation library's particle set element (the library is served by no
// registry). When enabled, pressing particle i writes i into the elementSelected variable and runs
// pressaction; dragging writes the new x into the x variable and runs dragaction; releasing writes
// -1 and runs releaseaction.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;

public class ControlParticleSet extends ControlDrawable implements ElementSet.Listener {
  @Override
  protected Object createVisual() { return new ElementSet(false, this); }

  @Override
  protected void applyProperty(String property, Object value) {
    ElementSet set = (ElementSet) getObject();
    switch (property) {
      case "elementnumber": set.number = (int) toDouble(value); break;
      case "enabled": set.enabled = toBoolean(value); break;
      case "style": set.style = value.toString(); break;
      case "radius": set.radius = toDouble(value); break;
      default: super.applyProperty(property, value);
    }
  }

  public void pressed(int index) { userChanged("elementSelected", index, "pressaction"); }

  public void dragged(int index, double x, double y) {
    Object values = getVariable("x")==null ? null : control.getObject(getVariable("x"));
    if (values instanceof double[]) {
      double[] moved = ((double[]) values).clone();
      moved[index] = x;
      userChanged("x", moved, "dragaction");
    }
    else userChanged("x", x, "dragaction");
  }

  public void released(int index) { userChanged("elementSelected", -1, "releaseaction"); }
}
