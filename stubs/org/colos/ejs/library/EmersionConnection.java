// Plain stand-in for the link to an eMersion remote laboratory server, an outside program that can't
// be had here: the simulation makes one when the applet's eMersionURL parameter is given, and it
// connects to nothing.
package org.colos.ejs.library;

public class EmersionConnection {
  public EmersionConnection(LauncherApplet applet, Simulation simulation) { }
}
