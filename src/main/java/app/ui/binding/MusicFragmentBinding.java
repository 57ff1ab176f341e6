/*
 * Binds a MusicPlaylistsViewModel and a Glide RequestManager to the music playlists screen,
 * observing eight LiveData slots on the view model. A LiveData change arrives in onFieldChange,
 * and the setters and invalidateAll also set bits in pendingFlags and request a rebind.
 * executeBindings then takes the bits, re-registers and reads only the LiveData whose bits or
 * dependencies changed, and updates the matching views. The connect prompt and no-playlists
 * message are evaluated as a short-circuit chain that depends on isLoading. Clicks on four views
 * return through notifyClick, which calls the view model's refresh or connect logic.
 */
package app.ui.binding;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.view.util.UiUtils;
import app.state.LoadingState;
import app.ui.listeners.ClickListener;
import app.music.playlists.MusicAppController;
import app.music.playlists.MusicEventHandler;
import app.music.playlists.MusicPlaylistsViewModel;

import com.bumptech.glide.RequestManager;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.vinci.radio.BR;

/**
 * Binding for the music playlists screen. Flag bits 0x1 to 0x80 follow the LiveData local field
 * ids 0 to 7, 0x100 is the glide, 0x200 the presenter, and 0x400 a full rebind. Bits 0x800 to
 * 0x4000 only record which branch a pass took.
 */
public class MusicFragmentBinding extends ScreenToolbarBinding implements ClickListener.ClickCallback {

    /**
     * Maps the ids of two views to binding slots 10 and 11, which are passed last to the
     * superclass constructor.
     */
    public static final SparseIntArray viewIdSparseArray;
    public final View.OnClickListener callbackFour;
    public final View.OnClickListener callbackOne;
    public final View.OnClickListener callbackThree;
    public final View.OnClickListener callbackTwo;
    // Dirty flag bits select which bindings are re-evaluated on the next pass.
    public long pendingFlags;
    public final ConstraintLayout rootLayout;


    public MusicFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots are mapped; slot 0 is the root ConstraintLayout kept here, and the rest go
        // to the superclass along with a count of eight observed local fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdSparseArray));
    }

    private MusicFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8,
                (CustomImageButton) bindings[9],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[6],
                (CustomProgressBar) bindings[2],
                (RecyclerView) bindings[7],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[5],
                (CustomToolbar) bindings[1],
                (View) bindings[11],
                (View) bindings[10]);
        // -1 marks everything dirty during construction, until invalidateAll narrows it to the
        // full-rebind bit.
        this.pendingFlags = -1L;
        this.backButton.setTag(null);
        this.headerImage.setTag(null);
        this.footerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.emptyText.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.callbackFour = new ClickListener(this, 4);
        this.callbackOne = new ClickListener(this, 1);
        this.callbackTwo = new ClickListener(this, 2);
        this.callbackThree = new ClickListener(this, 3);
        // This must run after the listeners are created, because the first pass attaches them to
        // views.
        this.invalidateAll();
    }

    @Override
    public final void notifyClick(int sourceId, View view) {
        MusicPlaylistsViewModel musicPlaylistsViewModel;
        switch (sourceId) {
            default:
                break;
            case 4:
                musicPlaylistsViewModel = this.presenter;
                if (musicPlaylistsViewModel != null) {
                    musicPlaylistsViewModel.refresh();
                    break;
                }
                break;
            case 3:
                musicPlaylistsViewModel = this.presenter;
                if (musicPlaylistsViewModel != null) {
                    // areEqual with Boolean.TRUE treats a null isLoading value as not loading, so
                    // the reset is skipped.
                    if (Intrinsics.areEqual(musicPlaylistsViewModel.isLoading.getValue(), Boolean.TRUE)) {
                        musicPlaylistsViewModel.connectionState.setValue(LoadingState.LoadingInitial.INSTANCE);
                    }
                    MusicAppController appController = musicPlaylistsViewModel.playerController;
                    if (appController == null) {
                        break;
                    }
                    appController.connect(new MusicEventHandler(musicPlaylistsViewModel));
                    break;
                }
                break;
            case 2:
                musicPlaylistsViewModel = this.presenter;
                if (musicPlaylistsViewModel != null) {
                    musicPlaylistsViewModel.refresh();
                    break;
                }
                break;
            case 1:
                musicPlaylistsViewModel = this.presenter;
                if (musicPlaylistsViewModel != null) {
                    musicPlaylistsViewModel.refresh();
                    break;
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            // The flags are taken and cleared under the lock, so a change that arrives during the
            // pass sets new bits and triggers another pass.
            this.pendingFlags = 0x0L;
        }
        RequestManager glide = this.glide;
        MusicPlaylistsViewModel presenter = this.presenter;
        // 0x720 also includes the glide bit, because the header image load depends on the
        // RequestManager as well as on errorInfo.
        long pendingFlags2 = pendingFlags & 0x720L;
        Boolean noValue = null;
        boolean emptyState;
        List playlists;
        Spanned unescapedString2;
        String unescapedString;
        int errorImage;
        boolean loading;
        boolean notLoading;
        boolean notLoading2;
        boolean contains;
        // When none of bits 0x1 to 0x400 is set, every derived value keeps its default and no
        // LiveData is re-registered in this block.
        if ((0x7FFL & pendingFlags) != 0x0L) {
            // Each block below runs for its own field bit or for 0x600 (presenter or full rebind).
            // It then re-registers that local field id so observation follows the current
            // presenter's LiveData.
            if ((pendingFlags & 0x601L) != 0x0L) {
                LiveData<Boolean> statusContainer;
                if (presenter != null) {
                    statusContainer = presenter.showEmptyState;
                } else {
                    statusContainer = null;
                }
                this.updateLiveDataRegistration(0, statusContainer);
                // The value is negated, so a null or false showEmptyState yields true for the
                // progress bar's visibility, and true yields false.
                emptyState = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(statusContainer != null ? statusContainer.getValue() : null));
            } else {
                emptyState = false;
            }
            if ((pendingFlags & 0x602L) != 0x0L) {
                LiveData status;
                if (presenter != null) {
                    status = presenter.playlists;
                } else {
                    status = null;
                }
                this.updateLiveDataRegistration(1, status);
                if (status != null) {
                    playlists = (List) status.getValue();
                } else {
                    playlists = null;
                }
                if (playlists != null) {
                    // A null list gives false, the same as a non-empty list. Only a present, empty
                    // list passes true to the RecyclerView's visibility.
                    contains = playlists.isEmpty();
                } else {
                    contains = false;
                }
            } else {
                playlists = null;
                contains = false;
            }
            if ((pendingFlags & 0x608L) != 0x0L) {
                LiveData subtitle;
                if (presenter != null) {
                    subtitle = presenter.title;
                } else {
                    subtitle = null;
                }
                this.updateLiveDataRegistration(3, subtitle);
                String s;
                if (subtitle != null) {
                    s = (String) subtitle.getValue();
                } else {
                    s = null;
                }
                // The title LiveData is rendered as HTML into the subtitle view. API 24 and later
                // use the overload that takes flags, and older versions use the single-argument
                // form.
                unescapedString2 = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(s, 63) : Html.fromHtml(s);
            } else {
                unescapedString2 = null;
            }
            if (pendingFlags2 != 0x0L) {
                LiveData title;
                if (presenter != null) {
                    title = presenter.errorInfo;
                } else {
                    title = null;
                }
                this.updateLiveDataRegistration(5, title);
                Pair k;
                if (title != null) {
                    k = (Pair) title.getValue();
                } else {
                    k = null;
                }
                // The text is taken only if the errorInfo or presenter/full bits are set. When
                // only the glide bit is set, this stays null, but titleText is not updated in that
                // case anyway.
                unescapedString = (pendingFlags & 0x620L) != 0x0L && k != null ? (String) k.getSecond() : null;
                // The Pair's first element is the image resource passed to loadImage, and a null
                // Pair or element becomes 0.
                errorImage = ViewDataBinding.safeUnbox(k != null ? (Integer) k.getFirst() : null);
            } else {
                unescapedString = null;
                errorImage = 0;
            }
            if ((pendingFlags & 0x640L) != 0x0L) {
                LiveData loadingData;
                if (presenter != null) {
                    loadingData = presenter.isLoading;
                } else {
                    loadingData = null;
                }
                this.updateLiveDataRegistration(6, loadingData);
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                // Both loading and notLoading come from the same value, so backButton gets the
                // opposite of footerImage and emptyText.
                notLoading = ViewDataBinding.safeUnbox(!loading);
            } else {
                loading = false;
                notLoading = false;
            }
            // The chain mask covers isLoading under id 7, showConnectPrompt (0x10),
            // showNoPlaylistsMessage (0x4), and the presenter and full-rebind bits. A change in
            // any of these recomputes the whole subtitle visibility chain.
            long pendingFlags3 = pendingFlags & 0x694L;
            if (pendingFlags3 != 0x0L) {
                LiveData loading2;
                if (presenter != null) {
                    loading2 = presenter.isLoading;
                } else {
                    loading2 = null;
                }
                // The same isLoading LiveData is also registered under id 6 above. This id 7
                // registration feeds only the connect and no-playlists chain.
                this.updateLiveDataRegistration(7, loading2);
                notLoading2 = !ViewDataBinding.safeUnbox(loading2 != null ? (Boolean) loading2.getValue() : null);
                if (pendingFlags3 != 0x0L) {
                    // The branch bit records whether the connect prompt must be read. 0x2000 is
                    // set only while loading, because not loading already makes showConnect true.
                    if (notLoading2) {
                        pendingFlags |= 0x4000L;
                    } else {
                        pendingFlags |= 0x2000L;
                    }
                }
            } else {
                notLoading2 = false;
            }
        } else {
            unescapedString2 = null;
            playlists = null;
            unescapedString = null;
            errorImage = 0;
            emptyState = false;
            loading = false;
            notLoading2 = false;
            contains = false;
            notLoading = false;
        }
        boolean showConnect;
        // showConnectPrompt is read, and registered under id 4, only on the loading branch. On the
        // other branch its registration is left untouched.
        if ((pendingFlags & 0x2000L) != 0x0L) {
            LiveData<Boolean> connectPrompt;
            if (presenter != null) {
                connectPrompt = presenter.showConnectPrompt;
            } else {
                connectPrompt = null;
            }
            this.updateLiveDataRegistration(4, connectPrompt);
            showConnect = ViewDataBinding.safeUnbox(connectPrompt != null ? connectPrompt.getValue() : null);
        } else {
            showConnect = false;
        }
        long pendingFlags4 = pendingFlags & 0x694L;
        if (pendingFlags4 != 0x0L) {
            if (notLoading2) {
                // This completes the short-circuit: showConnect is not-loading OR
                // showConnectPrompt. Example: isLoading false gives true without reading the
                // prompt.
                showConnect = true;
            }
            if (pendingFlags4 != 0x0L) {
                if (showConnect) {
                    pendingFlags |= 0x1000L;
                } else {
                    // Bit 0x800 means showConnect was false, so the no-playlists message is the
                    // only remaining operand to read.
                    pendingFlags |= 0x800L;
                }
            }
        } else {
            showConnect = false;
        }
        boolean noPlaylistsMessage;
        if ((pendingFlags & 0x800L) != 0x0L) {
            LiveData<Boolean> noPlaylists;
            if (presenter != null) {
                noPlaylists = presenter.showNoPlaylistsMessage;
            } else {
                noPlaylists = null;
            }
            this.updateLiveDataRegistration(2, noPlaylists);
            // Read and registered under id 2 only when showConnect is false. A null LiveData or
            // value unboxes to false.
            noPlaylistsMessage = ViewDataBinding.safeUnbox(noPlaylists != null ? noPlaylists.getValue() : noValue);
        } else {
            noPlaylistsMessage = false;
        }
        long pendingFlags5 = pendingFlags & 0x694L;
        // The value passed for subtitleText is true only when every operand is false. Example:
        // isLoading true, showConnectPrompt false and showNoPlaylistsMessage true give showConnect
        // false, then bit 0x800, then false here.
        boolean subtitleHidden = pendingFlags5 != 0x0L ? !(showConnect ? true : noPlaylistsMessage) : false;
        if ((pendingFlags & 0x640L) != 0x0L) {
            UiUtils.bindVisibility(this.backButton, loading);
            UiUtils.bindVisibility(this.footerImage, notLoading);
            UiUtils.bindVisibility(this.emptyText, notLoading);
        }
        // Listeners and toolbar insets are applied only on a full rebind, because they depend on
        // no observed data.
        if ((0x400L & pendingFlags) != 0x0L) {
            UiUtils.setOnClick(this.backButton, this.callbackFour);
            UiUtils.setOnClick(this.footerImage, this.callbackTwo);
            UiUtils.setOnClick(this.subtitleText, this.callbackThree);
            UiUtils.setOnClick(this.emptyText, this.callbackOne);
            UiUtils.applyInsets(this.toolbar, false, true, false, false);
        }
        // The header image reloads when errorInfo, the presenter or the glide instance changes.
        // The ic_music drawable is passed alongside the resource id.
        if ((0x720L & pendingFlags) != 0x0L) {
            ImageView headerImage = this.headerImage;
            UiUtils.loadImage(headerImage, errorImage, AppCompatResources.getDrawable(headerImage.getContext(), R.drawable.ic_music), glide);
        }
        if ((pendingFlags & 0x601L) != 0x0L) {
            UiUtils.bindVisibility(this.progressBar, emptyState);
        }
        if ((pendingFlags & 0x602L) != 0x0L) {
            UiUtils.setItems(this.recyclerView, playlists);
            UiUtils.bindVisibility(this.recyclerView, contains);
        }
        if ((0x620L & pendingFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, unescapedString);
        }
        if ((pendingFlags & 0x608L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, unescapedString2);
        }
        if (pendingFlags5 != 0x0L) {
            UiUtils.bindVisibility(this.subtitleText, subtitleHidden);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int param) {
        boolean b = false;
        switch (localFieldId) {
            case 7:
                MutableLiveData witness = (MutableLiveData) localFieldObj;
                if (param == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x80L;
                        b = true;
                    }
                }
                return b;
            case 6:
                witness = (MutableLiveData) localFieldObj;
                if (param == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x40L;
                        b = true;
                    }
                }
                return b;
            case 5:
                witness = (MutableLiveData) localFieldObj;
                if (param == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x20L;
                        b = true;
                    }
                }
                return b;
            case 4:
                LiveData witness2 = (LiveData) localFieldObj;
                if (param == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x10L;
                        b = true;
                    }
                }
                return b;
            case 3:
                witness = (MutableLiveData) localFieldObj;
                if (param == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x8L;
                        b = true;
                    }
                }
                return b;
            case 2:
                witness2 = (LiveData) localFieldObj;
                if (param == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x4L;
                        b = true;
                    }
                }
                return b;
            case 1:
                witness = (MutableLiveData) localFieldObj;
                if (param == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x2L;
                        b = true;
                    }
                }
                return b;
            case 0:
                witness2 = (LiveData) localFieldObj;
                if (param == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x1L;
                        b = true;
                    }
                }
                return b;
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x400 replaces any partial bits, because a full rebind already
            // re-evaluates every block.
            this.pendingFlags = 1024L;
        }
        this.requestRebind();
    }

    @Override
    public void setGlide(RequestManager glide) {
        this.glide = glide;
        synchronized (this) {
            // Only the header image block depends on glide, through the 0x720 mask.
            this.pendingFlags |= 0x100L;
        }
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    @Override
    public void setPresenter(MusicPlaylistsViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // The presenter bit is part of every block mask, so a new view model re-registers and
            // re-reads all LiveData on the next pass.
            this.pendingFlags |= 0x200L;
        }
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }

    static {
        viewIdSparseArray = new SparseIntArray();
        MusicFragmentBinding.viewIdSparseArray.put(R.id.viewMusicFragmentTop, 10);
        MusicFragmentBinding.viewIdSparseArray.put(R.id.viewMusicFragmentStatusContainer, 11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.glide == variableId) {
            setGlide((RequestManager) variable);
        } else if (BR.viewModel == variableId) {
            setPresenter((MusicPlaylistsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
