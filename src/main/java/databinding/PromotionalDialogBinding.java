package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtania.myplay.activity.R;

/** View binding of promotional_dialog.xml (the TV promotion sheet). */
public final class PromotionalDialogBinding implements ViewBinding {
    @NonNull private final LinearLayoutCompat rootView;
    @NonNull public final ImageView ivTv;
    @NonNull public final LinearLayoutCompat llDescription;
    @NonNull public final LinearLayoutCompat llStartWatching;
    @NonNull public final TextView tvKnowHow;
    @NonNull public final TextView tvStep1Title;
    @NonNull public final TextView tvStep2Title;
    @NonNull public final TextView tvStep3Title;
    @NonNull public final TextView tvStep4Title;
    @NonNull public final TextView tvStep5Title;
    @NonNull public final TextView tvSubTitle;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvUpgradePlan;

    private PromotionalDialogBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
        ivTv = ViewBindings.findChildViewById(rootView, R.id.ivTv);
        llDescription = ViewBindings.findChildViewById(rootView, R.id.llDescription);
        llStartWatching = ViewBindings.findChildViewById(rootView, R.id.llStartWatching);
        tvKnowHow = ViewBindings.findChildViewById(rootView, R.id.tvKnowHow);
        tvStep1Title = ViewBindings.findChildViewById(rootView, R.id.tvStep1Title);
        tvStep2Title = ViewBindings.findChildViewById(rootView, R.id.tvStep2Title);
        tvStep3Title = ViewBindings.findChildViewById(rootView, R.id.tvStep3Title);
        tvStep4Title = ViewBindings.findChildViewById(rootView, R.id.tvStep4Title);
        tvStep5Title = ViewBindings.findChildViewById(rootView, R.id.tvStep5Title);
        tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
        tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        tvUpgradePlan = ViewBindings.findChildViewById(rootView, R.id.tvUpgradePlan);
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionalDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromotionalDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.promotional_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return new PromotionalDialogBinding((LinearLayoutCompat) root);
    }
}
