/*
 * Builds the Swing window for the emission simulation and keeps its widgets and drawings in step
 * with the public fields of the model object. The constructor links view and model, builds every
 * element on the event-dispatch thread through createControl, then registers one listener per
 * variable name. Values move both ways: propagateValues pushes model fields into the view, and
 * read(String) copies one named view value back into the model. A boolean flag per variable
 * decides whether propagateValues may overwrite that variable. blockVariable clears the flag, and
 * read or reset sets it again; reset also reapplies the elements' fixed properties.
 */
package users.br.ahmed.emission_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.displayejs.ControlSpringSet;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * emissionView is the view object for the emission model.
 */
class emissionView extends EjsControl implements View {

/* ******************************************************************************************
 *  Constructor and setup methods
 ****************************************************************************************** */

  // Instance Variables: references to the simulation and its model
  private emissionSimulation _simulation;
  /**
   * Model taken from simulation.getModel(). read and propagateValues access its public fields
   * directly, using the same names that serve as view variable keys.
   */
  private emission _model;
  // Constructor
  public emissionView (emissionSimulation simulation, String name, Frame frame) {
    super (simulation, name, frame);
    _simulation = simulation;
    // The cast assumes the simulation's model is an emission instance; any other type fails here
    // with ClassCastException before the view is usable.
    _model = (emission) simulation.getModel();
    // The back-reference is set before _resetModel runs, so model code in that reset can already
    // reach this view. All element fields are still null at that point, until createControl has
    // run.
    _model._view = this;    // needed to easily take data back from the model
    // The target names "_simulation" and "_model" are the prefixes used in the action strings of
    // createControl, such as "_model._onExit()", so those strings depend on this exact spelling.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // The model is reset before initialize and before the first update, so it already holds its
    // reset state when the view first reads from it.
    _model._resetModel();
    initialize ();          // call the initialize methods and listener registration to each element
    setUpdateSimulation (false);  // don't update the simulation on relevant value changes

    try {           // Establish the web codebase of the java_files
      // If the jnlp.codebase property is absent or not a valid URL, the URL constructor throws,
      // the empty catch swallows it and no user codebase is set; construction then goes on
      // normally.
      URL codebase = new URL (System.getProperty ("jnlp.codebase"));
      setUserCodebase (codebase);
    } catch (Exception exc) {}  // For now, just ignore the exception

    // This first update runs before createControl, while no element has been added yet; the second
    // update below runs once they all exist.
    update ();
    // Elements are created on the Swing event-dispatch thread. If the constructor is already on
    // that thread, createControl runs directly; otherwise invokeAndWait blocks until it finishes.
    // Either way the element fields are assigned before addElementsMenuEntries below.
    if (SwingUtilities.isEventDispatchThread ())
      createControl ();
    else {
      try {
        SwingUtilities.invokeAndWait (new Runnable() {
          public void run () {
            createControl ();
          }
        });
      } catch (InvocationTargetException e) {
        // A failure thrown inside createControl, or an interrupt while waiting, is only printed,
        // and the constructor carries on with the remaining steps.
        e.printStackTrace();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    addElementsMenuEntries (); // add the menu entries for each element, to control visibility etc

    // Runs while setUpdateSimulation is still false and after all elements exist, so every element
    // gets the model values before the listeners below are registered.
    update (); // update all values at once before starting

    setUpdateSimulation (true);  // update the simulation from now on
    // Each listener binds a variable name to an action string that calls apply with that same
    // name. The names match those handled in read, propagateValues and blockVariable. A new
    // variable that should sync like the others is added in all four places.
    addListener ("range","apply(\"range\")");
    addListener ("xmin","apply(\"xmin\")");
    addListener ("xmax","apply(\"xmax\")");
    addListener ("ymin","apply(\"ymin\")");
    addListener ("ymax","apply(\"ymax\")");
    addListener ("t","apply(\"t\")");
    addListener ("dt","apply(\"dt\")");
    addListener ("size","apply(\"size\")");
    addListener ("size2","apply(\"size2\")");
    addListener ("stroke","apply(\"stroke\")");
    addListener ("blue","apply(\"blue\")");
    addListener ("red","apply(\"red\")");
    addListener ("green","apply(\"green\")");
    addListener ("yL","apply(\"yL\")");
    addListener ("yH","apply(\"yH\")");
    addListener ("n","apply(\"n\")");
    addListener ("x","apply(\"x\")");
    addListener ("y","apply(\"y\")");
    addListener ("vy","apply(\"vy\")");
    addListener ("clr","apply(\"clr\")");
    addListener ("xm","apply(\"xm\")");
    addListener ("ym","apply(\"ym\")");
    addListener ("ys","apply(\"ys\")");
    addListener ("dxm","apply(\"dxm\")");
    addListener ("dym","apply(\"dym\")");
    addListener ("vxm","apply(\"vxm\")");
    addListener ("vym","apply(\"vym\")");
    addListener ("L","apply(\"L\")");
    addListener ("vy0","apply(\"vy0\")");
    addListener ("ratio","apply(\"ratio\")");
    addListener ("sr","apply(\"sr\")");
    addListener ("ratio2","apply(\"ratio2\")");
    addListener ("c","apply(\"c\")");
    addListener ("pi2","apply(\"pi2\")");
    addListener ("id","apply(\"id\")");
    addListener ("dx","apply(\"dx\")");
    addListener ("l_play","apply(\"l_play\")");
    addListener ("l_pause","apply(\"l_pause\")");
    addListener ("l_reset","apply(\"l_reset\")");
    addListener ("l_init","apply(\"l_init\")");
    addListener ("label","apply(\"label\")");
    addListener ("l_step","apply(\"l_step\")");
    addListener ("l_stimulated","apply(\"l_stimulated\")");
    addListener ("l_spontaneous","apply(\"l_spontaneous\")");
    addListener ("l_showE","apply(\"l_showE\")");
  }

  /**
   * The no-argument form does nothing; all copying from view to model goes through read(String).
   */
  public void read () { }
  /**
   * Copies the view's current value for one name into the same-named model field, then sets that
   * variable's flag back to true, ending any block from blockVariable. The tests are separate ifs,
   * not else-ifs, so every name is compared even after a match; a name with no branch changes
   * nothing. Scalars use getDouble, getInt (n and id) or getString (label and the l_ strings).
   */
  public void read (String _vName) {
    if ("range".equals(_vName)) { // range is read
      _model.range = getDouble("range"); // _model.range is updated
      __range_canBeChanged__ = true; // updating from model is allowed
    }
    if ("xmin".equals(_vName)) { // xmin is read
      _model.xmin = getDouble("xmin"); // _model.xmin is updated
      __xmin_canBeChanged__ = true; // updating from model is allowed
    }
    if ("xmax".equals(_vName)) { // xmax is read
      _model.xmax = getDouble("xmax"); // _model.xmax is updated
      __xmax_canBeChanged__ = true; // updating from model is allowed
    }
    if ("ymin".equals(_vName)) { // ymin is read
      _model.ymin = getDouble("ymin"); // _model.ymin is updated
      __ymin_canBeChanged__ = true; // updating from model is allowed
    }
    if ("ymax".equals(_vName)) { // ymax is read
      _model.ymax = getDouble("ymax"); // _model.ymax is updated
      __ymax_canBeChanged__ = true; // updating from model is allowed
    }
    if ("t".equals(_vName)) { // t is read
      _model.t = getDouble("t"); // _model.t is updated
      __t_canBeChanged__ = true; // updating from model is allowed
    }
    if ("dt".equals(_vName)) { // dt is read
      _model.dt = getDouble("dt"); // _model.dt is updated
      __dt_canBeChanged__ = true; // updating from model is allowed
    }
    if ("size".equals(_vName)) { // size is read
      _model.size = getDouble("size"); // _model.size is updated
      __size_canBeChanged__ = true; // updating from model is allowed
    }
    if ("size2".equals(_vName)) { // size2 is read
      _model.size2 = getDouble("size2"); // _model.size2 is updated
      __size2_canBeChanged__ = true; // updating from model is allowed
    }
    if ("stroke".equals(_vName)) { // stroke is read
      _model.stroke = getDouble("stroke"); // _model.stroke is updated
      __stroke_canBeChanged__ = true; // updating from model is allowed
    }
    if ("blue".equals(_vName)) { // blue is read
      // blue, red and green are taken with getObject and stored as plain Object with no cast, so
      // whatever value the view holds is assigned as is.
      _model.blue = getObject("blue"); // _model.blue is updated
      __blue_canBeChanged__ = true; // updating from model is allowed
    }
    if ("red".equals(_vName)) { // red is read
      _model.red = getObject("red"); // _model.red is updated
      __red_canBeChanged__ = true; // updating from model is allowed
    }
    if ("green".equals(_vName)) { // green is read
      _model.green = getObject("green"); // _model.green is updated
      __green_canBeChanged__ = true; // updating from model is allowed
    }
    if ("yL".equals(_vName)) { // yL is read
      _model.yL = getDouble("yL"); // _model.yL is updated
      __yL_canBeChanged__ = true; // updating from model is allowed
    }
    if ("yH".equals(_vName)) { // yH is read
      _model.yH = getDouble("yH"); // _model.yH is updated
      __yH_canBeChanged__ = true; // updating from model is allowed
    }
    // n is read as an int and is the elementnumber of every particle and spring set built in
    // createControl.
    if ("n".equals(_vName)) { // n is read
      _model.n = getInt("n"); // _model.n is updated
      __n_canBeChanged__ = true; // updating from model is allowed
    }
    if ("x".equals(_vName)) { // x is read
      // Arrays are copied entry by entry into the model's existing array rather than replacing the
      // reference, so the model keeps its own array object and its length.
      double[] _read = (double[]) getValue("x").getObject();
      int _length = _read.length;
      // The copy length is the smaller of the two lengths. With a view array of 8 and a model
      // array of 6, only indexes 0 to 5 are copied. With 4 against 6, indexes 4 and 5 keep their
      // old model values.
      if (_length>_model.x.length) _length = _model.x.length;
      for (int i = 0; i<_length; i++) _model.x[i] = _read[i];
      __x_canBeChanged__ = true; // updating from model is allowed
    }
    if ("y".equals(_vName)) { // y is read
      double[] _read = (double[]) getValue("y").getObject();
      int _length = _read.length;
      if (_length>_model.y.length) _length = _model.y.length;
      for (int i = 0; i<_length; i++) _model.y[i] = _read[i];
      __y_canBeChanged__ = true; // updating from model is allowed
    }
    if ("vy".equals(_vName)) { // vy is read
      double[] _read = (double[]) getValue("vy").getObject();
      int _length = _read.length;
      if (_length>_model.vy.length) _length = _model.vy.length;
      for (int i = 0; i<_length; i++) _model.vy[i] = _read[i];
      __vy_canBeChanged__ = true; // updating from model is allowed
    }
    if ("clr".equals(_vName)) { // clr is read
      // clr is copied the same way but as Object[]. It holds the per-element colors that
      // ParticleSet and ParticleSetE take from clr.
      Object[] _read = (Object[]) getValue("clr").getObject();
      int _length = _read.length;
      if (_length>_model.clr.length) _length = _model.clr.length;
      for (int i = 0; i<_length; i++) _model.clr[i] = _read[i];
      __clr_canBeChanged__ = true; // updating from model is allowed
    }
    if ("xm".equals(_vName)) { // xm is read
      double[] _read = (double[]) getValue("xm").getObject();
      int _length = _read.length;
      if (_length>_model.xm.length) _length = _model.xm.length;
      for (int i = 0; i<_length; i++) _model.xm[i] = _read[i];
      __xm_canBeChanged__ = true; // updating from model is allowed
    }
    if ("ym".equals(_vName)) { // ym is read
      double[] _read = (double[]) getValue("ym").getObject();
      int _length = _read.length;
      if (_length>_model.ym.length) _length = _model.ym.length;
      for (int i = 0; i<_length; i++) _model.ym[i] = _read[i];
      __ym_canBeChanged__ = true; // updating from model is allowed
    }
    if ("ys".equals(_vName)) { // ys is read
      double[] _read = (double[]) getValue("ys").getObject();
      int _length = _read.length;
      if (_length>_model.ys.length) _length = _model.ys.length;
      for (int i = 0; i<_length; i++) _model.ys[i] = _read[i];
      __ys_canBeChanged__ = true; // updating from model is allowed
    }
    if ("dxm".equals(_vName)) { // dxm is read
      double[] _read = (double[]) getValue("dxm").getObject();
      int _length = _read.length;
      if (_length>_model.dxm.length) _length = _model.dxm.length;
      for (int i = 0; i<_length; i++) _model.dxm[i] = _read[i];
      __dxm_canBeChanged__ = true; // updating from model is allowed
    }
    if ("dym".equals(_vName)) { // dym is read
      double[] _read = (double[]) getValue("dym").getObject();
      int _length = _read.length;
      if (_length>_model.dym.length) _length = _model.dym.length;
      for (int i = 0; i<_length; i++) _model.dym[i] = _read[i];
      __dym_canBeChanged__ = true; // updating from model is allowed
    }
    if ("vxm".equals(_vName)) { // vxm is read
      double[] _read = (double[]) getValue("vxm").getObject();
      int _length = _read.length;
      if (_length>_model.vxm.length) _length = _model.vxm.length;
      for (int i = 0; i<_length; i++) _model.vxm[i] = _read[i];
      __vxm_canBeChanged__ = true; // updating from model is allowed
    }
    if ("vym".equals(_vName)) { // vym is read
      double[] _read = (double[]) getValue("vym").getObject();
      int _length = _read.length;
      if (_length>_model.vym.length) _length = _model.vym.length;
      for (int i = 0; i<_length; i++) _model.vym[i] = _read[i];
      __vym_canBeChanged__ = true; // updating from model is allowed
    }
    if ("L".equals(_vName)) { // L is read
      _model.L = getDouble("L"); // _model.L is updated
      __L_canBeChanged__ = true; // updating from model is allowed
    }
    if ("vy0".equals(_vName)) { // vy0 is read
      _model.vy0 = getDouble("vy0"); // _model.vy0 is updated
      __vy0_canBeChanged__ = true; // updating from model is allowed
    }
    if ("ratio".equals(_vName)) { // ratio is read
      _model.ratio = getDouble("ratio"); // _model.ratio is updated
      __ratio_canBeChanged__ = true; // updating from model is allowed
    }
    if ("sr".equals(_vName)) { // sr is read
      _model.sr = getDouble("sr"); // _model.sr is updated
      __sr_canBeChanged__ = true; // updating from model is allowed
    }
    if ("ratio2".equals(_vName)) { // ratio2 is read
      _model.ratio2 = getDouble("ratio2"); // _model.ratio2 is updated
      __ratio2_canBeChanged__ = true; // updating from model is allowed
    }
    if ("c".equals(_vName)) { // c is read
      _model.c = getDouble("c"); // _model.c is updated
      __c_canBeChanged__ = true; // updating from model is allowed
    }
    if ("pi2".equals(_vName)) { // pi2 is read
      _model.pi2 = getDouble("pi2"); // _model.pi2 is updated
      __pi2_canBeChanged__ = true; // updating from model is allowed
    }
    // id is bound to the elementSelected property of ParticleSetL in createControl and is read as
    // an int.
    if ("id".equals(_vName)) { // id is read
      _model.id = getInt("id"); // _model.id is updated
      __id_canBeChanged__ = true; // updating from model is allowed
    }
    if ("dx".equals(_vName)) { // dx is read
      _model.dx = getDouble("dx"); // _model.dx is updated
      __dx_canBeChanged__ = true; // updating from model is allowed
    }
    // Of these strings, l_stimulated, l_spontaneous and l_showE appear as %...% references in the
    // default texts of Label, Label2 and energy.
    if ("l_play".equals(_vName)) { // l_play is read
      _model.l_play = getString("l_play"); // _model.l_play is updated
      __l_play_canBeChanged__ = true; // updating from model is allowed
    }
    if ("l_pause".equals(_vName)) { // l_pause is read
      _model.l_pause = getString("l_pause"); // _model.l_pause is updated
      __l_pause_canBeChanged__ = true; // updating from model is allowed
    }
    if ("l_reset".equals(_vName)) { // l_reset is read
      _model.l_reset = getString("l_reset"); // _model.l_reset is updated
      __l_reset_canBeChanged__ = true; // updating from model is allowed
    }
    if ("l_init".equals(_vName)) { // l_init is read
      _model.l_init = getString("l_init"); // _model.l_init is updated
      __l_init_canBeChanged__ = true; // updating from model is allowed
    }
    if ("label".equals(_vName)) { // label is read
      _model.label = getString("label"); // _model.label is updated
      __label_canBeChanged__ = true; // updating from model is allowed
    }
    if ("l_step".equals(_vName)) { // l_step is read
      _model.l_step = getString("l_step"); // _model.l_step is updated
      __l_step_canBeChanged__ = true; // updating from model is allowed
    }
    if ("l_stimulated".equals(_vName)) { // l_stimulated is read
      _model.l_stimulated = getString("l_stimulated"); // _model.l_stimulated is updated
      __l_stimulated_canBeChanged__ = true; // updating from model is allowed
    }
    if ("l_spontaneous".equals(_vName)) { // l_spontaneous is read
      _model.l_spontaneous = getString("l_spontaneous"); // _model.l_spontaneous is updated
      __l_spontaneous_canBeChanged__ = true; // updating from model is allowed
    }
    if ("l_showE".equals(_vName)) { // l_showE is read
      _model.l_showE = getString("l_showE"); // _model.l_showE is updated
      __l_showE_canBeChanged__ = true; // updating from model is allowed
    }
  }

  /**
   * One flag per synchronized variable, all starting true. While a flag is false, propagateValues
   * leaves that view value alone. Example: after blockVariable("ratio"), the slider keeps its own
   * ratio even if _model.ratio changes, until read("ratio") copies the slider value into the model
   * and sets the flag again.
   */
  private boolean __range_canBeChanged__ = true;
  private boolean __xmin_canBeChanged__ = true;
  private boolean __xmax_canBeChanged__ = true;
  private boolean __ymin_canBeChanged__ = true;
  private boolean __ymax_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;
  private boolean __size_canBeChanged__ = true;
  private boolean __size2_canBeChanged__ = true;
  private boolean __stroke_canBeChanged__ = true;
  private boolean __blue_canBeChanged__ = true;
  private boolean __red_canBeChanged__ = true;
  private boolean __green_canBeChanged__ = true;
  private boolean __yL_canBeChanged__ = true;
  private boolean __yH_canBeChanged__ = true;
  private boolean __n_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __vy_canBeChanged__ = true;
  private boolean __clr_canBeChanged__ = true;
  private boolean __xm_canBeChanged__ = true;
  private boolean __ym_canBeChanged__ = true;
  private boolean __ys_canBeChanged__ = true;
  private boolean __dxm_canBeChanged__ = true;
  private boolean __dym_canBeChanged__ = true;
  private boolean __vxm_canBeChanged__ = true;
  private boolean __vym_canBeChanged__ = true;
  private boolean __L_canBeChanged__ = true;
  private boolean __vy0_canBeChanged__ = true;
  private boolean __ratio_canBeChanged__ = true;
  private boolean __sr_canBeChanged__ = true;
  private boolean __ratio2_canBeChanged__ = true;
  private boolean __c_canBeChanged__ = true;
  private boolean __pi2_canBeChanged__ = true;
  private boolean __id_canBeChanged__ = true;
  private boolean __dx_canBeChanged__ = true;
  private boolean __l_play_canBeChanged__ = true;
  private boolean __l_pause_canBeChanged__ = true;
  private boolean __l_reset_canBeChanged__ = true;
  private boolean __l_init_canBeChanged__ = true;
  private boolean __label_canBeChanged__ = true;
  private boolean __l_step_canBeChanged__ = true;
  private boolean __l_stimulated_canBeChanged__ = true;
  private boolean __l_spontaneous_canBeChanged__ = true;
  private boolean __l_showE_canBeChanged__ = true;

  /**
   * Pushes model state into the view. _isPlaying and _isPaused are sent on every call with no
   * flag, and _isPaused is the variable of twoStateButton. Every other variable is sent only while
   * its flag is true.
   */
  @Override
  public void propagateValues() {
    setValue ("_isPlaying",_simulation.isPlaying());
    setValue ("_isPaused",_simulation.isPaused());
    if (__range_canBeChanged__) setValue ("range",_model.range);
    if (__xmin_canBeChanged__) setValue ("xmin",_model.xmin);
    if (__xmax_canBeChanged__) setValue ("xmax",_model.xmax);
    if (__ymin_canBeChanged__) setValue ("ymin",_model.ymin);
    if (__ymax_canBeChanged__) setValue ("ymax",_model.ymax);
    if (__t_canBeChanged__) setValue ("t",_model.t);
    if (__dt_canBeChanged__) setValue ("dt",_model.dt);
    if (__size_canBeChanged__) setValue ("size",_model.size);
    if (__size2_canBeChanged__) setValue ("size2",_model.size2);
    if (__stroke_canBeChanged__) setValue ("stroke",_model.stroke);
    if (__blue_canBeChanged__) setValue ("blue",_model.blue);
    if (__red_canBeChanged__) setValue ("red",_model.red);
    if (__green_canBeChanged__) setValue ("green",_model.green);
    if (__yL_canBeChanged__) setValue ("yL",_model.yL);
    if (__yH_canBeChanged__) setValue ("yH",_model.yH);
    if (__n_canBeChanged__) setValue ("n",_model.n);
    // Array variables are handed to setValue whole even if only some entries changed; read later
    // writes back into these same model arrays.
    if (__x_canBeChanged__) setValue ("x",_model.x);
    if (__y_canBeChanged__) setValue ("y",_model.y);
    if (__vy_canBeChanged__) setValue ("vy",_model.vy);
    if (__clr_canBeChanged__) setValue ("clr",_model.clr);
    if (__xm_canBeChanged__) setValue ("xm",_model.xm);
    if (__ym_canBeChanged__) setValue ("ym",_model.ym);
    if (__ys_canBeChanged__) setValue ("ys",_model.ys);
    if (__dxm_canBeChanged__) setValue ("dxm",_model.dxm);
    if (__dym_canBeChanged__) setValue ("dym",_model.dym);
    if (__vxm_canBeChanged__) setValue ("vxm",_model.vxm);
    if (__vym_canBeChanged__) setValue ("vym",_model.vym);
    if (__L_canBeChanged__) setValue ("L",_model.L);
    if (__vy0_canBeChanged__) setValue ("vy0",_model.vy0);
    if (__ratio_canBeChanged__) setValue ("ratio",_model.ratio);
    if (__sr_canBeChanged__) setValue ("sr",_model.sr);
    if (__ratio2_canBeChanged__) setValue ("ratio2",_model.ratio2);
    if (__c_canBeChanged__) setValue ("c",_model.c);
    if (__pi2_canBeChanged__) setValue ("pi2",_model.pi2);
    if (__id_canBeChanged__) setValue ("id",_model.id);
    if (__dx_canBeChanged__) setValue ("dx",_model.dx);
    if (__l_play_canBeChanged__) setValue ("l_play",_model.l_play);
    if (__l_pause_canBeChanged__) setValue ("l_pause",_model.l_pause);
    if (__l_reset_canBeChanged__) setValue ("l_reset",_model.l_reset);
    if (__l_init_canBeChanged__) setValue ("l_init",_model.l_init);
    if (__label_canBeChanged__) setValue ("label",_model.label);
    if (__l_step_canBeChanged__) setValue ("l_step",_model.l_step);
    if (__l_stimulated_canBeChanged__) setValue ("l_stimulated",_model.l_stimulated);
    if (__l_spontaneous_canBeChanged__) setValue ("l_spontaneous",_model.l_spontaneous);
    if (__l_showE_canBeChanged__) setValue ("l_showE",_model.l_showE);
  }

  /**
   * Marks one variable so propagateValues stops overwriting it. Like read, it runs separate ifs
   * over all names. An unknown name has no effect, and blocking an already blocked name changes
   * nothing. The flag stays false until read is called with the same name or reset runs.
   */
  public void blockVariable (String _vName) {
    if ("range".equals(_vName)) __range_canBeChanged__ = false;
    if ("xmin".equals(_vName)) __xmin_canBeChanged__ = false;
    if ("xmax".equals(_vName)) __xmax_canBeChanged__ = false;
    if ("ymin".equals(_vName)) __ymin_canBeChanged__ = false;
    if ("ymax".equals(_vName)) __ymax_canBeChanged__ = false;
    if ("t".equals(_vName)) __t_canBeChanged__ = false;
    if ("dt".equals(_vName)) __dt_canBeChanged__ = false;
    if ("size".equals(_vName)) __size_canBeChanged__ = false;
    if ("size2".equals(_vName)) __size2_canBeChanged__ = false;
    if ("stroke".equals(_vName)) __stroke_canBeChanged__ = false;
    if ("blue".equals(_vName)) __blue_canBeChanged__ = false;
    if ("red".equals(_vName)) __red_canBeChanged__ = false;
    if ("green".equals(_vName)) __green_canBeChanged__ = false;
    if ("yL".equals(_vName)) __yL_canBeChanged__ = false;
    if ("yH".equals(_vName)) __yH_canBeChanged__ = false;
    if ("n".equals(_vName)) __n_canBeChanged__ = false;
    if ("x".equals(_vName)) __x_canBeChanged__ = false;
    if ("y".equals(_vName)) __y_canBeChanged__ = false;
    if ("vy".equals(_vName)) __vy_canBeChanged__ = false;
    if ("clr".equals(_vName)) __clr_canBeChanged__ = false;
    if ("xm".equals(_vName)) __xm_canBeChanged__ = false;
    if ("ym".equals(_vName)) __ym_canBeChanged__ = false;
    if ("ys".equals(_vName)) __ys_canBeChanged__ = false;
    if ("dxm".equals(_vName)) __dxm_canBeChanged__ = false;
    if ("dym".equals(_vName)) __dym_canBeChanged__ = false;
    if ("vxm".equals(_vName)) __vxm_canBeChanged__ = false;
    if ("vym".equals(_vName)) __vym_canBeChanged__ = false;
    if ("L".equals(_vName)) __L_canBeChanged__ = false;
    if ("vy0".equals(_vName)) __vy0_canBeChanged__ = false;
    if ("ratio".equals(_vName)) __ratio_canBeChanged__ = false;
    if ("sr".equals(_vName)) __sr_canBeChanged__ = false;
    if ("ratio2".equals(_vName)) __ratio2_canBeChanged__ = false;
    if ("c".equals(_vName)) __c_canBeChanged__ = false;
    if ("pi2".equals(_vName)) __pi2_canBeChanged__ = false;
    if ("id".equals(_vName)) __id_canBeChanged__ = false;
    if ("dx".equals(_vName)) __dx_canBeChanged__ = false;
    if ("l_play".equals(_vName)) __l_play_canBeChanged__ = false;
    if ("l_pause".equals(_vName)) __l_pause_canBeChanged__ = false;
    if ("l_reset".equals(_vName)) __l_reset_canBeChanged__ = false;
    if ("l_init".equals(_vName)) __l_init_canBeChanged__ = false;
    if ("label".equals(_vName)) __label_canBeChanged__ = false;
    if ("l_step".equals(_vName)) __l_step_canBeChanged__ = false;
    if ("l_stimulated".equals(_vName)) __l_stimulated_canBeChanged__ = false;
    if ("l_spontaneous".equals(_vName)) __l_spontaneous_canBeChanged__ = false;
    if ("l_showE".equals(_vName)) __l_showE_canBeChanged__ = false;
   }

  // ***** Element declarations *****
  public Component Frame;
  /**
   * Element references obtained with getObject in createControl, each cast to the type declared
   * here. Frame and all the others stay null until createControl has run.
   */
  public JPanel Panel;
  public JSliderDouble Sliderratio;
  public JButton twoStateButton;
  public JLabel Label;
  public JSliderDouble Sliderratio2;
  public JLabel Label2;
  public JCheckBox energy;
  public DrawingPanel2D DrawingPanel;
  public ElementSet ParticleSet;
  public InteractiveArrow ArrowEL;
  public InteractiveArrow ArrowEH;
  public ElementSet ParticleSetE;
  public ElementSet ParticleSetL;
  public ElementSet SpringSet;
  public ElementSet SpringSetemmision;

  // ***** Methods for element creation
  /**
   * Creates the hidden control frame and all the elements of the view.
   */
  private void createControl() {
    // An invisible 100x100 frame registered under the name "_TOP_SECRET_" and added before the
    // visible Frame. It is not kept in a field, so it is reached by that name.
    addElement (new ControlFrame ()  , "_TOP_SECRET_")  //$NON-NLS-1$
        .setProperty ("waitForReset", "true")
        .setProperty ("visible", "false")
        .setProperty ("background", "green")
        .setProperty ("size", "100,100");
    // Main window with a border layout: Panel goes in its south and DrawingPanel in its center.
    // Closing it runs _model._onExit() through the _model target, and every element here gets
    // updateAfterModelAction() as its second action. The title and size go through translateString
    // with a key and a default; the size default carries its own quotes, unlike the plain location
    // string.
    Frame = (Component) addElement (new ControlFrame ()  , "Frame")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("exit", "true")
      .setProperty ("onExit", "_model._onExit()")
      .setProperty ("waitForReset", "true")
      .setProperty ("title", _simulation.translateString("View.Frame.title", "Frame"))
      .setProperty ("layout", "border")
      .setProperty ("visible", "true")
      .setProperty ("location", "238,47")
      .setProperty ("size", _simulation.translateString("View.Frame.size", "\"720,391\""))
      .getObject ();
    // Horizontal box along the bottom of Frame. The sliders, button, labels and check box below
    // all name it as their parent.
    Panel = (JPanel) addElement (new ControlPanel ()  , "Panel")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("position", "south")
      .setProperty ("parent", "Frame")
      .setProperty ("layout", "hbox")
      .setProperty ("background", "DARKGRAY")
      .setProperty ("foreground", "192,128,0")
      .getObject ();
    // Slider bound to the model variable ratio and limited to 0.005 through 0.2. Unlike
    // Sliderratio2, it sets no drag action.
    Sliderratio = (JSliderDouble) addElement (new ControlSlider ()  , "Sliderratio")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "Panel")
      .setProperty ("variable", "ratio")
      .setProperty ("minimum", "0.005")
      .setProperty ("maximum", "0.2")
      .setProperty ("foreground", "192,128,0")
      .getObject ();
    // Play/pause toggle bound to _isPaused, which propagateValues refreshes on every call.
    // actionOn and actionOff name two model methods, and the two images default to files under
    // _data.
    twoStateButton = (JButton) addElement (new ControlTwoStateButton ()  , "twoStateButton")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "Panel")
      .setProperty ("variable", "_isPaused")
      .setProperty ("size", _simulation.translateString("View.twoStateButton.size", "\"25,35\""))
      .setProperty ("imageOn", _simulation.translateString("View.twoStateButton.imageOn", "\"_data/play.gif\""))
      .setProperty ("actionOn", "_model._method_for_twoStateButton_actionOn()")
      .setProperty ("imageOff", _simulation.translateString("View.twoStateButton.imageOff", "\"_data/pause.gif\""))
      .setProperty ("actionOff", "_model._method_for_twoStateButton_actionOff()")
      .getObject ();
    // Text comes from translateString, defaulting to %l_stimulated%, a reference to the model
    // string l_stimulated; reset reapplies only its foreground, not this text.
    Label = (JLabel) addElement (new ControlLabel ()  , "Label")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "Panel")
      .setProperty ("text", _simulation.translateString("View.Label.text", "%l_stimulated%"))
      .setProperty ("foreground", "128,255,0")
      .getObject ();
    // Slider bound to sr over 0.1 to 10.0. Dragging it also names
    // _model._method_for_Sliderratio2_dragaction() as its drag action.
    Sliderratio2 = (JSliderDouble) addElement (new ControlSlider ()  , "Sliderratio2")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "Panel")
      .setProperty ("variable", "sr")
      .setProperty ("minimum", "0.1")
      .setProperty ("maximum", "10.0")
      .setProperty ("dragaction", "_model._method_for_Sliderratio2_dragaction()")
      .getObject ();
    // Built the same way as Label, with a default text of %l_spontaneous%.
    Label2 = (JLabel) addElement (new ControlLabel ()  , "Label2")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "Panel")
      .setProperty ("text", _simulation.translateString("View.Label2.text", "%l_spontaneous%"))
      .setProperty ("foreground", "128,255,0")
      .getObject ();
    // Check box bound to showE, the same variable that sets the visible property of ArrowEL,
    // ArrowEH and ParticleSetE.
    energy = (JCheckBox) addElement (new ControlCheckBox ()  , "energy")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "Panel")
      .setProperty ("variable", "showE")
      .setProperty ("text", _simulation.translateString("View.energy.text", "%l_showE%"))
      .setProperty ("foreground", "255,255,0")
      .getObject ();
    // Fills the center of Frame with fixed axes. Autoscaling is off in both directions, the bounds
    // are bound to xmin, xmax, ymin and ymax, and square is set to true.
    DrawingPanel = (DrawingPanel2D) addElement (new ControlDrawingPanel ()  , "DrawingPanel")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("position", "center")
      .setProperty ("parent", "Frame")
      .setProperty ("autoscaleX", "false")
      .setProperty ("autoscaleY", "false")
      .setProperty ("minimumX", "xmin")
      .setProperty ("maximumX", "xmax")
      .setProperty ("minimumY", "ymin")
      .setProperty ("maximumY", "ymax")
      .setProperty ("square", "true")
      .setProperty ("background", "BLACK")
      .getObject ();
    // Particles at x[i], with y bound to the variable zero, sized by size2 and colored per element
    // from clr. enabled is false, as on every drawable here except ParticleSetL.
    ParticleSet = (ElementSet) addElement (new ControlParticleSet ()  , "ParticleSet")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "DrawingPanel")
      .setProperty ("elementnumber", "n")
      .setProperty ("x", "x")
      .setProperty ("y", "zero")
      .setProperty ("sizex", "size2")
      .setProperty ("sizey", "size2")
      .setProperty ("enabled", "false")
      .setProperty ("color", "clr")
      .getObject ();
    // Segment starting at (xmin, yL). Its x extent comes from _model._method_for_ArrowEL_sizex()
    // and its y extent is zero. It is visible only while showE holds, and its stroke property is
    // bound to the model variable stroke.
    ArrowEL = (InteractiveArrow) addElement (new ControlArrow ()  , "ArrowEL")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "DrawingPanel")
      .setProperty ("x", "xmin")
      .setProperty ("y", "yL")
      .setProperty ("sizex", "%_model._method_for_ArrowEL_sizex()%")
      .setProperty ("sizey", "zero")
      .setProperty ("visible", "showE")
      .setProperty ("enabled", "false")
      .setProperty ("style","SEGMENT")
      .setProperty ("color", "192,255,0")
      .setProperty ("secondaryColor", "192,255,0")
      .setProperty ("stroke", "stroke")
      .getObject ();
    // Same form as ArrowEL but at height yH, with its own width method and color; it has no stroke
    // binding.
    ArrowEH = (InteractiveArrow) addElement (new ControlArrow ()  , "ArrowEH")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "DrawingPanel")
      .setProperty ("x", "xmin")
      .setProperty ("y", "yH")
      .setProperty ("sizex", "%_model._method_for_ArrowEH_sizex()%")
      .setProperty ("sizey", "zero")
      .setProperty ("visible", "showE")
      .setProperty ("enabled", "false")
      .setProperty ("style","SEGMENT")
      .setProperty ("color", "255,192,0")
      .setProperty ("secondaryColor", "255,192,0")
      .getObject ();
    // Same x, size and colors as ParticleSet, but placed at ys[i] and visible only while showE
    // holds.
    ParticleSetE = (ElementSet) addElement (new ControlParticleSet ()  , "ParticleSetE")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "DrawingPanel")
      .setProperty ("elementnumber", "n")
      .setProperty ("x", "x")
      .setProperty ("y", "ys")
      .setProperty ("sizex", "size2")
      .setProperty ("sizey", "size2")
      .setProperty ("visible", "showE")
      .setProperty ("enabled", "false")
      .setProperty ("color", "clr")
      .getObject ();
    // The one drawable with enabled set to true. Its elementSelected is bound to id, and press and
    // drag name two model methods. Its y values come from _model._method_for_ParticleSetL_y().
    // Drawn as pink rectangles sized by size rather than size2.
    ParticleSetL = (ElementSet) addElement (new ControlParticleSet ()  , "ParticleSetL")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "DrawingPanel")
      .setProperty ("elementnumber", "n")
      .setProperty ("x", "x")
      .setProperty ("y", "%_model._method_for_ParticleSetL_y()%")
      .setProperty ("sizex", "size")
      .setProperty ("sizey", "size")
      .setProperty ("enabled", "true")
      .setProperty ("elementSelected", "id")
      .setProperty ("pressaction", "_model._method_for_ParticleSetL_pressaction()")
      .setProperty ("dragaction", "_model._method_for_ParticleSetL_dragaction()")
      .setProperty ("style","RECTANGLE")
      .setProperty ("color", "PINK")
      .getObject ();
    // Springs drawn from (x[i], y[i]) with sizex bound to zero and sizey to L, so each has no
    // horizontal extent; the radius comes from a model method.
    SpringSet = (ElementSet) addElement (new ControlSpringSet ()  , "SpringSet")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "DrawingPanel")
      .setProperty ("elementnumber", "n")
      .setProperty ("x", "x")
      .setProperty ("y", "y")
      .setProperty ("sizex", "zero")
      .setProperty ("sizey", "L")
      .setProperty ("enabled", "false")
      .setProperty ("radius", "%_model._method_for_SpringSet_radius()%")
      .setProperty ("color", "CYAN")
      .getObject ();
    // Red springs from (xm[i], ym[i]) with extent (dxm[i], dym[i]); their count is n, as for every
    // set here, and the radius comes from its own model method.
    SpringSetemmision = (ElementSet) addElement (new ControlSpringSet ()  , "SpringSetemmision")  //$NON-NLS-1$
      .setProperty ("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty ("parent", "DrawingPanel")
      .setProperty ("elementnumber", "n")
      .setProperty ("x", "xm")
      .setProperty ("y", "ym")
      .setProperty ("sizex", "dxm")
      .setProperty ("sizey", "dym")
      .setProperty ("enabled", "false")
      .setProperty ("radius", "%_model._method_for_SpringSetemmision_radius()%")
      .setProperty ("color", "red")
      .getObject ();
  }

  /**
   * Restores the constant properties of the elements and allows updating from the model again.
   */
  @Override
  public void reset() {
    // Reapplies only the fixed properties set in createControl. Variable bindings and actions are
    // not repeated, nor are the texts of Label, Label2 and energy.
    getElement("Frame")
      .setProperty ("title", _simulation.translateString("View.Frame.title", "Frame"))
      .setProperty ("visible", "true");
    getElement("Panel")
      .setProperty ("background", "DARKGRAY")
      .setProperty ("foreground", "192,128,0");
    getElement("Sliderratio")
      .setProperty ("minimum", "0.005")
      .setProperty ("maximum", "0.2")
      .setProperty ("foreground", "192,128,0");
    getElement("twoStateButton")
      .setProperty ("size", _simulation.translateString("View.twoStateButton.size", "\"25,35\""))
      .setProperty ("imageOn", _simulation.translateString("View.twoStateButton.imageOn", "\"_data/play.gif\""))
      .setProperty ("imageOff", _simulation.translateString("View.twoStateButton.imageOff", "\"_data/pause.gif\""));
    getElement("Label")
      .setProperty ("foreground", "128,255,0");
    getElement("Sliderratio2")
      .setProperty ("minimum", "0.1")
      .setProperty ("maximum", "10.0");
    getElement("Label2")
      .setProperty ("foreground", "128,255,0");
    getElement("energy")
      .setProperty ("foreground", "255,255,0");
    // Same axis settings as in createControl; the bounds themselves are variable bindings and are
    // not touched here.
    getElement("DrawingPanel")
      .setProperty ("autoscaleX", "false")
      .setProperty ("autoscaleY", "false")
      .setProperty ("square", "true")
      .setProperty ("background", "BLACK");
    getElement("ParticleSet")
      .setProperty ("enabled", "false");
    getElement("ArrowEL")
      .setProperty ("enabled", "false")
      .setProperty ("style","SEGMENT")
      .setProperty ("color", "192,255,0")
      .setProperty ("secondaryColor", "192,255,0");
    getElement("ArrowEH")
      .setProperty ("enabled", "false")
      .setProperty ("style","SEGMENT")
      .setProperty ("color", "255,192,0")
      .setProperty ("secondaryColor", "255,192,0");
    getElement("ParticleSetE")
      .setProperty ("enabled", "false");
    // Restored with enabled true, so ParticleSetL stays the only interactive drawable after a
    // reset.
    getElement("ParticleSetL")
      .setProperty ("enabled", "true")
      .setProperty ("style","RECTANGLE")
      .setProperty ("color", "PINK");
    getElement("SpringSet")
      .setProperty ("enabled", "false")
      .setProperty ("color", "CYAN");
    getElement("SpringSetemmision")
      .setProperty ("enabled", "false");
	// All flags return to true here, so any block placed by blockVariable ends with a reset, and
	// the next propagateValues sends every variable.
	__range_canBeChanged__ = true;
	__xmin_canBeChanged__ = true;
	__xmax_canBeChanged__ = true;
	__ymin_canBeChanged__ = true;
	__ymax_canBeChanged__ = true;
	__t_canBeChanged__ = true;
	__dt_canBeChanged__ = true;
	__size_canBeChanged__ = true;
	__size2_canBeChanged__ = true;
	__stroke_canBeChanged__ = true;
	__blue_canBeChanged__ = true;
	__red_canBeChanged__ = true;
	__green_canBeChanged__ = true;
	__yL_canBeChanged__ = true;
	__yH_canBeChanged__ = true;
	__n_canBeChanged__ = true;
	__x_canBeChanged__ = true;
	__y_canBeChanged__ = true;
	__vy_canBeChanged__ = true;
	__clr_canBeChanged__ = true;
	__xm_canBeChanged__ = true;
	__ym_canBeChanged__ = true;
	__ys_canBeChanged__ = true;
	__dxm_canBeChanged__ = true;
	__dym_canBeChanged__ = true;
	__vxm_canBeChanged__ = true;
	__vym_canBeChanged__ = true;
	__L_canBeChanged__ = true;
	__vy0_canBeChanged__ = true;
	__ratio_canBeChanged__ = true;
	__sr_canBeChanged__ = true;
	__ratio2_canBeChanged__ = true;
	__c_canBeChanged__ = true;
	__pi2_canBeChanged__ = true;
	__id_canBeChanged__ = true;
	__dx_canBeChanged__ = true;
	__l_play_canBeChanged__ = true;
	__l_pause_canBeChanged__ = true;
	__l_reset_canBeChanged__ = true;
	__l_init_canBeChanged__ = true;
	__label_canBeChanged__ = true;
	__l_step_canBeChanged__ = true;
	__l_stimulated_canBeChanged__ = true;
	__l_spontaneous_canBeChanged__ = true;
	__l_showE_canBeChanged__ = true;
    // The superclass reset runs last, after the elements' fixed properties and all the flags have
    // been restored.
    super.reset();
  }
}
