/*
 * Hosts the emission model as an applet; the static block turns on the translator tool only
 * outside applet mode and always turns off export. init registers search paths, builds the model
 * either in the parent frame or embedded, keeps its simulation and view, and then starts the
 * simulation; reset, initialize and stop forward to the model.
 */
package users.br.ahmed.emission_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class emissionApplet extends LauncherApplet {
   static {
       if (!(OSPRuntime.appletMode)) {
          OSPRuntime.loadTranslatorTool = true;
       } else {
         OSPRuntime.loadTranslatorTool = false;
       }
       OSPRuntime.loadExportTool = false;
   }

// Applet initialization
   public void init() {
      super.init();
      ResourceLoader.addAppletSearchPath("/users/br/ahmed/");
     ResourceLoader.addSearchPath(getCodeBase()+"users/br/ahmed/");
     ResourceLoader.addSearchPath("users/br/ahmed/");
      // The "Frame" replace name is used only when a parent frame exists.
      if (getParentFrame()!=null && getParentFrame() instanceof Frame)
         _model = new emission("Frame",getParentFrame(),getCodeBase(),this,null,true);
      else
         _model = new emission(null,null,getCodeBase(),this,null,true);

      _simulation = _model._getSimulation();
      _view = _model._getView();

      _simulation.initEmersion();
   }
// Application reset
   public void _reset() {
      _model._reset();
   }
// Application initialize
   public void _initialize() {
      _model._initialize();
   }

// Application stop (when browser page is left   or closed)
   public void stop() {
      _model._onExit();
   }
}
