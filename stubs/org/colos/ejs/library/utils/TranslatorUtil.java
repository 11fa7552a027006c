// Plain stand-in for the translation tool (an outside program that can't be had here): no
// translation is loaded, so every key gives its default text.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
  public String translateString(String key, String defaultValue) { return defaultValue; }
}
