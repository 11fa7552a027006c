// Replacement for the simulation library's interface of a model's ODE (the library is served by no
// registry): what a model and its callers ask of each of its ODEs.
package org.opensourcephysics.numerics;

public interface EJSODE extends ODE {
  public void initializeSolver();
  public ODEInterpolatorEventSolver getEventSolver();
  public void setSolverClass(Class<?> solverClass);
}
