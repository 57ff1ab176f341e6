/*
 * Declares the typed view fields of the zone bottom sheet and inflates the bottom_sheet_zone
 * layout through the data binding library, which builds the concrete subclass. The constructor
 * keeps six of the views it is given and drops the Space and two of the text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.ui.shared.view.CustomImageButton;
import com.lanrilor.ui.shared.view.CustomTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class BottomSheetZoneBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final CustomImageButton closeButton;
    public final AppCompatImageView mapImage;
    public final NestedScrollView scrollView;
    public final RecyclerView zoneList;
    public final CustomTextView titleView;
    public final AppCompatImageView subHeaderView;

    /**
     * closeButton holds the view passed as btnBottomSheetZoneMyPosition, titleView the one passed
     * as textBottomSheetZoneHide, and subHeaderView the one passed as viewBottomSheetZoneClose.
     */
    public BottomSheetZoneBinding(Object bindingComponent, View root, int localFieldCount, CustomImageButton btnBottomSheetZoneMyPosition, AppCompatImageView imageBottomSheetZoneMap, NestedScrollView scrollView, RecyclerView zoneList, Space spaceBottomSheetZoneBottom, CustomTextView textBottomSheetZoneHide, CustomTextView textBottomSheetZoneSubHeader, CustomTextView textBottomSheetZoneTitle, AppCompatImageView viewBottomSheetZoneClose) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = btnBottomSheetZoneMyPosition;
        this.mapImage = imageBottomSheetZoneMap;
        this.scrollView = scrollView;
        this.zoneList = zoneList;
        this.titleView = textBottomSheetZoneHide;
        this.subHeaderView = viewBottomSheetZoneClose;
    }

    public static BottomSheetZoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal() is generic, so the result needs no cast. attachToRoot is passed
        // straight through to the inflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_zone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
