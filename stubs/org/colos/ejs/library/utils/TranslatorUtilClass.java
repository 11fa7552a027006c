// Plain stand-in for the translation tool of an application (an outside program that can't be had
// here): as TranslatorUtil, every key gives its default text.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

public class TranslatorUtilClass extends TranslatorUtil {
  public TranslatorUtilClass(Simulation simulation) { }
}
