/*
 * Supplies a fixed message, saying that an encrypted storage module was not found, as a
 * zero-argument function; the shared INSTANCE avoids creating a new object for each use.
 */
package core.storage;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class StorageModuleMissingMessage extends LambdaBase<String> implements Function0<String> {

  public static final StorageModuleMissingMessage INSTANCE = new StorageModuleMissingMessage();

  public StorageModuleMissingMessage() {
    super(0);
  }

  @Override
  public String invoke() {
    return "Core_EncryptedStorageManager loadHandler() : Encrypted Storage module not found.";
  }
}
