/*
 * Abstract data binding for a content item view. It keeps one image view and four text views
 * handed in by a generated subclass, and declares the Content and InfoCallback variables whose
 * setters that subclass must supply.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.callbacks.InfoCallback;
import com.lanrilor.data.model.info.Content;

public abstract class ContentItemBinding extends ViewDataBinding {

    /**
     * Constant 0, assigned in the static block below rather than at the declaration.
     */
    public static final int NONE;

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView descriptionText;

    public final AppCompatTextView actionText;

    public final AppCompatTextView footerText;

    public Content content;

    public InfoCallback contentViewModel;

    static {
        NONE = 0;
    }

    public ContentItemBinding(Object component, View root, int index, AppCompatImageView imageView, AppCompatTextView title, AppCompatTextView description, AppCompatTextView actionText, AppCompatTextView footerText){
        // The third argument reaches ViewDataBinding as its count of observed field slots.
        super(component, root, index);

        this.imageView = imageView;
        this.titleText = title;
        this.descriptionText = description;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    public abstract void setContent(Content content);

    public abstract void setContentViewModel(InfoCallback viewModel);
}
