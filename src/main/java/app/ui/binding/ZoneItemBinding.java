/*
 * Abstract binding for a zone list item that keeps its image, name text and color views, plus the
 * listener, zone and title bound to them; the setters are left to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ZoneSelectCallback;
import com.lanrilor.data.model.zone.ZoneContent;
import com.lanrilor.ui.shared.view.CustomTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

/**
 * Base class for zone item binding.
 */
public abstract class ZoneItemBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    // Data Binding Fields
    public final AppCompatImageView imageView;

    public final CustomTextView nameView;

    public final View colorView;

    /**
     * All three variables stay null until their setters store a value.
     */
    public ZoneSelectCallback listener;

    public ZoneContent zone;

    public String title;

    public abstract void setListener(ZoneSelectCallback listener);

    public abstract void setZone(ZoneContent zone);

    public abstract void setTitle(String title);

    public ZoneItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, AppCompatImageView imageView, CustomTextView nameView, View colorView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
        this.colorView = colorView;
    }

    /**
     * Inflates item_zone with the default binding component and can attach it to root; the result
     * is cast to this type through generic inference, so the layout must produce a
     * ZoneItemBinding.
     */
    public static ZoneItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_zone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
