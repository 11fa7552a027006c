// Replacement for the simulation library's view element (the library is served by no registry): an
// element of a view, whose properties are constants, variables of the view's table ("x", or
// "%x%"), expressions evaluated at each update ("%_model.method()%") or actions
// ("_model.method()"). A name that is not yet in the table, as "zero", becomes a new view variable.
package org.colos.ejs.library.control;

import java.awt.Color;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class ControlElement {
  static private final Set<String> CONSTANT_PROPERTIES = Set.of("parent", "position", "layout", "style", "title");
  static private final Map<String,Color> COLORS = Map.of("BLACK", Color.BLACK, "PINK", Color.PINK, "CYAN", Color.CYAN,
    "DARKGRAY", Color.DARK_GRAY);

  protected EjsControl control = null;
  private String name = null;
  private Object visual = null;
  private ControlElement parent = null;
  private boolean updating = false;
  private final Map<String,String> variables = new LinkedHashMap<String,String>();
  private final Map<String,String> expressions = new LinkedHashMap<String,String>();
  private final Map<String,String> actions = new HashMap<String,String>();

  /** The Swing component or drawable that this element shows. */
  protected abstract Object createVisual();

  /** Gives a property its value: a constant, or the value of its variable or expression. */
  protected abstract void applyProperty(String property, Object value);

  public abstract boolean isVisible();
  public abstract void setVisible(boolean visible);

  /** Takes a child element. */
  protected void addChild(ControlElement child) { }

  void setControl(EjsControl control, String name) {
    this.control = control;
    this.name = name;
    visual = createVisual();
  }

  public String getName() { return name; }
  public Object getObject() { return visual; }
  public ControlElement getParent() { return parent; }

  public ControlElement setProperty(String property, String value) {
    variables.remove(property);
    expressions.remove(property);
    if (property.equals("onExit") || property.toLowerCase().contains("action")) actions.put(property, value);
    else if (property.equals("parent")) {
      parent = control.getElement(value);
      parent.addChild(this);
    }
    else if (value.length()>1 && value.startsWith("%") && value.endsWith("%")) {
      String inside = value.substring(1, value.length()-1);
      if (isName(inside)) bind(property, inside);
      else expressions.put(property, inside);
    }
    else if (isName(value) && !CONSTANT_PROPERTIES.contains(property) && (control.hasVariable(value) || !COLORS.containsKey(value))) bind(property, value);
    else applyValue(property, parse(value));
    if (variables.containsKey(property)) applyValue(property, control.getObject(variables.get(property)));
    else if (expressions.containsKey(property)) applyValue(property, control.invoke(expressions.get(property)));
    return this;
  }

  private void bind(String property, String variable) {
    if (!control.hasVariable(variable)) control.setValue(variable, defaultValue(property));
    variables.put(property, variable);
  }

  /** The value of a new view variable made for the property. */
  protected Object defaultValue(String property) {
    return property.equals("visible") || property.equals("enabled") ? Boolean.FALSE : Double.valueOf(0);
  }

  private void applyValue(String property, Object value) {
    updating = true;
    try {
      applyProperty(property, value);
    } finally {
      updating = false;
    }
  }

  /** Reads the bound variables and expressions. */
  public void update() {
    for (Map.Entry<String,String> entry : variables.entrySet()) applyValue(entry.getKey(), control.getObject(entry.getValue()));
    for (Map.Entry<String,String> entry : expressions.entrySet()) applyValue(entry.getKey(), control.invoke(entry.getValue()));
  }

  /** Called when the view is reset. */
  public void reset() { }

  /** True while the element takes a value from the view, when its own events are no user's. */
  protected boolean isUpdating() { return updating; }

  /** The variable bound to the property, or null. */
  protected String getVariable(String property) { return variables.get(property); }

  /**
   * The user changed the property: its variable (if any) takes the value, then the given action runs,
   * then the element's second action.
   */
  protected void userChanged(String property, Object value, String action) {
    if (variables.containsKey(property)) control.variableChanged(variables.get(property), value);
    runAction(action);
    runAction("_ejs_SecondAction_");
  }

  protected void runAction(String action) {
    if (actions.containsKey(action)) control.invoke(actions.get(action));
  }

  static private boolean isName(String text) {
    return text.matches("[A-Za-z_$][A-Za-z0-9_$]*") && !text.equals("true") && !text.equals("false");
  }

  /** A constant: a quoted string, a boolean, a number, or the text as it is. */
  static public Object parse(String text) {
    if (text.length()>1 && text.startsWith("\"") && text.endsWith("\"")) return text.substring(1, text.length()-1);
    if (text.equals("true") || text.equals("false")) return Boolean.valueOf(text);
    try {
      return Double.valueOf(text);
    } catch (NumberFormatException exc) {
      return text;
    }
  }

  // --- Conversions of property values

  static public double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
  }

  static public boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : "true".equals(value);
  }

  /** A Color, a colour name or "r,g,b". */
  static public Color toColor(Object value) {
    if (value instanceof Color) return (Color) value;
    String text = value.toString().trim();
    if (COLORS.containsKey(text)) return COLORS.get(text);
    int[] rgb = toInts(text);
    return new Color(rgb[0], rgb[1], rgb[2]);
  }

  /** The whole numbers of "a,b,...". */
  static public int[] toInts(Object value) {
    String[] parts = value.toString().split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i<parts.length; i++) numbers[i] = (int) Math.round(Double.parseDouble(parts[i].trim()));
    return numbers;
  }
}
