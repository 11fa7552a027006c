// Plain stand-in for the full data analysis tool (an outside program that can't be had here).
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData { }
