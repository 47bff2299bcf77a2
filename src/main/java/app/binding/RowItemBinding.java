/*
 * Keeps seven child views of a row as public final fields after passing the component and root
 * view to its superclass with a fixed 0. Parameter and field names differ, so a subclass must
 * follow this mapping: ivLeader goes to leftIcon, ivAction to rightIcon, ivWatchLater to
 * checkIcon, vSeparator to separatorView, llContent to contentLayout, rlItem to itemLayout and
 * txtTitle to titleView.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class RowItemBinding extends VariableFreeBinding {

    public final View separatorView;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final LinearLayoutCompat contentLayout;
    public final AppCompatImageView checkIcon;
    public final RelativeLayout itemLayout;
    public final TextView titleView;

    public RowItemBinding(
            Object bindingComponent,
            View rootView,
            View vSeparator,
            AppCompatImageView ivLeader,
            AppCompatImageView ivAction,
            LinearLayoutCompat llContent,
            AppCompatImageView ivWatchLater,
            RelativeLayout rlItem,
            TextView txtTitle
    ) {
        super(bindingComponent, rootView, 0);

        separatorView = vSeparator;
        leftIcon = ivLeader;
        rightIcon = ivAction;
        contentLayout = llContent;
        checkIcon = ivWatchLater;
        itemLayout = rlItem;
        titleView = txtTitle;
    }
}
