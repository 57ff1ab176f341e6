/*
 * Immutable value holding a ZoneContent, integer refresh and range values, and an
 * IncidentLocation. equals, hashCode and toString each use all four fields in declaration order,
 * handling nulls in the two object fields, so two holders with equal fields compare equal and hash
 * alike.
 */
package app.location.model;

import com.lanrilor.data.model.location.IncidentLocation;
import com.lanrilor.data.model.zone.ZoneContent;

import kotlin.jvm.internal.Intrinsics;

/**
 * The holder object for a Zone and different parameters
 */
public final class LocationResponseHolder {
   public final ZoneContent zoneContent;
   public final int refresh;
   public final int range;
   public final IncidentLocation incident;

   public LocationResponseHolder(ZoneContent zoneContent, int refresh, int range, IncidentLocation incident) {
      this.zoneContent = zoneContent;
      this.refresh = refresh;
      this.range = range;
      this.incident = incident;
   }

   @Override
   public boolean equals(Object other) {
      // Identity returns true before any field is compared.
      if (this != other) {
         if (!(other instanceof LocationResponseHolder)) {
            return false;
         } else {
            LocationResponseHolder holder = (LocationResponseHolder)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
            if (!Intrinsics.areEqual(this.zoneContent, holder.zoneContent)) {
               return false;
            } else if (this.refresh != holder.refresh) {
               return false;
            } else if (this.range != holder.range) {
               return false;
            } else if (!Intrinsics.areEqual(this.incident, holder.incident)) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      ZoneContent zone = this.zoneContent;
      // Standard 31-multiplier hash in which a null field adds 0. Example: null zone and incident,
      // refresh 1 and range 2 give 1, then 1*31+2=33, then 33*31+0=1023.
      int result = (zone != null ? zone.hashCode() : 0) * 31 + this.refresh;
      result = result * 31 + this.range;
      IncidentLocation location = this.incident;
      result = result * 31 + (location != null ? location.hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Output reads like LocationResponseHolder(zoneContent=null, refresh=1, range=2,
      // incident=null).
      builder.append("LocationResponseHolder(zoneContent=");
      builder.append(this.zoneContent);
      builder.append(", refresh=");
      builder.append(this.refresh);
      builder.append(", range=");
      builder.append(this.range);
      builder.append(", incident=");
      builder.append(this.incident);
      builder.append(')');
      return builder.toString();
   }
}
