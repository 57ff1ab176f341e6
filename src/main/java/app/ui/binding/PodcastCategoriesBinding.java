/*
 * Binds a podcast categories screen to a PodcastViewModel. Three LiveData values (categoriesEmpty,
 * categories and nearbyLoadingInitial) drive an error group, a content group, a progress bar and a
 * RecyclerView's items. Each LiveData change arrives through onFieldChange and sets its own dirty
 * bit. executeBindings then takes and clears the flags under a lock, updates only the views whose
 * bits are set, and re-registers the observers in slots 0 to 2. The title text and the icon get
 * click listeners that both navigate to the same replay category screen.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.media.PodcastSource;
import app.state.UiEvent;
import app.podcast.viewmodel.PodcastViewModel;
import app.ui.listeners.ClickListener;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.vinci.radio.R;

import java.util.List;
import com.vinci.radio.BR;

public class PodcastCategoriesBinding extends PodcastListBinding implements ClickListener.ClickCallback {

    /**
     * Places the title text, error image and error text at indexes 7, 8 and 9 of the mapped array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final Group groupError;

    public final Group groupContent;

    public final ConstraintLayout rootLayout;

    public final View.OnClickListener reloadListener;

    public final View.OnClickListener replayListener;

    /**
     * Bits 1, 2 and 4 mark categoriesEmpty, categories and nearbyLoadingInitial changes. Bit 8
     * marks a new model and bit 16 a refresh from invalidateAll(). Bits 0x20 to 0x100 are only
     * ever set on the local copy in executeBindings(). The field starts at -1 so that every bit
     * is set.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.textPodcastCategoriesTitle, 7);
        VIEW_IDS.put(R.id.imagePodcastCategoriesError, 8);
        VIEW_IDS.put(R.id.textPodcastCategoriesError, 9);
    }

    public PodcastCategoriesBinding(DataBindingComponent component, View rootView){
        // mapBindings finds 10 views; index 0 is the root layout and indexes 5 and 6 are the error
        // and content groups.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 10, null, VIEW_IDS));
    }

    private PodcastCategoriesBinding(DataBindingComponent component, View rootView, Object[] objs){
        // 3 is the number of observed slots, one for each LiveData registered in executeBindings.
        super(component, rootView, 3, (AppCompatImageView) objs[8], (AppCompatImageView) objs[3], (CustomProgressBar) objs[1], (RecyclerView) objs[4], (AppCompatTextView) objs[9], (AppCompatTextView) objs[2], (AppCompatTextView) objs[7]);

        icon.setTag(null);

        rootLayout = (ConstraintLayout) objs[0];
        rootLayout.setTag(null);

        groupError = (Group) objs[5];
        groupError.setTag(null);

        groupContent = (Group) objs[6];
        groupContent.setTag(null);

        progressBar.setTag(null);

        recyclerView.setTag(null);

        titleText.setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        // In executeBindings, reloadListener (id 1) goes on titleText and replayListener (id 2)
        // goes on icon.
        reloadListener = new ClickListener(this, 1);
        replayListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings(){
        PodcastViewModel vm;
        boolean emptyData;
        LiveData<Boolean> emptyLive;
        Boolean categoriesEmptyValue;
        boolean categoriesEmpty;
        List data;
        int setGroupVisility;
        boolean loaded;
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps any bits set during this pass for
        // the next pass.
        synchronized(this){
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        vm = this.viewModel;

        // If none of bits 1 to 16 is set, every value stays at its default and no view below is
        // touched, since each later test includes one of those bits.
        if((dirtyFlags & 0x000000000000001fL) != 0){

            // 0x19 is bits 1, 8 and 16: categoriesEmpty is reread only when it changed, when the
            // model changed, or on a full refresh. A null model or value yields false.
            if((dirtyFlags & 0x0000000000000019L) != 0){
                emptyLive = vm != null ? vm.categoriesEmpty : null;
                updateLiveDataRegistration(0, emptyLive);
                categoriesEmptyValue = emptyLive != null ? emptyLive.getValue() : null;
                categoriesEmpty = ViewDataBinding.safeUnbox(categoriesEmptyValue);
            } else {
                emptyLive = null;
                categoriesEmptyValue = null;
                categoriesEmpty = false;
            }

            // 0x1a is bits 2, 8 and 16. data is null when there is no model or no value yet, and
            // that null is still passed to setItems.
            if((dirtyFlags & 0x000000000000001aL) != 0){
                LiveData dataLive = vm != null ? vm.categories : null;
                updateLiveDataRegistration(1, dataLive);
                data = dataLive != null ? (List) dataLive.getValue() : null;
            } else {
                data = null;
            }

            // 0x1d is bits 1, 4, 8 and 16. loaded holds the negation of nearbyLoadingInitial.
            if((dirtyFlags & 0x000000000000001dL) != 0){
                LiveData<Boolean> nearbyLoadingInitialLive = vm != null ? vm.nearbyLoadingInitial : null;
                updateLiveDataRegistration(2, nearbyLoadingInitialLive);
                loaded = !ViewDataBinding.safeUnbox(nearbyLoadingInitialLive != null ? nearbyLoadingInitialLive.getValue() : null);

                // Local bit 0x100 records that loaded is true. Bit 0x80 is set otherwise but
                // never read.
                if(loaded){
                    dirtyFlags |= 0x0000000000000100L;
                } else {
                    dirtyFlags |= 0x0000000000000080L;
                }

                // 0x1c is bits 4, 8 and 16. The progress bar is gone once loaded, i.e. it is shown
                // while nearbyLoadingInitial is true.
                if((dirtyFlags & 0x000000000000001cL) != 0){
                    emptyData = ViewDataBinding.safeUnbox(loaded);
                } else {
                    emptyData = false;
                }
            } else {
                loaded = false;
                emptyData = false;
            }
        } else {
            emptyLive = null;
            categoriesEmptyValue = null;
            data = null;
            categoriesEmpty = false;
            loaded = false;
            emptyData = false;
        }

        setGroupVisility = 0;
        // This rereads categoriesEmpty whenever loaded is true, because the block above may
        // have skipped it. Example: with only bit 4 set, categoriesEmpty was left false and
        // the error group would wrongly stay hidden.
        if((dirtyFlags & 0x0000000000000100L) != 0){
            if(vm != null){
                emptyLive = vm.categoriesEmpty;
            }
            updateLiveDataRegistration(0, emptyLive);
            categoriesEmpty = ViewDataBinding.safeUnbox(emptyLive != null ? emptyLive.getValue() : categoriesEmptyValue);
        }

        if((dirtyFlags & 0x000000000000001dL) != 0){
            // The error group shows only once loaded with no categories
            boolean showError = loaded ? categoriesEmpty : false;
            // For example, nearbyLoadingInitial false with categoriesEmpty true gives loaded true
            // and showError true, so setGroupVisility stays 0 (View.VISIBLE). nearbyLoadingInitial
            // true gives loaded false and 8 (View.GONE).
            if(showError){
                dirtyFlags |= 0x0000000000000040L;
            } else {
                dirtyFlags |= 0x0000000000000020L;
            }
            if(!showError){
                setGroupVisility = 8;
            }
        }

        // Bit 16 alone attaches the click listeners, so they are set once per invalidateAll() and
        // not on data changes.
        if((dirtyFlags & 0x0000000000000010L) != 0){
            app.util.CoroutineUtils.setOnClick(this.icon, this.replayListener);
            app.util.CoroutineUtils.setOnClick(this.titleText, this.reloadListener);
        }
        if((dirtyFlags & 0x000000000000001dL) != 0){
            this.groupError.setVisibility(setGroupVisility);
        }
        if((dirtyFlags & 0x0000000000000019L) != 0){
            // The content group follows categoriesEmpty on its own, independent of the nearby flag.
            app.util.CoroutineUtils.setVisible(this.groupContent, categoriesEmpty);
        }
        // 0x1c leaves out bit 1, so a change to categoriesEmpty alone does not touch the progress
        // bar.
        if((dirtyFlags & 0x000000000000001cL) != 0){
            app.util.CoroutineUtils.setVisible(this.progressBar, emptyData);
        }
        if((dirtyFlags & 0x000000000000001aL) != 0){
            app.util.CoroutineUtils.setItems(this.recyclerView, data);
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(this.dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Setting 16 replaces the initial -1. Bit 16 alone reaches every update, because every
            // test above includes it.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int index){
        // Case numbers are the registration slots: 0 is categoriesEmpty, 1 is categories and 2 is
        // nearbyLoadingInitial.
        switch(id){
            case 0:
                return onChangeItemsCategoriesEmpty((LiveData<Boolean>) obj, index);
            case 1:
                return onChangeItemsCategories((MutableLiveData) obj, index);
            case 2:
                return onChangeViewModelNearbyLoadingInitial((LiveData<Boolean>) obj, index);
        }
        return false;
    }

    private boolean onChangeItemsCategoriesEmpty(LiveData<Boolean> itemsCategoriesEmpty, int index){
        // Each handler accepts only change index 0, sets its own bit and returns true; other
        // indexes are left unhandled.
        if(index == 0){
            synchronized(this){
                this.dirtyFlags |= 0x0000000000000001L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemsCategories(MutableLiveData itemsCategories, int index){
        if(index == 0){
            synchronized(this){
                this.dirtyFlags |= 0x0000000000000002L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNearbyLoadingInitial(LiveData<Boolean> nearbyLoadingInitial, int index){
        if(index == 0){
            synchronized(this){
                this.dirtyFlags |= 0x0000000000000004L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void notifyClick(int setVisibility, View view){
        PodcastSource source;
        int reset = 0;
        PodcastViewModel vm;
        // Ids 1 and 2 run identical code. Without a view model nothing happens; otherwise the
        // screen navigates to CategoryFragment2 with the string podcasts_replay. Other ids return.
        if(setVisibility != 1){
            if(setVisibility != 2){
                return;
            }
            reset = 0;
            vm = this.viewModel;
            if(vm != null){
                reset = 1;
            }
            if(reset != 0){
                source = PodcastSource.REPLAY;
                UiEvent item = new UiEvent.CategoryFragment2("podcasts_replay");
                vm.navigate(item);
            }
            return;
        }
        reset = 0;
        vm = this.viewModel;
        if(vm != null){
            reset = 1;
        }
        if(reset != 0){
            source = PodcastSource.REPLAY;
            UiEvent item = new UiEvent.CategoryFragment2("podcasts_replay");
            vm.navigate(item);
        }
    }

    @Override
    public void setViewModel(PodcastViewModel model){
        this.viewModel = model;
        synchronized(this){
            // Bit 8 makes the next pass read all three LiveData values from the new model and move
            // the observers to them.
            this.dirtyFlags |= 0x0000000000000008L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((PodcastViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
