// Replacement for the simulation library's ODE solver interface (the library is served by no
// registry): a solver that advances its ODE's state in place by one step of a given size.
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  public ODE getODE();
  public void setStepSize(double stepSize);
  public double getInternalStepSize();
  /** Advances the state by one step and returns the step taken. */
  public double step();
}
