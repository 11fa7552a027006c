// Replacement for the simulation library's model base class (the library is served by no registry):
// written from what the emission model calls. A model holds the variables and the evolution; its
// simulation runs it.
package org.colos.ejs.library;

public abstract class Model {
  protected LauncherApplet __theApplet = null;
  protected String[] __theArguments = null;

  public abstract View _getView();
  public abstract Simulation _getSimulation();
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _stepModel();
  public abstract void _updateModel();

  /** Called with the locale given by the -_locale argument. */
  public void locale(String _locale) { }

  public void _play() { _getSimulation().play(); }
  public void _pause() { _getSimulation().pause(); }
  public void _reset() { _getSimulation().reset(); }
  public void _initialize() { _getSimulation().initialize(); }

  /** Run when the main window closes or the applet stops: the simulation stops. */
  public void _onExit() { _getSimulation().pause(); }

  public boolean _isApplet() { return __theApplet!=null; }
  public LauncherApplet _getApplet() { return __theApplet; }
}
