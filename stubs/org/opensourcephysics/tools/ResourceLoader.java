// Replacement for the resource loader of the simulation library (served by no registry): finds an
// image by its name, as given or under one of the search paths, in the class path, as a URL or as a
// file.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ResourceLoader {
  static private final List<String> searchPaths = new ArrayList<String>();

  static public void addSearchPath(String path) {
    if (path!=null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  /** An applet's search path is looked up in the class path, as any other. */
  static public void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The image of the given name, or null when it is nowhere. */
  static public ImageIcon getIcon(String name) {
    List<String> prefixes = new ArrayList<String>();
    prefixes.add("");
    prefixes.addAll(searchPaths);
    for (String prefix : prefixes) {
      String path = prefix+name;
      URL url = ResourceLoader.class.getResource(path.startsWith("/") ? path : "/"+path);
      try {
        if (url==null && path.matches("^[a-z]+:.*")) url = new URL(path);
        if (url==null && new File(path).isFile()) url = new File(path).toURI().toURL();
      } catch (Exception exc) { url = null; }
      ImageIcon icon = url==null ? null : new ImageIcon(url);
      if (icon!=null && icon.getIconWidth()>0) return icon;
    }
    return null;
  }
}
