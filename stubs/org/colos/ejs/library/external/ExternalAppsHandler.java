// Plain stand-in for the handler of the external applications linked to a model (outside programs
// that can't be had here): this model links none, so there is nothing to bring back to its initial
// conditions.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Model model) { }

  public void resetIC() { }
}
