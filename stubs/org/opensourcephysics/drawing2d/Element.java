// Replacement for the simulation library's drawable element (the library is served by no registry):
// what a DrawingPanel2D draws, placed in world coordinates. x, y, sizeX and sizeY are each a Double
// or a double[] (one value for each element of a set); color is a Color or a Color[].
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;

public abstract class Element {
  public Object x = 0.0;
  public Object y = 0.0;
  public Object sizeX = 0.0;
  public Object sizeY = 0.0;
  public Object color = Color.BLACK;
  public double stroke = 1.0;
  public boolean visible = true;

  public abstract void draw(DrawingPanel2D panel, Graphics2D g);

  /** Whether a press at the pixel (px,py) takes this element; an element that takes it gets the drag. */
  public boolean press(DrawingPanel2D panel, int px, int py) { return false; }
  public void drag(double x, double y) { }
  public void release() { }

  static protected double at(Object values, int index) {
    return values instanceof double[] ? ((double[]) values)[index] : ((Number) values).doubleValue();
  }

  static protected Color colorAt(Object colors, int index) {
    return colors instanceof Color[] ? ((Color[]) colors)[index] : (Color) colors;
  }
}
