package app.callbacks;

import app.location.model.LocationResponseHolder;
import com.lanrilor.data.model.zone.ZoneContent;

/**
 * Reports a zone change with its position, a toggle state, and location results.
 */
public interface ZoneCallback {

    void onZoneChanged(ZoneContent item, int position);
    void onToggled(boolean isOn);
    /** Optional: listeners that use location results override it, the others ignore them. */
    default void onResult(LocationResponseHolder holder) {
    }

}
