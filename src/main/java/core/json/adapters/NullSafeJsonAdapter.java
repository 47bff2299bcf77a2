/*
 * Wraps another Moshi adapter so that JSON null maps to a Java null in both directions, and
 * everything else goes to the delegate.
 */
package core.json.adapters;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NullSafeJsonAdapter<T> extends JsonAdapter<T> {

  public final JsonAdapter<T> delegate;

  public NullSafeJsonAdapter(JsonAdapter<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public T fromJson(final JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      // Consumes the null token so the reader moves past it; without this step the next read would
      // see the same null again.
      reader.skipValue();
      return null;
    }
    return delegate.fromJson(reader);
  }

  @Override
  public void toJson(final JsonWriter writer, T value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      delegate.toJson(writer, value);
    }
  }

  @Override
  public String toString() {
    return delegate + ".nullSafe()";
  }
}
