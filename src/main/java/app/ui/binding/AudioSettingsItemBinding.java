/*
 * Binds one audio-app settings row to a settings item, a Glide RequestManager and a callback. Each
 * setter stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * reads those bits and pushes only the affected values into the views. Bit 0x1 tracks the
 * RequestManager, 0x2 the settings item, 0x4 the callback and 0x8 a full rebind. The row, its
 * button and its trailing image each get a ClickListener whose number selects a case in
 * notifyClick, and every case forwards the current settings item to the callback.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.AudioAppsSettingsCallback;
import app.ui.listeners.ClickListener;
import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.AudioAppsSettingsItem;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class AudioSettingsItemBinding extends AudioAppSettingsItemBinding implements ClickListener.ClickCallback {

    /**
     * Maps the two views that are found by ID rather than by binding tag to slots 5 and 6 of the
     * seven-slot array that mapBindings fills; slots 0 to 4 come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintItemAudioSettingsStatus, 5);
        sViewsWithIds.put(R.id.viewPlayerAudioSpotifySeparator, 6);
    }

    // views
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener rootClickListener;
    public final View.OnClickListener iconClickListener;
    public final View.OnClickListener toggleClickListener;

    public AudioSettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout under root and returns seven views, placed by their tags
        // and by sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AudioSettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.lanrilor.ui.shared.view.CustomButton) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[6]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.button.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.arrowView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can later be looked
        // up from the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        toggleClickListener = new ClickListener(this, 3);
        // The numbers are the source ids that notifyClick switches on: 3 for the button (line
        // above), 1 for the row and 2 for the trailing image.
        rootClickListener = new ClickListener(this, 1);
        iconClickListener = new ClickListener(this, 2);
        // The mDirtyFlags initializer sets every bit and runs before this body; this call replaces
        // that with only the full-rebind bit 0x8. The first executeBindings therefore fills every
        // view and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Returns true while any bit is set, that is, after any setter or invalidateAll since the last
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Bit 0x1 appears only in the 0xb masks, so a new RequestManager makes the next pass reload
     * only the icon. The value is then announced through property id 9, and executeBindings is
     * scheduled.
     */
    @Override
    public void setItem(RequestManager Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Bit 0x2 makes the next pass refresh the title, the button and trailing-image visibility, the
     * radio drawable and the icon.
     */
    @Override
    public void setSettingsItem(AudioAppsSettingsItem SettingsItem) {
        this.settingsItem = SettingsItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * The callback is read at click time in notifyClick, so bit 0x4 is in none of executeBindings'
     * masks and no view is rebound for it.
     */
    @Override
    public void setPresenter(AudioAppsSettingsCallback Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    /**
     * Nothing in this binding is observed, so no field change can mark it dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means that a setter running during this
        // pass sets fresh bits and triggers another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RequestManager item = this.item;
        com.lanrilor.data.model.AudioAppsSettingsItem settingsItem = this.settingsItem;
        java.lang.String settingsItemName = null;
        android.graphics.drawable.Drawable booleanTrueViewBtnRadioOnDrawableViewBtnRadioOff = null;
        boolean settingsItemIsInstalled = false;
        int settingsItemLogo = 0;
        boolean settingsItemIsChecked = false;
        boolean settingsItemIsInstalledNot = false;

        // 0xb means item, settings item or full rebind. Example: after only setSettingsItem,
        // dirtyFlags is 0x2, so this block and the 0xa block both run. The 0x8 listener block is
        // skipped, and the icon still reloads.
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {

                    // With a null settings item, the name stays null and isInstalled and isChecked
                    // stay false. The title is then cleared, the button gets false, the trailing
                    // image gets true, and the off radio drawable is used.
                    if (settingsItem != null) {
                        // read settingsItem.name
                        settingsItemName = settingsItem.name;
                        // read settingsItem.isInstalled
                        settingsItemIsInstalled = settingsItem.isInstalled;
                        // read settingsItem.isChecked
                        settingsItemIsChecked = settingsItem.isChecked;
                    }
                    if((dirtyFlags & 0xaL) != 0) {
                        if(settingsItemIsChecked) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                // read !settingsItem.isInstalled
                settingsItemIsInstalledNot = !settingsItemIsInstalled;


                        // read settingsItem.isChecked ? ic_radio_on : ic_radio_off
                        booleanTrueViewBtnRadioOnDrawableViewBtnRadioOff = (AppCompatResources.getDrawable(((settingsItemIsChecked) ? (this.arrowView.getContext()) : (this.arrowView.getContext())), ((settingsItemIsChecked) ? (R.drawable.ic_radio_on) : (R.drawable.ic_radio_off))));
            }


                // Logo stays 0 without a settings item. It is read under 0xb, so a
                // RequestManager-only change still reloads the icon with the current logo.
                if (settingsItem != null) {
                    // read settingsItem.logo
                    settingsItemLogo = settingsItem.logo;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The button receives isInstalled and the trailing image receives its negation.
            app.util.CoroutineUtils.setVisible(this.button, settingsItemIsInstalled);
            this.arrowView.setImageDrawable(booleanTrueViewBtnRadioOnDrawableViewBtnRadioOff);
            app.util.CoroutineUtils.setVisible(this.arrowView, settingsItemIsInstalledNot);
            TextViewBindingAdapter.setText(this.titleText, settingsItemName);
        }
        // Listeners are attached only on a full rebind, because the three listener fields are
        // final and never change.
        if ((dirtyFlags & 0x8L) != 0) {
            app.util.CoroutineUtils.setOnClick(this.button, this.toggleClickListener);
            app.util.CoroutineUtils.setOnClick(this.arrowView, this.iconClickListener);
            app.util.CoroutineUtils.setOnClick(this.rootLayout, this.rootClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Passes the logo resource, the ic_music_menu drawable and the RequestManager to
            // loadIcon; that drawable is fetched again on each pass that reaches this line.
            app.core.ui.binding.adapters.ViewBindings.loadIcon(this.iconView, settingsItemLogo, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_music_menu), item);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void notifyClick(int sourceId, android.view.View callbackArg_0) {
        // settingsItem
        com.lanrilor.data.model.AudioAppsSettingsItem settingsItem = this.settingsItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        app.callbacks.AudioAppsSettingsCallback presenter = this.presenter;


        // All three sources call onSettingsItemSelected with the current settingsItem, which may
        // be null. With no callback set, a click does nothing.
        switch (sourceId) {
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSettingsItemSelected(settingsItem);
                }
                break;
            }
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSettingsItemSelected(settingsItem);
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSettingsItemSelected(settingsItem);
                }
                break;
            }
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for glide, audioApp or listener after routing the value to its setter. Any
     * other id returns false. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.glide == variableId) {
            setItem((RequestManager) variable);
        } else if (BR.audioApp == variableId) {
            setSettingsItem((AudioAppsSettingsItem) variable);
        } else if (BR.listener == variableId) {
            setPresenter((AudioAppsSettingsCallback) variable);
        } else {
            return false;
        }
        return true;
    }
}
