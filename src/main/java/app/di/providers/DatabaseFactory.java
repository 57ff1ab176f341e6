package app.di.providers;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.migration.MemoryMigrations;

import com.lanrilor.data.db.Database;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the Room Database with Room's databaseBuilder().build().
 */
public final class DatabaseFactory implements Provider {
    public final DatabaseModule module;
    public final Provider<Context> contextProvider;

    @Override // javax.inject.Provider
    public Object get() {
        DatabaseModule databaseModule = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(databaseModule);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // Journal mode AUTOMATIC turns on write-ahead logging unless the device is low-RAM. The same
        // executor serves queries and transactions.
        // The generated implementation is named after the database class with an "_Impl" suffix:
        // com.lanrilor.data.db.Database_Impl.
        RoomDatabase roomDatabase = Room.databaseBuilder(context, Database.class, "db_rva_107")
                .addMigrations(MemoryMigrations.MEMORY_MIGRATION)
                .build();
        Intrinsics.checkNotNullExpressionValue(roomDatabase, "databaseBuilder(context,\u20261_2)\n            .build()");
        return (Database) roomDatabase;
    }

    public DatabaseFactory(DatabaseModule databaseModule, Provider<Context> provider) {
        this.module = databaseModule;
        this.contextProvider = provider;
    }
}
