/*
 * Supplies a fixed message, saying that a geofence module was not found, as a zero-argument
 * function; the shared INSTANCE avoids creating a new object for each use.
 */
package core.geo;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class GeoModuleMissingMessage extends LambdaBase<String> implements Function0<String> {

  public static final GeoModuleMissingMessage INSTANCE = new GeoModuleMissingMessage();

  public GeoModuleMissingMessage() {
    super(0);
  }

  @Override
  public String invoke() {
    return "Core_GeoManager loadHandler() :  Geofence module not found.";
  }
}
