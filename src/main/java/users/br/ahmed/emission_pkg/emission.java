/*
 * Simulates a row of n particles that fall from the top of the view, switch between blue and red
 * when they enter a band just below y = 0, and launch a second moving object per particle, either
 * straight down or at a random angle. Static helpers read launch arguments and resource paths
 * before the constructor builds the simulation and its view. Reset sets every variable and array,
 * initialization spaces the particles across x, and each step advances y, xm and ym with an
 * Euler-Richardson ODE solver, then runs the constraint pass. The solver keeps y, xm, ym and t
 * packed in one state vector, so these arrays must keep their lengths or the solver is rebuilt.
 */
package users.br.ahmed.emission_pkg;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.EulerRichardson;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

public class emission extends Model
{
// Variable declaration
   public emissionSimulation _simulation = null;
   public emissionView _view = null;
   public emission _model = this;
 
// Method : _getEjsModel
   static public String _getEjsModel() { return "/users/br/ahmed/emission.xml"; }
   static public String _getModelDirectory() { return "users/br/ahmed/"; }
   static public Dimension _getEjsAppletDimension() {
      return  new Dimension(720,414);
   }
   static public Set<String> _getEjsResources() { 
      Set<String> _resources = new HashSet<String>();
      _resources.add("/_data/pause.gif");
      _resources.add("/_data/play.gif");
      
      return _resources;
   }
   /**
    * Scans the arguments once and returns true on every path that does not throw.
    */
   static public boolean _common_initialization(String[] _args) {
      String _lookAndFeel = null;

      boolean _decorate_windows = true;

      if (_args!=null) {
        for (int _i=0; _i<_args.length;  _i++) {
          // The look-and-feel name is the argument after the flag; if the flag comes last, the
          // pre-increment runs past the end and the array access throws.
          if (_args[_i].equals("-_lookAndFeel")) _lookAndFeel = _args[++_i];
           else if (_args[_i].equals("-_decorateWindows")) _decorate_windows = true;
           else if (_args[_i].equals("-_doNotDecorateWindows")) _decorate_windows = false;
        }
      }
      // The decoration flags take effect only together with a look-and-feel name.
      if (_lookAndFeel!=null) OSPRuntime.setLookAndFeel(_decorate_windows,_lookAndFeel);
      ResourceLoader.addSearchPath("users/br/ahmed/");

      boolean _pathSet = false;
      try {
        String _data_string = System.getProperty("osp_ejs");
        if (_data_string!=null) {
          Simulation.setPathToLibrary("D:/EJS_4.2.7/bin/config/");
          _pathSet = true;
        };
      } catch (Exception _excp) { _pathSet = false; };
      try {
        // A missing or non-numeric "screen" property makes parseInt throw, and the catch leaves
        // the default screen unchanged.
        EjsControl.setDefaultScreen (Integer.parseInt(System.getProperty("screen")));
      } catch (Exception _excp) {                             };
      // Reached when the "osp_ejs" property is absent or reading it threw, so the library path is
      // set in every case.
      if (!_pathSet) Simulation.setPathToLibrary("D:/EJS_4.2.7/bin/config/");

      return true;
    }
// Method : main
   static public void main(String[] _args) {
      if (!_common_initialization(_args)) {
        if (OSPRuntime.isLauncherMode()) return;
       	System.exit(-1);
      };

    	// Autoplay is true here; the instance is not stored, because the simulation built in the
    	// constructor refers back to it.
    	new emission(_args);
     }
// Method : getModelPane
   static public JComponent getModelPane(String[] _args,JFrame frame) {
      if (!_common_initialization(_args)) return null;

      // "Frame" is passed as the replace name so that the view's "Frame" component can be embedded
      // in the caller's frame and returned as a JComponent.
      emission _model = new emission("Frame",frame,null,null,_args,true);

       return (JComponent) _model._getView().getComponent("Frame");
     }
// Constructor
   public emission() {
      // Builds with no arguments and autoplay off.
      this(null,null,null,null,null,false);
   }
// Constructor
   public emission(String[] _args) {
      this(null,null,null,null,_args,true);
   }
// Overloaded constructor
   public emission(java.lang.String _replaceName,java.awt.Frame _frame,java.net.URL _codeBase,LauncherApplet _applet,String[] _arguments,boolean _autoplay) {
      __theApplet = _applet;
      __theArguments = _arguments;
      // getDecimalFormatSymbols returns a copy, so the changed symbols must be set back on the
      // formatter for '.' to take effect.
      NumberFormat _numberFormat = NumberFormat.getInstance();
      if (_numberFormat instanceof DecimalFormat) {
         DecimalFormat _df = (DecimalFormat) _numberFormat;
         java.text.DecimalFormatSymbols _symbols = _df.getDecimalFormatSymbols();
         _symbols.setDecimalSeparator('.');
         _df.setDecimalFormatSymbols(_symbols);
      }
   
      this._simulation = new emissionSimulation(this,_replaceName,_frame,_codeBase,_autoplay);
      this._view = (emissionView) _simulation.getView();
   
      // Arguments are processed last, after the model and the view exist.
      _simulation.processArguments(_arguments);
   }
// Method : _getView
   public View _getView() {
    return _view;
    
   }
// Method : _getSimulation
   public Simulation _getSimulation() {
    return _simulation;
    
   }
// Method : _getPreferredStepsPerDisplay
   public int _getPreferredStepsPerDisplay() { 
    return 1;
   }
// Method : _resetModel
   public void _resetModel() {
      // Repeats every field initializer so that a reset restores the starting state; with range
      // 200 the derived values are xmin -200, xmax 200, ymin -100, ymax 100, size 10, size2 5, yL
      // -95, yH -75, L 30, vy0 -200, ratio2 0.04 and dx 40.
      _isEnabled_initialization1 = true;
      _isEnabled_evolution1 = true;
      _isEnabled_constraints1 = true;
      range = 200.0; 
      xmin = -range; 
      xmax = range; 
      ymin = -range/2; 
      ymax = range/2; 
      t = 0.0; 
      dt = 0.05; 
      size = range/20; 
      size2 = size/2; 
      stroke = 2; 
      blue = new Color(0, 0, 255); 
      red = new Color(255, 0, 0); 
      green = new Color(0, 255, 0); 
      yL = ymin+size2; 
      yH = yL+size*2; 
      n = 10; 
      	// All per-particle arrays have length n; if n changes, the ODE object detects the new
      	// lengths and rebuilds its solver.
      	x = new double[n];
      for(int i=0; i < n; i++) x[i] = 0.0; 
      	y = new double[n];
      for(int i=0; i < n; i++) y[i] = 0.0; 
      	vy = new double[n];
      for(int i=0; i < n; i++) vy[i] = 0.0; 
      	clr = new Object[n];
      for(int i=0; i < n; i++) clr[i] = blue; 
      	xm = new double[n];
      for(int i=0; i < n; i++) xm[i] = 0.0; 
      	ym = new double[n];
      for(int i=0; i < n; i++) ym[i] = 0.0; 
      	ys = new double[n];
      for(int i=0; i < n; i++) ys[i] = 0.0; 
      dxm = new double[n]; for(int i=0; i < n; i++) dxm[i] = 0.0; 
      dym = new double[n]; for(int i=0; i < n; i++) dym[i] = 0.0; 
      vxm = new double[n]; for(int i=0; i < n; i++) vxm[i] = 0.0; 
      vym = new double[n]; for(int i=0; i < n; i++) vym[i] = 0.0; 
      L = 3*size; 
      vy0 = -range; 
      ratio = 0.02; 
      sr = 2; 
      ratio2 = ratio*sr; 
      c = 0.0; 
      pi2 = 2*Math.PI; 
      id = 0; 
      dx = range*2/n; 
      l_play = "play"; 
      l_pause = "pause"; 
      l_reset = "reset"; 
      l_init = "initialize"; 
      label = l_pause; 
      l_step = "step"; 
      l_stimulated = "stimulated emission <<"; 
      l_spontaneous = ">> spontaneous emission"; 
      l_showE = "show Energy Level"; 
      // Created last because its constructor sizes the state from y, xm and ym, which must already
      // be allocated; it also replaces the "ODE" entry in _privateOdesList.
      _ODEi_evolution1=new _ODE_evolution1();

   }
// Method : _initializeSolvers
   public void _initializeSolvers() {
     for (EJSODE _ejsode : _privateOdesList.values()) {
        _ejsode.initializeSolver();
      }

   }
// Method : _initializeModel
   public void _initializeModel() {
      // Initialization runs before the solvers are initialized, so the solver state captures the
      // initial positions.
      if (_isEnabled_initialization1) _initialization1();
      _initializeSolvers();

   }
// Method : _resetSolvers
   public void _resetSolvers() {
      // Only flags reinitialization; the solver reads the current model values on its next step.
      _ODEi_evolution1.resetSolver();
    _external.resetIC();
   }
// Method : _stepModel
   public void _stepModel() {
      if (_isEnabled_evolution1) _ODEi_evolution1.step();

   }
// Method : _updateModel
   public void _updateModel() {
      // Constraints run after each step, so their jumps in y, xm and ym show up as state changes
      // on the next push.
      if (_isEnabled_constraints1) _constraints1();

   }
// Method : _freeMemory
   public void _freeMemory() {
      x = null; 
      y = null; 
      vy = null; 
      clr = null; 
      xm = null; 
      ym = null; 
      ys = null; 
      dxm = null; 
      dym = null; 
      vxm = null; 
      vym = null; 
      _ODEi_evolution1 = null; 
   System.gc();
   }
// Method : _getODE
// This method gets the EJSODE object associated with a given name
   protected java.util.Hashtable<String,EJSODE> _privateOdesList=new java.util.Hashtable<String,EJSODE>();
   /**
    * An unknown name yields null from the table; a null name makes Hashtable throw, and the catch
    * also returns null.
    */
   public EJSODE _getODE(String _name) {
      try {
          return _privateOdesList.get(_name);
      } catch (Exception _exc) {
    return null;
      }

   }
// Method : _getEventSolver
// This method gets the ODEEventSolver used to solve the ODE with the given name
   public ODEInterpolatorEventSolver _getEventSolver(String _name) {
      try {
          // For an unknown name, get returns null, the chained call throws, and null is returned.
          return _privateOdesList.get(_name).getEventSolver();
      } catch (Exception _exc) {
    return null;
      }

   }
// Method : _setSolverClass
// This method sets the solver class used to solve the ODE with the given name
   public void _setSolverClass(String _name,Class<?> _solverClass) {
      try {
          _privateOdesList.get(_name).setSolverClass(_solverClass);
      } catch (Exception _exc) {
    System.err.println ("There is no ODE with this name "+_name);
      }

   }
// Method : _externalInitCommand
   public String _externalInitCommand(String _simulator) {

      return null;
   }
// Method : _externalSetValues
   public void _externalSetValues(boolean isReset, ExternalApp externalApp) {
   }
// Method : _externalGetValues
   public void _externalGetValues(boolean isReset, ExternalApp externalApp) {
   }

// Ejs External Apps
private ExternalAppsHandler  _external = new ExternalAppsHandler(this);

// Model Variables
public double range = 200.0;
/**
 * Field initializers run in declaration order, so each derived value uses the ones above it,
 * matching _resetModel.
 */
public double xmin = -range;
public double xmax = range;
public double ymin = -range/2;
public double ymax = range/2;
public double t = 0.0;
public double dt = 0.05;
public double size = range/20;
public double size2 = size/2;
public double stroke = 2;
/**
 * Colors are compared by reference in the constraints, so entries of clr must be these exact
 * instances.
 */
public Object blue = new Color(0, 0, 255);
public Object red = new Color(255, 0, 0);
public Object green = new Color(0, 255, 0);
public double yL = ymin+size2;
public double yH = yL+size*2;
public int n = 10;
/**
 * Null until _resetModel allocates them.
 */
public double[] x;
public double[] y;
public double[] vy;
public Object[] clr;
/**
 * Position, velocity (vxm, vym) and offset (dxm, dym) of each particle's launched object; vym == 0
 * means that nothing is in flight for that particle.
 */
public double[] xm;
public double[] ym;
/**
 * Set to yL for blue particles and yH for red ones.
 */
public double[] ys;
public double[] dxm;
public double[] dym;
public double[] vxm;
public double[] vym;
public double L = 3*size;
public double vy0 = -range;
public double ratio = 0.02;
public double sr = 2;
public double ratio2 = ratio*sr;
public double c = 0.0;
public double pi2 = 2*Math.PI;
/**
 * Index chosen through the view; the handlers treat -1 as no selection.
 */
public int id = 0;
public double dx = range*2/n;
public String l_play = "play";
public String l_pause = "pause";
public String l_reset = "reset";
public String l_init = "initialize";
/**
 * Holds one of the l_ strings by reference; playpause relies on this.
 */
public String label = l_pause;
public String l_step = "step";
public String l_stimulated = "stimulated emission <<";
public String l_spontaneous = ">> spontaneous emission";
public String l_showE = "show Energy Level";
private boolean _isEnabled_initialization1 = true;
private boolean _isEnabled_evolution1 = true;
private boolean _isEnabled_constraints1 = true;

// ODE definitions
private _ODE_evolution1 _ODEi_evolution1;

// method to enable or disable some pages by name
   public void _setPageEnabled(String _page_name, boolean _enable) {
   // Counts matches so that an unknown page name is reported; the first literal matches the
   // initialization page.
   int _found = 0;
    if ("\u00aa\u00ec\u00a9l\u00ad\u00c8".equals(_page_name)) {_found++; _isEnabled_initialization1 = _enable;};
    // Toggling the ODE page also forces the solver to reinitialize from current values.
    if ("ODE".equals(_page_name)) {_found++; _isEnabled_evolution1 = _enable;  _resetSolvers();};
    if ("relation".equals(_page_name)) {_found++; _isEnabled_constraints1 = _enable;};
    if (_found==0) System.out.println("_setPageEnabled() warning. Page not found: "+_page_name);
};

 /**
  * Packs the state as [y (n) | xm (n) | ym (n) | t], so 31 values when n = 10; velocities are not
  * part of the state and are read from the model during rate evaluation.
  */
 private class _ODE_evolution1 implements EJSODE {
   private ODESolverInterpolator __solver = null;
   private ODEInterpolatorEventSolver __eventSolver = null;
   private Class<?> __solverClass = null;
   private double[] __state = null;
   private boolean __ignoreErrors = false;
   private boolean __mustInitialize = true;
   private boolean __isEnabled = true;
   private boolean __mustReinitialize = true;
   private double[] _y;
   private double[] _xm;
   private double[] _ym;
// Constructor
   _ODE_evolution1() {
     // The constructor needs y, xm and ym already allocated, because their lengths size the state.
     __solverClass = EulerRichardson.class;
     __instantiateSolver();
     _privateOdesList.put("ODE", this);
   }
// Method : getEventSolver
   public ODEInterpolatorEventSolver getEventSolver() {
      return __eventSolver;
   }
// Method : setSolverClass
   public void setSolverClass(Class<?> solverClass) {
     __solverClass = solverClass;
     __instantiateSolver();
   }
// Method : __instantiateSolver
   private void __instantiateSolver() {
      // The scratch arrays keep the lengths used here, and __arraysChanged compares against them.
      __state = new double[1+y.length+xm.length+ym.length];
      _y = new double[y.length];
      _xm = new double[xm.length];
      _ym = new double[ym.length];
      // Pushed before the solver is built so that it starts from current values.
      __pushState();
      try {
         Class<?>[] argsType = {ODE.class};
         Object[] argsList = {this};
         // Requires a public constructor taking an ODE; if reflection fails, the trace is printed
         // and __solver keeps its earlier value.
         __solver = (ODESolverInterpolator)
            __solverClass.getDeclaredConstructor (argsType).newInstance(argsList);
      } catch (Exception _exc) {
         _exc.printStackTrace();
      }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true;
   }
// Method : setEnabled
   public void setEnabled(boolean enabled) {
     __isEnabled = enabled;
   }
// Method : getIndependentVariableValue
   public double getIndependentVariableValue() {
      return __eventSolver.getIndependentVariableValue();
   }
// Method : getInternalStepSize
   public double getInternalStepSize() {
      return __eventSolver.getSolver().getInternalStepSize();
   }
// Method : initializeSolver
   public void  initializeSolver() {
      // After a rebuild the lengths match, so the recursive call does its work and ends.
      if (__arraysChanged()) {
        __instantiateSolver();
        initializeSolver();
    return;
     }
   __pushState();
   __eventSolver.initialize(dt);
   __eventSolver.setBestInterpolation(false);
   __eventSolver.setMaximumInternalSteps(10000);
   __eventSolver.setEstimateFirstStep(false);
   __eventSolver.setEnableExceptions(false);
   // Makes the next step call reinitialize on the event solver.
   __mustReinitialize = true;
   __mustInitialize = false;
   }
// Method : __pushState
   private void __pushState() {
      // Copies model values into the state in the order y, xm, ym, t; any value that differs from
      // the stored one, such as a particle moved to ymax by the constraints, flags
      // reinitialization, and the copy happens either way.
      int __pos = 0;
      // Check if variables here in state that are changed elsewhere in the model
      if(!__mustReinitialize) {
         for (int i=0, n=y.length; i < n; i++) {
            if (__state[i+__pos]!=y[i]) {
               __mustReinitialize = true;
               break;
            }
         }
      }
      System.arraycopy(y,0,__state,__pos,y.length);
      __pos += y.length;
      if(!__mustReinitialize) {
         for (int i=0, n=xm.length; i < n; i++) {
            if (__state[i+__pos]!=xm[i]) {
               __mustReinitialize = true;
               break;
            }
         }
      }
      System.arraycopy(xm,0,__state,__pos,xm.length);
      __pos += xm.length;
      if(!__mustReinitialize) {
         for (int i=0, n=ym.length; i < n; i++) {
            if (__state[i+__pos]!=ym[i]) {
               __mustReinitialize = true;
               break;
            }
         }
      }
      System.arraycopy(ym,0,__state,__pos,ym.length);
      __pos += ym.length;
      // t is checked even when an earlier array already set the flag, so the time slot is always
      // refreshed.
      if (__state[__pos]!=t) __mustReinitialize = true;
      __state[__pos++] = t;

   }
// Method : __arraysChanged
   private boolean __arraysChanged() {
      if (y.length!=_y.length) return true;
      if (xm.length!=_xm.length) return true;
      if (ym.length!=_ym.length) return true;

      return false;
   }
// Method : resetSolver
   public void resetSolver() {
      __mustReinitialize = true;
   }
// Method : __errorAction
   private void __errorAction() {
      // Yes ignores all later errors, Cancel pauses, and No continues but asks again on the next
      // NaN.
      if (__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      Component _parent = _view.getComponent(_simulation.getMainWindow());
      int _response = JOptionPane.showConfirmDialog(_parent,emissionSimulation.getEjsString("ODEError.Continue"),emissionSimulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
      if (_response==JOptionPane.YES_OPTION) __ignoreErrors = true;
      else
      if (_response==JOptionPane.CANCEL_OPTION) _pause();
   }
// Method : step
   public double step() {
      return __privateStep(false);
   }
// Method : solverStep
   public double solverStep() {
      return __privateStep (true);
   }
// Method : __privateStep
   private double __privateStep (boolean useMaxStep) {
     // A disabled ODE reports a zero time step and leaves the state untouched.
     if (!__isEnabled) return 0.0;
     if (__mustInitialize) initializeSolver();
     if (__arraysChanged()) {
        __instantiateSolver();
        initializeSolver();
    }
   // Both sizes are dt, so the default 0.05 is one internal step per call.
   __eventSolver.setStepSize(dt);
   __eventSolver.setInternalStepSize(dt);
   __eventSolver.setMaximumInternalSteps(10000);
   __pushState();
   // Reinitialization happens after the push, so it uses the values the constraints just wrote.
   if (__mustReinitialize) { __eventSolver.reinitialize(); __mustReinitialize = false; }
   double _timeStep = useMaxStep ? __eventSolver.maxStep () : __eventSolver.step();
      int __pos = 0;
      // Unpacks in the same order as __pushState, writing the results back into the model arrays
      // and t.
      System.arraycopy(__state,__pos,y,0,y.length);
      __pos += y.length;
      System.arraycopy(__state,__pos,xm,0,xm.length);
      __pos += xm.length;
      System.arraycopy(__state,__pos,ym,0,ym.length);
      __pos += ym.length;
      t = __state[__pos++];
   // Checked after the write-back, so a failed step still leaves the solver's values in the model.
   if (Double.isNaN(_timeStep)) __errorAction();
   return _timeStep;
   }
// Method : getState
   public double[] getState() {
      // Returns the live state array used by the solver, not a copy.
      return __state;
   }
// Method : getRate
   public void getRate(double[] state,double[] rate) {
      // Overwritten by the time rate at the end, because rPos reaches rate.length - 1 after 3n
      // entries.
      rate[rate.length-1] = 0.0;

      int __pos = 0;
      System.arraycopy(state,__pos,_y,0,_y.length);
      __pos += _y.length;
      System.arraycopy(state,__pos,_xm,0,_xm.length);
      __pos += _xm.length;
      System.arraycopy(state,__pos,_ym,0,_ym.length);

    int rPos = 0;
    // Rates come from vy, vxm and vym, which the solver does not change, so each step is linear;
    // with vy = -200 and dt = 0.05, y drops by 10 per step.
    for (int i=0, n=_y.length; i < n; i++) {
      rate[rPos++] = vy[i];  // dy
    }
    for (int i=0, n=_xm.length; i < n; i++) {
      rate[rPos++] = vxm[i];  // dxm
    }
    for (int i=0, n=_ym.length; i < n; i++) {
      rate[rPos++] = vym[i];  // dym
    }
    rate[rPos++] = 1.0;  //dt

   }
 }; // end of class

// Constraints1
   public void _constraints1() {
   // Each particle is updated independently, and the checks below run in order, so a later check
   // sees the changes made by an earlier one.
   for(int i=0; i < n; i++) { 

      // A red particle with nothing in flight turns blue with probability ratio2 (0.04 per step by
      // default) and launches from (x, 0) at a random angle c with speed 200.
      if (clr[i]==red && vym[i]==0 && Math.random()<ratio2) { 
      clr[i]=blue; 
      xm[i] = x[i]; 
      ym[i] = 0; 
      c = Math.random()*pi2; 
      vxm[i]=vy0*Math.cos(c); 
      vym[i]=vy0*Math.sin(c); 
      dxm[i]=-L*Math.cos(c); 
      dym[i]=-L*Math.sin(c); 
      } 

      // A particle resting exactly at ymax starts falling with probability ratio (0.02 per step);
      // the exact match holds because every reset to the top assigns ymax itself.
      if (vy[i]==0 && y[i]==ymax && vym[i]==0){ 
         if (Math.random()<ratio) vy[i] = vy0; 
      } 

      else if (y[i]<0 && y[i]>-L){ 

         // A red particle in the band turns blue and launches straight down from (x + size, y); y
         // < 0 holds here, so ym takes y.
         if(clr[i]==red){ 
            clr[i] = blue; 
            xm[i] = x[i] + size; 
         if(y[i]<0) 
            ym[i] = y[i]; 
         else 
            ym[i] = 0; 
            vxm[i] = 0; 
            vym[i] = vy0; 
            dxm[i] = 0; 
            dym[i] = L; 
         } 

         else if(clr[i]==blue && vym[i]==0) { 
            clr[i] = red; 
            y[i] = ymax; 
            vy[i] = 0; 
         } 
      } 

      // Flight stops once ym leaves [ymin - L, ymax + L], which is [-130, 130] by default.
      if (ym[i]>ymax+L || ym[i]<ymin-L) vym[i] = 0; 

      // A particle that passes ymin without being caught by the band returns to rest at the top.
      if (y[i]<ymin){ 
         y[i] = ymax; 
         vy[i] = 0; 
      } 

      if(clr[i]==blue) 
         ys[i] = yL; 
      else 
         ys[i] = yH; 
   } 

   }
// Initialization1
   public void _initialization1() {
   // Places each particle at the centre of one of n cells of width dx: i = 0 gives -180 and i = 9
   // gives 180.
   for(int i=0; i < n; i++) { 
      x[i] = xmin+(i+0.5)*dx; 
      y[i] = ymax; 
      vy[i] = 0; 
      clr[i] = blue; 
      // Puts each launched object just above the top (110); vym stays 0, so nothing is in flight.
      ym[i] = ymax + size; 
      ys[i] = yL; 
      } 
   }
// method called when locale is changed
   public void zh_tw() {
   l_play = "\u00bc\u00bd\u00a9\u00f1"; 
   l_init = "\u00aa\u00ec\u00a9l\u00a4\u00c6"; 
   l_reset = "\u00ad\u00ab\u00b3]"; 
   l_pause = "\u00bc\u00c8\u00b0\u00b1"; 
   l_step = "\u00abe\u00b6i\u00a4@\u00ae\u00e6"; 
   label = l_play; 
   l_stimulated = "\u00bfE\u00b5o\u00bf\u00e7\u00aeg <<"; 
   l_spontaneous = ">> \u00a6\u00db\u00b5o\u00bf\u00e7\u00aeg"; 
   l_showE = "\u00c5\u00e3\u00a5\u00dc\u00af\u00e0\u00b6\u00a5"; 
   }
// method called when locale is changed
   public void locale(String _locale) {
    // Only "zh_tw" is recognized; any other locale keeps the current labels and just
    // reinitializes.
    if (_locale.equals("zh_tw"))  zh_tw();
      _initialize();
   }
 
// _playpause_action
   public void playpause() {
   // Compares references; this works because label is always assigned one of the current l_
   // strings.
   if(label==l_play) { label=l_pause; _play();} else { label=l_play; _pause(); } 
   }
// _method_for_twoStateButton_actionOn
   public void _method_for_twoStateButton_actionOn() {
      _play();
   }
// _method_for_twoStateButton_actionOff
   public void _method_for_twoStateButton_actionOff() {
      _pause();
   }
// _method_for_Sliderratio2_dragaction
   public void _method_for_Sliderratio2_dragaction() {
      // Keeps ratio2 equal to ratio * sr after a drag; the defaults give 0.02 * 2 = 0.04.
      ratio2 = ratio*sr; 
   }
// _method_for_ArrowEL_sizex
   public double _method_for_ArrowEL_sizex() {
      return xmax-xmin; 
   }
// _method_for_ArrowEH_sizex
   public double _method_for_ArrowEH_sizex() {
      return xmax-xmin; 
   }
// _method_for_ParticleSetL_y
   public double _method_for_ParticleSetL_y() {
      return ymax-size2; 
   }
// _method_for_ParticleSetL_pressaction
   public void _method_for_ParticleSetL_pressaction() {
      // Acts only when the selected particle has nothing in flight; it moves the particle to the
      // top and starts its fall.
      if(id>-1 && vym[id]==0){ 
         y[id] = ymax ; 
         vy[id] = vy0; 
      } 
   }
// _method_for_ParticleSetL_dragaction
   public void _method_for_ParticleSetL_dragaction() {
      // Snaps x back to its cell centre, so a drag cannot move a particle sideways.
      if(id>-1) 
         x[id] = xmin+(id+0.5)*dx; 
   }
// _method_for_SpringSet_radius
   public double _method_for_SpringSet_radius() {
      // With size2 = 5, the radius is 2.5.
      return size2/2; 
   }
// _method_for_SpringSetemmision_radius
   public double _method_for_SpringSetemmision_radius() {
      return size2/2; 
   }

  static {
       // Runs once when the class loads, before any model is built.
       ToolForData.setTool(new ToolForDataFull());
  }
}
