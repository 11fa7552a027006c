// Replacement for the simulation library's spring set element (the library is served by no
// registry): as a particle set, but its elements are springs.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;

public class ControlSpringSet extends ControlParticleSet {
  @Override
  protected Object createVisual() { return new ElementSet(true, this); }
}
