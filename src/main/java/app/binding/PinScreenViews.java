/*
 * Holds nine view references and one nested header binding for a screen with a header, a progress
 * bar, a pin entry view, a list and three text views. It does no mapping or tagging of its own:
 * whatever creates it passes every view to the constructor, which stores each one in a public
 * final field.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.music.utils.customview.pinview.Pinview;

public final class PinScreenViews {

  @NonNull
  public final AppCompatTextView actionView;

  @NonNull
  public final LinearLayoutCompat bodyLayout;

  @NonNull
  public final HeaderBarBinding innerBinding;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Pinview pinView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The arguments come in a different order from the field declarations, so a caller must follow
   * this parameter list. For example, innerBinding is the fourth argument and actionView the last.
   */
  public PinScreenViews(@NonNull RelativeLayout rootLayout, @NonNull LinearLayoutCompat headerLayout, @NonNull LinearLayoutCompat bodyLayout, @NonNull HeaderBarBinding innerBinding, @NonNull ProgressBar progressBar, @NonNull Pinview pinView, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView actionView) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.innerBinding = innerBinding;
    this.progressBar = progressBar;
    this.pinView = pinView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
  }
}
