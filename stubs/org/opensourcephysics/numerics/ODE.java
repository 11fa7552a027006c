// Replacement for the simulation library's ODE interface (the library is served by no registry): a
// system of ordinary differential equations, its state array and its rates.
package org.opensourcephysics.numerics;

public interface ODE {
  public double[] getState();
  public void getRate(double[] state, double[] rate);
}
