package app.ui.zone

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.ZoneSelectCallback
import app.ui.binding.BottomSheetZoneBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanrilor.data.model.zone.Zone
import com.lanrilor.data.model.zone.ZoneContent
import com.vinci.radio.R

/**
 * Lists the zone's entries in a three-column grid; choosing an entry, tapping "my position" or
 * tapping close all dismiss the sheet.
 */
class ZoneBottomSheetDialog(
    private val myContext: Context,
    private val zone: Zone?,
    private val adapter: ZoneAdapter,
    private val onZoneSelected: ((ZoneContent) -> Unit)?,
    private val onMyPositionClick: (() -> Unit)?,
    private val onCloseClick: (() -> Unit)?,
    private val cancelable: Boolean
) : BottomSheetDialog(myContext, 0), ZoneSelectCallback {

    private var showed = MutableLiveData(false)

    init {
        val inflater = LayoutInflater.from(myContext)

        val binding = BottomSheetZoneBinding.inflate(inflater, null, false)
        setCancelable(cancelable)
        if (zone!=null) {
            adapter.imagePath = zone.path.id
            // The adapter is passed in and may hold an earlier zone's entries, so it is cleared
            // before refilling.
            adapter.zones.clear()

            // Only entries with rva == 1 are listed.
            val zonsOfCurrentPlays = zone.content.filter { it.rva == 1 }
            adapter.zones.addAll(zonsOfCurrentPlays)

            adapter.notifyDataSetChanged()
        }

        binding.zoneList.layoutManager =
                GridLayoutManager(myContext, 3, GridLayoutManager.VERTICAL, false)
        binding.zoneList.adapter = adapter

        adapter.listener = this

        bindHideToggle(binding)
        binding.textBottomSheetZoneHide.setClickListener{
            // showed starts false and is only ever set to booleans, so it is never null here.
            showed.value = !showed.value!!
            bindHideToggle(binding)
        }
        binding.btnBottomSheetZoneMyPosition.setClickListener {
            onMyPositionClick?.invoke()
            dismiss()
        }
        // The close view is only shown when the sheet can be cancelled
        binding.viewBottomSheetZoneClose.visibility = if(cancelable) View.VISIBLE else View.GONE
        binding.viewBottomSheetZoneClose.setClickListener {
            onCloseClick?.invoke()
            dismiss()
        }
        // Every dismissal puts the flag back to false.
        setOnDismissListener { showed.value = false }
        binding.executePendingBindings()
        setContentView(binding.root)

        // This must follow setContentView, because the root has no parent before it. The sheet
        // opens fully expanded.
        val behavior = BottomSheetBehavior.from((binding.root.parent as View))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onZoneSelected(zoneContent: ZoneContent) {
        onZoneSelected?.invoke(zoneContent)
        dismiss()
    }

    private fun bindHideToggle(binding: BottomSheetZoneBinding) {
        binding.textBottomSheetZoneHide.text = myContext.getText(
            if (showed.value!!) R.string.bottom_sheet_zone_hide else R.string.bottom_sheet_zone_show
        )
        binding.mapImage.visibility = if (showed.value!!) View.VISIBLE else View.GONE
    }

}
