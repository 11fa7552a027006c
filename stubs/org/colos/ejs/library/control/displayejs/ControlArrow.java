// Replacement for the simulation library's arrow element (the library is served by no registry): the
// view's arrows are plain segments, so it takes no style or secondary colour of its own.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveArrow;

public class ControlArrow extends ControlDrawable {
  @Override
  protected Object createVisual() { return new InteractiveArrow(); }
}
