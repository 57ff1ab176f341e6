/*
 * Base for the item_settings row binding. It exposes the arrow image and label views and four
 * public variables: label text, icon, an Integer value and an IndexCallback, whose setters
 * subclasses implement. inflate() builds the row through the data binding library with the default
 * component.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.callbacks.IndexCallback;
import com.lanrilor.ui.shared.view.CustomTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class ItemSettingsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final AppCompatImageView arrowView;
    public final CustomTextView labelView;
    public IndexCallback settingsHandler;
    public String text;
    public Integer value;
    public Drawable icon;

    /**
     * The first image view argument is not stored; arrowView is the second one.
     */
    public ItemSettingsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageItemSettingsArrow, AppCompatImageView arrowView, CustomTextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.arrowView = arrowView;
        this.labelView = labelView;
    }

    public abstract void setText(String text);

    public abstract void setIcon(Drawable icon);

    public abstract void setValue(Integer value);

    public abstract void setHandler(IndexCallback handler);

    public static ItemSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed straight through to the inflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
