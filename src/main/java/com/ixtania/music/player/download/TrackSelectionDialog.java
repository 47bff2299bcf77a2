/*
 * Shows a dialog with one tab per track type, each tab holding a TrackSelectionView page. Before
 * showing it, the caller fills trackTypes and trackViewFragments (keyed by track type) and sets
 * the title and both listeners. TrackPagerAdapter reads trackTypes for the tab count, order and
 * titles, and trackViewFragments for each page. Each page fragment copies the view's disabled flag
 * and override map into its own fields on every change, so the latest choice stays in
 * trackViewFragments. OK calls okClickListener and then dismisses, cancel only dismisses, and
 * every dismissal reaches onDismissListener through onDismiss.
 */
package com.ixtania.music.player.download;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.ixtania.myplay.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A fragment for dialogs that allow configuration of the tracks to play.
 */
public final class TrackSelectionDialog extends DialogFragment {

  /**Listener invoked with track selection information. */
  public interface TrackSelectionListener {

    /**
     * Called when tracks are selected.
     *
     * @param trackSelectionParameters The selected track parameters.
     */
    void onTracksSelected(TrackSelectionParameters trackSelectionParameters);
  }

  /**
   * Page fragments keyed by track type, not by tab position; getItem looks them up with the type
   * taken from trackTypes, so each type listed there needs an entry here.
   */
  public final SparseArray<TrackSelectionViewFragment> trackViewFragments;
  /**
   * Track types in tab order; its size is the tab count, and each entry must be 1, 2 or 3 because
   * getTrackTypeString throws for any other value when a tab title is built.
   */
  public final ArrayList<Integer> trackTypes;

  /**
   * String resource read once in onCreateDialog for the dialog title, so it must be set before the
   * dialog is created.
   */
  public @StringRes int titleResId;
  /**
   * Called with BUTTON_POSITIVE when OK is tapped, just before dismissal; it is called without a
   * null check, so it must be set before OK can be pressed.
   */
  public DialogInterface.OnClickListener okClickListener;
  /**
   * Receives every dismissal, whether from OK, cancel or the dialog closing by other means; it is
   * also called without a null check.
   */
  public DialogInterface.OnDismissListener onDismissListener;
  /**
   * The three track types that getTrackTypeString can name, listed in video, audio, text order.
   */
  public static final ImmutableList<Integer> allowedTrackTypes = ImmutableList.of(2, 1, 3);

  /**Creates a dialog for selecting which tracks to play.
   */
  public TrackSelectionDialog() {
    // Both collections start empty; the adapter reads them each time it counts or builds pages, so
    // the caller fills them before the view is created.
    trackViewFragments = new SparseArray<>();
    trackTypes = new ArrayList<>();

    // Retaining the instance keeps these fields, which are never written to a Bundle, across
    // activity recreation such as rotation.
    setRetainInstance(true);
  }

  // DialogFragment lifecycle.

  @Override
  public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // The dialog uses the track selection theme overlay, and its title comes from titleResId, so
    // titleResId must already be set.
    androidx.appcompat.app.AppCompatDialog dialog =
        new androidx.appcompat.app.AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);
    dialog.setTitle(titleResId);
    return dialog;
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
    TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
    ViewPager viewPager = ((ViewPager) dialogView.findViewById(R.id.track_selection_dialog_view_pager));
    Button cancelButton = ((Button) dialogView.findViewById(R.id.track_selection_dialog_cancel_button));
    Button okButton =  ((Button) dialogView.findViewById(R.id.track_selection_dialog_ok_button));

    // Child fragment manager, so the page fragments belong to this dialog and not to the host
    // activity.
    viewPager.setAdapter(new TrackPagerAdapter(getChildFragmentManager()));
    tabLayout.setupWithViewPager(viewPager);
    // Counts page fragments rather than trackTypes: one fragment (e.g. audio only) hides the tab
    // strip, two (audio and text) show it.
    tabLayout.setVisibility(trackViewFragments.size() > 1 ? View.VISIBLE : View.GONE);
    cancelButton.setOnClickListener(v -> dismiss());
    okButton.setOnClickListener(
        v -> {
          // The listener runs before dismiss(), so it is called while the dialog is still showing.
          okClickListener.onClick(getDialog(), /* which= */ DialogInterface.BUTTON_POSITIVE);
          dismiss();
        });

    return dialogView;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // The fragment's own dismissal handling runs first, then the caller's listener.
    super.onDismiss(dialogInterface);
    onDismissListener.onDismiss(dialogInterface);
  }

  /**
   * Maps a track type to its tab title: 2 gives the video title, 1 audio, 3 text; any other value
   * throws IllegalArgumentException.
   */
  private static String getTrackTypeString(Resources resources, int trackType) {
    switch (trackType) {
      case 2:
        return resources.getString(R.string.exo_track_selection_title_video);
      case 1:
        return resources.getString(R.string.exo_track_selection_title_audio);
      case 3:
        return resources.getString(R.string.exo_track_selection_title_text);
      default:
        throw new IllegalArgumentException();
    }
  }

  /**Fragment to show a track selection in tab of the track selection dialog. */
  public static final class TrackSelectionViewFragment extends Fragment
      implements TrackSelectionView.TrackSelectionListener {

    /**
     * Track groups listed by the view, passed to init in onCreateView.
     */
    public List<Tracks.Group> trackOverrides;
    /**
     * Passed to the view before init, so it applies when the rows are built.
     */
    public boolean allowAdaptiveSelections;
    public boolean allowMultipleOverrides;
    /**
     * Passed to init as the view's disabled state and overwritten with isDisabled on each change,
     * so it records whether the type is switched off; the disable row itself is always shown.
     */
    public boolean showDisableOption;
    /**
     * Overrides per track group, passed to init and replaced with the view's map on every change.
     */
    public Map<TrackGroup, TrackSelectionOverride> overridesByGroup;

    /**Creates an instance. */
    public TrackSelectionViewFragment() {
      // Retained so the fields the dialog assigns survive activity recreation along with the
      // dialog.
      setRetainInstance(true);
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
      final TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
      // Fixed to true regardless of the showDisableOption field.
      trackSelectionView.setShowDisableOption(true);
      trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
      trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
      // Hands the track groups and current overrides to the view, then refreshes it.
      // (media3's init: the groups and the overrides are set anew, filtered, and the view refreshed.)
      trackSelectionView.init(trackOverrides, showDisableOption, overridesByGroup, null, this);
      return rootView;
    }

    @Override
    public final void onTrackSelectionChanged(boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides) {
      // Stored in fields so the choice outlives the view; the next onCreateView re-inits the view
      // from them.
      showDisableOption = isDisabled;
      overridesByGroup = overrides;
    }
  }

  /**Pager adapter with one tab per track type. */
  public final class TrackPagerAdapter extends FragmentPagerAdapter {

    public TrackPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    // Number of tabs.
    @Override
    public final int getCount() {
      // One tab per entry in trackTypes.
      return trackTypes.size();
    }

    // Tab title for the track type at the given position.
    @Override
    public final CharSequence getPageTitle(int position) {
      // Resolves the tab title from the track type; for example, trackTypes [1, 3] gives audio for
      // tab 0 and text for tab 1.
      return getTrackTypeString(getResources(), trackTypes.get(position));
    }

    @Override
    public final Fragment getItem(int position) {
      // Position maps to a type, and the type to a fragment: with trackTypes [1, 3], position 1
      // gives type 3 and the fragment stored under key 3.
      return trackViewFragments.get(trackTypes.get(position));
    }
  }

}
