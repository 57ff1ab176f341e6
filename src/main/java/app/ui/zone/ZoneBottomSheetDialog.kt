/*
 * Shows a bottom sheet that lists a zone's entries in a three-column grid and reports the entry
 * that is picked. The dialog registers itself as the adapter's item listener, so a tap comes back
 * to onZoneSelected, which forwards the entry to the caller and dismisses the sheet. The showed
 * flag drives the title text and the map visibility through bindHideToggle, and it is reset
 * whenever the sheet closes.
 */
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
import unnamed.DialogDismissLambda

class ZoneBottomSheetDialog(
    private val myContext: Context,
    private val zone: Zone?,
    private val adapter: ZoneAdapter,
    private val onZoneSelected: ((ZoneContent) -> Unit)?,
    @JvmField val onConfirm: (() -> Unit)?,
    @JvmField val onDismiss: (() -> Unit)?,
    private val cancelable: Boolean
) : BottomSheetDialog(myContext, 0), ZoneSelectCallback {

    /**
     * Starts as false. bindHideToggle reads it with !!, so it must never be set to null.
     */
    @JvmField val showed = MutableLiveData(false)

    init {
        val inflater = LayoutInflater.from(myContext)

        val binding = BottomSheetZoneBinding.inflate(inflater, null, false)
        setCancelable(cancelable)
        if (zone!=null) {
            adapter.imagePath = zone.path.image
            adapter.zones.clear()

            // Only entries whose rva is 1 reach the list. With a null zone, the adapter keeps
            // whatever it already held.
            val zonsOfCurrentPlays = zone.content.filter { it.rva == 1 }
            adapter.zones.addAll(zonsOfCurrentPlays)

            adapter.notifyDataSetChanged()
        }

        binding.zoneList.layoutManager =
                GridLayoutManager(myContext, 3, GridLayoutManager.VERTICAL, false)
        binding.zoneList.adapter = adapter

        adapter.zoneItemListener = this

        // Runs once at build time while showed is false, so the title starts with the show text
        // and the map is hidden.
        bindHideToggle(binding)
        binding.titleView.setOnClickListener {
            ToggleOnboardingAction(this, binding).invoke()
        }
        binding.closeButton.setOnClickListener {
            DialogDismissLambda(0, this).invoke()
        }
        // The close view is only shown when the sheet can be cancelled
        binding.subHeaderView.visibility = if(cancelable) View.VISIBLE else View.GONE
        binding.subHeaderView.setOnClickListener {
            DialogDismissLambda(1, this).invoke()
        }
        // Every dismissal puts the flag back to false and tells the caller the sheet closed.
        setOnDismissListener {
            showed.value = false
            ViewDismissListener(this).onDismiss(it)
        }
        binding.executePendingBindings()
        setContentView(binding.root)

        // The root only has a parent after setContentView, so this lookup must come after it.
        // Setting the state to expanded opens the sheet fully instead of at its peek height.
        val behavior = BottomSheetBehavior.from((binding.root.parent as View))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onZoneSelected(zoneContent: ZoneContent) {
        onZoneSelected?.invoke(zoneContent)
        // Dismissing fires the dismiss listener, which resets showed to false.
        dismiss()
    }

    fun bindHideToggle(binding: BottomSheetZoneBinding) {
        binding.titleView.text = myContext.getText(
            if (showed.value!!) R.string.bottom_sheet_zone_hide else R.string.bottom_sheet_zone_show
        )
        binding.mapImage.visibility = if (showed.value!!) View.VISIBLE else View.GONE
    }

}
