/*
 * Declares three no-argument void operations that an implementing handler supplies.
 */
package core.geo;

public interface GeoModuleHandler {

  void initialize();

  void release();

  void reset();
}
