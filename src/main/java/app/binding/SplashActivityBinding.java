/*
 * Binds the splash screen: a RelativeLayout with an animated splash image, version text, an ad
 * template with a close icon, a progress panel with texts and bar, three buttons and a story
 * panel, plus an included progress layout. The public constructor maps 15 slots, using sIncludes
 * so slot 1 receives the included layout's binding. The private constructor then passes that
 * binding to the superclass. Every lifecycle method covers both this binding and the included one:
 * hasPendingBindings checks both, executeBindings clears its own flags and then runs the included
 * binding, invalidateAll invalidates both, and setLifecycleOwner forwards the owner. The
 * constructor ends by linking the included binding as contained and calling invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.ixtania.myplay.activity.R;

public final class SplashActivityBinding extends ProgressBaseBinding {


    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Sized to the same 15 slots the bindings array uses.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Inside the view in slot 0, the include tagged layout_progress is inflated from
        // R.layout.layout_progress and its binding placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_progress"}, new int[]{1}, new int[]{R.layout.layout_progress});
        sViewsWithIds = new SparseIntArray();
        // Plain views take slots 2 to 14, after the outer view in slot 0 and the included binding
        // in slot 1.
        sViewsWithIds.put(R.id.imgSplash, 2);
        sViewsWithIds.put(R.id.tvVersion, 3);
        sViewsWithIds.put(R.id.nativeTemplateView, 4);
        sViewsWithIds.put(R.id.ivCloseAd, 5);
        sViewsWithIds.put(R.id.clProgressView, 6);
        sViewsWithIds.put(R.id.tvWillBack, 7);
        sViewsWithIds.put(R.id.tvProgress, 8);
        sViewsWithIds.put(R.id.pb, 9);
        sViewsWithIds.put(R.id.loadNativeBtn, 10);
        sViewsWithIds.put(R.id.showNativeBtn, 11);
        sViewsWithIds.put(R.id.hideNativeBtn, 12);
        sViewsWithIds.put(R.id.clStoryV2, 13);
        sViewsWithIds.put(R.id.tvStoryV2, 14);
    }

    public long mDirtyFlags;


    public SplashActivityBinding(final View root, final DataBindingComponent bindingComponent)
    {
        // Unlike the other bindings, sIncludes is passed here, so slot 1 holds a binding object
        // rather than a view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SplashActivityBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
    {
        // Slot 1 must hold a ResourceBindingBase or this cast throws ClassCastException.
        super(bindingComponent, root, (ResourceBindingBase) bindings[1]);
        this.mDirtyFlags = -1L;

        android.widget.RelativeLayout mboundView0;
        final RelativeLayout clProgressView;
        final ConstraintLayout clStoryV2;
        final Button hideNativeBtn;
        final LottieAnimationView imgSplash;
        final ImageView ivCloseAd;
        final Button loadNativeBtn;
        final TemplateView nativeTemplateView;
        final ProgressBar pb;
        final Button showNativeBtn;
        final TextView tvProgress;
        final TextView tvStoryV2;
        final TextView tvVersion;
        final TextView tvWillBack;
        mboundView0 = (android.widget.RelativeLayout)bindings[0];
        clProgressView = (RelativeLayout)bindings[6];
        clStoryV2 = (ConstraintLayout)bindings[13];
        hideNativeBtn = (Button)bindings[12];
        imgSplash = (LottieAnimationView)bindings[2];
        ivCloseAd = (ImageView)bindings[5];
        loadNativeBtn = (Button)bindings[10];
        nativeTemplateView = (TemplateView)bindings[4];
        pb = (ProgressBar)bindings[9];
        showNativeBtn = (Button)bindings[11];
        tvProgress = (TextView)bindings[8];
        tvStoryV2 = (TextView)bindings[14];
        tvVersion = (TextView)bindings[3];
        tvWillBack = (TextView)bindings[7];










        // Clears the outer view's plain tag; the binding is stored under the keyed dataBinding tag
        // below.
        mboundView0.setTag((java.lang.Object)null);

        // setContainedBinding links the included binding to this one so its rebind requests go
        // through this binding; it is skipped when includedBinding is null.
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        root.setTag(R.id.dataBinding, this);
        // Sets the flags and also invalidates the included binding, so both have a pass pending
        // after construction.
        invalidateAll();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flags at 0, this binding still reports pending work while the included
        // layout has some.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

        // Runs the included binding's pass after the own flags are reset, so one call brings both
        // up to date.
        executeBindingsOn(includedBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true; this class uses 2 where the item
            // bindings use 1.
            mDirtyFlags = 2;
        }
        // The included binding is invalidated before the rebind request, so the single scheduled
        // pass also reaches it through executeBindingsOn.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included progress layout uses the same lifecycle as the splash
        // layout.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }
}
