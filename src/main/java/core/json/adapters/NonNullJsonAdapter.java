/*
 * Wraps another Moshi adapter and rejects JSON null in both directions: reading a null token or
 * writing a null value throws JsonDataException with the current path, and everything else goes to
 * the delegate unchanged.
 */
package core.json.adapters;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NonNullJsonAdapter<T> extends JsonAdapter<T> {

  public final JsonAdapter<T> delegate;

  public NonNullJsonAdapter(JsonAdapter<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public T fromJson(final JsonReader reader) throws IOException {
    // peek does not consume the token, so for a non-null value the delegate still reads it from
    // its start.
    if (reader.peek() == JsonReader.Token.NULL) {
      throw new JsonDataException("Unexpected null at " + reader.getPath());
    }
    return delegate.fromJson(reader);
  }

  @Override
  public void toJson(final JsonWriter writer, T value) throws IOException {
    if (value == null) {
      throw new JsonDataException("Unexpected null at " + writer.getPath());
    }

    delegate.toJson(writer, value);
  }

  @Override
  public String toString() {
    return delegate + ".nonNull()";
  }
}
