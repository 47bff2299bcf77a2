package core.json.adapters;

import java.io.IOException;

import errors.UnexpectedNullException;

import json.JsonAdapter;
import json.JsonInput;
import json.JsonOutput;

/**
 * Wraps a delegate so that JSON null is rejected both when reading and when writing.
 */
public final class NonNullJsonAdapter<T> extends JsonAdapter<T> {

  public final JsonAdapter<T> delegate;

  public NonNullJsonAdapter(JsonAdapter<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public T fromJson(final JsonInput reader) throws IOException {
    // Checked before delegating so the error names the path. The null token is left unread.
    if (reader.peek() == JsonInput.Token.NULL) {
      throw new UnexpectedNullException("Unexpected null at " + reader.getPath());
    }
    return delegate.fromJson(reader);
  }

  @Override
  public void toJson(final JsonOutput writer, T value) throws IOException {
    // Fails here so the delegate never receives null.
    if (value == null) {
      throw new UnexpectedNullException("Unexpected null at " + writer.getPath());
    }

    delegate.toJson(writer, value);
  }

  @Override
  public String toString() {
    return delegate + ".nonNull()";
  }
}
