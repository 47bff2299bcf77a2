/*
 * Binds the settings screen layout into a 58-slot view array and tracks its dirty state together
 * with an included progress layout. The public constructor runs mapBindings with sIncludes and
 * sViewsWithIds. The private one passes three divider views and the RelativeLayout root to
 * FourViewBaseBinding, casts each slot to its view type, binds the optional header and blur views,
 * checks that an optional placeholder layout holds all its children, and attaches the included
 * binding. The h, o and p overrides act on mDirtyFlags under the instance lock and forward to
 * progressBinding, so the include is cleared, queried and invalidated along with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixtania.music.ui.main.view.fragment.ViewFinder;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;

public final class SettingsBindingImpl extends FourViewBaseBinding {
    /**
     * Describes the one include: the view in slot 2 hosts layout_progress, whose binding lands in
     * slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to array slots; slots 0 to 3, 5 and 6 have no entry here, and slot 6 is
     * filled through sIncludes instead.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits of this binding alone; the include keeps its own state.
     */
    public long mDirtyFlags;
    /**
     * Binding of the included progress layout taken from slot 6; h, o and p forward to it.
     */
    public final ResourceBindingBase progressBinding;

    static {
        // The count 58 must equal the slot total passed to mapBindings, since the slot indexes
        // used here run up to 57.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(58);
        sIncludes = includedLayouts;
        // Index 2 is the parent slot; the arrays pair the include name layout_progress with target
        // slot 6 and its layout resource.
        includedLayouts.setIncludes(2, new String[]{"layout_progress"}, new int[]{6}, new int[]{R.layout.layout_progress});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rlHeader, 4);
        sparseIntArray.put(R.id.shimmerLayout, 7);
        sparseIntArray.put(com.appsflyer.R.id.scrollView, 8);
        sparseIntArray.put(R.id.tvHeaderNotification, 9);
        sparseIntArray.put(R.id.rlGeneralNotification, 10);
        sparseIntArray.put(R.id.rlEmail, 11);
        sparseIntArray.put(R.id.tvEmail, 12);
        sparseIntArray.put(R.id.tvEmailContent, 13);
        sparseIntArray.put(R.id.svEmailNotification, 14);
        sparseIntArray.put(R.id.divider1, 15);
        sparseIntArray.put(R.id.llMobileSettings, 16);
        sparseIntArray.put(R.id.tvMobile, 17);
        sparseIntArray.put(R.id.tvMobileContent, 18);
        sparseIntArray.put(R.id.svMobileNotification, 19);
        sparseIntArray.put(R.id.tvHeaderLanguage, 20);
        sparseIntArray.put(R.id.rlLanguage, 21);
        sparseIntArray.put(R.id.rlLang, 22);
        sparseIntArray.put(R.id.tvLang, 23);
        sparseIntArray.put(R.id.llLang, 24);
        sparseIntArray.put(R.id.tvLangName, 25);
        sparseIntArray.put(R.id.ivSettingDetail1, 26);
        sparseIntArray.put(R.id.tvHeaderExplicit, 27);
        sparseIntArray.put(R.id.rlExplict, 28);
        sparseIntArray.put(R.id.rlExplictContent, 29);
        sparseIntArray.put(R.id.tvExplict, 30);
        sparseIntArray.put(R.id.tvExplictSubtitle, 31);
        sparseIntArray.put(R.id.ivExplicitOld, 32);
        sparseIntArray.put(R.id.svExplicit, 33);
        sparseIntArray.put(R.id.tvHeaderParentControl, 34);
        sparseIntArray.put(R.id.rlParentalControl, 35);
        sparseIntArray.put(R.id.tvParentalControl, 36);
        sparseIntArray.put(R.id.tvParentalControlSubtitle, 37);
        sparseIntArray.put(R.id.svParentalControl, 38);
        sparseIntArray.put(R.id.hidden_chat_view, 39);
        sparseIntArray.put(R.id.divider2, 40);
        sparseIntArray.put(R.id.rlGeneralAudioContent, 41);
        sparseIntArray.put(R.id.rlAudioContent, 42);
        sparseIntArray.put(R.id.ivAudioContent, 43);
        sparseIntArray.put(R.id.tvAudioContent, 44);
        sparseIntArray.put(R.id.tvAudioContentSubtitle, 45);
        sparseIntArray.put(R.id.ivExplicit, 46);
        sparseIntArray.put(R.id.svAudioContent, 47);
        sparseIntArray.put(R.id.divider3, 48);
        sparseIntArray.put(R.id.rlVideoContent, 49);
        sparseIntArray.put(R.id.ivVideoContent, 50);
        sparseIntArray.put(R.id.tvVideoContent, 51);
        sparseIntArray.put(R.id.svVideoContent, 52);
        sparseIntArray.put(R.id.tvHeaderAgeConfirmation, 53);
        sparseIntArray.put(R.id.rlAgeConfirmation, 54);
        sparseIntArray.put(R.id.tvAgeTitle, 55);
        sparseIntArray.put(R.id.tvAgeSubTitle, 56);
        sparseIntArray.put(R.id.svAgeconfirmation, 57);
    }

    public SettingsBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Asks mapBindings for 58 slots using the include and id tables; the resulting array feeds
        // the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 58, sIncludes, sViewsWithIds));
    }

    /**
     * Private, so within this class the slot array comes only from the public constructor's
     * mapBindings call.
     */
    private SettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots 15, 40 and 48 are the divider1 to divider3 views and slot 0 is the root, handed to
        // the superclass in that order; contentLayout used below is inherited from it.
        super(dataBindingComponent, view, (View) objArr[15], (View) objArr[40], (View) objArr[48], (RelativeLayout) objArr[0]);
        // Starts with every flag bit set; p at the end resets it to 1.
        this.mDirtyFlags = -1L;
        // Each cast checks that a slot holds the expected widget type; a layout change that swaps
        // a type makes the constructor throw ClassCastException.
        LinearLayout linearLayout = (LinearLayout) objArr[39];
        FontAwesomeImageView fontAwesomeImageView = (FontAwesomeImageView) objArr[43];
        FontAwesomeImageView fontAwesomeImageView2 = (FontAwesomeImageView) objArr[46];
        FontAwesomeImageView fontAwesomeImageView3 = (FontAwesomeImageView) objArr[32];
        ImageView imageView = (ImageView) objArr[26];
        FontAwesomeImageView fontAwesomeImageView4 = (FontAwesomeImageView) objArr[50];
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[24];
        RelativeLayout relativeLayout = (RelativeLayout) objArr[16];
        RelativeLayout relativeLayout2 = (RelativeLayout) objArr[54];
        RelativeLayout relativeLayout3 = (RelativeLayout) objArr[42];
        RelativeLayout relativeLayout4 = (RelativeLayout) objArr[11];
        RelativeLayout relativeLayout5 = (RelativeLayout) objArr[28];
        RelativeLayout relativeLayout6 = (RelativeLayout) objArr[29];
        RelativeLayout relativeLayout7 = (RelativeLayout) objArr[41];
        RelativeLayout relativeLayout8 = (RelativeLayout) objArr[10];
        // Slot 4 (rlHeader) may be null; the header bar is bound only when present.
        Object headerBarView = objArr[4];
        if (headerBarView != null) {
            HeaderBarBinding.bind((View) headerBarView);
        }
        RelativeLayout relativeLayout9 = (RelativeLayout) objArr[22];
        RelativeLayout relativeLayout10 = (RelativeLayout) objArr[21];
        // Slot 0 is the same root already passed to the superclass.
        RelativeLayout relativeLayout11 = (RelativeLayout) objArr[0];
        RelativeLayout relativeLayout12 = (RelativeLayout) objArr[35];
        RelativeLayout relativeLayout13 = (RelativeLayout) objArr[49];
        NestedScrollView nestedScrollView = (NestedScrollView) objArr[8];
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) objArr[7];
        Switch ageConfirmationSwitch = (Switch) objArr[57];
        Switch audioContentSwitch = (Switch) objArr[47];
        Switch emailNotificationSwitch = (Switch) objArr[14];
        Switch explicitSwitch = (Switch) objArr[33];
        Switch mobileNotificationSwitch = (Switch) objArr[19];
        Switch parentalControlSwitch = (Switch) objArr[38];
        Switch videoContentSwitch = (Switch) objArr[52];
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArr[56];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) objArr[55];
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) objArr[44];
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) objArr[45];
        AppCompatTextView appCompatTextView5 = (AppCompatTextView) objArr[12];
        AppCompatTextView appCompatTextView6 = (AppCompatTextView) objArr[13];
        AppCompatTextView appCompatTextView7 = (AppCompatTextView) objArr[30];
        AppCompatTextView appCompatTextView8 = (AppCompatTextView) objArr[31];
        TextView textView = (TextView) objArr[53];
        TextView textView2 = (TextView) objArr[27];
        TextView textView3 = (TextView) objArr[20];
        TextView textView4 = (TextView) objArr[9];
        TextView textView5 = (TextView) objArr[34];
        AppCompatTextView appCompatTextView9 = (AppCompatTextView) objArr[23];
        TextView textView6 = (TextView) objArr[25];
        AppCompatTextView appCompatTextView10 = (AppCompatTextView) objArr[17];
        AppCompatTextView appCompatTextView11 = (AppCompatTextView) objArr[18];
        AppCompatTextView appCompatTextView12 = (AppCompatTextView) objArr[36];
        AppCompatTextView appCompatTextView13 = (AppCompatTextView) objArr[37];
        AppCompatTextView appCompatTextView14 = (AppCompatTextView) objArr[51];
        // Slot 3 has no id entry; the blur view is bound only if it exists.
        Object blurView = objArr[3];
        if (blurView != null) {
            BlurViewBinder2.bind((View) blurView);
        }
        ((LinearLayout) objArr[1]).setTag(null);
        // Slot 5 has no id entry either; if it is null the whole placeholder check below is
        // skipped.
        Object placeholderObject = objArr[5];
        placeholderCheck:
        if (placeholderObject != null) {
            View placeholderView = (View) placeholderObject;
            // Holds the id being checked, so after a break it names the first child that could not
            // be found.
            int missingId;
            // Every child of the placeholder layout must be present; the first absent one is reported.
            missingView:
            {
                // Children are checked in a fixed order, llView1 first; if llView1 and llView2
                // exist but view1 does not, missingId ends as R.id.view1 and the throw below names
                // it.
                missingId = R.id.llView1;
                // A non-null result of the wrong type would throw ClassCastException here; only a
                // null result breaks out.
                if ((LinearLayout) ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.llView2;
                if ((LinearLayout) ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view1;
                // From view1 on, only presence is tested, not type.
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                // Ids after view1 follow string order, so view10 through view19 are checked before
                // view2.
                missingId = R.id.view10;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view11;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view12;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view13;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view14;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view15;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view16;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view17;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view19;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view2;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view20;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view21;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view3;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view4;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view5;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view6;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view7;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.view8;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                // view9 is the last check; passing it means every listed child exists.
                missingId = R.id.view9;
                if (ViewFinder.findChildViewById(placeholderView, missingId) == null) {
                    break missingView;
                }
                // All 22 children were found; the cast requires the placeholder root to be a
                // ConstraintLayout and throws ClassCastException otherwise.
                ConstraintLayout placeholderLayout = (ConstraintLayout) placeholderView;
                // Jumps past the throw, so the constructor continues with slot 2.
                break placeholderCheck;
            }
            // Reached only through break missingView; resolves the absent id to its resource name
            // for the message.
            String resourceName = placeholderView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ((RelativeLayout) objArr[2]).setTag(null);
        // Slot 6 is filled through sIncludes with the layout_progress binding.
        ResourceBindingBase resourceBindingBase = (ResourceBindingBase) objArr[6];
        this.progressBinding = resourceBindingBase;
        if (resourceBindingBase != null) {
            // Registers the include as a child binding of this one; a null include skips this.
            setContainedBinding(resourceBindingBase);
        }
        // contentLayout is an inherited field; its tag is cleared like the other bound views.
        this.contentLayout.setTag(null);
        // Stores this binding as the root view's dataBinding tag.
        view.setTag(R.id.dataBinding, this);
        // Called last, after every field is assigned, since p reaches progressBinding.
        p();
    }

    @Override
    public final void h() {
        // Clears only this binding's flags under the lock; the include is handled after the lock
        // is released.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Passes on to the included binding through its j method.
        this.progressBinding.j();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            // A pending change of its own returns true without asking the include.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise the include decides, so a pending change there also counts as pending here.
        return this.progressBinding.o();
    }

    @Override
    public final void p() {
        // Synchronized so this write does not interleave with the reads and writes in o and h.
        synchronized (this) {
            // 1 replaces the initial -1; o only tests for nonzero.
            this.mDirtyFlags = 1L;
        }
        // Invalidates the include first, then calls v for this binding.
        this.progressBinding.p();
        v();
    }
}
