/*
 * Contract for zone and location state: boolean settings, zone labels and name, the current
 * Location, and LocationResponseHolder records that pair a zone with refresh and range values.
 * Plain getters, setNotified, setZoneName and setLocation are synchronous, while most writes and
 * most zone lookups are suspend functions that finish through their Continuation. findZone
 * resolves a Location to a holder, and selectZone picks a zone by integer id.
 */
package app.data.dao;

import android.location.Location;

import com.lanrilor.data.model.zone.Zone;
import com.lanrilor.data.model.zone.ZoneContent;
import com.lanrilor.data.model.zone.ZoneResponse;

import app.location.model.LocationResponseHolder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ZoneDao {

	/**
	 * The only flag here with no matching setter.
	 */
	boolean isLocationEnabled();

	boolean isAvailable();

	Object setAvailable(boolean yes, Continuation<? super Unit> continuation);

	boolean isZoneEnabled();

	boolean isExternal();

	Object setExternal(boolean yes, Continuation<? super Unit> continuation);

	boolean isWhiteZone();

	Object setWhiteZone(boolean yes, Continuation<? super Unit> continuation);

	boolean isAutoplay();

	Object setAutoplay(boolean yes, Continuation<? super Unit> continuation);

	void setNotified(boolean yes);

	boolean isDarkMode();

	Object setDarkMode(boolean yes, Continuation<? super Unit> continuation);

	/**
	 * Returns two strings as a Kotlin Pair; saveZoneLabels writes two strings named first and
	 * second.
	 */
	Pair<String, String> getZoneLabels();

	Object saveZoneLabels(String first, String second, Continuation<? super Unit> continuation);

	void setZoneName(String name);

	Object setAutoRefresh(boolean enable, Continuation<? super Unit> continuation);

	Object setRefreshEnabled(boolean enable, Continuation<? super Unit> continuation);

	Object saveHolder(LocationResponseHolder holder, Continuation<? super Unit> continuation);

	Object setZoneEnabled(boolean enable, Continuation<? super Unit> continuation);

	void setLocation(Location location);

	/**
	 * Synchronous list of holders, unlike getZoneHolder, which suspends and yields a single one.
	 */
	List<LocationResponseHolder> getZoneHolders();

	Object saveZoneContent(ZoneContent zone, Continuation<? super Unit> continuation);

	Object getZoneContent(Continuation<? super ZoneContent> continuation);

	Object getZoneResponse(Continuation<? super ZoneResponse> continuation);

	boolean hasLocation();

	Object getZoneHolder(Continuation<? super LocationResponseHolder> continuation);

	Object getZone(Continuation<? super Zone> continuation);

	Object updateHolder(LocationResponseHolder holder, Continuation<? super Unit> continuation);

	Object hasZone(Continuation<? super Boolean> continuation);

	Object findZone(Location location, Continuation<? super LocationResponseHolder> continuation);

	/**
	 * The id comes back boxed as an Integer through the continuation.
	 */
	Object getZoneId(Continuation<? super Integer> continuation);

	Object isZoneAvailable(Continuation<? super Boolean> continuation);

	Object selectZone(int zoneId, Continuation<? super Unit> continuation);
}
