/*
 * Holder pairing a title and a subtitle text view; the constructor takes the title first even
 * though the subtitle field is declared first.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class TitleSubtitleHolder {
  @NonNull
  public final AppCompatTextView subtitleView;
  
  @NonNull
  public final AppCompatTextView titleView;
    
  public TitleSubtitleHolder(@NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView) {
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
