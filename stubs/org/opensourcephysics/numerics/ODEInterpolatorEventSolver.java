// Replacement for the simulation library's event solver (the library is served by no registry):
// advances an ODE whose last state slot is the independent variable by a whole step, in internal
// steps of the solver, and reports a failure as NaN (or as an exception, when enabled).
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize = 0.1;
  private double internalStepSize = 0.1;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions = true;
  private String errorMessage = "";

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }

  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length-1];
  }

  public void initialize(double stepSize) {
    setStepSize(stepSize);
    setInternalStepSize(stepSize);
  }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void setInternalStepSize(double stepSize) {
    internalStepSize = stepSize;
    solver.setStepSize(stepSize);
  }

  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }
  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }
  public String getErrorMessage() { return errorMessage; }

  /** The steps here land exactly on each step's end, so there is nothing to interpolate. */
  public void setBestInterpolation(boolean best) { }

  /** The internal step is always the one set, so there is no first step to estimate. */
  public void setEstimateFirstStep(boolean estimate) { }

  /** The solver keeps nothing from the last step: it starts over from the state as it is now. */
  public void reinitialize() { solver.setStepSize(internalStepSize); }

  /** Advances the state by the step size; returns it, or NaN on failure. */
  public double step() {
    double[] state = solver.getODE().getState();
    int last = state.length-1;
    double end = state[last]+stepSize;
    for (int count = 1; end-state[last]>1e-9*Math.abs(stepSize); count++) {
      if (count>maximumInternalSteps) return failure("More than "+maximumInternalSteps+" internal steps were needed");
      solver.setStepSize(Math.min(internalStepSize, end-state[last]));
      if (Double.isNaN(internalStep(state))) return Double.NaN;
    }
    solver.setStepSize(internalStepSize);
    return stepSize;
  }

  /** Advances the state by one internal step; returns it, or NaN on failure. */
  public double maxStep() {
    solver.setStepSize(internalStepSize);
    return internalStep(solver.getODE().getState());
  }

  /** One step of the solver; returns it, or NaN when the state turned NaN. */
  private double internalStep(double[] state) {
    double step = solver.step();
    for (double value : state) if (Double.isNaN(value)) return failure("The state became NaN at "+state[state.length-1]);
    return step;
  }

  private double failure(String message) {
    errorMessage = "ODE solver error: "+message;
    if (enableExceptions) throw new IllegalStateException(errorMessage);
    return Double.NaN;
  }
}
