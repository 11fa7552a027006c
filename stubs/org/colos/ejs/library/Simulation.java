// Replacement for the simulation library's simulation class (the library is served by no registry):
// written from what the emission model, its simulation and its view call. It joins a model and a
// view, and a Swing timer plays the model: each frame takes the steps per display, then the
// constraints, then redraws the view.
package org.colos.ejs.library;

import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  static private final Map<String,String> EJS_STRINGS = Map.of(
    "ODEError.Continue", "The ODE solver failed. Do you want to continue, ignoring further errors?",
    "Error", "Error");
  static private String pathToLibrary = null;

  protected TranslatorUtil translatorUtil = null;
  protected VideoUtilClass videoUtil = null;
  protected EmersionConnection eMersion = null;

  private Model model = null;
  private View view = null;
  private boolean underEjs = false;
  private boolean autoplay = false;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(50, e -> step());

  static public String getEjsString(String key) {
    String text = EJS_STRINGS.get(key);
    return text==null ? key : text;
  }

  static public void setPathToLibrary(String path) { pathToLibrary = path; }

  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  /** Resources are looked up under the codebase too. */
  public void setCodebase(URL codebase) {
    if (codebase!=null) ResourceLoader.addSearchPath(codebase.toString());
  }
  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = Math.max(1, steps); }

  public void setFPS(int fps) {
    timer.setDelay(1000/fps);
    timer.setInitialDelay(1000/fps);
  }

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  /** One frame of the animation. */
  private void step() {
    for (int i = 0; i<stepsPerDisplay && timer.isRunning(); i++) model._stepModel();
    updateAfterModelAction();
  }

  /** Starts playing; the view shows it at once. */
  public void play() {
    timer.start();
    view.update();
  }

  /** Stops playing; the view shows it at once. */
  public void pause() {
    timer.stop();
    view.update();
  }

  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }

  /** Back to the model's defaults, then playing again if autoplay is on. */
  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    model._updateModel();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    updateAfterModelAction();
  }

  /** Copies a view variable that the user changed into the model. */
  public void apply(String variable) { view.read(variable); }

  /** Runs after every action of the user: the constraints, then the view. */
  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }

  /** Takes the arguments of the program: -_locale NAME sets the model's locale. */
  public void processArguments(String[] args) {
    if (args==null) return;
    for (int i = 0; i<args.length-1; i++) {
      if (args[i].equals("-_locale")) {
        model.locale(args[++i]);
        setViewLocale();
      }
    }
  }

  /** Sets the properties of the view that depend on the locale; the model's simulation adds its own. */
  protected void setViewLocale() { view.update(); }

  public String translateString(String key, String defaultValue) {
    return translatorUtil.translateString(key, defaultValue);
  }

  /** Returns the model's applet, or null for an application. */
  public LauncherApplet initEmersion() { return model._getApplet(); }
}
