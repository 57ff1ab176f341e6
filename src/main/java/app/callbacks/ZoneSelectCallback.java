/*
 * Receives the ZoneContent that was selected from the list.
 */
package app.callbacks;

import com.lanrilor.data.model.zone.ZoneContent;

public interface ZoneSelectCallback {

    void onZoneSelected(ZoneContent item);

}
