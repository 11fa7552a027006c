// Replacement for the simulation library's view base class (the library is served by no registry):
// written from what the emission view calls. It holds the table of view variables, the targets of
// the actions, the listeners, and the elements; update() copies the model into the table and every
// element reads its bound variables from it.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.opensourcephysics.tools.ResourceLoader;

public class EjsControl {
  static private int defaultScreen = 0;

  private final Simulation simulation;
  private final String replaceName;
  private final Map<String,Object> variables = new HashMap<String,Object>();
  private final Map<String,Object> targets = new HashMap<String,Object>();
  private final Map<String,List<String>> listeners = new HashMap<String,List<String>>();
  private final List<ControlElement> elements = new ArrayList<ControlElement>();
  private boolean updateSimulation = true;

  /** A value of the table, as the view reads it. */
  static public class Value {
    private final Object object;
    Value(Object object) { this.object = object; }
    public Object getObject() { return object; }
  }

  /**
   * @param simulation the default target of the actions
   * @param replaceName the name of the window that becomes a panel for ownerFrame, or null
   * @param ownerFrame the frame of the program that holds the view, or null: the window named
   *        replaceName becomes a panel that the program puts in it
   */
  public EjsControl(Simulation simulation, String replaceName, Frame ownerFrame) {
    this.simulation = simulation;
    this.replaceName = replaceName;
  }

  /** The screen on which the windows open. */
  static public void setDefaultScreen(int screen) { defaultScreen = screen; }
  static public int getDefaultScreen() { return defaultScreen; }

  public String getReplaceName() { return replaceName; }
  /** Resources are looked up under the codebase too. */
  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }
  public void addTarget(String name, Object target) { targets.put(name, target); }
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, k -> new ArrayList<String>()).add(action);
  }

  // --- The table of variables

  public void setValue(String name, Object value) { variables.put(name, value); }
  public boolean hasVariable(String name) { return variables.containsKey(name); }
  public Value getValue(String name) { return new Value(variables.get(name)); }
  public Object getObject(String name) { return variables.get(name); }
  public double getDouble(String name) { return ((Number) variables.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) variables.get(name)).intValue(); }
  public String getString(String name) { return String.valueOf(variables.get(name)); }

  /** Copies the model's values into the table; the view of a model says how. */
  public void propagateValues() { }

  /** A variable changed by the user: it enters the table and, while allowed, its listeners run. */
  public void variableChanged(String name, Object value) {
    variables.put(name, value);
    if (updateSimulation && listeners.containsKey(name)) {
      for (String action : listeners.get(name)) invoke(action);
    }
  }

  // --- Elements

  public ControlElement addElement(ControlElement element, String name) {
    element.setControl(this, name);
    elements.add(element);
    return element;
  }

  public ControlElement getElement(String name) {
    for (ControlElement element : elements) if (element.getName().equals(name)) return element;
    return null;
  }

  public Component getComponent(String name) { return (Component) getElement(name).getObject(); }

  public void initialize() {
    for (ControlElement element : elements) element.update();
  }

  public void update() {
    propagateValues();
    for (ControlElement element : elements) element.update();
  }

  public void reset() {
    for (ControlElement element : elements) element.reset();
  }

  /** Each drawing panel gets a popup menu that shows, and shows or hides, whether each of its elements is visible. */
  public void addElementsMenuEntries() {
    for (ControlElement panel : elements) {
      if (!(panel instanceof ControlDrawingPanel)) continue;
      JPopupMenu popup = new JPopupMenu();
      List<Runnable> refreshers = new ArrayList<Runnable>();
      for (ControlElement element : elements) {
        if (element.getParent()!=panel) continue;
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(element.getName());
        item.addActionListener(e -> element.setVisible(item.isSelected()));
        refreshers.add(() -> item.setSelected(element.isVisible()));
        popup.add(item);
      }
      popup.addPopupMenuListener(new PopupMenuListener() {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) { refreshers.forEach(Runnable::run); }
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }
        public void popupMenuCanceled(PopupMenuEvent e) { }
      });
      ((ControlDrawingPanel) panel).getDrawingPanel().setComponentPopupMenu(popup);
    }
  }

  // --- Actions and expressions

  /**
   * Runs a call such as "_model.method()" or "apply(\"x\")" (the simulation is the default target),
   * with no argument or one quoted string, and returns its result.
   */
  public Object invoke(String call) {
    String text = call.trim();
    int open = text.indexOf('('), close = text.lastIndexOf(')');
    String head = text.substring(0, open).trim(), argument = text.substring(open+1, close).trim();
    int dot = head.lastIndexOf('.');
    Object target = dot<0 ? simulation : targets.get(head.substring(0, dot));
    Object[] arguments = argument.isEmpty() ? new Object[0] : new Object[] { ControlElement.parse(argument) };
    try {
      for (Method method : target.getClass().getMethods()) {
        if (method.getName().equals(head.substring(dot+1)) && method.getParameterCount()==arguments.length) {
          method.setAccessible(true);
          return method.invoke(target, arguments);
        }
      }
      System.err.println("No method for the action "+call);
    } catch (Exception exc) {
      System.err.println("The action "+call+" failed");
      exc.printStackTrace();
    }
    return null;
  }
}
