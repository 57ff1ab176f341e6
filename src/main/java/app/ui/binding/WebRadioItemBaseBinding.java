/*
 * Abstract data-binding base for a web radio list item with an image view and a name view. It
 * holds the Glide RequestManager, the WebRadio and the WebRadioCallback as public nullable fields,
 * and subclasses implement the three abstract setters for them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.callbacks.WebRadioCallback;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.webradio.WebRadio;

public abstract class WebRadioItemBaseBinding extends ViewDataBinding {
public static final int NO_ID = 0;
/**
 * All three variables may be null, so code reading them must check first.
 */
@Nullable
public RequestManager requestManager;
@Nullable
public WebRadio webRadio;
@Nullable
public WebRadioCallback presenter;
@NonNull
public final AppCompatImageView imageView;
@NonNull
public final AppCompatTextView nameView;

public WebRadioItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageView
        , AppCompatTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.nameView = nameView;
}

public abstract void setRequestManager(@Nullable RequestManager requestManager);

public abstract void setPresenter(@Nullable WebRadioCallback presenter);

public abstract void setWebRadio(@Nullable WebRadio webRadio);
}
