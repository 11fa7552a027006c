// Plain stand-in for the data analysis tool (an outside program that can't be had here): the model
// only registers the tool it wants.
package org.opensourcephysics.tools;

public class ToolForData {
  static private ToolForData tool = null;

  static public void setTool(ToolForData newTool) { tool = newTool; }
}
