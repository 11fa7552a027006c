package users.br.ahmed.emission_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.EmersionConnection;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.display.OSPRuntime;

/** 
 * An EJS Simulation. This class is the glue between a model and a view.
 * The model is an object of the class emission.
 * The view is an object of the class emissionView.
 */
class emissionSimulation extends Simulation {

/** 
 * A constructor for a simulation with the given parameters 
 * @param _emission The model.
 * @param _name The name.
 * @param _frame The parent frame.
 * @param _codebase The URL codebase.
 * @param _autoplay Whether the simulation starts running immediately.
 */
public emissionSimulation (emission _emission, String _name, Frame _frame, URL _codebase, boolean _autoplay)
{
   if (OSPRuntime.appletMode)
         translatorUtil = new TranslatorUtil ();
   else  translatorUtil = new TranslatorUtilClass (this);
   videoUtil = new VideoUtilClass();
   try {
        // Only the exact value "true" enables EJS mode; a missing property gives false.
        setUnderEjs ("true".equals (System.getProperty ("osp_ejs")));
   } catch (Exception _exc) {  // System.getProperty might produce a SecurityException
        setUnderEjs (false);
   }
   setCodebase (_codebase);
   setModel (_emission);   
   // The model gets its back-reference before the view is built, so the view constructor, which
   // receives this simulation, finds the model already linked.
   _emission._simulation = this;
   // One expression stores the new view in both the model field and the simulation.
   setView (_emission._view = new emissionView (this, _name, _frame));
   // EJS initializations
  if (_emission._isApplet()) _emission._getApplet().captureWindow(_emission, "Frame");

   setFPS (20);
   setStepsPerDisplay (_emission._getPreferredStepsPerDisplay());
   // reset() sees autoplay on only when _autoplay is true; autoplay stays as the caller chose for
   // later resets.
   if (_autoplay) {
       setAutoplay(true);
       reset ();
   }
   else {
       reset ();
       setAutoplay(false);
   }
}

/**
 * Gets the names of the target windows for a snapshot.
 * @return the names of the target windows for a snapshot.
 */
@Override
public List<String> getWindowsList () {
  List<String> targets = new ArrayList<String>();
  targets.add("Frame");
  return targets;
}

/**
 * Gets the name of the target windows for the applet.
 * @return the name of the target windows for the applet.
 */
@Override
public String getMainWindow () {
  // "Frame" must match the name used in getWindowsList, captureWindow and setViewLocale.
  return "Frame";
}

/**
 * Sets the simulation locale.
 */
@Override
protected void setViewLocale()
{
   // The second argument of each translateString is the fallback, such as a 720 by 391 frame when
   // no translation exists.
   getView().getElement ("Frame").setProperty ("title", translateString ("View.Frame.title", "Frame")).setProperty ("size", translateString ("View.Frame.size", "\"720,391\""));
   getView().getElement ("Panel");
   getView().getElement ("Sliderratio");
   getView().getElement ("twoStateButton").setProperty ("size", translateString ("View.twoStateButton.size", "\"25,35\"")).setProperty ("imageOn", translateString ("View.twoStateButton.imageOn", "\"_data/play.gif\"")).setProperty ("imageOff", translateString ("View.twoStateButton.imageOff", "\"_data/pause.gif\""));
   getView().getElement ("Label");
   getView().getElement ("Sliderratio2");
   getView().getElement ("Label2");
   getView().getElement ("energy");
   getView().getElement ("DrawingPanel");
   getView().getElement ("ParticleSet");
   getView().getElement ("ArrowEL");
   getView().getElement ("ArrowEH");
   getView().getElement ("ParticleSetE");
   getView().getElement ("ParticleSetL");
   getView().getElement ("SpringSet");
   getView().getElement ("SpringSetemmision");
  // The superclass runs after the element properties here are set.
  super.setViewLocale();   
}

/**
 * Sets up an eMersion connection based on a parameter in the applet tag called eMersionURL.
 * Overrides the method in Simulation.java.
 * @return The applet (null if using an application)
 */
@Override
public LauncherApplet initEmersion()
{
   LauncherApplet applet = super.initEmersion();
   // eMersion is created only for an applet that supplies eMersionURL; otherwise it is left
   // unchanged.
   if (applet != null && applet.getParameter("eMersionURL") != null) {  // There is an Emersion connection
      eMersion = new EmersionConnection (applet,this);
   }
   return applet;
}


}
