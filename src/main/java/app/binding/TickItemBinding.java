/*
 * Base for a row with a tick: it stores the image view ivTick, the LinearLayoutCompat container
 * and the TextView title given by the subclass, and passes 0 as the superclass's third argument.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class TickItemBinding extends VariableFreeBinding {
    public final AppCompatImageView ivTick;
    public final LinearLayoutCompat container;
    public final TextView title;

    public TickItemBinding(Object obj, View view, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat, TextView textView) {
        super(obj, view, 0);
        this.ivTick = appCompatImageView;
        this.container = linearLayoutCompat;
        this.title = textView;
    }
}
