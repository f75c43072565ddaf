/*
 * Contract for preparing a run environment and later undoing it, with set-up called before
 * tear-down.
 */
package judy.environment.core;

public interface IEnvironmentSetter {
	
	public void setUpEnvironment();
	
	public void tearDownEnvironment();

}
